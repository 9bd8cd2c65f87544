package com.dalnolor.healthcare.womancalendar;

import java.util.concurrent.atomic.AtomicLong;

/**
 * Converts an AtomicLong to and from JSON by going through a long adapter.
 */
public final class AtomicLongAdapter extends v11 {
    public final v11 delegate;

    public AtomicLongAdapter(v11 typeAdapter) {
        this.delegate = typeAdapter;
    }

    @Override
    public final void b(a40 jsonWriter, Object obj) {
        this.delegate.b(jsonWriter, Long.valueOf(((AtomicLong) obj).get()));
    }

    @Override
    public final Object a(s30 jsonReader) {
        // The delegate must return a Number; longValue truncates any fraction, so 2.9 becomes 2.
        return new AtomicLong(((Number) this.delegate.a(jsonReader)).longValue());
    }
}
