/*
 * Builds an activation screen with two tab pages of ActivationListFragment that share one search
 * box. In initView, it first sets LuaManager's product ID from the brand in YSCarInfoAndroid's car
 * info. It then hands the VIN and carInfo to the core VehicleManager and installs a block that
 * routes Lua job calls to ActivationEntryManager. Each edit to the search text is pushed to every
 * page. A search action, the delete button and onResume each ask only the page at
 * selectedTabPosition to search. Positions reported by a page are forwarded to the listener the
 * host set through setBackListener.
 */
package com.draremex.porsche_project.fragment

import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.inputmethod.EditorInfo
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import cn.selranix.logtool.LogTool
import cn.selranix.youshengpad2.common.ui.adapter.CommonFragmentAdapter
import cn.selranix.youshengpad2.common.view.TabSelectedListener
import cn.selranix.youshengpad2.common.view.setupTabViewPager2
import cn.selranix.youshengpad2.ui.DiagBaseRefreshFragment
import cn.selranix.youshengpad2.ui.YSCarInfoAndroid
import cn.selranix.ysandroidsdk.vehicleentry.ActivationEntryManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.base.jetpackmvvm.ext.view.gone
import com.base.jetpackmvvm.ext.view.visible
import com.blankj.utilcode.util.StringUtils
import com.draremex.porsche_project.R
import com.draremex.porsche_project.databinding.FragmentActivationBinding
import com.google.android.material.tabs.TabLayout
import com.talmedex.Constants
import com.talmedex.utils.hideSoftKeyboard
import com.talmedex.ysluacore.center.VehicleManager as CoreCenterManager
import com.talmedex.ysluacore.lua.LuaManager
import com.talmedex.ysluacore.lua.YSLuaManager
import com.talmedex.ysnetwork.entity.CarInfo

@Route(path = ActivationFragment.AROUTE_KEY)
class ActivationFragment : DiagBaseRefreshFragment() {
    companion object {
        private val TAG by lazy { ActivationFragment::class.java.simpleName }
        const val AROUTE_KEY = "/app/main/Activation"
    }

    /**
     * getLayoutId returns this fixed 0, while the views actually used come from tempViewBinding.
     */
    val tempLayoutId: Int by lazy {
        0
    }

    /**
     * Inflated once, on first access, so getViewBinding and mViewBinding share one instance;
     * layoutInflater must be usable at that point.
     */
    val tempViewBinding: ViewBinding by lazy {
        FragmentActivationBinding.inflate(layoutInflater)
    }

    /**
     * The cast holds because tempViewBinding is always a FragmentActivationBinding.
     */
    private val mViewBinding by lazy {
        getViewBinding() as FragmentActivationBinding
    }

    private var keyword = ""
    /**
     * Index into fragmentList, updated by the tab listener; 0 means the first page.
     */
    private var selectedTabPosition = 0
    private val fragmentList = mutableListOf<Fragment>()

    /**
     * Stays null until setBackListener is called, so positions a page reports before then are
     * dropped.
     */
    private var mItemClickListener: ((pos: Int) -> Unit)? = null

    /**
     * Read by initView for VehicleManager and both pages, so it must be assigned before that runs;
     * null is passed along unchanged.
     */
    var carInfo: CarInfo? = null

    override fun getLayoutId(): Int = tempLayoutId

    override fun getViewBinding(): ViewBinding = tempViewBinding

    override fun initView() {
        mViewBinding.titleBar.setBackImageListener {
            popToStack()
        }
        mViewBinding.titleBar.title = StringUtils.getString(R.string.app_activation)
        mViewBinding.titleBar.gone()

        // Brand IDs are matched case-sensitively; a brand matching no branch makes no config call
        // here. For example, "MINI" selects P_BMW, and "BENZ" with an empty model leaves the
        // product ID untouched.
        val tempCarInfo = YSCarInfoAndroid.shared().carInfoStruct
        if (tempCarInfo.m_strBrandID == "VW"
            || tempCarInfo.m_strBrandID == "AUDI"
            || tempCarInfo.m_strBrandID == "SKODA"
            || tempCarInfo.m_strBrandID == "CVVW"
            || tempCarInfo.m_strBrandID == "SEAT"
            || tempCarInfo.m_strBrandID == "LAMBORGHINI"
            || tempCarInfo.m_strBrandID == "BENTLEY"
            || tempCarInfo.m_strBrandID == "BUGATTI"
        ) {
            LuaManager.config(Constants.YSProductID.P_VW)
        } else if (tempCarInfo.m_strBrandID == "BMW"
            || tempCarInfo.m_strBrandID == "MINI"
            || tempCarInfo.m_strBrandID == "ROLLS-ROYCE"
        ) {
            LuaManager.config(Constants.YSProductID.P_BMW)
        } else if (tempCarInfo.m_strBrandID == "TOYOTA"
            || tempCarInfo.m_strBrandID == "LEXUS"
        ) {
            // 未确认车型时不设置产品ID
            if (tempCarInfo.m_strModel != "") {
                LuaManager.config(Constants.YSProductID.P_TOYOTA)
            }
        } else if (tempCarInfo.m_strBrandID == "PORSCHE") {
            LuaManager.config(Constants.YSProductID.P_PORSCHE)
        } else if (tempCarInfo.m_strBrandID == "BENZ") {
            // 未确认车型时不设置产品ID
            if (tempCarInfo.m_strModel != "") {
                LuaManager.config(Constants.YSProductID.P_BENZ)
            }
        }

        // 先设置产品ID 再设置车辆VIN
        CoreCenterManager.getInstance().setCarInfo(tempCarInfo.m_strVin, carInfo)

        // Every Lua job call is logged, flagged if it runs on the main thread, and forwarded to
        // ActivationMainEntrance, whose result is returned as-is; each initView replaces any block
        // set before.
        LuaManager.shared.executeFunctionJobBlock = setExecuteFunctionJobBlock@{ jobName, jobParams ->
            LogTool.writeLua("Lua", "ActivationMainEntrance 开始执行 jobName:" + jobName + " jobParams:" + jobParams)

            if (Looper.myLooper() == Looper.getMainLooper()) {
                LogTool.writeLua("Lua", "ActivationMainEntrance 执行在主线程")
            }
            val result = ActivationEntryManager.shared.ActivationMainEntrance(jobName, jobParams)
            LogTool.writeLua("Lua", "ActivationMainEntrance 执行结果 result $result")
            return@setExecuteFunctionJobBlock result
        }

        // For BMW, a loading indicator stays up until the connection state reports any change; the
        // listener is added on each initView and not removed here.
        if (LuaManager.shared.isBMW()) {
            YSLuaManager.getInstance().showLoading("")
            CoreCenterManager.getInstance().connectionState.addStateListener { _, _ ->
                YSLuaManager.getInstance().dismissLoading()
            }
        }

        // viewpager
        fragmentList.add(ActivationListFragment.getInstance(carInfo,1).apply {
            setBackListener {
                mItemClickListener?.let { listener -> listener.invoke(it) }
            }
        })
        fragmentList.add(ActivationListFragment.getInstance(carInfo,2).apply {
            setBackListener {
                mItemClickListener?.let { listener -> listener.invoke(it) }
            }
        })
        mViewBinding.viewPager.adapter = CommonFragmentAdapter(this@ActivationFragment, fragmentList)
        // Swiping is off, so pages change only through the tabs; a limit equal to the page count
        // keeps both pages alive, so both receive setSearchKey.
        mViewBinding.viewPager.isUserInputEnabled = false
        mViewBinding.viewPager.offscreenPageLimit = fragmentList.size

        // tablayout
        val titleNames = mutableListOf<String>()
        titleNames.add(StringUtils.getString(R.string.app_adjustments))  // 调整
        titleNames.add(StringUtils.getString(R.string.app_retrofits))  //改装
        // titleNames must stay in the same order as fragmentList, because tab index and page index
        // are used interchangeably.
        mViewBinding.tabsLayout.setupTabViewPager2(mViewBinding.viewPager, titleNames, object :
            TabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                super.onTabSelected(tab)
                selectedTabPosition = mViewBinding.tabsLayout.selectedTabPosition
            }
        }, false)
        mViewBinding.viewPager.isUserInputEnabled = false

        initListener()
    }

    private fun initListener() {

        mViewBinding.etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
            // Only updates the delete button and every page's key; no search starts until the IME
            // search action, delete or resume.
            override fun afterTextChanged(p0: Editable?) {
                keyword = mViewBinding.etSearch.text.toString()
                if (keyword.isEmpty()) {
                    mViewBinding.tvDelete.gone()
                } else {
                    mViewBinding.tvDelete.visible()
                }
                fragmentList.forEach {
                    (it as ActivationListFragment).setSearchKey(keyword)
                }
            }
        })

        // Returning false leaves the editor's default action handling in place; only
        // IME_ACTION_SEARCH triggers a search, and only on the current page.
        mViewBinding.etSearch.setOnEditorActionListener { _, actionId, _ ->
            keyword = mViewBinding.etSearch.text.toString()
            fragmentList.forEach {
                (it as ActivationListFragment).setSearchKey(keyword)
            }
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                (fragmentList[selectedTabPosition] as ActivationListFragment).requestSearch()
                //隐藏小键盘
                activity.hideSoftKeyboard()
            }
            false
        }

        // setText("") fires afterTextChanged first, which clears the key in every page and hides
        // this button before the current page searches.
        mViewBinding.tvDelete.setOnClickListener {
            mViewBinding.etSearch.setText("")
            (fragmentList[selectedTabPosition] as ActivationListFragment).requestSearch()
        }
    }

    override fun initData() {

    }

    override fun onResume() {
        super.onResume()
        // A leftover query is cleared and the current page searched again; with empty text,
        // nothing is refreshed.
        if (mViewBinding.etSearch.text.toString().isNotEmpty()) {
            mViewBinding.etSearch.setText("")
            (fragmentList[selectedTabPosition] as ActivationListFragment).requestSearch()
        }

    }

    /**
     * The host receives positions reported by either page through this listener.
     */
    fun setBackListener(listener: (pos: Int) -> Unit) {
        mItemClickListener = listener
    }
}
