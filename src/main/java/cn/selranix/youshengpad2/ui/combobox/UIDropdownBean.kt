/*
 * Holds one dropdown field: id starts at -1, value starts empty, and values keeps its options in a
 * Vector.
 */
package cn.selranix.youshengpad2.ui.combobox

import cn.selranix.ysandroidsdk.ysui.UIConfig
import java.util.Vector

class UIDropdownBean{
    // 控件id
    var id: Long = -1

    // 标题
    var title: String = UIConfig.STD_TEXT_PLEASE_INPUT

    // 值
    var value: String = ""

    // 可选项
    var values = Vector<String>()

    // 说明
    var tips: String = ""

    // 可选项描述
    var strDes: String = ""
}
