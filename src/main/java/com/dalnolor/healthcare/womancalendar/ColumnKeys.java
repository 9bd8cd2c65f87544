/*
 * Holds four animatable floats and one animatable color, plus two static key sets built from the
 * names "ef" and "nm", "v".
 */
package com.dalnolor.healthcare.womancalendar;

public final class ColumnKeys {
    public AnimatableFloat firstDesc;
    public AnimatableColor secondDesc;
    public AnimatableFloat thirdDesc;
    public AnimatableFloat fourthDesc;
    public AnimatableFloat fifthDesc;
    public static final JsonKeyReader.Options efKey = JsonKeyReader.Options.of("ef");
    public static final JsonKeyReader.Options nmvKey = JsonKeyReader.Options.of("nm", "v");
}
