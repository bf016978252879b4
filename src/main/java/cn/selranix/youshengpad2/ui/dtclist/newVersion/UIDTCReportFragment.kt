// The adapters' data setter is internal to the BRVAH library
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package cn.selranix.youshengpad2.ui.dtclist.newVersion

import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import cn.selranix.youshengpad2.ui.UIDiagBaseFragment
import cn.selranix.youshengpad2.ui.bottomview.UIButtonNewAdapter
import cn.selranix.ysandroidsdk.ysui.UIConfig
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.StringUtils
import com.draremex.porsche_project.databinding.FragmentUiDtcReportBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.fenvelio.fenvelio.R
import com.talmedex.base.BaseConfig
import com.talmedex.flow.mainCollect
import com.talmedex.utils.DateTimeUtils
import com.talmedex.utils.FastClickUtils
import java.util.Locale

/**
 * ARouter registers this screen under AROUTE_KEY, so navigation to it goes through that path
 * string.
 */
@Route(path = UIDTCReportFragment.AROUTE_KEY)
class UIDTCReportFragment : UIDiagBaseFragment() {

    companion object{
        /**
         * TAG is built from the class's simple name the first time it is read.
         */
        private val TAG: String by lazy {
            UIDTCReportFragment::class.java.simpleName
        }

        const val AROUTE_KEY = "/app/func_engine_jni/ui_dtc_report_fragment"
    }

    private lateinit var bottomAdapter:UIButtonNewAdapter

    private lateinit var adapter: UIDTCReportAdapter

    /**
     * getLayoutId returns this fixed zero, while getViewBinding supplies the inflated binding for
     * the screen.
     */
    val tempLayoutId: Int by lazy { 0 }

    /**
     * The binding is inflated once with the fragment's layoutInflater, and mViewBinding casts this
     * same instance, so both name one view tree.
     */
    val tempViewBinding: ViewBinding by lazy {
        FragmentUiDtcReportBinding.inflate(layoutInflater)
    }

    private val mViewBinding: FragmentUiDtcReportBinding by lazy {
        getViewBinding() as FragmentUiDtcReportBinding
    }

    /**
     * The delegate is re-cast from mBaseDelegate on each read. A null base delegate gives null,
     * and every use below goes through ?. so that setup is skipped.
     */
    private val mDelegate: UIDTCReportDelegate?
        get() = mBaseDelegate as UIDTCReportDelegate?

    private lateinit var recyclerView: RecyclerView
    private lateinit var testTime: TextView
    private lateinit var vin: TextView
    private lateinit var carType: TextView

    override fun getLayoutId(): Int {
        return tempLayoutId
    }

    override fun getViewBinding(): ViewBinding {
        return tempViewBinding
    }

    /**
     * This reads testTime, recyclerView, mTopView and mBottomView, which initView assigns, so
     * initView must run first or the lateinit and !! accesses throw.
     */
    override fun initData() {
        mDelegate?.let {
            // SpanUtils colours only the segment appended just before setForegroundColor. With
            // faultCount 3, the title reads report(faults3) with only "3" in the accent colour.
            SpanUtils.with(mTopView!!.getTitleTextView())
                .append(StringUtils.getString(R.string.report))
                .append("(")
                .append(StringUtils.getString(R.string.diag_faults))
                .append(it.faultCount.toString())
                .setForegroundColor(ColorUtils.getColor(com.talmedex.ysbase.R.color.color_DC7E4C))
                .append(")")
                .create()
        }

        mDelegate?.apply {
            // A backupTime of 0 counts as unset and the current time is shown; any other value is
            // formatted as given.
            if (backupTime == 0L) {
                testTime.text = DateTimeUtils.formatDateTime(System.currentTimeMillis())
            } else {
                testTime.text = DateTimeUtils.formatDateTime(backupTime)
            }
        }

        bottomAdapter = UIButtonNewAdapter()
        bottomAdapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                // Taps that FastClickUtils rates as too fast are dropped before any code is set.
                if (FastClickUtils.isFastClick()){
                    return
                }
                // If the tag is missing or not a Long, the cast throws, the exception is only
                // printed, and no return code is set.
                try {
                    // the item view's tag holds the action id
                    setNowReturnCode(view.tag as Long)
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
            }
        })

        mDelegate?.apply {
            // setNewInstance is the BRVAH setter that the file-level suppression makes reachable.
            // It hands each adapter the delegate's list.
            bottomAdapter.setNewInstance(mActionList)
            mBottomView!!.adapter = bottomAdapter

            adapter = UIDTCReportAdapter()
            adapter.setNewInstance(list)
            recyclerView.adapter = adapter
            // Each value mainCollect delivers from mData redraws the whole list with
            // notifyDataSetChanged rather than per-item updates.
            mainCollect(mData, lifecycleScope){
                adapter.notifyDataSetChanged()
            }
        }
    }

    override fun initView() {
        mTopView = mViewBinding.topView
        mBottomView = mViewBinding.bottomView
        // For flavors whose name starts with "fenvelio", compared in lower case, the bottom button
        // bar is laid out vertically.
        if (BaseConfig.FLAVOR.lowercase(Locale.ROOT).startsWith("fenvelio")) {
            mBottomView!!.isVertical = true
        }
        mTopView!!.setVisibility(isShowTopView)
        mTopView!!.carInfoView.visibility = isShowVINCarInfo
        mBottomView!!.setVisibility(isShowBottomView)
        recyclerView = mViewBinding.cmControlRecycler
        testTime = mViewBinding.testTime
        vin = mViewBinding.vinValue
        carType = mViewBinding.carTypeValue

        mDelegate?.let {
            // An empty vin leaves the layout's default text in place.
            if(!TextUtils.isEmpty(it.vin)) {
                vin.text = it.vin
            }
            // Either part being non-empty is enough. Brand "BrandA" with an empty model shows
            // "BrandA/".
            if(!TextUtils.isEmpty(it.model) || !TextUtils.isEmpty(it.brand)) {
                carType.text = it.brand + '/' + it.model
            }

            // The title-bar back action reports UIConfig.ID_BACK through the same setNowReturnCode
            // call the bottom buttons use.
            mTopView!!.setTitleBarBackListener {
                setNowReturnCode(UIConfig.ID_BACK)
            }
        }
    }
}
