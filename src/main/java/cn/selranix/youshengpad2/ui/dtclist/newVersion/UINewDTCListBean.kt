package cn.selranix.youshengpad2.ui.dtclist.newVersion

import android.annotation.SuppressLint
import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@SuppressLint("ParcelCreator")
@Parcelize
class UINewDTCListBean : Parcelable {
    var id = 0
    var strEcuName = ""
    var strFaultCode = ""
    var strState = ""
    var strCodeDesp = ""
    var guideString = ""
    var isTitle = false
    var isFirst = false
    var isLast = false
    var isOnlyOne = false

    /**
     * No file descriptors are written, so this always reports 0.
     */
    override fun describeContents(): Int = 0
}
