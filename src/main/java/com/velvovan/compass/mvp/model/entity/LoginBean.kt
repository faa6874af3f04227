package com.velvovan.compass.mvp.model.entity

data class LoginBean(
    val id: Int,
    val userPhone: String,
    var userName: String,
    val Account: Any,
    val password: String,
    var sex: Int,
    var headImg: String,
    val status: Int,
    val addtime: String,
    val appname: Any,
    var qq: String,
    var wechat: String
)
