package com.soldanix.srm2021.utils.view;

import androidx.fragment.app.DialogFragment;

/**
 * Dialog for error messages.
 */
public class ErrorDialog extends DialogFragment {

    public ErrorDialog() {
    }
}
