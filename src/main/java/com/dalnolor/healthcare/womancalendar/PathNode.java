package com.dalnolor.healthcare.womancalendar;

import android.graphics.Path;

/** Content that gives a path. */
public interface PathNode extends ContentItem {
    Path getPath();
}
