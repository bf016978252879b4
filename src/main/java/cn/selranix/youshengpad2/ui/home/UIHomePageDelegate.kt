/*
 * Receives home page callbacks from the native UI layer and turns them into Kotlin state. AddItem
 * appends a UIHomeFunBean to mList, and each callback emits true on one of three shared flows,
 * which observers use to refresh the list, react to SetMissShow, or show the fragment. registerJNI
 * registers this class by name with UIManagerAndroid.
 */
package cn.selranix.youshengpad2.ui.home

import cn.selranix.logtool.LogTool
import cn.selranix.ysandroidsdk.ysui.UIConfig
import cn.selranix.ysandroidsdk.ysui.UIHomePageInterface
import cn.selranix.ysandroidsdk.ysui.UIManagerAndroid

import com.talmedex.flow.DefaultMutableSharedFlow
import com.talmedex.flow.ioEmit

import java.util.Vector

import kotlinx.coroutines.flow.MutableSharedFlow

class UIHomePageDelegate : UIHomePageInterface() {

    var mTitle: String = ""
    /**
     * Next id to assign; starts at UIConfig.BT_USER and increases by one per AddItem.
     */
    var index: Long = UIConfig.BT_USER
    var mList: Vector<UIHomeFunBean>  = Vector<UIHomeFunBean>()
    var mListChangeLiveData: MutableSharedFlow<Boolean> = DefaultMutableSharedFlow<Boolean>()
    var mMissShow: MutableSharedFlow<Boolean> = DefaultMutableSharedFlow<Boolean>()
    var mFragmentShow: MutableSharedFlow<Boolean> = DefaultMutableSharedFlow<Boolean>()

    override fun Init() {
    }

    override fun AddItem(str: String, iconName: String, isEnable: Boolean) {
        LogTool.writeDebug(TAG,
            "AddItem: $str, $iconName, $isEnable"
        )
        val item = UIHomeFunBean()
        item.id = index
        item.name = str
        item.iconName = iconName
        item.enable = isEnable
        // The item is added before the change event, so a listener reading mList already sees it.
        mList.add(item)
        mListChangeLiveData.ioEmit(true)
        index++
    }

    override fun ClearItem() {
    }

    override fun SetMissShow() {
        mMissShow.ioEmit(true)
    }

    override fun Show(): Long {
        mFragmentShow.ioEmit(true)
        // Emits the show event first, then returns whatever OriginShow(true) returns.
        return OriginShow(true)
    }

    override fun destructor() {
        super.destructor()
    }

    companion object {
        private const val TAG = "UIHomePageDelegate"
        @JvmStatic
        fun registerJNI() {
            val name = UIHomePageDelegate::class.java.name
            LogTool.writeLuaFuncEngine(TAG, "registerUIHomeDelegate: $name")
            UIManagerAndroid.getInstance().registerUIHomePage(UIHomePageDelegate::class.java.name)
        }
    }
}
