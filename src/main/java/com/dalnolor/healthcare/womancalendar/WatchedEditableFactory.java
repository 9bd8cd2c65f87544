/*
 * Editable factory that looks up the platform class android.text.DynamicLayout$ChangeWatcher by
 * reflection. When the class is found, it wraps each new text in a WatcherEditable bound to that
 * class; otherwise it falls back to the default editable. The looked-up class is kept in a static
 * field that each construction sets again, and a lock object and a volatile instance field are
 * also declared.
 */
package com.dalnolor.healthcare.womancalendar;

import android.annotation.SuppressLint;
import android.text.Editable;

public final class WatchedEditableFactory extends Editable.Factory
{
    public static final Object lock;
    public static volatile WatchedEditableFactory instance;

    public static Class<?> changeWatcherClass;
    
    static {
        lock = new Object();
    }
    
    @SuppressLint({ "PrivateApi" })
    public WatchedEditableFactory(){
        try {
            // Passing false loads the class without running its static initializer. Catching
            // Throwable means any lookup failure leaves the field null.
            changeWatcherClass = Class.forName("android.text.DynamicLayout$ChangeWatcher", false, WatchedEditableFactory.class.getClassLoader());
        }
        catch (Throwable t) {
            // without the platform class, plain editables are created
        }
    }
    
    @Override
    public Editable newEditable(final CharSequence charSequence) {
        Editable editable;
        // Reads the static field, so an earlier successful construction also decides the result
        // here.
        if (changeWatcherClass != null) {
            editable = new WatcherEditable(changeWatcherClass, charSequence);
        }
        else {
            editable = super.newEditable(charSequence);
        }
        return editable;
    }
}
