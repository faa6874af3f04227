/*
 * Gson model of one title-and-content pair read from JSON.
 */
package com.velvovan.compass.mvp.model.entity

import com.google.gson.annotations.SerializedName

data class HelpBeanItem(
    @SerializedName("content")
    var content: String,
    @SerializedName("title")
    var title: String
)
