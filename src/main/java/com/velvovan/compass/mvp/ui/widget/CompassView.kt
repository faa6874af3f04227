/*
 * Draws a compass dial by rotating the whole canvas by the negative of the stored direction, so a
 * heading change needs only setDirection, which normalises the angle and requests a redraw. The
 * lock gates setDirection alone: while it is set, new angles are dropped and direction keeps its
 * last value. The view measures itself square and draws the ring, north dot and needle from its
 * current size on each onDraw.
 */
package com.velvovan.compass.mvp.ui.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View

import kotlin.math.min

/**
 * 指南针表盘: 外圈, 北方标记和指针.
 * 表盘按给定的朝向反向旋转, 使北方标记和指针始终指向真实的北方.
 * setTurn(true) 锁定表盘, 之后的朝向被忽略; setTurn(false) 恢复转动.
 */
class CompassView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    //当前显示的朝向(度, 0..360), 锁定时保持不变
    var direction: Float = 0f
        private set

    //是否锁定(锁定时不再转动)
    private var isLocked: Boolean = false

    /**
     * Pixels per dp. Every size below is a dp value multiplied by it.
     */
    private val density = resources.displayMetrics.density

    private val circlePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        color = Color.parseColor("#FF222222")
        strokeWidth = 2 * density
    }
    private val northPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
        color = Color.parseColor("#FFE53935")
    }
    private val path = Path()

    /**
     * 设置朝向(度), 锁定时忽略
     */
    fun setDirection(degrees: Float) {
        if (isLocked) {
            return
        }
        // Maps any angle into 0 up to but not including 360, including negatives: -90 gives -90 %
        // 360 = -90, then 270, then 270. 725 gives 5, then 365, then 5.
        direction = ((degrees % 360f) + 360f) % 360f
        invalidate()
    }

    /**
     * 锁定开关: true 锁定(停止转动), false 恢复转动
     */
    fun setTurn(lock: Boolean) {
        // Only stores the flag. No redraw happens, and unlocking does not bring back angles
        // dropped while locked.
        isLocked = lock
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // resolveSize keeps the 240dp default unless the spec forces or caps it. At density 2, an
        // exact width of 1080 with a wrap_content height capped at 1920 gives 1080 and 480, so the
        // view is 480 by 480.
        val defaultSize = (240 * density).toInt()
        val width = resolveSize(defaultSize, widthMeasureSpec)
        val height = resolveSize(defaultSize, heightMeasureSpec)
        val size = min(width, height)
        setMeasuredDimension(size, size)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val cx = width / 2f
        val cy = height / 2f
        // For a 480px view at density 2, the radius is 240 - 24 = 216px, leaving a 24px margin for
        // the ring stroke and north dot.
        val radius = min(width, height) / 2f - 12 * density
        // A view 24dp or less across has no positive radius, so nothing is drawn.
        if (radius <= 0) {
            return
        }

        // restore below undoes the rotation before anything else draws on this canvas.
        canvas.save()
        //表盘反向旋转, 使北方指向真实北方
        canvas.rotate(-direction, cx, cy)

        //外圈和北方标记
        canvas.drawCircle(cx, cy, radius, circlePaint)
        // The dot sits on the ring at the dial's top, which after the rotation points to north.
        canvas.drawCircle(cx, cy - radius, 6 * density, northPaint)

        //指针: 指北
        val needleLength = radius - 48 * density
        val needleWidth = 8 * density
        // The triangle runs from a tip needleLength above the center to base corners needleWidth
        // to each side. With the 216px radius at density 2, the tip is at cy - 120 and the base is
        // 32px wide.
        path.reset()
        path.moveTo(cx, cy - needleLength)
        path.lineTo(cx - needleWidth, cy)
        path.lineTo(cx + needleWidth, cy)
        path.close()
        canvas.drawPath(path, northPaint)

        canvas.restore()
    }
}
