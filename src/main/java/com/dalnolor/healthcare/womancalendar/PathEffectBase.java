package com.dalnolor.healthcare.womancalendar;

import android.graphics.Path;

/** Gives the path to draw between two points. */
public abstract class PathEffectBase {
    public abstract Path getPath(float x0, float y0, float x1, float y1);
}
