package app.repository;

import com.soldanix.srm2021.data.model.alert.AlertListResponse;
import com.soldanix.srm2021.data.model.alert.AlertListResult;
import com.soldanix.srm2021.data.model.settings.SettingsResponse;
import com.soldanix.srm2021.data.model.settings.SettingsResult;

import com.soldanix.srm2021.data.source.AppDataSource;
import app.mapper.AlertSettingsMapper;
import app.network.api.AppService;
import com.soldanix.srm2021.data.storage.InternalStorageManager;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import retrofit2.Response;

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
    public Observable<SettingsResult> getSettings() {

        // The token is read when getSettings runs, not when the stream is subscribed, so a token
        // stored in between is not used by this call.
        return appService.getSettings(
                /* app token */
                        internalStorageManager.getAppToken())

                .flatMap(new Function<Response<SettingsResponse>, ObservableSource<? extends SettingsResult>>() {
                    /**
                     * Invoke the default {@code SettingsResult} error handler or the given {@code SettingsResult} handler
                     * from Retrofit response model into domain models
                     *
                     * @return Retrofit response or observable exception
                     */
                    public final ObservableSource<? extends SettingsResult> apply(Response<SettingsResponse> response) {
                        // A success with no body still emits a result: the mapper receives null
                        // data and must accept it. Any other response becomes an error whose
                        // message is the two response values joined by one space; that body is
                        // never read.
                        if (response.isSuccessful()) {
                            // Execute given response handler
                            SettingsResponse settingsResponse = response.body();
                            return Observable.just(new SettingsResult(appMapper.mapSettings(settingsResponse != null ? settingsResponse.getData() : null)));
                        } else {
                            // Execute error handler
                            return Observable.error(new Throwable(response.code() + " " + response.message()));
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
    public Observable<AlertListResult> getAlerts() {

        // Token is read when getAlerts runs, as in getSettings.
        return appService.getAlerts(
                /* app token */
                        internalStorageManager.getAppToken())

                .flatMap(new Function<Response<AlertListResponse>, ObservableSource<? extends AlertListResult>>() {
                    /**
                     * Invoke the default {@code AlertListResult} error handler or the given {@code AlertListResult} handler
                     * from Retrofit response model into domain models
                     *
                     * @return Retrofit response or observable exception
                     */
                    public final ObservableSource<? extends AlertListResult> apply(Response<AlertListResponse> response) {
                        // A missing body reaches mapAlerts as null data instead of failing; every
                        // other response becomes an error carrying the two response values
                        // separated by a space.
                        if (response.isSuccessful()) {
                            // Execute given response handler
                            AlertListResponse alertListResponse = response.body();
                            return Observable.just(new AlertListResult(appMapper.mapAlerts(alertListResponse != null ? alertListResponse.getData() : null)));
                        } else {
                            // Execute error handler
                            return Observable.error(new Throwable(response.code() + " " + response.message()));
                        }
                    }
                });
    }

}
