/*
 * Holds one labelled row: key, value, id and a selected flag.
 */
package cn.selranix.youshengpad2.ui.car.select

class CarInfoLeftBean {
    var selected : Boolean = false
    var key : String = ""
    var value : String = ""
    var id : Int = 0
}
