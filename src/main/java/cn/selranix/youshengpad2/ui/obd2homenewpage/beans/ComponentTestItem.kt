/*
 * Holds a function type, an icon resource id and a name; isSupport stays mutable and defaults to
 * false.
 */
package cn.selranix.youshengpad2.ui.obd2homenewpage.beans

import cn.selranix.ysandroidsdk.ysui.UIConfig

data class ComponentTestItem(
    val functionType: UIConfig.FunctionType,
    val icon: Int,
    val name: String,
    var isSupport: Boolean = false
)
