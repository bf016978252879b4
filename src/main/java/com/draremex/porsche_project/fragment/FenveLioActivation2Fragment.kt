/*
 * Shows one activation list page, either adjustments or retrofits, inside a ViewPager2, with a
 * transitional page laid over it outside demo mode. The mode comes from the routed FunctionType
 * extra. initView also picks the Lua product from the connected car's brand and registers the car
 * with the Lua centre. It installs the Lua job callback and wires the title bar buttons. List
 * clicks, the back button and the recovery text all send an Int to the single listener stored by
 * setBackListener. That listener is read only when an event fires, so it may be set before or
 * after initView.
 */
package com.draremex.porsche_project.fragment

import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

import cn.selranix.youshengpad2.common.ui.adapter.CommonFragmentAdapter
import cn.selranix.youshengpad2.ui.DiagBaseRefreshFragment
import cn.selranix.youshengpad2.ui.UIMainFragment
import cn.selranix.youshengpad2.ui.YSCarInfoAndroid
import cn.selranix.youshengpad2.ui.limitedtime.EntryTrigger
import cn.selranix.youshengpad2.ui.limitedtime.LimitedTimeOfferManager
import cn.selranix.youshengpad2.ui.unconnectInfo.UIOBDockerTransitionalPageFragment
import cn.selranix.ysandroidsdk.interfaces.YSCarInfoStruct
import cn.selranix.ysandroidsdk.ysui.UIConfig

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.base.jetpackmvvm.ext.view.gone
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.StringUtils
import com.draremex.porsche_project.R
import com.draremex.porsche_project.databinding.FragmentFenvelioSingleListActivationBinding
import com.talmedex.Constants
import com.talmedex.ysdatareport.YSDataReport
import com.talmedex.ysluacore.center.VehicleManager as LuaCenter
import com.talmedex.ysluacore.lua.LuaManager
import com.talmedex.ysluacore.lua.YSLuaManager
import com.talmedex.ysnetwork.entity.CarInfo

import cn.selranix.logtool.LogTool
import cn.selranix.ysandroidsdk.vehicleentry.ActivationEntryManager

import kotlin.jvm.JvmField

/**
 * Registered with ARouter under AROUTE_KEY, so it is opened by that path with FunctionType as an
 * extra.
 */
@Route(path = FenveLioActivation2Fragment.AROUTE_KEY)
class FenveLioActivation2Fragment: DiagBaseRefreshFragment() {

    companion object {
        private val TAG: String by lazy { FenveLioActivation2Fragment::class.java.simpleName }
        const val AROUTE_KEY = "/app/main/FenveLio_Activation_2"
        // 功能入口类型
        const val FenveLioActivationFragment_2_FunctionType = "FunctionType"
        /**
         * Sent to the stored listener when the recovery text in the title bar is tapped.
         */
        const val FenveLioActivationFragment_2_Recovery = -100
    }

    /**
     * getLayoutId returns this 0, so the view comes from tempViewBinding instead.
     */
    val tempLayoutId: Int by lazy { 0 }

    /**
     * Inflated lazily with the fragment's layoutInflater, so first access must happen once the
     * fragment can supply one.
     */
    val tempViewBinding: ViewBinding by lazy { FragmentFenvelioSingleListActivationBinding.inflate(layoutInflater) }

    /**
     * Casts getViewBinding(), so this is the same instance as tempViewBinding.
     */
    private val mViewBinding: FragmentFenvelioSingleListActivationBinding by lazy { getViewBinding() as FragmentFenvelioSingleListActivationBinding }

    /**
     * ARouter writes the routed FunctionType extra straight into this field, which is why it is
     * exposed as a plain JVM field.
     */
    @Autowired(name = FenveLioActivation2Fragment.FenveLioActivationFragment_2_FunctionType)
    @JvmField
    var _functionType: Int = 0
    /**
     * Any Int that fromInt maps to null falls back to FenveLio_Adjustments.
     */
    val functionType: UIConfig.FunctionType get() = UIConfig.FunctionType.fromInt(_functionType) ?: UIConfig.FunctionType.FenveLio_Adjustments

    /**
     * Passed to the list fragment and to LuaCenter.setCarInfo; it may be null.
     */
    var carInfo: CarInfo? = null

    /**
     * click action
     */
    private var mItemClickListener: ((Int) -> Unit)? = null

    /**
     * Pages for the ViewPager2; initView adds at most one.
     */
    private val fragmentList = mutableListOf<Fragment>()


    override fun getLayoutId(): Int {
        return tempLayoutId
    }

    override fun getViewBinding(): ViewBinding {
        return tempViewBinding
    }

    override fun initData() {
    }

    override fun initView() {

        // Transitional page placed in temp_root_layout; its tempDismiss callback hides that
        // container.
        val fragment = UIOBDockerTransitionalPageFragment()

        // Adjustments creates the list in mode 1 and Retrofits in mode 2, and each sets both
        // titles. Any other type adds no page and sets no title.
        when (functionType) {
            UIConfig.FunctionType.FenveLio_Adjustments -> {
                FenveLioActivationListFragment.getInstance(
                    carInfo,
                    1).apply {
                    // 设置监听，转发给 mItemClickListener
                    setBackListener {
                        // Reads mItemClickListener at click time, so a listener set later still
                        // receives list events.
                        mItemClickListener?.invoke(it)
                    }
                    fragmentList.add(this)
                }
                mViewBinding.titleView.setTitle(StringUtils.getString(R.string.app_adjustments))
                fragment.title = StringUtils.getString(R.string.app_adjustments)
            }
            UIConfig.FunctionType.FenveLio_Retrofits -> {
                FenveLioActivationListFragment.getInstance(
                    carInfo,
                    2).apply {
                    // 设置监听，转发给 mItemClickListener
                    setBackListener {
                        mItemClickListener?.invoke(it)
                    }
                    fragmentList.add(this)
                }
                mViewBinding.titleView.setTitle(StringUtils.getString(R.string.app_retrofits))
                fragment.title = StringUtils.getString(R.string.app_retrofits)
            }
            else -> { }
        }

        // In demo mode the transitional page is never added and no report event is logged.
        if (!UIMainFragment.isDemo) {
            replaceFragment(R.id.temp_root_layout, fragment)
        }

        if (!UIMainFragment.isDemo) {
            YSDataReport.shared.logEvent("nopay_mods_list")
        }
        // Assigned even in demo mode, where the page was never shown.
        fragment.tempDismiss = {
            mViewBinding.tempRootLayout.gone()
        }
        
        val carInfoStruct: YSCarInfoStruct = YSCarInfoAndroid.shared().carInfoStruct
        // Maps the brand ID to a Lua product: the VW group, the BMW group and Porsche always
        // configure. Toyota/Lexus and Benz configure only when a model string is present. Every
        // other brand, listed or not, leaves LuaManager's configuration unchanged.
        if (carInfoStruct.m_strBrandID == "VW" || carInfoStruct.m_strBrandID == "AUDI" || carInfoStruct.m_strBrandID == "SKODA" || carInfoStruct.m_strBrandID == "CVVW" || carInfoStruct.m_strBrandID == "SEAT" || carInfoStruct.m_strBrandID == "LAMBORGHINI" || carInfoStruct.m_strBrandID == "BENTLEY" || carInfoStruct.m_strBrandID == "BUGATTI") { // 大众车系，不限年款
            LuaManager.config(Constants.YSProductID.P_VW)
        } else if (carInfoStruct.m_strBrandID == "BMW" || carInfoStruct.m_strBrandID == "MINI" || carInfoStruct.m_strBrandID == "ROLLS-ROYCE") { // 宝马车系，不限年款
            LuaManager.config(Constants.YSProductID.P_BMW)
        } else if (carInfoStruct.m_strBrandID == "TOYOTA" || carInfoStruct.m_strBrandID == "LEXUS") { // 丰田车系
            if (carInfoStruct.m_strModel != "") {
                LuaManager.config(Constants.YSProductID.P_TOYOTA)
            }
        } else if (carInfoStruct.m_strBrandID == "PORSCHE") { // 保时捷车系，不限年款
            LuaManager.config(Constants.YSProductID.P_PORSCHE)
        } else if (carInfoStruct.m_strBrandID == "BENZ") { // 奔驰车系
            if (carInfoStruct.m_strModel != "") {
                LuaManager.config(Constants.YSProductID.P_BENZ)
            }
        } else if (carInfoStruct.m_strBrandID == "GM"
                   || carInfoStruct.m_strBrandID == "BUICK"
                   || carInfoStruct.m_strBrandID == "CADILLAC"
                   || carInfoStruct.m_strBrandID == "CHEVROLET"
                   || carInfoStruct.m_strBrandID == "GMC"
                   || carInfoStruct.m_strBrandID == "RAVON"
                   || carInfoStruct.m_strBrandID == "HOLDEN"
                   || carInfoStruct.m_strBrandID == "ALPHEON"
                   || carInfoStruct.m_strBrandID == "DAEWOO"
        ) { // 通用车系
            
        } else if (carInfoStruct.m_strBrandID == "HONDA"
                   || carInfoStruct.m_strBrandID == "GZHONDA"
                   || carInfoStruct.m_strBrandID == "DFHONDA"
                   || carInfoStruct.m_strBrandID == "ACURA"
        ) { // 本田车系
            
        } else if (carInfoStruct.m_strBrandID == "NISSAN"
                   || carInfoStruct.m_strBrandID == "INFINITI"
                   || carInfoStruct.m_strBrandID == "VENUCIA"
                   || carInfoStruct.m_strBrandID == "DFNISSAN"
        ) { // 尼桑车系
            
        } else if (carInfoStruct.m_strBrandID == "FORD") { // 福特车系
            
        } else if (carInfoStruct.m_strBrandID == "LINCOLN") { // 林肯车系
            
        }
        // Registers the VIN and carInfo with the Lua centre before any job callback can run.
        LuaCenter.getInstance().setCarInfo(carInfoStruct.m_strVin, carInfo)
        // Lua calls this for each job: it logs the call, notes when it runs on the main thread,
        // and returns ActivationMainEntrance's result unchanged.
        LuaManager.shared.executeFunctionJobBlock = { jobName, jobParams ->
            LogTool.writeLua("Lua", "ActivationMainEntrance 开始执行 jobName:$jobName jobParams:$jobParams")
            if (Looper.myLooper() == Looper.getMainLooper()) {
                LogTool.writeLua("Lua", "ActivationMainEntrance 执行在主线程")
            }
            val result = ActivationEntryManager.shared.ActivationMainEntrance(jobName, jobParams)
            LogTool.writeLua("Lua", "ActivationMainEntrance 执行结果 result $result")
            result
        }
        
        if (!UIMainFragment.isDemo) {
            // Checked after the brand configuration above. The loading dialog is dismissed once
            // the connection-state request calls back, whatever the result or error.
            if (LuaManager.shared.isBMW()) {
                YSLuaManager.getInstance().showLoading("")
                LuaCenter.getInstance().getConnectionState().request { result, err ->
                    YSLuaManager.getInstance().dismissLoading()
                }
            }
        }
        
        // Built only after fragmentList has been filled above.
        val adapter = CommonFragmentAdapter(this, fragmentList)

        mViewBinding.viewPager.setAdapter(adapter)
        // 禁止左右滑动
        mViewBinding.viewPager.setUserInputEnabled(false)
        // 设置缓存
        mViewBinding.viewPager.setOffscreenPageLimit(fragmentList.size)

        mViewBinding.titleView.setBackImageListener {
            // With a listener set, ID_BACK is forwarded and nothing is popped, because invoke
            // returns Unit and not null. Without one, the fragment pops itself. The limited-time
            // offer is triggered in both cases.
            mItemClickListener?.invoke(UIConfig.ID_BACK.toInt()) ?: run {
                popToStack()
            }
            LimitedTimeOfferManager.instance
                .triggerPage(EntryTrigger.MECHANIC, ::pushToStack)
        }

        // 恢复按钮点击事件
        mViewBinding.titleView.setRightTextListener {
            // Does nothing when no listener is set.
            mItemClickListener?.invoke(FenveLioActivationFragment_2_Recovery)
        }

        // The recovery text is styled and labelled only outside demo mode.
        if (!UIMainFragment.isDemo) {
            mViewBinding.titleView.rightText?.setTextSize(14f)
            mViewBinding.titleView.rightText?.getPaint()?.setFakeBoldText(true)
            mViewBinding.titleView.setRightText(R.string.recovery)
            mViewBinding.titleView.setRightTextColor(ColorUtils.getColor(R.color.color_F6D13A))
        }

        // Opens the first page without a scroll animation.
        mViewBinding.viewPager.setCurrentItem(0, false)
    }

    /**
     * 设置返回按钮的监听
     */
    fun setBackListener(listener: (Int) -> Unit) {
        // Replaces any earlier listener; only one is kept.
        mItemClickListener = listener
    }

    fun stopBackAnim() {
        // Passes straight through to the title view.
        mViewBinding.titleView.stopBackAnim()
    }

}
