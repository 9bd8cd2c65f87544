package com.dalnolor.healthcare.womancalendar;

import java.io.IOException;

/** Writes an object's fields to an encoding context. */
public interface ObjectEncoder {
    void encode(Object value, Object context) throws IOException;
}
