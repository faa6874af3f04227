/*
 * Response holder with a single token string.
 */
package com.velvovan.compass.mvp.model.entity

data class QiniuYunResp(val token: String)
