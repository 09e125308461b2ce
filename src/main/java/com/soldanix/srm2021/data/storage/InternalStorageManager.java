package com.soldanix.srm2021.data.storage;

import android.content.Context;

import com.soldanix.srm2021.R;
import com.soldanix.srm2021.utils.DataUtils;

/**
 * The app's own stored values: the token sent with every request and the notification switch,
 * kept in private files through DataUtils.
 */
public final class InternalStorageManager {

    private static final String FILE_NOTIFICATION = "notification";

    private final Context context;
    private final DataUtils dataUtils;

    public InternalStorageManager(Context context, DataUtils dataUtils) {
        this.context = context;
        this.dataUtils = dataUtils;
    }

    /**
     * The fixed token of this app, sent as App-Token.
     */
    public String getAppToken() {
        return context.getString(R.string.app_token);
    }

    /**
     * Whether push messages may show a notification; true until the user turns it off.
     */
    public boolean canShowNotification() {
        return !dataUtils.isExist(FILE_NOTIFICATION) || !"false".equals(dataUtils.readObject(FILE_NOTIFICATION));
    }

    public void setShowNotification(boolean show) {
        dataUtils.writeObject(FILE_NOTIFICATION, show);
    }
}
