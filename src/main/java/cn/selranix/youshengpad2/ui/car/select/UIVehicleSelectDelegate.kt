/*
 * Keeps the state of a stepwise vehicle selection screen that is driven by native callbacks, and
 * pushes that state to the UI through shared flows. Each AddItem call records one selection level.
 * It replaces the right-hand option list, keeps a copy of that list per level in localMap, puts
 * the level's name and value into leftList at index id, and drops every later level.
 * currentLeftPos holds the newest level, and SetOkBtnStatus uses it to trim leftList in the same
 * way.
 */
package cn.selranix.youshengpad2.ui.car.select

import cn.selranix.logtool.LogTool
import cn.selranix.youshengpad2.ui.button.UIButtonBean
import cn.selranix.ysandroidsdk.ysui.UIConfig
import cn.selranix.ysandroidsdk.ysui.UIManagerAndroid
import cn.selranix.ysandroidsdk.ysui.UIVehicleSelectInterface
import com.talmedex.flow.DefaultMutableSharedFlow
import com.talmedex.flow.ioEmit
import java.util.Vector
import kotlinx.coroutines.flow.MutableSharedFlow

class UIVehicleSelectDelegate : UIVehicleSelectInterface() {
    //左侧界面车辆信息选项列表
    var leftList: Vector<CarInfoLeftBean> = Vector<CarInfoLeftBean>()
    //车辆信息选项列表
    var rightList: Vector<CarInfoRightBean> = Vector<CarInfoRightBean>()
    //记录选中的信息
    var returnMap: HashMap<Long, String> = hashMapOf<Long, String>()


    //记录升级界面的状态
    var isShowUpGrade = false

    //界面标题
    var mTitle: String = ""


    //记录当前左边信息点位
    var currentLeftPos = 0L

    /**
     * 界面左侧数据
     */
    var leftData: MutableSharedFlow<Vector<CarInfoLeftBean>> = DefaultMutableSharedFlow()

    /**
     * 确认按钮状态变化
     */
    var okBtnStatus: MutableSharedFlow<Boolean> = DefaultMutableSharedFlow()
    /**
     * 界面右侧数据
     */
    var rightData: MutableSharedFlow<Vector<CarInfoRightBean>> = DefaultMutableSharedFlow()

    /**
     * 只有一条右侧数据
     */
    var singleRightData: MutableSharedFlow<CarInfoRightBean> = DefaultMutableSharedFlow()

    //按左侧位置记录对应的右侧选项
    var localMap: HashMap<Int, Vector<CarInfoRightBean>> = hashMapOf<Int, Vector<CarInfoRightBean>>()

    //由JNI回调，界面的标题
    override fun Init(title: String) {
        mTitle = title
    }

    //由JNI回调，添加item
    override fun AddItem(id: Long, vctLeft: Array<String>, vctRight: Array<String>) {
        LogTool.writeDebug(
            TAG,
            "AddItem: id = $id vctLeft = ${vctLeft.contentToString()} vctRight = ${vctRight.contentToString()}"
        )
        //清除右侧所有信息
        rightList.clear()
        // Each right-hand string becomes one bean, in the order it arrived.
        vctRight.forEach {
            rightList.add(CarInfoRightBean().apply {
                value = it
            })
        }
        // A separate Vector is stored so that the next AddItem, which clears rightList, leaves
        // this level's options in localMap intact; a repeated id overwrites the earlier entry.
        Vector<CarInfoRightBean>().also { vector ->
            vector.addAll(rightList)
            localMap[id.toInt()] = vector
        }
        //UI界面左侧选择的配置信息，vctLeft[0]为配置项的名称，vctLeft[1]为配置项的数值
        vctLeft[0].also { key ->
            vctLeft[1].also { value ->
                leftList.add(id.toInt(), CarInfoLeftBean().apply {
                    this.key = key
                    this.value = value
                    selected = true
                    // This runs while the argument is built, before the insert, so it clears the
                    // flag on the entry at the previous level. The size check skips it when that
                    // index does not exist. Vector.add at index id throws when id exceeds the
                    // current size, so ids must not skip past the levels already held.
                    if (leftList.size > 0 && leftList.size > currentLeftPos.toInt()) {
                        leftList[currentLeftPos.toInt()].selected = false
                    }
                })
                //只保留到当前位置为止的左侧信息
                ArrayList<CarInfoLeftBean>().also { newList ->
                    for (index in 0..id.toInt()) {
                        // Together with the insert, this keeps only indices 0..id. For example,
                        // with three entries and id 1, the new bean goes to index 1, the list
                        // briefly holds four, and only the old first entry and the new one remain.
                        newList.add(leftList[index])
                    }
                    leftList.clear()
                    leftList.addAll(newList)

                }
            }
        }
        // The deselection in the next AddItem and the trimming in SetOkBtnStatus both read this
        // value as the newest level.
        currentLeftPos = id
        //默认确认按钮不可用
        okBtnStatus.ioEmit(false)
        // With exactly one option the choice is made automatically and only singleRightData is
        // emitted; leftData and rightData are not emitted for that level.
        if (rightList.size == 1) {
            //如果右边信息只有一条时，自动选择第一条
            rightList[0].selected = true
            singleRightData.ioEmit(rightList[0])
        } else {
            leftData.ioEmit(leftList)
            rightData.ioEmit(rightList)

        }

    }

    //由JNI回调，获取右边配置信息
    override fun GetRightRetMap(): HashMap<Long, String> {
        // The map itself is returned, so the caller sees whatever entries returnMap holds at that
        // moment.
        return returnMap
    }

    //由JNI回调，设置当前是否是特殊配置项
    override fun SetFunctionType(tempFunctionType: Int) {
        val type = UIConfig.FunctionType.fromInt(tempFunctionType)
        // Nine special function types turn the upgrade state on; every other type sets it to
        // false.
        isShowUpGrade = when (type) {
            UIConfig.FunctionType.SpeicalFunction_ALL,
            UIConfig.FunctionType.SpeicalFunction_OIL,
            UIConfig.FunctionType.SpeicalFunction_ESP,
            UIConfig.FunctionType.SpeicalFunction_EPB,
            UIConfig.FunctionType.SpeicalFunction_TPS,
            UIConfig.FunctionType.SpeicalFunction_BMS,
            UIConfig.FunctionType.SpeicalFunction_BOX,
            UIConfig.FunctionType.SpeicalFunction_SUS,
            UIConfig.FunctionType.SpeicalFunction_ADB -> true

            else -> false
        }
    }


    //由JNI回调，设置确认按钮状态
    override fun SetOkBtnStatus(bStatus: Boolean) {
        LogTool.writeDebug(TAG, "SetOkBtnStatus: bStatus = $bStatus")
        // Trims leftList to entries 0..currentLeftPos, so five entries with currentLeftPos 2 leave
        // three; a list of at most currentLeftPos + 1 entries is left unchanged.
        if (leftList.size > currentLeftPos + 1) {
            Vector<CarInfoLeftBean>().also { vector ->
                for (i in 0..currentLeftPos.toInt()) {
                    vector.add(leftList[i])
                }
            }.also {
                leftList.clear()
                leftList.addAll(it)
            }
        }
        okBtnStatus.ioEmit(bStatus)
    }

    //由JNI调用，显示界面
    override fun Show(): Long {
        return OriginShow(true)
    }


    override fun ShowBackButton(flag: Boolean) {
        var backPos = -1
        // Finds the first back button by id; the cast throws if mActionList holds anything other
        // than UIButtonBean.
        for (i in 0 until mActionList.size) {
            val bean = mActionList[i] as UIButtonBean
            if (bean.id == UIConfig.ID_BACK) {
                backPos = i
                break
            }
        }
        // A missing back button is inserted at the front of the list; when one already exists,
        // another is passed to addAction.
        if (flag) {
            if (backPos == -1) {
                //不存在返回按钮，添加返回按钮
                mActionList.insertElementAt(UIButtonBean.makeBackButtonBean(), 0)
            } else {
                addAction(UIButtonBean.makeBackButtonBean())
            }
        } else if (backPos != -1) {
            // Only the first back button found is removed.
            mActionList.removeAt(backPos)
        }
        // A full refresh is signalled in every branch, even when the list did not change.
        mActionListRefreshAll.ioEmit(true)
    }

    override fun destructor() {
        super.destructor()
    }

    companion object {
        /**
         * lazy computes the simple class name once, on first use.
         */
        private val TAG: String by lazy { UIVehicleSelectDelegate::class.java.simpleName }


        @JvmStatic
        fun registerJNI() {
            // The fully qualified class name is logged and then registered with the instance
            // returned by UIManagerAndroid.getInstance.
            UIVehicleSelectDelegate::class.java.name.apply {
                LogTool.writeLuaFuncEngine(TAG, "registerUIVehicleSelect: $this")
                UIManagerAndroid.getInstance().registerUIVehicleSelect(this)
            }
        }
    }
}
