/*
 * Emissions-check page contract. AddGroupTitle creates a group and returns a long. Items are added
 * to a group by index with an integer support code. SetItem, ClearGroupItem and ClearAllItem
 * address entries by group and item index.
 */
package cn.selranix.ysandroidsdk.ysui

abstract class UIEmissionsCheckInterface // 构造器
    : UIBaseInterface() {
    abstract fun AddGroupTitle(iconName: String,strName: String): Long // 增加分组
    abstract fun SetTopTips(strName: String)
    abstract fun AddItem(groupIndex: Int,strName: String,support: Int): Long // 增加单个项目
    abstract fun SetItem(groupIndex: Int, itemIndex: Int, strName: String,support: Int) // 设置单个项目
    abstract fun ClearGroupItem(groupIndex: Int) // 清空某个分组
    abstract fun ClearAllItem() // 清空所有分组
    abstract fun Init(title: String)
    abstract fun Show(): Long



}
