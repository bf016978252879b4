/*
 * Holds one component test's type, title, image, description and precaution resource ids.
 */
package cn.selranix.youshengpad2.ui.componenttest

import cn.selranix.ysandroidsdk.ysui.UIConfig

data class ComponentTestItem(
    val type: UIConfig.FunctionType,
    val title: Int,
    val imgRes: Int, val content: Int,
    val precautions: ArrayList<Int>
)
