package com.dalnolor.healthcare.womancalendar;

import org.json.JSONException;

public final class DeviceRegistrationTask implements Runnable
{
    @Override
    public final void run() {
        // JSON failures are logged and never propagate out of run().
        try {
            com.onesignal.q1.c();
        }
        catch (JSONException ex) {
            com.onesignal.q1.b(2, "FATAL Error registering device!", ex);
        }
    }
}
