package com.draremex.porsche_project;

public final class BuildConfig {

    // Build type flags
    public static final boolean DEBUG = false;
    public static final String BUILD_TYPE = "release";

    // Application identifiers
    public static final String APPLICATION_ID = "com.fenvelio.fenvelio";

    // Product flavor information
    public static final String FLAVOR_VARIANT = "normal";
    public static final String FLAVOR_PRODUCT = "fenvelio";
    public static final String FLAVOR_COMBINED = "fenvelioNormal";

    // Version information
    public static final int VERSION_CODE = 699;
    public static final String VERSION_NAME = "3.2.1";

    public static final boolean PRIMARY_FEATURE_ENABLED = false;
    public static final int BASE_OFFSET = 0;
    public static final String BUILD_TIME = "09-06 11:26";
    public static final boolean SECONDARY_FEATURE_ENABLED = false;
    public static final boolean TERTIARY_FEATURE_ENABLED = false;
    public static final boolean EXTRA_FEATURE_ENABLED = false;

}
