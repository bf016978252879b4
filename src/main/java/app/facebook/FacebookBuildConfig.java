/*
 * Build constants for a non-debug release build, inlined into callers at compile time.
 */
package app.facebook;

public final class FacebookBuildConfig {
  public static final String BUILD_TYPE = "release";

  public static final boolean DEBUG = false;

  public static final String FACEBOOK_CORE_PACKAGE = "com.facebook.core";
}
