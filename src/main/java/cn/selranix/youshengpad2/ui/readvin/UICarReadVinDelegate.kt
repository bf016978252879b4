/*
 * Bridges a VIN-reading screen to the UI layer. registerJNI records this class name with
 * UIManagerAndroid. Init stores the title and expected length. SetReadVin and Show push values
 * into shared flows for collectors, and GetVin returns whatever vinStr holds.
 */
package cn.selranix.youshengpad2.ui.readvin

import cn.selranix.logtool.LogTool
import cn.selranix.youshengpad2.ui.button.UIButtonBean
import cn.selranix.ysandroidsdk.ysui.UICarReadVinInterface
import cn.selranix.ysandroidsdk.ysui.UIManagerAndroid

import com.talmedex.flow.DefaultMutableSharedFlow
import com.talmedex.flow.ioEmit

import androidx.annotation.Nullable

class UICarReadVinDelegate : UICarReadVinInterface() {
    companion object {
        @JvmStatic
        fun registerJNI() {
            // The fully qualified name is the string that gets registered, so renaming or moving
            // the class changes it.
            val className = UICarReadVinDelegate::class.java.name
            LogTool.writeLuaFuncEngine(TAG, "UICarReadVinDelegate: $className")
            UIManagerAndroid.getInstance().registerUICarReadVin(className)
        }

        private const val TAG = "UICarReadVinDelegate"
    }

    var vinStr: String = ""
    val vinStrLiveData = DefaultMutableSharedFlow<String>()
    val isShowLiveData = DefaultMutableSharedFlow<Boolean>()

    override fun GetVin(): String {
        return vinStr
    }

    var strLength = 0
    var title = ""
    override fun Init(
        @Nullable strTitle: String?,
        iLength: Long
    ): Boolean {
        // A null title throws here because of the non-null assertion; toInt keeps only the low 32
        // bits, so 4294967313 becomes 17.
        this.title = strTitle!!
        this.strLength = iLength.toInt()
        return true
    }

    init {
        // The confirm button starts disabled.
        mActionList.add(UIButtonBean.makeConfirmButtonBean().apply {
            enable = false
        })
    }

    override fun SetReadVin(@Nullable strVin: String?) {
        vinStrLiveData.ioEmit(strVin ?: "")
    }

    override fun Show(): Long {
        isShowLiveData.ioEmit(true)
        return OriginShow(true)
    }

    override fun ShowBackButton(flag: Boolean) {
        mActionListRefreshAll.ioEmit(true)
    }
}
