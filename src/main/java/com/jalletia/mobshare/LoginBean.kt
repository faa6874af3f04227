package com.jalletia.mobshare

/**
 * 登录后的数据实体
 */
data class LoginBean(
    var userId: String = "",
    var userName: String = "",
    var userAccount: String = "",
    var userIcon: String = "",
)
