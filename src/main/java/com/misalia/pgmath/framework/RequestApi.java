package com.misalia.pgmath.framework;

/**
 * Base addresses. The empty bases must be set before the first request client is built.
 */
public class RequestApi {
    public static String API_BASE = "";
    public static String H5_BASE = "";
    /**
     * Update address; the system property pgmath.upgrade, where set, points it elsewhere.
     */
    public static String upgrade = System.getProperty("pgmath.upgrade", "https://updates.example/UpgradeApp/");

    /**
     * Statistics address; the system property pgmath.analytics, where set, points it elsewhere.
     */
    public static String API_ANALYTICS = System.getProperty("pgmath.analytics", "http://203.0.113.10/Analytics/");
}
