// Replacement for MPAndroidChart's LineDataSet: the entries of one line and the drawable that fills the chart
// behind the line when filling is on.
package com.github.mikephil.charting.data;

import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.List;

public class LineDataSet {
    private final List<Entry> entries;
    private Drawable fillDrawable;
    private boolean drawFilled;

    public LineDataSet(List<Entry> entries, String label) {
        this.entries = new ArrayList<>(entries);
    }

    public List<Entry> getEntries() {
        return entries;
    }

    public void setFillDrawable(Drawable fillDrawable) {
        this.fillDrawable = fillDrawable;
    }

    public Drawable getFillDrawable() {
        return fillDrawable;
    }

    public void setDrawFilled(boolean drawFilled) {
        this.drawFilled = drawFilled;
    }

    public boolean isDrawFilledEnabled() {
        return drawFilled;
    }
}
