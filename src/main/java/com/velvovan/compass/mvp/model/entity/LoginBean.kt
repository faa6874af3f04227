/*
 * Gson record mapped from JSON; only Account is renamed, other keys match property names, and Any
 * fields take any JSON type.
 */
package com.velvovan.compass.mvp.model.entity

import com.google.gson.annotations.SerializedName

data class LoginBean(
    val id: Int,
    val userPhone: String,
    var userName: String,
    @SerializedName("Account")
    val account: Any,
    val password: String,
    var sex: Int,
    var headImg: String,
    val status: Int,
    val addtime: String,
    val appname: Any,
    var qq: String,
    var wechat: String
)
