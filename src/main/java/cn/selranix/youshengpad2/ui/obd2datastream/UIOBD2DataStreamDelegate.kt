/*
 * Keeps the local state of an OBD2 data-stream screen and announces each change on a shared flow
 * that UI collectors can observe. Calls arrive through the overridden UIOBD2DataStreamInterface
 * methods. AddItem appends rows to mList, and SetItem, SetName and SetValue find rows by id and
 * rewrite them, also updating mSelectList when isShowSelectList is true. A row update emits the
 * row id on mDataChange, a new row emits the list size on mDataSize, and column weights, PID
 * visibility and function type each have their own flow. The companion's registerJNI passes this
 * class's name to UIManagerAndroid.
 */
package cn.selranix.youshengpad2.ui.obd2datastream

import cn.selranix.logtool.LogTool
import cn.selranix.youshengpad2.ui.button.UIButtonBean
import cn.selranix.ysandroidsdk.ysui.UIConfig
import cn.selranix.ysandroidsdk.ysui.UIManagerAndroid
import cn.selranix.ysandroidsdk.ysui.UIOBD2DataStreamInterface
import com.talmedex.flow.DefaultMutableSharedFlow
import com.talmedex.flow.ioEmit
import java.util.Vector

/**
 *@Description:实现OBD2数据流的本地代理
 */
class UIOBD2DataStreamDelegate : UIOBD2DataStreamInterface() {
    /**
     * Assigning this property, including through SetFunctionType, also emits the new value on
     * functionTypeLiveData.
     */
    var functionType: Long = 0
        set(value) {
            field = value
            ioEmit(functionTypeLiveData, value)
        }
    var isShowSelectList: Boolean = false
    var mTitle: String = ""
    var isShowPid: Boolean = true
    /**
     * Column widths as fractions, built by SetColumn; the whole vector is replaced rather than
     * edited in place.
     */
    var currentWeights: Vector<Float> = Vector()
    var mDataChange = DefaultMutableSharedFlow<Int>()
    var mDataSize = DefaultMutableSharedFlow<Int>()
    /**
     * All rows in insertion order; because rows are only appended and each id is the size before
     * adding, a row's id equals its index.
     */
    var mList: Vector<UIOBD2DataStreamItemBean> = Vector()
    /**
     * Rows shown when isShowSelectList is true; the Set methods match them by the same ids as
     * mList, so each bean needs the id of its mList row.
     */
    var mSelectList: Vector<UIOBD2DataStreamItemBean> = Vector()
    var headerBean = UIOBD2DataStreamItemBean()
    var weightLiveData = DefaultMutableSharedFlow<Boolean>()
    var isShowPidLiveData = DefaultMutableSharedFlow<Boolean>()
    var functionTypeLiveData = DefaultMutableSharedFlow<Long>()
    /**
     * Selected row positions, returned as a LongArray by GetSelectIndex.
     */
    var mSelectPosList = arrayListOf<Long>()
    var mBottomData = DefaultMutableSharedFlow<List<UIButtonBean>>()
    override fun AddItem(
        strPid: String,
        strDescription: String,
        strValue: String,
        strUnit: String,
        rangeValue: String
    ) {
        LogTool.writeDebug(
            TAG,
            "AddItem:$strPid，$strDescription，$strValue，$strUnit，$rangeValue"
        )
        val bean = UIOBD2DataStreamItemBean()
        // The id is taken before the add, so the first row gets 0, the second 1, and so on.
        bean.id = mList.size
        bean.strPid = strPid
        bean.strDescription = strDescription
        bean.strValue = strValue
        bean.strUnit = strUnit
        bean.rangeValue = rangeValue
        mList.add(bean)
        // Emits the new count, for example 3 after the third AddItem.
        ioEmit(mDataSize, mList.size)
    }


    override fun DataStreamSetLine(): Long {
        // Delegates to currentPosId, which is 0 while no fragment is attached.
        return currentPosId.toLong()
    }

    override fun GetCurentPageIndex(iTop: Long, iBottom: Long) {
    }

    override fun GetSelectIndex(): LongArray {
        return mSelectPosList.map { it.toLong() }.toLongArray()
    }

    override fun GetValue(nRow: Long, nCol: Long): String {
        return ""
    }

    override fun Init(strTitle: String?): Boolean {
        // A null title throws NullPointerException here rather than returning false.
        mTitle = strTitle!!
        return true
    }

    override fun SetButtonStatus(iButtonId: Long, bEnable: Boolean) {
        // mActionList and mActionListRefreshId come from the base class; a button id that is not
        // in the list is ignored.
        val iPart3 = mActionList.map { it }.indexOfFirst { it.id == iButtonId }
        if (iPart3 == -1) {
            return
        }
        // Emits only on a real change, so repeated calls with the same flag cause no refresh.
        if (mActionList[iPart3].enable != bEnable) {
            mActionList[iPart3].enable = bEnable
            ioEmit(mActionListRefreshId, iButtonId)
        }
    }

    override fun SetColumn(vctColumn: LongArray) {
        //加权
        val vector: Vector<Float> = Vector()
        for (item in vctColumn) {
            // Inputs are percentages: 30 becomes 0.3f, so an array of 25 and 75 gives weights 0.25
            // and 0.75.
            vector.add(item.toFloat() / 100f)
        }
        currentWeights = vector
        // The flow only signals with true; collectors read the values from currentWeights.
        ioEmit(weightLiveData,true)
    }

    override fun SetFunctionType(functionType: Long) {
        this.functionType = functionType
    }

    override fun SetItem(
        iSelect: Long,
        strPid: String,
        strDescription: String,
        strValue: String,
        strUnit: String,
        rangeValue: String
    ) {
        LogTool.writeDebug(
            TAG,
            "SetItem:$iSelect，$strPid，$strDescription，$strValue，$strUnit，$rangeValue"
        )
        // The lookup uses first, which throws NoSuchElementException when no row has the id; the
        // catch turns that into a log line and no emission.
        try {
            if (isShowSelectList) {
                // Ids are compared as Int, so the Long index is truncated before matching.
                val list = mList.first { it.id.toInt() == iSelect.toInt() }
                list.strPid = strPid
                list.strDescription = strDescription
                list.strValue = strValue
                list.strUnit = strUnit
                list.rangeValue = rangeValue

                // If mList has the row but mSelectList does not, the mList row is already
                // rewritten when the throw happens, and no change is emitted.
                val selectList = mSelectList.first { it.id.toInt() == iSelect.toInt() }
                selectList.strPid = strPid
                selectList.strDescription = strDescription
                selectList.strValue = strValue
                selectList.strUnit = strUnit
                selectList.rangeValue = rangeValue
                ioEmit(mDataChange, iSelect.toInt())
            } else {
                val list = mList.first { it.id.toInt() == iSelect.toInt() }
                list.strPid = strPid
                list.strDescription = strDescription
                list.strValue = strValue
                list.strUnit = strUnit
                list.rangeValue = rangeValue
                ioEmit(mDataChange, iSelect.toInt())
            }

        } catch (e: NoSuchElementException) {
            LogTool.writeDebug(TAG, "SetItem===NoSuchElementException")
        }
    }

    override fun SetName(iSelect: Long, strName: String) {
        LogTool.writeDebug(TAG, "SetName===$iSelect,$strName")
        try {
            if (isShowSelectList) {

                // Uses the same lookup and failure rules as SetItem but replaces only the
                // description.
                val bean = mList.first { it.id.toInt() == iSelect.toInt() }
                bean.strDescription = strName
                val beanSelect = mSelectList.first { it.id.toInt() == iSelect.toInt() }
                beanSelect.strDescription = strName
                ioEmit(mDataChange, iSelect.toInt())
            } else {
                val bean = mList.first { it.id.toInt() == iSelect.toInt() }
                bean.strDescription = strName
                ioEmit(mDataChange, iSelect.toInt())
            }

        } catch (e: NoSuchElementException) {
            LogTool.writeDebug(TAG, "SetName===NoSuchElementException")
        }

    }

    override fun SetPidShow(flag: Boolean) {
        isShowPid = flag
        // The field holds the current state, and the flow only announces the change.
        ioEmit(isShowPidLiveData, flag)
    }

    override fun SetValue(iSelect: Long, strValue: String, uiColor: Long, style: Long) {
        LogTool.writeDebug(TAG, "SetValue===$iSelect,$strValue,$uiColor,$style")
        try {
            if (isShowSelectList) {
                val bean = mList.first { it.id.toInt() == iSelect.toInt() }
                bean.strValue = strValue
                // Green component of uiColor; it is not applied to the bean
                val iGreen = (uiColor.toInt() % 0x10000) / 0x100



                val beanSelect = mSelectList.first { it.id.toInt() == iSelect.toInt() }
                beanSelect.strValue = strValue
                val iGreenSelect = (uiColor.toInt() % 0x10000) / 0x100
                ioEmit(mDataChange, iSelect.toInt())
            } else {
                val bean = mList.first { it.id.toInt() == iSelect.toInt() }
                bean.strValue = strValue
                val iGreen = (uiColor.toInt() % 0x10000) / 0x100
                ioEmit(mDataChange, iSelect.toInt())
            }

        } catch (e: NoSuchElementException) {
            LogTool.writeDebug(TAG, "SetValue===NoSuchElementException")
        }
    }

    override fun Show(): Long {
        // OriginShow belongs to the base class; its result is returned unchanged.
        return OriginShow(true)
    }

    override fun ShowBackButton(flag: Boolean) {
    }


    override fun destructor() {
        super.destructor()

    }

    val currentPosId: Long
        get() {
            // instanceFragment is held by the base class; the position comes from the fragment's
            // calculatorPosId.
            val fragment = instanceFragment as UIOBD2DataStreamFragment?
            if (instanceFragment != null) {
                return fragment!!.calculatorPosId().toLong()
            }
            // When no fragment is attached, the position defaults to 0.
            return 0
        }

    /**
     * Overload without colour and style, with the same lookup, catch and emission rules as the
     * four-argument SetValue.
     */
    override fun SetValue(iSelect: Long, strValue: String) {
        try {
            if (isShowSelectList) {
                mList.first { it.id.toInt() == iSelect.toInt() }.strValue = strValue

                mSelectList.first { it.id.toInt() == iSelect.toInt() }.strValue = strValue
                ioEmit(mDataChange, iSelect.toInt())
            } else {
                mList.first { it.id.toInt() == iSelect.toInt() }.strValue = strValue
                ioEmit(mDataChange, iSelect.toInt())
            }
        } catch (e: NoSuchElementException) {
            LogTool.writeDebug(TAG, "SetValue===NoSuchElementException")
        }
    }

    /**
     * 设置冻结按钮状态
     * @param flag true 已冻结 false 解冻
     */
    fun setFreezeButtonState(flag: Boolean) {
        // Both branches use the button id ID_FREEZON and differ only in the title: a frozen stream
        // gets the unfreeze label and an unfrozen one gets the freeze label.
        if (flag) {
            val buttonBean = UIButtonBean()
            buttonBean.id = UIConfig.ID_FREEZON
            buttonBean.title = UIConfig.STD_TEXT_BTN_UNFREEZE
            buttonBean.enable = true
            addAction(buttonBean)
        } else {
            val buttonBean = UIButtonBean()
            buttonBean.id = UIConfig.ID_FREEZON
            buttonBean.title = UIConfig.STD_TEXT_BTN_FREEZE
            buttonBean.enable = true
            addAction(buttonBean)
        }
    }

    companion object {
        /**
         * The simple class name is resolved lazily on first use and serves as the log tag.
         */
        private val TAG by lazy { UIOBD2DataStreamDelegate::class.java.simpleName }
        @JvmStatic
        fun registerJNI() {
            // Hands the UIManagerAndroid singleton the fully qualified class name rather than an
            // instance.
            UIManagerAndroid.getInstance()
                .registerUIOBD2DataStreamDelegate(UIOBD2DataStreamDelegate::class.java.name)
        }
    }
}
