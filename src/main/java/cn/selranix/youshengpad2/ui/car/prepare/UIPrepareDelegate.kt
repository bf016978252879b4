/*
 * Receives preparation callbacks from the native UI layer through UIPrepareInterface and
 * republishes them as shared flows. Init, Update, SetState and a successful Show each emit on
 * their own flow through ioEmit. registerJNI passes this class's name to
 * UIManagerAndroid.registerUIPrepare.
 */
package cn.selranix.youshengpad2.ui.car.prepare

import cn.selranix.logtool.LogTool
import cn.selranix.ysandroidsdk.ysui.UIManagerAndroid
import cn.selranix.ysandroidsdk.ysui.UIPrepareInterface

import com.talmedex.flow.DefaultMutableSharedFlow
import com.talmedex.flow.ioEmit

import kotlinx.coroutines.flow.MutableSharedFlow

class UIPrepareDelegate : UIPrepareInterface() {

    var updateProgress: MutableSharedFlow<Int> = DefaultMutableSharedFlow()
    var initMark: MutableSharedFlow<Boolean> = DefaultMutableSharedFlow()
    var stateLiveData: MutableSharedFlow<Int> = DefaultMutableSharedFlow()
    var loadCompleteData: MutableSharedFlow<Boolean> = DefaultMutableSharedFlow()

    companion object {
        private const val TAG = "UIPrepareDelegate"

        // Registers this class with the native UI manager by its class name
        @JvmStatic
        public fun registerJNI() {
            val function_name =
                UIPrepareDelegate::class.java.getName()
            LogTool.writeLuaFuncEngine(TAG , "registerUIPrepareDelegate: " + function_name)
            UIManagerAndroid.getInstance()
                .registerUIPrepare(function_name)
        }
    }

    override fun Init(): Unit { initMark.ioEmit(true) }

    override fun Update(progress: Int) {
        LogTool.writeDebug(TAG, "Update: $progress")
        updateProgress.ioEmit(progress)
    }

    override fun Show() : Long {
        LogTool.writeDebug(TAG, "Show")
        val result = OriginShow(true)
        // Only a zero result from OriginShow signals load completion. Any other value is returned
        // to the caller without emitting.
        if(result ==0.toLong()){  loadCompleteData.ioEmit(true)  }
        return result
    }

    override fun destructor() {
        super.destructor()
    }

    override fun SetState(state: Int)
    {
        LogTool.writeDebug(TAG, "SetState: " + state)
        stateLiveData.ioEmit(state)
    }

}
