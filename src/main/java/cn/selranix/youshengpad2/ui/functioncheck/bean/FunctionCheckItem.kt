/*
 * One list row: a name and a CheckItemType, with optional support and content values that default
 * to null.
 */
package cn.selranix.youshengpad2.ui.functioncheck.bean

import cn.selranix.ysandroidsdk.ysui.AdapterSupport

data class FunctionCheckItem(
    val name: String,
    val type: CheckItemType,
    val support: AdapterSupport? = null,
    val content: String? = null,
)
