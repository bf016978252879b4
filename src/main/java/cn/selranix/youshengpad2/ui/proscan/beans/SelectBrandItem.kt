/*
 * Selectable brand entry with an id, display text and selection flag.
 */
package cn.selranix.youshengpad2.ui.proscan.beans

import androidx.annotation.Keep

@Keep
data class SelectBrandItem(
    val id : Long = 0,
    var text : String = "",
    var isSelected : Boolean= false
)
