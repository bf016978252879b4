/*
 * Collects vehicle entries pushed in through UIVehiclePageInterface callbacks and exposes them to
 * the UI as a list plus a change flow. registerJNI hands this class name to UIManagerAndroid.
 * After that, AddItem is called once per entry, and Show then opens the page.
 */
package cn.selranix.youshengpad2.ui.home

import cn.selranix.logtool.LogTool
import cn.selranix.ysandroidsdk.ysui.UIConfig
import cn.selranix.ysandroidsdk.ysui.UIManagerAndroid
import cn.selranix.ysandroidsdk.ysui.UIVehiclePageInterface

import com.talmedex.flow.DefaultMutableSharedFlow
import com.talmedex.flow.ioEmit

import java.util.Vector

import kotlinx.coroutines.flow.MutableSharedFlow

open class UIVehiclePageDelegate : UIVehiclePageInterface() {
    companion object {
        private const val TAG = "UIVehiclePageDelegate"

        @JvmStatic
        fun registerJNI() {
            val classPathName: String = UIVehiclePageDelegate::class.java.name
            LogTool.writeLuaFuncEngine("UIVehiclePageDelegate", "UIVehiclePageDelegate: $classPathName")
            UIManagerAndroid.getInstance().registerUIVehiclePage(classPathName)
        }
    }


    var mTitle: String = ""
    /**
     * Next id to hand out, raised by one per AddItem, so the first item gets BT_USER and the
     * second BT_USER + 1.
     */
    var index = UIConfig.BT_USER.toLong()
    /**
     * Vector makes each add synchronized.
     */
    var mList = Vector<UIHomeVehicleBean>()
    var mListChangeLiveData: MutableSharedFlow<Boolean> = DefaultMutableSharedFlow()

    override fun Init() {
    }

    override fun AddItem(str: String, icon: String, isEnable: Boolean) {
        LogTool.writeDebug(TAG, "AddItem: $str, $icon, $isEnable")
        val item = UIHomeVehicleBean()
        item.id = index
        item.name = str
        item.iconName = icon
        item.enable = isEnable
        mList.add(item)
        // Emits once per added item, so observers may get several signals while the page is
        // filled.
        mListChangeLiveData.ioEmit(true)
        index++
    }

    override fun Show(): Long {
        LogTool.writeDebug(TAG, "Show")
        return OriginShow(true)
    }


    override fun destructor() {
        super.destructor()
    }
}
