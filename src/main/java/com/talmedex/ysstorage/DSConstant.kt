/*
 * Declares string key constants, each equal to its own name.
 */
package com.talmedex.ysstorage

/**
 * As compile-time constants, editing a value changes the key written and read, so anything stored
 * under the old string stops being found.
 */
object DSConstant {

    const val USER_INFO_CODE = "USER_INFO_CODE"

    //登录对象存储key
    const val LOGIN_BEAN_CODE = "LOGIN_BEAN_CODE"

    const val CURRENT_BRAND_CODE = "CURRENT_BRAND_CODE"

    const val CURRENT_FUN_MODEL_CODE = "CURRENT_FUN_MODEL_CODE"

    const val CAR_INFO_STRUCT = "CAR_INFO_STRUCT"
    const val LAST_LOGIN_EMAIL = "LAST_LOGIN_EMAIL"
    const val NOW_UPDATE_REPORT_KEY = "NOW_UPDATE_REPORT_KEY"
    const val LAST_UPDATE_REPORT_KEY = "LAST_UPDATE_REPORT_KEY"
    const val KEY_LUA_VERSION = "KEY_LUA_VERSION"

}
