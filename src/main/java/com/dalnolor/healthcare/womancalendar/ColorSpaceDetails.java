package com.dalnolor.healthcare.womancalendar;

import com.itextpdf.text.pdf.PdfIndirectReference;

/** A color space added to the writer, by its reference. */
public final class ColorSpaceDetails {
    public PdfIndirectReference reference;
}
