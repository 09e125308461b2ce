package app.repository;

import com.soldanix.srm2021.data.model.alert.AlertListResponse;
import com.soldanix.srm2021.data.model.alert.AlertListResult;
import com.soldanix.srm2021.data.model.settings.SettingsResponse;
import com.soldanix.srm2021.data.model.settings.SettingsResult;

import com.app.core.domain.datasource.AppDataSource;
import app.mapper.AlertSettingsMapper;
import app.network.api.AppService;
import com.app.core.data.storage.InternalStorageManager;

import f.a.g_2;
import f.a.h_2;
import f.a.p.d_2;

import l.t;

/**
 * App settings and alerts repository
 */
public final class AppRepository implements AppDataSource {

    private final AppService appService;
    private final AlertSettingsMapper appMapper;
    private final InternalStorageManager internalStorageManager;

    public AppRepository(AppService appService, InternalStorageManager internalStorageManager,
                         AlertSettingsMapper appMapper) {
        super();

        this.appService = appService;
        this.internalStorageManager = internalStorageManager;
        this.appMapper = appMapper;
    }

    /**
     * Returns an observable to fetch the settings
     * Public method to get an observable to fetch settings from the server
     *
     * @return An Observable of type SettingsResult
     */
    @Override
    public g_2<SettingsResult> getSettings() {

        // The token is read when getSettings runs, not when the stream is subscribed, so a token
        // stored in between is not used by this call.
        return appService.getSettings(
                /* app token */
                        internalStorageManager.getAppToken())

                .h(new d_2<t<SettingsResponse>, h_2<? extends SettingsResult>>() {
                    /**
                     * Invoke the default {@code SettingsResult} error handler or the given {@code SettingsResult} handler
                     * from Retrofit response model into domain models
                     *
                     * @return Retrofit response or observable exception
                     */
                    public final h_2<? extends SettingsResult> a(t<SettingsResponse> response) {
                        // A success with no body still emits a result: the mapper receives null
                        // data and must accept it. Any other response becomes an error whose
                        // message is the two response values joined by one space; that body is
                        // never read.
                        if (response.d()) {
                            // Execute given response handler
                            SettingsResponse settingsResponse = response.a();
                            return g_2.m(new SettingsResult(appMapper.mapSettings(settingsResponse != null ? settingsResponse.getData() : null)));
                        } else {
                            // Execute error handler
                            return g_2.f(new Throwable(response.b() + " " + response.e()));
                        }
                    }
                });
    }

    /**
     * Returns an observable of the alerts
     * Public method to get an observable to fetch all alerts
     *
     * @return An Observable of type AlertListResult
     */
    @Override
    public g_2<AlertListResult> getAlerts() {

        // Token is read when getAlerts runs, as in getSettings.
        return appService.getAlerts(
                /* app token */
                        internalStorageManager.getAppToken())

                .h(new d_2<t<AlertListResponse>, h_2<? extends AlertListResult>>() {
                    /**
                     * Invoke the default {@code AlertListResult} error handler or the given {@code AlertListResult} handler
                     * from Retrofit response model into domain models
                     *
                     * @return Retrofit response or observable exception
                     */
                    public final h_2<? extends AlertListResult> a(t<AlertListResponse> response) {
                        // A missing body reaches mapAlerts as null data instead of failing; every
                        // other response becomes an error carrying the two response values
                        // separated by a space.
                        if (response.d()) {
                            // Execute given response handler
                            AlertListResponse alertListResponse = response.a();
                            return g_2.m(new AlertListResult(appMapper.mapAlerts(alertListResponse != null ? alertListResponse.getData() : null)));
                        } else {
                            // Execute error handler
                            return g_2.f(new Throwable(response.b() + " " + response.e()));
                        }
                    }
                });
    }

}
