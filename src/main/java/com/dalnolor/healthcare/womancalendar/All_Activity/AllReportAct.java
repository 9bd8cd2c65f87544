/*
 * A report menu that registers itself as the click listener for the back button and three chart
 * rows. onClick maps each view id to opening the cycle, temperature or weight chart, or to closing
 * the screen.
 */
package com.dalnolor.healthcare.womancalendar.All_Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.dalnolor.healthcare.womancalendar.BaseActivity;
import com.dalnolor.healthcare.womancalendar.R;

/**
 * Report hub from the home screen: one row per chart.
 */
public class AllReportAct extends BaseActivity implements View.OnClickListener {

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.act_all_report);
        findViewById(R.id.backBtn).setOnClickListener(this);
        findViewById(R.id.cycleChartRow).setOnClickListener(this);
        findViewById(R.id.tempChartRow).setOnClickListener(this);
        findViewById(R.id.weightChartRow).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Ids not listed fall through and do nothing.
        switch (view.getId()) {
            case R.id.cycleChartRow:
                startActivity(new Intent(this, ChartCycleAct.class));
                break;
            case R.id.tempChartRow:
                startActivity(new Intent(this, ChartTempAct.class));
                break;
            case R.id.weightChartRow:
                startActivity(new Intent(this, ChartWeightAct.class));
                break;
            case R.id.backBtn:
                finish();
                break;
        }
    }
}
