/*
 * Delegate over UIFuncDetailInterface that holds an Int shared flow and a Boolean shared flow for
 * other code to emit to and collect. Show() forwards OriginShow(true), and Show(isNative) passes
 * its flag through.
 */
package cn.selranix.youshengpad2.ui.speicalEntry

import cn.selranix.ysandroidsdk.ysui.UIFuncDetailInterface

import com.talmedex.flow.DefaultMutableSharedFlow

import kotlinx.coroutines.flow.MutableSharedFlow

class UIServiceNoSubscribeDelegate : UIFuncDetailInterface() {

    companion object {
        private const val TAG = "UIServiceNoSubscribeDelegate"
    }

    var speicalEntryLiveData: MutableSharedFlow<Int> = DefaultMutableSharedFlow()
    var isEntryLiveData: MutableSharedFlow<Boolean> = DefaultMutableSharedFlow()

    override fun Init() {}

    override fun Show(): Long {
        return OriginShow(true)
    }

    fun Show(isNative: Boolean): Long {
        return OriginShow(isNative)
    }

    override fun destructor() {
        super.destructor()
    }
}
