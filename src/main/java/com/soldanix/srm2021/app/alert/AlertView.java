/*
 * Callbacks the presenter uses to show alerts or errors and end loading.
 */
package com.soldanix.srm2021.app.alert;

import com.soldanix.srm2021.data.model.alert.Alert;

import java.util.List;

public interface AlertView {
    void hideLoading();

    void showError(String str);

    void showNetworkError();

    void showAlerts(List<Alert> list);
}
