// Stand-in for MPAndroidChart's chart view base (not served): keeps the data, axes, description and
// legend it is given and draws the no-data text; BarChart and LineChart draw their entries plainly.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.dalnolor.healthcare.womancalendar.ChartData;
import com.dalnolor.healthcare.womancalendar.ChartUtils;
import com.dalnolor.healthcare.womancalendar.Description;
import com.dalnolor.healthcare.womancalendar.DataSet;
import com.dalnolor.healthcare.womancalendar.Legend;
import com.dalnolor.healthcare.womancalendar.XAxis;
import com.dalnolor.healthcare.womancalendar.YAxis;

public abstract class Chart extends View {
    public ChartData data;
    public final XAxis xAxis = new XAxis();
    public final YAxis axisLeft = new YAxis();
    public final YAxis axisRight = new YAxis();
    public final Description description = new Description();
    public final Legend legend = new Legend();
    public String noDataText = "No chart data available.";
    public int noDataTextColor = Color.BLACK;
    public float extraTopOffset, extraBottomOffset, extraLeftOffset, extraRightOffset;
    public boolean drawBarShadow, drawValueAboveBar = true, pinchZoom, drawGridBackground;
    public boolean autoScaleMinMaxEnabled, keepPositionOnRotation;
    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** The value range shown, set by the subclass before drawing. */
    protected float minX, maxX, minY, maxY;

    public Chart(Context context) {
        super(context);
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setExtraTopOffset(float dp) { extraTopOffset = dp; }
    public void setExtraBottomOffset(float dp) { extraBottomOffset = dp; }
    public void setExtraLeftOffset(float dp) { extraLeftOffset = dp; }
    public void setExtraRightOffset(float dp) { extraRightOffset = dp; }
    public void setDrawBarShadow(boolean b) { drawBarShadow = b; }
    public void setDrawValueAboveBar(boolean b) { drawValueAboveBar = b; }
    /**
     * Pinch zoom and the other flags set here are only stored, and this stub handles no touch
     * gestures, unlike MPAndroidChart, which supports zoom and drag.
     */
    public void setPinchZoom(boolean b) { pinchZoom = b; }
    public void setDrawGridBackground(boolean b) { drawGridBackground = b; }
    public void setAutoScaleMinMaxEnabled(boolean b) { autoScaleMinMaxEnabled = b; }
    public void setKeepPositionOnRotation(boolean b) { keepPositionOnRotation = b; }
    public void setNoDataText(String text) { noDataText = text; }
    public void setNoDataTextColor(int color) { noDataTextColor = color; }
    public Description getDescription() { return description; }
    public Legend getLegend() { return legend; }
    public XAxis getXAxis() { return xAxis; }
    public YAxis getAxisLeft() { return axisLeft; }
    public YAxis getAxisRight() { return axisRight; }
    public ChartData getData() { return data; }

    public void setData(ChartData data) {
        this.data = data;
        invalidate();
    }

    /** The data changed in place: find its range again and redraw. */
    public void notifyDataSetChanged() {
        if (data != null) {
            data.notifyDataChanged();
        }
        invalidate();
    }

    /** Sets minX..maxY for the current data. */
    protected abstract void computeRange();

    /** Draws the entries of one data set inside area. */
    protected abstract void drawDataSet(Canvas canvas, DataSet set, RectF area);

    protected float toX(float x, RectF area) {
        return area.left + (x - minX) / (maxX - minX) * area.width();
    }

    protected float toY(float y, RectF area) {
        return area.bottom - (y - minY) / (maxY - minY) * area.height();
    }

    /**
     * Only the entries of each data set are drawn, across the whole view; axes, grid lines,
     * labels, description, legend and the extra offsets are kept but never rendered, unlike
     * MPAndroidChart, which draws all of them.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data == null || data.xMin > data.xMax) {
            paint.setColor(noDataTextColor);
            paint.setTextSize(ChartUtils.convertDpToPixel(12f));
            paint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(noDataText, getWidth() / 2f, getHeight() / 2f, paint);
            return;
        }
        computeRange();
        RectF area = new RectF(0f, 0f, getWidth(), getHeight());
        for (Object set : data.dataSets) {
            drawDataSet(canvas, (DataSet) set, area);
        }
    }
}
