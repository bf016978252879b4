/*
 * Delegate for the feedback list. The no-argument Show emits true on showLiveData through ioEmit,
 * then calls OriginShow(true). Show(isNative) forwards the flag without emitting.
 */
package cn.selranix.youshengpad2.ui.func

import cn.selranix.ysandroidsdk.ysui.UIFuncDetailInterface

import com.talmedex.flow.DefaultMutableSharedFlow
import com.talmedex.flow.ioEmit

import kotlinx.coroutines.flow.MutableSharedFlow

class UIFeedbackListDelegate : UIFuncDetailInterface() {
    companion object {
        private const val TAG = "UIFeedbackListDelegate"
    }

    // 对外可以预设的值
    var showLiveData: MutableSharedFlow<Boolean> = DefaultMutableSharedFlow<Boolean>()

    override fun Init() {

    }

    override fun Show(): Long {
        ioEmit(showLiveData, true)
        return OriginShow(true)
    }

    override fun destructor() {
        super.destructor()
    }

    fun Show(isNative: Boolean): Long {
        return OriginShow(isNative)
    }
}
