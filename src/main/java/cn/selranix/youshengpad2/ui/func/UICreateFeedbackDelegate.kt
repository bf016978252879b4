/*
 * Delegate that holds the state for creating feedback: the selected item, a function name and a
 * reason preset from string resources, and a function type starting at None. Show without an
 * argument runs OriginShow natively; Show(isNative) chooses the mode.
 */
package cn.selranix.youshengpad2.ui.func

import cn.selranix.ysandroidsdk.ysui.UIFuncDetailInterface

import com.blankj.utilcode.util.StringUtils
import com.fenvelio.fenvelio.R
import com.talmedex.ysnetwork.entity.FeedbackFuncType
import com.talmedex.ysnetwork.entity.FeedbackSelectBean

class UICreateFeedbackDelegate : UIFuncDetailInterface() {

    /**
     * Stays null until a caller assigns a selection.
     */
    var feedbackSelectBean: FeedbackSelectBean? = null
    override fun Show(): Long {
        return OriginShow(true)
    }

    fun Show(isNative: Boolean): Long {
        return OriginShow(isNative)
    }

    public override fun Init() {

    }

    /**
     * Both defaults are resolved through StringUtils when the delegate is constructed, so the
     * string resources must be readable at that point.
     */
    var supportName = StringUtils.getString(R.string.mod_activation) // 默认功能
    var supportReason = StringUtils.getString(R.string.function_use_failed) // 默认反馈原因
    var feedbackFuncType: FeedbackFuncType = FeedbackFuncType.None


    public override fun destructor() {
        super.destructor()
    }


    companion object {
        private const val TAG = "UICreateFeedbackDelegate"
    }
}
