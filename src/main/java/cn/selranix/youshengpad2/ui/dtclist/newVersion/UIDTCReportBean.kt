/*
 * Parcelable model for one ECU's report. JSON from the native side is parsed into it, and each
 * instance becomes one row in UIDTCReportAdapter.
 */
package cn.selranix.youshengpad2.ui.dtclist.newVersion

import android.annotation.SuppressLint
import android.os.Parcelable

import cn.selranix.youshengpad2.ui.autoscan.UIAutoScanSubItemBean

import kotlinx.android.parcel.Parcelize

@SuppressLint("ParcelCreator")
@Parcelize
class UIDTCReportBean : Parcelable {
    var strEcuName: String = ""//模块名称

    /**
     * Stays null when the JSON has no code list. Readers fall back to an empty list or a count of
     * 0.
     */
    var dtcList: MutableList<UIAutoScanSubItemBean>? = null

    override fun describeContents(): Int = 0
}
