package cn.selranix.youshengpad2.ui.proscan.beans

import cn.selranix.youshengpad2.ui.dtclist.TroubleCodeType

/**
 * 故障码信息实体类
 */
data class FaultsItemBean(
    var strEcuName: String? = null,//ecu名称
    var strFaultCode: String? = null,//故障码
    var strState: String? = null,//状态
    var strCodeDesp: String? = null,//故障码描述
    var bFreeze: Boolean = false,//是否支持冻结帧
    var bGuide: Boolean = false,//是否支持Guide
    var bHelp: Boolean = false,//是否支持Help
    var bRepair: Boolean = false,
    var guideString:String? = null,
    var troubleCodeType :TroubleCodeType = TroubleCodeType.TroubleCodeType_NotDefine
)
