/*
 * Response holder carrying a single token string.
 */
package com.velvovan.compass.mvp.model.entity

data class ImageTokenBean(val token: String)
