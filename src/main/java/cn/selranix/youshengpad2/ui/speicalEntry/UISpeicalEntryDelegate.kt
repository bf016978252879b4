/*
 * Forwards UI-manager callbacks into shared flows: registerJNI gives UIManagerAndroid this class's
 * name, then Init and IsEntry pass each incoming value to ioEmit on their own flow for collectors.
 */
package cn.selranix.youshengpad2.ui.speicalEntry

import cn.selranix.logtool.LogTool
import cn.selranix.ysandroidsdk.ysui.UIManagerAndroid
import cn.selranix.ysandroidsdk.ysui.UISpeicalEntryInterface

import com.talmedex.flow.DefaultMutableSharedFlow
import com.talmedex.flow.ioEmit

import kotlinx.coroutines.flow.MutableSharedFlow

class UISpeicalEntryDelegate: UISpeicalEntryInterface() {
    companion object {
        private val TAG: String = "UISpeicalEntryDelegate"
        @JvmStatic
        fun registerJNI() {
            // The manager receives the fully qualified name string, not an instance.
            val className = UISpeicalEntryDelegate::class.java.name
            LogTool.writeLuaFuncEngine(TAG, "registerUISpeicalEntryDelegate: $className")
            UIManagerAndroid.getInstance().registerUISpeicalEntry(className)
        }
    }
    var speicalEntryLiveData: MutableSharedFlow<Int> = DefaultMutableSharedFlow<Int>()

    override fun Init(specialType: Int) {
        speicalEntryLiveData.ioEmit(specialType)
    }
    /**
     * This flow is separate from speicalEntryLiveData, so its collectors get only IsEntry values.
     */
    var isEntryLiveData: MutableSharedFlow<Boolean> = DefaultMutableSharedFlow<Boolean>()
    override fun IsEntry(isEntry: Boolean) {
        LogTool.writeError(TAG, "isEntry:${isEntry}")
        isEntryLiveData.ioEmit(isEntry)
    }

    override fun Show(): Long {
        return OriginShow(true)
    }

}
