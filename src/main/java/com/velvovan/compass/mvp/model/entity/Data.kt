/*
 * Gson-mapped JSON object; SerializedName maps snake_case keys like reg_time onto camelCase
 * properties, and both time fields stay unparsed strings.
 */
package com.velvovan.compass.mvp.model.entity

import com.google.gson.annotations.SerializedName

data class Data(
    @SerializedName("groupid")
    var groupid: Int,
    @SerializedName("last_login_time")
    var lastLoginTime: String,
    @SerializedName("name")
    var name: String,
    @SerializedName("reg_time")
    var regTime: String,
    @SerializedName("uid")
    var uid: String,
    @SerializedName("username")
    var username: String
)
