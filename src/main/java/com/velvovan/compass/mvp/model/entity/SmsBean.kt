/*
 * Immutable one-field data holder carrying the yzm string, compared by value.
 */
package com.velvovan.compass.mvp.model.entity

data class SmsBean(val yzm:String)
