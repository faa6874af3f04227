/*
 * addRectBean supplies the sizes and colours, and addPagerData supplies the page count and the
 * pager. Both request a new layout because onMeasure sizes the view from the same RectBean and
 * count that onDraw reads. addPagerData starts from the pager's current item and registers
 * pageChangeCallback, which updates selectedIndex and redraws on each page change. Every dp value
 * is multiplied by the screen density at measure and draw time.
 */
package com.velvovan.compass.mvp.ui.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

import androidx.viewpager2.widget.ViewPager2

import com.velvovan.compass.mvp.model.entity.RectBean

/**
 * ViewPager2 的指示器: 每页一个圆角矩形, 当前页用选中颜色.
 * 样式来自 RectBean(宽高/间距/圆角按 dp), 选中位置跟随 ViewPager2 的当前页.
 */
class RectIndicator @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    //页数
    var count: Int = 0
        private set

    //选中的页
    private var selectedIndex: Int = 0

    private var rectBean = RectBean()
    private val density = resources.displayMetrics.density
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.FILL }
    private val rect = RectF()

    private val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            selectedIndex = position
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
        this.count = count
        // With a null pager, the first rectangle stays selected.
        selectedIndex = viewPager?.currentItem ?: 0
        viewPager?.registerOnPageChangeCallback(pageChangeCallback)
        requestLayout()
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val margin = rectBean.horizonMargin * density
        // The row is count rectangles plus count-1 gaps. For example, count 3, width 10 dp and
        // margin 5 dp at density 2 give 3*20 + 2*10 = 80 px plus padding. coerceAtLeast stops a
        // count of 0 from subtracting one gap.
        val wantWidth = (count * rectBean.width * density + (count - 1).coerceAtLeast(0) * margin).toInt() + paddingLeft + paddingRight
        val wantHeight = (rectBean.height * density).toInt() + paddingTop + paddingBottom
        // resolveSize keeps the wanted size unless the parent's spec is EXACTLY, or AT_MOST with a
        // smaller limit.
        setMeasuredDimension(resolveSize(wantWidth, widthMeasureSpec), resolveSize(wantHeight, heightMeasureSpec))
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (count <= 0) {
            return
        }
        val w = rectBean.width * density
        val h = rectBean.height * density
        val margin = rectBean.horizonMargin * density
        val radius = rectBean.roundRadius * density
        val total = count * w + (count - 1) * margin
        // The row is centred in the padded area, so any extra width from the parent is split
        // evenly on both sides.
        val left = paddingLeft + (width - paddingLeft - paddingRight - total) / 2
        val top = paddingTop + (height - paddingTop - paddingBottom - h) / 2

        //未选中的矩形
        paint.color = rectBean.normalColor
        for (i in 0 until count) {
            val x = left + i * (w + margin)
            rect.set(x, top, x + w, top + h)
            canvas.drawRoundRect(rect, radius, radius, paint)
        }
        //选中的矩形
        val x = left + selectedIndex * (w + margin)
        paint.color = rectBean.selectedColor
        rect.set(x, top, x + w, top + h)
        canvas.drawRoundRect(rect, radius, radius, paint)
    }
}
