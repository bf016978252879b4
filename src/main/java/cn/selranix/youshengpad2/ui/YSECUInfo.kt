/*
 * Holds one name and value pair of ECU information, both empty by default.
 */
package cn.selranix.youshengpad2.ui

class YSECUInfo {
    var name: String = ""
    var value: String = ""
}
