/*
 * Immutable value holder pairing a code string with a message string.
 */
package com.velvovan.compass.mvp.model.entity

data class ResultBean(val code:String,val msg:String)
