/*
 * Mutable user data holder; every property has a default, so userDb() needs no arguments.
 */
package com.velvovan.compass.mvp.model.entity.db

data class userDb(
    var userId:Long=0,
    var userAccount:String="",
    var userName:String="",
    var userPhone:String="",
    var sex:String="",
    var headImg:String="",
    var qq:String="",
    var wechat:String=""

    )
