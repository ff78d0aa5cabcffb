package com.misalia.pgmath.framework;

public class ApiUrls {
  /**
   * Empty until assigned at runtime.
   */
  public static String apiBase = "";
  public static String h5Base = "";
  public static String baseUrl = "http://app-server.example/api/";
  // The system property pgmath.stats, where set, points the statistics address elsewhere.
  public static String analyticsUrl = System.getProperty("pgmath.stats", "http://203.0.113.10/stats/");
}
