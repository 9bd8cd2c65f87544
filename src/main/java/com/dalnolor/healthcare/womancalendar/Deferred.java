package com.dalnolor.healthcare.womancalendar;

import androidx.core.util.Supplier;

/** A component that may become available later. */
public interface Deferred {
    interface Handler {
        void publish(Supplier provider);
    }
}
