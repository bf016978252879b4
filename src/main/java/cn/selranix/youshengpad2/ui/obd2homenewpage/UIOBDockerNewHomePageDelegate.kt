/*
 * Holds the home-page state that the native UI layer pushes through the
 * UIOBDockerHomePage2Interface callbacks, and republishes each change as a shared flow for the
 * Android side to collect. Function-check rows pile up in functionCheckList through the two add
 * calls and are announced by one emission from AddFuncCheckListFinish; ClearFuncCheckList empties
 * the list without emitting. SetSupport is the main path: it records a flag per FunctionType,
 * patches the matching entry in the three fixed item lists, updates the two scan booleans, then
 * emits a general change signal. registerJNI has to run before the manager can reach this class.
 */
package cn.selranix.youshengpad2.ui.obd2homenewpage

import cn.selranix.logtool.LogTool
import cn.selranix.youshengpad2.ui.functioncheck.bean.CheckItemType
import cn.selranix.youshengpad2.ui.functioncheck.bean.FunctionCheckItem
import cn.selranix.youshengpad2.ui.obd2homenewpage.beans.ComponentTestItem
import cn.selranix.youshengpad2.ui.obd2homenewpage.beans.MaintenanceItem
import cn.selranix.youshengpad2.ui.obd2homenewpage.beans.ModifyItem
import cn.selranix.ysandroidsdk.ysui.AdapterSupport
import cn.selranix.ysandroidsdk.ysui.UIConfig
import cn.selranix.ysandroidsdk.ysui.UIConfig.FunctionType
import cn.selranix.ysandroidsdk.ysui.UIManagerAndroid
import cn.selranix.ysandroidsdk.ysui.UIOBDockerHomePage2Interface

import com.blankj.utilcode.util.StringUtils
import com.fenvelio.fenvelio.R
import com.talmedex.flow.DefaultMutableSharedFlow
import com.talmedex.flow.ioEmit

import kotlinx.coroutines.flow.MutableSharedFlow

class UIOBDockerNewHomePageDelegate : UIOBDockerHomePage2Interface() {

    companion object {
        private val TAG by lazy {
            UIOBDockerNewHomePageDelegate::class.java.simpleName
        }

        /**
         * Registers the class by its fully qualified name, not an instance. JvmStatic lets Java or
         * native code call it as a plain static method.
         */
        @JvmStatic
        fun registerJNI() {
            val newPageDelegateImp = UIOBDockerNewHomePageDelegate::class.java.name
            LogTool.writeLuaFuncEngine(TAG, "registerUIOBDockerNewHomePageDelegate: $newPageDelegateImp")
            UIManagerAndroid.getInstance().registerUIOBDockerNewHomePageDelegate(newPageDelegateImp)
        }
    }

    var index: Long = UIConfig.BT_USER

    var mListChangeLiveData: MutableSharedFlow<Boolean> = DefaultMutableSharedFlow()

    var isShowChangeCar: MutableSharedFlow<Boolean> = DefaultMutableSharedFlow()

    /**
     * Filled in call order by the two AddFuncCheckAdapter methods. Readers get no signal per row,
     * only the single funcCheckListAddFinish emission, so they should read the list after that
     * event.
     */
    var functionCheckList = ArrayList<FunctionCheckItem>()

    var funcCheckListAddFinish: MutableSharedFlow<Boolean> = DefaultMutableSharedFlow()

    /**
     * After every SetSupport call this emits the constant 1, so the value carries nothing.
     * Collectors must re-read supportMap and the item lists to see what changed.
     */
    var setSupportLiveData: MutableSharedFlow<Int> = DefaultMutableSharedFlow()

    var funcCheckVisible: MutableSharedFlow<Boolean> = DefaultMutableSharedFlow()

    /**
     * OBD2 专业扫描功能是否可用。默认为false
     */
    var obd2ProScanSupport: Boolean = false
        set(value) {
            // The field is written before emitting, so a collector that reads the property sees
            // the new value. The emit happens on every assignment, even when the value is
            // unchanged.
            field = value
            setOBD2ProScanSupportFlow.ioEmit(value)
        }

    /**
     * obd2ProScanSupport 变化时发出新值
     */
    var setOBD2ProScanSupportFlow: MutableSharedFlow<Boolean> = DefaultMutableSharedFlow()

    /**
     * 增强扫描功能是否可用。默认为false
     */
    var enhancedScanSupport: Boolean = false
        set(value) {
            field = value
            setEnhancedScanSupportFlow.ioEmit(value)
        }

    /**
     * enhancedScanSupport 变化时发出新值
     */
    var setEnhancedScanSupportFlow: MutableSharedFlow<Boolean> = DefaultMutableSharedFlow()


    /**
     * obd2功能测试项数组。
     * item类型为:[ComponentTestItem]
     */
    var obd2ComponentTestList: ArrayList<ComponentTestItem> = arrayListOf(
            ComponentTestItem(FunctionType.FenveLio_OBD2_Evaporative_System_Leak_Test,
                R.drawable.ic_homepage_eva,
                StringUtils.getString(R.string.app_home_evaporative_system_leak_test),
                false),
            ComponentTestItem(FunctionType.FenveLio_OBD2_Particulate_Filter_Regeneration,
                R.drawable.ic_homepage_par,
                StringUtils.getString(R.string.app_home_particulate_filter_regeneration),
                false),
            ComponentTestItem(FunctionType.FenveLio_OBD2_Inducement_System_Reinitialization,
                R.drawable.ic_homepage_ind,
                StringUtils.getString(R.string.app_home_inducement_system_reinitialization),
                false),
        )

    /**
     * 修改项
     */
    var modifyList: ArrayList<ModifyItem> = arrayListOf(
            ModifyItem(iconRes = com.talmedex.ysbase.R.drawable.ic_home_adjust,
                name = StringUtils.getString(R.string.app_adjustments),
                desc = StringUtils.getString(R.string.app_adjustments_desc),
                type = FunctionType.FenveLio_Adjustments,
                isSupport = false),
            ModifyItem(iconRes = com.talmedex.ysbase.R.drawable.ic_home_retrofits,
                name = StringUtils.getString(R.string.app_retrofits),
                desc = StringUtils.getString(R.string.app_retrofits_desc),
                type = FunctionType.FenveLio_Retrofits,
                isSupport = false)
        )

    var notifyModifyList: MutableSharedFlow<Boolean> = DefaultMutableSharedFlow()

    /**
     * 维护项
     */
    var maintainList: ArrayList<MaintenanceItem> = arrayListOf(
            MaintenanceItem(iconRes = com.talmedex.ysbase.R.drawable.ic_home_oil,
                name = StringUtils.getString(R.string.service_no_subscribe_oil_title),
                functionType = FunctionType.SpeicalFunction_OIL,
                isSupport = false),
            MaintenanceItem(iconRes = com.talmedex.ysbase.R.drawable.ic_home_battery,
                name = StringUtils.getString(R.string.service_no_subscribe_battery_title),
                functionType = FunctionType.SpeicalFunction_BMS,
                isSupport = false)
        )

    /**
     * 是否支持该feature的map
     */
    var supportMap: MutableMap<FunctionType, Boolean> = LinkedHashMap()

    override fun Show(): Long {
        return OriginShow(true)
    }

    override fun Init() {

    }

    /**
     * The raw support integer is decoded with AdapterSupport.fromInt. The row is tagged
     * supportItem, while AddFuncCheckAdapterText adds supportText rows whose free text goes into
     * content.
     */
    override fun AddFuncCheckAdapterItem(strName: String, support: Int) {
        val functionSupportEnum = AdapterSupport.fromInt(support)
        functionCheckList.add(FunctionCheckItem(strName, CheckItemType.supportItem, functionSupportEnum))
        LogTool.writeDebug(TAG, "AddFuncCheckAdapterItem: $functionCheckList")
    }

    override fun AddFuncCheckAdapterText(strName: String, strText: String) {
        functionCheckList.add(FunctionCheckItem(strName, CheckItemType.supportText, content = strText))
        LogTool.writeDebug(TAG, "AddFuncCheckAdapterText: $functionCheckList")
    }

    /**
     * Emits only true and not the list, so the list is announced as a whole rather than row by
     * row.
     */
    override fun AddFuncCheckListFinish() {
        LogTool.writeDebug(TAG, "AddFuncCheckListFinish: $functionCheckList")
        funcCheckListAddFinish.ioEmit(true)
    }

    override fun ClearFuncCheckList() {
        functionCheckList.clear()
        LogTool.writeDebug(TAG, "ClearFuncCheckList:  $functionCheckList")
    }

    override fun SetFuncCheckVisible(bVisible: Boolean) {
        funcCheckVisible.ioEmit(bVisible)
    }

    override fun SetIsShowChangeCar(isShow: Boolean) {
        isShowChangeCar.ioEmit(isShow)
    }

    override fun SetSupport(functionTypeInt: Int, isSupport: Boolean) {
        // The enum is decoded once here for the map and list lookups, while the two scan checks
        // below compare the raw integer against each constant's value.
        val functionType = FunctionType.fromInt(functionTypeInt)
        LogTool.writeDebug(TAG, "SetSupport: ${functionType.name}, $isSupport")
        // The map keeps the last value per type, in first-insertion order. Each list is then
        // patched on its first entry with a matching type. Types not in a list are skipped by the
        // safe call, so any FunctionType can be set here.
        supportMap[functionType] = isSupport

        // 如果是OBD2功能测试项
        obd2ComponentTestList.firstOrNull { funcType ->
            return@firstOrNull funcType.functionType == functionType
        }?.isSupport = isSupport

        // 如果是维护项
        maintainList.firstOrNull { funcType ->
            return@firstOrNull funcType.functionType == functionType
        }?.isSupport = isSupport

        // 如果是修改项
        modifyList.firstOrNull { funcType ->
            return@firstOrNull funcType.type == functionType
        }?.isSupport = isSupport

        // 如果设置了是否支持OBD2的专业扫描，那么更新一下
        if (functionTypeInt == FunctionType.FenveLio_ProScan.value) {
            // For example, SetSupport(FenveLio_ProScan.value, true) stores true in supportMap and
            // matches no list entry. It then sets obd2ProScanSupport, whose setter emits true on
            // setOBD2ProScanSupportFlow, and finally setSupportLiveData emits 1.
            obd2ProScanSupport = isSupport
        }

        // 如果设置了是否支持增强扫描，则更新一下
        if (functionTypeInt == FunctionType.FenveLio_AutoScan.value) {
            // Going through the property setter, not the field, is what makes
            // setEnhancedScanSupportFlow emit.
            enhancedScanSupport = isSupport
        }

        // Sent last, after the map, the lists and both scan flags are updated, so collectors that
        // react to it read a consistent state.
        setSupportLiveData.ioEmit(1)
    }

}
