/*
 * Holds one precheck row: a display name and its support state.
 */
package cn.selranix.youshengpad2.ui.emissionsprecheck

import cn.selranix.ysandroidsdk.ysui.EmissionsPrecheckSupport

data class EmissionPrecheckItem(var name: String, var support: EmissionsPrecheckSupport)
