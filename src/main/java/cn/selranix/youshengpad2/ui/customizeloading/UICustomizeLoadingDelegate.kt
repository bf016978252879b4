/*
 * Passes loading progress from the native side to the screen. setProgress keeps the latest value
 * in progressValue and emits it through progressLiveData, which UICustomizeLoadingFragment
 * collects to redraw its label.
 */
package cn.selranix.youshengpad2.ui.customizeloading

import cn.selranix.logtool.LogTool
import cn.selranix.ysandroidsdk.ysui.UICustomizeLoadingInterface
import cn.selranix.ysandroidsdk.ysui.UIManagerAndroid

import com.talmedex.flow.DefaultMutableSharedFlow
import com.talmedex.flow.ioEmit

import kotlinx.coroutines.flow.MutableSharedFlow

class UICustomizeLoadingDelegate : UICustomizeLoadingInterface() {

    var progressLiveData: MutableSharedFlow<Int> = DefaultMutableSharedFlow()
    /**
     * Holds the value from the most recent setProgress call, or 0 before any call.
     */
    var progressValue = 0

    companion object {
        private const val TAG = "UICustomizeLoadingDelegate"

        @JvmStatic
        fun registerJNI() {
            val name = UICustomizeLoadingDelegate::class.java.name
            LogTool.writeLuaFuncEngine(TAG, "UICustomizeLoadingDelegate: $name")
            UIManagerAndroid.getInstance().registerUIComboBox(name)
        }
    }

    override fun Init() {

    }

    override fun Show() = OriginShow(true)

    /**
     * 界面的具体加载进度
     */
    override fun setProgress(progress: Int) {
        // Assigned before the emission starts, so progressValue already holds the new number when
        // collectors receive it.
        progressValue = progress
        progressLiveData.ioEmit(progress)
    }

}
