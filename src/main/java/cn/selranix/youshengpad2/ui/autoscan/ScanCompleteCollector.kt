package cn.selranix.youshengpad2.ui.autoscan

import android.Manifest
import cn.selranix.youshengpad2.scanreport.EnhancedAutoScanReportBean
import cn.selranix.youshengpad2.scanreport.EnhancedAutoScanReportManager
import cn.selranix.youshengpad2.scanreport.EnhancedEcuInfoBean
import cn.selranix.youshengpad2.ui.UIMainFragment
import cn.selranix.youshengpad2.ui.YSCarInfoAndroid
import cn.selranix.ysandroidsdk.ysui.bean.TroubleCode
import com.base.jetpackmvvm.ext.util.toJson
import com.base.jetpackmvvm.ext.view.gone
import com.base.jetpackmvvm.ext.view.visible
import com.blankj.utilcode.util.ThreadUtils
import com.blankj.utilcode.util.Utils
import com.draremex.porsche_project.ui.dialog.NotificationPermissionsDialog
import com.hjq.permissions.XXPermissions
import com.talmedex.ysdatareport.YSDataReport
import com.talmedex.ysstorage.DSUtils
import kotlinx.coroutines.flow.FlowCollector

/**
 * Runs the end-of-scan sequence when a true value arrives. First the fragment's report parameter
 * is cleared. Outside demo mode, error codes are gathered per ECU from the adapter items, sent as
 * analytics events and stored as a report. A main-thread task posted with a 500 ms delay then
 * stops the animations and settles the list. The review prompt and a notification permission
 * prompt follow. The permission prompt appears at most once, because a stored flag is cleared
 * after it is shown.
 */
internal class ScanCompleteCollector(
    private val fragment: UIEnhancedAutoScanFragment,
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        // Only a true value starts the end-of-scan work; false emissions do nothing.
        if (value) {
            fragment.setReportDataParam(null)
            // Demo runs skip analytics and report storage, but the delayed UI update, review
            // prompt and permission prompt below still run.
            if (UIMainFragment.isDemo.not()) {
                val listData = mutableMapOf<String, MutableList<String>>()
                var indexCount = 0
                // Only items with a name and at least one sub entry go into the map. Null or empty
                // codes are dropped, so for an item with codes "P0101", null and "P0300" the list
                // holds two codes and dtc_count grows by 2.
                fragment.mScanAdapter.items.forEach { bean ->
                    if (bean.name != null && bean.subList.isNotEmpty()) {
                        val tempList = mutableListOf<String>()
                        bean.subList.forEach { data ->
                            if (!data.strCode.isNullOrEmpty()) {
                                tempList.add(data.strCode!!)
                            }
                        }

                        indexCount += tempList.size
                        listData[bean.name!!] = tempList
                    }
                }
                val diagList = listData.toJson()
                val carInfo =
                    YSCarInfoAndroid.shared().carInfoStruct.toJson()

                // ecu_count is the size of the whole adapter list, so items skipped above still
                // count. dtc is the JSON of the name-to-codes map.
                val reportParam = mutableMapOf(
                    "brand" to YSCarInfoAndroid.shared().carInfoStruct.m_strBrand,
                    "ecu_count" to fragment.mScanAdapter.items.size,
                    "dtc_count" to indexCount,
                    "dtc" to diagList,
                    "carinfo" to carInfo
                )
                YSDataReport.shared.logEvent("nopay_diag_scan")
                YSDataReport.shared.debugLogEvent("enhanced_scan", reportParam)
                YSDataReport.shared.debugLogEvent("enhanced_scan_state", reportParam)

                // Unlike the analytics map, the stored report includes every adapter item and
                // every sub entry, with null strings replaced by "" so TroubleCode and
                // EnhancedEcuInfoBean get non-null text.
                val data = mutableListOf<EnhancedEcuInfoBean>()
                for (bean in fragment.mScanAdapter.items) {
                    val dtcList = mutableListOf<TroubleCode>()
                    for (sub in bean.subList) {
                        val code = TroubleCode(
                            sub.ecuName ?: "",
                            sub.strCode ?: "",
                            sub.strStatus ?: "",
                            sub.strDescription ?: "",
                            sub.bFreeze,
                            sub.bGuide,
                            sub.bHelp,
                            sub.bRepair,
                            sub.guideString ?: ""
                        )
                        dtcList.add(code)
                    }
                    val ecuInfo = EnhancedEcuInfoBean(bean.name ?: "", dtcList)
                    data.add(ecuInfo)
                }
                // The report combines the shared car and adapter info with the start timestamp
                // from UIMainFragment.
                val reportBean =
                    EnhancedAutoScanReportBean(
                        "",
                        YSCarInfoAndroid.shared().carInfoStruct,
                        YSCarInfoAndroid.shared().adapterInfoStruct,
                        data,
                        UIMainFragment.uimainStartTimestamp
                    )
                EnhancedAutoScanReportManager.shared.addReport(reportBean)
            }
            // The 500 ms delay runs on the main handler, after the report work above has finished
            // synchronously.
            ThreadUtils.getMainHandler().postDelayed({
                fragment.mScanAnim.progress = 1F
                fragment.mScanAnim.pauseAnimation()
                fragment.mRedCircleAnim.pauseAnimation()
                fragment.mBlueCircleAnim.pauseAnimation()
                fragment.mViewBinding.enhancedbarScanning.gone()
                for (bean in fragment.mScanAdapter.items) {
                    // Every item gets lottieStatus 3 at the end, replacing the 1 set when items
                    // arrived.
                    bean.lottieStatus = 3
                }

                fragment.splitAndReverse()
                // The no-ECU text is shown when there is no delegate or when the local DTC list
                // size is 0.
                if (fragment.mDelegate == null || fragment.mDelegate
                        ?.getAllLocalDtcListSize() == 0
                ) {
                    fragment.noECUTextview.visible()
                }
                // The adapter is refreshed with the delegate's current scanning and clear-code
                // flags; both are null when there is no delegate.
                fragment.mScanAdapter.setStatus(
                    fragment.mDelegate?.isScanning,
                    fragment.mDelegate?.isClearCodeFlag
                )
            }, 500)

            // The review prompt is shown only while the fragment is attached to an activity.
            fragment.activity?.let { fragment.showReviewInfo(it) }

            // The flag defaults to true. It becomes false only after the dialog has been shown, so
            // if the permission is already granted the check runs again on the next completed
            // scan.
            if (DSUtils.getBoolean("enhanced_notification", true)) {
                val isGranted =
                    XXPermissions.isGranted(
                        Utils.getApp(),
                        Manifest.permission.POST_NOTIFICATIONS
                    )
                if (!isGranted) {
                    NotificationPermissionsDialog()
                        .show(fragment.childFragmentManager)
                    DSUtils.putBoolean("enhanced_notification", false)
                }
            }
        }
    }
}
