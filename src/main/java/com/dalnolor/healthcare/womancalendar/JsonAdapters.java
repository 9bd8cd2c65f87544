package com.dalnolor.healthcare.womancalendar;

import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/** Writers for this package's JSON elements, which carry no value of their own. */
public final class JsonAdapters {
    public static final JsonAdapters JSON_ELEMENT = new JsonAdapters();

    public void write(JsonWriter writer, JsonElement element) throws IOException {
        writer.nullValue();
    }
}
