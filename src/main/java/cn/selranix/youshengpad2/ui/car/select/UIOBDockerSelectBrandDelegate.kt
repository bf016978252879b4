/*
 * Collects brand items through AddItem. Each item gets an increasing id starting from
 * UIConfig.BT_USER and is appended to a synchronized Vector, and a true value is emitted on
 * mAllListChangeLiveData so observers can reload the list. registerJNI hands this class's name to
 * UIManagerAndroid.
 */
package cn.selranix.youshengpad2.ui.car.select

import cn.selranix.logtool.LogTool
import cn.selranix.ysandroidsdk.ysui.UIConfig
import cn.selranix.ysandroidsdk.ysui.UIManagerAndroid
import cn.selranix.ysandroidsdk.ysui.UIOBDockerSelectBrandInterface
import com.talmedex.flow.DefaultMutableSharedFlow
import com.talmedex.flow.ioEmit
import kotlinx.coroutines.flow.MutableSharedFlow
import java.util.Vector

class UIOBDockerSelectBrandDelegate : UIOBDockerSelectBrandInterface() {

    companion object {
        private val TAG: String by lazy {
            UIOBDockerSelectBrandDelegate::class.java.simpleName
        }

        @JvmStatic
        fun registerJNI() {
            val uiClassName = UIOBDockerSelectBrandDelegate::class.java.name
            LogTool.writeLuaFuncEngine(TAG, "registerUIOBDockerSelectBrandDelegate: $uiClassName")
            UIManagerAndroid.getInstance().registerUIOBDockerSelectBrandDelegate(uiClassName)
        }
    }

    var itemList: Vector<UIOBDockerSelectBrandFunBean> =
        Vector<UIOBDockerSelectBrandFunBean>()

    var mAllListChangeLiveData: MutableSharedFlow<Boolean> = DefaultMutableSharedFlow<Boolean>()

    override fun Init() {
    }

    override fun Show(): Long {
        return super.OriginShow(true)
    }

    /**
     * Counter for the next item id; it only grows, so ids are unique for the lifetime of the
     * delegate.
     */
    private var index: Long =
        UIConfig.BT_USER

    override fun AddItem(icon: String, str: String): Long {
        val bean = UIOBDockerSelectBrandFunBean()
        bean.id = index
        bean.icon = icon
        bean.text = str
        index++
        itemList.add(bean)
        // The signal is emitted after the add, so collectors see the new item in itemList.
        mAllListChangeLiveData.ioEmit(true)
        return bean.id
    }

}
