/*
 * Single-method callback that hands a Bundle to whoever implements send.
 */
package com.dalnolor.healthcare.womancalendar;

import android.os.Bundle;

public interface BundleCallback {
    void send(Bundle bundle);
}
