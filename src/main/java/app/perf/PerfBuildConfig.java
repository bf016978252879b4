/*
 * Build constants for a release build with no flavor, all inlined into callers at compile time.
 */
package app.perf;

public final class PerfBuildConfig {
  public static final String BUILD_TYPE = "release";

  public static final boolean DEBUG = false;

  public static final String FIREBASE_PERF_KTX_PACKAGE = "com.google.firebase.perf.ktx";

  public static final String FLAVOR = "unspecified";
}
