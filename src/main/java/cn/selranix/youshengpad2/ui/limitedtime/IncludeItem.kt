/*
 * Holds one row's icon, name and description resource IDs plus its support state, which
 * LimitedTimeOfferIncludesAdapter turns into a list row.
 */
package cn.selranix.youshengpad2.ui.limitedtime

import cn.selranix.youshengpad2.ui.FunctionSupportState

data class IncludeItem(
    val iconResId: Int,
    val nameResID: Int,
    val descResID: Int,
    val support: FunctionSupportState
)
