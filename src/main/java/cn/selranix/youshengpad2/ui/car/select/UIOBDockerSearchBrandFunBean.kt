package cn.selranix.youshengpad2.ui.car.select

import annotations.Keep2

/**
 * Both flags start false; char holds the single character shown.
 */
@Keep2
data class UIOBDockerSearchBrandFunBean(var char: Char, var isSelected: Boolean = false, var isBrand: Boolean = false
)
