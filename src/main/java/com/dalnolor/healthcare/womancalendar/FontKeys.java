package com.dalnolor.healthcare.womancalendar;

public final class FontKeys {

    /**
     * The four key names, in this order, used for JsonKeyReader lookups.
     */
    public static final JsonKeyReader.Options FONT_KEYS = JsonKeyReader.Options.of("fFamily", "fName", "fStyle", "ascent");

}
