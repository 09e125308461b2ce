package app.network.api;

import com.soldanix.srm2021.data.model.alert.AlertListResponse;
import com.soldanix.srm2021.data.model.settings.SettingsResponse;

import f.a.g_2;

import l.b0.f_2;
import l.b0.i_2;
import l.b0.k_2;
import l.t;

/**
 * App settings and alerts API service interface
 */
public interface AppService {

    /**
     * Each call needs the App-Token value from the caller; the JSON content type is sent even
     * though these requests carry no body.
     */
    @f_2("/api/v1/setting")
    @k_2("Content-Type: application/json")
    g_2<t<SettingsResponse>> getSettings(@i_2("App-Token") String appToken);

    @f_2("/api/v1/alerts")
    @k_2("Content-Type: application/json")
    g_2<t<AlertListResponse>> getAlerts(@i_2("App-Token") String appToken);
}
