package com.misalia.pgmath.framework;

public class ApiUrls {
  /**
   * Empty until assigned at runtime.
   */
  public static String apiToken = "";
  public static String apiKey = "";
  public static String baseUrl = "http://app-server.example/api/";
  public static String analyticsUrl = "http://203.0.113.10/stats/";
}
