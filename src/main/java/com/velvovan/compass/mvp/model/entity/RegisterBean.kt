/*
 * Gson record whose properties match JSON keys verbatim, capitalized Account included; status is a
 * String.
 */
package com.velvovan.compass.mvp.model.entity

data class RegisterBean(
    val Account: Any,
    val addtime: String,
    val appname: Any,
    val headImg: String,
    val id: Int,
    val password: String,
    val status: String,
    val userName: String,
    val userPhone: String
)
