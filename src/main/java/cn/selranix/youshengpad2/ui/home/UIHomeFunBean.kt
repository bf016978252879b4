/*
 * Holds one home function entry: id, label, icon reference and enabled flag.
 */
package cn.selranix.youshengpad2.ui.home

import androidx.annotation.Keep

@Keep
data class UIHomeFunBean(var id: Long = -1, var name: String = "",
var iconName: String = "", var iconRes:Int = -1, var enable: Boolean = false
) {


}
