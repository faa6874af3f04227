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
 * 指南针表盘: 外圈, 刻度, 北/东/南/西 四个方位字和指针.
 * 表盘按给定的朝向反向旋转, 使"北"始终指向真实的北方; 顶部固定的三角形标出手机的朝向.
 * setTurn(true) 锁定表盘, 之后的朝向被忽略; setTurn(false) 恢复转动.
 */
class CompassView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    //当前显示的朝向(度, 0..360), 锁定时保持不变
    var direction: Float = 0f
        private set

    //是否锁定(锁定时不再转动)
    var isLocked: Boolean = false
        private set

    private val density = resources.displayMetrics.density

    private val circlePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        color = Color.parseColor("#FF222222")
        strokeWidth = 2 * density
    }
    private val tickPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        color = Color.parseColor("#FF888888")
        strokeWidth = 1 * density
    }
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#FF222222")
        textAlign = Paint.Align.CENTER
        textSize = 18 * density
        isFakeBoldText = true
    }
    private val northPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
        color = Color.parseColor("#FFE53935")
    }
    private val southPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
        color = Color.parseColor("#FF888888")
    }
    private val markPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
        color = Color.parseColor("#FF2F80ED")
    }
    private val path = Path()

    /**
     * 设置朝向(度), 锁定时忽略
     */
    fun setDirection(degrees: Float) {
        if (isLocked) {
            return
        }
        direction = ((degrees % 360f) + 360f) % 360f
        invalidate()
    }

    /**
     * 锁定开关: true 锁定(停止转动), false 恢复转动
     */
    fun setTurn(lock: Boolean) {
        isLocked = lock
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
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
        val radius = min(width, height) / 2f - 12 * density
        if (radius <= 0) {
            return
        }

        //顶部固定的朝向标记
        path.reset()
        path.moveTo(cx, cy - radius - 10 * density)
        path.lineTo(cx - 7 * density, cy - radius + 2 * density)
        path.lineTo(cx + 7 * density, cy - radius + 2 * density)
        path.close()
        canvas.drawPath(path, markPaint)

        canvas.save()
        //表盘反向旋转, 使"北"指向真实北方
        canvas.rotate(-direction, cx, cy)

        //外圈
        canvas.drawCircle(cx, cy, radius, circlePaint)

        //刻度: 每 5° 一个, 每 30° 长刻度
        for (angle in 0 until 360 step 5) {
            val length = if (angle % 30 == 0) 14 * density else 7 * density
            canvas.save()
            canvas.rotate(angle.toFloat(), cx, cy)
            canvas.drawLine(cx, cy - radius, cx, cy - radius + length, tickPaint)
            canvas.restore()
        }

        //方位字
        val labels = arrayOf("北", "东", "南", "西")
        val textOffset = (textPaint.descent() + textPaint.ascent()) / 2
        for (i in labels.indices) {
            canvas.save()
            canvas.rotate(i * 90f, cx, cy)
            textPaint.color = if (i == 0) northPaint.color else Color.parseColor("#FF222222")
            canvas.drawText(labels[i], cx, cy - radius + 30 * density - textOffset, textPaint)
            canvas.restore()
        }

        //指针: 红色指北, 灰色指南
        val needleLength = radius - 48 * density
        val needleWidth = 8 * density
        path.reset()
        path.moveTo(cx, cy - needleLength)
        path.lineTo(cx - needleWidth, cy)
        path.lineTo(cx + needleWidth, cy)
        path.close()
        canvas.drawPath(path, northPaint)
        path.reset()
        path.moveTo(cx, cy + needleLength)
        path.lineTo(cx - needleWidth, cy)
        path.lineTo(cx + needleWidth, cy)
        path.close()
        canvas.drawPath(path, southPaint)
        canvas.drawCircle(cx, cy, 4 * density, circlePaint)

        canvas.restore()
    }
}
