/*
 * Event keys as top-level const vals, which the compiler inlines at each use, so code compiled
 * against an old value keeps that value until it is rebuilt. Each value is the snake_case form of
 * its constant name without the leading k, and keys are grouped by their shared first word.
 */
package cn.selranix.youshengpad2.common.event

/**
 * The user_ keys: first open, then the start, success and failure of a login.
 */
const val kUserFirstOpen = "user_first_open"

const val kUserLoginStart = "user_login_start"

const val kUserLoginSuccess = "user_login_success"

const val kUserLoginFail ="user_login_fail"

/**
 * The unconnect_ keys, plus the try and fail pair for a connection attempt.
 */
const val kUnconnectSupported = "unconnect_supported"

const val kUnconnectPrice = "unconnect_price"

const val kUnconnectFeatures = "unconnect_features"

const val kUnconnectTools = "unconnect_tools"

const val kUnconnectDemo = "unconnect_demo"

const val kUnconnectConnectTry = "unconnect_connect_try"

const val kUnconnectConnectFail = "unconnect_connect_fail"

const val kOpenDemo = "open_demo"

/**
 * The connect_ keys, from homepage through adaptercheck to complete.
 */
const val kConnectHomepage = "connect_homepage"

const val kConnectStandard = "connect_standard"

const val kConnectAdvanced = "connect_advanced"

const val kConnectAdaptercheck = "connect_adaptercheck"

const val kConnectComplete = "connect_complete"

/**
 * Six keys per group, repeated for obd2 and upgrade below in the same order: normal, normal
 * activity, now activity, home normal, home activity, func.
 */
const val kPayMechanicNormal = "pay_mechanic_normal"
const val kPayMechanicNormalActivity = "pay_mechanic_normal_activity"
const val kPayMechanicNowActivity = "pay_mechanic_now_activity"
const val kPayMechanicHomeNormal = "pay_mechanic_home_normal"
const val kPayMechanicHomeActivity = "pay_mechanic_home_activity"
const val kPayMechanicFunc = "pay_mechanic_func"

const val kPayObd2Normal = "pay_obd2_normal"
const val kPayObd2NormalActivity = "pay_obd2_normal_activity"
const val kPayObd2NowActivity = "pay_obd2_now_activity"
const val kPayObd2HomeNormal = "pay_obd2_home_normal"
const val kPayObd2HomeActivity = "pay_obd2_home_activity"
const val kPayObd2Func = "pay_obd2_func"

const val kUpgradeNomal = "upgrade_nomal"
const val kUpgradeNormalActivity = "upgrade_normal_activity"
const val kUpgradeNowActivity = "upgrade_now_activity"
const val kUpgradeHomeNormal = "upgrade_home_normal"
const val kUpgradeHomeActivity = "upgrade_home_activity"
const val kUpgradeFunc = "upgrade_func"

/**
 * The nopay_ keys: start and done pairs for two db steps, then scan, livedata, freeze and mods
 * screens.
 */
const val kNopaySfDbStart = "nopay_sf_db_start"
const val kNopaySfDbDone = "nopay_sf_db_done"
const val kNopayDiagDbStart = "nopay_diag_db_start"
const val kNopayDiagDbDone = "nopay_diag_db_done"
const val kNopayDiagScan ="nopay_diag_scan"
const val kNopayObd2Scan = "nopay_obd2_scan"
const val kNopayObd2Livedata = "nopay_obd2_livedata"
const val kNopayObd2Freeze = "nopay_obd2_freeze"
const val kNopayModsList = "nopay_mods_list"
const val kNopayModsDetail = "nopay_mods_detail"

/**
 * The network_ keys: one for access info, one for failing to reach the server.
 */
const val kNetworkAccessInfo = "network_access_info"
const val kNetworkCannotAccessServer = "network_cannot_access_server"
