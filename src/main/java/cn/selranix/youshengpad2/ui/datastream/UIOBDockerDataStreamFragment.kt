/*
 * Shows a live data-stream list from a UIDataStreamDelegate in a RecyclerView, with a bottom
 * button bar for freezing updates, showing only selected rows and clearing the selection. initView
 * builds the adapter and listeners. initData then needs that adapter, since a lateinit mAdapter
 * that was never set throws. initData subscribes to the delegate's flows on lifecycleScope and
 * swaps the adapter between the full mList and the selected subset mSelectList. Scroll and
 * global-layout callbacks record the visible range in topPos/bottomPos, which calculatorPosId
 * walks one step per call to pick the next item id. refreshUI shows either the upgrade prompt or
 * the bottom bar, depending on isRight.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package cn.selranix.youshengpad2.ui.datastream

import android.view.ViewTreeObserver

import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

import cn.selranix.logtool.LogTool
import cn.selranix.youshengpad2.ui.UIDiagBaseFragment
import cn.selranix.youshengpad2.ui.UIMainFragment
import cn.selranix.youshengpad2.ui.bottomview.UIButtonNewAdapter
import cn.selranix.youshengpad2.ui.button.UIButtonBean
import cn.selranix.youshengpad2.ui.func.SourceTagEnum
import cn.selranix.youshengpad2.ui.func.UIPricingDelegate
import cn.selranix.ysandroidsdk.ysui.UIConfig

import com.alibaba.android.arouter.facade.annotation.Route
import com.base.jetpackmvvm.ext.view.gone
import com.base.jetpackmvvm.ext.view.onClick
import com.base.jetpackmvvm.ext.view.visible
import com.blankj.utilcode.util.ThreadUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.StringUtils
import com.draremex.porsche_project.databinding.FragmentFuncEngineJniFenvelioDataStreamBinding
import com.talmedex.LoginModel
import com.talmedex.flow.mainCollect
import com.talmedex.utils.FastClickUtils
import com.talmedex.widget.VerticalItemDecoration
import com.talmedex.widget.WrapContentLinearLayoutManager

import kotlin.concurrent.thread

@Route(path = UIOBDockerDataStreamFragment.AROUTE_KEY)
class UIOBDockerDataStreamFragment : UIDiagBaseFragment() {

    companion object {
        const val AROUTE_KEY = "/app/func_engine_jni/ui_fenvelio_data_stream_fragment"

        private val TAG by lazy { UIOBDockerDataStreamFragment::class.java.simpleName }
    }

    init {
        returnCodeType = UIConfig.STYLE_UNBLOCK
    }

    private lateinit var mAdapter: UIOBDockerDataStreamAdapter
    private lateinit var layoutManager: LinearLayoutManager
    /**
     * Set true only at the end of initData; until then calculatorPosId always returns 0.
     */
    var initFlag = false
    /**
     * Cursor into the adapter data, advanced once per calculatorPosId call and wrapped inside
     * [topPos, bottomPos].
     */
    var mCurrentPosIndex = 0L
    /**
     * topPos and bottomPos hold the first and last visible adapter positions; RecyclerView reports
     * -1 when none is visible, which calculatorPosId clamps to 0.
     */
    var topPos = 0L
    var bottomPos = 0L
    private lateinit var recyclerView: RecyclerView
    /**
     * getLayoutId returns this 0, while the actual view tree comes from tempViewBinding.
     */
    val tempLayoutId by lazy {
        0
    }
    /**
     * Inflated lazily on first access; mViewBinding casts the same instance back through
     * getViewBinding, so both names refer to one view tree.
     */
    val tempViewBinding: ViewBinding by lazy {
        FragmentFuncEngineJniFenvelioDataStreamBinding.inflate(layoutInflater)
    }
    private val mViewBinding: FragmentFuncEngineJniFenvelioDataStreamBinding by lazy { getViewBinding() as FragmentFuncEngineJniFenvelioDataStreamBinding }
    private lateinit var bottomAdapter: UIButtonNewAdapter
    /**
     * While true, mDataChange emissions are ignored; switching it off forces one full redraw.
     */
    var isFreeze = false
    /**
     * Recomputed on every refreshUI call from demo mode or a mechanic login.
     */
    private var isRight = false

    /**
     * Toggles isSelect on the row at position in whichever list is shown; the !! throws if the
     * delegate or that list is null. In full-list mode the show-selected button is re-sent enabled
     * when any row is selected and disabled otherwise, e.g. deselecting the last selected row
     * disables it. In selected-list mode the bar is left unchanged.
     */
    private fun dealClickData(position: Int) {
        if (getMDelegate()?.isShowSelectList == true) {
            getMDelegate()?.mSelectList?.get(position)?.isSelect =
                !(getMDelegate()?.mSelectList?.get(position)?.isSelect!!)
        } else {
            getMDelegate()?.mList?.get(position)?.isSelect =
                !(getMDelegate()?.mList?.get(position)?.isSelect!!)
        }
        if (getMDelegate()?.isShowSelectList != true) {
            if (getMDelegate()?.mList?.any { it.isSelect } == true) {
                UIButtonBean().apply {
                    this.id = UIConfig.ID_DISPLAYSELECT
                    this.title = UIConfig.STD_TEXT_BTN_SHOW_SELECT_ITEM
                    this.enable = true
                    this.buttonType = 2
                }.let {
                    getMDelegate()?.addAction(it)
                }
            } else {
                UIButtonBean().apply {
                    this.id = UIConfig.ID_DISPLAYSELECT
                    this.title = UIConfig.STD_TEXT_BTN_SHOW_SELECT_ITEM
                    this.enable = false
                    this.buttonType = 2
                }.let {
                    getMDelegate()?.addAction(it)
                }
            }
        }
        mAdapter.notifyDataSetChanged()
    }

    /**
     * Returns null when there is no base delegate; a base delegate of another type makes the cast
     * throw.
     */
    fun getMDelegate(): UIDataStreamDelegate? {
        return mBaseDelegate?.let {
            mBaseDelegate as UIDataStreamDelegate
        }
    }

    /**
     *  "内容在其他ECU页"
     *  隐藏底部 数值变更 清除选项按钮
     */
    private fun isNoItem() {
        // An empty adapter hides the list, bottom bar, upgrade button and tips and shows the
        // placeholder; a non-empty one shows list and bottom bar but leaves tips and upgrade
        // button to refreshUI.
        if (mAdapter.data.size == 0) {
            mViewBinding.recyclerView.gone()
            mViewBinding.emptyView.setDate(
                com.talmedex.ysbase.R.drawable.ic_no_items_fenvelio,
                StringUtils.getString(com.fenvelio.fenvelio.R.string.no_item_in_this_ecu)
            )
            mViewBinding.emptyView.visible()
            mViewBinding.bottomView.gone()
            mViewBinding.btnUpgrade.gone()
            mViewBinding.tips.gone()
        } else {
            mViewBinding.recyclerView.visible()
            mViewBinding.emptyView.gone()
            mViewBinding.bottomView.visible()
        }
    }

    fun refreshUI() {
        // Rights come from demo mode or a logged-in mechanic; a null user counts as no rights.
        isRight = UIMainFragment.isDemo || LoginModel.userInfo?.run { isMechanic() } == true
        /**
         * 避免进入页面顺序导致异常
         */
        if (::mAdapter.isInitialized) {
            mAdapter.isRight = isRight
            mAdapter.notifyDataSetChanged()
            isNoItem()
        }

        // Three cases: upgrade disabled by the delegate or user has rights, both hide the prompt;
        // otherwise tips and upgrade button appear only for a non-empty list, and the bottom bar
        // is hidden either way.
        if (getMDelegate()?.isShowUpGrade == false) {
            mViewBinding.tips.gone()
            mViewBinding.btnUpgrade.gone()
        } else if (isRight) {
            mViewBinding.tips.gone()
            mViewBinding.btnUpgrade.gone()
        } else {
            if (mAdapter.data.size > 0) {
                mViewBinding.tips.visible()
                mViewBinding.btnUpgrade.visible()
            }
            mViewBinding.bottomView.gone()
            mViewBinding.btnUpgrade.onClick {
                // Runs on a worker thread and calls the pricing delegate's Show repeatedly until
                // it returns ID_BACK. It then reloads the root fragment with this delegate and
                // honours forceStop, and posts refreshUI to the UI thread because that method
                // touches views.
                thread {
                    UIPricingDelegate().apply {
                        sourceTag = SourceTagEnum.FromUsingFunction
                        fromFunctionName = "LiveData"
                        while (Show(false) != UIConfig.ID_BACK) {
                        }
                    }
                    /**
                     *  拿到订单内容需要刷新
                     */
                    getMDelegate()?.also {
                        UIMainFragment.funcEngineJNIMainFragmentWeakReference.get()?.loadRootFragmentFuncEngine(
                            it, selfIsNative
                        )
                    }
                    if (forceStop) {
                        nowReturnCode = UIConfig.ID_BACK
                    }
                    ThreadUtils.runOnUiThread {
                        refreshUI()
                    }
                }
            }
        }
    }

    /**
     * Does nothing without a delegate. Otherwise it wires the title, bottom bar, click handling
     * and four flows, fills the list, and finishes with refreshUI.
     */
    override fun initData() {
        if (getMDelegate() == null) return
        getMDelegate()?.mTitle?.apply {
           mTopView!!.functionName = this
        }
        bottomAdapter = UIButtonNewAdapter().also {
            it.setNewInstance(getMDelegate()!!.mActionList)
            mBottomView!!.adapter = it
        }
        // Clicks are debounced under the "menu_button" key, and the button id is read from the
        // view tag as a Long; a wrong tag type is caught below. Every tag, including the three
        // handled here, ends up in nowReturnCode.
        bottomAdapter.setOnItemClickListener { _, view, _ ->
            if (FastClickUtils.isFastClick("menu_button")) return@setOnItemClickListener
            try {
                val tag = view.tag as Long
                LogTool.writeDebug(TAG, "tag: $tag")
                // Toggles freezing and lets the delegate update the freeze button; unfreezing
                // redraws everything so rows skipped while frozen catch up.
                if (tag == UIConfig.ID_FREEZON) {
                    isFreeze = !isFreeze
                    getMDelegate()?.setFreezeButtonState(isFreeze)
                    if (!isFreeze) {
                        mAdapter.notifyDataSetChanged()
                    }
                } else if (tag == UIConfig.ID_CLEARSELECT) {
                    getMDelegate()?.mSelectPosList?.clear()
                    getMDelegate()?.mSelectList?.clear()
                    getMDelegate()?.mList?.forEach {
                        if (it.isSelect) {
                            it.isSelect = false
                        }
                    }
                    getMDelegate()?.isShowSelectList = false
                    getMDelegate()?.mList?.also {
                        mAdapter.setNewInstance(it)
                        mAdapter.notifyDataSetChanged()
                    }
                    UIButtonBean().apply {
                        this.id = UIConfig.ID_DISPLAYSELECT
                        this.title = UIConfig.STD_TEXT_BTN_SHOW_SELECT_ITEM
                        this.enable = false
                        this.buttonType = 2
                    }.let {
                        getMDelegate()?.mActionList?.set(0, it)
                    }
                    bottomAdapter.notifyDataSetChanged()
                } else if (tag == UIConfig.ID_DISPLAYSELECT) {
                    getMDelegate()?.mSelectPosList?.clear()
                    getMDelegate()?.mSelectList?.clear()
                    getMDelegate()?.mList?.also {
                        for (i in 0 until it.size) {
                            if (getMDelegate()?.mList?.get(i)?.isSelect == true) {
                                getMDelegate()?.mSelectList?.add(getMDelegate()?.mList?.get(i))
                                getMDelegate()?.mSelectPosList?.add(i.toLong())
                            }
                        }
                    }
                    getMDelegate()?.isShowSelectList = getMDelegate()?.mSelectList?.isNotEmpty() == true
                    if (getMDelegate()?.isShowSelectList == true) {
                        getMDelegate()?.mSelectList?.also {
                            mAdapter.setNewInstance(it)
                            mAdapter.notifyDataSetChanged()
                        }
                    }
                    UIButtonBean().apply {
                        this.id = UIConfig.ID_CLEARSELECT
                        this.title = UIConfig.STD_TEXT_BTN_CLEAN_SELECT_ITEM
                        this.enable = true
                        this.buttonType = 2
                    }.let {
                        getMDelegate()?.mActionList?.set(0, it)
                    }
                    bottomAdapter.notifyDataSetChanged()
                }
                nowReturnCode = tag
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        getMDelegate()?.apply {
            mActionList?.also {
                bottomAdapter.setNewInstance(it)
            }
        }
        // Both refresh flows reload the whole action list into the bottom adapter and ask the
        // bottom view to redraw.
        getMDelegate()?.mActionListRefreshAll?.mainCollect(lifecycleScope) {
            getMDelegate()?.mActionList?.also {
                bottomAdapter.setNewInstance(it)
                bottomAdapter.notifyDataSetChanged()
                mBottomView!!.changeData()
            }
        }
        getMDelegate()?.mActionListRefreshId?.mainCollect(lifecycleScope) {
            getMDelegate()?.also {
                bottomAdapter.setNewInstance(it.mActionList)
                bottomAdapter.notifyDataSetChanged()
                mBottomView!!.changeData()
            }
        }
        // Initial fill from the full list, followed by the empty-state check.
        getMDelegate()?.mList?.also {
            mAdapter.setNewInstance(it)
            isNoItem()
        }
        // On a size change, whichever list is currently shown is reloaded in full.
        getMDelegate()?.mDataSize?.mainCollect(lifecycleScope) {
            if (getMDelegate()?.isShowSelectList == true) {
                getMDelegate()?.mSelectList?.also {
                    mAdapter.setNewInstance(it)
                    mAdapter.notifyDataSetChanged()
                }
            } else {
                getMDelegate()?.mList?.also {
                    mAdapter.setNewInstance(it)
                    mAdapter.notifyDataSetChanged()
                }
            }

        }
        // Each emission is an item id. When it is at least the shown list's size, the list is
        // reloaded in full; otherwise only the row whose bean has that id is redrawn. For example,
        // with 10 rows shown, id 3 redraws one row and id 12 reloads all. Nothing happens while
        // frozen.
        getMDelegate()?.mDataChange?.mainCollect(lifecycleScope) {
            if (!isFreeze) {
                if (getMDelegate()?.isShowSelectList == true) {
                    if (it >= mAdapter.data.size) {
                        getMDelegate()?.mSelectList?.also { selectList ->
                            mAdapter.setNewInstance(selectList)
                            mAdapter.notifyDataSetChanged()
                        }
                    } else {
                       getMDelegate()?.mSelectList?.indexOfFirst { bean ->
                            bean.id == it
                        }?.let { index ->
                            mAdapter.notifyItemChanged(index)
                        }
                    }
                } else {
                    if (it >= mAdapter.data.size) {
                        getMDelegate()?.mList?.also { list ->
                            mAdapter.setNewInstance(list)
                            mAdapter.notifyDataSetChanged()
                        }
                    } else {
                        getMDelegate()?.mList?.indexOfFirst { bean ->
                            bean.id == it
                        }?.let { index ->
                            mAdapter.notifyItemChanged(index)
                        }
                    }
                }
            }
        }
        // Set before refreshUI so calculatorPosId starts returning ids.
        initFlag = true
        refreshUI()
    }

    /**
     * Round-robin over the visible rows, returning the id of the next one to poll. With the
     * initial zeros, the index becomes 1, exceeds bottomPos 0, wraps to topPos 0, and yields
     * data[0]'s id. With topPos 2 and bottomPos 5, an index of 5 becomes 6 and wraps back to 2.
     * The index is also clamped to size-1. Ids that are negative or not below mList's size fall
     * back to the top visible row's id, and any exception returns 0.
     */
    fun calculatorPosId(): Long {
        var mCurrentPos = 0L
        try {
            if (!initFlag) {
                return mCurrentPos
            }

            if (topPos < 0) {
                topPos = 0
            }

            if (bottomPos < 0) {
                bottomPos = 0
            }
            ++mCurrentPosIndex
            if (mCurrentPosIndex < topPos) {
                mCurrentPosIndex = topPos
            } else if (mCurrentPosIndex > bottomPos) {
                mCurrentPosIndex = topPos
            }

            mCurrentPos = if (mAdapter.data != null) {
                if (mCurrentPosIndex >= mAdapter.data.size) {
                    mCurrentPosIndex = (mAdapter.data.size - 1).toLong()
                }
                if (mCurrentPosIndex < 0) {
                    mCurrentPosIndex = 0
                    return 0L
                } else if (mCurrentPosIndex < mAdapter.data.size) {
                    (mAdapter.data[mCurrentPosIndex.toInt()] as UIDataStreamItemBean).id.toLong()
                } else {
                    0
                }
            } else {
                0
            }
            if (mCurrentPos < 0) {
                LogTool.writeDebug(
                    TAG,
                    "calculatorPosId: mCurrentPosIndex=$mCurrentPosIndex, mCurrentPos=$mCurrentPos"
                )
                mCurrentPos = (mAdapter.data[topPos.toInt()] as UIDataStreamItemBean).id.toLong()
            }
            if (mCurrentPos >= (getMDelegate()?.mList?.size ?: 0)) {
                LogTool.writeDebug(
                    TAG,
                    "calculatorPosId: mCurrentPosIndex=$mCurrentPosIndex, mCurrentPos=$mCurrentPos"
                )
                mCurrentPos = mAdapter.data[topPos.toInt()].id.toLong()
            }
            return mCurrentPos
        } catch (e: Exception) {
            LogTool.writeDebug(TAG, "calculatorPosId: $e")
            return 0L
        }
    }

    /**
     * Kept in a field so clearListener can remove the same instance it added.
     */
    private var recyclerViewListener: ViewTreeObserver.OnGlobalLayoutListener? = null
    override fun clearListener() {
        super.clearListener()
        recyclerView.viewTreeObserver.removeOnGlobalLayoutListener(recyclerViewListener)
    }

    override fun getLayoutId(): Int {
        return this.tempLayoutId
    }

    override fun getViewBinding(): ViewBinding {
        return this.tempViewBinding
    }

    /**
     * 在这里初始化你的View
     */
    override fun initView() {
        // Binds views and bar visibility from base-class settings, builds the adapter with the
        // delegate's header bean, and installs click, scroll and layout listeners.
        recyclerView = mViewBinding.recyclerView
        mTopView = mViewBinding.topView
        mBottomView = mViewBinding.bottomView
        mBottomView!!.visibility = isShowBottomView
        mBottomView!!.isVertical = true
        mTopView!!.visibility = isShowTopView
        mTopView!!.carInfoView.visibility = isShowVINCarInfo
        // The title-bar back action only sets nowReturnCode to ID_BACK.
        mTopView!!.setTitleBarBackListener {
            nowReturnCode = UIConfig.ID_BACK
        }

        mViewBinding.datastreamTips.text =
            getString(com.fenvelio.fenvelio.R.string.datastream_unsubscribe_livedata_tips)

        mAdapter = UIOBDockerDataStreamAdapter(getMDelegate()?.headerBean)
        layoutManager =
            WrapContentLinearLayoutManager(context)
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = mAdapter
        recyclerView.addItemDecoration(
            VerticalItemDecoration(
                SizeUtils.dp2px(
                    10F
                )
            )
        )
        val changeAnimation = recyclerView.itemAnimator
        // A zero change duration stops the crossfade that notifyItemChanged would otherwise play,
        // so frequently updated rows redraw immediately.
        changeAnimation?.changeDuration = 0
        mAdapter.setOnItemChildClickListener { _, _, position ->
            dealClickData(position)
        }
        // Maps the clicked bean to its index in the shown list with indexOf, using 0 when the
        // delegate or list is null. Exceptions thrown by dealClickData are caught here.
        mAdapter.clickCheckBox = {
            val index = if (getMDelegate()?.isShowSelectList == true) {
                getMDelegate()?.mSelectList?.indexOf(it)
            } else {
                getMDelegate()?.mList?.indexOf(it)
            } ?: 0
            try {
                dealClickData(index)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // The range is updated only when the list can still scroll upward; at the very
                // top, the values last set by the layout listener stay in place.
                if (recyclerView.canScrollVertically(-1)) {
                    topPos =
                        layoutManager.findFirstVisibleItemPosition().toLong()//获取第一项可见的Item position
                    bottomPos =
                        layoutManager.findLastVisibleItemPosition().toLong() // 获取最后一项可见的Item position
                }
            }
        })
        // Recomputes the visible range after every layout pass, which covers the first layout and
        // data changes that happen without any scrolling.
        recyclerViewListener = ViewTreeObserver.OnGlobalLayoutListener {
            topPos = layoutManager.findFirstVisibleItemPosition().toLong()
            bottomPos = layoutManager.findLastVisibleItemPosition().toLong()
        }
        recyclerView.viewTreeObserver.addOnGlobalLayoutListener(recyclerViewListener)
    }
}
