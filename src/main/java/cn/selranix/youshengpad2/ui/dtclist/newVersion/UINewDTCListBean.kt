/*
 * Carries one fault-list row: ECU name, code, state, description and guide text, plus flags for
 * title rows and first, last or only positions. @Parcelize generates its Parcelable code.
 */
package cn.selranix.youshengpad2.ui.dtclist.newVersion

import android.annotation.SuppressLint
import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@SuppressLint("ParcelCreator")
@Parcelize
class UINewDTCListBean(
    var id: Int = 0,
    var strEcuName: String = "",
    var strFaultCode: String = "",
    var strState: String = "",
    var strCodeDesp: String = "",
    var guideString: String = "",
    var isTitle: Boolean = false,
    var isFirst: Boolean = false,
    var isLast: Boolean = false,
    var isOnlyOne: Boolean = false
) : Parcelable {
    /**
     * Returning 0 declares that the parceled data holds no file descriptors.
     */
    override fun describeContents(): Int = 0
}
