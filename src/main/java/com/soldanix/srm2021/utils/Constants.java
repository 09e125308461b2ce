/*
 * Holds shared string tags and integer screen indices in a non-instantiable class whose single
 * INSTANCE is its only object. Callers read the static constants directly.
 */
package com.soldanix.srm2021.utils;

public final class Constants {

    public static final Constants INSTANCE = new Constants();



    private Constants() {}

    public static final String NOTIFICATION_GROUP = "srm2021.NOTIFICATIONS";
    public static final String CHANNEL_NAME_GENERAL = "General";

    /**
     * Each tag is a distinct lowercase value, so one string maps to exactly one content kind.
     */
    public static final String TYPE_BOYCOTT = "boycott";
    public static final String TYPE_SOCIAL_PUNISHMENT = "social-punishment";
    public static final String TYPE_MARTYR = "martyr";
    public static final String TYPE_MEDIA = "media";
    public static final String TYPE_SLOGAN = "slogan";
    public static final String TYPE_SIGNBOARD = "signboard";
    public static final String TYPE_CDM = "cdm";

    /**
     * Indices 0 to 9 run without gaps. NAVIGATION_MORE sits at 99, outside that run, so it never
     * equals another index.
     */
    public static final int NAVIGATION_HOME = 0;
    public static final int NAVIGATION_MARTYRS = 1;
    public static final int NAVIGATION_BOYCOTT = 2;
    public static final int NAVIGATION_SOCIAL = 3;
    public static final int NAVIGATION_CIVIL = 4;
    public static final int NAVIGATION_NEWS = 5;
    public static final int NAVIGATION_MEDIA = 6;
    public static final int NAVIGATION_SLOGANS = 7;
    public static final int NAVIGATION_SIGNBOARDS = 8;
    public static final int NAVIGATION_ALERTS = 9;
    public static final int NAVIGATION_MORE = 99;

}
