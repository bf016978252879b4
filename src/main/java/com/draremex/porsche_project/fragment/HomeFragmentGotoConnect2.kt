/*
 * Makes the same call as the first connect function: an OBD2 Bluetooth connect through the SDK
 * helper, returning its Boolean result.
 */
package com.draremex.porsche_project.fragment

import cn.selranix.ysandroidsdk.YSSDKAndroidHelper
import com.talmedex.Constants

internal object HomeFragmentGotoConnect2 : () -> Boolean {
    override fun invoke(): Boolean = YSSDKAndroidHelper.getInstance()
        .bluetoothConnect(Constants.YSVehicleType.T_OBD2)
}
