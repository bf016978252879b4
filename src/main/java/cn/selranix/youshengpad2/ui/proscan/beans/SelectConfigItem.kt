/*
 * Selectable configuration entry with an id, name, description text and selection flag.
 */
package cn.selranix.youshengpad2.ui.proscan.beans

import androidx.annotation.Keep

@Keep
data class SelectConfigItem(
    val id : Long = 0,
    var name : String = "",
    var desc : String = "",
    var isSelected : Boolean = false
)
