/*
 * Checkable ECU entry with an id, a name and a checked flag.
 */
package cn.selranix.youshengpad2.ui.proscan.beans

import androidx.annotation.Keep

@Keep
data class SelectEcuItem(
    var id : Long = 0,
    var name :String = "",
    var isChecked : Boolean = false
)
