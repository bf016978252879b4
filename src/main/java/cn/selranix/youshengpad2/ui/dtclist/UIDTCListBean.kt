/*
 * Holds one trouble code row. AddCode in the delegate fills it from JSON and then overwrites id
 * with the list index, and the adapters read its texts and flags.
 */
package cn.selranix.youshengpad2.ui.dtclist

class UIDTCListBean {

    var id : Int = 0

    var strEcuName : String = ""

    var strFaultCode : String = ""

    var strState : String = ""

    var strCodeDesp : String = ""

    var bFreeze : Boolean = false //是否支持冻结帧 默认不支持

    var bGuide : Boolean = false //是否支持引导 默认不支持

    var bHelp : Boolean = false //是否支持帮助 默认不支持
    
    var bRepair : Boolean = false //是否支持维修 默认不支持

    var guideString : String = ""

    var troubleCodeType : TroubleCodeType = TroubleCodeType.TroubleCodeType_NotDefine //故障码类型

}
