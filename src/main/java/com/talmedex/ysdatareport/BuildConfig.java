package com.talmedex.ysdatareport;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.talmedex.ysdatareport";
  public static final String BUILD_TYPE = "release";
}
