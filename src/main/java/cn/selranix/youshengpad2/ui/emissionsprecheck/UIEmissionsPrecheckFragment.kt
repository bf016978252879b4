/*
 * Shows an emissions precheck screen with a title bar, a tips text, a list filled from the
 * delegate held by the base class, and an unlock group that opens a pricing page. initView
 * registers for EventBus, binds the delegate's title, tips and data to the views and adapter, then
 * collects the delegate's refresh source on the lifecycle scope to reload the list. A user-info
 * refresh event re-evaluates the unlock group and redraws the list. The EventBus registration made
 * in initView is released in onDestroy.
 */
package cn.selranix.youshengpad2.ui.emissionsprecheck

import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding

import cn.selranix.youshengpad2.ui.UIDiagBaseFragment
import cn.selranix.youshengpad2.ui.UIMainFragment
import cn.selranix.youshengpad2.ui.func.PricingTabEnum
import cn.selranix.youshengpad2.ui.func.UIPricingDelegate
import cn.selranix.ysandroidsdk.ysui.UIConfig

import com.alibaba.android.arouter.facade.annotation.Route
import com.base.jetpackmvvm.ext.view.gone
import com.base.jetpackmvvm.ext.view.onClick
import com.base.jetpackmvvm.ext.view.visible
import com.draremex.porsche_project.databinding.FragmentEmissionsCheckBinding
import com.talmedex.LoginModel
import com.talmedex.eventBus.EventbusRefreshUserInfo
import com.talmedex.flow.mainCollect

import kotlin.concurrent.thread

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 排放预检Fragment
 */
@Route(path = UIEmissionsPrecheckFragment.AROUTE_KEY)
class UIEmissionsPrecheckFragment : UIDiagBaseFragment() {

    private val TAG = "UIEmissionsCheckFragment"

    /**
     * Returns 0 through tempLayoutId; the screen's views come from the
     * FragmentEmissionsCheckBinding inflated in tempViewBinding.
     */
    override fun getLayoutId(): Int = tempLayoutId
    val tempLayoutId: Int by lazy { 0 }

    val tempViewBinding: ViewBinding by lazy {
        FragmentEmissionsCheckBinding.inflate(layoutInflater)
    }

    override fun getViewBinding(): ViewBinding = tempViewBinding

    val mViewBinding: FragmentEmissionsCheckBinding by lazy {
        // The cast holds because getViewBinding always returns tempViewBinding, which is inflated
        // as FragmentEmissionsCheckBinding.
        getViewBinding() as FragmentEmissionsCheckBinding
    }

    val mAdapter: UIEmissionsPrecheckAdapter by lazy {
        UIEmissionsPrecheckAdapter(requireContext())
    }

    init {
        returnCodeType = UIConfig.STYLE_UNBLOCK
    }

    override fun initView() {
        // 注册eventbus
        if (EventBus.getDefault().isRegistered(this))
            // EventBus throws if a subscriber registers twice, so any earlier registration is
            // dropped before registering again.
            EventBus.getDefault().unregister(this)
        EventBus.getDefault().register(this)

        mViewBinding.apply {
            // 顶部导航
            titleView.run {
                setBackImageListener {
                    setNowReturnCode(UIConfig.ID_BACK)
                }

                mDelegate?.mTitle?.let {
                    setTitle(it)
                }
            }

            mDelegate?.let {
                tvTips.text = it.mTips
                mAdapter.dataSet = it.dataSet
            }

            recyclerView.apply {
                adapter = mAdapter
                layoutManager = LinearLayoutManager(requireContext())
            }

            // The unlock group is hidden when there is no data, in demo mode, or when the
            // logged-in user reports OBD2Pro; a null user counts as not OBD2Pro.
            if (mDelegate?.dataSet.isNullOrEmpty()
                || UIMainFragment.isDemo
                || LoginModel.userInfo?.isOBD2Pro() == true
            ) {
                groupUnlock.gone()
            } else {
                groupUnlock.visible()
                layoutUnlockButton.onClick {
                    toPricingPage()
                }
            }

            mDelegate?.let {
                it.refreshMutableLiveData?.mainCollect(lifecycleScope) { _ ->
                    if (mBaseDelegate == null)
                        // Stops the update once the base delegate is cleared, so the non-null
                        // assertion on mDelegate below cannot fail.
                        return@mainCollect

                    mAdapter.dataSet = mDelegate!!.dataSet
                    mAdapter.notifyDataChanged()
                }
            }
        }
    }

    override fun initData() {

    }

    private val mDelegate: EmissionsPrecheckDelegate?
        get() = if (mBaseDelegate == null) {
            null
        } else {
            // Any base delegate of another type makes this cast throw ClassCastException.
            mBaseDelegate as EmissionsPrecheckDelegate
        }

    // 打开付费页面，返回后重新加载当前页面
    private fun toPricingPage() {
        // Runs on a background thread because Show is called again and again until it returns
        // ID_BACK, which would block the caller. The page is then reloaded through the main
        // fragment's weak reference, and this step is skipped if that reference is empty.
        thread {
            val uiPricingDelegate = UIPricingDelegate()
            uiPricingDelegate.initTab = PricingTabEnum.OBD2Pro
            while (uiPricingDelegate.Show(false) != UIConfig.ID_BACK) {

            }
            mDelegate?.let {
                (UIMainFragment.funcEngineJNIMainFragmentWeakReference
                    .get() as UIMainFragment?)?.loadRootFragmentFuncEngine(
                    it,
                    selfIsNative
                )
            }
            if (forceStop) {
                setNowReturnCode(UIConfig.ID_BACK)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: EventbusRefreshUserInfo) {
        mViewBinding.apply {
            // Unlike initView, this check ignores whether the data set is empty, so the group can
            // show for an empty list.
            if (!UIMainFragment.isDemo && LoginModel.userInfo
                    ?.isOBD2Pro() != true
            ) {
                groupUnlock.visible()
            } else {
                groupUnlock.gone()
            }
        }

        // 刷新列表 改变锁定的状态
        mAdapter.notifyDataSetChanged()
    }

    companion object {
        /** 跳转匹配值 */
        const val AROUTE_KEY = "/app/main/UIEmissionsPrecheckFragment"
    }

}
