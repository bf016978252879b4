/*
 * Builds a two-page screen around the connected car. Unless UIMainFragment.isDemo is set, it first
 * shows a transitional page. It then picks a Lua product configuration from the car's brand ID and
 * routes Lua job calls to ActivationEntryManager. It shows two FenveLioActivationListFragment
 * pages, created with 1 and 2, in a ViewPager2 the user cannot swipe. The tvAdjustments and
 * tvRetrofits tabs and the page callback keep the highlight drawable on the current page's tab.
 * Back events from both pages and both title buttons go to the listener set by setBackListener;
 * only the back button falls back to popToStack when no listener is set.
 */
package com.draremex.porsche_project.fragment

import android.os.Looper
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.widget.ViewPager2
import cn.selranix.logtool.LogTool
import cn.selranix.youshengpad2.common.ui.adapter.CommonFragmentAdapter
import cn.selranix.youshengpad2.ui.DiagBaseRefreshFragment
import cn.selranix.youshengpad2.ui.UIMainFragment
import cn.selranix.youshengpad2.ui.YSCarInfoAndroid
import cn.selranix.youshengpad2.ui.limitedtime.EntryTrigger
import cn.selranix.youshengpad2.ui.limitedtime.LimitedTimeOfferManager
import cn.selranix.youshengpad2.ui.unconnectInfo.UIOBDockerTransitionalPageFragment
import cn.selranix.ysandroidsdk.vehicleentry.ActivationEntryManager
import cn.selranix.ysandroidsdk.ysui.UIConfig
import com.alibaba.android.arouter.facade.annotation.Route
import com.base.jetpackmvvm.ext.view.clickNoRepeat
import com.base.jetpackmvvm.ext.view.gone
import com.blankj.utilcode.util.ColorUtils
import com.draremex.porsche_project.R
import com.draremex.porsche_project.databinding.FragmentFenvelioActivationBinding
import com.talmedex.Constants
import com.talmedex.ysdatareport.YSDataReport
import com.talmedex.ysluacore.center.VehicleManager as CoreCenterManager
import com.talmedex.ysluacore.lua.LuaManager
import com.talmedex.ysluacore.lua.YSLuaManager
import com.talmedex.ysnetwork.entity.CarInfo

@Route(path = FenveLioActivationFragment.AROUTE_KEY)
class FenveLioActivationFragment : DiagBaseRefreshFragment() {
    /**
     * Read once, in initView, by both list pages and by setCarInfo. A value assigned after
     * initView reaches none of them, and null is passed on as is.
     */
    var carInfo: CarInfo? = null
    /**
     * Receives the value sent back by either list page, UIConfig.ID_BACK.toInt() from the title
     * back button, or FenveLioActivationFragment_Recovery from the right text.
     */
    private var mItemClickListener: ((Int) -> Unit)? = null

    val tempLayoutId: Int by lazy { 0 }
    /**
     * Inflated from layoutInflater on first access, so nothing may touch it before the fragment
     * can supply an inflater.
     */
    val tempViewBinding: ViewBinding by lazy { FragmentFenvelioActivationBinding.inflate(layoutInflater) }
    override fun getLayoutId(): Int = tempLayoutId
    override fun getViewBinding(): ViewBinding = tempViewBinding
    /**
     * The cast holds because viewBinding always returns tempViewBinding, which is inflated as
     * FragmentFenvelioActivationBinding.
     */
    private val mViewBinding by lazy { viewBinding as FragmentFenvelioActivationBinding }
    private var keyword = ""

    companion object {
        private val TAG by lazy { FenveLioActivationFragment::class.java.simpleName }
        const val AROUTE_KEY = "/app/main/FenveLio_Activation"
        /**
         * Sent to mItemClickListener when the title's right text is tapped.
         */
        const  val FenveLioActivationFragment_Recovery = -100
    }

    /**
     * Filled only in initView. Its size also sets offscreenPageLimit.
     */
    private val fragmentList: MutableList<Fragment> = mutableListOf()
    /**
     * Created with this fragment but placed into temp_root_layout only outside demo mode. Its
     * tempDismiss hides that container.
     */
    val temp = UIOBDockerTransitionalPageFragment()

    override fun initData() {
    }

    override fun initView() {
        if (!UIMainFragment.isDemo) {
            replaceFragment(R.id.temp_root_layout, temp)
        }

        if (!UIMainFragment.isDemo) {
            YSDataReport.shared.logEvent("nopay_mods_list")
        }
        // Assigned even in demo mode, where temp is never placed, so the lambda then goes unused.
        temp.tempDismiss = {
            mViewBinding.tempRootLayout.gone()
        }
        val carinfo = YSCarInfoAndroid.shared().carInfoStruct
        // Brand IDs are compared case-sensitively. For example, "SKODA" gives P_VW and "MINI"
        // gives P_BMW. TOYOTA/LEXUS and BENZ configure only when m_strModel is non-empty. The GM,
        // HONDA, NISSAN, FORD and LINCOLN branches, and any unlisted brand, make no config call
        // here.
        if (carinfo.m_strBrandID == "VW" ||
            carinfo.m_strBrandID == "AUDI" ||
            carinfo.m_strBrandID == "SKODA" ||
            carinfo.m_strBrandID == "CVVW" ||
            carinfo.m_strBrandID == "SEAT" ||
            carinfo.m_strBrandID == "LAMBORGHINI" ||
            carinfo.m_strBrandID == "BENTLEY" ||
            carinfo.m_strBrandID == "BUGATTI") {
            LuaManager.config(Constants.YSProductID.P_VW)
        } else if (carinfo.m_strBrandID == "BMW" ||
            carinfo.m_strBrandID == "MINI" ||
            carinfo.m_strBrandID == "ROLLS-ROYCE" ) {
            LuaManager.config(Constants.YSProductID.P_BMW)
        }
        else if (carinfo.m_strBrandID == "TOYOTA" ||
            carinfo.m_strBrandID == "LEXUS") {
            if (carinfo.m_strModel != "") {
                LuaManager.config(Constants.YSProductID.P_TOYOTA);
            }
        } else if (carinfo.m_strBrandID == "PORSCHE") {
            LuaManager.config(Constants.YSProductID.P_PORSCHE)
        } else if (carinfo.m_strBrandID == "BENZ") {
            if (carinfo.m_strModel != "") {
                LuaManager.config(Constants.YSProductID.P_BENZ);
            }
        } else if (carinfo.m_strBrandID == "GM" ||
            carinfo.m_strBrandID == "BUICK" ||
            carinfo.m_strBrandID == "CADILLAC" ||
            carinfo.m_strBrandID == "CHEVROLET" ||
            carinfo.m_strBrandID == "GMC" ||
            carinfo.m_strBrandID == "RAVON" ||
            carinfo.m_strBrandID == "HOLDEN" ||
            carinfo.m_strBrandID == "ALPHEON" ||
            carinfo.m_strBrandID == "DAEWOO") {

        } else if (carinfo.m_strBrandID == "HONDA" ||
            carinfo.m_strBrandID == "GZHONDA" ||
            carinfo.m_strBrandID == "DFHONDA" ||
            carinfo.m_strBrandID == "ACURA") {

        } else if (carinfo.m_strBrandID == "NISSAN" ||
            carinfo.m_strBrandID == "INFINITI" ||
            carinfo.m_strBrandID == "VENUCIA" ||
            carinfo.m_strBrandID == "DFNISSAN") {

        } else if (carinfo.m_strBrandID == "FORD") {

        } else if (carinfo.m_strBrandID == "LINCOLN") {

        }

        // Pairs the VIN from the global car info struct with this fragment's carInfo property,
        // which may still be null.
        CoreCenterManager.getInstance().setCarInfo(carinfo.m_strVin, carInfo)
        // The lambda's last expression, result, is what the block returns to LuaManager. Both log
        // lines bracket the ActivationMainEntrance call.
        LuaManager.shared.executeFunctionJobBlock = { jobName, jobParams ->
            LogTool.writeLua("Lua", "ActivationMainEntrance 开始执行 jobName:$jobName jobParams:$jobParams")
            if (Looper.myLooper() == Looper.getMainLooper()) {
                // Logging only: the call below runs on whichever thread invoked the block, main or
                // not.
                LogTool.writeLua("Lua", "ActivationMainEntrance 执行在主线程")
            }
            val result = ActivationEntryManager.shared.ActivationMainEntrance(jobName, jobParams);
            LogTool.writeLua("Lua", "ActivationMainEntrance 执行结果 result $result")
            result
        }
        if (LuaManager.shared.isBMW()) {
            // bmw需要做状态控制
            YSLuaManager.getInstance().showLoading("")
            // showLoading comes first so the spinner is up before any state arrives. The listener
            // dismisses it on the first callback, whatever isConnected and isQF hold.
            CoreCenterManager.getInstance().connectionState.setListener { isConnected, isQF ->
                YSLuaManager.getInstance().dismissLoading()
            }
        }

        val adjustmentsFragment = FenveLioActivationListFragment.getInstance(carInfo, 1)
        adjustmentsFragment.setBackListener { value ->
            mItemClickListener?.invoke(value)
        }
        val retrofitsFragment = FenveLioActivationListFragment.getInstance(carInfo,2)
        retrofitsFragment.setBackListener { value ->
            mItemClickListener?.invoke(value)
        }
        // Insertion order fixes page indexes: adjustmentsFragment is page 0 and retrofitsFragment
        // is page 1. The tab handlers below rely on this.
        fragmentList.add(adjustmentsFragment)
        fragmentList.add(retrofitsFragment)

        val adapter = CommonFragmentAdapter(hostFragment = this@FenveLioActivationFragment, childFragmentList = fragmentList)
        mViewBinding.viewPager.adapter = adapter
        // With swiping off, pages change only through the tab handlers below.
        mViewBinding.viewPager.isUserInputEnabled = false
        // A limit of 2 keeps both list pages alive while the other is shown.
        mViewBinding.viewPager.offscreenPageLimit = fragmentList.size

        // In both branches triggerPage then runs with pushToStack as its navigation callback.
        // Without a listener it runs after popToStack has been called.
        mViewBinding.titleView.setBackImageListener {
            if (mItemClickListener != null) {
                mItemClickListener?.invoke(UIConfig.ID_BACK.toInt())
            } else {
                popToStack()
            }
            LimitedTimeOfferManager.instance.triggerPage(EntryTrigger.MECHANIC, this@FenveLioActivationFragment::pushToStack)
        }
        mViewBinding.titleView.setTitle(R.string.app_fenvelio_one_cilck_mods)

        // With no listener set, tapping the right text does nothing.
        mViewBinding.titleView.setRightTextListener {
            mItemClickListener?.invoke(FenveLioActivationFragment_Recovery)
        }
        // rightText is nullable, and this styling is skipped when it is null.
        mViewBinding.titleView.rightText?.textSize = 14f
        mViewBinding.titleView.rightText?.paint?.isFakeBoldText = true
        mViewBinding.titleView.setRightText(R.string.recovery)
        mViewBinding.titleView.setRightTextColor(ColorUtils.getColor(R.color.color_F6D13A))

        // Sets the highlight for page 0 by hand. If context is null, the tab gets no background.
        mViewBinding.tvAdjustments.background = context?.let { ContextCompat.getDrawable(it, R.drawable.border_r19_333333) }
        mViewBinding.tvRetrofits.background = null

        // Called before the callback is registered, so this initial selection does not reach
        // onPageSelected. That is why the highlight is set above.
        mViewBinding.viewPager.setCurrentItem(0, false)
        mViewBinding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // Only positions 0 and 1 exist, so else is a no-op.
                when(position) {
                    0 -> {
                        mViewBinding.tvAdjustments.background = context?.let { ContextCompat.getDrawable(it, R.drawable.border_r19_333333) }
                        mViewBinding.tvRetrofits.background = null
                    } 1 -> {
                    mViewBinding.tvAdjustments.background = null
                    mViewBinding.tvRetrofits.background = context?.let { ContextCompat.getDrawable(it, R.drawable.border_r19_333333) }
                }
                    else -> {}
                }
            }
        })

        // Sets the highlight directly. When the page actually changes, onPageSelected then applies
        // the same drawables again.
        mViewBinding.tvAdjustments.clickNoRepeat {
            mViewBinding.tvAdjustments.background = context?.let { ContextCompat.getDrawable(it, R.drawable.border_r19_333333) }
            mViewBinding.tvRetrofits.background = null
            mViewBinding.viewPager.setCurrentItem(0, false)
        }

        mViewBinding.tvRetrofits.clickNoRepeat {
            mViewBinding.tvAdjustments.background = null
            mViewBinding.tvRetrofits.background = context?.let { ContextCompat.getDrawable(it, R.drawable.border_r19_333333) }
            mViewBinding.viewPager.setCurrentItem(1, false)
        }
    }

    /**
     * Replaces any earlier listener. The child pages and title lambdas read mItemClickListener
     * when they fire, so a listener set after initView still takes effect.
     */
    fun setBackListener(listener: (Int) -> Unit) {
        mItemClickListener = listener
    }
    /**
     * Touches mViewBinding, whose first access performs the lazy cast of viewBinding.
     */
    fun stopBackAnim() {
        mViewBinding.titleView.stopBackAnim()
    }
}
