package com.dalnolor.healthcare.womancalendar;

import com.dalnolor.healthcare.womancalendar.All_Models.Model_Sub_Category;

/**
 * Told when a symptom cell is tapped; the item already carries its new selected state.
 */
public interface SymptomClickListener {
    void onSymptomClick(Model_Sub_Category item);
}
