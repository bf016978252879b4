package cn.selranix.youshengpad2.ui.autoscan

import android.annotation.SuppressLint
import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * 故障码子项
 */
@SuppressLint("ParcelCreator")
@Parcelize
class UIAutoScanSubItemBean(
    var strCode: String? = null,               // Code
    var strStatus: String? = null,             // Status
    var strDescription: String? = null,        // Description
    var ecuName: String? = null                //系统名称
) : Parcelable
