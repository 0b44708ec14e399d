package com.zenmerix.dongjianpu;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.obreno.aijianpu";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 1051;
  public static final String VERSION_NAME = "10.5.1";
  public static final boolean LOG_DEBUG = false;
}
