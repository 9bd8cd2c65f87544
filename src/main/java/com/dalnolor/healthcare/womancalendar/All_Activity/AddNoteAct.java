/*
 * Edits the note of one day, keyed by the "selectedDate" string from the intent. onCreate loads
 * any stored note into the field. Save trims the text, stores it and returns it. The back button
 * closes the screen with no result.
 */
package com.dalnolor.healthcare.womancalendar.All_Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.dalnolor.healthcare.womancalendar.All_Models.Model_Period_Info;
import com.dalnolor.healthcare.womancalendar.BaseActivity;
import com.dalnolor.healthcare.womancalendar.DateUtils;
import com.dalnolor.healthcare.womancalendar.PeriodDatabaseHelper;
import com.dalnolor.healthcare.womancalendar.R;

/**
 * Edits the note of the day given as "selectedDate" (epoch milliseconds in string form). Save
 * stores it and returns the text as "result"; back leaves without a result.
 */
public class AddNoteAct extends BaseActivity implements View.OnClickListener {

    public EditText noteEt;
    public PeriodDatabaseHelper periodDatabaseHelper;
    /**
     * The same string serves as the lookup key on open and as the date stored on save.
     */
    public String selectedDate;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_add_note);
        DateUtils.setStatusBarColor(this, getResources().getColor(R.color.white));
        noteEt = findViewById(R.id.noteEt);
        periodDatabaseHelper = new PeriodDatabaseHelper(this);
        selectedDate = getIntent().getStringExtra("selectedDate");
        // The lookup may return null when the day has no row, so the field then stays empty.
        Model_Period_Info periodInfo = periodDatabaseHelper.getPeriodInfoByDate(selectedDate);
        if (periodInfo != null && periodInfo.getNote() != null) {
            noteEt.setText(periodInfo.getNote());
        }
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnSave:
                // Trimmed text is stored as is, so an empty field saves "" and returns "" as the
                // result.
                String note = noteEt.getText().toString().trim();
                // The saved model sets only the date and the note.
                Model_Period_Info periodInfo = new Model_Period_Info();
                periodInfo.setDate(selectedDate);
                periodInfo.setNote(note);
                periodDatabaseHelper.saveNoteInfo(periodInfo);
                Intent intent = new Intent();
                intent.putExtra("result", note);
                setResult(RESULT_OK, intent);
                finish();
                break;
            // finish without setResult leaves the default RESULT_CANCELED for the caller.
            case R.id.backBtn:
                finish();
                break;
        }
    }
}
