/*
 * Declares two RxJava Observable reads: one for the app settings and one for the alert list.
 */
package com.soldanix.srm2021.data.source;

import com.soldanix.srm2021.data.model.alert.AlertListResult;
import com.soldanix.srm2021.data.model.settings.SettingsResult;

import io.reactivex.Observable;

/**
 * App settings and alerts.
 */
public interface AppDataSource {
    Observable<SettingsResult> getSettings();

    Observable<AlertListResult> getAlerts();
}
