// Stand-in for MPAndroidChart's chart view base (not served): keeps the data, axes, description and
// legend it is given, and draws the frame, the labels and the no-data text; BarChart and LineChart
// draw their entries plainly in the area it leaves.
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
import com.dalnolor.healthcare.womancalendar.Entry;
import com.dalnolor.healthcare.womancalendar.IBarDataSetHolder;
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
    public void j() {
        if (data != null) {
            data.notifyDataChanged();
        }
        invalidate();
    }

    /** Sets minX..maxY for the current data. */
    protected abstract void computeRange();

    /** Draws the entries of one data set inside area. */
    protected abstract void drawDataSet(Canvas canvas, IBarDataSetHolder set, RectF area);

    protected float toX(float x, RectF area) {
        return area.left + (x - minX) / (maxX - minX) * area.width();
    }

    protected float toY(float y, RectF area) {
        return area.bottom - (y - minY) / (maxY - minY) * area.height();
    }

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
        float label = xAxis.enabled && xAxis.drawLabels ? xAxis.textSize * 1.5f : 0f;
        RectF area = new RectF(ChartUtils.convertDpToPixel(15f + extraLeftOffset),
                ChartUtils.convertDpToPixel(Math.max(0f, 15f + extraTopOffset)),
                getWidth() - ChartUtils.convertDpToPixel(15f + extraRightOffset),
                getHeight() - label - ChartUtils.convertDpToPixel(5f + extraBottomOffset));
        paint.setTextAlign(Paint.Align.CENTER);
        for (Object set : data.dataSets) {
            drawDataSet(canvas, (IBarDataSetHolder) set, area);
        }
        if (xAxis.enabled && xAxis.drawAxisLine) {
            paint.setColor(xAxis.textColor);
            canvas.drawLine(area.left, area.bottom, area.right, area.bottom, paint);
        }
        if (label > 0f) {
            paint.setColor(xAxis.textColor);
            paint.setTextSize(xAxis.textSize);
            for (Object o : ((IBarDataSetHolder) data.dataSets.get(0)).entries) {
                Entry e = (Entry) o;
                canvas.drawText(xAxis.labelFormatter.formatValue(e.x), toX(e.x, area), getHeight() - xAxis.textSize / 2f, paint);
            }
        }
        if (description.enabled && description.text != null) {
            paint.setColor(description.textColor);
            paint.setTextSize(description.textSize);
            paint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(description.text, area.right, area.top + description.textSize, paint);
        }
    }

    /** Draws a value's text just above (x, y) when the set shows values. */
    protected void drawValue(Canvas canvas, IBarDataSetHolder set, Entry e, float x, float y) {
        if (set.drawValues) {
            paint.setColor(set.valueTextColor);
            paint.setTextSize(ChartUtils.convertDpToPixel(data.valueTextSize));
            canvas.drawText(set.valueFormatter.formatValue(e.y), x, y - paint.getTextSize() / 3f, paint);
        }
    }
}
