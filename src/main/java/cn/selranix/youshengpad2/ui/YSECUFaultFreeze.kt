/*
 * Holds one name and value pair from a fault's freeze data.
 */
package cn.selranix.youshengpad2.ui

class YSECUFaultFreeze {
    var name: String = ""
    var value: String = ""
}
