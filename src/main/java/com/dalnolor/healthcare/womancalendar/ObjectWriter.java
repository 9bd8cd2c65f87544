package com.dalnolor.healthcare.womancalendar;

/** A writer registered with a PdfWriterFactory. */
public class ObjectWriter {
}
