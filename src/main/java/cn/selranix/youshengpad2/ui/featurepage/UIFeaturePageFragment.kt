/*
 * Builds a feature page screen and picks one of two layouts by build flavor. A flavor whose
 * lowercased name starts with "fenvelio" gets a one-page pager that holds an activation fragment.
 * Any other flavor gets a bottom tab bar, an activation/maintenance pager, an avatar button, a
 * coin balance and a Lua update check. Navigation is reported by writing nowReturnCode, and detail
 * screens run on background threads until their Show loop returns UIConfig.ID_BACK. After that,
 * the main fragment reloads this page's delegate. Both layouts finish by passing the current car's
 * ids and VIN to the vehicle manager.
 */
package cn.selranix.youshengpad2.ui.featurepage

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import cn.selranix.logtool.LogTool
import cn.selranix.youshengpad2.common.ui.adapter.CommonFragmentAdapter
import cn.selranix.youshengpad2.common.view.TabSelectedListener
import cn.selranix.youshengpad2.common.view.setupViewPager2
import cn.selranix.youshengpad2.ui.UIDiagBaseFragment
import cn.selranix.youshengpad2.ui.UIMainFragment
import cn.selranix.youshengpad2.ui.YSCarInfoAndroid
import cn.selranix.youshengpad2.ui.func.UIFuncDetailDelegate
import cn.selranix.youshengpad2.ui.func.UIProfileDelegate
import cn.selranix.ysandroidsdk.ysui.UIConfig
import com.alibaba.android.arouter.facade.annotation.Route
import com.base.jetpackmvvm.ext.view.onClick
import com.blankj.utilcode.util.StringUtils
import com.draremex.porsche_project.databinding.FragmentFuncEngineJniFeaturePageBinding
import com.draremex.porsche_project.databinding.FragmentFuncEngineJniFenvelioFeaturePageBinding
import com.draremex.porsche_project.fragment.ActivationFragment
import com.draremex.porsche_project.fragment.MaintenanceFragment
import com.draremex.porsche_project.fragment.FenveLioActivationFragment
import com.draremex.porsche_project.ui.dialog.RechargeDialog
import com.draremex.porsche_project.viewmodel.CarFuncViewModel
import com.google.android.material.tabs.TabLayout
import com.fenvelio.fenvelio.R
import com.talmedex.BrandModel
import com.talmedex.Constants
import com.talmedex.LoginModel
import com.talmedex.base.BaseConfig
import com.talmedex.ext.workOnIO
import com.talmedex.flow.mainCollect
import com.talmedex.ysluacore.center.VehicleManager as CoreCenterManager
import com.talmedex.ysluacore.lua.LuaManager
import com.talmedex.ysluacore.lua.YSLuaManager
import com.talmedex.ysnetwork.entity.CarInfo
import kotlin.concurrent.thread

@Route(path = UIFeaturePageFragment.AROUTE_KEY)
class UIFeaturePageFragment : UIDiagBaseFragment() {
    companion object {
        const val AROUTE_KEY = "/app/func_engine_jni/feature_page"
        private val TAG by lazy { UIFeaturePageFragment::class.java.simpleName }
    }

    /**
     * Runs before any view is built. The selfIsNative value set here is what gets passed to
     * loadRootFragmentFuncEngine each time this page is reloaded after a detail screen.
     */
    init {
        returnCodeType = UIConfig.STYLE_BLOCK
        selfIsNative = false
    }

    /**
     * Always 0. The views of this screen come from the binding that getViewBinding returns.
     */
    val tempLayoutId by lazy {
        0
    }

    /**
     * Inflated once, on first access. The flavor test must match the one in initView, because each
     * init method casts this binding to its own type and a mismatch would throw
     * ClassCastException. For example, a flavor of "FenvelioPro" lowercases to "fenveliopro" and
     * picks the fenvelio layout.
     */
    val tempViewBinding by lazy {
        val flavor = BaseConfig.FLAVOR.lowercase()
        if (flavor.startsWith("fenvelio")) {
            FragmentFuncEngineJniFenvelioFeaturePageBinding.inflate(layoutInflater)
        } else {
            FragmentFuncEngineJniFeaturePageBinding.inflate(layoutInflater)
        }
    }

    /**
     * Returns the lazy value above, so it is always 0.
     */
    override fun getLayoutId() = tempLayoutId

    override fun getViewBinding(): ViewBinding {
        return tempViewBinding
    }

    override fun initData() {
    }

    /**
     * Uses the same lowercase startsWith check as tempViewBinding, so each branch gets the binding
     * type it casts to.
     */
    override fun initView() {
        val flavor = BaseConfig.FLAVOR.lowercase()
        if (flavor.startsWith("fenvelio")) {
            initViewFragmentFuncEngineJniFenvelioFeaturePageBinding()
        } else {
            initViewFragmentFuncEngineJniFeaturePageBinding()
        }
    }

    /**
     * Scoped to this fragment. It is created on first use, which is inside initView.
     */
    private val mFuncViewModel by lazy {
        ViewModelProvider(this).get(CarFuncViewModel::class.java)
    }

    /**
     * Returns null when no base delegate is set. Any other delegate type makes the cast throw
     * ClassCastException.
     */
    fun getMDelegate(): UIFeaturePageDelegate? {
        if (mBaseDelegate == null) return null
        return (mBaseDelegate as UIFeaturePageDelegate)
    }

    /**
     * Set only in the fenvelio flavor. stopBackAnim() does nothing in other flavors.
     */
    var activationFragment: FenveLioActivationFragment? = null

    /**
     * 初始化View
     */
    private fun initViewFragmentFuncEngineJniFeaturePageBinding() {
        // Only valid in non-fenvelio flavors, where tempViewBinding inflated this type.
        val binding = getViewBinding() as FragmentFuncEngineJniFeaturePageBinding
        val titleBarView = binding.titleBarView
        val tabsLayout = binding.tabsLayout
        val tabView = binding.tabView
        val viewPager = binding.viewPager
        val tvCoins = binding.coinsValues
        val coinsView = binding.coinsView
        var selectedTabPosition = 0

        // For OBD2 vehicles the left tab is labeled as a garage, and for all others as a vehicle.
        // Either way, tapping it ends the page with return code 513.
        if (BrandModel.brandBean?.vehicleType == Constants.YSVehicleType.T_OBD2) {
            tabView.setLeftTabRes(R.drawable.selector_tab_garage, StringUtils.getString(R.string.garage)) {
                nowReturnCode = 513L
            }
        } else {
            tabView.setLeftTabRes(R.drawable.selector_tab_vehicle, StringUtils.getString(R.string.app_vehicle)) {
                nowReturnCode = 513L
            }
        }

        // Only the icon and label change with vehicle type here. No click action is given to the
        // right tab.
        if (BrandModel.brandBean?.vehicleType == Constants.YSVehicleType.T_OBD2) {
            tabView.setRightTabRes(R.drawable.selector_tab_service, StringUtils.getString(R.string.app_service))
        } else {
            tabView.setRightTabRes(R.drawable.selector_tab_feature, StringUtils.getString(R.string.app_mod))
        }

        // Tapping home ends the page with return code 512, not 513.
        tabView.setMiddleTabRes(R.drawable.selector_tab_home, StringUtils.getString(R.string.home)) {
            nowReturnCode = 512L
        }

        tabView.setSelectedTab(3)

        val activationFragment = ActivationFragment()
        val maintenanceFragment = MaintenanceFragment()
        // The listener receives a function id and opens its detail screen. Show(false) is called
        // repeatedly until it returns ID_BACK, which blocks, so this work runs on a new thread
        // rather than the main thread.
        activationFragment.setBackListener {
            thread {
                val delegate = UIFuncDetailDelegate().apply {
                    vin = YSCarInfoAndroid.shared().carInfoStruct.m_strVin
                    this.mFunId = it
                }
                while (delegate.Show(false) != UIConfig.ID_BACK);
                // Once the detail screen closes, the main fragment shows this page again with the
                // same delegate. This step is skipped if there is no delegate or the main
                // fragment's weak reference has been cleared.
                val delegateHome = getMDelegate()
                if (delegateHome != null) {
                    UIMainFragment.funcEngineJNIMainFragmentWeakReference.get()
                        ?.loadRootFragmentFuncEngine(
                            delegateHome,
                            this@UIFeaturePageFragment.selfIsNative
                        )
                }
                // If forceStop was set while the detail screen was open, the page also closes with
                // ID_BACK.
                if (forceStop == true) {
                    nowReturnCode = UIConfig.ID_BACK
                }
            }
        }
        // Maintenance passes its code straight through as this page's return code, with no thread
        // or reload.
        maintenanceFragment.setBackListener {
            nowReturnCode = it
        }
        val fragments = mutableListOf<Fragment>()
        fragments.add(activationFragment)
        fragments.add(maintenanceFragment)
        // Swiping is disabled, so pages change only through the tabs. The offscreen limit equals
        // the page count (2), which keeps both fragments alive.
        viewPager.adapter = CommonFragmentAdapter(this, fragments)
        viewPager.isUserInputEnabled = false
        viewPager.offscreenPageLimit = fragments.size

        val tabTitles = mutableListOf<String>()
        tabTitles.add(StringUtils.getString(R.string.app_activation))
        tabTitles.add(StringUtils.getString(R.string.maintenance))
        tabsLayout.setupViewPager2(
            viewPager,
            tabTitles,
            object : TabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab?) {
                    super.onTabSelected(tab)
                    selectedTabPosition = tabsLayout.selectedTabPosition
                }
            },
            false
        )

        // 528 opens the activation tab, 529 the maintenance tab
        when (getMDelegate()?.mTabId) {
            // Any other mTabId, including null when there is no delegate, leaves the pager on its
            // current page.
            528L -> {
                tabsLayout.getTabAt(0)?.select()
                viewPager.currentItem = 0
            }

            529L -> {
                tabsLayout.getTabAt(1)?.select()
                viewPager.currentItem = 1
            }

            else -> {
            }
        }

        // Opens the profile screen using the same blocking Show loop, page reload and forceStop
        // check as the activation back listener.
        titleBarView.setUserAvatar(listener = {
            thread {
                val delegate = UIProfileDelegate()
                while (delegate.Show(false) != UIConfig.ID_BACK);
                val delegateHome = getMDelegate()
                if (delegateHome != null) {
                    UIMainFragment.funcEngineJNIMainFragmentWeakReference
                        .get()
                        ?.loadRootFragmentFuncEngine(
                            delegateHome,
                            this@UIFeaturePageFragment.selfIsNative
                        )
                }
                if (forceStop == true) {
                    nowReturnCode = UIConfig.ID_BACK
                }
            }
        })
        // The dialog is attached to the child fragment manager, so it belongs to this fragment.
        coinsView.onClick {
            RechargeDialog().show(childFragmentManager)
        }

        // Refreshes the coin text on every user-info change. The line after it sets the text once
        // right away. If userInfo is null, integral.toString() yields the text "null".
        LoginModel.userInfoChangeLiveData.mainCollect(lifecycleScope) {
            tvCoins.text = LoginModel.userInfo?.integral.toString()
        }
        LoginModel.userInfo?.integral.toString().also { tvCoins.text = it }

        LogTool.writeDebug(TAG, "initLua")
        // Each version info is checked on the IO dispatcher. For BMW, the loading indicator stays
        // until the connection state listener fires. For other brands it is dismissed as soon as
        // the check completes, and Benz also runs the security function.
        mFuncViewModel.luaVersionInfo.mainCollect(lifecycleScope) { info ->
            workOnIO {
                YSLuaManager.getInstance().checkUpdateLua(info) {
                    if (LuaManager.shared.isBMW()) {
                        CoreCenterManager.getInstance().connectionState.setListener { _, _ ->
                            YSLuaManager.getInstance().dismissLoading()
                        }
                    } else {
                        YSLuaManager.getInstance().dismissLoading()
                        if (LuaManager.shared.isBenz()) {
                            YSLuaManager.getInstance().executSecurityFunction()
                        }
                    }
                }
            }
        }

        // Starts the request whose result the luaVersionInfo collector above handles.
        mFuncViewModel.requestLuaVersion()

        // Copies model, brand and year ids from the native car info and registers them with the
        // vehicle manager under the current VIN.
        val info = CarInfo()
        info.modelCode = YSCarInfoAndroid.shared().carInfoStruct.m_strCarID
        info.brandCode = YSCarInfoAndroid.shared().carInfoStruct.m_strBrandID
        info.yearCode = YSCarInfoAndroid.shared().carInfoStruct.m_strYearID
        CoreCenterManager.getInstance().setCarInfo(YSCarInfoAndroid.shared().carInfoStruct.m_strVin, info)
    }

    /**
     * 初始化View
     */
    private fun initViewFragmentFuncEngineJniFenvelioFeaturePageBinding() {
        val binding = getViewBinding() as FragmentFuncEngineJniFenvelioFeaturePageBinding
        val viewPager = binding.viewPager

        // Kept in the field so that stopBackAnim can reach this fragment later.
        activationFragment = FenveLioActivationFragment()
        // The listener dispatches on the id. ID_BACK converted to Int closes the page, -100 opens
        // the activation record screen, and any other value is treated as a function id whose
        // detail screen is shown.
        activationFragment!!.setBackListener { functionId ->
            when (functionId) {
                UIConfig.ID_BACK.toInt() -> {
                    nowReturnCode = UIConfig.ID_BACK
                }

                -100 -> { // 点击显示激活详情
                    // The delegate is created on the calling thread but shown on the new thread,
                    // followed by the same reload and forceStop handling as the other branches.
                    val delegate = UIOBDockerRecordActivationDelegate()
                    thread {
                        while (delegate.Show(false) != UIConfig.ID_BACK);
                        val delegateHome = getMDelegate()
                        if (delegateHome != null) {
                            UIMainFragment.funcEngineJNIMainFragmentWeakReference.get()
                                ?.loadRootFragmentFuncEngine(
                                    delegateHome,
                                    selfIsNative
                                )
                        }
                        if (forceStop == true) {
                            nowReturnCode = UIConfig.ID_BACK
                        }
                    }
                }

                else -> {
                    thread {
                        val delegate = UIFuncDetailDelegate().apply {
                            vin = YSCarInfoAndroid.shared().carInfoStruct.m_strVin
                            this.mFunId = functionId
                        }
                        while (delegate.Show(false) != UIConfig.ID_BACK);
                        val delegateHome = getMDelegate()
                        if (delegateHome != null) {
                            UIMainFragment.funcEngineJNIMainFragmentWeakReference.get()
                                ?.loadRootFragmentFuncEngine(
                                    delegateHome,
                                    this@UIFeaturePageFragment.selfIsNative
                                )
                        }
                        if (forceStop == true) {
                            nowReturnCode = UIConfig.ID_BACK
                        }
                    }
                }
            }
        }

        // Holds a single page, so the offscreen limit is 1 and swiping is disabled.
        val fragments = mutableListOf<Fragment>()
        fragments.add(activationFragment!!)
        viewPager.adapter = CommonFragmentAdapter(this, fragments)
        viewPager.isUserInputEnabled = false
        viewPager.offscreenPageLimit = fragments.size

        // Registers the car with the vehicle manager exactly as the other layout does.
        val info = CarInfo()
        info.modelCode = YSCarInfoAndroid.shared().carInfoStruct.m_strCarID
        info.brandCode = YSCarInfoAndroid.shared().carInfoStruct.m_strBrandID
        info.yearCode = YSCarInfoAndroid.shared().carInfoStruct.m_strYearID
        CoreCenterManager.getInstance().setCarInfo(YSCarInfoAndroid.shared().carInfoStruct.m_strVin, info)
    }

    /**
     * Only the fenvelio flavor has an activation fragment to stop.
     */
    fun stopBackAnim() {
        val flavor = BaseConfig.FLAVOR.lowercase()
        if (flavor.startsWith("fenvelio")) {
            // The field stays null until the fenvelio initView has run, so calling this earlier
            // does nothing.
            activationFragment?.stopBackAnim()
        }
    }
}
