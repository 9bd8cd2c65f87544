/*
 * Plots stored body temperatures as a filled line chart against record dates, in Celsius or
 * Fahrenheit as the stored preference chooses. onCreate loads the layout it shares with the weight
 * chart, logs a launch event to three analytics sinks, creates the preference store and database
 * helper, and styles the chart once. onResume then reloads every period record, turns each usable
 * temperature into a point keyed by its date, and replaces the chart data. The chart is therefore
 * rebuilt each time the screen returns to the front, and onResume relies on the fields onCreate
 * has already set.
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
import com.dalnolor.healthcare.womancalendar.DateAxisFormatter;
import com.dalnolor.healthcare.womancalendar.DateUtils;
import com.dalnolor.healthcare.womancalendar.Entry;
import com.dalnolor.healthcare.womancalendar.ChartUtils;
import com.dalnolor.healthcare.womancalendar.ActionClickListener;
import com.dalnolor.healthcare.womancalendar.ActionClickListener2;
import com.dalnolor.healthcare.womancalendar.ActionClickListener4;
import com.dalnolor.healthcare.womancalendar.AnalyticsLogger;
import com.dalnolor.healthcare.womancalendar.InterstitialLoader;
import com.dalnolor.healthcare.womancalendar.BaseActivity;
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

public class ChartTempAct extends BaseActivity implements View.OnClickListener, DataLoadListener {
    public PeriodDatabaseHelper dbHelper;

    /**
     * Replaced by a fresh database list on every onResume, so the empty initial list is only seen
     * before the first resume.
     */
    public ArrayList<Model_Period_Info> periodInfos = new ArrayList<>();
    public PrefsStore prefs;
    public ImageView settingButton;
    public LineChart chart;
    public ImageView addButton, backButton;
    public TextView unitLabel;

    @Override
    public void onClick(View v) {
        // Both ids close the screen, and any other id does nothing.
        switch (v.getId()) {
            case R.id.btnDelete:
                finish();
                break;
            case R.id.backBtn:
                finish();
                break;
        }

    }

    /**
     * Required by the load listener interface; this screen takes no action on either load outcome.
     */
    @Override
    public final void onLoadFailure() {
    }

    @Override

    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView((int) R.layout.act_weight_temp_chart);
        DateUtils.setStatusBarColor(this, getResources().getColor(R.color.white));
        Bundle bundle1 = new Bundle();

        // The same event name goes to Firebase, AppMetrica and the interstitial helper, and the
        // Bundle carries no parameters.
        MainApplication.mFirebaseAnalytics.logEvent("ChartTempAct_onCreate", bundle1);
        YandexMetrica.reportEvent("ChartTempAct_onCreate");
        InterstitialLoader.logEvent(this, "ChartTempAct_onCreate");

        backButton = findViewById(R.id.backBtn);
        addButton = findViewById(R.id.btnAdd);
        settingButton = findViewById(R.id.btnSetting);
        unitLabel = findViewById(R.id.weightUnitTv);
        chart = findViewById(R.id.chart1);
        this.prefs = new PrefsStore(this);
        dbHelper = new PeriodDatabaseHelper(this);


        // Styling happens only when the layout has a view with this id. The X, left and right axis
        // labels all use the same black resource colour.
        if (this.chart != null) {
            int t = getResources().getColor(R.color.black);
            this.chart.setNoDataText("loading MyDates");
            this.chart.setNoDataTextColor(t);
            this.chart.setAutoScaleMinMaxEnabled(true);
            this.chart.setKeepPositionOnRotation(true);

            XAxis xAxis = this.chart.getXAxis();
            // X values are record dates, so the axis labels come from the date formatter.
            xAxis.labelFormatter = new DateAxisFormatter();
            xAxis.position = 2;
            xAxis.drawLabels =true ;
            xAxis.textColor=t;
            this.chart.getAxisLeft().textColor = t;
            this.chart.getAxisRight().textColor = t;

            ((ChartComponentBase) this.chart.getLegend()).enabled = false;
            this.chart.getDescription().text = "Temperature";
        }

        settingButton.setOnClickListener(new ActionClickListener4(this, 0));

        addButton.setOnClickListener(new ActionClickListener(this, 3));

        backButton.setOnClickListener(new ActionClickListener2(this, 3));

    }

    @Override
    public final void onResume() {
        super.onResume();
        AnalyticsLogger.logEvent(MainApplication.mFirebaseAnalytics,"ChartTempAct_onResume","ChartTempAct_onResume");
        // The same flag also picks which stored string the loop below parses, which keeps the
        // label and the plotted numbers in one unit.
        if (this.prefs.isTempUnit()) {
            unitLabel.setText("Temperature In (°C)");
        } else {
            unitLabel.setText("Temperature In (°F)");
        }

        this.periodInfos = this.dbHelper.getAllPeriodInfo();
        // The warning does not stop plotting. With zero or one record, a data set is still built
        // and set, holding at most one point.
        if (this.periodInfos.size() < 2) {
            Toast.makeText(this, "Please add at least two different dates date", Toast.LENGTH_LONG).show();
        }
        ArrayList arrayList = new ArrayList();

        for (int i = 0; i < this.periodInfos.size(); i++) {
            try {
                // A record is plotted only when its Celsius string is present and non-empty; the
                // unit flag then only decides which stored string is parsed. A bad number sends
                // just that record to the catch, and the loop goes on with the next one.
                if (this.periodInfos.get(i).getTemperatureInCelsius() != null && !this.periodInfos.get(i).getTemperatureInCelsius().isEmpty()) {

                    float parseFloat;
                    if (this.prefs.isTempUnit()) {
                        parseFloat = Float.parseFloat(this.periodInfos.get(i).getTemperatureInCelsius());
                    } else {
                        parseFloat = Float.parseFloat(this.periodInfos.get(i).getTemperatureInFahrenheit());
                    }

                    // The date string is parsed as a long and widened to float for X, so "20"
                    // becomes 20.0f. A float holds 24 mantissa bits, so values above 16,777,216
                    // are rounded.
                    arrayList.add(new Entry((float) Long.parseLong(this.periodInfos.get(i).getDate()), parseFloat));
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }

        // Points keep database order, because nothing here sorts them by date.
        LineDataSet lineDataSet = new LineDataSet(arrayList, "Temperature");
        lineDataSet.axisDependency = YAxis.AxisDependency.LEFT;
        int lineColor = ChartUtils.getHoloBlue();
        // The list is created if it is null so the clear-then-add that follows leaves holo blue as
        // the only line colour.
        if (lineDataSet.colors == null) {
            lineDataSet.colors = new ArrayList();
        }
        lineDataSet.colors.clear();
        lineDataSet.colors.add(Integer.valueOf(lineColor));

        // The loop after LineData resets this colour to white.
        lineDataSet.setValueTextColor(ChartUtils.getHoloBlue());
        ((LineRadarDataSet) lineDataSet).lineWidth = ChartUtils.convertDpToPixel(1.5f);
        lineDataSet.drawCircles = false;
        lineDataSet.drawValues = false;
        // An alpha of 65 out of 255 is roughly 25% opacity. fillColor is assigned twice, and the
        // later maroon resource value is the one kept.
        lineDataSet.fillAlpha = 65;
        lineDataSet.fillColor = ChartUtils.getHoloBlue();
        lineDataSet.highLightColor = Color.rgb(244, 117, 117);
        lineDataSet.drawCircleHole = false;
        lineDataSet.fillColor = getResources().getColor(R.color.color_mahroon_dark);

        lineDataSet.drawFilled = true;

        LineData minMaxAvgData = new LineData(lineDataSet);
        // Sets white value text on every data set held. With one set passed in, it runs once.
        Iterator it = minMaxAvgData.dataSets.iterator();
        while (it.hasNext()) {
            ((DataSet) it.next()).setValueTextColor(Color.WHITE);
        }
        minMaxAvgData.setValueTextSize(9.0f);
        this.chart.setData(minMaxAvgData);
    }


    @Override
    public final void onLoadSuccess() {

    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        Bundle bundle1 = new Bundle();

        // Back is logged after the superclass handling, to the same three sinks used in onCreate.
        MainApplication.mFirebaseAnalytics.logEvent("ChartTempAct_onBack", bundle1);
        YandexMetrica.reportEvent("ChartTempAct_onBack");
        InterstitialLoader.logEvent(this, "ChartTempAct_onBack");
    }

}
