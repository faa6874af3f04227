/*
 * Generic response envelope with an integer code, a message and a typed data payload.
 */
package com.velvovan.compass.mvp.model.entity

data class ApiResponse<T>(val code: Int, val msg: String, val data: T)
