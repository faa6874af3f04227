// Replacement for MPAndroidChart's LineChart: a View that draws its LineData as a polyline scaled to the view,
// over the data set's fill drawable. No axes, labels, legend, animation or touch.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Paints in onDraw from the current data: the fill drawable over the whole plot rectangle, then
 * the line. MPAndroidChart clips the fill to the area below the line and takes the line's colour
 * and width from the data set; here the fill is unclipped and the colour and width are fixed.
 */
public class LineChart extends View {
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float margin;
    private LineData data;

    public LineChart(Context context) {
        this(context, null);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        margin = 16 * density;
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(2 * density);
        linePaint.setColor(Color.rgb(64, 150, 255));
    }

    public void setData(LineData data) {
        this.data = data;
    }

    public LineData getData() {
        return data;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data == null || data.getDataSet().getEntries().isEmpty()) {
            return;
        }
        List<Entry> entries = new ArrayList<>(data.getDataSet().getEntries());
        entries.sort(Comparator.comparingDouble(Entry::getX));
        // x range covers the entries, y range runs from 0 to the highest value
        float xMin = 0;
        float xMax = 0;
        float yMax = 0;
        for (Entry entry : entries) {
            xMin = Math.min(xMin, entry.getX());
            xMax = Math.max(xMax, entry.getX());
            yMax = Math.max(yMax, entry.getY());
        }
        float xSpan = xMax > xMin ? xMax - xMin : 1;
        float ySpan = yMax > 0 ? yMax : 1;

        float left = getPaddingLeft() + margin;
        float right = getWidth() - getPaddingRight() - margin;
        float top = getPaddingTop() + margin;
        float bottom = getHeight() - getPaddingBottom();
        float width = right - left;
        float height = bottom - top;

        Path line = new Path();
        for (int i = 0; i < entries.size(); i++) {
            Entry entry = entries.get(i);
            float x = left + (entry.getX() - xMin) / xSpan * width;
            float y = bottom - entry.getY() / ySpan * height;
            if (i == 0) {
                line.moveTo(x, y);
            } else {
                line.lineTo(x, y);
            }
        }

        LineDataSet dataSet = data.getDataSet();
        Drawable fill = dataSet.getFillDrawable();
        if (dataSet.isDrawFilledEnabled() && fill != null) {
            fill.setBounds((int) left, (int) top, (int) right, (int) bottom);
            fill.draw(canvas);
        }
        canvas.drawPath(line, linePaint);
    }
}
