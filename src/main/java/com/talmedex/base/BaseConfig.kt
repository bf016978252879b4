package com.talmedex.base

/**
 * Mutable app-wide build settings with debug defaults that can be reassigned at runtime.
 */
object BaseConfig {

    var FLAVOR = "PadTest"

    var VERSION_NAME = "0.0.1"

    var VERSION_CODE = 999999999

    var DebugLocalLua = true
    var VEHICLENAME = "DEBUG"
}
