/*
 * A RecyclerView subclass with only the inflation constructor, so layouts can name it; it adds no
 * behavior.
 */
package com.dalnolor.healthcare.womancalendar.Android_View.View_FastScrolling;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The RecyclerView the day log's layouts name.
 */
public class RecyclerScrolling extends RecyclerView {
    public RecyclerScrolling(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
