/*
 * Backs a combo box dialog for the UI manager: dropdown rows added through AddOneData collect in
 * mList, and buttons live in the inherited mActionList. GetResult reads mList back as an
 * id-to-value map, and Show hands off to OriginShow. After AddButton and ShowBackButton change the
 * button list they emit true on the inherited mActionListRefreshAll, and registerJNI registers
 * this class by name with UIManagerAndroid.
 */
package cn.selranix.youshengpad2.ui.combobox

import android.text.TextUtils

import cn.selranix.logtool.LogTool
import cn.selranix.youshengpad2.ui.button.UIButtonBean
import cn.selranix.ysandroidsdk.ysui.UIComboBoxInterface
import cn.selranix.ysandroidsdk.ysui.UIConfig
import cn.selranix.ysandroidsdk.ysui.UIManagerAndroid

import com.talmedex.flow.ioEmit

import java.util.HashMap
import java.util.NoSuchElementException
import java.util.Vector

class UIComboBoxDelegate : UIComboBoxInterface() {

    var mTitle: String = ""
    var mList: Vector<UIDropdownBean> = Vector()
    var mCustomerActionList = Vector<UIButtonBean>()

    /**
     * Every instance starts with a back button followed by a confirm button.
     */
    init {
        mActionList.add(UIButtonBean.makeBackButtonBean())
        mActionList.add(UIButtonBean.makeConfirmButtonBean())
    }

    /**
     * The index is incremented before use, so if mActionIndex is 5 the new button gets id 6. A
     * null name throws at the `!!`.
     */
    override fun AddButton(strButtonName: String?, bEnable: Boolean): Boolean {
        mActionIndex += 1L
        mActionList.add(UIButtonBean(mActionIndex, strButtonName!!, bEnable))
        mActionListRefreshAll.ioEmit(true)
        return true
    }

    override fun destructor() {
        super.destructor()
    }

    /**
     * Only the first button with ID_BACK is located and, when flag is false, removed. When flag is
     * true and no back button exists, a new one is inserted at position 0.
     */
    override fun ShowBackButton(flag: Boolean) {
        var pos = -1
        for (i in mActionList.indices) {
            if (mActionList[i].id == UIConfig.ID_BACK) {
                pos = i
                break
            }
        }
        if (flag) {
            if (pos == -1) {
                mActionList.insertElementAt(UIButtonBean.makeBackButtonBean(), 0)
            } else {
                addAction(UIButtonBean.makeBackButtonBean())
            }
        } else {
            if (pos != -1) {
                mActionList.removeAt(pos)
            }
        }
        mActionListRefreshAll.ioEmit(true)
    }

    override fun AddOneData(
        l: Long,
        strSubTitle: String?,
        strDefault: String?,
        data: Array<String>?,
        strDescr: String
    ): Boolean {
        var strSubTitle1 = strSubTitle

        if (TextUtils.isEmpty(strSubTitle)) {
            strSubTitle1 = UIConfig.STD_TEXT_PLEASE_INPUT
        }

        // The array is copied into a Vector; a null array yields an empty list of choices.
        val temp: Vector<String> = Vector<String>()
        data?.forEach {
            temp.add(it)
        }
        val item = UIDropdownBean().apply {
            id = l
            // A null subtitle leaves the bean's default title in place.
            if (strSubTitle != null) {
                title = strSubTitle
            }
            values = temp
            tips = strDescr
            // A null default becomes an empty string, so GetResult never maps an id to null from
            // this path.
            value = strDefault ?: ""
        }
        mList.add(item)
        return true
    }

    /**
     * Rows with duplicate ids collapse into one entry, and the later row's value wins.
     */
    override fun GetResult(): HashMap<Long, String> {
        val result: HashMap<Long, String> = HashMap<Long, String>()
        for (index in mList.indices) {
            val tmp = mList.get(index)
            result.put(tmp.id, tmp.value)
        }
        return result
    }

    /**
     * A null title throws at the `!!`, and no other state is reset.
     */
    override fun Init(title: String?): Boolean {
        mTitle = title!!
        return true
    }

    /**
     * If no button has this id, a default UIButtonBean with only its id set is appended instead.
     * The method returns true in both cases.
     */
    override fun SetButtonStatus(l: Long, bEnable: Boolean): Boolean {
        try {
            val temp = mActionList.first {
                it.id == l
            }
            temp.enable = bEnable
        } catch (e: NoSuchElementException) {
            val bean = UIButtonBean()
            bean.id = l
            mActionList.add(bean)
        }
        return true
    }

    override fun Show(): Long {
        return OriginShow(true)
    }

    companion object {
        private val TAG: String = "UIComboBoxDelegate"

        /**
         * Logs the fully qualified class name, then registers that name with the UIManagerAndroid
         * singleton.
         */
        @JvmStatic
        fun registerJNI() {
            val name = UIComboBoxDelegate::class.java.name
            LogTool.Companion.writeLuaFuncEngine(TAG, "UIComboBoxDelegate: " + name)
            UIManagerAndroid.getInstance().registerUIComboBox(name)
        }
    }

}
