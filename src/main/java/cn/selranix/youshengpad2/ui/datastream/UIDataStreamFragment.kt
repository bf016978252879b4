/*
 * Shows a live data-stream list from a UIDataStreamDelegate in a RecyclerView, with a bottom bar
 * of action buttons. initView builds the views and adapter, and registers scroll and global-layout
 * listeners that record the first and last visible rows. initData wires the bottom-button clicks
 * (freeze, show selected, clear selection), collects the delegate's flows to rebind the lists, and
 * finally sets initFlag. It relies on mAdapter already having been created by initView. Selection
 * state lives in the delegate's mList, mSelectList and mSelectPosList, which item clicks and the
 * bottom buttons both read and change. calculatorPosId walks a cursor over the visible rows and
 * returns the id of each row in turn.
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
import com.blankj.utilcode.util.SizeUtils
import com.draremex.porsche_project.databinding.FragmentFuncEngineJniDataStreamBinding
import com.fenvelio.fenvelio.R
import com.talmedex.LoginModel
import com.talmedex.flow.mainCollect
import com.talmedex.utils.FastClickUtils
import com.talmedex.widget.VerticalItemDecoration
import com.talmedex.widget.WrapContentLinearLayoutManager
import kotlin.concurrent.thread

/**
 * Registers the fragment with ARouter under AROUTE_KEY so it can be opened by that path.
 */
@Route(path = UIDataStreamFragment.AROUTE_KEY)
class UIDataStreamFragment : UIDiagBaseFragment()  {

    companion object {
        const val AROUTE_KEY = "/app/func_engine_jni/ui_data_stream_fragment"
        /**
         * Computed on first use and shared by every debug log line in this class.
         */
        private val TAG: String by lazy {
            UIDataStreamFragment::class.java.simpleName
        }
    }

    init {
        // Runs at construction, so the return-code style is set before any lifecycle callback.
        returnCodeType = UIConfig.STYLE_UNBLOCK
    }

    val tempLayoutId: Int by lazy {
        0
    }

    /**
     * Lazy, so the binding is inflated once with the fragment's layoutInflater and the same
     * instance is returned on every getViewBinding call.
     */
    val tempViewBinding: ViewBinding by lazy {
        FragmentFuncEngineJniDataStreamBinding.inflate(layoutInflater)
    }

    override fun getLayoutId(): Int =
        tempLayoutId

    override fun getViewBinding(): ViewBinding =
        tempViewBinding
    /**
     * Casts the base class's viewBinding to the concrete binding type to reach recyclerView,
     * topView, tips and btnUpgrade; it is lazy, so the cast happens on first use in initView.
     */
    private val mViewBinding: FragmentFuncEngineJniDataStreamBinding by lazy { viewBinding as FragmentFuncEngineJniDataStreamBinding }
    private lateinit var recyclerView: RecyclerView
    private lateinit var layoutManager: LinearLayoutManager
    private lateinit var mAdapter:UIDataStreamAdapter
    private lateinit var bottomAdapter:UIButtonNewAdapter
    /**
     * While true, mDataChange emissions are ignored; the freeze button toggles it.
     */
    var isFreeze = false
    /**
     * Cursor into the adapter data that calculatorPosId advances by one per call.
     */
    var mCurrentPosIndex : Long = 0
    /**
     * First visible adapter position; findFirstVisibleItemPosition can return -1 (NO_POSITION)
     * when no row is shown, which is why calculatorPosId clamps it to 0.
     */
    var topPos : Long = 0
    /**
     * Last visible adapter position, set by the same listeners as topPos and clamped the same way.
     */
    var bottomPos : Long = 0
    /**
     * Kept so clearListener can remove exactly the instance that initView added.
     */
    private var recyclerViewListener:ViewTreeObserver.OnGlobalLayoutListener? = null
    /**
     * Becomes true only at the end of initData; until then calculatorPosId returns 0 without
     * touching mAdapter.
     */
    var initFlag : Boolean = false

    /**
     * recyclerView is lateinit, so this must run after initView or it throws
     * UninitializedPropertyAccessException.
     */
    override fun clearListener() {
        super.clearListener()
        recyclerView.viewTreeObserver.removeOnGlobalLayoutListener(recyclerViewListener)
    }

    /**
     * Cycles through the visible rows and returns the id of the row under the cursor. Example:
     * topPos=3, bottomPos=5, cursor 5 → incremented to 6, which is above bottomPos, so it wraps to
     * 3 and returns the id of data[3].
     */
    fun calculatorPosId() : Long {
        if (!initFlag) {
            return 0
        }
        if (topPos < 0) {
            topPos = 0
        }
        if (bottomPos < 0) {
            bottomPos = 0
        }
        // A cursor below topPos, for instance after scrolling down, jumps up to topPos; a cursor
        // past bottomPos wraps back to topPos.
        mCurrentPosIndex++
        if (mCurrentPosIndex < topPos) {
            mCurrentPosIndex = topPos
        }else if (mCurrentPosIndex>bottomPos) {
            mCurrentPosIndex = topPos
        }
        var currentPos : Long = 0
        if (mAdapter.data!=null) {
            // Clamps to the last index: with 4 items, cursor 6 becomes 3. With empty data this
            // gives -1, which the next check turns into 0 before returning 0.
            if (mCurrentPosIndex >= mAdapter.data!!.size) {
                mCurrentPosIndex = (mAdapter.data!!.size - 1).toLong()
            }
            if (mCurrentPosIndex<0) {
                mCurrentPosIndex = 0
                return currentPos
            }
            if (mCurrentPosIndex < mAdapter.data!!.size) {
                currentPos = (mAdapter.data!![mCurrentPosIndex.toInt()] as UIDataStreamItemBean).id.toLong()
            }
        }
        // A negative item id falls back to the id of the row at topPos.
        if (currentPos<0) {
            LogTool.writeDebug(TAG,"calculatorPosId: mCurrentPosIndex=$mCurrentPosIndex, mCurrentPos=${currentPos}")
            currentPos = (mAdapter.data!![topPos.toInt()] as UIDataStreamItemBean).id.toLong()
        }

        // Ids must be below mList's size; when the delegate or mList is null the bound is 0, so
        // every id falls back to the row at topPos.
        if (currentPos >= mDelegate?.mList?.size ?: 0) {
            LogTool.writeDebug(TAG,"calculatorPosId: mCurrentPosIndex=$mCurrentPosIndex, mCurrentPos=${currentPos}")
            currentPos = (mAdapter.data!![topPos.toInt()] as UIDataStreamItemBean).id.toLong()
        }
        return currentPos
    }

    /**
     * position indexes mSelectList while the selected-only view is shown, and mList otherwise, so
     * the toggle hits the list the adapter is displaying.
     */
    private fun dealClickData(position:Int) {
        if ((mDelegate?.isShowSelectList == true)) {
            //如果当前显示的是选择列表，则点击选择不影响之前的选择，只修改当前
            //找到当前元素
            mDelegate?.mSelectList?.get(position)?.let { it.isSelect = !mDelegate?.mSelectList?.get(position)!!.isSelect!! }

        }else {
            //找到当前元素
            mDelegate?.mList?.get(position)?.let { it.isSelect = !mDelegate?.mList?.get(position)!!.isSelect!! }

        }
        //如果没有已选择的，则就不显示选择入口
        if (mDelegate?.isShowSelectList != true) {
            // Only in the full-list view: re-evaluates whether any item is selected and pushes a
            // display-select button that is enabled just in that case.
            val selectList = mDelegate?.mList?.any { it.isSelect!! }
            val bottomBeanEnbale = UIButtonBean().apply {
                id = UIConfig.ID_DISPLAYSELECT
                title = UIConfig.STD_TEXT_BTN_SHOW_SELECT_ITEM
                enable = selectList ?: false
                buttonType = 2
            }
            mDelegate?.addAction(bottomBeanEnbale)
        }
        // Full refresh, because a toggle can change both the row and the button state.
        mAdapter.notifyDataSetChanged()
    }
    /**
     * Runs after initView; it binds the lists and buttons, then subscribes to the delegate flows
     * on lifecycleScope.
     */
    override fun initData() {
        mDelegate?.mTitle?.let { mTopView!!.functionName = it  }
        //监听事件
        bottomAdapter = UIButtonNewAdapter()
        // Fast clicks under the key "menu_button" are dropped. The button id comes from view.tag
        // as a Long. A tag of any other type throws inside the try and is only printed. Every
        // handled tag, freeze included, is then passed to setNowReturnCode.
        bottomAdapter.setOnItemClickListener { adapter, view, position ->
            if (FastClickUtils.isFastClick("menu_button")) {
                return@setOnItemClickListener
            }
            try {
                val tag : Long = view.tag as Long
                LogTool.writeDebug(TAG, "tag: $tag")
                if (tag == UIConfig.ID_FREEZON) {
                    isFreeze = !isFreeze
                    mDelegate?.setFreezeButtonState(isFreeze)
                    // Changes were skipped while frozen, so unfreezing rebinds every row.
                    if (!isFreeze) {
                        mAdapter.notifyDataSetChanged()
                    }
                }else if (tag == UIConfig.ID_CLEARSELECT) {
                    // Clears both selection lists and every isSelect flag, then shows the full
                    // mList again.
                    mDelegate?.mSelectPosList?.clear()
                    mDelegate?.mSelectList?.clear()
                    mDelegate?.mList?.forEach {
                        if (it.isSelect!!) {
                            it.isSelect = false
                        }
                    }
                    mDelegate?.isShowSelectList = false
                    mDelegate?.mList?.let {
                        mAdapter.setNewInstance(it)
                        mAdapter.notifyDataSetChanged()
                    }
                    val bottomBeanClearSelect = UIButtonBean().apply {
                        id = UIConfig.ID_DISPLAYSELECT
                        title = UIConfig.STD_TEXT_BTN_SHOW_SELECT_ITEM
                        enable = false
                        buttonType = 2
                    }
                    // Slot 0 of mActionList is the selection button; it becomes a disabled
                    // display-select button.
                    mDelegate?.mActionList?.set(0,bottomBeanClearSelect)
                    bottomAdapter.notifyDataSetChanged()
                }else if (tag == UIConfig.ID_DISPLAYSELECT) {
                    // Rebuilds the selection from mList in index order. Example: rows 1 and 4
                    // selected → mSelectList [mList[1], mList[4]], mSelectPosList [1, 4].
                    mDelegate?.mSelectPosList?.clear()
                    mDelegate?.mSelectList?.clear()
                    mDelegate?.mList?.indices?.let { indices ->
                        for (index in indices) {
                            if (mDelegate?.mList?.get(index)?.isSelect == true) {
                                mDelegate?.mSelectList?.add(mDelegate?.mList?.get(index))
                                mDelegate?.mSelectPosList?.add(index.toLong())
                            }
                        }
                    }
                    // The selected-only view is entered only when something is selected. Slot 0
                    // still becomes the clear-select button even when nothing is.
                    mDelegate?.isShowSelectList = mDelegate?.mSelectList?.isNotEmpty() == true

                    if (mDelegate?.isShowSelectList == true) {
                        mDelegate?.mSelectList?.let {
                            mAdapter.setNewInstance(it)
                            mAdapter.notifyDataSetChanged()
                        }
                    }
                    val bottomBeanClearSelect = UIButtonBean().apply {
                        id = UIConfig.ID_CLEARSELECT
                        title = UIConfig.STD_TEXT_BTN_CLEAN_SELECT_ITEM
                        enable = true
                        buttonType = 2
                    }
                    mDelegate?.mActionList?.set(0,bottomBeanClearSelect)
                    bottomAdapter.notifyDataSetChanged()
                }
                setNowReturnCode(tag)
            }catch (e:Exception) {
                e.printStackTrace()
            }
        }
        // Initial button list; both refresh flows below rebind the adapter to the delegate's
        // current mActionList.
        mDelegate?.mActionList?.let { bottomAdapter.setNewInstance(it) }
        mDelegate?.mActionListRefreshAll?.let { refreshAll ->
            mainCollect(flow = refreshAll, coroutineScope = lifecycleScope) {
                mDelegate?.mActionList?.let {
                    bottomAdapter.setNewInstance(it)
                    bottomAdapter.notifyDataSetChanged()
                }
            }
        }
        mDelegate?.mActionListRefreshId?.let { refreshId ->
            mainCollect(flow = refreshId, coroutineScope = lifecycleScope) {
                mDelegate?.let {
                    bottomAdapter.setNewInstance(it.mActionList)
                    bottomAdapter.notifyDataSetChanged()
                }
            }
        }
        mDelegate?.mList?.let { mAdapter.setNewInstance(it) }
        // On every size change, the adapter is rebound to whichever list is currently shown.
        mDelegate?.mDataSize?.let { dataSize ->
            mainCollect(flow = dataSize, coroutineScope = lifecycleScope) { mDelegate?.let {
                val listData = if (it.isShowSelectList) {
                    it.mSelectList
                }else {
                    it.mList
                }
                listData?.let { list ->
                    mAdapter.setNewInstance(list)
                    mAdapter.notifyDataSetChanged()
                }
            } }
        }
        // changeId is an item id, not a position. An id at or beyond the adapter's size triggers a
        // full rebind. Otherwise the row holding that id is redrawn: id 7 at index 2 →
        // notifyItemChanged(2).
        mDelegate?.mDataChange?.let { dataChange ->
            mainCollect(flow = dataChange, coroutineScope = lifecycleScope) { changeId ->
                if (!isFreeze) {
                    mDelegate?.let {
                        val listData = if (it.isShowSelectList) {
                            it.mSelectList
                        }else {
                            it.mList
                        }
                        if (changeId >= mAdapter.data!!.size) {
                            listData?.let { list ->
                                mAdapter.setNewInstance(list)
                                mAdapter.notifyDataSetChanged()
                            }
                        }else {
                            listData?.let { list ->
                                val updatePos = list.indexOfFirst { bean -> bean.id == changeId }
                                mAdapter.notifyItemChanged(updatePos)
                            }
                        }

                    }

                }
            }
        }
        // Set last, so calculatorPosId starts cycling only after the adapter and flows are wired.
        initFlag = true
    }

    /**
     * Creates mAdapter, which initData needs, so it has to run first.
     */
    override fun initView() {
        recyclerView = mViewBinding.recyclerView
        mTopView = mViewBinding.topView
        mTopView!!.visibility = isShowTopView
        mTopView!!.carInfoView.visibility = isShowVINCarInfo
        mTopView!!.setTitleBarBackListener {
            setNowReturnCode(UIConfig.ID_BACK)
        }
        mViewBinding.datastreamTips.text = getString(R.string.datastream_unsubscribe_livedata_tips)

        if ((mDelegate?.tips?.isNotEmpty() == true)) {
            mViewBinding.tips.text = mDelegate?.tips
        }
        // Users with rights == 1, or a delegate with isShowUpGrade false, see neither the tips nor
        // the upgrade button.
        if (LoginModel.userInfo?.rights == 1 || mDelegate?.isShowUpGrade == false) {
            mViewBinding.tips.gone()
            mViewBinding.btnUpgrade.gone()
        }else {
            mViewBinding.btnUpgrade.onClick {
                // Runs on a worker thread. Show is called again until it returns ID_BACK. The root
                // fragment is then reloaded through the weak reference, which is skipped if it has
                // been cleared. If forceStop is set, this screen returns ID_BACK.
                thread {
                    val viewModel = UIPricingDelegate().apply {
                        this.sourceTag = SourceTagEnum.FromUsingFunction
                        this.fromFunctionName = "LiveData"
                    }
                    while (true) {
                        val ret = viewModel.Show(false)
                        if (ret == UIConfig.ID_BACK) {
                            break
                        }
                    }
                    //刷新
                    mDelegate?.let {
                        UIMainFragment.funcEngineJNIMainFragmentWeakReference.get()?.loadRootFragmentFuncEngine(it,selfIsNative)
                    }
                    if (forceStop) {
                        setNowReturnCode(UIConfig.ID_BACK)
                    }
                }
            }
        }
        //adapter初始化
        mAdapter = UIDataStreamAdapter(mDelegate?.headerBean)
        layoutManager = WrapContentLinearLayoutManager(context)
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = mAdapter
        //item间隔
        recyclerView.addItemDecoration(
            VerticalItemDecoration(
                SizeUtils.dp2px(
                    10f
                ).toInt()
            )
        )
        //item布局改变动画去除
        val animator = recyclerView.itemAnimator
        if (animator != null) {
            animator.changeDuration = 0
        }
        //点击选择
        mAdapter.setOnItemChildClickListener{ _, _,position ->
            dealClickData(position = position)
        }

        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // At the very top, nothing is updated and the last recorded positions stay; the
                // global-layout listener covers the first layout.
                if (!recyclerView.canScrollVertically(-1)) {
                    // 已经滚动到顶部
                } else {
                    topPos = layoutManager.findFirstVisibleItemPosition().toLong()
                    bottomPos = layoutManager.findLastVisibleItemPosition().toLong()
                }
            }
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
            }
        })
        // Updates the visible range on every layout pass, so list changes without scrolling still
        // update topPos and bottomPos.
        recyclerViewListener = ViewTreeObserver.OnGlobalLayoutListener {
            topPos = layoutManager.findFirstVisibleItemPosition().toLong()
            bottomPos = layoutManager.findLastVisibleItemPosition().toLong()
        }
        recyclerView.viewTreeObserver.addOnGlobalLayoutListener(recyclerViewListener)
    }



    /**
     * Casts on every access. A null mBaseDelegate yields null, while a delegate of another type
     * throws ClassCastException.
     */
    private val mDelegate
        get() = mBaseDelegate as UIDataStreamDelegate?
}
