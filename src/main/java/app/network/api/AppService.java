/*
 * Declares the Retrofit endpoints for app settings and alerts; each call sends the token in the
 * App-Token header and emits the raw Response, so a non-2xx status arrives as a value rather than
 * a stream error.
 */
package app.network.api;

import com.soldanix.srm2021.data.model.alert.AlertListResponse;
import com.soldanix.srm2021.data.model.settings.SettingsResponse;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.Response;

/**
 * App settings and alerts API service interface
 */
public interface AppService {

    @GET("/api/v1/setting")
    @Headers("Content-Type: application/json")
    Observable<Response<SettingsResponse>> getSettings(@Header("App-Token") String appToken);

    @GET("/api/v1/alerts")
    @Headers("Content-Type: application/json")
    Observable<Response<AlertListResponse>> getAlerts(@Header("App-Token") String appToken);
}
