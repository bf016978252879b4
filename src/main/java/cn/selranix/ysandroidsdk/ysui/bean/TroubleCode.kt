package cn.selranix.ysandroidsdk.ysui.bean

/**
 * One diagnostic trouble code entry; the four flags mark which extras exist for it.
 */
data class TroubleCode(
    val strEcuName: String,
    val strFaultCode: String,
    val strState: String,
    val strCodeDesp: String,
    val bFreeze: Boolean,//是否有冻结数据0：无冻结数据 1:有冻结数据
    val bGuide: Boolean,//是否有维修指导 0：无  1：有
    val bHelp: Boolean,//是否有内置帮助 0：无  1：有
    val bRepair: Boolean,//是否有维修提示 0：无  1：有
    val guideString:String
)
