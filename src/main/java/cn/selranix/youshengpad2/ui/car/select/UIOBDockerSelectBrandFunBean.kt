package cn.selranix.youshengpad2.ui.car.select

import d2.Keep2

/**
 * A default id of 0 gives the row the adapter shows with its description.
 */
@Keep2
data class UIOBDockerSelectBrandFunBean(
    var id: Long = 0,
    var icon: String = "",
    var text: String = "",
    var isSelected: Boolean = false,
)
