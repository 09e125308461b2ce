/*
 * Shared click handler that closes whichever dialog it is attached to, used as a plain dismiss
 * button.
 */
package com.soldanix.srm2021.app.features.splash;

import android.content.DialogInterface;

final class DismissListener implements DialogInterface.OnClickListener {
    public static final DismissListener INSTANCE = new DismissListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
