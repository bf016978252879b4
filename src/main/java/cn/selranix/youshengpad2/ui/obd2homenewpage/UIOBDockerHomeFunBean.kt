/*
 * Holds one home function entry's display data: label, remark, icon name and an unsupported flag.
 */
package cn.selranix.youshengpad2.ui.obd2homenewpage

import androidx.annotation.Keep

@Keep
data class UIOBDockerHomeFunBean(
    var id: Long = -1,  //ID
    var str: String = "",  //应该显示的名字
    var remark: String = "",  //应该显示的标注
    var iconName: String = "", //应该使用ICON名字
    var isNotSupport: Boolean = false  //是否不支持功能
)
