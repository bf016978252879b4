package cn.selranix.youshengpad2.ui.vehicle

import cn.selranix.logtool.LogTool
import cn.selranix.ysandroidsdk.ysui.UIManagerAndroid
import cn.selranix.ysandroidsdk.ysui.UIOBDockerVehicleDetect2Interface
import com.talmedex.flow.DefaultMutableSharedFlow
import com.talmedex.flow.ioEmit
import java.util.concurrent.Semaphore
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * Receives calls through the inherited interface and republishes them on shared flows for the UI
 * to collect; registerJNI hands this class's name to the UI manager.
 */
class UIOBDockerVehicleDetect2Delegate: UIOBDockerVehicleDetect2Interface() {

    var progressLiveData: MutableSharedFlow<Int> = DefaultMutableSharedFlow()
    var runningTaskLiveData: MutableSharedFlow<String> = DefaultMutableSharedFlow()

    var needReconnectLiveData: MutableSharedFlow<Boolean> = DefaultMutableSharedFlow()
    /**
     * Starts with zero permits, so every acquire in needReconnect blocks until other code calls
     * release; each release lets one waiting call proceed.
     */
    var needReconnectSemaphore: Semaphore =  Semaphore(0)

    override fun Init() {
        LogTool.writeDebug(TAG, "Init")
    }

    override fun SetProgress(state: Int) {
        progressLiveData.ioEmit(state)
    }

    override fun SetRunningTask(str: String) {
        runningTaskLiveData.ioEmit(str)
    }

    override fun Show(): Long {
        return OriginShow(true)
    }

    override fun destructor() {
        super.destructor()
    }

    // Signals the UI that a reconnect is needed and blocks until it is confirmed
    @Throws(InterruptedException::class)
    override fun needReconnect(): Boolean {
        LogTool.writeDebug(TAG, "needReconnect")
        needReconnectLiveData.ioEmit(true)
        // Blocks the calling thread itself; an interrupt here surfaces as InterruptedException,
        // which @Throws exposes to Java callers.
        needReconnectSemaphore.acquire()
        // Waits one more second after the permit; once it returns, the result is always true.
        Thread.sleep(1000L)
        return true
    }

    companion object {
        private val TAG by lazy { UIOBDockerVehicleDetect2Delegate::class.java.simpleName }

        @JvmStatic
        fun registerJNI() {
            // The fully qualified class name is passed, not an instance.
            val uiVehicleDetect2DelegateName = UIOBDockerVehicleDetect2Delegate::class.java.name
            LogTool.writeLuaFuncEngine(TAG, "UIVehicleDetect2DelegateRegister: $uiVehicleDetect2DelegateName")
            UIManagerAndroid.getInstance().registerUIOBDockerVehicleDetect2(uiVehicleDetect2DelegateName)
        }
    }
}
