/*
 * Gathers a title and vehicle info rows through the UIVehicleInfoListInterface overrides, for the
 * list fragment to read. registerJNI passes this class's name to UIManagerAndroid. AddItem appends
 * rows in call order, Init replaces the title, and Show forwards to OriginShow(true).
 */
package cn.selranix.youshengpad2.ui.vehicleinfo

import cn.selranix.logtool.LogTool
import cn.selranix.ysandroidsdk.ysui.UIConfig
import cn.selranix.ysandroidsdk.ysui.UIManagerAndroid
import cn.selranix.ysandroidsdk.ysui.UIVehicleInfoListInterface
import com.talmedex.flow.ioEmit
import java.util.Vector

class UIVehicleInfoListDelegate : UIVehicleInfoListInterface() {
    companion object {
        private const val TAG = "UIVehicleInfoListDelegate"

        @JvmStatic
        fun registerJNI() {
            val className = UIVehicleInfoListDelegate::class.java.name
            LogTool.writeLuaFuncEngine(TAG, "UIVehicleInfoListDelegate: $className")
            UIManagerAndroid.getInstance()
                .registerUIVehicleInfoList(className)
        }
    }

    /**
     * Defaults to the ECU information text until Init replaces it.
     */
    var title: String = UIConfig.STD_TEXT_ECU_INFORMATION

    /**
     * Rows are only appended here and never cleared; duplicate names are kept as separate rows.
     */
    val data = Vector<UIVehicleInfoListBean>()

    /**
     * Both values are stored as given, nulls included.
     */
    override fun AddItem(strName: String?, strValue: String?) {
        data.add(UIVehicleInfoListBean().apply {
            name = strName
            content = strValue
        })
    }

    override fun SetTopTips(strTopTips: String?) {

    }

    override fun Show(): Long {
        return OriginShow(true)
    }

    override fun Init(title: String): Boolean {
        this.title = title
        return true
    }

    override fun ShowBackButton(flag: Boolean) {
        // Each call emits true on mActionListRefreshAll through ioEmit.
        mActionListRefreshAll.ioEmit(true)
    }

    override fun destructor() {
        super.destructor()
    }
}
