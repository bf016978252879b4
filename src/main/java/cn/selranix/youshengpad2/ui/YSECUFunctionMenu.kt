/*
 * Describes one ECU function menu entry by its name, value and icon string.
 */
package cn.selranix.youshengpad2.ui

class YSECUFunctionMenu {
    var name: String = ""
    var value: String = ""
    var icon: String = ""
}
