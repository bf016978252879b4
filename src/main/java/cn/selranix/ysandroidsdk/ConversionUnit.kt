/*
 * Holds a unit name and its value as two mutable strings, both empty by default.
 */
package cn.selranix.ysandroidsdk

class ConversionUnit {
    var strUnitName: String = ""
    var strValue: String = ""
}
