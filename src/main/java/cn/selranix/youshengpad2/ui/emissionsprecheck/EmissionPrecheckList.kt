/*
 * Groups precheck rows under an index, icon path and title.
 */
package cn.selranix.youshengpad2.ui.emissionsprecheck

data class EmissionPrecheckList(
    val groupIndex: Long, 
    val groupIconPath: String, 
    val groupName: String, 
    val itemList: MutableList<EmissionPrecheckItem>
)
