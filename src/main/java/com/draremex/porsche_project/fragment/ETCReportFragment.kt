/*
 * Shows a fault report for one saved diagnostics record passed in the fragment arguments. initView
 * parses the record's JSON log and adds one serialized report entry for each ECU with faults to a
 * UIDTCReportDelegate. It then fills the title with the delegate's fault count, along with the
 * VIN, car type and test time. The adapter shows the delegate's list, and every emission of its
 * mData flow redraws the whole list.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.draremex.porsche_project.fragment

import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import cn.selranix.youshengpad2.ui.DiagBaseFragment
import cn.selranix.youshengpad2.ui.YSCarLog
import cn.selranix.youshengpad2.ui.autoscan.UIAutoScanSubItemBean
import cn.selranix.youshengpad2.ui.dtclist.newVersion.UIDTCReportAdapter
import cn.selranix.youshengpad2.ui.dtclist.newVersion.UIDTCReportBean
import cn.selranix.youshengpad2.ui.dtclist.newVersion.UIDTCReportDelegate
import cn.selranix.ysandroidsdk.ysui.UIConfig
import com.alibaba.android.arouter.facade.annotation.Route
import com.base.jetpackmvvm.ext.view.gone
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ColorUtils
import com.draremex.porsche_project.R
import com.draremex.porsche_project.databinding.FragmentUiDtcReportBinding
import com.talmedex.ext.vertical
import com.talmedex.flow.mainCollect
import com.talmedex.utils.DateTimeUtils
import com.talmedex.utils.JsonUtils
import com.talmedex.ysnetwork.entity.CarInfo
import com.talmedex.ysnetwork.entity.func.record.DiagnosticsBean

@Route(path = ETCReportFragment.AROUTE_KEY)
class ETCReportFragment : DiagBaseFragment() {

    companion object{
        const val AROUTE_KEY: String = "/app/main/ETCReportFragment"
        private val TAG: String by lazy { ETCReportFragment::class.java.simpleName }
        const val KEY_ETC_INFO: String = "key_etc_info"
    }

    /**
     * The layout id is 0, while getViewBinding supplies an inflated binding for the view.
     */
    val tempLayoutId: Int by lazy { 0 }

    override fun getLayoutId(): Int {
        return tempLayoutId
    }

    val tempViewBinding: ViewBinding by lazy { FragmentUiDtcReportBinding.inflate(layoutInflater) }

    override fun getViewBinding(): ViewBinding {
        return tempViewBinding
    }

    /**
     * Casts the base class's viewBinding to the concrete binding type so its named views can be
     * reached.
     */
    private val mViewBinding: FragmentUiDtcReportBinding by lazy {
        viewBinding as FragmentUiDtcReportBinding
    }

    private var mDiagnosticsBean: DiagnosticsBean? = null

    private lateinit var adapter: UIDTCReportAdapter

    private var carInfo: CarInfo? = null

    override fun initData() {

    }

    override fun initView() {
        // The plain cast needs a DiagnosticsBean under KEY_ETC_INFO, while the safe cast leaves
        // carInfo null when no car info is given.
        mDiagnosticsBean = arguments?.getSerializable(KEY_ETC_INFO)  as DiagnosticsBean
        carInfo = arguments?.getSerializable("key_car_info") as? CarInfo
        val yscarLog = JsonUtils.fromJson(mDiagnosticsBean?.data, YSCarLog::class.java)
        val data = UIDTCReportDelegate()
        // 报告测试的车辆
        data.brand = carInfo?.carBrand ?: ""
        data.model = carInfo?.carModel ?: ""

        // 故障码显示条目
        val dtcDisplayItem = UIConfig.DTC_ECU_NAME.or(UIConfig.DTC_CODE_DESP).or(UIConfig.DTC_CODE_NUM)
            .or(UIConfig.DTC_CODE_STATUS)

        data.Init(UIConfig.STD_TEXT_BTN_DTC_REPORT, dtcDisplayItem)

        yscarLog.ecuInfo.forEach{
            // 如果当前ECU存在故障
            if (it.fault.isNotEmpty())
            {   UIDTCReportBean().apply {
                strEcuName = it.ecuName ?: ""
                val dtcList = ArrayList<UIAutoScanSubItemBean>()
                it.fault.forEach { faultBean ->
                    val e_item: UIAutoScanSubItemBean = UIAutoScanSubItemBean()
                    e_item.strCode = faultBean.faultcode
                    e_item.strDescription = faultBean.faultdesc
                    e_item.strStatus = faultBean.faultstate
                    dtcList.add(e_item)
                }
                this.dtcList = dtcList
                // Each ECU entry reaches the delegate as a JSON string, not as the bean itself.
                data.AddCode(JsonUtils.toJson(this))
            } }

        }


        // 隐藏底部操作栏
        mViewBinding.bottomView.gone()

        mViewBinding.topView.setTitleBarBackListener {
            popToStack()
        }

        // The title reads the report label, then the faults label and the count in parentheses,
        // and only the count gets the accent color through setForegroundColor.
        SpanUtils.with(mViewBinding.topView.getTitleTextView()).append(StringUtils.getString(R.string.report)).append("(")
            .append(
                StringUtils.getString(
                    R.string.diag_faults
                )
            )
            .append(data.faultCount.toString()).setForegroundColor(ColorUtils.getColor(R.color.color_DC7E4C))
            .append(")").create()

        mViewBinding.vinValue.text = mDiagnosticsBean?.vin
        mViewBinding.carTypeValue.text = "${carInfo?.carBrand}/${carInfo?.carModel}"

        // backupTime is scaled from seconds to milliseconds for formatting, so 1700000000 becomes
        // 1700000000000.
        mViewBinding.testTime.text = mDiagnosticsBean?.let {
            DateTimeUtils.formatDateTime(
                it.backupTime * 1000L
            )
        }

        adapter = UIDTCReportAdapter()
        adapter.setNewInstance(data.list)
        mViewBinding.cmControlRecycler.vertical().adapter = adapter

        // Collection runs in lifecycleScope, so it ends with the fragment, and each emitted value
        // refreshes every row through notifyDataSetChanged.
        mainCollect(data.mData, lifecycleScope) {
            // 更新 UI
            adapter.notifyDataSetChanged()
        }
    }
}
