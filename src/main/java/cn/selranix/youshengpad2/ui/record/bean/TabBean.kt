/*
 * Holds one tab's selected and unselected icons, label and selection flag, defaulting to the
 * maintenance tab.
 */
package cn.selranix.youshengpad2.ui.record.bean

import com.blankj.utilcode.util.StringUtils
import com.talmedex.ysbase.R

data class TabBean (
    var icon:Int = R.drawable.ic_tab_maintenance,
    var iconUn:Int = R.drawable.ic_tab_maintenance_un,
    var name:String = StringUtils.getString(com.fenvelio.fenvelio.R.string.maintenance),
    var isSelect:Boolean = false
)
