/*
 * Animation update callback that applies each animated float as a pixel text size to one picker
 * row, growing it from the normal size toward the selected size.
 */
package com.dalnolor.healthcare.womancalendar.Android_View.View_NumerPicker;

import android.animation.ValueAnimator;
import android.util.TypedValue;

public final class SizeAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final ValuePickClass.NumberAdapter.TextViewHolder holder;

    public SizeAnimatorListener(ValuePickClass.NumberAdapter.TextViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        this.holder.textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ((Float) animator.getAnimatedValue()).floatValue());
    }
}
