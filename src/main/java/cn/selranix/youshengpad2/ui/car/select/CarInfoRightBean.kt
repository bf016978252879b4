/*
 * Holds one selectable option: id, text, selection state and search key.
 */
package cn.selranix.youshengpad2.ui.car.select

data class CarInfoRightBean(
        var id : Int = 0,
        var value : String = "",
        var selected : Boolean = false,
        var searchKey : String = "",
)
