package com.dalnolor.healthcare.womancalendar;

import com.itextpdf.text.pdf.PdfWriter;

import java.util.HashMap;
import java.util.Map;

/** A PdfWriter with registered object writers, one of them active. */
public class PdfWriterFactory extends PdfWriter {
    public ObjectWriter activeWriter;
    public final Map<Object, ObjectWriter> writers = new HashMap<>();

    /** Writes no color space object; the returned details hold a null reference. */
    public ColorSpaceDetails addColorSpace() {
        return new ColorSpaceDetails();
    }
}
