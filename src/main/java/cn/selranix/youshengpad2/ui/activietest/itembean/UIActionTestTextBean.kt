/*
 * Static-text item bean built with the TEXT type code, holding a label, value, unit and value
 * color, plus a flag for taking a whole row.
 */
package cn.selranix.youshengpad2.ui.activietest.itembean

import cn.selranix.ysandroidsdk.ysui.UIConfig

/**
 *  静态文字
 */
class UIActionTestTextBean : UIActionTestBaseBean(UIActionTestTypeEnum.UIActionTestTypeTEXT.value) {

    var isSingleItem: Boolean = false        // true 表示数据占满了一行，单独显示.   eg ：转速

    var valueStyle : Long =  0   // [0, 8) 表示value 的十六进制字符的index. 1 表示第二个字节的两个字符
    var name: String = "" // 标题名称
    var value: String = "" // 值
    var valueColor = UIConfig.ACTIVETEST_WHITE
    var strUnit:String = "" // 单位

    init {
        // Matches the code given to the base constructor, so itemType and typeEnum agree.
        typeEnum = UIActionTestTypeEnum.UIActionTestTypeTEXT
    }
}
