/*
 * Turns alert and settings transfer objects into model objects, replacing each missing value with
 * a default so the models never receive a null string or a null flag. mapAlerts walks a list and
 * hands each non-null element to mapAlert, while mapSettings works on a single object. The mapper
 * holds no state, so its methods can be called in any order.
 */
package app.mapper;

import com.soldanix.srm2021.data.model.alert.Alert;
import com.soldanix.srm2021.data.model.alert.AlertDto;
import com.soldanix.srm2021.data.model.settings.Settings;
import com.soldanix.srm2021.data.model.settings.SettingsDto;
import com.soldanix.srm2021.utils.DateTimeUtils;

import java.util.ArrayList;
import java.util.List;

public final class AlertSettingsMapper extends BaseMapper {

    /**
     * Each field falls back to an empty string when the DTO or the field is null, so a null DTO
     * gives an alert with empty title and description; the creation time still goes through
     * DateTimeUtils even when it is empty.
     */
    public final Alert mapAlert(AlertDto alertDto) {
        String title = alertDto == null ? null : alertDto.getTitle();
        if (title == null) {
            title = "";
        }
        String description = alertDto == null ? null : alertDto.getDescription();
        if (description == null) {
            description = "";
        }
        String createdAt = alertDto == null ? null : alertDto.getCreated_at();
        if (createdAt == null) {
            createdAt = "";
        }
        String newsDateTime = DateTimeUtils.INSTANCE.getNewsDateTime(createdAt);

        return new Alert(title, description, newsDateTime);
    }

    /**
     * Always returns a new list, empty for null or empty input; null elements are skipped, so
     * three DTOs with one null give two alerts.
     */
    public final List<Alert> mapAlerts(List<AlertDto> alertDtos) {
        List<Alert> alerts = new ArrayList<>();
        boolean isEmpty = (alertDtos == null || alertDtos.isEmpty());
        if (!isEmpty) {
            for (AlertDto alertDto : alertDtos) {
                if (alertDto != null) {
                    alerts.add(mapAlert(alertDto));
                }
            }
        }
        return alerts;
    }

    public final Settings mapSettings(SettingsDto settingsDto) {
        String versionName = settingsDto == null ? null : settingsDto.getVersion_name();
        if (versionName == null) {
            versionName = "";
        }
        String versionCode = settingsDto == null ? null : settingsDto.getVersion_code();
        if (versionCode == null) {
            versionCode = "";
        }
        String title = settingsDto == null ? null : settingsDto.getTitle();
        if (title == null) {
            title = "";
        }
        String description = settingsDto == null ? null : settingsDto.getDescription();
        if (description == null) {
            description = "";
        }
        String apkUrl = settingsDto == null ? null : settingsDto.getApk_url();
        if (apkUrl == null) {
            apkUrl = "";
        }
        String website = settingsDto == null ? null : settingsDto.getWebsite();
        // Unlike the other strings, a missing website gets a fixed address instead of an empty
        // string.
        if (website == null) {
            website = "https://fanpage.example/app";
        }
        // A missing flag becomes false, so a null DTO never reports a forced update.
        Boolean force_update = settingsDto == null ? null : settingsDto.getForce_update();
        if (force_update == null) {
            force_update = false;
        }
        return new Settings(versionName, versionCode, title, description, apkUrl, website, force_update);
    }
}
