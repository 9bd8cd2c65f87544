/*
 * Lets Gson store an AtomicLong as a plain JSON number by handing the numeric part to a wrapped
 * adapter. On write the AtomicLong is unwrapped with get() and passed on as a Long; on read the
 * delegate's Number result is wrapped in a new AtomicLong.
 */
package com.dalnolor.healthcare.womancalendar;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicLong;

public final class AtomicLongAdapter extends TypeAdapter<Object> {
    public final TypeAdapter<Object> delegate;

    public AtomicLongAdapter(TypeAdapter<Object> typeAdapter) {
        this.delegate = typeAdapter;
    }

    @Override
    public final void write(JsonWriter jsonWriter, Object obj) throws IOException {
        // The cast means any object other than an AtomicLong fails here with ClassCastException
        // before the delegate is called.
        this.delegate.write(jsonWriter, Long.valueOf(((AtomicLong) obj).get()));
    }

    @Override
    public final Object read(JsonReader jsonReader) throws IOException {
        // Whatever Number subtype the delegate returns is narrowed with longValue(), so a Double
        // 5.9 would come back as 5.
        return new AtomicLong(((Number) this.delegate.read(jsonReader)).longValue());
    }
}
