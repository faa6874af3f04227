package com.velvovan.compass.mvp.ui.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

import androidx.viewpager2.widget.ViewPager2

import com.velvovan.compass.mvp.model.entity.RectBean

/**
 * ViewPager2 的指示器: 每页一个圆角矩形, 当前页用选中颜色.
 * 样式来自 RectBean(宽高/间距/圆角按 dp), 选中位置跟随 ViewPager2 的当前页;
 * RectBean.isCanMove 为 true 时, 选中的矩形随滑动平滑移动.
 */
class RectIndicator @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    //页数
    var count: Int = 0
        private set

    //选中的页
    var selectedIndex: Int = 0
        private set

    //绘制选中矩形的位置: 页 + 滑动中的偏移(0..1)
    private var drawPosition: Int = 0
    private var offset: Float = 0f

    private var rectBean = RectBean()
    private var viewPager: ViewPager2? = null
    private val density = resources.displayMetrics.density
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.FILL }
    private val rect = RectF()

    private val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            if (rectBean.isCanMove) {
                drawPosition = position
                offset = positionOffset
                invalidate()
            }
        }

        override fun onPageSelected(position: Int) {
            selectedIndex = position
            drawPosition = position
            offset = 0f
            invalidate()
        }
    }

    /**
     * 设置矩形样式
     */
    fun addRectBean(bean: RectBean) {
        rectBean = bean
        requestLayout()
        invalidate()
    }

    /**
     * 设置页数并跟随 viewPager 的当前页
     */
    fun addPagerData(count: Int, viewPager: ViewPager2?) {
        this.viewPager?.unregisterOnPageChangeCallback(pageChangeCallback)
        this.count = count
        this.viewPager = viewPager
        selectedIndex = viewPager?.currentItem ?: 0
        drawPosition = selectedIndex
        offset = 0f
        viewPager?.registerOnPageChangeCallback(pageChangeCallback)
        requestLayout()
        invalidate()
    }

    private fun rectWidth() = (if (rectBean.width > 0) rectBean.width else 20) * density

    private fun rectHeight() = (if (rectBean.height > 0) rectBean.height else 6) * density

    private fun normalColor() = if (rectBean.normalColor != -2) rectBean.normalColor else Color.GRAY

    private fun selectedColor() = if (rectBean.selectedColor != -2) rectBean.selectedColor else Color.WHITE

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val margin = rectBean.horizonMargin * density
        val wantWidth = (count * rectWidth() + (count - 1).coerceAtLeast(0) * margin).toInt() + paddingLeft + paddingRight
        val wantHeight = rectHeight().toInt() + paddingTop + paddingBottom
        setMeasuredDimension(resolveSize(wantWidth, widthMeasureSpec), resolveSize(wantHeight, heightMeasureSpec))
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (count <= 0) {
            return
        }
        val w = rectWidth()
        val h = rectHeight()
        val margin = rectBean.horizonMargin * density
        val radius = rectBean.roundRadius * density
        val total = count * w + (count - 1) * margin
        val left = paddingLeft + (width - paddingLeft - paddingRight - total) / 2
        val top = paddingTop + (height - paddingTop - paddingBottom - h) / 2

        //未选中的矩形
        paint.color = normalColor()
        for (i in 0 until count) {
            val x = left + i * (w + margin)
            rect.set(x, top, x + w, top + h)
            canvas.drawRoundRect(rect, radius, radius, paint)
        }
        //选中的矩形(滑动时随偏移移动)
        val x = left + (drawPosition + offset) * (w + margin)
        paint.color = selectedColor()
        rect.set(x, top, x + w, top + h)
        canvas.drawRoundRect(rect, radius, radius, paint)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        viewPager?.unregisterOnPageChangeCallback(pageChangeCallback)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        viewPager?.let {
            it.unregisterOnPageChangeCallback(pageChangeCallback)
            it.registerOnPageChangeCallback(pageChangeCallback)
        }
    }
}
