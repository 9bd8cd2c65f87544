/*
 * Mutable holder for one text layer: its content, font size, color, alignment, spacing, rotation,
 * shadow, alpha, scale, boldness, and start and end points. hashCode mixes only name, text, size,
 * color, alignment, spacing and shadowColor, so objects that differ only in the other fields hash
 * the same.
 */
package com.dalnolor.healthcare.womancalendar;

import android.graphics.PointF;

public final class TextOverlay
{
    public int alpha;
    public boolean bold;
    public int alignment;
    public String name;
    public PointF startPoint;
    public PointF endPoint;
    public String text;
    public float rotation;
    public int shadowColor;
    public float spacing;
    public float scale;
    public float size;
    public int color;

    public TextOverlay() {
    }

    public TextOverlay(String name, String text, float size, int color, int align, float spacing, float rotation, int shadowColor, int alphaValue, float scale, boolean bold, PointF start, PointF end) {
        this.name = name;
        this.text = text;
        this.size = size;
        this.color = color;
        this.alignment = align;
        this.spacing = spacing;
        this.rotation = rotation;
        this.shadowColor = shadowColor;
        this.alpha = alphaValue;
        this.scale = scale;
        this.bold = bold;
        this.startPoint = start;
        this.endPoint = end;
    }

    @Override
    public int hashCode() {
        int hash = this.name.hashCode() * 31;
        // size is added as a float and the sum is cast to int, so sizes that differ only in their
        // fraction can give the same hash.
        hash = (int) (CommonUtils.combineHash(text, hash, 31) + size) * 31;
        hash = (Integer.hashCode(color) + hash) * 31 + alignment;
        // floatToRawIntBits gives an int that widens to long. For 0f the mixed term is 0, and for
        // 1.0f it is 0x3F800000.
        long spacingBits = Float.floatToRawIntBits(spacing);
        return (hash * 31 + (int) (spacingBits ^ spacingBits >>> 32)) * 31 + shadowColor;
    }
}
