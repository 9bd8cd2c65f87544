/*
 * Draws two bar charts from the PeriodDatabaseHelper chart record. One shows the length of each
 * cycle between consecutive period starts, the other the length of each recorded period, and each
 * bar is labelled with its start date. onCreate gives both charts the same styling and wires the
 * edit and back buttons. onResume rebuilds the entries from the database each time. On the first
 * pass it creates new chart data; after that it swaps the new entries into the chart's existing
 * first data set, so the charts show current data whenever the screen returns.
 */
package com.dalnolor.healthcare.womancalendar.All_Activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.github.mikephil.charting.charts.BarChart;
import com.dalnolor.healthcare.womancalendar.ActionClickListener;
import com.dalnolor.healthcare.womancalendar.ActionClickListener2;
import com.dalnolor.healthcare.womancalendar.InterstitialLoader;
import com.dalnolor.healthcare.womancalendar.All_Models.Model_Chart_Period;
import com.dalnolor.healthcare.womancalendar.BaseActivity;
import com.dalnolor.healthcare.womancalendar.BarData;
import com.dalnolor.healthcare.womancalendar.BarDataSet;
import com.dalnolor.healthcare.womancalendar.BarEntry;
import com.dalnolor.healthcare.womancalendar.ChartComponentBase;
import com.dalnolor.healthcare.womancalendar.ChartUtils;
import com.dalnolor.healthcare.womancalendar.DateUtils;
import com.dalnolor.healthcare.womancalendar.DefaultValueFormatter;
import com.dalnolor.healthcare.womancalendar.IBarDataSet;
import com.dalnolor.healthcare.womancalendar.DataSet;
import com.dalnolor.healthcare.womancalendar.IntegerValueFormatter;
import com.dalnolor.healthcare.womancalendar.LabeledAxis;
import com.dalnolor.healthcare.womancalendar.PeriodDatabaseHelper;
import com.dalnolor.healthcare.womancalendar.R;
import com.dalnolor.healthcare.womancalendar.XAxis;
import com.dalnolor.healthcare.womancalendar.YAxis;
import com.yandex.metrica.YandexMetrica;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;

public class ChartCycleAct extends BaseActivity implements View.OnClickListener {
    public BarChart cycleLengthChart;
    public PeriodDatabaseHelper periodRepository;
    public ImageView backBtnImage;
    public TextView editPeriodBtn;
    public BarChart periodLengthChart;

    /**
     * Pairs a bar's x index, its height in days and its "dd MMMM" start-date label; the lists of
     * these are passed to the x-axis label formatters.
     */
    public final class PeriodBarEntry {
        public final int index;
        public final String label;
        public final int value;

        public PeriodBarEntry(int index, int value, String label) {
            this.label = label;
            this.value = value;
            this.index = index;
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.act_chart_cycle);

        DateUtils.setStatusBarColor(this,getResources().getColor(R.color.white));

        MainApplication.mFirebaseAnalytics.logEvent("ChartCycleAct_onCreate", new Bundle());
        YandexMetrica.reportEvent("ChartCycleAct_onCreate");
        InterstitialLoader.logEvent(ChartCycleAct.this, "ChartCycleAct_onCreate");


        periodRepository = new PeriodDatabaseHelper(this);


        cycleLengthChart = findViewById(R.id.cycleLengthBc);
        periodLengthChart = findViewById(R.id.periodLengthBc);
        editPeriodBtn = findViewById(R.id.btnEditPeriod);
        backBtnImage = findViewById(R.id.backBtn);
        // The negative top offset and positive side and bottom offsets shift the drawing area
        // inside the view; the period chart below uses the same values.
        cycleLengthChart.setExtraTopOffset(-20.0f);
        cycleLengthChart.setExtraBottomOffset(10.0f);
        cycleLengthChart.setExtraLeftOffset(10.0f);
        cycleLengthChart.setExtraRightOffset(10.0f);
        cycleLengthChart.setDrawBarShadow(false);
        // Bar values are drawn above each bar, and pinch zoom and the grid background are off.
        cycleLengthChart.setDrawValueAboveBar(true);
        ((ChartComponentBase) cycleLengthChart.getDescription()).enabled = false;
        cycleLengthChart.setPinchZoom(false);
        cycleLengthChart.setDrawGridBackground(false);
        // Granularity 1 keeps x labels on whole indexes, which match PeriodBarEntry.index; at most
        // about five labels are requested.
        XAxis xAxis = cycleLengthChart.getXAxis();
        xAxis.position = 2;
        xAxis.drawGridLines = false;
        xAxis.drawAxisLine = false;
        xAxis.textColor = -16777216;
        ((ChartComponentBase) xAxis).textSize = ChartUtils.convertDpToPixel(13.0f);
        xAxis.labelCount = 5;
        xAxis.drawLabels = true;
        xAxis.granularity = 1.0f;
        xAxis.granularityEnabled = true;
        YAxis axisLeft = cycleLengthChart.getAxisLeft();
        // Left-axis labels, axis line and grid lines are disabled; the right axis and the legend
        // are turned off entirely.
        axisLeft.labelsEnabled = false;
        axisLeft.spaceTop = 25.0f;
        axisLeft.spaceBottom = 25.0f;
        axisLeft.drawAxisLine = false;
        axisLeft.drawGridLines = false;
        axisLeft.drawLabels = true;
        axisLeft.gridColor = -7829368;
        axisLeft.gridLineWidth = ChartUtils.convertDpToPixel(0.7f);
        ((ChartComponentBase) cycleLengthChart.getAxisRight()).enabled = false;
        ((ChartComponentBase) cycleLengthChart.getLegend()).enabled = false;

        // The period-length chart gets exactly the same styling as the cycle chart, so the two
        // look alike.
        periodLengthChart.setExtraTopOffset(-20.0f);
        periodLengthChart.setExtraBottomOffset(10.0f);
        periodLengthChart.setExtraLeftOffset(10.0f);
        periodLengthChart.setExtraRightOffset(10.0f);
        periodLengthChart.setDrawBarShadow(false);
        periodLengthChart.setDrawValueAboveBar(true);
        ((ChartComponentBase) periodLengthChart.getDescription()).enabled = false;
        periodLengthChart.setPinchZoom(false);
        periodLengthChart.setDrawGridBackground(false);
        XAxis xAxis3 = periodLengthChart.getXAxis();
        xAxis3.position = 2;
        xAxis3.drawGridLines = false;
        xAxis3.drawAxisLine = false;
        xAxis3.textColor = -16777216;
        ((ChartComponentBase) xAxis3).textSize = ChartUtils.convertDpToPixel(13.0f);
        xAxis3.labelCount = 5;
        xAxis3.drawLabels = true;
        xAxis3.granularity = 1.0f;
        xAxis3.granularityEnabled = true;
        YAxis axisLeft2 = periodLengthChart.getAxisLeft();
        axisLeft2.labelsEnabled = false;
        axisLeft2.spaceTop = 25.0f;
        axisLeft2.spaceBottom = 25.0f;
        axisLeft2.drawAxisLine = false;
        axisLeft2.drawGridLines = false;
        axisLeft2.drawLabels = true;
        axisLeft2.gridColor = -7829368;
        axisLeft2.gridLineWidth = ChartUtils.convertDpToPixel(0.7f);
        ((ChartComponentBase) periodLengthChart.getAxisRight()).enabled = false;
        ((ChartComponentBase) periodLengthChart.getLegend()).enabled = false;
        editPeriodBtn.setOnClickListener( new ActionClickListener(ChartCycleAct.this,2));
        backBtnImage.setOnClickListener( new ActionClickListener2(ChartCycleAct.this,2));
    }

    @Override
    public final void onResume() {
        super.onResume();


        MainApplication.mFirebaseAnalytics.logEvent("ChartCycleAct_onResume", new Bundle());
        YandexMetrica.reportEvent("ChartCycleAct_onResume");


        ArrayList cycleEntries = new ArrayList();
        ArrayList cycleColors = new ArrayList();
        // Every cycle bar gets the same maroon color; one color entry is added per bar so the
        // color list stays the same length as the entry list.
        int color = getResources().getColor(R.color.button_color_mahroon);
        Model_Chart_Period chartPeriod = periodRepository.getChartPeriod();
        ArrayList cycleItems = new ArrayList();

        // Each bar i spans from start i to start i+1, measured with DateUtils.daysBetween. For
        // example, three start dates give two measured bars and a final 28-day bar.
        for (int i = 0; i < chartPeriod.getPeriodStartDaysList().size(); i++) {
            PeriodBarEntry periodBarEntry;
            int next = i+1;
            // The last cycle has no following start date, so it is shown as 28 days
            if (next >= chartPeriod.getPeriodStartDaysList().size()) {
                periodBarEntry = new PeriodBarEntry(i, 28, new SimpleDateFormat("dd MMMM").format(new Date(chartPeriod.getPeriodStartDaysList().get(i).longValue())));
            } else {
                periodBarEntry = new PeriodBarEntry(i, DateUtils.daysBetween(chartPeriod.getPeriodStartDaysList().get(next).longValue(), chartPeriod.getPeriodStartDaysList().get(i).longValue()), new SimpleDateFormat("dd MMMM").format(new Date(chartPeriod.getPeriodStartDaysList().get(i).longValue())));
            }
            cycleItems.add(periodBarEntry);
            // The bar's x is its index and its height is the day count as a float.
            cycleEntries.add(new BarEntry(periodBarEntry.index, (float) periodBarEntry.value));
            cycleColors.add(Integer.valueOf(color));
        }


        ((LabeledAxis) cycleLengthChart.getXAxis()).labelFormatter = new CycleLabelFormatter(cycleItems);
        // The first time, or when the chart holds no data set, a new BarData is built. Otherwise
        // the entries of data set 0 are replaced and the data set, the container and the chart are
        // notified in that order.
        if (cycleLengthChart.getData() == null || ((BarData) cycleLengthChart.getData()).getDataSetCount() <= 0) {
            BarDataSet barDataSet = new BarDataSet(cycleEntries);
            barDataSet.colors = cycleColors;

            BarData barData = new BarData(barDataSet);
            barData.setValueTextSize(13.0f);
            // Cycle bars use DefaultValueFormatter for their value text, while period bars below
            // use IntegerValueFormatter.
            DefaultValueFormatter defaultValueFormatter = new DefaultValueFormatter();
            Iterator it = ((ArrayList) barData.dataSets).iterator();
            while (it.hasNext()) {
                ((IBarDataSet) it.next()).setValueFormatter(defaultValueFormatter);
            }
            // Bars are 0.8 wide at x positions one unit apart, so neighbouring bars keep a gap.
            barData.barWidth = 0.8f;
            cycleLengthChart.setData(barData);
            cycleLengthChart.invalidate();
        } else {
            DataSet cycleDataSet = (BarDataSet) ((BarData) cycleLengthChart.getData()).getDataSetByIndex(0);
            cycleDataSet.entries = cycleEntries;
            cycleDataSet.notifyDataChanged();
            ((BarData) cycleLengthChart.getData()).notifyDataChanged();
            cycleLengthChart.notifyDataSetChanged();
        }

        ArrayList periodEntries = new ArrayList();
        ArrayList periodColors = new ArrayList();
        int color2 = getResources().getColor(R.color.button_color_pink);
        // The chart record is read from the database a second time for the period chart.
        Model_Chart_Period chartPeriod2 = periodRepository.getChartPeriod();
        ArrayList periodItems = new ArrayList();
        // Period i is labelled with start date i from the start-day list, indexed in parallel with
        // the length list.
        for (int i = 0; i < chartPeriod2.getPeriodLengthList().size(); i++) {
            int intValue = chartPeriod2.getPeriodLengthList().get(i);
            periodItems.add(new PeriodBarEntry(i, intValue, new SimpleDateFormat("dd MMMM").format(new Date(chartPeriod2.getPeriodStartDaysList().get(i).longValue()))));
            periodEntries.add(new BarEntry(i, intValue));
            periodColors.add(Integer.valueOf(color2));
        }
        ((LabeledAxis) periodLengthChart.getXAxis()).labelFormatter = new CycleTitleFormatter(periodItems);
        // Same create-or-update choice as the cycle chart, applied to the period chart.
        if (periodLengthChart.getData() == null || ((BarData) periodLengthChart.getData()).getDataSetCount() <= 0) {
            BarDataSet barDataSet2 = new BarDataSet(periodEntries);
            barDataSet2.colors = periodColors;

            BarData barData2 = new BarData(barDataSet2);
            barData2.setValueTextSize(13.0f);
            IntegerValueFormatter integerValueFormatter = new IntegerValueFormatter();
            Iterator it2 = ((ArrayList) barData2.dataSets).iterator();
            while (it2.hasNext()) {
                ((IBarDataSet) it2.next()).setValueFormatter(integerValueFormatter);
            }
            barData2.barWidth = 0.8f;
            periodLengthChart.setData(barData2);
            periodLengthChart.invalidate();
        } else {
            DataSet periodDataSet = (BarDataSet) ((BarData) periodLengthChart.getData()).getDataSetByIndex(0);
            periodDataSet.entries = periodEntries;
            periodDataSet.notifyDataChanged();
            ((BarData) periodLengthChart.getData()).notifyDataChanged();
            periodLengthChart.notifyDataSetChanged();
        }
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();


        MainApplication.mFirebaseAnalytics.logEvent("ChartCycleAct_onBack", new Bundle());
        YandexMetrica.reportEvent("ChartCycleAct_onBack");
        InterstitialLoader.logEvent(ChartCycleAct.this, "ChartCycleAct_onBack");
    }

    @Override
    public void onClick(View view) {
        // Only a click on btnDelete finishes the activity; clicks from any other view are ignored.
        if (view.getId() == R.id.btnDelete) {
            finish();
        }
    }
}
