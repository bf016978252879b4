/*
 * Input-box item bean built with the INPUT type code; inputValue holds the entered text and
 * maxLength its limit.
 */
package cn.selranix.youshengpad2.ui.activietest.itembean

/**
 *  输入框
 */
class UIActionTextInputBean  : UIActionTestBaseBean(UIActionTestTypeEnum.UIActionTestTypeINPUT.value) {
    var maxLength: Int = 0 // input的长度限制
    var content: String = ""// 标题名称
    var strUnit: String = "" // 单位
    var chFlag: Char = 'N' // 'C' = confirm

    var inputValue: String = ""  // 输入框输入的值

    init {
        typeEnum = UIActionTestTypeEnum.UIActionTestTypeINPUT
    }
}
