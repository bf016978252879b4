/*
 * Hosts a profile screen, fetched through ARouter, inside this fragment's root frame layout and
 * turns its numbered click callbacks into actions. Id 1 sets the back return code at once. Ids 2
 * to 16 each start a new thread that builds a delegate and calls Show(false) on it until it
 * returns ID_BACK. The thread then asks the main fragment, reached through a weak reference, to
 * load this fragment's own delegate back as the root, and sets the back return code if forceStop
 * is set. The listener must be installed in initView before the profile fragment is placed, and
 * user data is requested again whenever this fragment is shown after being hidden.
 */
package cn.selranix.youshengpad2.ui.func

import android.widget.FrameLayout

import androidx.viewbinding.ViewBinding

import cn.selranix.logtool.LogTool
import cn.selranix.youshengpad2.ui.UIDiagBaseFragment
import cn.selranix.youshengpad2.ui.UIMainFragment
import cn.selranix.youshengpad2.ui.webview.UIDTCRepairGuideWebViewDelegate
import cn.selranix.ysandroidsdk.ysui.UIConfig

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.draremex.porsche_project.fragment.ProfileFragment
import com.fenvelio.fenvelio.R

import kotlin.concurrent.thread

/**
 * Registers the class under AROUTE_KEY so that ARouter can build it from that path.
 */
@Route(path = UIProfileFragment.AROUTE_KEY)
class UIProfileFragment : UIDiagBaseFragment() {

    companion object {
        const val AROUTE_KEY = "/app/func_engine_jni/profile"
        /**
         * Computed from the class's simple name on first use and used only as the tag of the
         * click-id debug log.
         */
        private val TAG: String by lazy { UIProfileFragment::class.java.simpleName }
    }

    /**
     * Assigned in initView; reading it before initView has run throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var rootLayout: FrameLayout

    /**
     * Built through ARouter on first access, which is the setOnClickListener call in initView.
     * initView, replaceFragment and onHiddenChanged all share this one instance. The cast throws
     * if navigation returns null or an object that is not a ProfileFragment.
     */
    private val profileFragment: ProfileFragment by lazy {
        val mFragment =
            ARouter.getInstance().build("/app/main/profile").navigation()
        return@lazy mFragment as ProfileFragment
    }

    /**
     * STYLE_BLOCK is given to the base class as the return code style. selfIsNative starts as
     * false and is later passed to loadRootFragmentFuncEngine by ids 2 to 15.
     */
    init {
        returnCodeType = UIConfig.STYLE_BLOCK
        selfIsNative = false
    }

    /**
     * Resolved once and handed out by getLayoutId.
     */
    val tempLayoutId: Int by lazy { R.layout.fragment_func_engine_jni_func }

    val tempViewBinding: ViewBinding by lazy { getViewBinding() }

    /**
     * Returns mBaseDelegate as a UIProfileDelegate, or null when it is unset. A delegate of any
     * other type makes the cast throw.
     */
    fun getMDelegate(): UIProfileDelegate? {

        return if (mBaseDelegate != null) mBaseDelegate as UIProfileDelegate
        else null
    }

    private fun initListener() {
    }


    /**
     * Returns the cached layout id, so the base class gets the same value on every call.
     */
    override fun getLayoutId(): Int {
        return tempLayoutId
    }

    override fun getViewBinding(): ViewBinding {
        return tempViewBinding
    }

    override fun initView() {
        // Must run before any listener branch touches the layout, because rootLayout is lateinit.
        rootLayout = findViewById(R.id.root_layout)
        initListener()

        // Installed before replaceFragment, so clicks reach this fragment from the profile
        // screen's first display. The id values 1 to 16 are the only ones handled; any other id
        // falls into the empty else branch and does nothing.
        profileFragment.setOnClickListener { id ->
            LogTool.writeDebug(TAG, "OnClickListener:$id")
            when (id) {
                1 -> {
                    // Handled on the listener's own thread with no delegate involved; only the
                    // return code changes.
                    setNowReturnCode(UIConfig.ID_BACK)
                }
                2 -> {
                    // Runs in a new thread because the loop below keeps calling Show until it
                    // returns ID_BACK. Each click starts its own thread, so two quick clicks give
                    // two independent loops.
                    thread {
                        val mUIMessageDelegate = UIMessageDelegate()
                        // One delegate instance is reused for the whole loop. Any result other
                        // than ID_BACK shows the same delegate again, so the loop ends only on
                        // ID_BACK.
                        do {
                            val result = mUIMessageDelegate.Show(false)
                            if (result == UIConfig.ID_BACK)
                                break
                        } while (true)
                        // Skipped when mBaseDelegate is null. The load is also skipped when the
                        // weak reference to the main fragment has been cleared.
                        getMDelegate()?.apply {
                            UIMainFragment.funcEngineJNIMainFragmentWeakReference.get()?.loadRootFragmentFuncEngine(this, selfIsNative)
                        }
                        // Checked only after the restore attempt, so the profile delegate is
                        // reloaded before the back code is set.
                        if (forceStop) setNowReturnCode(UIConfig.ID_BACK)
                    }
                }
                3 -> {
                    // Same show, restore and forceStop sequence as id 2, with the setting
                    // delegate.
                    thread {
                        val mUISettingDelegate = UISettingDelegate()
                        do {
                            val result = mUISettingDelegate.Show(false)
                            if (result == UIConfig.ID_BACK)
                                break
                        } while (true)
                        getMDelegate()?.apply {
                            UIMainFragment.funcEngineJNIMainFragmentWeakReference.get()?.loadRootFragmentFuncEngine(this, selfIsNative)
                        }
                        if (forceStop) setNowReturnCode(UIConfig.ID_BACK)
                    }
                }
                4 -> {
                    // Same sequence as id 2, with the upgrade plan delegate.
                    thread {
                        val mUIUpgradePlanDelegate = UIUpgradePlanDelegate()
                        do {
                            val result = mUIUpgradePlanDelegate.Show(false)
                            if (result == UIConfig.ID_BACK)
                                break
                        } while (true)
                        getMDelegate()?.apply {
                            UIMainFragment.funcEngineJNIMainFragmentWeakReference.get()?.loadRootFragmentFuncEngine(this, selfIsNative)
                        }
                        if (forceStop) setNowReturnCode(UIConfig.ID_BACK)
                    }
                }
                5 -> {
                    // Same sequence as id 2, with the balance delegate.
                    thread {
                        val mUIBalanceDelegate = UIBalanceDelegate()
                        do {
                            val result = mUIBalanceDelegate.Show(false)
                            if (result == UIConfig.ID_BACK)
                                break
                        } while (true)
                        getMDelegate()?.apply {
                            UIMainFragment.funcEngineJNIMainFragmentWeakReference.get()?.loadRootFragmentFuncEngine(this, selfIsNative)
                        }
                        if (forceStop) setNowReturnCode(UIConfig.ID_BACK)
                    }
                }
                6 -> {
                    // Same sequence as id 2, with the promotions delegate.
                    thread {
                        val mUIPromotionsDelegate = UIPromotionsDelegate()
                        do {
                            val result = mUIPromotionsDelegate.Show(false)
                            if (result == UIConfig.ID_BACK)
                                break
                        } while (true)
                        getMDelegate()?.apply {
                            UIMainFragment.funcEngineJNIMainFragmentWeakReference.get()?.loadRootFragmentFuncEngine(this, selfIsNative)
                        }
                        if (forceStop) setNowReturnCode(UIConfig.ID_BACK)
                    }
                }
                7 -> {
                    // Same sequence as id 2, with the earn rewards delegate.
                    thread {
                        val mUIEarnRewardsDelegate = UIEarnRewardsDelegate()
                        do {
                            val result = mUIEarnRewardsDelegate.Show(false)
                            if (result == UIConfig.ID_BACK)
                                break
                        } while (true)
                        getMDelegate()?.apply {
                            UIMainFragment.funcEngineJNIMainFragmentWeakReference.get()?.loadRootFragmentFuncEngine(this, selfIsNative)
                        }
                        if (forceStop) setNowReturnCode(UIConfig.ID_BACK)
                    }
                }
                8 -> {
                    // Same sequence as id 2, with the feedback delegate.
                    thread {
                        val mUIFeedBackDelegate = UIFeedBackDelegate()
                        do {
                            val result = mUIFeedBackDelegate.Show(false)
                            if (result == UIConfig.ID_BACK)
                                break
                        } while (true)
                        getMDelegate()?.apply {
                            UIMainFragment.funcEngineJNIMainFragmentWeakReference.get()?.loadRootFragmentFuncEngine(this, selfIsNative)
                        }
                        if (forceStop) setNowReturnCode(UIConfig.ID_BACK)
                    }
                }
                9 -> {
                    // Same sequence as id 2, with the about delegate.
                    thread {
                        val mUIAboutDelegate = UIAboutDelegate()
                        do {
                            val result = mUIAboutDelegate.Show(false)
                            if (result == UIConfig.ID_BACK)
                                break
                        } while (true)
                        getMDelegate()?.apply {
                            UIMainFragment.funcEngineJNIMainFragmentWeakReference.get()?.loadRootFragmentFuncEngine(this, selfIsNative)
                        }
                        if (forceStop) setNowReturnCode(UIConfig.ID_BACK)
                    }
                }
                10 -> {
                    // Same sequence as id 2, with the feedback list delegate.
                    thread {
                        val mUIFeedbackListDelegate = UIFeedbackListDelegate()
                        do {
                            val result = mUIFeedbackListDelegate.Show(false)
                            if (result == UIConfig.ID_BACK)
                                break
                        } while (true)
                        getMDelegate()?.apply {
                            UIMainFragment.funcEngineJNIMainFragmentWeakReference.get()?.loadRootFragmentFuncEngine(this, selfIsNative)
                        }
                        if (forceStop) setNowReturnCode(UIConfig.ID_BACK)
                    }
                }
                11 -> {
                    // Same sequence as id 2, with the OBD tool delegate.
                    thread {
                        val mUIOBDToolDelegate = UIOBDToolDelegate()
                        do {
                            val result = mUIOBDToolDelegate.Show(false)
                            if (result == UIConfig.ID_BACK)
                                break
                        } while (true)
                        getMDelegate()?.apply {
                            UIMainFragment.funcEngineJNIMainFragmentWeakReference.get()?.loadRootFragmentFuncEngine(this, selfIsNative)
                        }
                        if (forceStop) setNowReturnCode(UIConfig.ID_BACK)
                    }
                }
                //点赞、兑换
                12 -> {
                    // Same sequence as id 2, with the app comment delegate.
                    thread {
                        val mUIAppCommentDelegate = UIAppCommentDelegate()
                        do {
                            val result = mUIAppCommentDelegate.Show(false)
                            if (result == UIConfig.ID_BACK)
                                break
                        } while (true)
                        getMDelegate()?.apply {
                            UIMainFragment.funcEngineJNIMainFragmentWeakReference.get()?.loadRootFragmentFuncEngine(this, selfIsNative)
                        }
                        if (forceStop) setNowReturnCode(UIConfig.ID_BACK)
                    }
                }
                13 -> {
                    // Same sequence as id 2, with the conversion delegate.
                    thread {
                        val mUIConversionDelegate = UIConversionDelegate()
                        do {
                            val result = mUIConversionDelegate.Show(false)
                            if (result == UIConfig.ID_BACK)
                                break
                        } while (true)
                        getMDelegate()?.apply {
                            UIMainFragment.funcEngineJNIMainFragmentWeakReference.get()?.loadRootFragmentFuncEngine(this, selfIsNative)
                        }
                        if (forceStop) setNowReturnCode(UIConfig.ID_BACK)
                    }
                }
                14 -> {
                    thread {
                        val mUIPricingDelegate = UIPricingDelegate()
                        // Set before the first Show call, so every pass of the loop sees
                        // FromProfileFragment as its source tag. This is the only branch that
                        // configures its delegate before showing it.
                        mUIPricingDelegate.sourceTag = SourceTagEnum.FromProfileFragment
                        do {
                            val result = mUIPricingDelegate.Show(false)
                            if (result == UIConfig.ID_BACK)
                                break
                        } while (true)
                        getMDelegate()?.apply {
                            UIMainFragment.funcEngineJNIMainFragmentWeakReference.get()?.loadRootFragmentFuncEngine(this, selfIsNative)
                        }
                        if (forceStop) setNowReturnCode(UIConfig.ID_BACK)
                    }
                }
                15 -> {
                    thread {
                        // Same sequence as id 2, with the send gift delegate.
                        val mUISendGiftDelegate = UISendGiftDelegate()
                        do {
                            val result = mUISendGiftDelegate.Show(false)
                            if (result == UIConfig.ID_BACK)
                                break
                        } while (true)
                        getMDelegate()?.apply {
                            UIMainFragment.funcEngineJNIMainFragmentWeakReference.get()?.loadRootFragmentFuncEngine(this, selfIsNative)
                        }
                        if (forceStop) setNowReturnCode(UIConfig.ID_BACK)
                    }
                }
                16 -> {
                    thread {
                        // Shows the repair guide web view delegate with the same loop as the other
                        // branches.
                        val mUIWebViewDelegate = UIDTCRepairGuideWebViewDelegate()
                        do {
                            val result = mUIWebViewDelegate.Show(false)
                            if (result == UIConfig.ID_BACK)
                                break
                        } while (true)
                        getMDelegate()?.apply {
                            // Passes the literal false instead of selfIsNative. The two agree
                            // while selfIsNative keeps the false value set in init.
                            UIMainFragment.funcEngineJNIMainFragmentWeakReference.get()?.loadRootFragmentFuncEngine(this, false)
                        }
                        if (forceStop) setNowReturnCode(UIConfig.ID_BACK)
                    }
                }
                else -> {
                }
            }
        }
        // Places the shared profile fragment into root_layout. It was already created at the
        // setOnClickListener call above, so the listener is attached before the fragment is
        // displayed.
        replaceFragment(R.id.root_layout, profileFragment)
    }

    override fun initData() {

    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        //切回profile后立即刷新用户信息
        if (!hidden)
            // Runs only on the change to visible. Returning to this fragment refreshes the user
            // data, while hiding it triggers no request.
            profileFragment.requestUserData()
    }

}
