/*
 * Holds the row list and button state for an auto-scan screen driven through the
 * UIAutoScanInterface overrides, and turns each call into emissions on shared flows that the UI
 * collects. After registerJNI hands the class name to UIManagerAndroid, rows are added with
 * AddItem, the total is set with SetScanTotal, rows are updated by id with SetItem, fault code
 * lists arrive as JSON through SetItemResult or UpdateItemDtcInfo, and progress comes through
 * SetIsScanCount. Rows live in the Vector data and are found by their id field, not by position.
 * The isScanning, isPausing, isClearCodeFlag and mActionLiveFlipFlag setters copy their value into
 * every row and emit a refresh, while checkIsLastItem and SetIsScanCount rebuild mActionList once
 * the scan reaches totalCount.
 */
package cn.selranix.youshengpad2.ui.autoscan

import android.graphics.Color
import cn.selranix.logtool.LogTool
import cn.selranix.youshengpad2.ui.UIMainFragment
import cn.selranix.youshengpad2.ui.YSCarInfoAndroid
import cn.selranix.youshengpad2.ui.button.UIButtonBean
import cn.selranix.ysandroidsdk.ysui.UIAutoScanInterface
import cn.selranix.ysandroidsdk.ysui.UIConfig
import cn.selranix.ysandroidsdk.ysui.UIManagerAndroid
import com.blankj.utilcode.util.StringUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.fenvelio.fenvelio.R
import com.talmedex.flow.ioEmit
import com.talmedex.ysdatareport.YSDataReport
import java.util.Vector
import kotlinx.coroutines.flow.MutableSharedFlow
import org.json.JSONArray
import org.json.JSONException

/**
 * Overrides find rows by id. Those using first{} throw NoSuchElementException for an unknown id.
 * SetItem and SetItemToEnd use indexOfFirst and skip the row update on -1. AddItemFunctionButton
 * does nothing for an unknown id.
 */
class UIAutoScanDelegate : UIAutoScanInterface() {

    companion object {
        /**
         * Lazy, so the simple class name is computed once, on the first log call.
         */
        private val TAG by lazy { UIAutoScanDelegate::class.java.simpleName }
        @JvmStatic
        fun registerJNI() {
            val jniPath = UIAutoScanDelegate::class.java.name
            LogTool.writeLuaFuncEngine(TAG, "UIAutoScanDelegate: $jniPath")
            UIManagerAndroid.getInstance().registerUIAutoScan(jniPath)
        }

    }

    /**
     * Compared with totalCount in checkIsLastItem; resetDataStatus sets it back to 0.
     */
    var currentPos: Int = 0
    var title: String = ""
    /**
     * Percent of rows scanned, 0 to 100, emitted by SetIsScanCount. Every flow here is built with
     * MutableSharedFlow() defaults and keeps no replay, so a collector that subscribes later
     * misses earlier values.
     */
    var progress: MutableSharedFlow<Int> = MutableSharedFlow()
    var bLongStatusText: Boolean = false
    /**
     * Set by SetScanTotal and used as the divisor in SetIsScanCount, so it must be nonzero before
     * progress is reported.
     */
    var totalCount: Int = 0
    var testPlanShow: Boolean = false
    var hasErrorEcu: MutableSharedFlow<Boolean> = MutableSharedFlow()
    var currentProgress: Int = 0
    /**
     * Set from the row id in setScanStartReadBlock and returned through GetCurSelectEcu.
     */
    var mCurSelectEcuID: Long = 0
    var mCurSelectEcuFaultID: Long = 0
    var recyclerviewPos: MutableSharedFlow<Int> = MutableSharedFlow()
    /**
     * Set true, with scanCompleteFlow emitted, by the completion paths in checkIsLastItem and
     * SetIsScanCount; nothing in this class sets it back to false.
     */
    var scanComplete = false
    var scanCompleteFlow: MutableSharedFlow<Boolean> = MutableSharedFlow()
    var isClearCode: MutableSharedFlow<Boolean> = MutableSharedFlow()
    /**
     * Read only by checkIsLastItem, where it selects the button rebuild; nothing in this class
     * sets it true.
     */
    var isAllScan: Boolean = false
    /**
     * The custom setters share one pattern: store the value, copy it into every row in data, then
     * emit the row count on mDataRefreash so the list redraws. Setting the same value again still
     * emits.
     */
    var isScanning: Boolean = false
        set(value) {
            field = value
            data.forEach {
                it.isScanning = value
            }
            ioEmit(mDataRefreash, data.size.toLong())
        }
    var isPausing: Boolean = false
        set(value) {
            field = value
            data.forEach {
                it.isPausing = value
            }
            ioEmit(mDataRefreash, data.size.toLong())
        }
    /**
     * Besides the row copy, this emits the new value on isClearCode. While it is true,
     * checkIsLastItem does nothing and UpdateItemDtcInfo leaves the buttons as they are.
     */
    var isClearCodeFlag: Boolean = false
        set(value) {
            field = value
            data.forEach {
                it.isClearCodeFlag = value
            }
            ioEmit(mDataRefreash, data.size.toLong())
            ioEmit(isClearCode, value)
        }
    /**
     * Carries the position of one changed row, while mDataRefreash carries the whole row count for
     * a full redraw.
     */
    var mDataChange: MutableSharedFlow<Long> = MutableSharedFlow()
    var mDataMoveEnd: MutableSharedFlow<Long> = MutableSharedFlow()     //清码完成后发射（行数），通知把已无故障码的模块移到正常列表
    var mDataRefreash: MutableSharedFlow<Long> = MutableSharedFlow()
    var mDTCCount: MutableSharedFlow<Int> = MutableSharedFlow()         //有故障系统的故障码总数
    var mNotClearDTC: MutableSharedFlow<Int> = MutableSharedFlow()
    var clearEnd: MutableSharedFlow<Boolean> = MutableSharedFlow()      //清码完成
    var mShowBack: MutableSharedFlow<Boolean> = MutableSharedFlow()     //是否显示返回按钮
    var dtcLongStatus: Boolean = false                                  //故障码描述是否为长型
    /**
     * Rows shown on the screen, found by their id field. Vector synchronizes each method call, but
     * a lookup followed by a change, as in SetItem, spans several calls.
     */
    var data = Vector<UIAutoScanItemBean>()
    /**
     * A list separate from data; here only removeScanDataIndex touches it.
     */
    var scanData = Vector<UIAutoScanItemBean>()
    /**
     * Receives each row just created by either AddItem overload.
     */
    var mScanLiveData = MutableSharedFlow<UIAutoScanItemBean>()
    var mActionLiveFlipFlag: Boolean = false
        set(value) {
            field = value
            data.forEach {
                it.mActionLiveFlipFlag = value
            }
            ioEmit(mDataRefreash, data.size.toLong())
        }
    /**
     * Shared by both AddItem overloads, so the first-item report is sent once per delegate. It is
     * skipped while UIMainFragment.isDemo is true.
     */
    var firstAddItem = true

    /**
     * Adds an enabled stop button, id 1, to mActionList; setActionListEnable keeps it enabled.
     */
    init {
        val stopBtn = UIButtonBean()
        stopBtn.id = 1
        stopBtn.title = StringUtils.getString(R.string.stop)
        stopBtn.enable = true
        stopBtn.buttonType = 2
        stopBtn.buttonIcon = com.talmedex.ysbase.R.drawable.ic_stop
        mActionList.add(stopBtn)
    }

    /**
     * Runs the end-of-scan steps only when currentPos equals totalCount and no clear is in
     * progress. Every row gets status 3, and hasErrorEcu tells whether any row holds codes. With
     * isAllScan set, the buttons are replaced by rescan (id 3) and clear (id 5), the back button
     * is shown, and the list scrolls to row 0.
     */
    private fun checkIsLastItem() {
        LogTool.writeDebug(TAG, "checkIsLastItem currentPos:$currentPos,totalCount:$totalCount")
        if (currentPos == totalCount && !isClearCodeFlag) {
            isScanning = false
            data.forEach {
                it.status = 3
            }
            // Emitted before the isAllScan check, so observers learn whether codes exist even when
            // no rebuild follows.
            ioEmit(hasErrorEcu, getAllLocalDtcListSize() > 0)
            ioEmit(mDataRefreash, data.size.toLong())
            if (isAllScan) {
                LogTool.writeDebug(TAG, "checkIsLastItem isAllScan")
                // Cleared first, so the rebuild below runs once each time isAllScan is set.
                isAllScan = false
                ioEmit(recyclerviewPos, 0)
                // 在扫描完成之后，添加一个重扫和清码按钮
                mActionList.clear()
                var btnResult = UIButtonBean()
                // 是否显示返回按钮
                ioEmit(mShowBack, true)

                // 重扫
                btnResult = UIButtonBean()
                btnResult.id = 3
                btnResult.title = UIConfig.STD_TEXT_BUTTON_RESCAN
                btnResult.enable = true
                btnResult.buttonType = 2
                mActionList.add(btnResult)
                // 清空故障码
                btnResult = UIButtonBean()
                btnResult.id = 5
                btnResult.title = UIConfig.STD_TEXT_BTN_CLEAR
                // Example: rows holding 3 and 0 codes give a count of 3, so clear is enabled. With
                // no codes the button is still added, but disabled.
                btnResult.enable = getAllLocalDtcListSize() > 0
                btnResult.buttonType = 3
                mActionList.add(btnResult)


                ioEmit(mActionListRefreshAll, true)
                scanComplete = true
                ioEmit(scanCompleteFlow, true)
            }
        }
    }

    /**
     * Walks mActionList by button id. Back, cancel, stop (1), continue (2) and rescan (3) are
     * enabled, and clear (5) follows whether any row holds codes. For id 4 only hasErrorEcu is
     * emitted. Any other id, such as the test plan button 6, keeps its current state.
     */
    private fun setActionListEnable() {
        LogTool.writeDebug(TAG, "setActionListEnable")
        mActionList.forEach { item ->
            item.enable = item.enable
            when (item.id) {
                // 返回/读取信息/取消/退出
                UIConfig.ID_BACK, UIConfig.ID_CANCEL, 0L, 0L -> {
                    item.enable = true
                }
                // 停止
                1L -> {
                    item.enable = true
                }
                // 继续
                2L -> {
                    item.enable = true
                }
                // 扫描全系
                3L -> {
                    item.enable = true
                }
                // 故障码
                4L -> {
                    ioEmit(hasErrorEcu, getAllLocalDtcListSize() > 0)
                }
                // 清空故障码
                5L -> {
                    item.enable = getAllLocalDtcListSize() > 0
                    ioEmit(hasErrorEcu, getAllLocalDtcListSize() > 0)
                }
            }
        }
        ioEmit(mActionListRefreshAll, true)
    }

    /**
     * Appends a row in the not-scanned state (status -1, gray) and emits both a full refresh and
     * the row itself; it does not call showSelf.
     */
    override fun AddItem(strEcuName: String) {
        LogTool.writeDebug(TAG, "AddItem: $strEcuName")
        val uiAutoScanItemBean = UIAutoScanItemBean()
        // The id is the row count at insert time. Ids match list positions only while no row has
        // been removed.
        uiAutoScanItemBean.id = data.size.toLong()
        uiAutoScanItemBean.name = strEcuName
        uiAutoScanItemBean.statusText = UIConfig.STD_TEXT_NOT_SCAN
        uiAutoScanItemBean.ecuStatusText = UIConfig.STD_TEXT_ENTER_SYSTEM
        uiAutoScanItemBean.color = UIConfig.AUTOSCAN_GRAY
        uiAutoScanItemBean.status = -1
        data.add(uiAutoScanItemBean)
        ioEmit(mDataRefreash, data.size.toLong())
        ioEmit(mScanLiveData, uiAutoScanItemBean)
        if (!UIMainFragment.isDemo && firstAddItem) {
            firstAddItem = false
            YSDataReport.shared.debugLogEvent("enhanced_scan_first_item", null)
        }
    }

    /**
     * Appends a button to the row whose id equals nIndex. An unknown id or a null customButton
     * list is ignored, and a null title becomes an empty string.
     */
    override fun AddItemFunctionButton(nIndex: Long, title: String?, functionId: Long) {
        LogTool.writeDebug(TAG, "AddItemFunctionButton: $nIndex, $title, $functionId")
        val item = data.firstOrNull { it.id == nIndex }
        item?.apply {
            customButton?.add(UIButtonBean(functionId, title ?: "", true))
        }
    }

    override fun DeleteItem(nIndex: Long) {
        LogTool.writeDebug(TAG, "DeleteItem: $nIndex")
        // nIndex is used to find the row by id, and that row is removed; if no row has that id,
        // first() throws NoSuchElementException.
        data.first { it.id == nIndex }.apply {
            data.remove(this)
        }
        // After the removal, checkIsLastItem may end the scan before the screen is shown again.
        checkIsLastItem()
        showSelf(mIsNative)
    }

    /**
     * Returns the id stored by setScanStartReadBlock, or 0 before any selection.
     */
    override fun GetCurSelectEcu(): Long = mCurSelectEcuID

    /**
     * Nothing in this class writes mCurSelectEcuFaultID, so this returns whatever value it holds,
     * 0 by default.
     */
    override fun GetCurSelectEcuFault(): Long = mCurSelectEcuFaultID

    override fun Init(strTitle: String) {
        title = strTitle
    }

    /**
     * Ends a clear. Resetting isClearCodeFlag also emits false on isClearCode and lets
     * checkIsLastItem act again. Every row then gets status 3 and the code counts are re-emitted.
     * The flip and scanning flags are cleared before setActionListEnable, so the buttons are
     * rebuilt in the idle state.
     */
    override fun SetClearDtcFinishStatus() {
        LogTool.writeDebug(TAG, "SetClearDtcFinishStatus")
        isClearCodeFlag = false
        data.forEach {
            it.status = 3
        }
        ioEmit(clearEnd, true)
        // The rows whose codes were cleared now move to the good list.
        ioEmit(mDataMoveEnd, data.size.toLong())
        ioEmit(mDataRefreash, data.size.toLong())
        ioEmit(hasErrorEcu, getAllLocalDtcListSize() > 0)
        ioEmit(mDTCCount, getAllLocalDtcListSize())
        mActionLiveFlipFlag = false
        isScanning = false
        setActionListEnable()
        showSelf(mIsNative)
    }

    override fun SetDTCLongStatus(flag: Boolean) {
        dtcLongStatus = flag
    }

    /**
     * nCount is taken as zero-based: the percent is (nCount + 1) * 100 / totalCount in integer
     * math, capped at 100. Example: with totalCount 8, nCount 2 gives 300 / 8 = 37, and nCount 7
     * gives 100 and runs the completion branch.
     */
    override fun SetIsScanCount(nCount: Long) {
        LogTool.writeDebug(TAG, "SetIsScanCount: $nCount")
        currentProgress = ((nCount + 1) * 100 / totalCount).toInt()
        if (currentProgress >= 100)
            currentProgress = 100
        ioEmit(progress, currentProgress)
        // This completion path leaves only a rescan button, while checkIsLastItem also adds clear.
        // It also sets isNeedUploadAutoScan on YSCarInfoAndroid.
        if (nCount.toInt() + 1 == totalCount) {
            YSCarInfoAndroid.shared().isNeedUploadAutoScan = true
            isScanning = false
            LogTool.writeDebug(TAG, "SetIsScanCount isAllScan")
            ioEmit(hasErrorEcu, getAllLocalDtcListSize() > 0)
            ioEmit(mDataRefreash, data.size.toLong())
            ioEmit(recyclerviewPos, 0)
            // 在扫描完成之后，添加一个重扫按钮
            mActionList.clear()
            var btnResult = UIButtonBean()
            // 是否显示返回按钮
            ioEmit(mShowBack, true)

            // 重扫
            btnResult = UIButtonBean()
            btnResult.id = 3
            btnResult.title = UIConfig.STD_TEXT_BUTTON_RESCAN
            btnResult.enable = true
            btnResult.buttonType = 2
            mActionList.add(btnResult)

            ioEmit(mActionListRefreshAll, true)
            scanComplete = true
            ioEmit(scanCompleteFlow, true)
        }
    }

    /**
     * Updates one row by id from a status string. Exact matches against English and localized
     * constants pick the status: scanning gives 1, normal or not identified gives 2, and reading
     * or clearing codes gives 4. A pause text re-enables the buttons. A text containing the fault
     * constant then sets status 2 and calls checkIsLastItem. The change and the scroll position
     * are emitted by index.
     */
    override fun SetItem(nIndex: Long, strEcuName: String, strStatus: String, uiColor: Long) {
        LogTool.writeDebug(TAG, "SetItem $nIndex, $strEcuName, $strStatus, $uiColor")
        try {
            val index = data.indexOfFirst { it.id == nIndex }
            if (index != -1) {
                val itemData = data[index]
                itemData.statusText = strStatus
                // Exact equality is used here, but the fault check below uses contains, so a
                // status carrying extra text still counts as a fault.
                if (strStatus == UIConfig.EN_STD_TEXT_SCANNING || strStatus == UIConfig.STD_TEXT_SCANNING) {
                    itemData.status = 1
                } else if (strStatus == UIConfig.EN_STD_TEXT_NORMAL || strStatus == UIConfig.EN_STD_TEXT_NOT_IDENT || strStatus == UIConfig.STD_TEXT_NORMAL || strStatus == UIConfig.STD_TEXT_NOT_IDENT) {
                    itemData.status = 2
                } else if (strStatus == UIConfig.EN_STD_TEXT_CLEARING_DTC || strStatus == UIConfig.EN_STD_TEXT_READING_DTC
                    || strStatus == UIConfig.STD_TEXT_CLEARING_DTC || strStatus == UIConfig.STD_TEXT_READING_DTC) {
                    // Emptying subList drops this row's old codes from getAllLocalDtcListSize
                    // until a result call fills it again. The setters below mark every row as
                    // scanning, and all buttons are disabled.
                    itemData.subList = Vector()
                    itemData.status = 4
                    isScanning = true
                    mActionLiveFlipFlag = true
                    setActionListDisable()
                    ioEmit(mDTCCount, getAllLocalDtcListSize())
                } else if (strStatus == UIConfig.EN_STD_TEXT_BUTTON_PAUSE || strStatus == UIConfig.STD_TEXT_BUTTON_PAUSE) {
                    isPausing = false
                    isScanning = false
                    setActionListEnable()
                    LogTool.writeDebug(TAG, "SetItem isPausing:$isPausing")
                }
                ioEmit(mDTCCount, getAllLocalDtcListSize())
                if (strStatus.contains(UIConfig.STD_TEXT_FAULT) || strStatus.contains(UIConfig.EN_STD_TEXT_FAULT)) {
                    itemData.status = 2
                    checkIsLastItem()
                }
                // uiColor packs red, green and blue as base-256 digits. Example: 0xFF8040 =
                // 16744512 gives r = 16744512 / 65536 = 255, g = (16744512 - 16711680) / 256 =
                // 128, and b = 32832 - 32768 = 64.
                val r: Int = uiColor.toInt() / (256 * 256)
                val g: Int = (uiColor.toInt() - r * 256 * 256) / 256
                val b: Int = uiColor.toInt() - r * 256 * 256 - g * 256
                itemData.color = Color.rgb(r, g, b)
                ioEmit(mDataChange, index.toLong())
                ioEmit(recyclerviewPos, index)
            }
        } catch (e: NoSuchElementException) {
            val item = UIAutoScanItemBean()
            item.name = strEcuName
            item.statusText = strStatus
            data.add(item)
        }
        showSelf(mIsNative)
    }

    /**
     * Replaces the row's code list with the JSON array in vctItem. JSONArray throws JSONException
     * on malformed text, and Gson decodes its text into UIEnhancedFaultsItemBean items. An unknown
     * nIndex throws NoSuchElementException before any parsing. mDTCCount then carries the total
     * over all rows, for example 5 when this row gets 3 codes and another row holds 2.
     */
    @Throws(JSONException::class)
    override fun SetItemResult(nIndex: Long, vctItem: String) {
        LogTool.writeDebug(TAG, "SetItemResult: $nIndex $vctItem")
        data.first { it.id == nIndex }.apply {
            val itemArray = JSONArray(vctItem)
            val itemList = Gson().fromJson<ArrayList<UIEnhancedFaultsItemBean>>(itemArray.toString(), object : TypeToken<ArrayList<UIEnhancedFaultsItemBean>>() {}.type)
            var newId: Long = 0
            itemList.forEach {
                // id从0开始重新赋值
                it.id = newId
                newId++
            }
            LogTool.writeDebug(TAG, "SetItemResult $nIndex, ${itemList.size}")
            this.subList = Vector(itemList)
        }
        val index = data.indexOfFirst { it.id == nIndex }
        ioEmit(mDataChange, index.toLong())
        checkIsLastItem()
        ioEmit(mDTCCount, getAllLocalDtcListSize())
        showSelf(mIsNative)
    }

    /**
     * Takes the same steps as SetItemResult.
     */
    @Throws(JSONException::class)
    override fun SetItemResult2(nIndex: Long, vctItem: String) {
        LogTool.writeDebug(TAG, "SetItemResult: $nIndex $vctItem")
        data.first { it.id == nIndex }.apply {
            val itemArray = JSONArray(vctItem)
            val itemList = Gson().fromJson<ArrayList<UIEnhancedFaultsItemBean>>(itemArray.toString(), object : TypeToken<ArrayList<UIEnhancedFaultsItemBean>>() {}.type)
            var newId: Long = 0
            itemList.forEach {
                // id从0开始重新赋值
                it.id = newId
                newId++
            }
            LogTool.writeDebug(TAG, "SetItemResult $nIndex, ${itemList.size}")
            this.subList = Vector(itemList)
        }
        val index = data.indexOfFirst { it.id == nIndex }
        ioEmit(mDataChange, index.toLong())
        checkIsLastItem()
        ioEmit(mDTCCount, getAllLocalDtcListSize())
        showSelf(mIsNative)
    }

    override fun SetItemToEnd(nIndex: Long) {
        LogTool.writeDebug(TAG, "SetItemToEnd: $nIndex")
        // An unknown id is ignored. A found row is updated and then moved to the end of data.
        val index = data.indexOfFirst { it.id == nIndex }
        if (index != -1) {
            val itemData = data[index]
            // The moved row is shown as not identified, in black, with status 2.
            itemData.color = UIConfig.AUTOSCAN_BLACK
            itemData.statusText = UIConfig.STD_TEXT_NOT_IDENT
            itemData.status = 2
            data.remove(itemData)
            data.add(itemData)
        }
        // Runs even when no row matched, so the end-of-scan check still happens.
        checkIsLastItem()
        showSelf(mIsNative)
    }

    override fun SetLongStatusText(bLongStatusText: Boolean) {
        this.bLongStatusText = bLongStatusText
    }

    /**
     * Stores the count that SetIsScanCount divides by and that checkIsLastItem compares currentPos
     * with; toInt truncates a value outside Int range.
     */
    override fun SetScanTotal(nTotal: Long) {
        LogTool.writeDebug(TAG, "SetScanTotal: $nTotal")
        totalCount = nTotal.toInt()
        showSelf(mIsNative)
    }

    /**
     * Showing adds a disabled test plan button, id 6, through addAction. setActionListEnable has
     * no case for id 6, so the button stays disabled there. Hiding only records the flag, and a
     * button added earlier stays in the list.
     */
    override fun SetTestPlanButtonVisible(bVisible: Boolean) {
        LogTool.writeDebug(TAG, "SetTestPlanButtonVisible: $bVisible")
        testPlanShow = bVisible
        if (bVisible) {
            val button = UIButtonBean()
            button.id = 6
            button.title = UIConfig.STD_TEXT_BUTTON_TEST_PLAN
            button.enable = false
            addAction(button)
        }
        showSelf(mIsNative)
    }

    override fun Show(): Long {
        return OriginShow(true)
    }

    /**
     * Emits the flag and asks for a full button refresh; mActionList itself is not changed.
     */
    override fun ShowBackButton(flag: Boolean) {
        ioEmit(mShowBack, flag)
        ioEmit(mActionListRefreshAll, true)
    }

    /**
     * Parses and renumbers codes the same way as SetItemResult. After checkIsLastItem, a row that
     * still holds codes reports that count on mNotClearDTC. The flip and scanning flags are then
     * cleared. The buttons are re-enabled only when no clear is in progress, which leaves that
     * step to SetClearDtcFinishStatus during a clear.
     */
    @Throws(JSONException::class)
    override fun UpdateItemDtcInfo(nIndex: Long, vctItem: String) {
        LogTool.writeDebug(TAG, "UpdateItemDtcInfo: $nIndex $vctItem")
        data.first { it.id == nIndex }.apply {
            LogTool.writeDebug(TAG, vctItem)
            val itemArray = JSONArray(vctItem)
            val itemList = Gson().fromJson<ArrayList<UIEnhancedFaultsItemBean>>(itemArray.toString(), object : TypeToken<ArrayList<UIEnhancedFaultsItemBean>>() {}.type)
            var newId: Long = 0
            itemList.forEach {
                // id从0开始重新赋值
                it.id = newId
                newId++
            }
            LogTool.writeDebug(TAG, "UpdateItemDtcInfo $nIndex, ${itemList.size}")
            this.subList = Vector(itemList)
        }
        val index = data.indexOfFirst { it.id == nIndex }
        ioEmit(mDataChange, index.toLong())
        checkIsLastItem()
        data.first { it.id == nIndex }.apply {
            if (subList.isNotEmpty()) {
                ioEmit(mNotClearDTC, subList.size)
            }
        }
        mActionLiveFlipFlag = false
        isScanning = false
        LogTool.writeDebug(TAG, "UpdateItemDtcInfo isClearCodeFlag:$isClearCodeFlag")
        if (!isClearCodeFlag) {
            setActionListEnable()
        }
        ioEmit(mDTCCount, getAllLocalDtcListSize())
        showSelf(mIsNative)
    }

    /**
     * Same steps as UpdateItemDtcInfo, except that nothing is emitted on mNotClearDTC.
     */
    @Throws(JSONException::class)
    override fun UpdateItemDtcInfo2(nIndex: Long, vctItem: String) {
        LogTool.writeDebug(TAG, "UpdateItemDtcInfo2: $nIndex $vctItem")
        data.first { it.id == nIndex }.apply {
            LogTool.writeDebug(TAG, vctItem)
            val itemArray = JSONArray(vctItem)
            val itemList = Gson().fromJson<ArrayList<UIEnhancedFaultsItemBean>>(itemArray.toString(), object : TypeToken<ArrayList<UIEnhancedFaultsItemBean>>() {}.type)
            var newId: Long = 0
            itemList.forEach {
                // id从0开始重新赋值
                it.id = newId
                newId++
            }
            LogTool.writeDebug(TAG, "UpdateItemDtcInfo $nIndex, ${itemList.size}")
            this.subList = Vector(itemList)
        }
        val index = data.indexOfFirst { it.id == nIndex }
        ioEmit(mDataChange, index.toLong())
        checkIsLastItem()
        mActionLiveFlipFlag = false
        isScanning = false
        LogTool.writeDebug(TAG, "UpdateItemDtcInfo isClearCodeFlag:$isClearCodeFlag")
        if (!isClearCodeFlag) {
            setActionListEnable()
        }
        ioEmit(mDTCCount, getAllLocalDtcListSize())
        showSelf(mIsNative)
    }

    /**
     * Only calls the superclass destructor; the flows and lists here are left as they are.
     */
    override fun destructor() {
        super.destructor()
    }

    /**
     * Sums the code-list sizes of the rows in data, not localDtcList. Example: rows with 2, 0 and
     * 3 codes give 5. The result drives hasErrorEcu, mDTCCount and whether the clear button is
     * enabled.
     */
    fun getAllLocalDtcListSize(): Int {
        var count = 0
        data.forEach {
            count += it.subList.size
        }
        LogTool.writeDebug(TAG, "getAllLocalDtcListSize count: $count")
        return count
    }

    /** Header and code rows of the last full DTC read. */
    private var localDtcList: MutableList<UIAutoScanItemBean> = ArrayList()

    /**
     * Returns the stored list itself, so changes made by the caller show up in later reads.
     */
    fun getAllLocalDtcList(): MutableList<UIAutoScanItemBean> = localDtcList

    /**
     * Keeps the passed list as it is, without copying.
     */
    fun setAllLocalDtcList(list: MutableList<UIAutoScanItemBean>) {
        localDtcList = list
    }

    /**
     * Removes by position in scanData, not by id; an index outside 0 until size throws.
     */
    fun removeScanDataIndex(index: Int) {
        scanData.removeAt(index)
    }

    /** Adds a result row at the tail (UIConfig.ADD_TYPE_TAIL) or else at the head. */
    fun addLocalAdapterItem(item: UIAutoScanItemBean, addType: Int) {
        if (addType == UIConfig.ADD_TYPE_TAIL) {
            data.add(item)
        } else {
            data.add(0, item)
        }
        // indexOf finds the first element equal to item, so the emitted position is that of the
        // first equal row.
        ioEmit(mDataChange, data.indexOf(item).toLong())
    }

    /** The engine reads the selected ECU next. */
    fun setScanStartReadBlock(item: UIAutoScanItemBean) {
        mCurSelectEcuID = item.id
        // Each setter copies its value into every row and emits its own refresh, so this call
        // emits twice.
        isPausing = false
        isScanning = true
    }

    /**
     * Same two-step pattern: scanning off, then pausing on, each with its own refresh.
     */
    fun setScanningPause() {
        isScanning = false
        isPausing = true
    }

    /**
     * True only when no scan, no live action and no pause is active.
     */
    fun isButtonCanClick(): Boolean {
        LogTool.writeDebug(TAG, "isButtonCanClick isScanning:$isScanning,mActionLiveFlipFlag:$mActionLiveFlipFlag,isPausing:$isPausing")
        return !isScanning && !mActionLiveFlipFlag && !isPausing
    }

    /**
     * Resets progress and every row to the not-scanned state. Codes in subList, the button list
     * and scanComplete are not touched.
     */
    fun resetDataStatus() {
        ioEmit(progress, 0)
        currentPos = 0
        currentProgress = 0
        data.forEach {
            it.status = -1
            it.statusText = UIConfig.STD_TEXT_NOT_SCAN
            it.color = UIConfig.AUTOSCAN_GRAY
        }
        ioEmit(mDataRefreash, data.size.toLong())
    }

    /**
     * Disables every action and emits false on mActionListRefreshAll, where the enabling paths
     * emit true.
     */
    fun setActionListDisable() {
        LogTool.writeDebug(TAG, "setActionListDisable")
        mActionList.forEach { item ->
            item.enable = false
        }
        ioEmit(mActionListRefreshAll, false)
        showSelf(mIsNative)
    }

    /**
     * Works like the other AddItem, but the id comes from the caller. It may differ from the row's
     * position or repeat an existing id, and lookups by id then reach the first match.
     */
    override fun AddItem(nIndex: Long, strEcuName: String) {
        LogTool.writeDebug(TAG, "AddItem: $nIndex, $strEcuName")
        val uiAutoScanItemBean = UIAutoScanItemBean()
        uiAutoScanItemBean.id = nIndex
        uiAutoScanItemBean.name = strEcuName
        uiAutoScanItemBean.statusText = UIConfig.STD_TEXT_NOT_SCAN
        uiAutoScanItemBean.ecuStatusText = UIConfig.STD_TEXT_ENTER_SYSTEM
        uiAutoScanItemBean.color = UIConfig.AUTOSCAN_GRAY
        uiAutoScanItemBean.status = -1
        data.add(uiAutoScanItemBean)
        ioEmit(mDataRefreash, data.size.toLong())
        ioEmit(mScanLiveData, uiAutoScanItemBean)
        if (!UIMainFragment.isDemo && firstAddItem) {
            firstAddItem = false
            YSDataReport.shared.debugLogEvent("enhanced_scan_first_item", null)
        }
    }

    /**
     * Uses the same status mapping as the four-argument SetItem. A pause text sets isPausing true
     * and enables the buttons before the row lookup, so it takes effect even for an unknown id.
     * recyclerviewPos is emitted only when scroll is true.
     */
    override fun SetItem(nIndex: Long, scroll: Boolean, strEcuName: String, strStatus: String, uiColor: Long) {
        LogTool.writeDebug(TAG, "SetItem $nIndex, $scroll, $strEcuName, $strStatus, $uiColor")
        try {
            // 暂停时先恢复按钮可用
            if (UIConfig.EN_STD_TEXT_BUTTON_PAUSE == strStatus || UIConfig.STD_TEXT_BUTTON_PAUSE == strStatus) {
                isPausing = true
                isScanning = false
                setActionListEnable()
            }
            val index = data.indexOfFirst { it.id == nIndex }
            if (index != -1) {
                val itemData = data[index]
                itemData.statusText = strStatus
                if (strStatus == UIConfig.EN_STD_TEXT_SCANNING || strStatus == UIConfig.STD_TEXT_SCANNING) {
                    itemData.status = 1
                } else if (strStatus == UIConfig.EN_STD_TEXT_NORMAL || strStatus == UIConfig.EN_STD_TEXT_NOT_IDENT || strStatus == UIConfig.STD_TEXT_NORMAL || strStatus == UIConfig.STD_TEXT_NOT_IDENT) {
                    itemData.status = 2
                } else if (strStatus == UIConfig.EN_STD_TEXT_CLEARING_DTC || strStatus == UIConfig.EN_STD_TEXT_READING_DTC
                    || strStatus == UIConfig.STD_TEXT_CLEARING_DTC || strStatus == UIConfig.STD_TEXT_READING_DTC) {
                    itemData.subList = Vector()
                    itemData.status = 4
                    isScanning = true
                    mActionLiveFlipFlag = true
                    setActionListDisable()
                    ioEmit(mDTCCount, getAllLocalDtcListSize())
                } else if (strStatus == UIConfig.EN_STD_TEXT_BUTTON_PAUSE || strStatus == UIConfig.STD_TEXT_BUTTON_PAUSE) {
                    isPausing = true
                    isScanning = false
                    setActionListEnable()
                    LogTool.writeDebug(TAG, "SetItem isPausing:$isPausing")
                }
                ioEmit(mDTCCount, getAllLocalDtcListSize())
                if (strStatus.contains(UIConfig.EN_STD_TEXT_FAULT) || strStatus.contains(UIConfig.STD_TEXT_FAULT)) {
                    itemData.status = 2
                    checkIsLastItem()
                }
                // Uses the same base-256 split of uiColor into red, green and blue.
                val r: Int = uiColor.toInt() / (256 * 256)
                val g: Int = (uiColor.toInt() - r * 256 * 256) / 256
                val b: Int = uiColor.toInt() - r * 256 * 256 - g * 256
                itemData.color = Color.rgb(r, g, b)
                ioEmit(mDataChange, index.toLong())
                if (scroll) {
                    ioEmit(recyclerviewPos, index)
                }
            }
        } catch (e: NoSuchElementException) {
            val item = UIAutoScanItemBean()
            item.name = strEcuName
            item.statusText = strStatus
            data.add(item)
        }
        showSelf(mIsNative)
    }
}
