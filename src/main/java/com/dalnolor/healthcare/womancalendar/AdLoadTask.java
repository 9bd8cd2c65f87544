package com.dalnolor.healthcare.womancalendar;

/**
 * Counts the seconds the splash waits for the ad configuration into RemoteConfigLoader.loadTime,
 * once a second on RemoteConfigLoader.timeoutHandler until cancelSplashTimeout removes it.
 */
public final class AdLoadTask implements Runnable {

    @Override
    public void run() {
        if (RemoteConfigLoader.waitingForSplash) {
            RemoteConfigLoader.loadTime++;
            RemoteConfigLoader.timeoutHandler.postDelayed(this, 1000);
        }
    }
}
