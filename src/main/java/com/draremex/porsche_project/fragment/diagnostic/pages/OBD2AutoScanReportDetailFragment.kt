/*
 * Shows one saved OBD2 auto-scan report: vehicle and adapter details, a Lottie status animation,
 * fault counts per code category, and a list of the codes in the selected category. initView
 * registers for EventBus, picks the list adapter from the item's scan type, wires click gating
 * through refreshUI, then fills the header and counts; tabOnClick later swaps the adapter's data.
 * Item must be set before initView, because the adapter choice and every header field read it.
 * Pricing, repair-guide and demo navigation each call an optional listener first and otherwise
 * push a fragment onto R.id.root_layout.
 */
package com.draremex.porsche_project.fragment.diagnostic.pages

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import cn.selranix.youshengpad2.scanreport.OBD2AutoScanReportBean
import cn.selranix.youshengpad2.ui.UIMainFragment
import cn.selranix.youshengpad2.ui.func.PricingTabEnum
import cn.selranix.youshengpad2.ui.webview.DTCRepairGuideWebviewFragment
import com.airbnb.lottie.RenderMode
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.base.jetpackmvvm.ext.view.gone
import com.base.jetpackmvvm.ext.view.onClick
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
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@Route(path = OBD2AutoScanReportDetailFragment.AROUTE_KEY)
class OBD2AutoScanReportDetailFragment : DiagnosticReportDetailFragment() {

    /**
     * When null, the header, animation choice and counts stay unset, and tabOnClick only refreshes
     * the list.
     */
    var item: OBD2AutoScanReportBean? = null
    /**
     * Assigned in initView, so onMessageEvent and tabOnClick must not run before initView.
     */
    private lateinit var commonAdapter: OBD2ReportDetailAdapter

    private val mViewBinding: FragmentDiagnosticReportDetailBinding by lazy {
        viewBinding as FragmentDiagnosticReportDetailBinding
    }
    /**
     * Set through setOnClickListener and called with CLICK_BACK; when null, the back button pops
     * the stack instead.
     */
    private var mClickListener: ((Int) -> Unit)? = null
    /**
     * When set, this and the two listeners below replace the built-in fragment navigation.
     */
    var mGotoRepairGuideListener: ((code: String?, carBrandId: String?) -> Unit)? = null
    var mGotoRepairGuideDemoListener: (() -> Unit)? = null
    var mGotoPricingListener: (() -> Unit)? = null

    override fun initView() {
        super.initView()
        // greenrobot EventBus rejects registering the same subscriber twice, so any earlier
        // registration is dropped first and initView can run again.
        if (EventBus.getDefault().isRegistered(this@OBD2AutoScanReportDetailFragment)) {
            EventBus.getDefault().unregister(this@OBD2AutoScanReportDetailFragment)
        }
        EventBus.getDefault().register(this@OBD2AutoScanReportDetailFragment)
        // The adapter type is fixed here from the item's scan type; a null item gets the plain
        // OBD2 adapter.
        commonAdapter = if (item?.isProScan == true) {
            ProScanReportDetailAdapter(requireContext())
        } else {
            OBD2ReportDetailAdapter(requireContext())
        }
        mViewBinding.run {
            titleBar.run {
                setTitle(StringUtils.getString(R.string.app_obd2_diagnose_report))
                setBackImageListener {
                    // A non-null listener's invoke returns Unit, so the run block pops the stack
                    // only when no listener is set.
                    mClickListener?.invoke(CLICK_BACK) ?: run {
                        popToStack()
                    }
                }
            }
            rvDiagnostic.addItemDecoration(
                VerticalSpaceItemDecoration(
                    ScreenUtils.dipToPxInt(
                        activity, 10f
                    )
                )
            )

            // Needs commonAdapter already assigned above, since it sets the adapter's click
            // handlers.
            refreshUI()
            rvDiagnostic.adapter = commonAdapter
            rvDiagnostic.layoutManager = LinearLayoutManager(requireContext())
            lavCircle.run {
                renderMode = RenderMode.HARDWARE
            }
            // Pro scans and plain scans use separate asset folders, green when the fault list is
            // empty and red otherwise; for example an empty pro-scan list loads
            // diagnostic_report/pro_scan_green/data.json.
            item?.let {
                val fileName = if (it.isProScan) {
                    if (it.dtcList.isEmpty()) "pro_scan_green" else "pro_scan_red"
                } else {
                    if (it.dtcList.isEmpty()) "engine_green" else "engine_red"
                }
                lavCircle.run {
                    setImageAssetsFolder("diagnostic_report/${fileName}/images")
                    setAnimation("diagnostic_report/${fileName}/data.json")
                }
            }
            // Runs even when item is null, in which case no animation was set.
            lavCircle.playAnimation()
            item?.let {
                tvDate.text = convertTimestampToFormattedDate(it.timestamp)
                tvCarModelName.text = it.carInfo.getCarBranModelYear()
                tvCarVin.text = it.carInfo.m_strVin
                tvAdapterName.text = it.adapterInfo.m_adapterFirmwareVersion
                // An empty VIN hides the whole car row and its divider.
                if (it.carInfo.m_strVin.isEmpty()) {
                    layoutCar.visibility = View.GONE
                    carLine.visibility = View.GONE
                }
                // Keys are the P, C, B and U count views in that order; mapOf keeps insertion
                // order, so the index of each value matches the tab indices used in tabOnClick.
                val counts = mapOf(
                    ivCount1 to it.pDtcList().size,
                    ivCount2 to it.cDtcList().size,
                    ivCount3 to it.bDtcList().size,
                    ivCount4 to it.uDtcList().size
                )
                counts.forEach { (textView, count) ->
                    setCount(textView, count)
                }
                when {
                    // With no faults at all, every count turns green and no tab is selected.
                    counts.values.all { it == 0 } -> {
                        counts.forEach { (textView, _) ->
                            textView.setTextColor(ColorUtils.getColor(R.color.color_71C04F))
                        }
                    }

                    else -> {
                        // Selects the first category with faults; for counts P=0, C=2, B=1, U=0
                        // this calls setTabIndex(1).
                        for ((index, count) in counts.values.withIndex()) {
                            if (count > 0) {
                                setTabIndex(index)
                                break
                            }
                        }
                    }
                }
            }
        }
    }

    private fun refreshUI() {
        mViewBinding.run {
            // Outside demo mode, a logged-in user without rights is sent to pricing; otherwise
            // this handler does nothing.
            commonAdapter.itemClick = setItemClick@{
                if (!UIMainFragment.isDemo) {
                    LoginModel.userInfo?.let { userInfo ->
                        if (!userInfo.hasRights()) {
                            toPricing()
                            return@setItemClick
                        }
                    }
                }
            }
            // Unlike itemClick, this ignores demo mode; a user without rights gets a dialog whose
            // OK opens pricing and whose cancel opens the demo guide.
            commonAdapter.repairGuideClick = setRepairGuideClick@{
                LoginModel.userInfo?.let { userInfo ->
                    if (!userInfo.hasRights()) {
                        val args = Bundle()
                        val dialog = OBD2ClearFaultDialog().apply {
                            onOKClick = {
                                toPricing()
                            }
                            onCancelClick = {
                                gotoRepairGuideDemo()
                            }
                        }
                        args.run {
                            // The dialog reads this tag from its arguments.
                            putString("tag", "UIOBD2GotoRepairGuide")
                        }
                        dialog.arguments = args
                        dialog.show(childFragmentManager)
                        return@setRepairGuideClick
                    }
                }
                // Reached when there is no logged-in user or the user has rights.
                toRepairGuide(it.strFaultCode)
            }
            // The unlock button stays only for a logged-in user without rights; on a later rights
            // refresh the else branch hides it.
            val userInfo = LoginModel.userInfo
            if (userInfo != null && !userInfo.hasRights()) {
                viewBinding.root.findViewById<View>(R.id.layout_unlock_button).onClick {
                    toPricing()
                }
            } else {
                layoutUnlockButton.gone()
                tvUnlock.gone()
            }
        }
    }

    private fun toPricing() {
        mGotoPricingListener?.invoke() ?: run {
            val gotoPricing = PricingFragment2()
            // Opens pricing on the OBD2Pro tab.
            gotoPricing.initTab = PricingTabEnum.OBD2Pro
            pushToStack(R.id.root_layout, gotoPricing)
        }
    }

    private fun toRepairGuide(strFaultCode: String?) {
        // Passes the car brand from the report so the guide can be brand-specific.
        mGotoRepairGuideListener?.invoke(strFaultCode, item?.carInfo?.m_strBrand) ?: run {
            // The real guide route gets the fault code, the brand and GotoDemo set to false.
            val gotoRepairGuide =
                ARouter.getInstance().build("/app/main/DTCRepairGuideWebviewFragment")
                    .withString("DtcCode", strFaultCode)
                    .withBoolean("GotoDemo", false)
                    .withString("Brand", item?.carInfo?.m_strBrand)
                    .navigation() as DTCRepairGuideWebviewFragment
            pushToStack(R.id.root_layout, gotoRepairGuide)
        }
    }

    override fun initData() {
    }

    public fun setOnClickListener(listener: (Int) -> Unit) {
        mClickListener = listener
    }


    /**
     * Delivered on the main thread, so refreshUI can change views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(connectEvent: EventbusRefreshUserInfo) {
        refreshUI()
        // Redraws the rows so they reflect the updated user rights.
        commonAdapter.notifyDataSetChanged()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the register call in initView.
        EventBus.getDefault().unregister(this@OBD2AutoScanReportDetailFragment)
    }

    private fun gotoRepairGuideDemo() {
        mGotoRepairGuideDemoListener?.invoke() ?: run {
            // The demo route sets only GotoDemo to true and passes no fault code or brand.
            val gotoRepairGuide =
                ARouter.getInstance().build("/app/main/DTCRepairGuideWebviewFragment").withBoolean(
                    "GotoDemo",
                    true
                ).navigation() as DTCRepairGuideWebviewFragment
            pushToStack(R.id.root_layout, gotoRepairGuide)
        }
    }

    /**
     * Index 0 to 3 selects P, C, B or U codes, copied into a new mutable list; any other index
     * keeps the current data but still refreshes.
     */
    override fun tabOnClick(index: Int) {
        item?.let {
            when (index) {
                0 -> {
                    commonAdapter.dataSet = it.pDtcList().toMutableList()
                }

                1 -> {
                    commonAdapter.dataSet = it.cDtcList().toMutableList()
                }

                2 -> {
                    commonAdapter.dataSet = it.bDtcList().toMutableList()
                }

                3 -> {
                    commonAdapter.dataSet = it.uDtcList().toMutableList()
                }
            }
        }
        commonAdapter.notifyDataSetChanged()
    }

    companion object {
        const val AROUTE_KEY = "/app/main/OBD2AutoScanReportDetailFragment"
        private val TAG by lazy { OBD2AutoScanReportDetailFragment::class.java.simpleName }
        /**
         * Passed to mClickListener when the back button is pressed.
         */
        const val CLICK_BACK = -1
    }
}
