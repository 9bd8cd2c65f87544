/*
 * Base type for JSON values. Its toString serializes the element through JsonAdapters.JSON_ELEMENT
 * into JSON text.
 */
package com.dalnolor.healthcare.womancalendar;

import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.StringWriter;

public abstract class JsonElement {
    public final JsonPrimitive asJsonPrimitive() {
        if (this instanceof JsonPrimitive) {
            return (JsonPrimitive) this;
        }
        // The message embeds the element's JSON text through toString.
        throw new IllegalStateException("Not a JSON Primitive: " + this);
    }

    @Override
    public final String toString() {
        try {
            StringWriter stringWriter = new StringWriter();
            JsonWriter jsonWriter = new JsonWriter(stringWriter);
            // Lenient mode lets Gson's writer emit values such as NaN or infinities that strict
            // mode rejects.
            jsonWriter.setLenient(true);
            JsonAdapters.JSON_ELEMENT.write(jsonWriter, this);
            return stringWriter.toString();
        } catch (IOException e) {
            // Writing to a StringWriter does not throw IOException, so reaching this catch is
            // treated as impossible.
            throw new AssertionError(e);
        }
    }
}
