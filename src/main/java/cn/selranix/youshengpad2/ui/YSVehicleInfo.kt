/*
 * Holds one vehicle information entry as a name and value pair.
 */
package cn.selranix.youshengpad2.ui

class YSVehicleInfo {

    var name: String = ""
    var value: String = ""

}
