/*
 * Shows a list of diagnostic fault codes with a count label, a row of bottom action buttons and a
 * slide-to-clear control, all fed by a UIDTCListDelegate that supplies the rows, column flags,
 * actions and state flows. initView must run before initData, since initData uses the lateinit
 * views that initView assigns. User actions are not handled here; they are passed to the base
 * fragment through setNowReturnCode as numeric codes. Each emission from the delegate's flows
 * refreshes the list, the count and whether the slider is shown.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package cn.selranix.youshengpad2.ui.dtclist

import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import cn.selranix.logtool.LogTool
import cn.selranix.youshengpad2.ui.UIDiagBaseFragment
import cn.selranix.youshengpad2.ui.YSCarInfoAndroid
import cn.selranix.youshengpad2.ui.bottomview.UIButtonNewAdapter
import cn.selranix.ysandroidsdk.ysui.UIConfig
import com.alibaba.android.arouter.facade.annotation.Route
import com.base.jetpackmvvm.ext.view.disableAlpha
import com.base.jetpackmvvm.ext.view.gone
import com.base.jetpackmvvm.ext.view.normalAlpha
import com.base.jetpackmvvm.ext.view.visible
import com.draremex.porsche_project.databinding.FragmentFuncEngineTemplateFaultCodeBinding
import com.draremex.porsche_project.ui.dialog.DialogUtils
import com.draremex.porsche_project.weight.CustomSlideView
import com.fenvelio.fenvelio.R
import com.talmedex.flow.mainCollect
import com.talmedex.utils.FastClickUtils
import com.talmedex.utils.QuickIntentUtils
import com.talmedex.utils.ScreenUtils
import com.talmedex.widget.EmptyView
import com.talmedex.widget.VerticalItemDecoration
import com.talmedex.widget.WrapContentLinearLayoutManager
import java.net.URLEncoder

@Route(path = UIDTCListFragment.AROUTE_KEY)
class UIDTCListFragment : UIDiagBaseFragment() {
    companion object {
        private const val TAG = "UIDTCListFragment"
        const val AROUTE_KEY = "/app/func_engine_jni/ui_dtc_list_fragment"
    }

    val tempLayoutId: Int by lazy { 0 }
    val tempViewBinding: ViewBinding by lazy {
        FragmentFuncEngineTemplateFaultCodeBinding.inflate(layoutInflater)
    }

    /**
     * The cast holds because getViewBinding returns tempViewBinding, which is inflated from this
     * same binding class.
     */
    private val mViewBinding: FragmentFuncEngineTemplateFaultCodeBinding by lazy {
        (getViewBinding() as FragmentFuncEngineTemplateFaultCodeBinding)
    }

    private var savedDelegate: UIDTCListDelegate? = null
    /**
     * The getter casts the base fragment's delegate and returns null when none is set. It throws
     * ClassCastException if that delegate is of another type.
     */
    var mDelegate: UIDTCListDelegate?
        get() {
            return if (mBaseDelegate == null) {
                null
            } else {
                mBaseDelegate as UIDTCListDelegate
            }
        }
        set(value) {
            savedDelegate = value
        }

    override fun getLayoutId(): Int = tempLayoutId
    override fun getViewBinding(): ViewBinding = tempViewBinding

    lateinit var recyclerView: RecyclerView
    private lateinit var multimedia: TextView
    private lateinit var faultsView: ConstraintLayout
    private lateinit var faultsValue: TextView
    private lateinit var noDataView: EmptyView

    private lateinit var bottomAdapter: UIButtonNewAdapter
    lateinit var adapter: UIDTCListAdapter

    private lateinit var layoutManager: WrapContentLinearLayoutManager
    lateinit var slideToClear: CustomSlideView

    override fun initView() {
        mTopView = mViewBinding.topView
        // Both visibilities come from base-fragment properties, so the caller decides whether the
        // title bar and VIN car info appear.
        mTopView!!.visibility = isShowTopView

        mTopView!!.carInfoView.visibility = isShowVINCarInfo
        multimedia = mViewBinding.tvMultimedia
        faultsView = mViewBinding.faultsView
        faultsValue = mViewBinding.faultsValue
        noDataView = mViewBinding.viewNoData

        recyclerView = mViewBinding.recyclerView
        layoutManager = WrapContentLinearLayoutManager(context)
        recyclerView.layoutManager = layoutManager
        val itemDecoration = VerticalItemDecoration(
            ScreenUtils.dipToPxInt(activity, 10f),
            false
        )
        recyclerView.addItemDecoration(itemDecoration)
        slideToClear = mViewBinding.slideToClear

        mTopView!!.setTitleBarBackListener {
            setNowReturnCode(UIConfig.ID_BACK)
        }
        // Only onUnlocked acts. It reports code 0, then resets, dims and locks the slider.
        slideToClear.setmCallBack(object : CustomSlideView.SlideCallBack {
            override fun onSlide(distance: Int) {

            }

            override fun onUnlocked() {
                setNowReturnCode(0)
                slideToClear.resetView()
                slideToClear.disableAlpha()
                slideToClear.setLockStatus(true)
            }
        })

        faultsView.visible()

    }

    override fun initData() {
        mDelegate?.let {
            multimedia.text = it.title
        }

        bottomAdapter = UIButtonNewAdapter()
        // Rapid repeat taps are ignored. The return code is the clicked view's tag, which must be
        // a Long. Any other tag throws, the exception is caught and printed, and no code is sent.
        bottomAdapter.setOnItemClickListener { adapter, view, position ->
            if (FastClickUtils.isFastClick()) return@setOnItemClickListener
            try {
                setNowReturnCode(view.tag as Long)
            } catch (e: Exception){
                e.printStackTrace()
            }

        }
        mDelegate?.let {
            bottomAdapter.setNewInstance(it.mActionList)
        }

        mDelegate?.let {
            // The constructor takes its flags by position, so the order of these delegate flags
            // must match the adapter's parameters.
            adapter = UIDTCListAdapter(
                requireContext(),
                it.hasEcuName,
                it.hasCodeNum,
                it.hasCodeStatus,
                it.hasCodeDesp,
                it.hasOperateFrozen,
                it.hasOperateGuide,
                it.hasOperateHelp,
                it.hasOperateRepair,
                it.bLongStatusText
            )
            adapter.data = it.list
            // currentPos is set before the code is sent, so whoever handles code 1 (frozen view)
            // or 3 (help view) can read which row was tapped.
            adapter.setOnChildClickListener(R.id.frozen_view) { _, _, position ->
                it.currentPos = position.toLong()
                setNowReturnCode(1)
            }
            adapter.setOnChildClickListener(R.id.help_view) { _, _, position ->
                it.currentPos = position.toLong()
                setNowReturnCode(3)
            }

            // Builds a web search query from brand, model, year and fault code. Each part is
            // URL-encoded and joined with '+', so a brand of "A B" becomes "A+B".
            adapter.setOnChildClickListener(R.id.search_view) { _, _, position ->
                val tempData = adapter.data!![position]
                val carInfo = YSCarInfoAndroid.shared().carInfoStruct;
                val url = "https://www.google.com/search?q=${
                    URLEncoder.encode(
                        carInfo.m_strBrand
                    )
                }" +
                        "+${URLEncoder.encode(carInfo.m_strModel)}" +
                        "+${URLEncoder.encode(carInfo.m_strYear)}" +
                        "+${URLEncoder.encode(tempData.strFaultCode)}"
                QuickIntentUtils.openBrowser(url);
            }

            recyclerView.adapter = adapter

            // On each mData emission every row is redrawn. An empty list resets and hides the
            // slider. The count label shows the list size, or the text "null" if the adapter has
            // no data.
            mainCollect(it.mData, lifecycleScope) {
                adapter.notifyDataSetChanged()
                // 列表为空时隐藏滑动删除按钮
                if (adapter.data?.size == 0) {
                    slideToClear.resetView()
                    slideToClear.gone()
                }

                faultsValue.text = "${adapter.data?.size}"
            }
            // Changes to either the erase-button flow or the show flow re-run setClearStatus, so
            // the slider follows mIsEraseButton.
            mainCollect(it.mEraseButtonLiveData, lifecycleScope) {
                setClearStatus()
            }

            mainCollect(it.mShowLiveData, lifecycleScope) {
                setClearStatus()
            }
        }
        // Runs once before any emission, so the slider starts in the right state. With no delegate
        // it hides the slider.
        setClearStatus()

    }

    /**
     * Resets the slider on every call. It shows the slider at full alpha only when mIsEraseButton
     * is true, and a null delegate counts as false. Each call also dismisses the loading dialog.
     */
    private fun setClearStatus() {
        slideToClear.resetView()
        LogTool.writeDebug(TAG, "setClearStatus:${mDelegate?.mIsEraseButton}")
        if (mDelegate?.mIsEraseButton == true) {
            slideToClear.normalAlpha()
            slideToClear.visible()
        } else {
            slideToClear.gone()
        }
        DialogUtils.dismissLoading()
    }


}
