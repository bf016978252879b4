/*
 * Describes one ECU fault: its code, description, state, help text and freeze entries.
 */
package cn.selranix.youshengpad2.ui

class YSECUFault {
    var faultcode: String = ""
    var faultdesc: String = ""
    var faultstate: String = ""
    var help: String = ""
    var freeze: List<YSECUFaultFreeze> = listOf()
}
