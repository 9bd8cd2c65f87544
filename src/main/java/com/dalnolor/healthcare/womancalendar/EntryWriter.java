package com.dalnolor.healthcare.womancalendar;

import java.io.IOException;

/** Encoding context that takes named fields. */
public interface EntryWriter {
    EntryWriter add(String name, Object value) throws IOException;
}
