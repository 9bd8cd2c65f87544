/*
 * Static wrappers that forward to platform calls on Context, Activity and LayerDrawable, adding
 * fixed values where the platform call needs more arguments.
 */
package com.dalnolor.healthcare.womancalendar;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.LayerDrawable;

public final class AndroidCompat {
    public static int getColor(int colorResId, Context context) {
        return context.getColor(colorResId);
    }

    public static int checkUpdateStatsPermission(Context context) {
        return context.checkSelfPermission("android.permission.UPDATE_DEVICE_STATS");
    }

    public static void requestPermissions(Activity activity, String[] stringArray) {
        // Results come back to the activity's permission callback with request code 12345, so the
        // handler has to match that value.
        activity.requestPermissions(stringArray, 12345);
    }

    public static void setLayerCentered(LayerDrawable layerDrawable) {
        // Only the layer at index 1 gets gravity 17, and the other layers keep their own.
        layerDrawable.setLayerGravity(1, 17);
    }
}
