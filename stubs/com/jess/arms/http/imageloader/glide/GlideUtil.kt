// Replacement for an MVPArms image helper (com.jess.arms): loads a picture as a circle, handing on to Glide.
package com.jess.arms.http.imageloader.glide

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

class GlideUtil private constructor() {
    companion object {
        private val instance = GlideUtil()

        fun getInstance() = instance
    }

    fun loadCircleImage(context: Context, url: String?, imageView: ImageView?) {
        if (imageView != null) Glide.with(context).load(url).apply(RequestOptions.circleCropTransform()).into(imageView)
    }

    fun loadCircleImage(context: Context, url: String?, placeholder: Int, imageView: ImageView?) {
        if (imageView != null) {
            Glide.with(context).load(url).placeholder(placeholder).error(placeholder)
                .apply(RequestOptions.circleCropTransform()).into(imageView)
        }
    }
}
