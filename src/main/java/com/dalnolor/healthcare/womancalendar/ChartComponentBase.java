package com.dalnolor.healthcare.womancalendar;

import android.graphics.Color;

/**
 * Settings every chart part shares: whether it is drawn, its text size in pixels and its text colour.
 */
public class ChartComponentBase {
    public boolean enabled = true;
    public float textSize = ChartUtils.convertDpToPixel(10.0f);
    public int textColor = Color.BLACK;
}
