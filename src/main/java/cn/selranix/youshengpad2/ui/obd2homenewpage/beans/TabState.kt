/*
 * Groups four Int resource ids; as a data class, two states are equal only when all four match.
 */
package cn.selranix.youshengpad2.ui.obd2homenewpage.beans

data class TabState(
    val titleColorResId: Int,
    val subTitleColorResId: Int,
    val subTitleBackgroundResId: Int,
    val funNameColorResId: Int,
)
