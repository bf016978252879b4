/*
 * Holds one index character with selection and brand flags.
 */
package cn.selranix.youshengpad2.ui.proscan.beans

import androidx.annotation.Keep

@Keep
data class SearchBrandItem(
    var char: Char,
    var isSelected: Boolean = false,
    var isBrand: Boolean = false,
)
