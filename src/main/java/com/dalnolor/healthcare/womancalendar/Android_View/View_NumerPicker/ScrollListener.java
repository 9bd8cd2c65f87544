package com.dalnolor.healthcare.womancalendar.Android_View.View_NumerPicker;

import androidx.recyclerview.widget.RecyclerView;

public final class ScrollListener extends RecyclerView.OnScrollListener {
    public final ValuePickClass picker;

    public ScrollListener(ValuePickClass picker) {
        this.picker = picker;
    }

    @Override
    public final void onScrollStateChanged(RecyclerView rv, int state) {
        super.onScrollStateChanged(rv, state);
        synchronized (this) {
            // 0 is SCROLL_STATE_IDLE, 1 SCROLL_STATE_DRAGGING; settling is ignored. A drag clears
            // the selection until the snap.
            if (state == 0) {
                this.picker.snapToNearest();
            } else if (state == 1 && this.picker.adapter != null) {
                this.picker.adapter.selectPosition(-1);
            }
        }
    }

    @Override
    public final void onScrolled(RecyclerView rv, int dx, int dy) {
        super.onScrolled(rv, dx, dy);
        // Running sum of vertical scroll in pixels, from which snapToNearest finds the row.
        this.picker.scrollOffset += dy;
    }
}
