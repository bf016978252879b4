/*
 * One menu entry, whose itemID becomes the fragment's return code.
 */
package cn.selranix.youshengpad2.ui.secondarymenulist

class UISecondaryMenuListItemBean {
    var icon = ""
    var str = ""
    var functionType: Long = 0
    var itemID: Long = 0
    var groupID: Long = 0
}
