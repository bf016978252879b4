/*
 * Builds the home page's advanced tab: either a demo notice or a tools area, an enhanced-scan
 * entry, a two-column maintenance grid and a coding list. The host assigns the click callbacks,
 * the two item lists and the support-check block before initView runs, because setup reads their
 * values at that moment. Three sources change the screen afterwards: the setEnhancedScanSupport
 * flow, the notifyModifyList flow and EventBus connection events. Connection events can dim the
 * enhanced-scan entry and flag both adapters as disconnected. The EventBus registration made in
 * initView is undone in onDestroyView.
 */
package cn.selranix.youshengpad2.ui.obd2homenewpage.pages

import android.view.View

import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding

import cn.selranix.youshengpad2.ui.UIDiagBaseFragment
import cn.selranix.youshengpad2.ui.UIMainFragment
import cn.selranix.youshengpad2.ui.obd2homenewpage.adapters.CodingItemAdapter
import cn.selranix.youshengpad2.ui.obd2homenewpage.adapters.MaintenanceItemAdapter
import cn.selranix.youshengpad2.ui.obd2homenewpage.beans.MaintenanceItem
import cn.selranix.youshengpad2.ui.obd2homenewpage.beans.ModifyItem
import cn.selranix.youshengpad2.ui.obd2homenewpage.widgets.GridSpacingItemDecoration

import com.base.jetpackmvvm.ext.view.gone
import com.base.jetpackmvvm.ext.view.onClick
import com.base.jetpackmvvm.ext.view.visible
import com.blankj.utilcode.util.SizeUtils
import com.draremex.porsche_project.databinding.LayoutHomeTabAdvancedBinding
import com.draremex.porsche_project.fragment.diagnostic.DiagnosticReportFragment
import com.chad.library.adapter.base.BaseQuickAdapter
import com.fenvelio.fenvelio.R
import com.talmedex.eventBus.EventbusHomeConnect
import com.talmedex.flow.DefaultMutableSharedFlow
import com.talmedex.flow.mainCollect
import com.talmedex.ysstorage.DSUtils

import java.util.ArrayList

import kotlinx.coroutines.flow.MutableSharedFlow

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class AdvancedTabFragment : UIDiagBaseFragment() {

    companion object {
        /**
         * Storage key read as a boolean in initView; when true, the download icon is hidden.
         */
        const val HIDE_DOWNLOAD_ICON = "hide_download_icon"
    }

    /**
     * 增强扫描点击回调
     */
    var enhancedScanOnClick: (() -> Unit)? = null

    /**
     * 维修指导点击回调
     */
    var repairOnClick: (() -> Unit)? = null

    /**
     * 意见反馈点击回调
     */
    var feedbackOnClick: (() -> Unit)? = null

    var reportOnClick: (() -> Unit)? = null

    /**
     * Passed to the maintenance adapter's item click listener in setupClickListeners, so assigning
     * it after initView has no effect on the adapter.
     */
    var maintainOnItemChildClickListener: ((adapter:BaseQuickAdapter<*, *>, view: View, position: Int) -> Unit)? = null

    var modifyOnItemChildClickListener: ((adapter:BaseQuickAdapter<*, *>, view: View, position: Int) -> Unit)? = null

    /**
     * Returns 0 as the layout id, because the view comes from tempViewBinding instead.
     */
    val tempLayoutId: Int by lazy {
        0
    }

    /**
     * Inflated on first access with the fragment's layoutInflater, and every getViewBinding call
     * returns this one instance.
     */
    val tempViewBinding: ViewBinding by lazy {
        LayoutHomeTabAdvancedBinding.inflate(layoutInflater)
    }

    /**
     * Casts the shared binding to its concrete type so the typed child views can be reached.
     */
    private val mViewBinding by lazy {
        getViewBinding() as LayoutHomeTabAdvancedBinding
    }

    private val maintenanceItemAdapter by lazy {
        MaintenanceItemAdapter()
    }

    private val modifyItemAdapter by lazy {
        CodingItemAdapter()
    }

    /**
     * 获取增强扫描支持状态的回调
     */
    var getEnhancedScanSupportBlock: () -> Boolean = {
        false
    }

    /**
     * 发送增强扫描支持状态的Flow
     */
    var setEnhancedScanSupport: MutableSharedFlow<Boolean> = DefaultMutableSharedFlow()

    /**
     * 保养项目列表
     */
    var maintainList = ArrayList<MaintenanceItem>()

    /**
     * 刷新修改项目列表的Flow
     */
    var notifyModifyList: MutableSharedFlow<Boolean> = DefaultMutableSharedFlow()

    /**
     * 修改项目列表
     */
    var modifyList = ArrayList<ModifyItem>()

    /**
     * Shows the description and hides the "more" trigger. flipMore reverses this on every onResume
     * and whenever the fragment is shown again, so the description is collapsed each time the tab
     * comes back.
     */
    private fun expandMore() {
        mViewBinding.tvMoreDesc.visible()
        mViewBinding.tvMore.gone()
    }

    private fun flipMore() {
        mViewBinding.tvMoreDesc.gone()
        mViewBinding.tvMore.visible()
    }

    override fun getLayoutId() = tempLayoutId

    override fun getViewBinding(): ViewBinding = tempViewBinding

    override fun initView() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

        // In demo mode, the demo description replaces the tools area.
        if (UIMainFragment.isDemo) {
            mViewBinding.clDemoDesc.visible()
            mViewBinding.clTools.gone()
        } else {
            mViewBinding.clDemoDesc.gone()
            mViewBinding.clTools.visible()
        }

        mViewBinding.tvMore.onClick {
            expandMore()
        }

        if (DSUtils.getBoolean(HIDE_DOWNLOAD_ICON, false)) {
            mViewBinding.ivDownloadIcon.gone()
        }
        // The enhanced-scan entry starts at 0.4 alpha with its notice shown, until a support
        // emission or a connect event changes it.
        mViewBinding.clEnhancedScanItem.setAlpha(0.4f)
        mViewBinding.ivNotice.visible()

        setupClickListeners()
        setupRecyclerView()
        observeData()
    }

    /**
     * Both collectors run on lifecycleScope. A true support value gives the entry full alpha and
     * hides the notice, and false restores 0.4 and the notice. Only a true refresh signal redraws
     * the coding adapter; false does nothing.
     */
    private fun observeData() {
        // 观察增强扫描支持状态
        setEnhancedScanSupport.mainCollect(lifecycleScope) { isSupported ->
            if (isSupported) {
                mViewBinding.clEnhancedScanItem.setAlpha(1f)
                mViewBinding.ivNotice.gone()
            } else {
                mViewBinding.clEnhancedScanItem.setAlpha(0.4f)
                mViewBinding.ivNotice.visible()
            }
        }

        // 观察修改项目列表刷新
        notifyModifyList.mainCollect(lifecycleScope) { needUpdate ->
            if (needUpdate) {
                modifyItemAdapter.notifyDataSetChanged()
            }
        }
    }

    private fun setupClickListeners() {
        mViewBinding.apply {

            clEnhancedScanItem.onClick {
                enhancedScanOnClick?.invoke()
            }

            llReports.onClick {
                pushToStack(R.id.root_layout, DiagnosticReportFragment())
            }

            llRepairGuide.onClick {
                repairOnClick?.invoke()
            }

            llSupport.onClick {
                feedbackOnClick?.invoke()
            }

            // The two listener fields are read once here, during initView.
            maintenanceItemAdapter.setOnItemClickListener(maintainOnItemChildClickListener)
            modifyItemAdapter.setOnItemClickListener(modifyOnItemChildClickListener)

        }
    }

    private fun setupRecyclerView() {
        // Spacing decoration for two columns, with the 8 dp values converted to pixels; only the
        // maintenance grid receives it.
        val spacing = GridSpacingItemDecoration(2, SizeUtils.dp2px(8f), SizeUtils.dp2px(8f), false)
        // The adapters take the list objects the fields hold right now. Assigning a new list to a
        // field later does not reach them, because refreshUI and notifyModifyList only redraw the
        // data the adapters already have.
        maintenanceItemAdapter.setList(maintainList)
        modifyItemAdapter.setList(modifyList)
        mViewBinding.apply {
            rvMaintenance.adapter = maintenanceItemAdapter
            rvMaintenance.layoutManager = GridLayoutManager(requireContext(), 2, GridLayoutManager.VERTICAL, false)
            rvMaintenance.addItemDecoration(spacing)

            rvCoding.adapter = modifyItemAdapter
            rvCoding.layoutManager = LinearLayoutManager(requireContext())
        }
    }

    /**
     * Collapses the description when the fragment becomes visible again; hiding it changes
     * nothing.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            flipMore()
        }
    }

    /**
     * On connect, the entry's alpha follows getEnhancedScanSupportBlock. On disconnect, it drops
     * to 0.4 whatever support was reported. Both branches set the adapters' disconnect flag and
     * redraw them, and ivNotice keeps whatever state the support flow last gave it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: EventbusHomeConnect) {
        if (event.isConnect) {
            mViewBinding.apply {
                if (getEnhancedScanSupportBlock()) {
                    clEnhancedScanItem.setAlpha(1f)
                } else {
                    clEnhancedScanItem.setAlpha(0.4f)
                }
                maintenanceItemAdapter.disconnect = false
                modifyItemAdapter.disconnect = false
                maintenanceItemAdapter.notifyDataSetChanged()
                modifyItemAdapter.notifyDataSetChanged()
            }
        } else {
            mViewBinding.apply {
                clEnhancedScanItem.setAlpha(0.4f)
                maintenanceItemAdapter.disconnect = true
                modifyItemAdapter.disconnect = true
                maintenanceItemAdapter.notifyDataSetChanged()
                modifyItemAdapter.notifyDataSetChanged()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        flipMore()
    }

    /**
     * Unregisters before the view is torn down, so connection events stop reaching a handler that
     * touches the binding.
     */
    override fun onDestroyView() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        super.onDestroyView()
    }

    override fun initData() {

    }

    /**
     * Lets the host redraw both lists after it changes the items in the lists the adapters hold.
     */
    fun refreshUI() {
        maintenanceItemAdapter.notifyDataSetChanged()
        modifyItemAdapter.notifyDataSetChanged()
    }

}
