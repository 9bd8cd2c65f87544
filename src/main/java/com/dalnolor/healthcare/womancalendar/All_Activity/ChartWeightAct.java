/*
 * Plots stored body weights as a filled line chart against record dates, in kilograms or pounds as
 * the stored preference chooses. onCreate loads the layout shared with the temperature chart, logs
 * a launch event to three analytics sinks, creates the preference store and database helper, and
 * styles the chart. It keeps the left axis and hides the right axis and the grid lines. Each
 * onResume reloads all period records, builds one point per record that has a usable weight, and
 * replaces the chart data, so values entered elsewhere show when the screen comes back. onResume
 * depends on fields set in onCreate.
 */
package com.dalnolor.healthcare.womancalendar.All_Activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.github.mikephil.charting.charts.LineChart;
import com.dalnolor.healthcare.womancalendar.All_Models.Model_Period_Info;
import com.dalnolor.healthcare.womancalendar.DataSet;
import com.dalnolor.healthcare.womancalendar.DataLoadListener;
import com.dalnolor.healthcare.womancalendar.DateUtils;
import com.dalnolor.healthcare.womancalendar.Entry;
import com.dalnolor.healthcare.womancalendar.ChartUtils;
import com.dalnolor.healthcare.womancalendar.ActionClickListener;
import com.dalnolor.healthcare.womancalendar.ActionClickListener4;
import com.dalnolor.healthcare.womancalendar.AnalyticsLogger;
import com.dalnolor.healthcare.womancalendar.InterstitialLoader;
import com.dalnolor.healthcare.womancalendar.BaseActivity;
import com.dalnolor.healthcare.womancalendar.DateAxisFormatter;
import com.dalnolor.healthcare.womancalendar.LineData;
import com.dalnolor.healthcare.womancalendar.LineDataSet;
import com.dalnolor.healthcare.womancalendar.LineRadarDataSet;
import com.dalnolor.healthcare.womancalendar.PeriodDatabaseHelper;
import com.dalnolor.healthcare.womancalendar.PrefsStore;
import com.dalnolor.healthcare.womancalendar.R;
import com.dalnolor.healthcare.womancalendar.XAxis;
import com.dalnolor.healthcare.womancalendar.YAxis;
import com.dalnolor.healthcare.womancalendar.ChartComponentBase;
import com.yandex.metrica.YandexMetrica;

import java.util.ArrayList;
import java.util.Iterator;

public class ChartWeightAct extends BaseActivity implements View.OnClickListener, DataLoadListener {
    public ImageView addButton, settingButton;

    /**
     * Replaced wholesale on every onResume by the database helper's result.
     */
    public ArrayList<Model_Period_Info> periodInfos = new ArrayList<>();
    public PrefsStore prefs;
    public TextView unitLabel;
    public LineChart chart;
    public PeriodDatabaseHelper dbHelper;


    /**
     * Part of the load listener contract; nothing happens on failure here.
     */
    @Override
    public final void onLoadFailure() {
    }

    @Override
    public void onClick(View v) {
        // Either id finishes the activity, and other ids fall through with no effect.
        switch (v.getId()) {
            case R.id.btnDelete:
                finish();
                break;
            case R.id.backBtn:
                finish();
                break;
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView((int) R.layout.act_weight_temp_chart);
        DateUtils.setStatusBarColor(this, getResources().getColor(R.color.white));
        Bundle bundle1 = new Bundle();
        // One event name is reported to Firebase, AppMetrica and the interstitial helper, and the
        // Bundle is empty.
        MainApplication.mFirebaseAnalytics.logEvent("ChartWeightAct_onCreate", bundle1);
        YandexMetrica.reportEvent("ChartWeightAct_onCreate");
        InterstitialLoader.logEvent(this, "ChartWeightAct_onCreate");

        unitLabel = findViewById(R.id.weightUnitTv);

        addButton = findViewById(R.id.btnAdd);
        settingButton = findViewById(R.id.btnSetting);
        chart = findViewById(R.id.chart1);
        this.prefs = new PrefsStore(this);
        dbHelper = new PeriodDatabaseHelper(this);

        // Styling is skipped when the layout lacks this chart id. Axis label colour comes from the
        // black resource.
        if (this.chart != null) {
            int t = getResources().getColor(R.color.black);

            this.chart.setNoDataText("loading MyDates");
            this.chart.setNoDataTextColor(t);
            this.chart.setAutoScaleMinMaxEnabled(true);
            this.chart.setKeepPositionOnRotation(true);

            XAxis xAxis = this.chart.getXAxis();
            xAxis.labelFormatter = new DateAxisFormatter();
            xAxis.position = 2;
            xAxis.drawLabels =true ;
            xAxis.textColor=t;

            YAxis axisLeft = this.chart.getAxisLeft();

            // Only the left axis stays visible. Its grid lines, the right axis, the X axis line
            // and the X grid lines are all turned off.
            axisLeft.drawGridLines = false;
            ((ChartComponentBase) this.chart.getAxisRight()).enabled = false;
            this.chart.getXAxis().drawAxisLine = false;
            this.chart.getXAxis().drawGridLines = false;

            axisLeft.textColor = t;
            // Colouring the disabled right axis keeps it consistent if it is enabled again.
            this.chart.getAxisRight().textColor = t;

            ((ChartComponentBase) this.chart.getLegend()).enabled = false;
            this.chart.getDescription().text = "Weight";
        }

        addButton.setOnClickListener(new ActionClickListener4(this, 1));

        settingButton.setOnClickListener(new ActionClickListener(this, 4));

    }

    @Override
    public final void onResume() {
        super.onResume();

        AnalyticsLogger.logEvent(MainApplication.mFirebaseAnalytics,"ChartWeightAct_onResume","ChartWeightAct_onResume");

        // This flag also selects the kilogram or pound string parsed in the loop below, so the
        // label matches the plotted unit.
        if (this.prefs.isWeightUnit()) {
            unitLabel.setText("Weight Unit (KG)");
        } else {
            unitLabel.setText("Weight Unit (LB)");
        }
        this.periodInfos = this.dbHelper.getAllPeriodInfo();


        ArrayList arrayList = new ArrayList();

        // A short list only triggers a warning. The chart is still built, with zero or one point.
        if (this.periodInfos.size() < 2) {
            Toast.makeText(this, "Please add at least two different dates date", Toast.LENGTH_LONG).show();
        }

        for (int i = 0; i < this.periodInfos.size(); i++) {
            try {
                // Records with a missing or empty kilogram string are skipped, whichever unit is
                // shown. A number parse failure drops only that record through the catch.
                if (this.periodInfos.get(i).getWeightInKG() == null || this.periodInfos.get(i).getWeightInKG().isEmpty()) {
                } else {
                    float parseFloat;
                    if (this.prefs.isWeightUnit()) {
                        parseFloat = Float.parseFloat(this.periodInfos.get(i).getWeightInKG());
                    } else {
                        parseFloat = Float.parseFloat(this.periodInfos.get(i).getWeightInLB());
                    }
                    // Dates are parsed as long and widened to float for X, so "7" becomes 7.0f.
                    // Values beyond 16,777,216 lose precision in the float.
                    arrayList.add(new Entry((float) Long.parseLong(this.periodInfos.get(i).getDate()), parseFloat));
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }

        // Entries keep the order returned by the database, with no sorting by date here.
        LineDataSet lineDataSet = new LineDataSet(arrayList, "Weight");
        lineDataSet.axisDependency = YAxis.AxisDependency.LEFT;
        int lineColor = ChartUtils.getHoloBlue();
        // A null colour list is replaced before clearing, so exactly one colour, holo blue,
        // remains for the line.
        if (lineDataSet.colors == null) {
            lineDataSet.colors = new ArrayList();
        }
        lineDataSet.colors.clear();
        lineDataSet.colors.add(Integer.valueOf(lineColor));

        // This colour is later overwritten with white by the loop after LineData.
        lineDataSet.setValueTextColor(ChartUtils.getHoloBlue());
        ((LineRadarDataSet) lineDataSet).lineWidth = ChartUtils.convertDpToPixel(1.5f);
        lineDataSet.drawCircles = false;
        lineDataSet.drawValues = false;
        // An alpha of 65 of 255 gives about a quarter opacity. The second fillColor assignment
        // wins, so the fill is the maroon resource colour.
        lineDataSet.fillAlpha = 65;
        lineDataSet.fillColor = ChartUtils.getHoloBlue();
        lineDataSet.highLightColor = Color.rgb(244, 117, 117);
        lineDataSet.drawCircleHole = false;
        lineDataSet.fillColor = getResources().getColor(R.color.color_mahroon_dark);
        lineDataSet.drawFilled = true;


        LineData minMaxAvgData = new LineData(lineDataSet);
        // Sets white value text on each data set in the line data. Only one was supplied.
        Iterator it = minMaxAvgData.dataSets.iterator();
        while (it.hasNext()) {
            ((DataSet) it.next()).setValueTextColor(Color.WHITE);
        }
        minMaxAvgData.setValueTextSize(9.0f);
        // The freshly built data set is handed to the chart on every resume.
        this.chart.setData(minMaxAvgData);

    }

    @Override
    public final void onLoadSuccess() {

    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();

        Bundle bundle1 = new Bundle();

        // Back is logged after the superclass handling, using the same three sinks as the launch
        // event.
        MainApplication.mFirebaseAnalytics.logEvent("ChartWeightAct_onBack", bundle1);
        YandexMetrica.reportEvent("ChartWeightAct_onBack");
        InterstitialLoader.logEvent(this, "ChartWeightAct_onBack");
    }


}
