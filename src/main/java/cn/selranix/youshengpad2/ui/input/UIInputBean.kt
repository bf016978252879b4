/*
 * Serializable description of one input field. It holds the field's label, current value, optional
 * tip, numeric bounds, hint, type flag and length limit, and every Int field defaults to -1.
 */
package cn.selranix.youshengpad2.ui.input

import cn.selranix.ysandroidsdk.ysui.UIConfig

import java.io.Serializable

class UIInputBean(
    var title: String = UIConfig.STD_TEXT_PLEASE_INPUT,
    var value: String = "",
    var tips: String? = null,
    var strRange: Int = -1,
    var minNum: Int = -1,
    var maxNum: Int = -1,
    var hint: String = "",
    var type: Char = 'N',
    var maxLength: Int = -1
) : Serializable {

    /**
     * The text form lists every field except maxLength.
     */
    override fun toString(): String {
        return "UIInputBean(title='$title', value='$value', tips=$tips, " +
                "strRange=$strRange, minNum=$minNum, maxNum=$maxNum, " +
                "hint='$hint', type=$type)"
    }

}
