/*
 * Delegate for the OBD VIN-reading screen. registerJNI records this class name with
 * UIManagerAndroid, and Init stores only the expected VIN length. SetReadVin forwards the read VIN
 * into vinStrLiveData, Show signals isShowLiveData before calling OriginShow(true), and GetVin
 * returns vinStr.
 */
package cn.selranix.youshengpad2.ui.readvin

import cn.selranix.logtool.LogTool
import cn.selranix.youshengpad2.ui.button.UIButtonBean
import cn.selranix.ysandroidsdk.ysui.UIManagerAndroid
import cn.selranix.ysandroidsdk.ysui.UIOBDockerCarReadVinInterface

import com.talmedex.flow.DefaultMutableSharedFlow
import com.talmedex.flow.ioEmit

import androidx.annotation.Nullable

class UIOBDockerCarReadVinDelegate : UIOBDockerCarReadVinInterface() {
    companion object {
        private const val TAG = "UIOBDockerCarReadVinDelegate"

        @JvmStatic
        fun registerJNI() {
            val className = UIOBDockerCarReadVinDelegate::class.java.name
            LogTool.writeLuaFuncEngine(TAG, "UICOBDockerCarReadVinDelegate: $className")
            UIManagerAndroid.getInstance().registerUIOBDockerCarReadVinDelegate(className)
        }
    }

    var vinStr: String = ""
    val vinStrLiveData = DefaultMutableSharedFlow<String>()
    val isShowLiveData = DefaultMutableSharedFlow<Boolean>()

    override fun GetVin(): String {
        return vinStr
    }

    var strLength = 0

    override fun Init(
            iLength: Long
    ): Boolean {
        // toInt keeps the low 32 bits, so a length of 4294967313 is stored as 17.
        this.strLength = iLength.toInt()
        return true
    }

    init {
        // 填充TitleBar的确定按钮
        mActionList.add(UIButtonBean.makeConfirmButtonBean().apply {
            // 设置默认不可点击
            enable = false
        })
    }

    override fun SetReadVin(@Nullable strVin: String?) {
        // A null VIN is emitted as an empty string, so collectors always receive a non-null value
        // here.
        vinStrLiveData.ioEmit(strVin ?: "")
    }

    override fun Show(): Long {
        isShowLiveData.ioEmit(true)
        return OriginShow(true)
    }
}
