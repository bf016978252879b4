/*
 * Holds one character with selection and brand flags; `@Keep` protects it from code shrinking.
 */
package cn.selranix.youshengpad2.ui.car.select

import androidx.annotation.Keep

@Keep
data class UIOBDockerSearchBrandFunBean(var char: Char, var isSelected: Boolean = false, var isBrand: Boolean = false
)
