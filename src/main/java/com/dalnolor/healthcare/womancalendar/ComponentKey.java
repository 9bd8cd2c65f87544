package com.dalnolor.healthcare.womancalendar;

/** Shared key instance read when ComponentRegistry is loaded. */
public final class ComponentKey {
    public static final ComponentKey INSTANCE = new ComponentKey();
}
