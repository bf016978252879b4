/*
 * Builds a DTC report from the shared car info and the delegate's scan results, shows it until the
 * user backs out, then returns to the function engine. Report fields are set before Init and codes
 * are added after it.
 */
package cn.selranix.youshengpad2.ui.autoscan

import cn.selranix.youshengpad2.ui.UIMainFragment
import cn.selranix.youshengpad2.ui.YSCarInfoAndroid
import cn.selranix.youshengpad2.ui.dtclist.newVersion.UIDTCReportDelegate
import cn.selranix.ysandroidsdk.ysui.UIConfig
import com.talmedex.utils.JsonUtils
import java.util.Vector

internal class DtcReportLauncher(private val fragment: UIAutoScanFragment) : () -> Unit {
    override fun invoke() {
        val report = UIDTCReportDelegate().apply {
            vin = YSCarInfoAndroid.shared().carInfoStruct.m_strVin
            brand = YSCarInfoAndroid.shared().carInfoStruct.m_strBrand
            model = YSCarInfoAndroid.shared().carInfoStruct.m_strModel
            engine = YSCarInfoAndroid.shared().carInfoStruct.m_strEngine
            year = YSCarInfoAndroid.shared().carInfoStruct.m_strYear
            fragment.mDelegate?.let { d -> bLongStatusText = d.bLongStatusText }
            Init(
                UIConfig.STD_TEXT_BTN_DTC_REPORT,
                UIConfig.DTC_ECU_NAME or UIConfig.DTC_CODE_DESP or UIConfig.DTC_CODE_NUM or UIConfig.DTC_CODE_STATUS
            )
            fragment.mDelegate?.let { d ->
                d.data?.forEach { bean ->
                    if (bean.subList.size > 0) {
                        val scan = UIAutoScanItemBean().apply {
                            name = bean.name ?: ""
                            subList = Vector(bean.subList.mapIndexed { _, faults -> faults })
                        }
                        AddCode(JsonUtils.toJson(scan))
                    }
                }
            }
            // Show(false) is called again after any result other than ID_BACK, so this blocks
            // until the user goes back.
            while (Show(false) != UIConfig.ID_BACK) { /* keep showing until back */ }
            // Runs only after the report is closed, handing the delegate back to the main fragment
            // if it is still referenced.
            fragment.mDelegate?.let { d ->
                (UIMainFragment.funcEngineJNIMainFragmentWeakReference.get() as? UIMainFragment)
                    ?.loadRootFragmentFuncEngine(d, fragment.selfIsNative)
            }
        }
    }
}
