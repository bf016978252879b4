/*
 * Groups one ECU's name with its info, fault and function-menu lists, all starting empty.
 */
package cn.selranix.youshengpad2.ui

class YSECUStruct {
    var ecuName: String = ""
    var info: List<YSECUInfo> = emptyList()
    var fault: List<YSECUFault> = emptyList()
    var ecuFunctionMenu: List<YSECUFunctionMenu> = emptyList()
}
