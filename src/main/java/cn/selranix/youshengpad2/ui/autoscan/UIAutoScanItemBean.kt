/*
 * Holds the state of one row in the auto-scan list: a system's name, its scan status and texts,
 * the busy flags, its child fault items and its group-title data. UIAutoScanNewAdapter reads the
 * name, status, statusText, the four busy flags and the size of subList when it binds a row. A row
 * can start empty and be filled through its mutable properties, or be built through the secondary
 * constructor. equals and hashCode use the same subset of fields.
 */
package cn.selranix.youshengpad2.ui.autoscan

import cn.selranix.youshengpad2.ui.button.UIButtonBean
import cn.selranix.ysandroidsdk.ysui.UIConfig
import java.util.Vector

/**
 *核心： 自动扫描列表项数据模型
 */
class UIAutoScanItemBean() {
    var uiId: Int = 0                      // ui 标识
    var name: String? = "" // ECU 系统名称
    var errorCount: Int = 0              // 系统具有多个故障码数量
    var status: Int = 0                  // 系统扫描状态
    var lottieStatus: Int = 0                  // 帧动画状态
    var isScanning: Boolean = false                  // 扫描状态
    var mActionLiveFlipFlag: Boolean = false// 带动作状态
    var isPausing: Boolean = false                    // 暂停状态
    var isClearCodeFlag: Boolean = false               // 消码状态
    var statusText: String = ""           // 系统文本状态
    /**
     * Starts as UIConfig.STD_TEXT_ENTER_SYSTEM, not as an empty string, and counts toward
     * equality.
     */
    var ecuStatusText: String =
        UIConfig.STD_TEXT_ENTER_SYSTEM     // 系统连接状态
    var customButton: MutableList<UIButtonBean> = ArrayList() // 自定义按钮
    /**
     * The adapter shows the size of this list as the fault badge, not errorCount. Vector equality
     * compares the elements in order.
     */
    var subList: Vector<UIEnhancedFaultsItemBean> =
        Vector()    // 故障子项
    var show: Boolean = false                    // 是否显示
    var hasExpand: Boolean = false               // 是否展开
    var color: Int = 0                   // 系统文本颜色
    var bChecked: Boolean = false                 // 勾选状态
    var groupTitleName: String = ""              // 标题的文本名称
    /**
     * Defaults to -1 when no group type is set.
     */
    var groupType: Int = -1                        // 标题的类型

    /**
     * 列表项标识
     */
    var id: Long = 0L
    var hasGroupTitle: Boolean = false
    var code: String? = null                     // 故障码 / 系统代码
    var dscr: String? = null                     // 描述
    var fault: String? = null                    // 故障文本
    var infoType: Int = 0                        // 行类型 UIConfig.INFO_*
    var bProgress: Boolean = false               // 待读取
    var dtcList: MutableList<UIAutoScanSubItemBean> = ArrayList() // 故障码列表
    var statusArray: Array<String>? = null       // 故障码状态

    /**
     * Sets only these five fields, and every other field keeps its default, such as id 0. equals
     * compares none of the five, so two rows that differ only in these values are equal.
     */
    constructor(code: String?, dscr: String?, name: String? = "", fault: String? = null, status: Array<String>? = null) : this() {
        this.code = code
        this.dscr = dscr
        this.name = name
        this.fault = fault
        this.statusArray = status
    }

    /**
     * 这个方法需要重写
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Needs the exact same runtime class, so a subclass instance never equals this type.
        if (javaClass != other?.javaClass) return false
        other as UIAutoScanItemBean

        // hasGroupTitle, code, dscr, fault, infoType, bProgress, dtcList and statusArray are not
        // checked.
        if (id != other.id) return false
        if (uiId != other.uiId) return false
        if (name != other.name) return false
        if (errorCount != other.errorCount) return false
        if (status != other.status) return false
        if (lottieStatus != other.lottieStatus) return false
        if (isScanning != other.isScanning) return false
        if (mActionLiveFlipFlag != other.mActionLiveFlipFlag) return false
        if (isPausing != other.isPausing) return false
        if (isClearCodeFlag != other.isClearCodeFlag) return false
        if (statusText != other.statusText) return false
        if (ecuStatusText != other.ecuStatusText) return false
        if (customButton != other.customButton) return false
        if (subList != other.subList) return false
        if (show != other.show) return false
        if (hasExpand != other.hasExpand) return false
        if (color != other.color) return false
        if (bChecked != other.bChecked) return false
        if (groupType != other.groupType) return false
        if (groupTitleName != other.groupTitleName) return false

        return true
    }

    /**
     * 这个方法需要重写
     */
    override fun hashCode(): Int {
        // Folds in the same fields that equals compares, multiplying by 31 at each step, so equal
        // rows get equal hashes. A null name counts as 0.
        var result = id.hashCode()
        result = 31 * result + uiId
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + errorCount
        result = 31 * result + status
        result = 31 * result + lottieStatus
        result = 31 * result + isScanning.hashCode()
        result = 31 * result + mActionLiveFlipFlag.hashCode()
        result = 31 * result + isPausing.hashCode()
        result = 31 * result + isClearCodeFlag.hashCode()
        result = 31 * result + statusText.hashCode()
        result = 31 * result + ecuStatusText.hashCode()
        result = 31 * result + customButton.hashCode()
        result = 31 * result + subList.hashCode()
        result = 31 * result + show.hashCode()
        result = 31 * result + hasExpand.hashCode()
        result = 31 * result + color
        result = 31 * result + bChecked.hashCode()
        result = 31 * result + groupType.hashCode()
        result = 31 * result + groupTitleName.hashCode()
        return result
    }

    /**
     * The raw string is not trimmed, so the output starts with a newline and indentation. It calls
     * hashCode, which walks both child lists.
     */
    override fun toString(): String {
        return """
            hashCode: ${hashCode()} id: $id,  uid: $uiId, name: $name,  groupType: $groupType, groupTitleName: $groupTitleName
        """

    }


}
