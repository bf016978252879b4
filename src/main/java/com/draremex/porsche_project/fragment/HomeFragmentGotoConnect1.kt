/*
 * Asks the SDK helper to start a Bluetooth connection for the OBD2 vehicle type and returns the
 * helper's Boolean result.
 */
package com.draremex.porsche_project.fragment

import cn.selranix.ysandroidsdk.YSSDKAndroidHelper
import com.talmedex.Constants

internal object HomeFragmentGotoConnect1 : () -> Boolean {
    override fun invoke(): Boolean = YSSDKAndroidHelper.getInstance()
        .bluetoothConnect(Constants.YSVehicleType.T_OBD2)
}
