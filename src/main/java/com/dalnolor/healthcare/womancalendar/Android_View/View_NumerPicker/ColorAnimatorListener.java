/*
 * Animation update callback that copies each animated ARGB integer into the text color of one
 * picker row, so the row fades toward its target color frame by frame.
 */
package com.dalnolor.healthcare.womancalendar.Android_View.View_NumerPicker;

import android.animation.ValueAnimator;

public final class ColorAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final ValuePickClass.NumberAdapter.TextViewHolder holder;

    public ColorAnimatorListener(ValuePickClass.NumberAdapter.TextViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        this.holder.textView.setTextColor(((Integer) animator.getAnimatedValue()).intValue());
    }
}
