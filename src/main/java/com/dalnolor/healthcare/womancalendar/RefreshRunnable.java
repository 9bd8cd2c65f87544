package com.dalnolor.healthcare.womancalendar;

import com.dalnolor.healthcare.womancalendar.All_Activity.SymptomsNoteAct;

/**
 * Rebinds the day log's category list once the selection flags are set.
 */
public final class RefreshRunnable implements Runnable {
    public final SymptomsNoteAct activity;

    public RefreshRunnable(SymptomsNoteAct activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // The first reload runs from the day strip before onCreate has set the adapter.
        if (this.activity.adapter != null) {
            this.activity.adapter.notifyDataSetChanged();
        }
    }
}
