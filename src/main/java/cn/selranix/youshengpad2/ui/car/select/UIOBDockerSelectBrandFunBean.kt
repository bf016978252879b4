/*
 * One brand row: id, icon, text and selection flag, bound by the adapter.
 */
package cn.selranix.youshengpad2.ui.car.select

import androidx.annotation.Keep

@Keep
data class UIOBDockerSelectBrandFunBean(
    var id: Long = 0,
    var icon: String = "",
    var text: String = "",
    var isSelected: Boolean = false,
)
