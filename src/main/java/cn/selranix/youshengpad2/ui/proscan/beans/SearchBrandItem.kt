package cn.selranix.youshengpad2.ui.proscan.beans

import annotations.Keep2

/**
 * As a data class, equality compares char and both flags.
 */
@Keep2
data class SearchBrandItem(
    var char: Char,
    var isSelected: Boolean = false,
    var isBrand: Boolean = false,
)
