/*
 * One shared listener for dialog buttons that closes the dialog whose button was pressed.
 */
package com.soldanix.srm2021.app.alert;

import android.content.DialogInterface;

final class DismissClickListener implements DialogInterface.OnClickListener {
    public static final DismissClickListener instance = new DismissClickListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
