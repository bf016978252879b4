/*
 * Shows one OBD2 scan report. It has a pass/fail Lottie animation, vehicle and adapter details,
 * counts of fault codes in four categories, and a list of the codes in the selected category. The
 * host sets item before the view is built. initView then picks the list adapter, fills the header
 * and passes the first non-empty category to setTabIndex, and tabOnClick loads that category's
 * codes into the adapter. refreshUI ties list clicks, repair-guide clicks and the unlock button to
 * the user's rights, and it runs again on each EventbusRefreshUserInfo. Each navigation calls a
 * listener set by the host if there is one, or otherwise pushes a fragment onto the stack.
 */
package com.draremex.porsche_project.fragment.diagnostic.pages

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import cn.selranix.youshengpad2.scanreport.OBD2ProScanReportBean
import cn.selranix.youshengpad2.ui.UIMainFragment
import cn.selranix.youshengpad2.ui.func.PricingTabEnum
import cn.selranix.youshengpad2.ui.webview.DTCRepairGuideWebviewFragment
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.airbnb.lottie.RenderMode
import com.base.jetpackmvvm.ext.view.clickNoRepeat
import com.base.jetpackmvvm.ext.view.gone
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.StringUtils
import com.draremex.porsche_project.R
import com.draremex.porsche_project.databinding.FragmentDiagnosticReportDetailBinding
import com.draremex.porsche_project.fragment.diagnostic.adapter.OBD2ReportDetailAdapter
import com.draremex.porsche_project.fragment.diagnostic.adapter.ProScanReportDetailAdapter
import com.draremex.porsche_project.fragment.diagnostic.widgets.VerticalSpaceItemDecoration
import com.draremex.porsche_project.fragment.pricingnew.PricingFragment2
import com.draremex.porsche_project.ui.dialog.OBD2ClearFaultDialog
import com.talmedex.LoginModel
import com.talmedex.eventBus.EventbusRefreshUserInfo
import com.talmedex.utils.ScreenUtils
import org.greenrobot.eventbus.ThreadMode
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

@Route(path = OBD2ProScanReportDetailFragment.AROUTE_KEY)
class OBD2ProScanReportDetailFragment : DiagnosticReportDetailFragment() {

    companion object {
        private val TAG by lazy { OBD2ProScanReportDetailFragment::class.java.simpleName }
        const val AROUTE_KEY = "/app/main/OBD2ProScanReportDetailFragment"

        /**
         * Codes passed to mClickListener; the back button sends CLICK_BACK.
         */
        const val CLICK_BACK = -1
        const val CLICK_PRICING = 1
        const val CLICK_REPAIR_GUIDE = 2
        const val CLICK_REPAIR_GUIDE_DEMO = 3

    }

    private val mViewBinding by lazy { viewBinding as FragmentDiagnosticReportDetailBinding }

    /**
     * Must be set before initView runs, because the adapter type, animation folder, header text
     * and tab choice are all read from it there; if it is null, all of these keep their layout
     * defaults.
     */
    var item: OBD2ProScanReportBean? = null

    /**
     * Set through setOnClickListener; while it is null, the back button pops this fragment
     * instead.
     */
    private var mClickListener: ((Int) -> Unit)? = null
    /**
     * When set, these listeners replace the built-in navigation in toPricing, toRepairGuide and
     * gotoRepairGuideDemo.
     */
    var mGotoPricingListener: (() -> Unit)? = null
    var mGotoRepairGuideListener: ((format: String, brand: String?) -> Unit)? = null
    var mGotoRepairGuideDemoListener: (() -> Unit)? = null
    /**
     * Assigned in initView before refreshUI, and before the EventBus handler can fire, so both can
     * use it.
     */
    private lateinit var commonAdapter: OBD2ReportDetailAdapter

    override fun initData() {
    }

    override fun initView() {
        super.initView()
        // EventBus throws if the same subscriber registers twice, so a repeated initView
        // unregisters first.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        EventBus.getDefault().register(this)
        // A null item or a null isProScan falls back to the plain OBD2 adapter.
        commonAdapter = if (item?.isProScan ?: false) {
            ProScanReportDetailAdapter(requireContext()!!)
        } else {
            OBD2ReportDetailAdapter(requireContext()!!)
        }
        mViewBinding.titleBar.apply {
            setTitle(StringUtils.getString(R.string.app_obd2_diagnose_report))
            setBackImageListener {
                if (mClickListener != null) {
                    mClickListener?.invoke(CLICK_BACK)
                }else{
                    popToStack()
                }
            }

        }
        mViewBinding.rvDiagnostic.apply {
            addItemDecoration(VerticalSpaceItemDecoration(ScreenUtils.dipToPxInt(activity, 10f)))
        }
        // Runs after commonAdapter is assigned, because it installs the adapter's click callbacks.
        refreshUI()
        mViewBinding.rvDiagnostic.adapter = commonAdapter
        mViewBinding.rvDiagnostic.layoutManager = LinearLayoutManager(requireContext())
        mViewBinding.lavCircle.apply {
            setRenderMode(RenderMode.HARDWARE);
            item?.let {
                // Any single code in any category selects the red animation; for example, one P
                // code and no others gives pro_scan_red.
                val folderTag = if (it.pDtcList().isNotEmpty() || it.bDtcList().isNotEmpty() || it.cDtcList().isNotEmpty() || it.uDtcList().isNotEmpty()) {
                    "pro_scan_red"
                } else {
                    "pro_scan_green"
                }
                imageAssetsFolder = "diagnostic_report/$folderTag/images"
                setAnimation("diagnostic_report/$folderTag/data.json")
            }
            playAnimation()
        }
        item?.let {
            mViewBinding.tvDate.text = this.convertTimestampToFormattedDate(it.timestamp)
            mViewBinding.tvCarModelName.text = it.carInfo.getCarBranModelYear()
            mViewBinding.tvCarVin.text = it.carInfo.m_strVin
            mViewBinding.tvAdapterName.text = it.adapterInfo.m_adapterFirmwareVersion
            // An empty VIN hides the whole vehicle row and its divider.
            if (it.carInfo.m_strVin.isEmpty()) {
                mViewBinding.layoutCar.visibility = View.GONE
                mViewBinding.carLine.visibility = View.GONE
            }

            // The entries are in the order P, C, B, U, matching tabOnClick's indexes 0 to 3; mapOf
            // keeps insertion order, so indexOfFirst below yields a tab index.
            val countList = mapOf(
                mViewBinding.ivCount1 to it.pDtcList().size,
                mViewBinding.ivCount2 to it.cDtcList().size,
                mViewBinding.ivCount3 to it.bDtcList().size,
                mViewBinding.ivCount4 to it.uDtcList().size
            )
            countList.forEach {
                setCount(it.key, it.value)
            }
            // With no codes at all, every count is shown in green.
            if (countList.all { it.value == 0 }) {
                countList.keys.forEach {
                    it.setTextColor(ColorUtils.getColor(R.color.color_71C04F))
                }
            }
            // For example, counts P=0, C=2, B=1, U=0 give index 1 (the C tab); all zero gives -1,
            // and no tab is set here.
            countList.values.indexOfFirst { it > 0 }.let {
                if (it >= 0) setTabIndex(it)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Balances the register call in initView.
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: EventbusRefreshUserInfo) {
        // A rights change can alter the unlock button and the click behaviour, so both are rebuilt
        // and the list is redrawn.
        refreshUI()
        commonAdapter.notifyDataSetChanged()
    }

    private fun refreshUI() {
        mViewBinding.apply {
            // Null user info makes the comparison false, so the click does nothing; in demo mode
            // it also does nothing.
            commonAdapter.itemClick = {
                if (!UIMainFragment.isDemo && (LoginModel.userInfo?.hasRights() == false)) {
                    toPricing()
                }
            }
            commonAdapter.repairGuideClick = {
                if ((LoginModel.userInfo?.hasRights() == false)) {
                    val bundle = Bundle()
                    val dialog = OBD2ClearFaultDialog()
                    dialog.onOKClick = {
                        toPricing()
                    }
                    dialog.onCancelClick = {
                        gotoRepairGuideDemo()
                    }
                    bundle.putString("tag", "UIOBD2GotoRepairGuide")
                    dialog.arguments = bundle
                    dialog.show(childFragmentManager)
                } else {
                    toRepairGuide(it.strFaultCode)
                }
            }
            // Null user info takes the else branch and hides the unlock controls.
            if ((LoginModel.userInfo?.hasRights() == false)) {
                viewBinding.root.findViewById<View>(R.id.layout_unlock_button).clickNoRepeat {
                    toPricing()
                }
            } else {
                mViewBinding.layoutUnlockButton.gone()
                mViewBinding.tvUnlock.gone()
            }
        }
    }

    internal fun toPricing() {
        if (mGotoPricingListener != null) {
            mGotoPricingListener?.invoke()

        } else {
            // With no host listener, opens pricing on the OBD2Pro tab.
            val obj = PricingFragment2().apply {
                initTab = PricingTabEnum.OBD2Pro
            }
            pushToStack(R.id.root_layout, obj)
        }
    }

    internal fun gotoRepairGuideDemo() {
        if (mGotoRepairGuideDemoListener != null) {
            mGotoRepairGuideDemoListener?.invoke()

        } else {
            // Opens the guide in demo mode with no fault code or brand.
            ARouter.getInstance().build("/app/main/DTCRepairGuideWebviewFragment")
                .withBoolean("GotoDemo", true)
                .navigation().let {
                    pushToStack(R.id.root_layout, it as DTCRepairGuideWebviewFragment)
                }

        }
    }

    private fun toRepairGuide(strFaultCode: String) {
        if (mGotoRepairGuideListener != null) {
            mGotoRepairGuideListener?.invoke(strFaultCode, item?.carInfo?.m_strBrand)

        } else {

            // The brand is null when item or its carInfo brand is missing.
            ARouter.getInstance().build("/app/main/DTCRepairGuideWebviewFragment")
                .withString("DtcCode", strFaultCode)
                .withBoolean("GotoDemo", false)
                .withString("Brand", item?.carInfo?.m_strBrand)
                .navigation().let {
                    pushToStack(R.id.root_layout, it as DTCRepairGuideWebviewFragment)
                }
        }
    }


    fun setOnClickListener(listener: (Int) -> Unit) {
        mClickListener = listener
    }

    /**
     * A null item, or an index outside 0 to 3, leaves dataSet as it is, but the adapter is still
     * notified.
     */
    override fun tabOnClick(index: Int) {
        item?.let {
            when (index) {
                0 -> commonAdapter.dataSet = it.pDtcList().toMutableList()
                1 -> commonAdapter.dataSet = it.cDtcList().toMutableList()
                2 -> commonAdapter.dataSet = it.bDtcList().toMutableList()
                3 -> commonAdapter.dataSet = it.uDtcList().toMutableList()
            }
        }
        commonAdapter.notifyDataSetChanged()
    }
}
