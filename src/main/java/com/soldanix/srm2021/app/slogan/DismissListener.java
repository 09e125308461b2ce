/*
 * Dialog button handler that just dismisses the clicked dialog; its one stateless INSTANCE serves
 * as showError's dismiss button.
 */
package com.soldanix.srm2021.app.slogan;

import android.content.DialogInterface;

final class DismissListener implements DialogInterface.OnClickListener {
    public static final DismissListener INSTANCE = new DismissListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
    }
}
