/*
 * Shared, stateless dialog button listener that only dismisses its dialog; SignboardFragment uses
 * it for the error dialog's button.
 */
package com.soldanix.srm2021.app.ui.signboard;

import android.content.DialogInterface;

final class DismissClickListener implements DialogInterface.OnClickListener {
    public static final DismissClickListener instance = new DismissClickListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
