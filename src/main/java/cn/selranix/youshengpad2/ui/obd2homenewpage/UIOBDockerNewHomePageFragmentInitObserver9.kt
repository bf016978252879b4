/*
 * Copies any non-null icon URLs from a CarInfo into the shared YSCarInfoAndroid instance, leaving
 * stored values unchanged when a field is null, then logs the icon URL.
 */
package cn.selranix.youshengpad2.ui.obd2homenewpage

import cn.selranix.logtool.LogTool
import cn.selranix.youshengpad2.ui.YSCarInfoAndroid
import com.talmedex.ysnetwork.entity.CarInfo

internal suspend fun UIOBDockerNewHomePageFragment.initObserver9(info: CarInfo?) {
    if (info?.iconUrl != null) {
        YSCarInfoAndroid.shared().iconUrl = info?.iconUrl
    }
    if (info?.obd2IconUrl != null) {
        YSCarInfoAndroid.shared().obd2IconUrl = info?.obd2IconUrl ?: ""
    }
    LogTool.writeDebug(UIOBDockerNewHomePageFragment.TAG, "iconUrl:${info?.iconUrl}")
}
