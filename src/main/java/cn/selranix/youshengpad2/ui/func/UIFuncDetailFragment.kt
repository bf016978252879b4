/*
 * Hosts the function detail screen of the function engine: on view setup it picks one of two
 * detail fragments by build flavor, puts it into the root layout and wires its callbacks. Back
 * pops this fragment and sets nowReturnCode to ID_BACK. Feedback and pricing each start a worker
 * thread that shows delegate screens through Show(false) until a result of ID_BACK. After those
 * screens, the main fragment reached through a weak reference reloads the function engine root
 * with the current delegate, and forceStop also forces ID_BACK. When the fragment is shown again,
 * the embedded detail fragment refreshes its function info.
 */
package cn.selranix.youshengpad2.ui.func

import android.text.TextUtils
import android.widget.FrameLayout

import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

import cn.selranix.youshengpad2.ui.UIDiagBaseFragment
import cn.selranix.youshengpad2.ui.UIMainFragment
import cn.selranix.youshengpad2.ui.YSCarInfoAndroid
import cn.selranix.ysandroidsdk.interfaces.AdapterPreformanceLevel
import cn.selranix.ysandroidsdk.interfaces.YSAdapterInfo
import cn.selranix.ysandroidsdk.ysui.UIConfig

import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.StringUtils
import com.draremex.porsche_project.databinding.FragmentFuncEngineJniFuncDetailBinding
import com.draremex.porsche_project.fragment.FuncDetailFragment
import com.draremex.porsche_project.fragment.FenveLioFuncDetailFragment
import com.draremex.porsche_project.viewmodel.stringValue
import com.fenvelio.fenvelio.R
import com.talmedex.base.BaseConfig
import com.talmedex.ysnetwork.entity.FeedbackFuncType
import com.talmedex.ysnetwork.entity.FeedbackSelectBean

import kotlin.concurrent.thread

/**
 * Registers the screen with ARouter under AROUTE_KEY, the constant declared in the companion
 * object.
 */
@Route(path = UIFuncDetailFragment.AROUTE_KEY)
class UIFuncDetailFragment: UIDiagBaseFragment() {

    companion object {
        private val TAG by lazy { UIFuncDetailFragment::class.java.simpleName }
        const val AROUTE_KEY = "/app/func_engine_jni/func_detail"
    }

    /**
     * Set in the initializer, so the base fields hold these values before any lifecycle method
     * runs; selfIsNative false is later passed to loadRootFragmentFuncEngine.
     */
    init {
        returnCodeType = UIConfig.STYLE_BLOCK
        selfIsNative = false
    }

    private lateinit var rootLayout: FrameLayout

    /**
     * Holds the detail fragment chosen in initView; onHiddenChanged casts it back to the flavor's
     * type to refresh it.
     */
    private var tempFragment: Fragment? = null

    /**
     * Always yields 0 through getLayoutId, while tempViewBinding supplies an inflated binding.
     */
    val tempLayoutId: Int by lazy {
        0
    }

    /**
     * Lazy, so inflation happens at the first call of getViewBinding, not when the fragment is
     * constructed.
     */
    val tempViewBinding: ViewBinding by lazy {
        FragmentFuncEngineJniFuncDetailBinding.inflate(layoutInflater)
    }

    /**
     * Casts the base class's viewBinding to the concrete binding on first use; if the base holds
     * another binding type, the cast throws ClassCastException.
     */
    private val mViewBinding by lazy {
        viewBinding as FragmentFuncEngineJniFuncDetailBinding
    }

    /**
     * Re-read on each access; a null mBaseDelegate gives null, so callers use ?. and may pass null
     * vin and function id to getInstance, while a non-null delegate of another type makes the cast
     * throw.
     */
    val mDelegate
        get() = mBaseDelegate as UIFuncDetailDelegate?

    override fun getLayoutId(): Int {
        return tempLayoutId
    }

    override fun getViewBinding(): ViewBinding {
        return tempViewBinding
    }

    /**
     * Empty; all setup happens in initView.
     */
    override fun initData() {

    }

    override fun initView() {
        // rootLayout is lateinit and gets its value here; reading it before initView runs throws
        // UninitializedPropertyAccessException.
        rootLayout = mViewBinding.rootLayout
        initListener()
        val lowerCaseFlavor = BaseConfig.FLAVOR.lowercase()
        // The flavor match ignores case and tests only the prefix, so every flavor starting with
        // "fenvelio" takes this branch.
        if(lowerCaseFlavor.startsWith("fenvelio")) {
            // Builds the FenveLio detail fragment for the delegate's vin and function id and wires
            // back, support and buy callbacks.
            tempFragment = FenveLioFuncDetailFragment.getInstance(mDelegate?.vin, mDelegate?.mFunId).apply {
                this.setBackListener {
                    // Pops this screen first, then marks ID_BACK as the return code.
                    this@UIFuncDetailFragment.pop()
                    nowReturnCode = UIConfig.ID_BACK
                }

                // The flow runs on a new thread from thread{}, so the listener returns at once and
                // the Show calls below run off the caller's thread.
                this.setCreateSupportListener { bean, supportReason ->
                    thread {
                        val createFeedBackDelegate = UICreateFeedbackDelegate().apply {
                            val lowerCaseFlavor = BaseConfig.FLAVOR.lowercase()
                            if (lowerCaseFlavor.startsWith("fenvelio")) {
                                supportName = StringUtils.getString(R.string.app_fenvelio_one_cilck_mods)
                            } else {
                                supportName = StringUtils.getString(R.string.mod_activation)
                            }
                            // FeedbackFuncType.None falls back to the generic function-failed
                            // text; any other value is shown through its stringValue().
                            if(supportReason == FeedbackFuncType.None) {
                                this.supportReason = StringUtils.getString(R.string.function_use_failed)
                            } else {
                                this.supportReason = supportReason.stringValue()
                            }
                            // Pairs the shared car info with the function's order data; the
                            // timestamp is whole seconds, e.g. 12345678 ms becomes 12345 by
                            // integer division.
                            feedbackSelectBean = FeedbackSelectBean(YSCarInfoAndroid.shared().carInfoStruct.m_strBrandID,
                                YSCarInfoAndroid.shared().carInfoStruct.m_strModel,
                                YSCarInfoAndroid.shared().carInfoStruct.m_strVin,
                                YSCarInfoAndroid.shared().carInfoStruct.m_strYearID,
                                YSCarInfoAndroid.shared().carInfoStruct.m_strClasicNum,
                                System.currentTimeMillis()/1000,bean.nameEn, bean.iconEn, bean.funUsedId, bean.orderSn, bean.price, bean.refundState,
                                FeedbackFuncType.Activation, true
                            )
                            // Here feedbackFuncType is Function_Usage_Issue while the bean carries
                            // FeedbackFuncType.Activation; only this branch sets it.
                            feedbackFuncType = FeedbackFuncType.Function_Usage_Issue
                        }
                        // Shown once: ID_BACK leads straight to the reload, and any other result
                        // is used as the key of the feedback detail opened below.
                        var result = createFeedBackDelegate.Show(false)
                        if(result == UIConfig.ID_BACK) {
                            mDelegate?.let {
                                // The main fragment comes from a weak reference, so if get()
                                // returns null no reload happens; a null mDelegate also skips it.
                                val mainFragment = UIMainFragment.funcEngineJNIMainFragmentWeakReference.get() as UIMainFragment?
                                mainFragment?.let {fragment->
                                    fragment.loadRootFragmentFuncEngine(it, selfIsNative)
                                }
                            }
                            // forceStop is checked only after the reload and then also ends this
                            // screen with ID_BACK.
                            if (forceStop) {
                                nowReturnCode = UIConfig.ID_BACK
                            }
                        } else {
                            val openFeedbackDelegate = UIFeedbackDetailDelegate().apply {
                                // Example: a result of 42 opens feedback detail 42 with key_create
                                // true.
                                key_id = result.toInt()
                                key_create = true
                            }
                            result = openFeedbackDelegate.Show(false)
                            // Re-shown for every result except ID_BACK, so only ID_BACK moves on
                            // to the reload.
                            while (result != UIConfig.ID_BACK) {
                                result = openFeedbackDelegate.Show(false)
                            }
                            mDelegate?.let {
                                val mainFragment = UIMainFragment.funcEngineJNIMainFragmentWeakReference.get() as UIMainFragment?
                                mainFragment?.let {fragment->
                                    fragment.loadRootFragmentFuncEngine(it, selfIsNative)
                                }
                            }
                            if (forceStop) {
                                nowReturnCode = UIConfig.ID_BACK
                            }
                        }
                    }
                }

                // Buying is wired only in this flavor and runs on its own thread like the feedback
                // flow.
                this.setBuyClickListener {
                    thread {
                        val pricingDelegate = UIPricingDelegate().apply {
                            // Tags the pricing screen as opened from using a function, under the
                            // fixed name MOD-Activation.
                            sourceTag = SourceTagEnum.FromUsingFunction
                            fromFunctionName = "MOD-Activation"
                            hidePricingTips = YSAdapterInfo().m_adapterPreformanceLevel == AdapterPreformanceLevel.High //高性能不显示定价界面中的tips
                        }
                        var pricingResault = pricingDelegate.Show(false)
                        while (pricingResault != UIConfig.ID_BACK) {
                            pricingResault = pricingDelegate.Show(false)
                        }

                        mDelegate?.let {
                            val mainFragment = UIMainFragment.funcEngineJNIMainFragmentWeakReference.get() as UIMainFragment?
                            mainFragment?.let {fragment->
                                fragment.loadRootFragmentFuncEngine(it, selfIsNative)
                            }
                        }
                        if (forceStop) {
                            nowReturnCode = UIConfig.ID_BACK
                        }
                    }
                }
            }
        } else {
            // Other flavors use FuncDetailFragment, which gets only back and support callbacks and
            // so has no buy flow.
            tempFragment = FuncDetailFragment.getInstance(mDelegate?.vin, mDelegate?.mFunId).apply {
                this.setBackListener {
                    this@UIFuncDetailFragment.pop()
                    nowReturnCode = UIConfig.ID_BACK
                }

                this.setCreateSupportListener { bean, supportReason ->
                    thread {
                        val createFeedBackDelegate = UICreateFeedbackDelegate().apply {
                            supportName = StringUtils.getString(R.string.mod_activation)
                            // TextUtils.isEmpty is true for null or zero length, so both fall back
                            // to the generic function-failed text.
                            if(TextUtils.isEmpty(supportReason)) {
                                this.supportReason = StringUtils.getString(R.string.function_use_failed)
                            } else {
                                this.supportReason = supportReason
                            }
                            feedbackSelectBean = FeedbackSelectBean(YSCarInfoAndroid.shared().carInfoStruct.m_strBrandID,
                                YSCarInfoAndroid.shared().carInfoStruct.m_strModel,
                                YSCarInfoAndroid.shared().carInfoStruct.m_strVin,
                                YSCarInfoAndroid.shared().carInfoStruct.m_strYearID,
                                YSCarInfoAndroid.shared().carInfoStruct.m_strClasicNum,
                                System.currentTimeMillis()/1000,bean.nameEn, bean.iconEn, bean.funUsedId, bean.orderSn, bean.price, bean.refundState,
                                FeedbackFuncType.Activation, true
                            )
                        }
                        // Unlike the fenvelio branch, the create screen itself is re-shown until
                        // ID_BACK, and no feedback detail is opened.
                        var result = createFeedBackDelegate.Show(false)
                        while (result != UIConfig.ID_BACK) {
                            result = createFeedBackDelegate.Show(false)
                        }

                        mDelegate?.let {
                            val mainFragment = UIMainFragment.funcEngineJNIMainFragmentWeakReference.get() as UIMainFragment?
                            mainFragment?.let {fragment->
                                fragment.loadRootFragmentFuncEngine(it, selfIsNative)
                            }
                        }
                        if (forceStop) {
                            nowReturnCode = UIConfig.ID_BACK
                        }
                    }
                }
            }
        }

        // Both branches assign tempFragment just above, so the non-null assertion holds; the
        // chosen fragment replaces whatever root_layout holds.
        replaceFragment(R.id.root_layout, tempFragment!!)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Acts only when the fragment becomes visible, not when it is hidden.
        if(!hidden) {
            val lowerCaseFlavor = BaseConfig.FLAVOR.lowercase()
            // The safe cast matches the flavor's fragment type; a null or mismatched tempFragment
            // makes the refresh do nothing.
            if(lowerCaseFlavor.startsWith("fenvelio")) {
                (tempFragment as? FenveLioFuncDetailFragment)?.updateFuncInfo()

            } else {
                (tempFragment as? FuncDetailFragment)?.updateFuncInfo()
            }
        }
    }

    /**
     * Empty; initView calls it right after rootLayout is bound.
     */
    private fun initListener() {
    }
}
