/*
 * One menu group, with its icon, label, id and child items.
 */
package cn.selranix.youshengpad2.ui.secondarymenulist

class UISecondaryMenuListGroupItemBean {
    var icon = ""
    var str = ""
    var groupID: Long = 0
    var itemList: MutableList<UISecondaryMenuListItemBean> = mutableListOf()
}
