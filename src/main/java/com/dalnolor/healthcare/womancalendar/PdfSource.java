package com.dalnolor.healthcare.womancalendar;

import com.itextpdf.text.Rectangle;
import com.itextpdf.text.pdf.PdfObject;

import java.io.ByteArrayOutputStream;

/** Content and settings of a form XObject: bounds, optional matrix and group, resources, extra entries. */
public abstract class PdfSource {
    public Rectangle bounds;
    public PdfObject matrix;
    public Group group;
    public final ByteArrayOutputStream content = new ByteArrayOutputStream();
    public com.itextpdf.text.pdf.PdfDictionary extraEntries;

    public abstract PdfObject getResources();

    /** Completes the content. */
    public abstract void finish();

    public interface Group {
        /** Prepares the group and returns its dictionary, stored under the form's Group key. */
        PdfObject prepare();
    }
}
