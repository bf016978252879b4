/*
 * Holds a function type, an icon resource id and a name; isSupport can change after construction
 * and defaults to false.
 */
package cn.selranix.youshengpad2.ui.obd2homenewpage.beans

import cn.selranix.ysandroidsdk.ysui.UIConfig

data class MaintenanceItem(
    val functionType: UIConfig.FunctionType,
    val iconRes: Int,
    val name: String,
    var isSupport: Boolean = false
)
