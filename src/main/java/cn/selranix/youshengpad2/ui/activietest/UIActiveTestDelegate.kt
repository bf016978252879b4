/*
 * Keeps the model behind an active-test screen: a list of rows (plain text, captions, free input,
 * steppers and selections), a set of action buttons, column weights for a header, status strings
 * and top tips. All of these are filled and queried through the overridden UIActiveTestInterface
 * calls. Each add, edit or remove changes mData or the button list, then emits on a shared flow
 * (refresh all, refresh one row, button refresh, unit present, show) so a view can redraw. Rows
 * are found by an id that starts as the position given by mDataIndex, and RemoveLine renumbers ids
 * so they keep matching positions. Position queries go to the attached UIActiveTestFragment and
 * return 0 when none is attached.
 */
package cn.selranix.youshengpad2.ui.activietest

import android.graphics.Color
import android.text.TextUtils

import cn.selranix.logtool.LogTool
import cn.selranix.youshengpad2.ui.activietest.itembean.UIActionTestBaseBean
import cn.selranix.youshengpad2.ui.activietest.itembean.UIActionTestTextBean
import cn.selranix.youshengpad2.ui.activietest.itembean.UIActionTestTypeEnum
import cn.selranix.youshengpad2.ui.activietest.itembean.UIActionTextInputBean
import cn.selranix.youshengpad2.ui.activietest.itembean.UIActionTextSelectBean
import cn.selranix.youshengpad2.ui.activietest.itembean.UIActionTextStepBean
import cn.selranix.youshengpad2.ui.button.UIButtonBean
import cn.selranix.youshengpad2.ui.datastream.UIDataStreamItemBean
import cn.selranix.youshengpad2.ui.weight.addsubbutton.UIAddSubFloatInterface
import cn.selranix.youshengpad2.ui.weight.addsubbutton.UIAddSubIntegerInterface
import cn.selranix.ysandroidsdk.ysui.UIActiveTestInterface
import cn.selranix.ysandroidsdk.ysui.UIConfig
import cn.selranix.ysandroidsdk.ysui.UIManagerAndroid

import com.talmedex.ext.isDouble
import com.talmedex.ext.isInteger
import com.talmedex.ext.isIntegerOrDouble
import com.talmedex.flow.DefaultMutableSharedFlow
import com.talmedex.flow.ioEmit

import java.util.Vector

import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * Implements the interface callbacks on top of fields held here and state that is not declared in
 * this class: mActionList, mActionIndex, instanceFragment, OriginShow and the button refresh
 * flows.
 */
class UIActiveTestDelegate : UIActiveTestInterface() {
    /**
     * Next id handed to a new row. Each add uses it and then increments it, and both remove
     * methods reset it to mData.size, so after a RemoveLine the ids stay equal to positions.
     */
    var mDataIndex = 0
    /**
     * Set by ShowHeader. No flow is emitted, so a change is only seen when a reader next checks
     * this value.
     */
    var isShowHeader = true
    /**
     * Set only by Init. mTopTips below is set by SetTopTips, which also emits the same text on
     * topTipsLiveData.
     */
    var mTitle: String = ""
    var mTopTips: String = ""
    /**
     * Rows in display order. Lookups by id use a linear indexOfFirst, while GetValue, RemoveLine
     * and RemoveLineBelow index by position instead.
     */
    var mData = Vector<UIActionTestBaseBean>()
    /**
     * Replaced as a whole by AddStatus. SetStatus does not touch it and only emits its number on
     * mStatusChange.
     */
    var mStatusList = Vector<String>()
    /**
     * Carries the raw status number passed to SetStatus.
     */
    var mStatusChange = DefaultMutableSharedFlow<Long>()
    var mCustomerActionList = Vector<UIButtonBean>()
    /**
     * Emits the id of a single row to redraw after SetItem, SetName or SetValue. SetItemTips emits
     * the row's position instead.
     */
    var mRefreshDataLiveData = DefaultMutableSharedFlow<Long>()
    /**
     * Emits true after any add or remove, when the whole list must be redrawn.
     */
    var mRefreshAllDataLiveData = DefaultMutableSharedFlow<Boolean>()
    /**
     * Only ever emits true, whenever a row is added or set with a non-empty unit. Nothing in this
     * class emits false.
     */
    var mHasUnit =DefaultMutableSharedFlow<Boolean>()
    /**
     * Column width fractions. Their count also picks which header titles setHeadTitle adds.
     */
    private var currentWeights = Vector<Float>()
    /**
     * Header row, rebuilt by setHeadTitle on construction and on each SetColumn.
     */
    var headerBean = UIDataStreamItemBean()
    /**
     * Receives true on each Show call, before the base class show runs.
     */
    val isShowLiveData: MutableSharedFlow<Boolean> = DefaultMutableSharedFlow()
    val topTipsLiveData: MutableSharedFlow<String> = DefaultMutableSharedFlow()
    /**
     * Default layout of three columns at 40%, 30% and 30% of the width, so the header starts with
     * name, number and unit.
     */
    init {
        currentWeights.add(
            0.4f
        )
        currentWeights.add(
            0.3f
        )
        currentWeights.add(
            0.3f
        )
        setHeadTitle(currentWeights.size)
    }
    /**
     * Builds the header from the column count. It always holds name and number, adds unit for 3
     * columns, and adds unit plus range for 4. Any other count, for example 2 or 5, keeps just
     * name and number. The current weights are attached to the new bean.
     */
    private fun setHeadTitle(headType:Int){
        val rowBean = Vector<String>()
        rowBean.add(UIConfig.STD_TEXT_DATA_STREAM_NAME)
        rowBean.add(UIConfig.STD_TEXT_DATA_STREAM_NUMBER)
        when (headType){
            TITLE_TYPE_THIRD->{
                rowBean.add(UIConfig.STD_TEXT_DATA_STREAM_UNIT)
            }
            TITLE_TYPE_FOUR->{
                rowBean.add(UIConfig.STD_TEXT_DATA_STREAM_UNIT)
                rowBean.add(UIConfig.STD_TEXT_DATA_STREAM_RANGE)
            }
        }
        val bean = UIDataStreamItemBean()
        bean.row = rowBean
        bean.weights = currentWeights
        headerBean = bean
    }
    /**
     * Appends an enabled or disabled button whose id is the running mActionIndex, then asks for
     * the whole button bar to be redrawn. SetButtonStatus and SetButtonText later find the button
     * by the value mActionIndex had when it was added.
     */
    override fun AddButton(strText: String, bStatus: Boolean) {
        mActionList.add(UIButtonBean().apply {
            id = mActionIndex
            title = strText
            enable = bStatus
        })
        mActionIndex += 1
        mActionListRefreshAll.ioEmit(true)
    }

    /**
     * Turns one input description into a row, chosen by the number of strings in vctInputItem. A
     * size of 1 gives a text input holding that value, and 2 also sets a maximum length. A size of
     * 4 gives a stepper from [value, step, min, max], and 5 is the same stepper with a digit count
     * as the fifth entry. Any other size adds no row. chFlag is read as a character: 'F' picks a
     * floating-point stepper and anything else an integer one.
     */
    override fun AddInputItem(
        content: String,
        vctInputItem: Array<String>,
        strUnit: String,
        chFlag: Byte
    ) {
        LogTool.writeDebug(
            TAG,
            ("AddInputItem content:" + content + ",vctInputItem:" + vctInputItem.asList() + ",strUnit:" + strUnit + ",chFlag:" + chFlag)
        )
        // The unit flag is emitted before the size check, so it fires even when the size adds no
        // row.
        if (strUnit.isNotEmpty()) {
            mHasUnit.ioEmit(true)
        }
        when (vctInputItem.size) {
            1 -> {
                run {
                    val item = UIActionTextInputBean()
                    item.id = mDataIndex
                    item.content = content
                    item.strUnit = strUnit
                    item.inputValue = vctInputItem[0]
                    // The byte is turned into the character with the same code, so byte 70 becomes
                    // 'F'.
                    item.chFlag = chFlag.toInt().toChar()
                    mData.add(item)
                    mDataIndex++
                    mRefreshAllDataLiveData.ioEmit(true)
                }
            }

            2 -> {
                run {
                    val item = UIActionTextInputBean()
                    item.id = mDataIndex
                    item.content = content
                    item.strUnit = strUnit
                    item.inputValue = vctInputItem[0]
                    item.chFlag = chFlag.toInt().toChar()
                    // A length that fails isInteger, such as "abc", gives maxLength 0.
                    if (vctInputItem[1].isInteger()) {
                        item.maxLength = vctInputItem[1].toInt()
                    } else {
                        item.maxLength = 0
                    }
                    mData.add(item)
                    mDataIndex++
                    mRefreshAllDataLiveData.ioEmit(true)
                }
            }

            4 -> {
                run {
                    // Stepper row. Its addSubBean holds the step, the limits and the current
                    // result, and inputValue is copied from that result once the bean is built.
                    val item = UIActionTextStepBean()
                    item.id = mDataIndex
                    item.content = content
                    item.chFlag = chFlag.toInt().toChar()
                    // Only an exact 'F' picks the Double bounds. A lowercase letter or any other
                    // flag falls to the Long branch.
                    if (item.chFlag == 'F') {
                        val result = UIAddSubFloatInterface()
                        result.let {
                            // A non-numeric step falls back to 0.1 here and to 1 in the integer
                            // branch.
                            if (vctInputItem[1].isIntegerOrDouble()) {
                                it.step = vctInputItem[1].toDouble()
                            } else {
                                it.step = 0.1
                            }
                            // "INFINITE" or an empty string leaves the bound open, using the
                            // widest Double here and the widest Long in the integer branch.
                            if (TextUtils.equals(vctInputItem[2], "INFINITE") || TextUtils.isEmpty(vctInputItem[2])) {
                                it.min = -Double.MAX_VALUE
                            } else {
                                if (vctInputItem[2].isIntegerOrDouble()) {
                                    it.min = vctInputItem[2].toDouble()
                                } else {
                                    if (vctInputItem[2] == "0") {
                                        it.min = 0.0
                                    } else {
                                        it.min = -Double.MAX_VALUE
                                    }
                                }
                            }
                            if (TextUtils.equals(vctInputItem[3], "INFINITE") || TextUtils.isEmpty(vctInputItem[3])) {
                                it.max = Double.MAX_VALUE
                            } else {
                                if (vctInputItem[3].isIntegerOrDouble()) {
                                    it.max = vctInputItem[3].toDouble()
                                } else {
                                    if (vctInputItem[2] == "0") {
                                        it.max = 0.0
                                    } else {
                                        it.max = Double.MAX_VALUE
                                    }
                                }
                            }
                            // The start value is chosen in this order: the given value if present;
                            // else the min if it is bounded; else the max if it is bounded; else
                            // 0. Example: ["", "0.5", "INFINITE", "10"] gives step 0.5, min
                            // -Double.MAX_VALUE, max 10.0 and result 10.0. A value that is present
                            // but not numeric gives 0.
                            if (TextUtils.equals(vctInputItem[0], "INFINITE") || TextUtils.isEmpty(vctInputItem[0])) {
                                if (TextUtils.equals(vctInputItem[2], "INFINITE") || TextUtils.isEmpty(vctInputItem[2])) {
                                    if (TextUtils.equals(vctInputItem[3], "INFINITE") || TextUtils.isEmpty(vctInputItem[3])) {
                                        it.result = 0.0
                                    } else {
                                        if (vctInputItem[3].isIntegerOrDouble()) {
                                            it.result = vctInputItem[3].toDouble()
                                        } else {
                                            it.result = 0.0
                                        }
                                    }
                                } else {
                                    if (vctInputItem[2].isIntegerOrDouble()) {
                                        it.result = vctInputItem[2].toDouble()
                                    } else {
                                        it.result = 0.0
                                    }
                                }
                            } else {
                                if (vctInputItem[0].isIntegerOrDouble()) {
                                    it.result = vctInputItem[0].toDouble()
                                } else {
                                    it.result = 0.0
                                }
                            }
                        }
                        item.addSubBean = result
                    } else {
                        val result = UIAddSubIntegerInterface()
                        result.let {
                            // For the integer step, "2" passes isInteger and gives 2. A step such
                            // as "2.7" that fails isInteger but passes isDouble is truncated by
                            // toLong to 2. Anything else gives 1.
                            if (vctInputItem[1].isInteger()) {
                                it.step = vctInputItem[1].toLong()
                            } else if (vctInputItem[1].isDouble()) {
                                it.step = vctInputItem[1].toDouble().toLong()
                            } else {
                                it.step = 1
                            }
                            if (TextUtils.equals(vctInputItem[2], "INFINITE") || TextUtils.isEmpty(vctInputItem[2])) {
                                it.min = Long.MIN_VALUE
                            } else {
                                // Bounds here must pass isInteger. A decimal bound such as "5.5"
                                // is treated as open, giving Long.MIN_VALUE or Long.MAX_VALUE.
                                if (vctInputItem[2].isInteger()) {
                                    it.min = vctInputItem[2].toLong()
                                } else {
                                    it.min = Long.MIN_VALUE
                                }
                            }
                            if (TextUtils.equals(vctInputItem[3], "INFINITE") || TextUtils.isEmpty(vctInputItem[3])) {
                                it.max = Long.MAX_VALUE
                            } else {
                                if (vctInputItem[3].isInteger()) {
                                    it.max = vctInputItem[3].toLong()
                                } else {
                                    it.max = Long.MAX_VALUE
                                }
                            }
                            // Uses the same start-value order as the float branch: given value,
                            // then bounded min, then bounded max, then 0. Example: ["INFINITE",
                            // "1", "3", "9"] gives result 3.
                            if (TextUtils.equals(vctInputItem[0], "INFINITE") || TextUtils.isEmpty(vctInputItem[0])) {
                                if (TextUtils.equals(vctInputItem[2], "INFINITE") || TextUtils.isEmpty(vctInputItem[2])) {
                                    if (TextUtils.equals(vctInputItem[3], "INFINITE") || TextUtils.isEmpty(vctInputItem[3])) {
                                        it.result = 0
                                    } else {
                                        if (vctInputItem[3].isInteger()) {
                                            it.result = vctInputItem[3].toLong()
                                        } else {
                                            it.result = 0
                                        }
                                    }
                                } else {
                                    if (vctInputItem[2].isInteger()) {
                                        it.result = vctInputItem[2].toLong()
                                    } else {
                                        it.result = 0
                                    }
                                }
                            } else {
                                if (vctInputItem[0].isInteger()) {
                                    it.result = vctInputItem[0].toLong()
                                } else {
                                    it.result = 0
                                }
                            }
                        }
                        item.addSubBean = result
                    }
                    item.strUnit = strUnit
                    // getResult is read only after the bean is filled, so the shown text matches
                    // the chosen start value.
                    item.inputValue = item.addSubBean.getResult()
                    mData.add(item)
                    mDataIndex++
                    mRefreshAllDataLiveData.ioEmit(true)
                }
            }

            // Parses the same way as size 4, using apply instead of let, and also reads
            // vctInputItem[4] as the digit count.
            5 -> {
                run {
                    val item = UIActionTextStepBean()
                    item.id = mDataIndex
                    item.content = content
                    item.chFlag = chFlag.toInt().toChar()
                    if (item.chFlag == 'F') {
                        val result = UIAddSubFloatInterface()
                        result.apply {
                            if (vctInputItem[1].isIntegerOrDouble()) {
                                this.step = vctInputItem[1].toDouble()
                            } else {
                                this.step = 0.1
                            }
                            if (TextUtils.equals(vctInputItem[2], "INFINITE") || TextUtils.isEmpty(vctInputItem[2])) {
                                this.min = -Double.MAX_VALUE
                            } else {
                                if (vctInputItem[2].isIntegerOrDouble()) {
                                    this.min = vctInputItem[2].toDouble()
                                } else {
                                    if (vctInputItem[2] == "0") {
                                        this.min = 0.0
                                    } else {
                                        this.min = -Double.MAX_VALUE
                                    }
                                }
                            }
                            if (TextUtils.equals(vctInputItem[3], "INFINITE") || TextUtils.isEmpty(vctInputItem[3])) {
                                this.max = Double.MAX_VALUE
                            } else {
                                if (vctInputItem[3].isIntegerOrDouble()) {
                                    this.max = vctInputItem[3].toDouble()
                                } else {
                                    if (vctInputItem[2] == "0") {
                                        this.max = 0.0
                                    } else {
                                        this.max = Double.MAX_VALUE
                                    }
                                }
                            }
                            if (TextUtils.equals(vctInputItem[0], "INFINITE") || TextUtils.isEmpty(vctInputItem[0])) {
                                if (TextUtils.equals(vctInputItem[2], "INFINITE") || TextUtils.isEmpty(vctInputItem[2])) {
                                    if (TextUtils.equals(vctInputItem[3], "INFINITE") || TextUtils.isEmpty(vctInputItem[3])) {
                                        this.result = 0.0
                                    } else {
                                        if (vctInputItem[3].isIntegerOrDouble()) {
                                            this.result = vctInputItem[3].toDouble()
                                        } else {
                                            this.result = 0.0
                                        }
                                    }
                                } else {
                                    if (vctInputItem[2].isIntegerOrDouble()) {
                                        this.result = vctInputItem[2].toDouble()
                                    } else {
                                        this.result = 0.0
                                    }
                                }
                            } else {
                                if (vctInputItem[0].isIntegerOrDouble()) {
                                    this.result = vctInputItem[0].toDouble()
                                } else {
                                    this.result = 0.0
                                }
                            }

                            // digits is set only when the fifth entry passes isInteger. Otherwise
                            // the bean keeps its own default.
                            if (vctInputItem[4].isInteger()) {
                                this.digits = vctInputItem[4].toInt()
                            }
                        }
                        item.addSubBean = result
                    } else {
                        val result = UIAddSubIntegerInterface()
                        result.apply {
                            if (vctInputItem[1].isInteger()) {
                                this.step = vctInputItem[1].toLong()
                            } else if (vctInputItem[1].isDouble()) {
                                this.step = vctInputItem[1].toDouble().toLong()
                            } else {
                                this.step = 1
                            }
                            if (TextUtils.equals(vctInputItem[2], "INFINITE") || TextUtils.isEmpty(vctInputItem[2])) {
                                this.min = Long.MIN_VALUE
                            } else {
                                if (vctInputItem[2].isInteger()) {
                                    this.min = vctInputItem[2].toLong()
                                } else {
                                    this.min = Long.MIN_VALUE
                                }
                            }
                            if (TextUtils.equals(vctInputItem[3], "INFINITE") || TextUtils.isEmpty(vctInputItem[3])) {
                                this.max = Long.MAX_VALUE
                            } else {
                                if (vctInputItem[3].isInteger()) {
                                    this.max = vctInputItem[3].toLong()
                                } else {
                                    this.max = Long.MAX_VALUE
                                }
                            }
                            if (TextUtils.equals(vctInputItem[0], "INFINITE") || TextUtils.isEmpty(vctInputItem[0])) {
                                if (TextUtils.equals(vctInputItem[2], "INFINITE") || TextUtils.isEmpty(vctInputItem[2])) {
                                    if (TextUtils.equals(vctInputItem[3], "INFINITE") || TextUtils.isEmpty(vctInputItem[3])) {
                                        this.result = 0
                                    } else {
                                        if (vctInputItem[3].isInteger()) {
                                            this.result = vctInputItem[3].toLong()
                                        } else {
                                            this.result = 0
                                        }
                                    }
                                } else {
                                    if (vctInputItem[2].isInteger()) {
                                        this.result = vctInputItem[2].toLong()
                                    } else {
                                        this.result = 0
                                    }
                                }
                            } else {
                                if (vctInputItem[0].isInteger()) {
                                    this.result = vctInputItem[0].toLong()
                                } else {
                                    this.result = 0
                                }
                            }
                        }
                        item.addSubBean = result
                    }
                    item.strUnit = strUnit
                    item.inputValue = item.addSubBean.getResult()
                    mData.add(item)
                    mDataIndex++
                    mRefreshAllDataLiveData.ioEmit(true)
                }
            }
        }
    }

    /**
     * Adds the row through AddInputItem, then puts the tips on whatever row is now last. When the
     * input size adds no row, the tips land on the row added before it. On an empty list the index
     * is -1 and the get throws.
     */
    override fun AddInputItemWithTips(
        content: String,
        vctInputItem: Array<String>,
        strUnit: String,
        chFlag: Byte,
        tips: String
    ) {
        LogTool.writeDebug(
            TAG,
            ("AddInputItemWithTips content:" + content + ",vctInputItem:" + vctInputItem.asList() + ",strUnit:" + strUnit + ",chFlag:" + chFlag + "," + tips)
        )
        AddInputItem(content, vctInputItem, strUnit, chFlag)
        mData.get(mData.size - 1).tips = tips
    }

    /**
     * Plain name, value and unit row. GetValue reads these as its columns 0, 1 and 2.
     */
    override fun AddItem(strName: String, strValue: String, strUnit: String) {
        LogTool.writeDebug(TAG, "AddItem: $strName,$strValue,$strUnit")
        run {
            val item = UIActionTestTextBean()
            item.id = mDataIndex
            item.name = strName
            item.value = strValue
            item.strUnit = strUnit
            mData.add(item)
            if (strUnit.isNotEmpty()) {
                mHasUnit.ioEmit(true)
            }
            mDataIndex++
            mRefreshAllDataLiveData.ioEmit(true)
        }
    }

    /**
     * An empty choice list adds nothing and emits nothing. This overload sets no selectValue, so
     * the row starts with the bean's own default selection.
     */
    override fun AddSelectItem(content: String, vctSelectItem: Array<String>, strUnit: String) {
        LogTool.writeDebug(TAG, ("AddSelectItem $content,${vctSelectItem.asList()},$strUnit"))
        if (vctSelectItem.isEmpty()) return
        if (strUnit.isNotEmpty()) {
            mHasUnit.ioEmit(true)
        }
        val item = UIActionTextSelectBean()
        item.id = mDataIndex
        item.content = content
        for (i in vctSelectItem.indices) {
            item.vctSelectItem.add(vctSelectItem[i])
        }
        item.strUnit = strUnit
        mData.add(item)
        mDataIndex++
        mRefreshAllDataLiveData.ioEmit(true)
    }

    /**
     * Uses the four-argument AddSelectItem, which keeps strDefault as the selected value. The tips
     * go on the last row, which is an earlier row when the choice list is empty.
     */
    override fun AddSelectItemWithTips(
        content: String,
        strDefault: String,
        vctSelectItem: Array<String>,
        strUnit: String,
        tips: String
    ) {
        LogTool.writeDebug(
            TAG,
            ("AddSelectItemWithTips " + content + "," + strDefault + "," + vctSelectItem.asList() + "," + strUnit + "," + tips)
        )
        AddSelectItem(content, strDefault, vctSelectItem, strUnit)
        mData[mData.size - 1].tips = tips
    }

    /**
     * Caption-only row: isSingleItem is set and no value or unit is given.
     */
    override fun AddSingleItem(strName: String) {
        LogTool.writeDebug(TAG, "AddSingleItem: $strName")
        run {
            val item = UIActionTestTextBean()
            item.id = mDataIndex
            item.name = strName
            item.isSingleItem = true
            mData.add(item)
            mDataIndex++
            mRefreshAllDataLiveData.ioEmit(true)
        }
    }

    /**
     * Clears the list and refills it from vctStatus in order. The array is asserted non-null.
     */
    override fun AddStatus(vctStatus: Array<String>?) {
        mStatusList.clear()
        for (i in vctStatus!!.indices) {
            mStatusList.add(vctStatus[i])
        }
    }

    /**
     * Both this and GetCurrentLine return the fragment's calculatorPosId, or 0 when no fragment is
     * attached.
     */
    override fun DataStreamSetLine(): Long {
        return getCurrentPosId()
    }

    /**
     * The bottom and top positions come from the attached fragment, and each returns 0 without
     * one. instanceFragment must be a UIActiveTestFragment when set, or the cast throws.
     */
    override fun GetCurentPageBottom(): Long {
        var result: Long = 0
        if (instanceFragment != null) {
            val diagFragment = instanceFragment as UIActiveTestFragment
            result = diagFragment.getBottomPos().toLong()
        }
        return result
    }

    override fun GetCurentPageIndex(iTop: Long, iBottom: Long) {
    }

    override fun GetCurentPageTop(): Long {
        var result: Long = 0
        if (instanceFragment != null) {
            val diagFragment = instanceFragment as UIActiveTestFragment
            result = diagFragment.getTopPos().toLong()
        }
        return result
    }

    override fun GetCurrentLine(): Long {
        LogTool.writeDebug(TAG, "GetCurrentLine")
        return getCurrentPosId()
    }

    /**
     * Looks the row up by id. It returns "" for an unknown id or for any row that is not plain
     * text; otherwise it returns the row's name.
     */
    override fun GetCurrentName(iSelect: Long): String {
        LogTool.writeDebug(TAG, "GetCurrentName: $iSelect")
        val index = mData.indexOfFirst { it.id == iSelect.toInt() }
        return if (index == -1) {
            ""
        } else {
            if (mData[index].typeEnum != UIActionTestTypeEnum.UIActionTestTypeTEXT) {
                LogTool.writeDebug(TAG, "不是文本类型，不能设置值")
                ""
            } else {
                (mData[index] as UIActionTestTextBean).name
            }
        }
    }

    /**
     * Input and stepper rows both answer with inputValue. For a stepper this is the text set at
     * creation or by the four-argument SetValue. Unknown ids and other row types give "".
     */
    override fun GetInputItemValue(iSelect: Long): String {
        var result = ""
        val index = mData.indexOfFirst { it.id == iSelect.toInt() }
        if (index == -1) {
            return ""
        } else {
            when (mData[index].typeEnum) {
                UIActionTestTypeEnum.UIActionTestTypeINPUT -> {
                    result = (mData[index] as UIActionTextInputBean).inputValue
                }

                UIActionTestTypeEnum.UIActionTestTypeSTEP -> {
                    result = (mData[index] as UIActionTextStepBean).inputValue
                }

                else -> {
                    LogTool.writeDebug(TAG, "不是文本类型，不能设置值")
                    result = ""
                }
            }
        }
        LogTool.writeDebug(TAG, "GetInputItemValue iSelect:$iSelect,result:$result")
        return result
    }

    /**
     * Counts rows of every type, including caption and select rows.
     */
    override fun GetItemCount(): Long {
        return mData.size.toLong()
    }

    /**
     * Always returns an empty array and logs that it should not be called.
     */
    override fun GetSelectIndex(): LongArray {
        LogTool.writeDebug(TAG, "不应该调用GetSelectIndex此接口")
        return longArrayOf()
    }

    /**
     * Returns the selected position of a select row. Unknown ids and any other row type give -1.
     */
    override fun GetSelectItemIndex(iSelect: Long): Long {
        val index = mData.indexOfFirst { it.id == iSelect.toInt() }
        return if (index == -1) {
            -1
        } else {
            if (mData[index].typeEnum != UIActionTestTypeEnum.UIActionTestTypeSELECT) {
                LogTool.writeDebug(TAG, "不是文本类型，不能设置值")
                -1
            } else {
                (mData[index] as UIActionTextSelectBean).selectIndex.toLong()
            }
        }
    }

    /**
     * Returns selectValue of a select row. Unknown ids and other row types give "".
     */
    override fun GetSelectItemValue(iSelect: Long): String {
        val index = mData.indexOfFirst { it.id == iSelect.toInt() }
        var result = ""
        if (index == -1) {
            return ""
        } else {
            if (mData[index].typeEnum != UIActionTestTypeEnum.UIActionTestTypeSELECT) {
                LogTool.writeDebug(TAG, "不是文本类型，不能设置值")
                result = ""
            } else {
                result = (mData[index] as UIActionTextSelectBean).selectValue
            }
        }
        LogTool.writeDebug(TAG, "GetSelectItemValue iSelect:$iSelect, result: $result")
        return result
    }

    /**
     * nRow is a position in mData, not an id, and must be in range. Text rows give name, value and
     * unit for columns 0, 1 and 2, and select rows give content, selectValue and unit. Any other
     * column or row type gives "".
     */
    override fun GetValue(nRow: Long, nCol: Long): String {
        var result: String = ""
        if (mData[nRow.toInt()].typeEnum == UIActionTestTypeEnum.UIActionTestTypeTEXT) {
            val dataBean = mData[nRow.toInt()] as UIActionTestTextBean
            if (nCol == 0L) {
                result = dataBean.name
            } else if (nCol == 1L) {
                result = dataBean.value
            } else if (nCol == 2L) {
                result = dataBean.strUnit
            }
        } else if (mData[nRow.toInt()].typeEnum == UIActionTestTypeEnum.UIActionTestTypeSELECT) {
            val dataBean = mData[nRow.toInt()] as UIActionTextSelectBean
            if (nCol == 0L) {
                result = dataBean.content
            } else if (nCol == 1L) {
                result = dataBean.selectValue
            } else if (nCol == 2L) {
                result = dataBean.strUnit
            }
        }
        return result
    }

    /**
     * Only stores the title and always returns true.
     */
    override fun Init(strTitle: String): Boolean {
        mTitle = strTitle
        return true
    }

    /**
     * iSelect is a position here. Removing a row shifts the later rows up by one, and their ids
     * are rewritten to the new positions so id lookups still match. Example: with ids 0 to 4,
     * RemoveLine(1) leaves rows with ids 0, 1, 2, 3 and sets mDataIndex to 4. A position at or
     * beyond the size does nothing.
     */
    override fun RemoveLine(iSelect: Long) {
        if (iSelect < mData.size) {
            mData.removeAt(iSelect.toInt())
            for (i in iSelect.toInt() until mData.size) {
                mData[i].id = i
            }
            mDataIndex = mData.size
            mRefreshAllDataLiveData.ioEmit(true)
        }
    }

    /**
     * Drops every row at position iSelect and after, working from the end. Example: five rows and
     * iSelect 2 leave rows 0 and 1 and set mDataIndex to 2. The rows kept lie before the cut, so
     * none need renumbering.
     */
    override fun RemoveLineBelow(iSelect: Long) {
        if (iSelect < mData.size) {
            while (mData.size > iSelect) {
                mData.removeAt(mData.size - 1)
            }
            mDataIndex = mData.size
            mRefreshAllDataLiveData.ioEmit(true)
        }
    }

    /**
     * When the state is unchanged, nothing is emitted and the button is not redrawn. Otherwise
     * only the button with that id is refreshed.
     */
    override fun SetButtonStatus(iButtonId: Long, bEnable: Boolean) {
        val index = mActionList.indexOfFirst { it.id == iButtonId }
        if (index == -1) {
            return
        } else {
            if ((mActionList[index] as UIButtonBean).enable == bEnable) {
                return
            } else {
                (mActionList[index] as UIButtonBean).enable = bEnable
                mActionListRefreshId.ioEmit(iButtonId)
            }
        }
    }

    /**
     * Unlike SetButtonStatus, this emits the refresh even when the text is the same.
     */
    override fun SetButtonText(iButtonId: Long, strText: String) {
        LogTool.writeDebug(TAG, "SetButtonText $iButtonId, $strText")
        val index = mActionList.indexOfFirst { it.id == iButtonId }
        LogTool.writeDebug(TAG, "SetButtonText index $index")
        if (index == -1) {
            return
        } else {
            (mActionList[index] as UIButtonBean).title = strText
            mActionListRefreshId.ioEmit(iButtonId)
        }
    }

    /**
     * Each entry is a percent of the full width, so [50, 25, 25] becomes weights 0.5, 0.25 and
     * 0.25. The header is rebuilt from the new count, so 4 columns add the unit and range titles.
     */
    override fun SetColumn(vctColumn: LongArray) {
        //vctColumn[0]列1  宽度百分比
        //vctColumn[1]列2 宽度百分比
        //vctColumn[2]列3 宽度百分比
        // 100，全屏幕宽度
        currentWeights = Vector()
        vctColumn.forEach {
            currentWeights.add(it.toFloat() / 100.0f)
        }
        setHeadTitle(currentWeights.size)
    }

    /**
     * Changes the name, value and unit of a text row found by id, then refreshes that id. The unit
     * flag is emitted before the type check, so a non-text row given a unit still raises it, while
     * the row itself is left as it is.
     */
    override fun SetItem(iSelect: Long, strName: String, strValue: String, strUnit: String) {
        LogTool.writeDebug(
            TAG,
            ("AddItem: " + iSelect + "," + strName + "," + strValue + "," + strUnit)
        )
        val index = mData.indexOfFirst { it.id == iSelect.toInt() }
        if (index == -1) {
            return
        }
        if (strUnit.isNotEmpty()) {
            mHasUnit.ioEmit(true)
        }
        if (mData[index].typeEnum != UIActionTestTypeEnum.UIActionTestTypeTEXT) {
            LogTool.writeDebug(TAG, "不是文本类型，不能设置值")
        } else {
            (mData[index] as UIActionTestTextBean).apply {
                name = strName
                value = strValue
                this.strUnit = strUnit
            }
            mRefreshDataLiveData.ioEmit(iSelect)
        }
    }

    /**
     * Tips may be set on a row of any type. The refresh carries the row's position, which equals
     * its id while ids follow positions.
     */
    override fun SetItemTips(iSelect: Long, strName: String) {
        LogTool.writeDebug(TAG, "SetItemTips: $iSelect，$strName")
        val index = mData.indexOfFirst { it.id == iSelect.toInt() }
        if (index == -1) {
            return
        } else {
            mData[index].tips = strName
            mRefreshDataLiveData.ioEmit(index.toLong())
        }
    }

    /**
     * Renames text rows only. Other row types are logged and left unchanged.
     */
    override fun SetName(iSelect: Long, strName: String) {
        LogTool.writeDebug(TAG, "SetName iSelect:$iSelect,strName:$strName")
        val index = mData.indexOfFirst { it.id == iSelect.toInt() }
        if (index == -1) {
            return
        }
        if (mData[index].typeEnum != UIActionTestTypeEnum.UIActionTestTypeTEXT) {
            LogTool.writeDebug(TAG, "不是文本类型，不能设置值")
        } else {
            (mData[index] as UIActionTestTextBean).name = strName
            mRefreshDataLiveData.ioEmit(iSelect)
        }
    }

    /**
     * Only forwards the number; mStatusList is not consulted.
     */
    override fun SetStatus(iStatus: Long) {
        LogTool.writeDebug(TAG, "SetStatus: $iStatus")
        mStatusChange.ioEmit(iStatus)
    }

    /**
     * The text is stored and emitted, so both a later reader and a current collector see it.
     */
    override fun SetTopTips(strName: String) {
        LogTool.writeDebug(TAG, "SetTopTips: $strName")
        mTopTips = strName
        topTipsLiveData.ioEmit(strName)
    }

    /**
     * Text rows take the string as their value, and input rows take it as inputValue. A stepper's
     * addSubBean.result changes only when the string passes isIntegerOrDouble, and integer
     * steppers truncate a decimal, so "4.9" becomes 4. Its inputValue takes the raw string in
     * every case. Select rows are not changed and nothing is emitted for them.
     */
    override fun SetValue(iSelect: Long, strValue: String) {
        LogTool.writeDebug(TAG, "SetValue iSelect:$iSelect,strValue:$strValue")
        val index = mData.indexOfFirst { it.id == iSelect.toInt() }
        if (index == -1) {
            return
        }
        if (mData[index].typeEnum == UIActionTestTypeEnum.UIActionTestTypeTEXT) {
            (mData[index] as UIActionTestTextBean).value = strValue
            mRefreshDataLiveData.ioEmit(iSelect)
        } else if (mData[index].typeEnum == UIActionTestTypeEnum.UIActionTestTypeINPUT) {
            (mData[index] as UIActionTextInputBean).inputValue = strValue
            mRefreshDataLiveData.ioEmit(iSelect)
        } else if (mData[index].typeEnum == UIActionTestTypeEnum.UIActionTestTypeSTEP) {
            val item = (mData[index] as UIActionTextStepBean)
            if (item.chFlag == 'F') {
                if (strValue.isIntegerOrDouble()) {
                    (item.addSubBean as UIAddSubFloatInterface).result = strValue.toDouble()
                }
            } else {
                if (strValue.isIntegerOrDouble()) {
                    (item.addSubBean as UIAddSubIntegerInterface).result = if (strValue.isInteger()) strValue.toLong() else strValue.toDouble().toLong()
                }
            }
            item.inputValue = strValue
            mRefreshDataLiveData.ioEmit(iSelect)

        }
    }

    /**
     * Announces the show on isShowLiveData, then returns whatever the base class OriginShow(true)
     * gives.
     */
    override fun Show(): Long {
        isShowLiveData.ioEmit(true)
        return OriginShow(true)
    }

    /**
     * The flag is not read. This call only redraws the button bar.
     */
    override fun ShowBackButton(flag: Boolean) {
        mActionListRefreshAll.ioEmit(true)
    }

    override fun ShowHeader(flag: Boolean) {
        isShowHeader = flag
    }

    override fun destructor() {
        super.destructor()
    }

    /**
     * Row position from the fragment's calculatorPosId, or 0 when no fragment is attached.
     */
    fun getCurrentPosId() : Long{
        if (instanceFragment != null) {
            return (instanceFragment as UIActiveTestFragment).calculatorPosId().toLong()
        }
        return 0
    }

    /**
     * TITLE_TYPE_THIRD and TITLE_TYPE_FOUR are the column counts that setHeadTitle compares
     * against.
     */
    companion object {
        const val TAG = "UIActiveTestDelegate"
        const val TITLE_TYPE_THIRD = 3
        const val TITLE_TYPE_FOUR = 4
        @JvmStatic
        fun registerJNI() {
            val className = UIActiveTestDelegate::class.java.name
            UIManagerAndroid.getInstance().registerUIActiveTest(className)
        }
    }

    /**
     * The function type is ignored.
     */
    override fun setFunctionType(functionType: Int) {}
    /**
     * Builds the same row as the three-argument AddItem; sepc is only logged.
     */
    override fun AddItem(strName: String, strValue: String, strUnit: String, sepc: String) {
        LogTool.writeDebug(TAG, "AddItem: $strName,$strValue,$strUnit,$sepc")
        LogTool.writeDebug(TAG, "不需要spec参数")
        mData.add(UIActionTestTextBean().apply {
            id = mDataIndex
            name = strName
            value = strValue
            this.strUnit = strUnit
        })
        if (strUnit.isNotEmpty()) {
            mHasUnit.ioEmit(true)
        }
        mDataIndex++
        mRefreshAllDataLiveData.ioEmit(true)
    }



    /**
     * Behaves exactly like the four-argument SetItem; speValue is only logged.
     */
    override fun SetItem(
        iSelect: Long,
        strName: String,
        strValue: String,
        strUnit: String,
        speValue: String
    ) {
        LogTool.writeDebug(
            TAG,
            ("AddItem: " + iSelect + "," + strName + "," + strValue + "," + strUnit + "," + speValue)
        )
        val index = mData.indexOfFirst { it.id == iSelect.toInt() }
        if (index == -1) {
            return
        }
        if (strUnit.isNotEmpty()) {
            mHasUnit.ioEmit(true)
        }
        if (mData[index].typeEnum != UIActionTestTypeEnum.UIActionTestTypeTEXT) {
            LogTool.writeDebug(TAG, "不是文本类型，不能设置值")
        } else {
            (mData[index] as UIActionTestTextBean).apply {
                name = strName
                value = strValue
                this.strUnit = strUnit
            }
            mRefreshDataLiveData.ioEmit(iSelect)
        }
    }


    /**
     * Works like the three-argument form, and also stores strDefault as selectValue without
     * checking that it is one of the choices. selectIndex is not set here.
     */
    override fun AddSelectItem(
        content: String,
        strDefault: String,
        vctSelectItem: Array<String>,
        strUnit: String
    ) {
        LogTool.writeDebug(
            TAG,
            ("AddSelectItem " + content + "," + strDefault + "," + vctSelectItem.asList() + "," + strUnit)
        )
        if (vctSelectItem.isEmpty()) return
        if (strUnit.isNotEmpty()) {
            mHasUnit.ioEmit(true)
        }
        val item = UIActionTextSelectBean()
        item.id = mDataIndex
        item.content = content
        item.selectValue = strDefault
        for (i in vctSelectItem.indices) {
            item.vctSelectItem.add(vctSelectItem[i])
        }
        item.strUnit = strUnit
        mData.add(item)
        mDataIndex++
        mRefreshAllDataLiveData.ioEmit(true)
    }

    /**
     * range and rangeSpec are only logged. The row is the same as the one from the three-argument
     * AddItem.
     */
    override fun AddItem(
        strName: String,
        strValue: String,
        strUnit: String,
        range: String,
        rangeSpec: String
    ) {
        LogTool.writeDebug(
            TAG,
            ("AddItem: " + strName + "," + strValue + "," + strUnit + "," + range + "," + rangeSpec)
        )
        LogTool.writeDebug(TAG, "不需要spec参数")
        run {
            val item = UIActionTestTextBean()
            item.id = mDataIndex
            item.name = strName
            item.value = strValue
            item.strUnit = strUnit
            mData.add(item)
            if (strUnit.isNotEmpty()) {
                mHasUnit.ioEmit(true)
            }
            mDataIndex++
            mRefreshAllDataLiveData.ioEmit(true)
        }
    }

    /**
     * Works like the four-argument SetValue, and text rows also take a colour and a style. For
     * stepper rows this overload leaves inputValue unchanged, so GetInputItemValue keeps returning
     * the earlier text while the result moves.
     */
    override fun SetValue(iSelect: Long, strValue: String, uiColor: Long, style: Long) {
        LogTool.writeDebug(
            TAG,
            "SetValue iSelect:" + iSelect + ",strValue:" + strValue + ",uiColor:" + uiColor+",style:"+ style
        )
        val index = mData.indexOfFirst { it.id == iSelect.toInt() }
        if (index == -1) {
            return
        }
        if (mData[index].typeEnum == UIActionTestTypeEnum.UIActionTestTypeTEXT) {
            (mData[index] as UIActionTestTextBean).value = strValue
            // uiColor packs the colour as red * 65536 + green * 256 + blue
            val color = uiColor.toInt()
            // Example: uiColor 66051 gives red 1, greenBlue 515, green 2 and blue 515 - 512 = 3.
            val red = color / 65536
            val greenBlue = color - 65536 * red
            val green = greenBlue / 256
            (mData[index] as UIActionTestTextBean).valueColor = Color.rgb(red, green, greenBlue - green * 256)
            (mData[index] as UIActionTestTextBean).valueStyle = style
            mRefreshDataLiveData.ioEmit(iSelect)
        } else if (mData[index].typeEnum == UIActionTestTypeEnum.UIActionTestTypeINPUT) {
            (mData[index] as UIActionTextInputBean).inputValue = strValue
            mRefreshDataLiveData.ioEmit(iSelect)
        } else if (mData[index].typeEnum == UIActionTestTypeEnum.UIActionTestTypeSTEP) {
            val item = (mData[index] as UIActionTextStepBean)
            if (item.chFlag == 'F') {
                if (strValue.isIntegerOrDouble()) {
                    (item.addSubBean as UIAddSubFloatInterface).result = strValue.toDouble()
                }
            } else {
                if (strValue.isIntegerOrDouble()) {
                    (item.addSubBean as UIAddSubIntegerInterface).result = if (strValue.isInteger()) strValue.toLong() else strValue.toDouble().toLong()
                }
            }

            mRefreshDataLiveData.ioEmit(iSelect)

        }
    }

    /**
     * range and rangeSpec are only logged. Otherwise this behaves exactly like the four-argument
     * SetItem, including raising the unit flag before the type check.
     */
    override fun SetItem(
        iSelect: Long,
        strName: String,
        strValue: String,
        strUnit: String,
        range: String,
        rangeSpec: String
    ) {
        LogTool.writeDebug(
            TAG,
            ("AddItem: " + iSelect + "," + strName + "," + strValue + "," + strUnit + "," + range + "," + rangeSpec)
        )
        val index = mData.indexOfFirst { it.id == iSelect.toInt() }
        if (index == -1) {
            return
        }
        if (strUnit.isNotEmpty()) {
            mHasUnit.ioEmit(true)
        }
        if (mData[index].typeEnum != UIActionTestTypeEnum.UIActionTestTypeTEXT) {
            LogTool.writeDebug(TAG, "不是文本类型，不能设置值")
        } else {
            (mData[index] as UIActionTestTextBean).apply {
                name = strName
                value = strValue
                this.strUnit = strUnit
            }
            mRefreshDataLiveData.ioEmit(iSelect)
        }
    }

}
