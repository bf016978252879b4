/*
 * Receives list rows through the UIVersionListInterface overrides and keeps them in public fields.
 * Flat rows go into data, and subtitle-grouped rows go into dataMap, along with title, tips and
 * functionType. setFunctionType maps an integer code to a function type and derives isShowUpGrade
 * from it. Init stores the title, and Show hands off to OriginShow(true). registerJNI registers
 * this class's name with UIManagerAndroid.
 */
package cn.selranix.youshengpad2.ui.versioninfo

import cn.selranix.logtool.LogTool
import cn.selranix.youshengpad2.ui.button.UIButtonBean
import cn.selranix.ysandroidsdk.ysui.UIConfig
import cn.selranix.ysandroidsdk.ysui.UIManagerAndroid
import cn.selranix.ysandroidsdk.ysui.UIVersionListInterface

import com.talmedex.flow.ioEmit

import java.util.LinkedHashMap
import java.util.Vector

import kotlin.jvm.JvmStatic

class UIVersionListDelegate : UIVersionListInterface() {
    var isShowUpGrade = false
    val data = Vector<UIVersionListBean>()
    var functionType: UIConfig.FunctionType? = null
    var title: String = UIConfig.STD_TEXT_ECU_INFORMATION
    /**
     * The LinkedHashMap keeps groups in the order their subtitles first arrived, and each value
     * lists that subtitle's rows in arrival order.
     */
    var dataMap = LinkedHashMap<String, Vector<UIVersionListBean>>()
    var tips = ""

    init {
        // Every instance starts with a confirm button action.
        addAction(UIButtonBean.makeConfirmButtonBean())
    }

    override fun AddItem(strName: String?, strValue: String?) {
        LogTool.writeDebug(TAG, "AddItem:$strName, $strValue")
        data.add(UIVersionListBean().apply {
            name = strName
            content = strValue
        })
    }

    override fun Init(title: String): Boolean {
        LogTool.writeDebug(TAG, "Init: $title")
        this.title = title
        return true
    }

    override fun destructor() {
        super.destructor()
    }

    override fun SetTopTips(strTopTips: String) {
        tips = strTopTips
    }

    override fun Show(): Long {
        LogTool.writeDebug(TAG, "Show")
        return OriginShow(true)
    }

    override fun ShowBackButton(flag: Boolean) {
        // The flag is not read; every call only emits true on mActionListRefreshAll through
        // ioEmit.
        mActionListRefreshAll.ioEmit(true)
    }

    override fun setFunctionType(tempFunctionType: Int) {
        functionType = UIConfig.FunctionType.fromInt(tempFunctionType)
        // Only AutoScan, Frozen, DataStream and VersionList turn it on; any other type, or null,
        // turns it off.
        isShowUpGrade = when (functionType) {
            UIConfig.FunctionType.FenveLio_AutoScan,
            UIConfig.FunctionType.FenveLio_Frozen,
            UIConfig.FunctionType.FenveLio_DataStream,
            UIConfig.FunctionType.FenveLio_VersionList -> {
                true
            }

            else -> {
                false
            }
        }
    }

    override fun AddItem(
        subTitle: String,
        strName: String,
        strValue: String
    ) {
        LogTool.writeDebug(TAG, "AddItem:$subTitle, $strName, $strValue")
        // A repeated subtitle appends to its existing group, while a new subtitle creates a
        // one-row group. Either way, title ends up as the latest subtitle and replaces whatever
        // Init set.
        if (dataMap.containsKey(subTitle)) {
            val vector = dataMap[subTitle]
            if (vector != null) {
                val bean = UIVersionListBean()
                title = subTitle
                bean.name = strName
                bean.content = strValue
                vector.add(bean)
            }
        } else {
            val vector = Vector<UIVersionListBean>()
            val bean = UIVersionListBean()
            title = subTitle
            bean.name = strName
            bean.content = strValue
            vector.add(bean)
            dataMap[subTitle] = vector
        }
    }

    companion object {
        private const val TAG = "UIVersionListDelegate"

        @JvmStatic
        fun registerJNI() {
            val c = UIVersionListDelegate::class.java
            val name = c.name
            LogTool.writeLuaFuncEngine(TAG, "UIVersionListDelegate: $name")
            UIManagerAndroid.getInstance().registerUIVersionList(name)
        }
    }
}
