/*
 * Receives trouble code list calls from the native UI layer and turns them into state that Android
 * views can observe. Init decodes a bitmask into column and operation flags. AddCode and
 * DeleteAllItems change the shared list, and each change is pushed through mData. Erase-button,
 * show and action-list changes are emitted on their own shared flows with ioEmit, so collectors
 * react to each call instead of polling the fields.
 */
package cn.selranix.youshengpad2.ui.dtclist

import cn.selranix.logtool.LogTool
import cn.selranix.youshengpad2.ui.button.UIButtonBean
import cn.selranix.ysandroidsdk.ysui.UIConfig
import cn.selranix.ysandroidsdk.ysui.UIDTCListInterface
import cn.selranix.ysandroidsdk.ysui.UIManagerAndroid

import com.talmedex.flow.DefaultMutableSharedFlow
import com.talmedex.flow.ioEmit
import com.talmedex.utils.JsonUtils

import java.util.Vector

import kotlin.jvm.JvmStatic

import kotlinx.coroutines.flow.MutableSharedFlow

class UIDTCListDelegate : UIDTCListInterface() {
    companion object {
        const val TAG = "UIDTCListDelegate"

        /**
         * Registers this class by its fully qualified name, so the UI manager can find the
         * delegate class by name.
         */
        @JvmStatic
        fun registerJNI() {
            val className = UIDTCListDelegate::class.java.name
            LogTool.writeLuaFuncEngine(TAG, "FuncEngineJNIFaultCodeDelegate: $className")
            UIManagerAndroid.getInstance().registerUIDTCList(className)
        }
    }

    /**
     * Starts at -1, and GetCurSelect returns that value until something assigns this field.
     */
    var currentPos: Long = -1 //当前选中的条目索引

    var mIsEraseButton = false


    /**
     * Ids of beans in this list equal their index, because AddCode assigns list.size before
     * adding.
     */
    val list = Vector<UIDTCListBean>()
    val mData: MutableSharedFlow<Vector<UIDTCListBean>> = DefaultMutableSharedFlow()

    val mEraseButtonLiveData: MutableSharedFlow<Boolean> = DefaultMutableSharedFlow()
    val mShowLiveData: MutableSharedFlow<Boolean> = DefaultMutableSharedFlow()

    var title: String = ""

    var bLongStatusText = false

    var hasEcuName = false
    var hasCodeNum = false
    var hasCodeStatus = false
    var hasCodeDesp = false
    var hasOperateFrozen = false
    var hasOperateGuide = false
    var hasOperateHelp = false
    var hasOperateRepair = false

    private var currentWeights = Vector<Float>()

    var mCustomerActionList: List<UIButtonBean> = mutableListOf()

    override fun AddButton(strBtnText: String): Long {
        LogTool.writeDebug(TAG, "AddButton:$strBtnText")
        val bean = UIButtonBean()
        // The button takes the index before the increment, and that id is returned.
        // For example, with mActionIndex at 0 the id is 0 and 0 is returned.
        bean.id = mActionIndex++
        bean.title = strBtnText
        mActionList.add(bean)
        ioEmit(mActionListRefreshAll, true)
        return bean.id
    }

    override fun AddCode(json: String?) {
        LogTool.writeDebug(TAG, "AddCode: $json")
        val bean = JsonUtils.fromJson(json, UIDTCListBean::class.java)
        // The first code gets id 0 and the third gets id 2. After DeleteAllItems the numbering
        // restarts at 0.
        bean.id = list.size
        list.add(bean)
        ioEmit(mData, list)
    }

    /**
     * Emits the now-empty list, so observers clear their rows.
     */
    override fun DeleteAllItems() {
        LogTool.writeDebug(TAG, "DeleteAllItems")
        list.clear()
        ioEmit(mData, list)
    }

    override fun GetCurSelect(): Long {
        LogTool.writeDebug(TAG, "GetCurSelect:$currentPos")
        return currentPos;
    }

    override fun Init(title: String?, uDtcListType: Long) {
        // title must not be null, because the !! throws a NullPointerException before any flag is
        // set.
        this.title = title!!

        // Each flag is true only when its bit is set in uDtcListType, so a mask holding just the
        // DTC_CODE_NUM and DTC_CODE_DESP bits enables only those two columns.
        hasEcuName = uDtcListType and UIConfig.DTC_ECU_NAME != 0L
        hasCodeNum = uDtcListType and UIConfig.DTC_CODE_NUM != 0L
        hasCodeStatus = uDtcListType and UIConfig.DTC_CODE_STATUS != 0L
        hasCodeDesp = uDtcListType and UIConfig.DTC_CODE_DESP != 0L
        hasOperateFrozen = uDtcListType and UIConfig.DTC_OPERATE_FROZEN != 0L
        hasOperateGuide = uDtcListType and UIConfig.DTC_OPERATE_GUIDE != 0L
        hasOperateHelp = uDtcListType and UIConfig.DTC_OPERATE_HELP != 0L
        hasOperateRepair = uDtcListType and UIConfig.DTC_OPERATE_REPAIR != 0L

    }

    override fun SetIsEraseButton(bIsButton: Boolean) {
        LogTool.writeDebug(TAG, "SetIsEraseButton:$bIsButton")
        mIsEraseButton = bIsButton
        ioEmit(mEraseButtonLiveData, bIsButton)
    }

    override fun SetLongStatusText(bLongStatusText: Boolean) {
        LogTool.writeDebug(TAG, "SetLongStatusText:$bLongStatusText")
        this.bLongStatusText = bLongStatusText
    }

    /**
     * Replaces the old weights instead of appending to them, dividing each width by 100, so 30
     * becomes 0.3 and 70 becomes 0.7.
     */
    override fun SetWeights(vctWidths: LongArray) {
        val it = vctWidths.iterator()

        currentWeights = Vector<Float>()

        while (it.hasNext()) {
            val value = it.next();
            currentWeights.add(value / 100F)
        }
    }

    /**
     * Signals observers first, then returns the result of OriginShow(true).
     */
    override fun Show(): Long {
        LogTool.writeDebug(TAG, "Show")
        ioEmit(mShowLiveData, true)
        return OriginShow(true)
    }

    /**
     * Emits an action-list refresh whatever the value of flag.
     */
    override fun ShowBackButton(flag: Boolean) {
        ioEmit(mActionListRefreshAll, true)
    }

    override fun destructor() {
        super.destructor()
    }

    /**
     * Unlike Show(), this overload emits nothing on mShowLiveData and only forwards isNative to
     * OriginShow.
     */
    fun Show(isNative: Boolean): Long {
        LogTool.writeDebug(TAG, "Show:$isNative")
        return OriginShow(isNative)
    }

}
