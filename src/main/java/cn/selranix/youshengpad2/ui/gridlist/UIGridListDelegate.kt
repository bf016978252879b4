/*
 * Holds the state of one native grid-list screen: rows in mList, a header row in headerBean,
 * bottom buttons in the inherited action list, and the title and tips. Native code drives it
 * through the overridden Set/Add/Delete calls once registerJNI has registered the class name with
 * UIManagerAndroid. Each change is stored first and then announced on a shared flow, such as
 * mRefreshData, mHeaderTitleLiveData, mTitleTextLiveData, mBottomData or mCurrentSelect, for the
 * UI to collect. A single cell edit instead refreshes its row directly on the attached fragment.
 * SetWeights must come before SetHeaderTitles and AddItem, because each bean keeps the weights
 * vector that was current when it was built.
 */
package cn.selranix.youshengpad2.ui.gridlist

import cn.selranix.logtool.LogTool
import cn.selranix.youshengpad2.ui.button.UIButtonBean
import cn.selranix.ysandroidsdk.ysui.UIConfig
import cn.selranix.ysandroidsdk.ysui.UIGridListInterface
import cn.selranix.ysandroidsdk.ysui.UIManagerAndroid
import com.talmedex.flow.DefaultMutableSharedFlow
import com.talmedex.flow.ioEmit
import java.util.Vector

class UIGridListDelegate: UIGridListInterface(){
    var isShowUpGrade = false
    /**
     * Only the four FenveLio function types turn isShowUpGrade on; any other type turns it off.
     */
    override fun setFunctionType(tempFunctionType :Int){
        var temp = UIConfig.FunctionType.fromInt(tempFunctionType)
        when(temp){
            UIConfig.FunctionType.FenveLio_AutoScan, UIConfig.FunctionType.FenveLio_Frozen, UIConfig.FunctionType.FenveLio_DataStream, UIConfig.FunctionType.FenveLio_VersionList->{
                isShowUpGrade = true
            }
            else -> {
                isShowUpGrade = false
            }
        }
    }

    override fun Init(strTitle: String): Boolean {
        mTitle = strTitle
        return true
    }

    override fun destructor() = super.destructor()

    // native傳入的列寬權重
    override fun SetWeights(vctWidths: LongArray?) {
        // A new Vector replaces the old one rather than clearing it, so beans built earlier keep
        // their previous weights and only rows added later get these weights. A null array leaves
        // the vector empty.
        currentWeights = Vector()
        vctWidths?.forEach {
            // Native weights come in as percentages, so 25 becomes 0.25f.
            currentWeights.add(it / 100F)
        }
    }

    private var currentWeights: Vector<Float> = Vector<Float>()

    // 整個列表的數據
    var mList = Vector<UIGridItemBean>()

    // 用來告訴recyclerview刷新數據
    var mRefreshData = DefaultMutableSharedFlow<Boolean>()

    var mCurrentSelect = DefaultMutableSharedFlow<Long>()
    var mCurrentPos: Long = 0

    override fun GetCurSelect(): Long {
        return mCurrentPos
    }

    override fun SetCurSelect(iCur: Long) {
        // Only emits the new selection; mCurrentPos, which GetCurSelect returns, is not changed
        // here.
        mCurrentSelect.ioEmit(iCur)
        LogTool.writeDebug(TAG, "SetCurSelect: $iCur")
    }

    var mTitle: String = ""

    // 設置界面標題
    override fun SetTitleText(text: String?) {
        mTitle = text ?: ""
        mTitleTextLiveData.ioEmit(mTitle)
    }

    var mTitleTextLiveData = DefaultMutableSharedFlow<String>()


    override fun SetTopTips(strTopTips: String) {
        tips = strTopTips
    }

    companion object {
        private const val TAG = "UIGridListDelegate"

        @JvmStatic
        fun registerJNI() {
            val className = UIGridListDelegate::class.java.name
            //调用JNI函数进行注册
            UIManagerAndroid.getInstance().registerUIGridList(className)
        }
    }
    // 用來更新列表頭部數據
    var mHeaderTitleLiveData = DefaultMutableSharedFlow<Int>()

    override fun SetHeaderText(iColumnId: Long, strValue: String) {
        // Out-of-range column ids are ignored without emitting anything.
        if (iColumnId >= headerBean.row.size) {
            return
        }
        (headerBean.row as MutableList<String>)[iColumnId.toInt()] = strValue
        // Emits only the column index, so collectors re-read the text from headerBean.
        mHeaderTitleLiveData.ioEmit(iColumnId.toInt())
    }

    // 具體列表內的數據更新
    override fun SetItemValue(iItemId: Long, iColumnId: Long, strValue: String?) {
        LogTool.writeDebug(TAG, "SetItemValue: $iItemId, $iColumnId, $strValue")
        // iItemId is a position in mList, not bean.id, so after a DeleteItem the ids passed in
        // here shift down by one for later rows.
        if (iItemId >= mList.size) {
            return
        }
        val index = iItemId.toInt()
        val item = mList[index]
        if (iColumnId >= item.row.size) {
            return
        }
        (item.row as MutableList<String>)[iColumnId.toInt()] = strValue ?: ""

        // Refreshes only the one changed row, through whichever of the two fragment types is
        // attached; no flow is emitted for this change.
        if (instanceFragment != null) {
            var fragment = instanceFragment
            if (fragment is UIGridListFragment) {
                (fragment as UIGridListFragment).refreshDataAtIndex(index)
            } else if (fragment is UIOBDockerGridListFragment) {
                (fragment as UIOBDockerGridListFragment).refreshDataAtIndex(index)
            }
        }
    }

    var headerBean: UIGridItemBean = UIGridItemBean()

    override fun SetHeaderTitles(vctHeader: Array<String>?) {
        val bean = UIGridItemBean()
        // A null header array gives an empty header row.
        bean.row = vctHeader?.toMutableList() ?: ArrayList()
        bean.weights = currentWeights
        this.headerBean = bean
    }

    override fun AddItem(listParam: Array<String>?) {

        LogTool.writeDebug(TAG, "AddItem")
        val bean = UIGridItemBean()
        // The id is the list size before adding, so ids run 0, 1, 2 and are not renumbered when an
        // item is deleted.
        bean.id = mList.size
        bean.row = listParam?.toMutableList() ?: ArrayList()
        bean.weights = currentWeights
        mList.add(bean)
        mRefreshData.ioEmit(true)
    }

    // 清除所有的數據
    override fun DeleteAllItems() {

        LogTool.writeDebug(TAG, "DeleteAllItems")
        mList.clear()
        mRefreshData.ioEmit(true)
    }

    // 刪除單個Item
    override fun DeleteItem(iItemId: Long) {
        LogTool.writeDebug(TAG, "DeleteItem: $iItemId")
        if (iItemId >= mList.size) {
            return
        }
        mList.removeAt(iItemId.toInt())
        mRefreshData.ioEmit(true)
    }

    // 獲取當前列表數據項目個數
    override fun GetItemCount(): Long {
        return mList.size.toLong()
    }

    // 設置表格中底部按鈕
    override fun AddButton(strButtonText: String) {
        val buttonBean = UIButtonBean()
        // Button ids come from the running mActionIndex counter, so each added button gets the
        // next number, and the lookups below search by this id, not by position.
        buttonBean.id = mActionIndex
        buttonBean.title = strButtonText
        buttonBean.enable = true
        mActionIndex++
        mActionList.add(buttonBean)
        // Emits the whole action list, unlike SetButtonStatus and SetButtonText, which emit only
        // the changed id.
        mBottomData.ioEmit(mActionList)
    }

    var mCustomerActionList: Vector<UIButtonBean> = Vector()


    /**
     * Clears rows and custom actions but emits no refresh, so views update only on a later
     * emission.
     */
    fun clearData() {
        mList.clear()
        mCustomerActionList.clear()

    }

    override fun Show(): Long {
        return super.OriginShow(true)
    }

    var mBottomData = DefaultMutableSharedFlow<Vector<UIButtonBean>>()

    override fun SetButtonStatus(iButtonId: Long, bEnable: Boolean) {
        // Finds the button by its id; an unknown id is ignored.
        val index = mActionList.indexOfFirst { it.id == iButtonId }
        if (index == -1) {
            return
        }
        mActionList[index].enable = bEnable
        mActionListRefreshId.ioEmit(iButtonId)
    }

    override fun SetButtonText(iButtonId: Long, strButtonText: String) {
        LogTool.writeDebug(TAG, "SetButtonText $iButtonId, $strButtonText")
        val index = mActionList.indexOfFirst { it.id == iButtonId }
        LogTool.writeDebug(TAG, "SetButtonText index $index")
        if (index == -1) {
            return
        }
        mActionList[index].title = strButtonText
        mActionListRefreshId.ioEmit(iButtonId)
    }

    override fun ShowBackButton(flag: Boolean) {
        val index = mActionList.indexOfFirst { it.id == UIConfig.ID_BACK }
        if (flag) {
            // With no back button present, a new one is inserted at position 0 so it comes first.
            // If one already exists, the new bean is passed to addAction instead.
            if (index == -1) {
                mActionList.insertElementAt(UIButtonBean.makeBackButtonBean(), 0)
            } else {
                addAction(UIButtonBean.makeBackButtonBean())
            }
        } else {
            if (index != -1) {
                mActionList.removeAt(index);
            }
        }
        // Signals a full refresh, because insertion or removal shifts the positions of the other
        // buttons.
        mActionListRefreshAll.ioEmit(true)
    }

    var tips:String  = ""
}
