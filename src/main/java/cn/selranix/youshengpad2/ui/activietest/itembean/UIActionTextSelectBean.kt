/*
 * Drop-down item bean built with the SELECT type code; the options sit in a Vector and the chosen
 * entry in selectValue and selectIndex.
 */
package cn.selranix.youshengpad2.ui.activietest.itembean

import java.util.Vector

/**
 * 下拉框
 */
class UIActionTextSelectBean : UIActionTestBaseBean(UIActionTestTypeEnum.UIActionTestTypeSELECT.value) {
    var content: String = ""// 标题名称
    var vctSelectItem = Vector<String>() // 选项集合或者step选择
    var strUnit: String = "" // 单位

    var selectValue = ""  // 下拉框选择的值
    /**
     * -1 means nothing has been selected yet.
     */
    var selectIndex = -1 // 选择的index

    init {
        typeEnum = UIActionTestTypeEnum.UIActionTestTypeSELECT
    }
}
