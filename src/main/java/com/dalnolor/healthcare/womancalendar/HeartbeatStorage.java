package com.dalnolor.healthcare.womancalendar;

import android.content.Context;

import androidx.core.util.Supplier;

/** Heartbeat storage for one persistence key; no heartbeat is stored, so it gives none. */
public final class HeartbeatStorage implements Supplier<HeartbeatInfo> {
    public HeartbeatStorage(Context context, String persistenceKey, int version) {
    }

    @Override
    public HeartbeatInfo get() {
        return null;
    }
}
