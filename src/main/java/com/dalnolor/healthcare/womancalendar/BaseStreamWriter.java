package com.dalnolor.healthcare.womancalendar;

import java.io.OutputStream;

/** Writes an object to a PDF output stream; this base writes nothing of its own. */
public class BaseStreamWriter {
    public void write(PdfWriterFactory factory, OutputStream os) {
    }
}
