/*
 * Builds the content model behind an extended-list screen, driven by calls from native code
 * through the UIExtendedListInterface overrides. Add* calls append prompt, text, table or button
 * beans to mData and emit on mRefreshAllDataLiveData; Set* calls find a bean by id, update it if
 * it is the expected type, and emit that id on mRefreshDataLiveData. Prompts, texts and tables
 * share the mDataIndex counter for ids, while buttons take ids from mButtonIdIndex. Action buttons
 * live in the inherited mActionList, and changes to them are announced on mActionListRefreshAll.
 */
package cn.selranix.youshengpad2.ui.extendlist

import cn.selranix.logtool.LogTool
import cn.selranix.youshengpad2.ui.button.UIButtonBean
import cn.selranix.youshengpad2.ui.extendlist.bean.UIExtendedGridItemBean
import cn.selranix.youshengpad2.ui.extendlist.bean.UIExtendedListBaseBean
import cn.selranix.youshengpad2.ui.extendlist.bean.UIExtendedListButtonBean
import cn.selranix.youshengpad2.ui.extendlist.bean.UIExtendedListPromptBean
import cn.selranix.youshengpad2.ui.extendlist.bean.UIExtendedListTableBean
import cn.selranix.youshengpad2.ui.extendlist.bean.UIExtendedListTextBean
import cn.selranix.youshengpad2.ui.extendlist.bean.UIExtendedListTypeEnum
import cn.selranix.ysandroidsdk.ysui.UIConfig
import cn.selranix.ysandroidsdk.ysui.UIExtendedListInterface
import cn.selranix.ysandroidsdk.ysui.UIManagerAndroid
import com.talmedex.flow.DefaultMutableSharedFlow
import com.talmedex.flow.ioEmit
import kotlinx.coroutines.flow.MutableSharedFlow
import java.util.Vector

class UIExtendedListDelegate constructor() : UIExtendedListInterface() {
    /**
     * Next id for prompt, text and table beans; it only grows, so ids are never reused.
     */
    var mDataIndex = 0
    var mTitle = ""
    /**
     * Buttons added by AddBottomButton, newest first, kept so they can be pulled out of and put
     * back into mActionList as a block.
     */
    var mCustomerActionList: MutableList<UIButtonBean> = mutableListOf<UIButtonBean>()

    var mData = Vector<UIExtendedListBaseBean>()
    /**
     * Button ids start at UIConfig.BT_USER and count up separately from mDataIndex.
     */
    var mButtonIdIndex = UIConfig.BT_USER

    var mRefreshAllDataLiveData: MutableSharedFlow<Boolean> = DefaultMutableSharedFlow<Boolean>()
    var mRefreshDataLiveData: MutableSharedFlow<Long> = DefaultMutableSharedFlow<Long>()

    /**
     * Puts the back button into the action list before any bottom buttons are added.
     */
    override fun Init(strTitle: String) {
        LogTool.writeDebug(TAG, "Init $strTitle")
        mActionList.add(UIButtonBean.makeBackButtonBean())
        this.mTitle = strTitle
    }

    override fun AddPromptText(strText: String): Long {
        LogTool.writeDebug(TAG, "AddPromptText $strText")
        mData.add(UIExtendedListPromptBean().apply {
            this.id = mDataIndex
            this.content = strText
        })
        mDataIndex++
        mRefreshAllDataLiveData.ioEmit(true)
        // Returns the id just used, e.g. 0 for the first bean added.
        return (mDataIndex - 1).toLong()
    }


    override fun AddButton(strBtnText: String): Long {
        LogTool.writeDebug(TAG, "AddButton $strBtnText")
        mData.add(UIExtendedListButtonBean().apply {
            this.content = strBtnText
            this.id = mButtonIdIndex.toInt()
        })
        mButtonIdIndex++
        mRefreshAllDataLiveData.ioEmit(true)
        return mButtonIdIndex - 1
    }

    /**
     *  tableVector 为一个二维数据表
     */
    override fun AddTable(tableVector: Array<*>, headerColor: Long): Long {
        LogTool.writeDebug(TAG, "AddTable")
        // toInt keeps only the low 32 bits of the colour value.
        val rcolor = headerColor.toInt()
        val rows = Vector<UIExtendedGridItemBean>()
        tableVector.forEach {
            // Each row must be an Array whose cells are Strings, otherwise these casts throw.
            val temp = it as Array<*>
            val cols = temp.map { col -> col as String }.toMutableList()
            val bean = UIExtendedGridItemBean().apply {
                // Row ids are their position, so the first row has id 0.
                this.id = rows.size
                this.row = cols
            }
            rows.add(bean)
        }

        mData.add(UIExtendedListTableBean().apply {
            this.id = mDataIndex
            this.mTableBean = rows
            this.mHeaderColor = rcolor
        })
        mDataIndex++
        mRefreshAllDataLiveData.ioEmit(true)
        return (mDataIndex - 1).toLong()
    }

    override fun AddText(strText: String): Long {
        LogTool.writeDebug(TAG, "AddText $strText")
        mData.add(UIExtendedListTextBean().apply {
            this.id = mDataIndex
            this.content = strText
        })
        mDataIndex++
        mRefreshAllDataLiveData.ioEmit(true)
        return (mDataIndex - 1).toLong()
    }

    override fun SetPromptText(index: Long, strText: String) {
        LogTool.writeDebug(TAG, "SetPromptText $index,$strText")
        // Takes the first bean with this id; if that bean is of another type, nothing is changed
        // and nothing is emitted.
        val prompt = mData.indexOfFirst {
            it.id == index.toInt()
        }
        if (prompt == -1)
            return
        if (mData[prompt].typeEnum == UIExtendedListTypeEnum.UIExtendedListTypePROMPT) {
            val bean = mData[prompt] as UIExtendedListPromptBean
            bean.content = strText
            mRefreshDataLiveData.ioEmit(index)
        }
    }

    override fun SetButtonText(iButtonId: Long, strBtnText: String) {
        LogTool.writeDebug(TAG, "SetButtonText $iButtonId,$strBtnText")
        val button = mData.indexOfFirst {
            it.id == iButtonId.toInt()
        }
        if (button == -1)
            return
        if (mData[button].typeEnum == UIExtendedListTypeEnum.UIExtendedListTypeBUTTON) {
            val bean = mData[button] as UIExtendedListButtonBean
            bean.content = strBtnText
            mRefreshDataLiveData.ioEmit(iButtonId)
        }
    }

    override fun SetTable(index: Long, x: Long, y: Long, strText: String) {
        LogTool.writeDebug(TAG, "SetTable $index, $x,$y,$strText")
        val table = mData.indexOfFirst {
            it.id == index.toInt()
        }
        if (table == -1)
            return
        if (mData[table].typeEnum == UIExtendedListTypeEnum.UIExtendedListTypeTABLE) {
            val bean = mData[table] as UIExtendedListTableBean
            // x selects the row and y the column; with 3 rows, x = 3 is ignored.
            if (x.toInt() < bean.mTableBean.size && y.toInt() < bean.mTableBean[x.toInt()].row.size) {
                (bean.mTableBean[x.toInt()].row as MutableList<String>)[y.toInt()] = strText
                mRefreshDataLiveData.ioEmit(index)
            }
        }
    }

    override fun SetText(index: Long, strText: String) {
        LogTool.writeDebug(TAG, "SetText $index,$strText")
        val text = mData.indexOfFirst {
            it.id == index.toInt()
        }
        if (text == -1)
            return
        if (mData[text].typeEnum == UIExtendedListTypeEnum.UIExtendedListTypeTEXT) {
            val bean = mData[text] as UIExtendedListTextBean
            bean.content = strText
            mRefreshDataLiveData.ioEmit(index)
        }
    }

    override fun AddBottomButton(strBtnText: String): Long {
        LogTool.writeDebug(TAG, "AddBottomButton $strBtnText")
        // Takes out the earlier custom buttons so they can be re-added below in their new order.
        if (mActionList.containsAll(mCustomerActionList)) {
            mActionList.removeAll(mCustomerActionList.toSet())
        }
        mCustomerActionList.add(0, UIButtonBean().apply {
            // The button gets the current mActionIndex and the method returns that id, so an
            // index of 5 gives id 5 and returns 5.
            this.id = mActionIndex++
            this.title = strBtnText
        })
        // The custom buttons go back at the end, newest first: adding "A" then "B" leaves B, A
        // after the other actions.
        mActionList.addAll(mCustomerActionList)
        mActionListRefreshAll.ioEmit(true)
        return mActionIndex - 1
    }

    override fun Show(): Long {
        return OriginShow(true)
    }

    /**
     * Shows or hides the back button and then triggers a refresh of the whole action list.
     */
    override fun ShowBackButton(flag: Boolean) {
        val index = mActionList.indexOfFirst {
            it.id == UIConfig.ID_BACK
        }
        if (flag) {
            if (index == -1) {
                // With no back button present, one is inserted at the front.
                mActionList.insertElementAt(UIButtonBean.makeBackButtonBean(), 0)
            } else {
                addAction(UIButtonBean.makeBackButtonBean())
            }
        } else {
            if (index != -1) {
                // Removes only the first back button that matches.
                mActionList.removeAt(index)
            }
        }
        mActionListRefreshAll.ioEmit(true)
    }

    override fun destructor() {
        super.destructor()
    }

    companion object {

        private const val TAG = "UIExtendedListDelegate"

        @JvmStatic
        fun registerJNI() {
            val javaClass = UIExtendedListDelegate::class.java
            LogTool.writeLuaFuncEngine(TAG, "registerUIExtendedList: ${javaClass.name}")
            UIManagerAndroid.getInstance().registerUIExtendedList(javaClass.name)
        }
    }

}
