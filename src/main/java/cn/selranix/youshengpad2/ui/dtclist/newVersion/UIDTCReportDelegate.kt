/*
 * Receives DTC-list calls from native code once registerJNI has registered this class's name. Init
 * decodes the display flags, and AddCode collects one UIDTCReportBean per call into list while
 * summing the code counts. Buttons go into the inherited mActionList, and refreshes are pushed
 * through the mActionListRefreshAll flow. DeleteAllItems clears list and emits it on mData for
 * collectors.
 */
package cn.selranix.youshengpad2.ui.dtclist.newVersion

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

class UIDTCReportDelegate : UIDTCListInterface() {

    var bLongStatusText = false
    var backupTime = 0L
    /**
     * Nothing in this class assigns it, so GetCurSelect returns -1 unless another class changes
     * it.
     */
    var currentPos = -1L
    var vin = ""
    var brand = ""
    var model = ""
    var engine = ""
    var year = ""
    var time = ""
    var title = ""
    var faultCount = 0
    var hasCodeDesp = false
    var hasCodeNum = false
    var hasCodeStatus = false
    var hasEcuName = false
    var hasOperateFrozen = false
    var hasOperateGuide = false
    var hasOperateHelp = false
    var mCustomerActionList = mutableListOf<UIButtonBean>()
    /**
     * DeleteAllItems emits the same Vector instance as list, so collectors receive that live list
     * rather than a snapshot.
     */
    val mData = DefaultMutableSharedFlow<Vector<UIDTCReportBean>>()
    val list = Vector<UIDTCReportBean>()

    companion object {
        const val TAG = "FuncEngineJNIFaultCodeDelegate"

        /**
         * 注册JNI对象的方法
         */
        @JvmStatic
        fun registerJNI() {
            val name = UIDTCReportDelegate::class.java.name

            LogTool.writeLuaFuncEngine(TAG, "${TAG}: $name")
            UIManagerAndroid.getInstance().registerUIDTCList(name)
        }
    }

    override fun Init(title: String?, uDtcListType: Long) {
        // Throws NullPointerException if the native side passes a null title.
        this.title = title!!

        // Each flag is true only when its bit is set in uDtcListType. If only the DTC_ECU_NAME and
        // DTC_CODE_NUM bits are present, hasEcuName and hasCodeNum are true and the other five
        // flags are false.
        hasEcuName = (uDtcListType and UIConfig.DTC_ECU_NAME) != 0L
        hasCodeNum = (uDtcListType and UIConfig.DTC_CODE_NUM) != 0L
        hasCodeStatus = (uDtcListType and UIConfig.DTC_CODE_STATUS) != 0L
        hasCodeDesp = (uDtcListType and UIConfig.DTC_CODE_DESP) != 0L
        hasOperateFrozen = (uDtcListType and UIConfig.DTC_OPERATE_FROZEN) != 0L
        hasOperateGuide = (uDtcListType and UIConfig.DTC_OPERATE_GUIDE) != 0L
        hasOperateHelp = (uDtcListType and UIConfig.DTC_OPERATE_HELP) != 0L
    }

    override fun SetIsEraseButton(bIsButton: Boolean) {
        if (bIsButton) {
            val mButtonBean = UIButtonBean()
            // The erase button takes the fixed id 0 and does not advance mActionIndex.
            mButtonBean.id = 0
            mButtonBean.title = UIConfig.STD_TEXT_BUTTON_SMART_ERASE_DTC
            mButtonBean.enable = true
            mActionList.add(mButtonBean)
        }
    }

    override fun SetWeights(vctWidths: LongArray) {
    }

    override fun ShowBackButton(flag: Boolean) {
        // The flag is ignored. This call only triggers a refresh of the action list.
        ioEmit(mActionListRefreshAll, true)
    }

    override fun AddCode(json: String?) {
        // AddCode does not emit on mData, so the rows collected here are not pushed to collectors
        // by this method.
        val resultBean = JsonUtils.fromJson(json, UIDTCReportBean::class.java)
        list.add(resultBean)
        // Adds this ECU's code count to the running total, or 0 when dtcList is null. Two ECUs
        // with 3 and 2 codes give a faultCount of 5.
        faultCount += resultBean.dtcList?.size ?: 0
    }

    override fun AddButton(strBtnText: String): Long {
        // The post-increment hands out the old index as the id. When mActionIndex is 0, the button
        // gets id 0 and the index becomes 1.
        mActionIndex++.also { id ->
            mActionList.add(UIButtonBean().apply {
                this.id = id
                title = strBtnText
            })
            ioEmit(mActionListRefreshAll, true)
        }
        // After the increment, mActionIndex - 1 equals the id just assigned, so the caller gets
        // back that button's id.
        return mActionIndex - 1
    }


    override fun SetLongStatusText(bLongStatusText: Boolean) {
        this.bLongStatusText = bLongStatusText
    }

    override fun Show() = Show(true)

    fun Show(isNative: Boolean) = OriginShow(isNative)
    override fun DeleteAllItems() {
        list.clear()
        ioEmit(mData, list)
    }

    override fun GetCurSelect(): Long {
        return currentPos
    }

}
