/*
 * Hosts the activation screen. initView gets a FenveLio activation fragment through ARouter, shows
 * it as the only page of a non-swipeable pager, and registers the current car's IDs with
 * VehicleManager under its VIN. The child's back listener sends each result code one of three
 * ways: back to the caller, to a recovery page, or to a function detail page. The last two run on
 * worker threads until they report back.
 */
package cn.selranix.youshengpad2.ui.activationpage

import androidx.lifecycle.ViewModelProvider
import cn.selranix.youshengpad2.common.ui.adapter.CommonFragmentAdapter
import cn.selranix.youshengpad2.ui.UIDiagBaseFragment
import cn.selranix.youshengpad2.ui.UIMainFragment
import cn.selranix.youshengpad2.ui.YSCarInfoAndroid
import cn.selranix.youshengpad2.ui.featurepage.UIOBDockerRecordActivationDelegate
import cn.selranix.youshengpad2.ui.func.UIFuncDetailDelegate
import cn.selranix.ysandroidsdk.ysui.UIConfig
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.draremex.porsche_project.databinding.FragmentFuncEngineJniFenvelioFeaturePageBinding
import com.draremex.porsche_project.fragment.FenveLioActivation2Fragment
import com.draremex.porsche_project.viewmodel.CarFuncViewModel
import com.talmedex.base.BaseConfig
import com.talmedex.ysluacore.center.VehicleManager
import com.talmedex.ysnetwork.entity.CarInfo

/**
 * 激活页面
 */

@Route(path = UIActivationPageFragment.AROUTE_KEY)
class UIActivationPageFragment : UIDiagBaseFragment() {

    /**
     * Kept so stopBackAnim can reach the child; stays null until initView runs.
     */
    var activationFragment: FenveLioActivation2Fragment? = null

    init {
        // selfIsNative is also passed along when the root fragment is reloaded after a sub-page
        // returns.
        returnCodeType = UIConfig.STYLE_BLOCK
        selfIsNative = false
    }

    val tempLayoutId : Int by lazy {
        0
    }

    val tempViewBinding: FragmentFuncEngineJniFenvelioFeaturePageBinding by lazy {
        FragmentFuncEngineJniFenvelioFeaturePageBinding.inflate(layoutInflater)
    }

    private val mFuncViewModel: CarFuncViewModel by lazy {
        ViewModelProvider(this)[CarFuncViewModel::class.java]
    }

    /**
     * A null base delegate gives null, but a non-null base delegate of another type throws
     * ClassCastException.
     */
    private val mDelegate get() =  mBaseDelegate as UIActivationPageDelegate?
    override fun getLayoutId(): Int = tempLayoutId

    override fun initData() {
    }

    override fun initView() {
        viewBinding.viewPager.apply {
            // With no delegate, the FunctionType extra falls back to FenveLio_Adjustments; the
            // navigation result is cast, so a route that yields another type throws.
            val activationFragment = ARouter.getInstance()
                .build("/app/main/FenveLio_Activation_2")
                .withInt("FunctionType", mDelegate?.functionType ?: UIConfig.FunctionType.FenveLio_Adjustments.value).navigation() as FenveLioActivation2Fragment

            activationFragment.also {
                // The ID_BACK value ends this page and FenveLioActivationFragment_Recovery opens
                // record recovery. Any other code, for example 42, is treated as a function ID for
                // the detail page.
                it.setBackListener { code ->
                    if (code == UIConfig.ID_BACK.toInt()) {
                        setNowReturnCode(UIConfig.ID_BACK)
                        return@setBackListener
                    } else if (code == FenveLioActivationFragment_Recovery) {
                        // 激活记录恢复
                        val recoveryDelegate = UIOBDockerRecordActivationDelegate()
                        // A new thread lets the listener return at once; Show(false) is called
                        // again and again until it returns ID_BACK.
                        kotlin.concurrent.thread {
                            while (true) {
                                val ret = recoveryDelegate.Show(false)
                                if (ret == UIConfig.ID_BACK) {
                                    mDelegate?.let {
                                        // The main fragment is held weakly; if it is gone, or
                                        // there is no delegate, nothing is reloaded.
                                        UIMainFragment.funcEngineJNIMainFragmentWeakReference.get()
                                            ?.loadRootFragmentFuncEngine(it, selfIsNative)
                                    }
                                    // Only when forceStop is set does returning from a sub-page
                                    // also end this page with ID_BACK.
                                    if (forceStop) {
                                        setNowReturnCode(UIConfig.ID_BACK)
                                    }
                                    break
                                }
                            }
                        }
                        return@setBackListener
                    }
                    kotlin.concurrent.thread {
                        // 这里需要把funcID跳转到功能详情页
                        val detailDelegate = UIFuncDetailDelegate()
                        detailDelegate.vin = YSCarInfoAndroid.shared().carInfoStruct.m_strVin
                        detailDelegate.mFunId = code
                        // Same loop as the recovery branch, with the VIN and function ID set on
                        // the detail delegate first.
                        while (true) {
                            val ret = detailDelegate.Show(false)
                            if (ret == UIConfig.ID_BACK) {
                                mDelegate?.let {
                                    UIMainFragment.funcEngineJNIMainFragmentWeakReference.get()
                                        ?.loadRootFragmentFuncEngine(it, selfIsNative)
                                }
                                if (forceStop) {
                                    setNowReturnCode(UIConfig.ID_BACK)
                                }
                                break
                            }
                        }
                    }
                }
            }
            // The local val shadows the property, hence the qualified assignment.
            this@UIActivationPageFragment.activationFragment = activationFragment
            val fragments = arrayListOf<FenveLioActivation2Fragment>(activationFragment)
            adapter = CommonFragmentAdapter(this@UIActivationPageFragment, fragments)
            // Pages change only from code; with one fragment the offscreen limit below is 1.
            isUserInputEnabled = false
            offscreenPageLimit = fragments.size
        }
        // Model, brand and year IDs come from the same shared car info as the VIN used as the key.
        val carInfo = CarInfo()
        carInfo.modelCode = YSCarInfoAndroid.shared().carInfoStruct.m_strCarID
        carInfo.brandCode = YSCarInfoAndroid.shared().carInfoStruct.m_strBrandID
        carInfo.yearCode = YSCarInfoAndroid.shared().carInfoStruct.m_strYearID

        VehicleManager.getInstance().setCarInfo(
            YSCarInfoAndroid.shared().carInfoStruct.m_strVin,
            carInfo
        )
    }
    open override fun getViewBinding(): FragmentFuncEngineJniFenvelioFeaturePageBinding {
        return tempViewBinding
    }

    companion object {
        private val TAG by lazy {
            UIActivationPageFragment::class.java.simpleName
        }
        const val AROUTE_KEY = "/app/main/ActivationPage"
        /**
         * Sentinel result code for record recovery, kept apart from ID_BACK and function IDs.
         */
        const val FenveLioActivationFragment_Recovery = -100
    }

    /**
     * Does nothing before initView has assigned activationFragment.
     */
    fun stopBackAnim() {
        // Only flavors whose name starts with "fenvelio" (ignoring case) forward the call.
        if (BaseConfig.FLAVOR.lowercase().startsWith("fenvelio")) {
            activationFragment?.stopBackAnim()
        }
    }
}
