/*
 * Shows the OBD2 home tab and sets each feature's views to alpha 1 when usable or 0.4 when not.
 * Three inputs drive this: supportMap, read once in initView and again on each connection event;
 * emissions on setOBD2ProScanSupport; and EventbusHomeConnect events from EventBus. The host
 * assigns supportMap, obd2ComponentTestList and the click lambdas before initView runs, because
 * that is when they are first read. EventBus registration lasts from initView to onDestroyView.
 * The "more" description is collapsed again on resume and whenever the tab is hidden.
 */
package cn.selranix.youshengpad2.ui.obd2homenewpage.pages

import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import cn.selranix.youshengpad2.ui.UIDiagBaseFragment
import cn.selranix.youshengpad2.ui.UIMainFragment
import cn.selranix.youshengpad2.ui.functioncheck.widgets.DividerItemDecoration
import cn.selranix.youshengpad2.ui.obd2homenewpage.adapters.ComponentTestItemAdapter
import cn.selranix.youshengpad2.ui.obd2homenewpage.beans.ComponentTestItem
import cn.selranix.ysandroidsdk.ysui.UIConfig
import com.base.jetpackmvvm.ext.view.gone
import com.base.jetpackmvvm.ext.view.onClick
import com.base.jetpackmvvm.ext.view.visible
import com.blankj.utilcode.util.SizeUtils
import com.draremex.porsche_project.databinding.LayoutHomeTabObd2Binding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.talmedex.eventBus.EventbusHomeConnect
import com.talmedex.flow.DefaultMutableSharedFlow
import com.talmedex.flow.mainCollect
import com.talmedex.ysbase.R
import kotlinx.coroutines.flow.MutableSharedFlow
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * OBD2 首页标签页
 */
class Obd2TabFragment : UIDiagBaseFragment() {

    val tempLayoutId: Int by lazy { 0 }
    /**
     * Inflated lazily from the fragment's layoutInflater on first access, and handed to the base
     * class through getViewBinding.
     */
    val tempViewBinding: ViewBinding by lazy { LayoutHomeTabObd2Binding.inflate(layoutInflater) }
    /**
     * Casts the base class's viewBinding to the concrete binding type so its views can be reached
     * by name; it is first evaluated inside initView.
     */
    private val mViewBinding by lazy { viewBinding as LayoutHomeTabObd2Binding }
    /**
     * Passed to the adapter only in setupRecyclerView, so it must be filled before initView.
     */
    var obd2ComponentTestList = arrayListOf<ComponentTestItem>()

    // 功能支持状态 key为功能类型，value为true：支持，false 不支持
    var supportMap: Map<UIConfig.FunctionType, Boolean> = mutableMapOf()
    // 是否支持obdPro UI事件响应
    var setOBD2ProScanSupport: MutableSharedFlow<Boolean> = DefaultMutableSharedFlow()
    /**
     * Called on every connect event; the default false keeps the pro scan title, icon and
     * description dim after connecting.
     */
    var getOBD2ProScanSupportBlock: () -> Boolean = {
        false
    }

    override fun getLayoutId(): Int = tempLayoutId

    override fun getViewBinding(): ViewBinding = tempViewBinding

    /**
     * Registers for connection events, applies demo visibility and support-based alpha, then wires
     * clicks, the list and the pro scan flow; the isRegistered check prevents a duplicate EventBus
     * registration.
     */
    override fun initView() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

        // Demo mode shows the description block in place of the tools block.
        if (UIMainFragment.isDemo) {
            mViewBinding.clDemoDesc.visible()
            mViewBinding.clTools.gone()
        } else {
            mViewBinding.clDemoDesc.gone()
            mViewBinding.clTools.visible()
        }

        mViewBinding.tvMore.onClick {
            expandMore() // 点击展开更多
        }

        // The pro scan container starts at 0.4 and only a true emission raises it; because a
        // child's alpha multiplies with its parent's, a child set to 1 inside it still appears at
        // 0.4.
        mViewBinding.clProScanItem.setAlpha(0.4f)

        // Each entry sets its feature's views to 1 when true or 0.4 when false; feature types not
        // handled here are ignored, and features missing from the map keep the layout's alpha.
        supportMap.forEach { (key, value) ->
            when (key) {
                UIConfig.FunctionType.FenveLio_EmissionsPrecheck->{
                    if (value) {
                        mViewBinding.ivEmission.setAlpha(1f)
                        mViewBinding.tvEmissionDesc.setAlpha(1f)
                        mViewBinding.tvEmissionPrecheckTitle.setAlpha(1f)
                    } else {
                        mViewBinding.ivEmission.setAlpha(0.4f)
                        mViewBinding.tvEmissionDesc.setAlpha(0.4f)
                        mViewBinding.tvEmissionPrecheckTitle.setAlpha(0.4f)
                    }
                }
                UIConfig.FunctionType.FenveLio_OBD2IMReadness->{
                    if (value) {
                        mViewBinding.ivClReadinessIcon.setAlpha(1f)
                        mViewBinding.tvReadinessTxt.setAlpha(1f)
                    } else {
                        mViewBinding.ivClReadinessIcon.setAlpha(0.4f)
                        mViewBinding.tvReadinessTxt.setAlpha(0.4f)
                    }
                }
                UIConfig.FunctionType.FenveLio_OBD2OnBoardMonitorTest->{
                    if (value) {
                        mViewBinding.ivObdMonitorsIcon.setAlpha(1f)
                        mViewBinding.tvObdMonitorsTxt.setAlpha(1f)
                    } else {
                        mViewBinding.ivObdMonitorsIcon.setAlpha(0.4f)
                        mViewBinding.tvObdMonitorsTxt.setAlpha(0.4f)
                    }

                }
                UIConfig.FunctionType.FenveLio_OBD2O2SensorTest->{
                    if (value) {
                        mViewBinding.ivO2SensorIcon.setAlpha(1f)
                        mViewBinding.ivO2SensorText.setAlpha(1f)
                    } else {
                        mViewBinding.ivO2SensorIcon.setAlpha(0.4f)
                        mViewBinding.ivO2SensorText.setAlpha(0.4f)
                    }
                }

                else -> {}
            }
            // Emission precheck also swaps its arrow, showing a grey arrow when supported and a
            // notice icon when not.
            if(key == UIConfig.FunctionType.FenveLio_EmissionsPrecheck){
                if (value) {
                    mViewBinding.ivEmissionPrecheckArrow.setImageResource(R.drawable.arrow_grey)
                } else {
                    mViewBinding.ivEmissionPrecheckArrow.setImageResource(R.drawable.ic_notice)
                }
            }
        }

        // setupClickListeners is the first to touch componentTestAdapter, so the lazy adapter is
        // created there and then given its list and layout in setupRecyclerView.
        setupClickListeners()
        setupRecyclerView()
        observeData()
    }

    private fun observeData() {
        // 观察proScan支持状态
        setOBD2ProScanSupport.mainCollect(lifecycleScope) {
            if (it) {
                // 修改proScanItem的显示状态
                mViewBinding.clProScanItem.setAlpha(1.0f)
                mViewBinding.ivArrow.setImageResource(com.talmedex.ysbase.R.drawable.arrow_grey)
            } else {
                // 修改proScanItem的显示状态
                mViewBinding.ivProScan.setAlpha(0.4f)
                mViewBinding.rvProScanDesc.setAlpha(0.4f)
                mViewBinding.tvProScanTitle.setAlpha(0.4f)
                mViewBinding.ivArrow.setImageResource(R.drawable.ic_notice)
            }
        }
    }


    /**
     * Uses the same 1 and 0.4 mapping as the rest of this class.
     */
    private fun setAlphaForView(view: View, condition: Boolean) {
        if (condition) view.alpha = 1.0f else view.alpha = 0.4f
    }

    /**
     * Shows the description and hides the "more" link; flipMore reverses both.
     */
    private fun expandMore() {
        mViewBinding.tvMoreDesc.visible()
        mViewBinding.tvMore.gone()
    }

    private fun flipMore() {
        mViewBinding.tvMoreDesc.gone()
        mViewBinding.tvMore.visible()
    }

    // region Event Handlers
    var basicScanOnClick: (() -> Unit)? = null
    /**
     * Each lambda runs when its view is tapped and is read at tap time, so it can be replaced
     * later; if it is null, the tap does nothing.
     */
    var liveDataOnClick: (() -> Unit)? = null
    var freezeFrameOnClick: (() -> Unit)? = null
    var proScanItemOnClick: (() -> Unit)? = null
    var missionPreCheckItemOnClick: (() -> Unit)? = null
    var readinessItemOnClick: (() -> Unit)? = null
    var obdMonitorsItemOnClick: (() -> Unit)? = null
    var o2SensorOnClick: (() -> Unit)? = null
    var reportOnClick: (() -> Unit)? = null
    var repairOnClick: (() -> Unit)? = null
    var feedbackOnClick: (() -> Unit)? = null
    /**
     * Installed as the adapter's item click listener, not a child-view listener, and captured only
     * once in setupClickListeners.
     */
    var componentTestOnItemChildClickListener: ((adapter: BaseQuickAdapter<*, *>, view: View, position: Int) -> Unit)? =
        null
    // endregion

    private fun setupClickListeners() {
        mViewBinding.clBasicScan.onClick { basicScanOnClick?.invoke() }
        mViewBinding.clLiveData.onClick { liveDataOnClick?.invoke() }
        mViewBinding.clFreezeFrame.onClick { freezeFrameOnClick?.invoke() }
        mViewBinding.clProScanItem.onClick { proScanItemOnClick?.invoke() }
        mViewBinding.clEmissionPrecheck.onClick {missionPreCheckItemOnClick?.invoke()  }
        mViewBinding.clReadiness.onClick { readinessItemOnClick?.invoke() }
        mViewBinding.clObdMonitors.onClick { obdMonitorsItemOnClick?.invoke() }
        mViewBinding.clO2Sensor.onClick { o2SensorOnClick?.invoke() }
        mViewBinding.llReports.onClick { reportOnClick?.invoke() }
        mViewBinding.llRepairGuide.onClick { repairOnClick?.invoke() }
        mViewBinding.llSupport.onClick { feedbackOnClick?.invoke() }
        // When the lambda is null at setup, null is passed and rows get no click listener;
        // assigning the lambda later has no effect.
        componentTestAdapter.setOnItemClickListener(componentTestOnItemChildClickListener?.let {
            OnItemClickListener { adapter, view, position -> it(adapter, view, position) }
        }
        )
    }



    override fun initData() {
    }

    private val componentTestAdapter by lazy {
        ComponentTestItemAdapter()
    }

    private fun setupRecyclerView() {
        // Hands the current list to the adapter, then attaches it with a vertical layout and a
        // divider decoration.
        componentTestAdapter.setList(obd2ComponentTestList)
        mViewBinding.rvComponentTest.adapter = componentTestAdapter
        mViewBinding.rvComponentTest.layoutManager = LinearLayoutManager(requireContext())
        mViewBinding.rvComponentTest.addItemDecoration(
            DividerItemDecoration(
                requireContext(),
                R.drawable.shape_home_component_divider,
                SizeUtils.dp2px(47f),
            )
        )
    }

    /**
     * Collapses the description when the tab is hidden, so it shows collapsed when the tab appears
     * again.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden) {
            flipMore()
        }
    }

    /**
     * Runs on the main thread. On connect, the quick scan, live data and freeze frame views always
     * go to 1, while feature views and pro scan views go to 1 only if supported. On disconnect,
     * all of them go to 0.4.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: EventbusHomeConnect) {
        if (event.isConnect) {
            if (getOBD2ProScanSupportBlock()) {
                mViewBinding.ivProScan.setAlpha(1.0f)
                mViewBinding.rvProScanDesc.setAlpha(1.0f)
                mViewBinding.tvProScanTitle.setAlpha(1.0f)
            }


            // Comparing with true treats a missing key the same as false; for example, an empty
            // supportMap leaves the O2 sensor views at 0.4 after connecting.
            if(supportMap[UIConfig.FunctionType.FenveLio_OBD2O2SensorTest] == true){
                mViewBinding.ivO2SensorIcon.setAlpha(1.0f)
                mViewBinding.ivO2SensorText.setAlpha(1.0f)
            }

            if(supportMap[UIConfig.FunctionType.FenveLio_OBD2OnBoardMonitorTest] == true){
                mViewBinding.ivObdMonitorsIcon.setAlpha(1.0f)
                mViewBinding.tvObdMonitorsTxt.setAlpha(1.0f)
            }

            if(supportMap[UIConfig.FunctionType.FenveLio_OBD2IMReadness] == true){
                mViewBinding.ivClReadinessIcon.setAlpha(1.0f)
                mViewBinding.tvReadinessTxt.setAlpha(1.0f)
            }
            if(supportMap[UIConfig.FunctionType.FenveLio_EmissionsPrecheck] == true){
                mViewBinding.ivEmission.setAlpha(1.0f)
                mViewBinding.tvEmissionDesc.setAlpha(1.0f)
                mViewBinding.tvEmissionPrecheckTitle.setAlpha(1.0f)
            }

            mViewBinding.tvFreezeFrame.setAlpha(1.0f)
            mViewBinding.icon3.setAlpha(1.0f)
            mViewBinding.tvQuickScan.setAlpha(1.0f)
            mViewBinding.icon2.setAlpha(1.0f)
            mViewBinding.tvLiveData.setAlpha(1.0f)
            mViewBinding.icon1.setAlpha(1.0f)
            // The adapter's disconnect flag is cleared, and notifyDataSetChanged rebinds every row
            // so the rows show the new state.
            componentTestAdapter.disconnect = false
            componentTestAdapter.notifyDataSetChanged()

        } else {
            // Disconnecting dims every entry, even supported ones, because no condition is checked
            // in this branch.
            mViewBinding.ivProScan.setAlpha(0.4f)
            mViewBinding.rvProScanDesc.setAlpha(0.4f)
            mViewBinding.tvProScanTitle.setAlpha(0.4f)
            mViewBinding.tvFreezeFrame.setAlpha(0.4f)
            mViewBinding.icon3.setAlpha(0.4f)
            mViewBinding.tvQuickScan.setAlpha(0.4f)
            mViewBinding.icon2.setAlpha(0.4f)
            mViewBinding.tvLiveData.setAlpha(0.4f)
            mViewBinding.icon1.setAlpha(0.4f)

            mViewBinding.ivEmission.setAlpha(0.4f)
            mViewBinding.tvEmissionDesc.setAlpha(0.4f)
            mViewBinding.tvEmissionPrecheckTitle.setAlpha(0.4f)

            mViewBinding.ivClReadinessIcon.setAlpha(0.4f)
            mViewBinding.tvReadinessTxt.setAlpha(0.4f)

            mViewBinding.ivObdMonitorsIcon.setAlpha(0.4f)
            mViewBinding.tvObdMonitorsTxt.setAlpha(0.4f)

            mViewBinding.ivO2SensorIcon.setAlpha(0.4f)
            mViewBinding.ivO2SensorText.setAlpha(0.4f)

            componentTestAdapter.disconnect = true
            componentTestAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Collapses the description on each resume.
     */
    override fun onResume() {
        super.onResume()
        flipMore()
    }

    /**
     * Unregisters before the view is torn down, so no later connection event reaches a handler
     * that touches the binding.
     */
    override fun onDestroyView() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        super.onDestroyView()
    }


    /**
     * 刷新UI显示
     */
    fun refreshUI() {
        // Only tells the adapter to rebind its rows; it does not pass obd2ComponentTestList to the
        // adapter again.
        componentTestAdapter.notifyDataSetChanged()
    }


}
