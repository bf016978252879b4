/*
 * Holds one vehicle entry's id, name, icon and enabled flag.
 */
package cn.selranix.youshengpad2.ui.home

import androidx.annotation.Keep

@Keep
data class UIHomeVehicleBean(var id: Long = -1, var name: String = "", var iconRes: Int = -1, var iconName: String = "", var enable: Boolean = false) {
}
