/*
 * Receives input fields through UIInputListInterface callbacks and reads back the values the user
 * entered. After registerJNI registers this class name with UIManagerAndroid, Init sets the title
 * and adds confirm and clear actions. AddItem then appends one UIInputBean per field, and Show
 * signals isShowLiveData before opening. The getters read text by index from the attached
 * UIInputSingleListFragment and convert it, falling back to empty or zero.
 */
package cn.selranix.youshengpad2.ui.input

import cn.selranix.logtool.LogTool
import cn.selranix.youshengpad2.ui.button.UIButtonBean
import cn.selranix.ysandroidsdk.ysui.UIConfig
import cn.selranix.ysandroidsdk.ysui.UIInputListInterface
import cn.selranix.ysandroidsdk.ysui.UIManagerAndroid

import com.talmedex.flow.DefaultMutableSharedFlow
import com.talmedex.flow.ioEmit

import java.util.ArrayList

import kotlinx.coroutines.flow.MutableSharedFlow

class UIInputDelegate : UIInputListInterface() {
    companion object {
        const val TAG = "FuncEngineJNIInputDelegate"

        @JvmStatic
        fun registerJNI() {
            val classPathName = UIInputDelegate::class.java.name
            LogTool.writeLuaFuncEngine(TAG, "FuncEngineJNIInputDelegate: $classPathName")
            UIManagerAndroid.getInstance().registerUIInputList(classPathName)
        }
    }

    var mTitle: String = ""
    val mList = ArrayList<UIInputBean>()
    val isShowLiveData: MutableSharedFlow<Boolean> = DefaultMutableSharedFlow()

    /**
     * A null title becomes empty, and each call appends both buttons to mActionList again.
     */
    override fun Init(title: String?): Boolean {
        mTitle = title ?: ""
        mActionList.add(UIButtonBean.makeConfirmButtonBean())
        mActionList.add(
            UIButtonBean(
                UIConfig.ID_INPUT_CLEAR,
                UIConfig.STD_TEXT_BTN_CLEAR
            )
        )
        return true
    }

    override fun AddItem(
        strExplain: String?,
        strDefault: String?,
        chFlag: Byte,
        strTip: String?,
        tempMaxLength: Long
    ) {
        // The flag byte becomes a character by its code, so byte 78 gives 'N'. A null tip becomes
        // "", and strRange, minNum and maxNum keep -1.
        mList.add(
            UIInputBean(
                strExplain ?: "",
                strDefault ?: "",
                type = chFlag.toInt().toChar(),
                tips = strTip ?: "",
                maxLength = tempMaxLength.toInt()
            )
        )
    }

    override fun Show(): Long {
        isShowLiveData.ioEmit(true)
        return OriginShow(true)
    }

    override fun ShowBackButton(flag: Boolean) {
        // Refreshes the whole action list whatever flag is.
        mActionListRefreshAll.ioEmit(true)
    }

    override fun GetString(index: Long): String {
        // An index at or past the item count gives "", so index 3 with three items returns empty.
        if (index >= mList.size) {
            return ""
        }
        // Values come from the shown fragment rather than from the beans in mList.
        val fragment = instanceFragment as UIInputSingleListFragment
        return fragment.getValueStringWithId(index)
    }

    override fun GetInt(index: Long): Long {
        if (index >= mList.size) {
            return 0L
        }
        val fragment = instanceFragment as UIInputSingleListFragment
        // Text that does not parse as a whole number yields 0, for example "", "12a" or "1.5".
        return try {
            fragment.getValueStringWithId(index).toLong()
        } catch (e: Exception) {
            0L
        }
    }

    override fun GetFloat(index: Long): Float {
        if (index >= mList.size) {
            return 0f
        }
        val fragment = instanceFragment as UIInputSingleListFragment
        // "1.5" gives 1.5f, and unparsable text gives 0f.
        return try {
            fragment.getValueStringWithId(index).toFloat()
        } catch (e: Exception) {
            0f
        }
    }

    override fun destructor() {
        super.destructor()
    }

}
