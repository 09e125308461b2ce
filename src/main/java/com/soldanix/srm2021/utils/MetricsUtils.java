package com.soldanix.srm2021.utils;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

public final class MetricsUtils {

    private MetricsUtils() {}

    /**
     * Converts dp to whole pixels, rounded. A null context uses the system display metrics.
     */
    public static int convertDpToPixel(int dp, Context context) {
        return convertDpToPixel((float) dp, context);
    }

    /**
     * Converts dp to whole pixels, rounded. A null context uses the system display metrics.
     */
    public static int convertDpToPixel(float dp, Context context) {
        Resources resources = context != null ? context.getResources() : Resources.getSystem();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        return Math.round(dp * metrics.density);
    }
}
