/*
 * Copies the icon and OBD2 icon URLs from a fetched CarInfo into the shared YSCarInfoAndroid, then
 * logs the icon URL. A null CarInfo or a null URL leaves that shared field unchanged, so earlier
 * values are kept.
 */
package cn.selranix.youshengpad2.ui.obd2homepage

import cn.selranix.logtool.LogTool
import cn.selranix.youshengpad2.ui.YSCarInfoAndroid
import com.talmedex.ysnetwork.entity.CarInfo

private class UIOBDockerHomePageFragmentInitObserver7 {
    suspend operator fun invoke(carInfo: CarInfo?) {
        val tempIconUrl = carInfo?.iconUrl ?: null
        if (tempIconUrl != null) {
            YSCarInfoAndroid.shared().iconUrl = tempIconUrl
        }
        val tempOBD2IconUrl = carInfo?.obd2IconUrl ?: null
        if (tempOBD2IconUrl != null) {
            YSCarInfoAndroid.shared().obd2IconUrl = tempOBD2IconUrl
        }
        LogTool.writeDebug(
            UIOBDockerHomePageFragment.TAG,
            "iconUrl:${carInfo?.iconUrl}"
        );
    }
}
