/*
 * Shows a two-level menu of groups and their items, taken from a UISecondaryMenuListDelegate, and
 * reports the tapped item's itemID through nowReturnCode. initView must run before initData,
 * because initData uses the top view and recycler view that initView takes from the binding. The
 * adapter is filled from the delegate's dataSet during setup and refilled whenever the delegate's
 * refreshMutableLiveData emits. For users without rights, some taps open the pricing page on a
 * background thread, which then reloads the root fragment.
 */
package cn.selranix.youshengpad2.ui.secondarymenulist

import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import cn.selranix.logtool.LogTool
import cn.selranix.youshengpad2.ui.UIDiagBaseFragment
import cn.selranix.youshengpad2.ui.UIMainFragment
import cn.selranix.youshengpad2.ui.func.PricingTabEnum
import cn.selranix.youshengpad2.ui.func.SourceTagEnum
import cn.selranix.youshengpad2.ui.func.UIPricingDelegate
import cn.selranix.youshengpad2.ui.limitedtime.EntryTrigger
import cn.selranix.youshengpad2.ui.limitedtime.LimitedTimeOfferManager
import cn.selranix.ysandroidsdk.ysui.UIConfig
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.Utils
import com.draremex.porsche_project.databinding.FragmentFuncEngineJniSecondaryMenulistBinding
import com.talmedex.LoginModel
import com.talmedex.flow.mainCollect
import com.talmedex.ysdatareport.YSDataReport
import kotlin.concurrent.thread

@Route(path = UISecondaryMenuListFragment.AROUTE_KEY)
class UISecondaryMenuListFragment : UIDiagBaseFragment() {
    private lateinit var adapter: UISecondaryMenuListAdapter
    /**
     * Returned by getLayoutId; the view itself comes from tempViewBinding.
     */
    val tempLayoutId: Int by lazy { 0 }
    val tempViewBinding: ViewBinding by lazy {
        FragmentFuncEngineJniSecondaryMenulistBinding.inflate(layoutInflater)
    }
    /**
     * Cast of the base class's viewBinding, so it must not be read before the base class has set
     * viewBinding.
     */
    private val mViewBinding: FragmentFuncEngineJniSecondaryMenulistBinding by lazy {
        viewBinding as FragmentFuncEngineJniSecondaryMenulistBinding
    }

    private lateinit var recyclerView: RecyclerView

    //跳转到定价页  返回后重新加载根页面
    private fun checkJumpToPricing() {
        // Runs on a worker thread because the loop below calls Show again and again until it
        // returns ID_BACK.
        thread {
            val uiPriceRef = UIPricingDelegate().apply {
                sourceTag = SourceTagEnum.FromNone
                initTab = PricingTabEnum.OBD2Pro
                purchaseComplete = {
                    YSDataReport.shared.debugLogEvent("pricing_homepage")
                }
            }
            while (uiPriceRef.Show(false) != UIConfig.ID_BACK);
            // The root is reloaded only if both the delegate and the weakly referenced main
            // fragment still exist.
            this@UISecondaryMenuListFragment::mDelegate.get()?.let {
                UIMainFragment.funcEngineJNIMainFragmentWeakReference.get()
                    ?.loadRootFragmentFuncEngine(
                        it,
                        selfIsNative
                    )
            }
            // When forceStop is set, this page is also closed with ID_BACK after the pricing page.
            if (forceStop) {
                nowReturnCode = UIConfig.ID_BACK
            }
        }
    }

    override fun initData() {
        isShowTopView = 0
        // The back button first sets ID_BACK, then passes pushToStack to LimitedTimeOfferManager
        // for the GENERAL trigger.
        mTopView!!.setTitleBarBackListener {
            nowReturnCode = UIConfig.ID_BACK
            LimitedTimeOfferManager.instance.triggerPage(EntryTrigger.GENERAL, ::pushToStack)
        }
        mDelegate?.let { delegate ->
            delegate.mTitle?.let { title ->
                mTopView!!.functionName = title
            }
        }


        val activity = activity
        recyclerView.layoutManager = LinearLayoutManager(activity)
        adapter =
            UISecondaryMenuListAdapter(Utils.getApp()).apply {
                setOnChildClickListener { parentView, holderView, groupPosition, childPosition ->
                    //特殊处理  无权限时跳转到定价页  demo版本无需处理
                    if (groupPosition == 0 && childPosition != 0 && childPosition != 1 && !UIMainFragment.isDemo) {
                        LoginModel.userInfo?.let {
                            if (!it.hasRights()) {
                                checkJumpToPricing()
                                return@setOnChildClickListener
                            }
                        }
                    }
                    // Clicks are ignored once the base delegate is gone.
                    this@UISecondaryMenuListFragment.mBaseDelegate ?: return@setOnChildClickListener
                    //过滤掉0  0是第一个菜单默认样式  不属于serviceMenu
                    if (childPosition != 0) {
                        //demo
                        if (UIMainFragment.isDemo) {
                            var log = ""
                            // Only groups 0 and 1 have demo events; for any other group log stays
                            // empty and nothing is sent.
                            if (groupPosition == 0) {
                                log = "demo_service_obd2"
                            } else if (groupPosition == 1) {
                                log = "demo_service_maintenance"
                            }
                            if (log.isNotEmpty()) {
                                YSDataReport.shared.debugLogEvent(log, null)
                            }
                        }

                        val code =
                            mDelegate!!.dataSet[groupPosition].itemList[childPosition - 1].itemID
                        LogTool.writeDebug(TAG, "code = $code")
                        nowReturnCode = code
                    }
                }
            }.apply {
                mDelegate?.let {
                    // Collected on lifecycleScope; each emission reloads the delegate's current
                    // dataSet into the adapter.
                    it.refreshMutableLiveData?.mainCollect(lifecycleScope) {
                        mBaseDelegate ?: return@mainCollect
                        mDelegate!!.let {
                            setDataSet(it.dataSet)
                            notifyDataChanged()
                        }
                    }
                }
            }
        // Fills the list right away instead of waiting for an emission.
        mDelegate?.let { adapter.setDataSet(it.dataSet) }
        recyclerView.adapter = adapter
        adapter.notifyDataChanged()
    }

    override fun initView() {
        mTopView = mViewBinding.topView
        recyclerView = mViewBinding.recyclerView
    }

    override fun getLayoutId(): Int = tempLayoutId
    override fun getViewBinding(): ViewBinding = tempViewBinding

    companion object {
        const val AROUTE_KEY = "/app/func_engine_jni/SecondaryMenuList"
        private val TAG by lazy {
            UISecondaryMenuListFragment::class.java.simpleName
        }
    }

    /**
     * Null when there is no base delegate; throws if the base delegate is of another type.
     */
    private val mDelegate: UISecondaryMenuListDelegate?
        get() = if (mBaseDelegate == null) null else mBaseDelegate as UISecondaryMenuListDelegate
}
