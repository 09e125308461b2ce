/*
 * Callbacks that SplashPresenter sends to the screen while a settings load runs.
 */
package com.soldanix.srm2021.app.features.splash;

import com.soldanix.srm2021.data.model.settings.Settings;

public interface SplashView {
    void hideProgress();

    void showError(String message);

    void showNetworkError();

    void onSettingsLoaded(Settings settings);
}
