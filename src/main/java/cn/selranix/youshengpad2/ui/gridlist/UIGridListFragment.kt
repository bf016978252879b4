/*
 * Shows a table screen with a header row built from the delegate's header bean, a RecyclerView of
 * rows, a bottom button bar and a placeholder for when there is no data. initView creates
 * gridAdapter and bottomAdapter, and initData fills them, so initView has to run first or the
 * lateinit fields throw. All state comes from the delegate that getMDelegate casts from
 * mBaseDelegate. Its flows are collected on the main thread under lifecycleScope and drive list
 * reloads, button refreshes, the title, the header text and the selected row. Back and button
 * clicks become return codes through setNowReturnCode, and row selection is written back to the
 * delegate's mCurrentPos.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package cn.selranix.youshengpad2.ui.gridlist

import android.annotation.SuppressLint
import android.graphics.drawable.LayerDrawable
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

import cn.selranix.logtool.LogTool
import cn.selranix.youshengpad2.ui.UIDiagBaseFragment
import cn.selranix.youshengpad2.ui.bottomview.UIButtonNewAdapter
import cn.selranix.ysandroidsdk.ysui.UIConfig

import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.ThreadUtils
import com.draremex.porsche_project.databinding.FragmentUiTemplateJniGridListBinding
import com.talmedex.base.BaseConfig
import com.talmedex.flow.mainCollect
import com.talmedex.utils.FastClickUtils
import com.talmedex.widget.EmptyView

/**
 * 表格界面
 */
@Route(path = UIGridListFragment.AROUTE_KEY)
class UIGridListFragment : UIDiagBaseFragment() {
    /**
     * Each instance gets its own key, set in init from the shared counter, so the third fragment
     * created ends in "_3".
     */
    var REFRESH_DATA_AT_INDEX: String = ""
    lateinit var gridAdapter: UINewGridListAdapter

    private lateinit var bottomAdapter: UIButtonNewAdapter
    lateinit var recyclerView: RecyclerView
    lateinit var headerLayout: LinearLayout
    private lateinit var noDataView: EmptyView
    val tempLayoutId by lazy { 0 }
    val tempViewBinding: ViewBinding by lazy { FragmentUiTemplateJniGridListBinding.inflate(layoutInflater) }
    /**
     * getViewBinding returns tempViewBinding, so this cast sees the same lazily inflated binding
     * as the base class.
     */
    private val mViewBinding by lazy { getViewBinding() as FragmentUiTemplateJniGridListBinding }
    override fun getLayoutId(): Int {
        return tempLayoutId
    }

    override fun getViewBinding(): ViewBinding {
        return tempViewBinding
    }

    /**
     * Each list passed to the adapter is a new copy of mList. Each mRefreshData emission replaces
     * the whole list, redraws it and then updates the empty placeholder.
     */
    override fun initData() {
        getMDelegate()?.also {
            gridAdapter.setNewInstance(it.mList.toMutableList())
            // The emitted value is ignored. Inside this block, it still refers to the delegate.
            it.mRefreshData.mainCollect(lifecycleScope) { _ ->
                gridAdapter.setNewInstance(it.mList.toMutableList())
                gridAdapter.notifyDataSetChanged()
                showNoData()
            }
            it.mBottomData.mainCollect(lifecycleScope) {
                bottomAdapter.notifyDataSetChanged()
            }
            // Here it is the emitted value, which shadows the delegate, and it is converted to an
            // Int row index.
            it.mCurrentSelect.mainCollect(lifecycleScope) {
                changeSelectItem(it.toInt())
            }
            showNoData()
        }
    }

    init {
        returnCodeType = UIConfig.STYLE_UNBLOCK
        // The counter is incremented before use, so the first fragment created gets suffix 1.
        REFRESH_DATA_AT_INDEX = "UIGridListFragment_REFRESH_DATA_AT_INDEX_${++mGridListIndex}"
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun initView() {
        headerLayout = mViewBinding.layoutHeader
        recyclerView = mViewBinding.recycler
        // Without an item animator, notifyItemChanged redraws a row in place and does not
        // cross-fade.
        recyclerView.itemAnimator = null
        noDataView = mViewBinding.viewNoData
        mTopView = mViewBinding.topView
        // The flavor check ignores case, so any flavor starting with that prefix lays out the
        // bottom bar vertically.
        if (BaseConfig.FLAVOR.lowercase().startsWith("fenvelio")) {
            mBottomView!!.isVertical = true
        }
        mTopView!!.visibility = isShowTopView
        mTopView!!.visibility = isShowTopView
        mTopView!!.carInfoView.visibility = isShowVINCarInfo
        mBottomView!!.visibility = isShowBottomView//底部按钮
        mTopView!!.setTitleBarBackListener {  //点击返回
            setNowReturnCode(UIConfig.ID_BACK)
        }
        getMDelegate()?.also { uibi ->
            mTopView!!.functionName = uibi.mTitle
            uibi.headerBean
            gridAdapter = UINewGridListAdapter(requireContext(), true)
            gridAdapter.setOnItemClickListener { adapter, view, position ->
                changeSelectItem(position)
            }
            recyclerView.adapter = gridAdapter
            // canScrollVertically(-1) is true while content lies above the first visible row. In
            // that state the header gets a bottom border as a foreground, and the border is
            // removed once the list is back at the top.
            recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    // recycleView 是否滚动到顶部？
                    // 不能往上滚动说明滚动到顶部了。
                    if (recyclerView.canScrollVertically(-1)) {
                        // The null checks keep the drawable from being rebuilt on every scroll
                        // callback.
                        if (headerLayout.foreground == null) {
                            headerLayout.foreground = LayerDrawable(arrayOf(context?.let {
                                ContextCompat.getDrawable(
                                    it, com.talmedex.ysbase.R.drawable.layer_list_border_bottom
                                )
                            }))
                        }
                    } else {
                        if (headerLayout.foreground != null) {
                            headerLayout.foreground = null
                        }
                    }
                }
            })
            bottomAdapter = UIButtonNewAdapter()
            // Clicks that arrive too fast under the "grid_list_bottom" key are dropped. The
            // button's tag must be a Long. Any other tag throws, the exception is printed, and no
            // return code is sent.
            bottomAdapter.setOnItemClickListener { _, view, _ ->
                if (FastClickUtils.isFastClick("grid_list_bottom")) {
                    return@setOnItemClickListener
                }
                try {
                    val id = view.tag as Long
                    setNowReturnCode(id)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            bottomAdapter.setNewInstance(uibi.mActionList)
            mBottomView!!.adapter = bottomAdapter

            uibi.mActionListRefreshAll.mainCollect(lifecycleScope) {
                //刷新所有数据
                bottomAdapter.notifyDataSetChanged()
            }
            // The adapter is re-pointed at the delegate's current action list, because the shown
            // or hidden items may have changed.
            uibi.mActionListRefreshId.mainCollect(lifecycleScope) {
                //通过id显示或隐藏tab项目
                getMDelegate()?.mActionList?.let { actionList ->
                    bottomAdapter.setNewInstance(actionList)
                    bottomAdapter.notifyDataSetChanged()
                }
            }
            //表头初始化
            val header = uibi.headerBean
            // The header is rebuilt from scratch. Missing weights default to 1f, so names [A, B,
            // C] with weights [2f] get weights 2, 1 and 1. Only the last cell omits the right
            // border.
            headerLayout.removeAllViews()
            header.row.forEachIndexed { index, name ->
                val item = getTextView(name, index != header.row.lastIndex)
                val param = item.layoutParams as LinearLayout.LayoutParams
                val weight = if (index < header.weights.size) header.weights[index] else 1f
                param.weight = weight
                item.layoutParams = param
                headerLayout.addView(item)
            }
            uibi.mTitleTextLiveData.mainCollect(lifecycleScope) {
                //设置顶部标题
                mTopView!!.functionName = it
            }
            // pos is an index into the header cells. An index that is out of range, or a child
            // that is not the expected LinearLayout and TextView pair, is ignored through the
            // catch.
            uibi.mHeaderTitleLiveData.mainCollect(lifecycleScope) { pos ->
                //刷新数据汇总条 的下标
                try {
                    val h = (headerLayout.children.toList())[pos] as LinearLayout
                    val textView = h.children.toList()[0] as TextView
                    textView.text = uibi.headerBean.row[pos]
                } catch (e: Exception) {
                    // 下标无效时忽略
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The delegate's data is cleared when the view goes away, not when the fragment is
        // destroyed.
        getMDelegate()?.clearData();
    }

    private fun getTextView(content: String, showRightBorder: Boolean): LinearLayout {
        // The item is inflated with headerLayout as parent but not attached, so its layoutParams
        // are LinearLayout.LayoutParams that the caller can weight.
        val item = LayoutInflater.from(requireContext())
            .inflate(com.fenvelio.fenvelio.R.layout.view_grid_textview, headerLayout, false) as LinearLayout
        item.background = null
        if (showRightBorder) {
            item.setBackgroundResource(com.talmedex.ysbase.R.drawable.layer_list_border_bottom_right)
        } else {
            item.setBackgroundResource(com.talmedex.ysbase.R.drawable.layer_list_border_bottom)
        }
        val textView = item.findViewById<TextView>(com.fenvelio.fenvelio.R.id.text1)
        textView.setTextColor(ColorUtils.getColor(com.fenvelio.fenvelio.R.color.color_DDDDDD))
        textView.text = content
        return item
    }

    /**
     * Positions at or beyond the data size are ignored. -1 in selectedIndex means nothing was
     * selected before. With row 2 selected, tapping row 5 redraws rows 2 and 5, and tapping row 5
     * again redraws only row 5.
     */
    private fun changeSelectItem(position: Int) {
        if (position < gridAdapter.data.size) {
            val oldSelect = gridAdapter.selectedIndex
            gridAdapter.selectedIndex = position
            getMDelegate()?.mCurrentPos = gridAdapter.selectedIndex.toLong()
            if (oldSelect != position && oldSelect != -1) {
                //刷新老数据
                gridAdapter.notifyItemChanged(oldSelect)
            }
            //刷新当前数据
            gridAdapter.notifyItemChanged(position)
        }

    }

    /**
     * The placeholder shows only when the list exists and is empty. A null list or a missing
     * delegate hides it.
     */
    private fun showNoData() {
        getMDelegate()?.also {
            it.mList?.let {
                if (it.isEmpty()) {
                    //显示表格空数据
                    noDataView.isVisible = true
                    return
                }
            }
        }
        noDataView.isVisible = false
    }

    /**
     * 刷新数据
     */
    fun refreshDataAtIndex(index: Int) {
        // An empty list returns early, while a null list still falls through. The update is posted
        // to the UI thread and skipped if initView has not yet created the adapter.
        getMDelegate()?.also {
            if (it.mList?.size == 0) {
                //表格没有数据
                return
            }
        }
        ThreadUtils.runOnUiThread {
            LogTool.writeDebug(TAG, "mRefreshDataAtIndex = $index")
            if (this::gridAdapter.isInitialized) {
                gridAdapter.notifyItemChanged(index)
            }
        }
    }

    /**
     * Returns null when no delegate is set. Otherwise it uses a hard cast, which throws if the
     * delegate is of another type.
     */
    private fun getMDelegate(): UIGridListDelegate? {
        if (mBaseDelegate == null) {
            return null
        }
        return mBaseDelegate as UIGridListDelegate
    }

    companion object {
        private val TAG: String by lazy { UIGridListFragment::class.java.simpleName }
        const val AROUTE_KEY = "/app/func_engine_jni/grid_list_fragment"
        /**
         * This counter is shared by all instances and is only ever incremented.
         */
        var mGridListIndex = 0
    }
}
