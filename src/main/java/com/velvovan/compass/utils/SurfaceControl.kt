/*
 * getViewBitmap lays out a detached view at the window width and snapshots it. mergeBitmap pastes
 * such a card, scaled to full width, onto a copy of a background such as a map screenshot.
 */
package com.velvovan.compass.utils

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.view.View
import kotlin.math.roundToInt

/**
 * 分享图片的绘制: 把不在屏幕上的 View 画成图片, 把卡片合成到地图截图上
 */
object SurfaceControl {
    /**
     * 以界面窗口的宽度 (EXACTLY) 和自适应高度测量、布局 view, 并画成 Bitmap
     */
    fun getViewBitmap(activity: Activity, view: View): Bitmap {
        // The decor view has width 0 before the window's first layout, and a zero-size bitmap
        // makes createBitmap throw.
        val width = activity.window.decorView.width
        view.measure(
            View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
        val bitmap = Bitmap.createBitmap(view.measuredWidth, view.measuredHeight, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        return bitmap
    }

    /**
     * 把 foreground 缩放到 background 的宽度, 画到 background 的副本上; isBottom 为 true 画在底部, 否则画在顶部
     */
    fun mergeBitmap(background: Bitmap, foreground: Bitmap, isBottom: Boolean): Bitmap {
        val result = background.copy(Bitmap.Config.ARGB_8888, true)
        val width = result.width
        // The height keeps the card's aspect ratio: a 540×200 card on a 1080-wide background
        // becomes 1080×400.
        val height = (foreground.height.toFloat() * width / foreground.width).roundToInt()
        val top = if (isBottom) result.height - height else 0
        Canvas(result).drawBitmap(foreground, null, Rect(0, top, width, top + height), null)
        return result
    }
}
