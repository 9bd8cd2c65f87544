package com.dalnolor.healthcare.womancalendar;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Update button of the forced update dialog: opens the store link the ad config gave
 * (playstore_link, kept in AdConfigPrefs.playStoreLink). openStore is the one store-opening method of
 * the app; rate buttons call it with a null link.
 */
public final class UpdateClickListener implements View.OnClickListener {

    @Override
    public final void onClick(View view) {
        openStore(RemoteConfigLoader.currentActivity, AdConfigPrefs.playStoreLink);
    }

    /**
     * Opens link when it is non-empty, else this app's store page, falling back to the web page
     * when no app handles market:// links.
     */
    public static void openStore(Context ctx, String link) {
        String market = "market://details?id=" + ctx.getPackageName();
        Uri uri = Uri.parse(link != null && link.length() > 0 ? link : market);
        try {
            ctx.startActivity(new Intent(Intent.ACTION_VIEW, uri));
        } catch (ActivityNotFoundException e) {
            ctx.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + ctx.getPackageName())));
        }
    }
}
