/*
 * Static helpers that cast the slider to RangeSlider and pass it to the listener's start or stop
 * tracking callback.
 */
package com.dalnolor.healthcare.womancalendar;

import com.google.android.material.slider.RangeSlider;

public final class SliderTouchDispatcher {
   public static void startTracking(RangeSlider.OnSliderTouchListener listener, Object slider) {
      listener.onStartTrackingTouch((RangeSlider)slider);
   }

   public static void stopTracking(RangeSlider.OnSliderTouchListener listener, Object slider) {
      listener.onStopTrackingTouch((RangeSlider)slider);
   }
}
