/*
 * Gson wrapper pairing the JSON error_code with a nested Data object.
 */
package com.velvovan.compass.mvp.model.entity

import com.google.gson.annotations.SerializedName

data class BindOtherBean(
    @SerializedName("data")
    var data: Data,
    @SerializedName("error_code")
    var errorCode: Int
)
