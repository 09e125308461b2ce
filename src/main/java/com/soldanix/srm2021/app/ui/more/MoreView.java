/*
 * Callbacks through which MorePresenter reports loading, errors and loaded settings.
 */
package com.soldanix.srm2021.app.ui.more;

import com.soldanix.srm2021.data.model.settings.Settings;

public interface MoreView {
    void hideLoading();

    void showError(String str);

    void showNetworkError();

    void showSettings(Settings settings);
}
