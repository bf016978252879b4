/*
 * Adapts a native data-stream screen to Android by keeping a table of rows that the native side
 * fills and updates by row id, and that attached fragments read. Each AddItem variant appends a
 * UIDataStreamItemBean whose row vector holds the cell texts, then emits the new row count on
 * mDataSize. The Set* calls find rows by id, rewrite the bean fields and cells, and emit that id
 * on mDataChange. When isShowSelectList is true, the same change is also applied to the matching
 * bean in mSelectList. SetColumn turns percentage widths into shared weights and rebuilds the
 * header, and page and line queries are answered by whichever of the two data-stream fragment
 * types is attached.
 */
package cn.selranix.youshengpad2.ui.datastream

import android.graphics.Color
import cn.selranix.logtool.LogTool
import cn.selranix.youshengpad2.ui.button.UIButtonBean
import cn.selranix.ysandroidsdk.ysui.UIConfig
import cn.selranix.ysandroidsdk.ysui.UIDataStreamInterface
import cn.selranix.ysandroidsdk.ysui.UIManagerAndroid
import com.talmedex.flow.DefaultMutableSharedFlow
import com.talmedex.flow.ioEmit
import java.util.NoSuchElementException
import java.util.Vector
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * Instances come from the native UI manager once registerJNI has registered this class's name with
 * it.
 */
class UIDataStreamDelegate : UIDataStreamInterface() {

    /**
     * When true, every Set* call also updates the bean with the same id in mSelectList, so that
     * list must hold the id too.
     */
    var isShowSelectList: Boolean = false
    var mTitle: String = ""
    /**
     * Every bean created before the next SetColumn shares this one vector by reference; SetColumn
     * swaps in a new vector rather than changing this one.
     */
    var  currentWeights = Vector<Float>()

    companion object {

        const val TAG: String = "UIDataStreamDelegate"

        // The header type is the column count passed from SetColumn: 3 adds a unit column, 4 adds
        // unit and range, and any other count leaves name and number only.
        const val TITLE_TYPE_FOUR = 4
        const val TITLE_TYPE_THIRD = 3

        @JvmStatic
        fun registerJNI() {
            // getName gives the binary Java class name, which is what gets registered.
            val canonicalName = UIDataStreamDelegate::class.java.getName()
            UIManagerAndroid.getInstance().registerUIDataStream(canonicalName)
        }
    }


    var isShowUpGrade = false

    /**
     * Emits the row count after each AddItem, e.g. 1 after the first row is added.
     */
    var mDataSize: MutableSharedFlow<Int> = DefaultMutableSharedFlow<Int>()
    /**
     * Emits the id of the row that a Set* call has just changed.
     */
    var mDataChange: MutableSharedFlow<Int> = DefaultMutableSharedFlow<Int>()

    /**
     * A row's id is mList.size at the moment it was added, so ids match list positions as long as
     * rows are only appended.
     */
    var mList = Vector<UIDataStreamItemBean>()
    var mSelectList = Vector<UIDataStreamItemBean>()


    var headerBean = UIDataStreamItemBean()
    /**
     * Builds the header row with the same weights object as the data rows, so header and rows lay
     * out in the same column widths.
     */
    private fun setHeadTitle(headerType:Int){
        LogTool.writeDebug(TAG, "setHeadTitle:$headerType")
        var list = Vector<String>()
        list.add(UIConfig.STD_TEXT_DATA_STREAM_NAME)
        list.add(UIConfig.STD_TEXT_DATA_STREAM_NUMBER)
        when (headerType) {
            TITLE_TYPE_THIRD -> {
                list.add(UIConfig.STD_TEXT_DATA_STREAM_UNIT)
            }
            TITLE_TYPE_FOUR -> {
                list.add(UIConfig.STD_TEXT_DATA_STREAM_UNIT)
                list.add(UIConfig.STD_TEXT_DATA_STREAM_RANGE)
            }
        }

        // Replaces headerBean instead of changing it, so anyone holding the old reference keeps
        // the old header.
        headerBean = UIDataStreamItemBean().apply {
            row = list
            weights = currentWeights
        }
    }

    /**
     * Seeds the inherited mActionList with two buttons: the show-selected button, which starts
     * disabled, and the freeze button, which starts enabled.
     */
    init {
        var startBean: UIButtonBean = UIButtonBean().apply {
            id = UIConfig.ID_DISPLAYSELECT
            title = UIConfig.STD_TEXT_BTN_SHOW_SELECT_ITEM
            enable = false
            buttonType = 2
        }
        mActionList.add(startBean)

        var freezeBean: UIButtonBean = UIButtonBean().apply {
            id = UIConfig.ID_FREEZON
            title = UIConfig.STD_TEXT_BTN_FREEZE
            enable = true
            buttonType = 3
        }

        mActionList.add(freezeBean)
    }

    /**
     * Three-cell row. With two rows already present, the new row gets id 2 and mDataSize emits 3.
     */
    override fun AddItem(strName: String, strValue: String, strUnit: String) {
        LogTool.writeDebug(TAG, "AddItem:$strName,$strValue,$strUnit")
        var strList: Vector<String> = Vector<String>()
        strList.add(strName)
        strList.add(strValue)
        strList.add(strUnit)

        var itemBean = UIDataStreamItemBean().apply {
            id = mList.size
            name = strName
            value = strValue
            unit = strUnit
            weights = currentWeights
            row = strList
        }
        mList.add(itemBean)
        mDataSize.ioEmit(mList.size)
    }


    /**
     * Returns the same fragment-computed position as GetCurrentLine.
     */
    override fun DataStreamSetLine(): Long {
        return getCurrentPosId();
    }

    override fun GetCurentPageBottom(): Long {
        // The position is read from either data stream fragment type. Any other fragment type
        // yields 0.
        if (instanceFragment is UIDataStreamFragment) {
            return (instanceFragment as UIDataStreamFragment).bottomPos
        } else if (instanceFragment is UIOBDockerDataStreamFragment) {
            return (instanceFragment as UIOBDockerDataStreamFragment).bottomPos
        }
        return 0
    }

    override fun GetCurentPageIndex(iTop: Long, iBottom: Long) {
    }

    /**
     * Uses the same fragment dispatch as GetCurentPageBottom, with 0 for no fragment or any other
     * fragment type.
     */
    override fun GetCurentPageTop(): Long {
        if (instanceFragment is UIDataStreamFragment) {
            return (instanceFragment as UIDataStreamFragment).topPos
        } else if (instanceFragment is UIOBDockerDataStreamFragment) {
            return (instanceFragment as UIOBDockerDataStreamFragment).topPos
        }
        return 0
    }

    override fun GetCurrentLine(): Long {
        return getCurrentPosId();
    }

    override fun GetCurrentName(index: Long): String {
        // Uses index as a position in mList, so an index outside the list makes Vector.get throw
        // instead of returning a default.
        return mList.get(index.toInt()).name
    }

    /**
     * Copies mSelectPosList into a primitive array for the native side. An empty list gives an
     * empty array, because 0..-1 is an empty range.
     */
    override fun GetSelectIndex(): LongArray {
        val l = LongArray(mSelectPosList.size)
        for (a in 0..mSelectPosList.size - 1) {
            l[a] = mSelectPosList.get(a).toLong()
        }
        return l
    }

    /**
     * Returns "" when the row or column is past the end. For example, nRow=2 and nCol=1 returns
     * the value cell of the third row.
     */
    override fun GetValue(nRow: Long, nCol: Long): String {
        if (nRow < mList.size) {
            var bean = mList.get(nRow.toInt())
            if (bean != null) {
                if (nCol < bean.row.size) {
                    var getRow = bean.row
                    var s = getRow.get(nCol.toInt())
                    return s!!
                }
            }
        }
        return ""
    }

    override fun Init(strTitle: String?): Boolean {
        // A null title throws NullPointerException through the non-null assertion.
        mTitle = strTitle!!
        return true
    }

    /**
     * Looks up the button by id. An unknown id is ignored, and mActionListRefreshId is emitted
     * only when the enabled state actually changes, so repeated calls with the same state stay
     * silent.
     */
    override fun SetButtonStatus(iButtonId: Long, bEnable: Boolean) {

        var isContains = false;
        var index = 0;
        for (bean in mActionList) {
            if (bean.id.toLong() == iButtonId) {
                isContains = true;
                break;
            }
            index++
        }
        if (!isContains) {
            return
        }
        if (mActionList.get(index).enable != bEnable) {
            mActionList.get(index).enable = bEnable
            mActionListRefreshId.ioEmit(iButtonId)
        }
    }

    /**
     * Widths arrive as percentages. For example, [40,30,30] becomes 0.4, 0.3 and 0.3, and the
     * header type becomes 3. A null array leaves the weights empty and the header with two cells.
     */
    override fun SetColumn(vctColumn: LongArray?) {
        currentWeights = Vector()
        vctColumn?.let {
            for (w in it) {
                currentWeights.add(w.toFloat() / 100)
            }
        }
        setHeadTitle(currentWeights.size)
        // Points existing rows at the new weights vector, because they still reference the one
        // this call replaced.
        if (mList.size>0){
            for (item in mList) {
                item.weights = currentWeights
                // Adds at most one empty cell per row. A three-cell row under four columns becomes
                // four cells, but under five columns it reaches only four.
                if (currentWeights.size>item.row.size) {
                    item.row.add("")
                }
            }
        }
    }

    /**
     * Finds the row by id, not by position, and writes cells 0 to 2. If no row has that id, the
     * exception is caught and logged and nothing is emitted.
     */
    override fun SetItem(iSelect: Long, strName: String, strValue: String, strUnit: String) {
        LogTool.writeDebug(TAG, "SetItem:${iSelect}，${strName}，${strValue}，${strUnit}")
        try{
            if (isShowSelectList){
                mList.first { it.id == iSelect.toInt() }.apply {
                    name = strName
                    value = strValue
                    unit = strUnit
                    row[0] = strName
                    row[1] = strValue
                    row[2] = strUnit
                }
                // Runs after mList has already been changed, so a missing id here leaves the mList
                // update in place but skips the mDataChange emission.
                mSelectList.first { it.id == iSelect.toInt() }.apply {
                    name = strName
                    value = strValue
                    unit = strUnit
                    row[0] = strName
                    row[1] = strValue
                    row[2] = strUnit
                }
                mDataChange.ioEmit(iSelect.toInt())
            } else{
                mList.first { it.id == iSelect.toInt() }.apply {
                    name = strName
                    value = strValue
                    unit = strUnit
                    row[0] = strName
                    row[1] = strValue
                    row[2] = strUnit
                }
                mDataChange.ioEmit(iSelect.toInt())
            }
        }catch (e: NoSuchElementException){
            LogTool.writeDebug(TAG, "SetItem===NoSuchElementException")
        }

    }

    /**
     * Changes only the name field and cell 0. The lookup and missing-id handling are the same as
     * in SetItem.
     */
    override fun SetName(iSelect: Long, strName: String) {
        LogTool.writeDebug(TAG, "SetName===${iSelect},${strName}")
        try{
            if (isShowSelectList){
                mList.first { it.id == iSelect.toInt() }.apply {
                    name = strName
                    row[0] = strName
                }
                mSelectList.first { it.id == iSelect.toInt() }.apply {
                    name = strName
                    row[0] = strName
                }
                mDataChange.ioEmit(iSelect.toInt())
            } else{
                mList.first { it.id == iSelect.toInt() }.apply {
                    name = strName
                    row[0] = strName
                }
                mDataChange.ioEmit(iSelect.toInt())
            }
        }catch (e: NoSuchElementException){
            LogTool.writeDebug(TAG, "SetName===NoSuchElementException")
        }
    }

    var tips: String = ""
    /**
     * Stores the tip text only. Nothing is emitted, so readers pick it up the next time they read
     * tips.
     */
    override fun SetTopTips(strTopTips: String) {
        tips = strTopTips
    }

    /**
     * Changes only the value field and cell 1. The id lookup and the catch for a missing id are
     * the same as in SetItem.
     */
    override fun SetValue(iSelect: Long, strValue: String) {
        LogTool.writeDebug(TAG, "SetValue===${iSelect},${strValue}")
        try{
            if (isShowSelectList){
                mList.first { it.id == iSelect.toInt() }.apply {
                    value = strValue
                    row[1] = strValue
                }
                mSelectList.first { it.id == iSelect.toInt() }.apply {
                    value = strValue
                    row[1] = strValue
                }
                mDataChange.ioEmit(iSelect.toInt())
            } else{
                mList.first { it.id == iSelect.toInt() }.apply {
                    value = strValue
                    row[1] = strValue
                }
                mDataChange.ioEmit(iSelect.toInt())
            }
        }catch (e: NoSuchElementException){
            LogTool.writeDebug(TAG, "SetValue===NoSuchElementException")
        }
    }

    /**
     * Hands off to the inherited OriginShow with true and returns its result.
     */
    override fun Show(): Long {
        return OriginShow(true)
    }

    override fun ShowBackButton(flag: Boolean) {

    }


    override fun destructor() {
        super.destructor()
    }


    /**
     * Row positions reported by GetSelectIndex.
     */
    var mSelectPosList = ArrayList<Long>()
    /**
     * Asks the attached fragment to calculate the current row position. It returns 0 when no
     * fragment is attached or the fragment is of another type.
     */
    fun getCurrentPosId(): Long {
        if (instanceFragment != null) {
            var temp =
                instanceFragment
            if (temp is UIDataStreamFragment) {
                return (instanceFragment as UIDataStreamFragment).calculatorPosId()
            } else if (temp is UIOBDockerDataStreamFragment) {
                return (instanceFragment as UIOBDockerDataStreamFragment).calculatorPosId()
            }
        }
        return 0
    }


    /**
     * Both branches send a bean with the freeze id, so addAction receives the same button with a
     * new title: unfreeze while frozen, freeze otherwise. Unlike the init beans, these set no
     * buttonType.
     */
    fun setFreezeButtonState(isEnable: Boolean) {
        if (isEnable) {
            var freezeBean: UIButtonBean = UIButtonBean().apply {
                id = UIConfig.ID_FREEZON
                title = UIConfig.STD_TEXT_BTN_UNFREEZE
                enable = true
            }

            addAction(freezeBean)
        } else {
            var unFreezeBean: UIButtonBean = UIButtonBean().apply {
                id = UIConfig.ID_FREEZON
                title = UIConfig.STD_TEXT_BTN_FREEZE
                enable = true
            }

            addAction(unFreezeBean)
        }
    }

    override fun setFunctionType(tempFunctionType: Int) {
        // isShowUpGrade is true only for the four FenveLio function types and is reset to false
        // for every other type.
        when(UIConfig.FunctionType.fromInt(tempFunctionType)){
            UIConfig.FunctionType.FenveLio_AutoScan,UIConfig.FunctionType.FenveLio_Frozen,UIConfig.FunctionType.FenveLio_DataStream,UIConfig.FunctionType.FenveLio_VersionList -> isShowUpGrade=true
            else -> isShowUpGrade=false
        }
    }

    /**
     * Four-cell row. The fourth argument is stored both as range and as cell 3, which lines up
     * with a header of type 4.
     */
    override fun AddItem(strName: String, strValue: String, strUnit: String, sepc: String) {
        LogTool.writeDebug(TAG, "AddItem:$strName,$strValue,$strUnit,$sepc")
        var strList: Vector<String> = Vector<String>()
        strList.add(strName)
        strList.add(strValue)
        strList.add(strUnit)
        strList.add(sepc)

        var itemBean = UIDataStreamItemBean().apply {
            id = mList.size
            name = strName
            value = strValue
            unit = strUnit
            range = sepc
            weights = currentWeights
            row = strList
        }
        mList.add(itemBean)
        mDataSize.ioEmit(mList.size)
    }

    /**
     * uiColor packs the channels as r*65536 + g*256 + b. For example, 16744448 gives r=255, then
     * (16744448 - 16711680)/256 gives g=128, and b=0. The style is stored unchanged.
     */
    override fun SetValue(iSelect: Long, strValue: String, uiColor: Long, style: Long) {
        LogTool.writeDebug(TAG, "SetValue===${iSelect},${strValue},${uiColor},${style}")
        try{
            if (isShowSelectList){
                mList.first { it.id == iSelect.toInt() }.apply{
                    value = strValue
                    row[1] = strValue
                    val colorInt = uiColor.toInt()
                    val r = colorInt / 65536//对应color_r
                    val g = (colorInt - r * 65536) / 256//对应color_g
                    val b = colorInt - r * 65536 - g * 256//对应color_b
                    valueColor = Color.rgb(r,g,b)
                    valueStyle = style
                }
                mSelectList.first { it.id == iSelect.toInt() }.apply{
                    value = strValue
                    row[1] = strValue
                    val colorInt = uiColor.toInt()
                    val r = colorInt / 65536//对应color_r
                    val g = (colorInt - r * 65536) / 256//对应color_g
                    val b = colorInt - r * 65536 - g * 256//对应color_b
                    valueColor = Color.rgb(r,g,b)
                    valueStyle = style
                }
                mDataChange.ioEmit(iSelect.toInt())
            } else{
                mList.first { it.id == iSelect.toInt() }.apply {
                    value = strValue
                    row[1] = strValue
                    val colorInt = uiColor.toInt()
                    val r = colorInt / 65536//对应color_r
                    val g = (colorInt - r * 65536) / 256//对应color_g
                    val b = colorInt - r * 65536 - g * 256//对应color_b
                    valueColor = Color.rgb(r,g,b)
                    valueStyle = style
                }
                mDataChange.ioEmit(iSelect.toInt())
            }
        }catch (e: NoSuchElementException){
            LogTool.writeDebug(TAG, "SetValue===NoSuchElementException")
        }
    }

    /**
     * Five-cell row that keeps range and rangeSpec as separate fields and as cells 3 and 4.
     */
    override fun AddItem(
        strName: String,
        strValue: String,
        strUnit: String,
        range: String,
        rangeSpec: String
    ) {
        LogTool.writeDebug(TAG, "AddItem:$strName,$strValue,$strUnit,$range,$rangeSpec")
        var strList: Vector<String> = Vector<String>()
        strList.add(strName)
        strList.add(strValue)
        strList.add(strUnit)
        strList.add(range)
        strList.add(rangeSpec)

        var itemBean = UIDataStreamItemBean().apply {
            id = mList.size
            name = strName
            value = strValue
            unit = strUnit
            this.range = range
            this.rangeSpec = rangeSpec
            weights = currentWeights
            row = strList
        }
        mList.add(itemBean)
        mDataSize.ioEmit(mList.size)
    }

    /**
     * Writes cell 3, so the row needs at least four cells. Only NoSuchElementException is caught,
     * so a shorter row makes the index error leave the method.
     */
    override fun SetItem(
        iSelect: Long,
        strName: String,
        strValue: String,
        strUnit: String,
        speValue: String
    ) {
        LogTool.writeDebug(TAG, "SetItem:${iSelect}，${strName}，${strValue}，${strUnit}，${speValue}")
        try{
            if (isShowSelectList){
                // The fourth argument goes into range and cell 3, the same place the four-argument
                // AddItem puts its last argument.
                mList.first { it.id == iSelect.toInt() }.apply {
                    name = strName
                    value = strValue
                    unit = strUnit
                    this.range = speValue
                    row[0] = strName
                    row[1] = strValue
                    row[2] = strUnit
                    row[3] = speValue
                }
                mSelectList.first { it.id == iSelect.toInt() }.apply {
                    name = strName
                    value = strValue
                    unit = strUnit
                    this.range = speValue
                    row[0] = strName
                    row[1] = strValue
                    row[2] = strUnit
                    row[3] = speValue
                }
                mDataChange.ioEmit(iSelect.toInt())
            } else{
                mList.first { it.id == iSelect.toInt() }.apply {
                    name = strName
                    value = strValue
                    unit = strUnit
                    this.range = speValue
                    row[0] = strName
                    row[1] = strValue
                    row[2] = strUnit
                    row[3] = speValue
                }
                mDataChange.ioEmit(iSelect.toInt())
            }
        }catch (e: NoSuchElementException){
            LogTool.writeDebug(TAG, "SetItem===NoSuchElementException")
        }
    }

    /**
     * Writes cells 0 to 4, so this needs rows built by the five-argument AddItem, or rows padded
     * to five cells some other way.
     */
    override fun SetItem(
        iSelect: Long,
        strName: String,
        strValue: String,
        strUnit: String,
        range: String,
        rangeSpec: String
    ) {
        LogTool.writeDebug(TAG, "SetItem:${iSelect}，${strName}，${strValue}，${strUnit}，${range}, ${rangeSpec}")
        try{
            if (isShowSelectList){
                mList.first { it.id == iSelect.toInt() }.apply {
                    name = strName
                    value = strValue
                    unit = strUnit
                    this.range = range
                    this.rangeSpec = rangeSpec
                    row[0] = strName
                    row[1] = strValue
                    row[2] = strUnit
                    row[3] = range
                    row[4] = rangeSpec
                }
                mSelectList.first { it.id == iSelect.toInt() }.apply {
                    name = strName
                    value = strValue
                    unit = strUnit
                    this.range = range
                    this.rangeSpec = rangeSpec
                    row[0] = strName
                    row[1] = strValue
                    row[2] = strUnit
                    row[3] = range
                    row[4] = rangeSpec
                }
                mDataChange.ioEmit(iSelect.toInt())
            } else{
                mList.first { it.id == iSelect.toInt() }.apply {
                    name = strName
                    value = strValue
                    unit = strUnit
                    this.range = range
                    this.rangeSpec = rangeSpec
                    row[0] = strName
                    row[1] = strValue
                    row[2] = strUnit
                    row[3] = range
                    row[4] = rangeSpec
                }
                mDataChange.ioEmit(iSelect.toInt())
            }
        }catch (e: NoSuchElementException){
            LogTool.writeDebug(TAG, "SetItem===NoSuchElementException")
        }
    }

    /**
     * Shared flow of button-bean lists. The flow is public, so other classes can collect from it.
     */
    var mBottomData: MutableSharedFlow<List<UIButtonBean>> = DefaultMutableSharedFlow<List<UIButtonBean>>()
}
