// BaseQuickAdapter.data only has an internal setter
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package cn.selranix.youshengpad2.ui.gridlist

import android.annotation.SuppressLint
import android.graphics.drawable.LayerDrawable
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import cn.selranix.logtool.LogTool
import cn.selranix.youshengpad2.ui.UIDiagBaseFragment
import cn.selranix.youshengpad2.ui.UIMainFragment
import cn.selranix.youshengpad2.ui.bottomview.UIButtonNewAdapter
import cn.selranix.youshengpad2.ui.func.SourceTagEnum
import cn.selranix.youshengpad2.ui.func.UIPricingDelegate
import cn.selranix.ysandroidsdk.ysui.UIConfig
import com.alibaba.android.arouter.facade.annotation.Route
import com.base.jetpackmvvm.ext.view.gone
import com.base.jetpackmvvm.ext.view.onClick
import com.base.jetpackmvvm.ext.view.visible
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.ThreadUtils
import com.draremex.porsche_project.databinding.FragmentUiTemplateJniFenvelioGridListBinding
import com.talmedex.LoginModel
import com.talmedex.base.BaseConfig
import com.talmedex.flow.mainCollect
import com.talmedex.utils.FastClickUtils
import com.talmedex.widget.EmptyView
import kotlin.concurrent.thread

/**
 * 功能定义的显示界面
 */
@Route(path = UIOBDockerGridListFragment.AROUTE_KEY)
class UIOBDockerGridListFragment : UIDiagBaseFragment() {

    companion object {
        private val TAG by lazy { UIOBDockerGridListFragment::class.java.simpleName }
        /**
         * Pre-incremented in init, so the first fragment gets suffix 1 and the second gets 2;
         * nothing in this class resets it.
         */
        var mGridListIndex: Int = 0
        const val AROUTE_KEY = "/app/func_engine_jni/fenvelio_grid_list_fragment"
    }

    /**
     * Casts whatever getViewBinding returns, which is tempViewBinding, so both names refer to the
     * same inflated binding.
     */
    private val mViewBinding by lazy { getViewBinding() as FragmentUiTemplateJniFenvelioGridListBinding }
    private lateinit var bottomAdapter: UIButtonNewAdapter

    lateinit var headerLayout: LinearLayout
    lateinit var recyclerView: RecyclerView
    private lateinit var noDataView: EmptyView

    /**
     * Set by refreshUI: true in demo mode or when the logged-in user is a mechanic, which decides
     * whether the upgrade prompt replaces the bottom buttons.
     */
    private var isRight: Boolean = false

    lateinit var gridAdapter: UIOBDockerGridListAdapter
    /**
     * Nullable cast of the base-class delegate, so it is null while mBaseDelegate is null.
     */
    private val mDelegate: UIGridListDelegate?
        get() = mBaseDelegate as UIGridListDelegate?

    var REFRESH_DATA_AT_INDEX = ""

    /**
     * Runs at construction. For example, the third fragment created gets the key
     * "UIGridListFragment_REFRESH_DATA_AT_INDEX_3".
     */
    init {
        returnCodeType = UIConfig.STYLE_UNBLOCK
        REFRESH_DATA_AT_INDEX = "UIGridListFragment_REFRESH_DATA_AT_INDEX_${++mGridListIndex}"
    }

    val tempLayoutId by lazy {
        return@lazy 0
    }

    val tempViewBinding: ViewBinding by lazy {
        return@lazy FragmentUiTemplateJniFenvelioGridListBinding.inflate(layoutInflater)
    }

    /**
     * Positions at or past the list size are ignored. Otherwise the adapter's selectedIndex and
     * the delegate's mCurrentPos are updated together, and only the affected rows are redrawn. For
     * example, moving from 2 to 5 notifies rows 2 and 5, while moving from -1 to 0 notifies row 0
     * only.
     */
    private fun changeSelectItem(position: Int) {
        if (position < gridAdapter.data!!.size) {
            val oldSelect = gridAdapter.selectedIndex
            gridAdapter.selectedIndex = position
            mDelegate?.let {
                it.mCurrentPos = gridAdapter.selectedIndex.toLong()
            }
            if (oldSelect != position && oldSelect != -1) {
                gridAdapter.notifyItemChanged(oldSelect)
            }
            gridAdapter.notifyItemChanged(position)
        }
    }

    /**
     * Inflates a header cell without attaching it (attachToRoot false), so the caller can set its
     * weight and add it. Every cell gets a bottom border, and callers pass true for all but the
     * last cell so that it alone has no right border.
     */
    private fun getTextView(text: String, showRightBorder: Boolean): LinearLayout {
        val view =
            LayoutInflater.from(requireContext()).inflate(
                com.fenvelio.fenvelio.R.layout.view_grid_textview,
                headerLayout,
                false
            ) as LinearLayout
        view.background = null
        view.run {
            if (showRightBorder) {
                setBackgroundResource(com.talmedex.ysbase.R.drawable.layer_list_border_bottom_right)
            } else {
                setBackgroundResource(com.talmedex.ysbase.R.drawable.layer_list_border_bottom)
            }
        }
        view.findViewById<TextView>(com.fenvelio.fenvelio.R.id.text1).run {
            setTextColor(ColorUtils.getColor(com.fenvelio.fenvelio.R.color.color_DDDDDD))
            setText(text)
        }
        return view
    }

    override fun getLayoutId() = tempLayoutId

    override fun getViewBinding() = tempViewBinding

    /**
     * Fills the grid from a copy of the delegate's list, then subscribes to its flows:
     * mRefreshData reloads the list, mBottomData redraws the buttons, and mCurrentSelect moves the
     * highlight. This relies on initView having created both adapters; with no delegate, only
     * refreshUI runs.
     */
    override fun initData() {
        mDelegate?.let { d ->
            gridAdapter.setNewInstance(d.mList.toMutableList())
            d.mRefreshData.mainCollect(lifecycleScope) {
                // toMutableList makes a new copy, so later changes to d.mList reach the grid only
                // through another mRefreshData emission.
                gridAdapter.setNewInstance(d.mList.toMutableList())
                gridAdapter.notifyDataSetChanged()
            }
            d.mBottomData.mainCollect(lifecycleScope) {
                bottomAdapter.notifyDataSetChanged()
            }
            d.mCurrentSelect.mainCollect(lifecycleScope) {
                changeSelectItem(it.toInt())
            }
            // Evaluated once here, not on refresh emissions, so the empty view reflects the list
            // as it is at this point.
            showNoData()
        }
        refreshUI()
    }

    /**
     * With a null delegate, null == false is false, so control takes the else branch; the bar is
     * shown without the upgrade prompt only when isShowUpGrade is false or isRight is true.
     */
    private fun refreshUI() {
        // A null userInfo counts as not a mechanic through the elvis default.
        isRight = (UIMainFragment.isDemo ||
                LoginModel.userInfo?.isMechanic() ?: false)
        if (mDelegate?.isShowUpGrade == false) {
            mViewBinding.tips.gone()
            mViewBinding.btnUpgrade.gone()
            mViewBinding.bottomView.visible()
        } else {
            if (isRight) {
                mViewBinding.tips.gone()
                mViewBinding.btnUpgrade.gone()
                mViewBinding.bottomView.visible()
            } else {
                mViewBinding.tips.visible()
                mViewBinding.btnUpgrade.visible()
                mViewBinding.bottomView.gone()
                mViewBinding.btnUpgrade.onClick {
                    // The pricing loop runs on a new thread, and refreshUI is posted back to the
                    // UI thread at the end because it touches views.
                    thread {
                        val upgradeDelegate = UIPricingDelegate()
                        upgradeDelegate.sourceTag = SourceTagEnum.FromUsingFunction
                        upgradeDelegate.fromFunctionName = "GridList-" + mDelegate?.mTitle
                        // Keep showing the pricing page until the user backs out
                        while (upgradeDelegate.Show(false) != UIConfig.ID_BACK) {

                        }
                        // A local copy is needed because mDelegate has a custom getter and cannot
                        // be smart-cast after the null check.
                        var temp = mDelegate
                        if (temp != null) {
                            // The reload happens only if the weak reference still holds the main
                            // fragment.
                            UIMainFragment.funcEngineJNIMainFragmentWeakReference.get()?.let {
                                it.loadRootFragmentFuncEngine(temp, this.selfIsNative)
                            }
                        }
                        if (forceStop) {
                            setNowReturnCode(UIConfig.ID_BACK)
                        }
                        ThreadUtils.runOnUiThread {
                            refreshUI()
                        }
                    }
                }
            }
        }
        // gridAdapter exists only once initView has run with a delegate, so the isInitialized
        // check keeps the lateinit from being read early.
        if (this::gridAdapter.isInitialized) gridAdapter.notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun initView() {
        headerLayout = mViewBinding.layoutHeader
        recyclerView = mViewBinding.recycler
        // With no item animator, the notifyItemChanged calls in changeSelectItem redraw rows
        // without the default change animation.
        recyclerView.itemAnimator = null
        noDataView = mViewBinding.viewNoData
        mTopView = mViewBinding.topView
        mBottomView = mViewBinding.bottomView

        // The comparison is lowercased, so any flavor name beginning with "fenvelio" in any case
        // sets isVertical on the bottom view.
        if (BaseConfig.FLAVOR.lowercase().startsWith("fenvelio")) {
            mBottomView!!.isVertical = true
        }

        mTopView!!.visibility = isShowTopView

        mTopView!!.visibility = isShowTopView
        mTopView!!.carInfoView.visibility = isShowVINCarInfo
        mBottomView!!.visibility = isShowBottomView


        mTopView!!.setTitleBarBackListener {
            setNowReturnCode(UIConfig.ID_BACK)
        }

        // Everything below needs a delegate; without one, no adapters are created and the header
        // stays empty.
        mDelegate?.let { d ->
            mTopView!!.functionName = d.mTitle
            gridAdapter = UIOBDockerGridListAdapter(requireContext(), true).apply {
                setOnItemClickListener { _, _, position ->
                    changeSelectItem(position)
                }
            }
            recyclerView.adapter = gridAdapter
            // canScrollVertically(-1) is true once content lies above the viewport, so the header
            // border appears only after scrolling away from the top. The foreground is replaced
            // only when its state changes, so repeated callbacks do not build a new LayerDrawable
            // each time.
            recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    if (recyclerView.canScrollVertically(-1)) {
                        //有滚动需要显示border
                        if (headerLayout.foreground == null) {
                            headerLayout.foreground =
                                LayerDrawable(
                                    arrayOf(
                                        context?.let {
                                            ContextCompat.getDrawable(
                                                it,
                                                com.talmedex.ysbase.R.drawable.layer_list_border_bottom
                                            )
                                        })
                                )
                        }
                    } else {
                        if (headerLayout.foreground != null) {
                            headerLayout.foreground = null
                        }
                    }
                }
            })
            // The clicked view's tag becomes the return code. Taps that FastClickUtils flags under
            // the "grid_list_bottom" key are dropped, and a tag that is not a Long is caught and
            // only printed.
            bottomAdapter = UIButtonNewAdapter().apply {
                setOnItemClickListener { adapter, view, position ->
                    if (FastClickUtils.isFastClick("grid_list_bottom")) return@setOnItemClickListener
                    try {
                        setNowReturnCode(view.tag as Long)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
            bottomAdapter.setNewInstance(d.mActionList)
            mBottomView!!.adapter = bottomAdapter
            // RefreshAll only redraws the current list, while RefreshId first re-reads
            // mDelegate.mActionList and hands it to the adapter, so it also picks up a replaced
            // list object.
            d.mActionListRefreshAll.mainCollect(lifecycleScope) {
                bottomAdapter.notifyDataSetChanged()
            }
            d.mActionListRefreshId.mainCollect(lifecycleScope) {
                mDelegate?.mActionList?.let {
                    bottomAdapter.setNewInstance(it)
                    bottomAdapter.notifyDataSetChanged()
                }
            }
            // Clearing the layout first stops a repeated initView from duplicating cells. Missing
            // weights default to 1f: three titles with weights [2f] give weights 2, 1 and 1.
            val headerBean = d.headerBean
            headerLayout.removeAllViews()
            headerBean.row.forEachIndexed { index, columTitle ->
                val view = getTextView(columTitle, index != headerBean.row.lastIndex)
                view.layoutParams = (view.layoutParams as LinearLayout.LayoutParams).apply {
                    weight = if (index < headerBean.weights.size) {
                        headerBean.weights[index]
                    } else {
                        1f
                    }
                }
                headerLayout.addView(view)
            }
            d.mTitleTextLiveData.mainCollect(lifecycleScope) {
                mTopView!!.functionName = it
            }
            // Each emission is a column index whose cell's first child is set to that row title.
            // An out-of-range index or a non-TextView child throws, and the exception is ignored.
            d.mHeaderTitleLiveData.mainCollect(lifecycleScope) {
                try {
                    (headerLayout.children.toList()[it] as LinearLayout).children.toList()[0].run {
                        this as TextView
                        text = d.headerBean.row[it]
                    }
                } catch (e: Exception) {
                }
            }

        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Clearing here rather than in onDestroy drops the delegate's data each time the view is torn
     * down, even if the fragment itself remains.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        mDelegate?.clearData()
    }

    /**
     * Safe to call from any thread because the notify is posted to the UI thread. It returns early
     * only for a present, empty list (null == 0 is false), and it does nothing until gridAdapter
     * exists.
     */
    fun refreshDataAtIndex(index: Int) {
        if (mDelegate?.mList?.size == 0) return
        ThreadUtils.runOnUiThread {
            LogTool.writeDebug(TAG, "mRefreshDataAtIndex = $index")
            if (this@UIOBDockerGridListFragment::gridAdapter.isInitialized) {
                gridAdapter.notifyItemChanged(index)
            }
        }
    }

    /**
     * With a null delegate, null == true is false, so the empty view is hidden; only a present,
     * empty list shows it.
     */
    private fun showNoData() {
        if (mDelegate?.mList?.isEmpty() == true) {
            noDataView.visibility = View.VISIBLE
        } else {
            noDataView.visibility = View.GONE
        }
    }


}
