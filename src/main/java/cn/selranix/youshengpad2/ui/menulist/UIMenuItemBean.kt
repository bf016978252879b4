/*
 * Parcelable data holder for one menu entry; its fields are set one by one after construction,
 * starting from the defaults declared here.
 */
package cn.selranix.youshengpad2.ui.menulist

import android.annotation.SuppressLint
import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

@SuppressLint("ParcelCreator")
@Parcelize
class UIMenuItemBean : Parcelable {

    var bChecked = false

    var clicked = false

    var isPro: Boolean? = null

    var id: Int = 0xfffffc19.toInt()

    var name: String = ""

    var iconName = ""

    var desc: String = ""

    var enable: Boolean = true

    var faultCount: Int = -1
}
