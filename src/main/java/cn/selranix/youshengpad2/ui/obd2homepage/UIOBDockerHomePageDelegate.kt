/*
 * Adapts native home-page callbacks into Kotlin state: registerJNI passes this class's name to
 * UIManagerAndroid, then AddItem and SetNotSupport edit the shared item list and each emit true on
 * mListChangeLiveData, while SetIsShowChangeCar forwards its flag on a separate flow. Item ids
 * come from a counter starting at UIConfig.BT_USER, so an item must be added before SetNotSupport
 * can target its id.
 */
package cn.selranix.youshengpad2.ui.obd2homepage

import cn.selranix.logtool.LogTool
import cn.selranix.ysandroidsdk.ysui.UIConfig
import cn.selranix.ysandroidsdk.ysui.UIManagerAndroid
import cn.selranix.ysandroidsdk.ysui.UIOBDockerHomePageInterface
import com.talmedex.flow.DefaultMutableSharedFlow
import com.talmedex.flow.ioEmit
import java.util.Vector
import kotlinx.coroutines.flow.MutableSharedFlow

class UIOBDockerHomePageDelegate : UIOBDockerHomePageInterface() {

    companion object {
        private const val TAG = "UIOBDockerHomePageDelegate"

        @JvmStatic
        fun registerJNI() {
            val name = UIOBDockerHomePageDelegate::class.java.name
            LogTool.writeLuaFuncEngine(TAG, "registerUIOBDockerHomePageDelegate: ${name}")
            UIManagerAndroid.getInstance().registerUIOBDockerHomePageDelegate(name)
        }
    }

    /**
     * Id for the next added item, so the third AddItem call gets BT_USER + 2.
     */
    var index = UIConfig.BT_USER
    /**
     * Items in insertion order; observers re-read the list when mListChangeLiveData emits.
     */
    var mList: Vector<UIOBDockerHomeFunBean> = Vector()
    var mListChangeLiveData: MutableSharedFlow<Boolean> = DefaultMutableSharedFlow()
    var isShowChangeCar: MutableSharedFlow<Boolean> = DefaultMutableSharedFlow()

    override fun Init() {
    }

    override fun Show(): Long {
        // Returns whatever the base OriginShow gives when called with true.
        return OriginShow(true)
    }

    override fun AddItem(str: String, remark: String, iconName: String) {
        LogTool.writeDebug(TAG, "AddItem: ${str}, ${remark},${iconName}")
        val bean = UIOBDockerHomeFunBean()
        bean.id = index
        bean.remark = remark
        bean.str = str
        bean.iconName = iconName
        bean.isNotSupport = false
        mList.add(bean)
        mListChangeLiveData.ioEmit(true)

        // Incremented only after the bean is stored, so ids are never reused.
        index++
    }

    override fun SetNotSupport(itemID: Long, isNotSupport: Boolean) {
        LogTool.writeDebug(TAG, "SetNotSupport: ${itemID}, ${isNotSupport}")
        mList.forEach {
            // An itemID that matches no item changes nothing, yet a change is still emitted.
            if (it.id == itemID) {
                it.isNotSupport = isNotSupport
            }
        }
        mListChangeLiveData.ioEmit(true)
    }

    /**
     * 设置是否展示切换车型
     */
    override fun SetIsShowChangeCar(isShow: Boolean) {
        isShowChangeCar.ioEmit(isShow)
    }
}
