/*
 * Runnable that asks OneSignal to register the user and logs a JSONException at level 2 instead of
 * letting it escape.
 */
package com.dalnolor.healthcare.womancalendar;

import org.json.JSONException;

public final class DeviceRegistrationTask implements Runnable
{
    @Override
    public final void run() {
        try {
            com.onesignal.OneSignal.registerUser();
        }
        catch (JSONException ex) {
            com.onesignal.OneSignal.log(2, "FATAL Error registering device!", ex);
        }
    }
}
