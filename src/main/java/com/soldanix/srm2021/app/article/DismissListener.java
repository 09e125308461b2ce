/*
 * Shared click handler for dialog buttons that only closes the dialog; ArticleFragment's error
 * dialog uses the single INSTANCE.
 */
package com.soldanix.srm2021.app.article;

import android.content.DialogInterface;

final class DismissListener implements DialogInterface.OnClickListener {

    public static final DismissListener INSTANCE = new DismissListener();

    DismissListener() {
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
    }
}
