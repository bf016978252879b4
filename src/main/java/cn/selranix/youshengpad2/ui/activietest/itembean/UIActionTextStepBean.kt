/*
 * Stepper item bean built with the STEP type code, pairing a label and unit with an add/subtract
 * control object and the typed value.
 */
package cn.selranix.youshengpad2.ui.activietest.itembean

import cn.selranix.youshengpad2.ui.weight.addsubbutton.UIAddSubInterface

class UIActionTextStepBean : UIActionTestBaseBean(UIActionTestTypeEnum.UIActionTestTypeSTEP.value) {
    var content: String = ""// 标题名称
    var strUnit: String = "" // 单位
    var chFlag: Char = 'N' // 'C' = confirm
    /**
     * Must be assigned before toString runs, since interpolating an unset lateinit throws.
     */
    lateinit var addSubBean: UIAddSubInterface

    var inputValue: String = ""  // 输入框输入的值

    init {
        typeEnum = UIActionTestTypeEnum.UIActionTestTypeSTEP
    }

    override fun toString(): String {
        return "UIActionTextStepBean(content='$content', strUnit='$strUnit', chFlag=$chFlag, addSubBean=$addSubBean, inputValue='$inputValue')"
    }

}
