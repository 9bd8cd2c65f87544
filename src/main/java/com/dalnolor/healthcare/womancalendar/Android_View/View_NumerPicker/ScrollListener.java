/*
 * Feeds the picker's RecyclerView scroll events back into the picker. Every vertical move adds its
 * pixels to the picker's running offset, and a drag clears the highlighted value. Coming to rest
 * triggers the snap that picks the middle row.
 */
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
            // Settling is ignored. A drag clears the selection until the snap.
            if (state == RecyclerView.SCROLL_STATE_IDLE) {
                this.picker.snapToNearest();
            } else if (state == RecyclerView.SCROLL_STATE_DRAGGING && this.picker.adapter != null) {
                this.picker.adapter.selectPosition(-1);
            }
        }
    }

    @Override
    public final void onScrolled(RecyclerView rv, int dx, int dy) {
        super.onScrolled(rv, dx, dy);
        // dy is positive when scrolling down, so scrollOffset stays the total distance from the
        // top.
        this.picker.scrollOffset += dy;
    }
}
