/*
 * Callback that receives a result Bundle together with a String passed alongside it.
 */
package com.dalnolor.healthcare.womancalendar;

import android.os.Bundle;

public interface BundleResultListener {
    void onResult(Bundle bundle, String str);
}
