/*
 * Holds one data-stream row for the adapter. valueIsInRange is computed again by checkRange from
 * strValue and rangeValue each time it is read.
 */
package cn.selranix.youshengpad2.ui.obd2datastream

import cn.selranix.youshengpad2.common.ext.checkRange

data class UIOBD2DataStreamItemBean(
    var id: Int = -999,
    var strPid: String = "",
    var strDescription: String = "",
    var strValue: String = "",
    var strUnit: String = "",
    var rangeValue: String = "",
    var isNormal: Boolean = true,
    var isSelect: Boolean = false,
) {
    //数据流是否正常
    val valueIsInRange get() = strValue.checkRange(rangeValue)


}
