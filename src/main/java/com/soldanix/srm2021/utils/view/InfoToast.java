/*
 * Keeps the context it was given and shows each message passed to show as a short toast on it.
 */
package com.soldanix.srm2021.utils.view;

import android.content.Context;
import android.widget.Toast;

/**
 * Shows short messages as toasts.
 */
public class InfoToast {

    private final Context context;

    public InfoToast(Context context) {
        this.context = context;
    }

    public void show(String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
