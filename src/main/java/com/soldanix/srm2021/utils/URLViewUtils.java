package com.soldanix.srm2021.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import timber.log.Timber;

public final class URLViewUtils {

    public static final URLViewUtils INSTANCE = new URLViewUtils();

    private URLViewUtils() {}

    /**
     * Opens the url in a viewer app. A blank url (callers pass "" when they have none) does
     * nothing, and so does a url no app can open.
     */
    public void openURL(Context context, String url) {
        if (context == null || url == null || url.trim().isEmpty()) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // Starting an activity from outside an activity needs a new task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Timber.e("No app to open %s", url);
        }
    }
}
