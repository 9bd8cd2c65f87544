package com.dalnolor.healthcare.womancalendar;

public final class FontKeys {

    /**
     * The four key names, in this order, used for JsonTokenReader lookups.
     */
    public static final JsonTokenReader.KeySet FONT_KEYS = JsonTokenReader.KeySet.of("fFamily", "fName", "fStyle", "ascent");

}
