/*
 * RecyclerView that scales fling velocity by a speed factor. If nested scroll dispatch or touch
 * handling throws IllegalArgumentException, it prints the stack trace and returns false, so the
 * event is treated as unhandled.
 */
package com.dalnolor.healthcare.womancalendar.Android_View;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

public class EditPeriodRecyclerClass extends RecyclerView {

    /**
     * Multiplies both fling velocities; 1 leaves flings unchanged. Example: speed 0.5 turns a
     * velocityY of 3001 into 1500.5, which the int cast truncates to 1500.
     */
    public double speed = 1;

    public EditPeriodRecyclerClass(Context mContext, AttributeSet attrs) {
        super(mContext, attrs);
    }
    public void setSpeed(double speed) {
        this.speed = speed;
    }
    @Override
    public boolean fling(int velocityX, int velocityY) {
        return super.fling((int) (velocityX * speed), (int) (velocityY * speed));
    }
    @Override
    public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int[] offsetInWindow) {
        try {
            boolean dispatchNestedScroll = super.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow);
            // When the view did not move in its window, false is reported even if super returned true.
            if (offsetInWindow != null && offsetInWindow.length >= 2 && offsetInWindow[0] == 0 && offsetInWindow[1] == 0) {
                return false;
            }
            return dispatchNestedScroll;
        } catch (IllegalArgumentException e) {
            // Returning false reports the nested scroll as not dispatched.
            e.printStackTrace();
            return false;
        }
    }
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        try {
            return super.onTouchEvent(event);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            return false;
        }
    }

}
