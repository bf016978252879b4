/*
 * Holds an icon id, name, description and function type; isSupport has no default, so every caller
 * must pass it.
 */
package cn.selranix.youshengpad2.ui.obd2homenewpage.beans

import cn.selranix.ysandroidsdk.ysui.UIConfig

data class ModifyItem(
    val iconRes: Int,
    val name: String,
    val desc: String,
    val type: UIConfig.FunctionType,
    var isSupport: Boolean,
)
