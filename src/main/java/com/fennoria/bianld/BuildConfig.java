package com.fennoria.bianld;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.fennoria.bianld";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 2040;
  public static final String VERSION_NAME = "2.0.4";
  // Fields from build type: release
  public static final String BASE_API_URL = "https://m.service.example/v1/";
  public static final String BASE_URL = "https://m.service.example/";
}
