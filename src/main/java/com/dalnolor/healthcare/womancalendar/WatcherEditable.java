package com.dalnolor.healthcare.womancalendar;

import android.text.SpannableStringBuilder;

/** Editable made for a layout's change watcher class; the class is not used here. */
public final class WatcherEditable extends SpannableStringBuilder {
    public WatcherEditable(Class<?> watcherClass, CharSequence text) {
        super(text);
    }
}
