/*
 * Shrinks and fades each ViewPager2 page by its distance from the current page, pulls it toward
 * the centre, and hides pages more than one page away.
 */
package com.velvovan.compass.mvp.ui.widget

import android.view.View

import androidx.viewpager2.widget.ViewPager2

import kotlin.math.abs
import kotlin.math.max

/**
 * ViewPager2 翻页效果: 当前页正常大小, 两侧的页缩小并变淡.
 * position: 0 为当前页, -1 / 1 为左右相邻的页, 超出 [-1, 1] 的页不可见.
 */
class ZoomOutPageTransformer : ViewPager2.PageTransformer {

    override fun transformPage(page: View, position: Float) {
        if (position < -1f || position > 1f) {
            //屏幕外的页
            page.alpha = 0f
            return
        }
        //缩放: 离当前页越远越小, 最小 MIN_SCALE
        val scale = max(MIN_SCALE, 1f - abs(position))
        val verticalMargin = page.height * (1f - scale) / 2f
        val horizontalMargin = page.width * (1f - scale) / 2f
        //缩小后向中间靠拢, 保持相邻页之间的距离
        page.translationX = if (position < 0) {
            horizontalMargin - verticalMargin / 2f
        } else {
            -horizontalMargin + verticalMargin / 2f
        }
        page.scaleX = scale
        page.scaleY = scale
        //透明度随缩放变化: 当前页 1, 最小缩放时 MIN_ALPHA
        page.alpha = MIN_ALPHA + (scale - MIN_SCALE) / (1f - MIN_SCALE) * (1f - MIN_ALPHA)
    }

    companion object {
        private const val MIN_SCALE = 0.85f
        private const val MIN_ALPHA = 0.5f
    }
}
