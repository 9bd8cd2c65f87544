package com.dalnolor.healthcare.womancalendar;

import android.content.res.Resources;
import android.graphics.Color;

/**
 * Chart helpers: dp to pixels, and the holo blue the line charts are drawn in.
 */
public final class ChartUtils {
    public static float convertDpToPixel(float dp) {
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }

    public static int getHoloBlue() {
        return Color.rgb(51, 181, 229);
    }
}
