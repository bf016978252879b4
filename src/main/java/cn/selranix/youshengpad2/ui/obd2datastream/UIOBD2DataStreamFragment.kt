/*
 * Shows an OBD2 data stream as a scrolling list of rows kept by a delegate, along with bottom
 * action buttons, a search box and an upgrade prompt. initView builds the row adapter, the search
 * watcher and the listeners that track which rows are visible. initData then subscribes to the
 * delegate's flows, and it relies on mAdapter, so initView must have run first. On each change the
 * fragment submits a copy of either the full list or the selection/search subset; value updates
 * are skipped while the display is frozen. calculatorPosId walks a cursor through the visible rows
 * and returns the id of the next row.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "INVISIBLE_SETTER")

package cn.selranix.youshengpad2.ui.obd2datastream

import android.text.Editable
import android.text.TextWatcher
import android.view.ViewTreeObserver
import android.widget.EditText
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import cn.selranix.logtool.LogTool
import cn.selranix.youshengpad2.ui.UIDiagBaseFragment
import cn.selranix.youshengpad2.ui.UIMainFragment
import cn.selranix.youshengpad2.ui.bottomview.UIButtonNewAdapter
import cn.selranix.youshengpad2.ui.button.UIButtonBean
import cn.selranix.youshengpad2.ui.func.PricingTabEnum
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
import com.draremex.porsche_project.databinding.FragmentFuncEngineJniDataStreamBinding
import com.fenvelio.fenvelio.R
import com.talmedex.LoginModel
import com.talmedex.base.BaseConfig
import com.talmedex.eventBus.EventbusRefreshUserInfo
import com.talmedex.flow.mainCollect
import com.talmedex.utils.FastClickUtils
import com.talmedex.widget.VerticalItemDecoration
import com.talmedex.widget.WrapContentLinearLayoutManager
import com.talmedex.ysdatareport.YSDataReport
import kotlin.concurrent.thread
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The router opens this fragment by the AROUTE_KEY path.
 */
@Route(path = UIOBD2DataStreamFragment.AROUTE_KEY)
class UIOBD2DataStreamFragment : UIDiagBaseFragment() {
    companion object{
        const val AROUTE_KEY = "/app/func_engine_jni/ui_obd2_data_stream_fragment"
        private val TAG by lazy { UIOBD2DataStreamFragment::class.java.simpleName }
    }
    /**
     * The layout id stays 0, and the screen's views come from the binding that getViewBinding
     * returns.
     */
    val tempLayoutId:Int by lazy { 0 }
    val tempViewBinding : ViewBinding  by lazy { FragmentFuncEngineJniDataStreamBinding.inflate(layoutInflater) }
    override fun getLayoutId(): Int =
        tempLayoutId
    override fun getViewBinding(): ViewBinding =
        tempViewBinding
    /**
     * Lazy, so the cast to the concrete binding happens on first use, once the base class has set
     * viewBinding.
     */
    private val mViewBinding by lazy { viewBinding as FragmentFuncEngineJniDataStreamBinding }

    init {
        // Set in the initializer, so the return-code style is in place before any lifecycle
        // callback runs.
        this.returnCodeType = UIConfig.STYLE_UNBLOCK
    }

    /**
     * Re-read from mBaseDelegate on every access; a base delegate of another type makes the cast
     * throw ClassCastException.
     */
    private val mDelegate: UIOBD2DataStreamDelegate?
        get() = if (mBaseDelegate == null) null else mBaseDelegate as UIOBD2DataStreamDelegate

    private lateinit var mAdapter: UIOBD2DataStreamAdapter
    private var recyclerView: RecyclerView?= null

    private lateinit var bottomAdapter: UIButtonNewAdapter
    /**
     * topPos and bottomPos are set by the scroll and global-layout listeners in initView and read
     * by calculatorPosId.
     */
    var topPos = 0L //当前显示的广角第一条索引
    var bottomPos = 0L //当前显示的广角最后一条索引
    /**
     * Cursor that calculatorPosId advances by one row on each call.
     */
    var mCurrentPosIndex = 0L
    /**
     * Toggled by the freeze button; while true, mDataChange emissions do not refresh the list.
     */
    var isFreeze : Boolean = false

    override fun initData() {
        mDelegate?.mTitle?.let { mTopView!!.functionName = it }
        val livedata = StringUtils.getString(R.string.live_data)
        val freezeframe = StringUtils.getString(R.string.freeze_frame)
        val guide = StringUtils.getString(R.string.diag_guide)
        val title = mDelegate?.mTitle
        // The tip text is chosen by comparing the title with localized strings; if none matches,
        // the tip text is left as it is.
        when (title) {
            livedata -> {
                mViewBinding.datastreamTips.text = StringUtils.getString(R.string.datastream_unsubscribe_livedata_tips)
            }
            freezeframe -> {
                mViewBinding.datastreamTips.text = StringUtils.getString(R.string.datastream_unsubscribe_freeze_tips)
            }
            guide -> {
                mViewBinding.datastreamTips.text = StringUtils.getString(R.string.datastream_unsubscribe_guide_tips)
            }
        }

        bottomAdapter = UIButtonNewAdapter()
        bottomAdapter.setOnItemClickListener { baseQuickAdapter, view, i ->
            if (FastClickUtils.isFastClick("menu_button")) {
                return@setOnItemClickListener
            } else {
                try {
                    // The button view's tag holds the action id; a tag that is not a Long throws,
                    // the catch below swallows it, and nowReturnCode is not updated.
                    val actionId = view.getTag() as Long
                    LogTool.writeDebug(TAG, "tag: " + actionId)
                    if (actionId == UIConfig.ID_FREEZON) {
                        isFreeze = !isFreeze
                        mDelegate?.setFreezeButtonState(isFreeze)
                    } else if (actionId == UIConfig.ID_CLEARSELECT) {
                        mDelegate?.mSelectPosList?.clear()
                        mDelegate?.mSelectList?.clear()
                        mDelegate?.mList?.forEach {
                            if (it.isSelect) it.isSelect = false
                        }
                        mDelegate?.isShowSelectList = false
                        mDelegate?.mList?.let {
                            submitList(it)
                        }
                        val newBtn = UIButtonBean()
                        newBtn.id = UIConfig.ID_DISPLAYSELECT
                        newBtn.title = UIConfig.STD_TEXT_BTN_SHOW_SELECT_ITEM
                        newBtn.enable = false
                        newBtn.buttonType = 2
                        // Relies on the selection button sitting at index 0 of mActionList; on an
                        // empty list, set throws and the catch below handles it.
                        mDelegate?.mActionList?.set(0, newBtn)
                        bottomAdapter.notifyDataSetChanged()
                    } else if (actionId == UIConfig.ID_DISPLAYSELECT) {
                        mDelegate?.mSelectPosList?.clear()
                        mDelegate?.mSelectList?.clear()
                        mDelegate?.mList?.let { it ->
                            for (i in it.indices) {
                                val item = mDelegate?.mList?.get(i)
                                if (item != null) {
                                    if (item.isSelect) {
                                        mDelegate?.mSelectList?.add(item)
                                        mDelegate?.mSelectPosList?.add(i.toLong())
                                    }
                                }
                            }
                        }

                        // With nothing marked, select mode stays off and the list on screen is not
                        // resubmitted.
                        mDelegate?.isShowSelectList = mDelegate?.mSelectList?.isNotEmpty() == true
                        if (mDelegate?.isShowSelectList == true) {
                            mDelegate?.mSelectList?.let { it ->
                                submitList(it)
                            }
                        }
                        val newBtn = UIButtonBean()
                        newBtn.id = UIConfig.ID_CLEARSELECT
                        newBtn.title = UIConfig.STD_TEXT_BTN_CLEAN_SELECT_ITEM
                        newBtn.enable = true
                        newBtn.buttonType = 2
                        mDelegate?.mActionList?.set(0, newBtn)
                        bottomAdapter.notifyDataSetChanged()
                    }
                    // Every action id, including freeze and the selection actions, is passed on as
                    // the return code.
                    nowReturnCode = actionId
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

        mDelegate?.mActionList?.let {
            bottomAdapter.data = it
        }

        // A full refresh of the actions reloads the button data and redraws the bottom bar.
        mDelegate?.mActionListRefreshAll?.mainCollect(lifecycleScope) {
            mDelegate?.mActionList?.let {
                bottomAdapter.data = it
                bottomAdapter.notifyDataSetChanged()

                mBottomView!!.changeData()
            }
        }

        // A refresh of a single action id is handled the same way, by reloading the whole action
        // list.
        mDelegate?.mActionListRefreshId?.mainCollect(lifecycleScope) { it ->
            mDelegate?.let {
                bottomAdapter.data = it.mActionList
                bottomAdapter.notifyDataSetChanged()
                mBottomView!!.changeData()
            }
        }

        // The adapter must be attached before changeData can draw the buttons.
        mBottomView!!.adapter = bottomAdapter
        mBottomView!!.changeData()
        mDelegate?.mList?.let {
            submitList(it)
            // Shows the empty view instead of the list when the adapter holds no rows.
            isNoItem()
        }
        // A change in data size refreshes even while frozen, using whichever list is currently
        // shown.
        mDelegate?.mDataSize?.mainCollect(lifecycleScope) {
            if (mDelegate?.isShowSelectList == true) {
                mDelegate?.mSelectList?.let { it ->
                    submitList(it)
                }
            } else {
                mDelegate?.mList?.let { it ->
                    submitList(it)
                }
            }
        }
        // Skipped while frozen, so the values on screen hold still even though the delegate's rows
        // keep changing.
        mDelegate?.mDataChange?.mainCollect(lifecycleScope) {
            //refresh data
            if (!isFreeze) {

                if (mDelegate?.isShowSelectList == true) {
                    mDelegate?.mSelectList?.let { it ->
                        submitList(it)
                    }
                } else {
                    mDelegate?.mList?.let { it ->
                        submitList(it)
                    }

                }
            }
        }


        // Toggling the PID column needs a resubmit so the rows bind again with the new flag.
        mDelegate?.isShowPidLiveData?.mainCollect(lifecycleScope) {
            mAdapter.isShowPid = it
            mDelegate?.mList?.let { it ->
                submitList(it)
            }
        }
        mDelegate?.weightLiveData?.mainCollect(lifecycleScope) {
            //修改权重可刷新界面？
            mDelegate?.mList?.let { it ->
                submitList(it)
            }
        }

        // From here on calculatorPosId returns real ids instead of 0.
        initFlag = true

        setClickIfNeed()
    }

    var initFlag: Boolean = false

    private var isBack: Boolean = false

    /**
     * Runs on a worker thread: Show is called again and again until it returns ID_BACK, then this
     * delegate's root fragment is loaded again on the main fragment.
     */
    private fun checkJumpToPricing() {
        thread {
            // The pricing screen opens on the OBD2Pro tab with no source tag, and a completed
            // purchase logs an event.
            val delegate1 = UIPricingDelegate().run {
                sourceTag = SourceTagEnum.FromNone
                initTab = PricingTabEnum.OBD2Pro
                purchaseComplete = {
                    YSDataReport.shared.debugLogEvent("pricing_homepage")
                }
                this
            }

            var rlt = 0L
            do {
                rlt = delegate1.Show(false)
            } while (rlt != UIConfig.ID_BACK)
            val delegate = mDelegate
            if (delegate != null) {
                // The weak reference may already be cleared, and in that case no reload happens.
                val homeFragment = UIMainFragment.funcEngineJNIMainFragmentWeakReference.get()
                homeFragment?.loadRootFragmentFuncEngine(delegate, this.selfIsNative)
            }
            if (forceStop) nowReturnCode = UIConfig.ID_BACK
        }
    }

    /**
     * Flips isSelect on the tapped row of whichever list is shown; position indexes that list.
     * Only in full-list mode is the show-selected button then re-enabled or disabled, through
     * addAction.
     */
    private fun dealClickData(position: Int) {
        val selected = if (mDelegate?.isShowSelectList == true) mDelegate?.mSelectList?.get(position)?.isSelect else mDelegate?.mList?.get(position)?.isSelect

        if (mDelegate?.isShowSelectList == true) {
            mDelegate?.mSelectList?.get(position)?.isSelect = !selected!!
        } else {
            mDelegate?.mList?.get(position)?.isSelect = !selected!!
        }

        if (mDelegate?.isShowSelectList != true) {

            mDelegate?.mList?.let { list ->
                for (item in list) {
                    if (item.isSelect) {
                        //set button selectitem color not disable
                        val newBtn = UIButtonBean()
                        newBtn.id = UIConfig.ID_DISPLAYSELECT
                        newBtn.title = UIConfig.STD_TEXT_BTN_SHOW_SELECT_ITEM
                        newBtn.enable = true
                        newBtn.buttonType = 2
                        mDelegate?.addAction(newBtn)
                        return
                    }
                }
            }

            //set button selectitem color disable
            val newBtn = UIButtonBean()
            newBtn.id = UIConfig.ID_DISPLAYSELECT
            newBtn.title = UIConfig.STD_TEXT_BTN_SHOW_SELECT_ITEM
            newBtn.enable = false
            newBtn.buttonType = 2
            mDelegate?.addAction(newBtn)
        }
    }

    private var recyclerViewListener: ViewTreeObserver.OnGlobalLayoutListener? = null
    private lateinit var searchEditText: EditText
    private lateinit var layoutManager: LinearLayoutManager

    private fun isNoItem() {
        if (mAdapter.items.size == 0) {
            recyclerView?.gone()
            mViewBinding.emptyView.setDate(com.talmedex.ysbase.R.drawable.ic_no_items_fenvelio, StringUtils.getString(R.string.no_item_in_this_ecu))
            mViewBinding.emptyView.visible()
            mViewBinding.tips.gone()
            mViewBinding.btnUpgrade.gone()
            mViewBinding.bottomView.gone()
        } else {
            recyclerView?.visible()
            mViewBinding.emptyView.gone()
            mViewBinding.bottomView.visible()
        }
    }

    /**
     * Upgrade button and tips are shown only when rows exist, this is not demo mode, and the user
     * info reports no rights. With null user info the comparison is false, so both stay hidden.
     */
    private fun setClickIfNeed() {
        if (mAdapter.items.size == 0) {
            mViewBinding.tips.gone()
            mViewBinding.btnUpgrade.gone()
        } else {
            recyclerView?.visible()
            mViewBinding.emptyView.gone()
            mViewBinding.bottomView.visible()
            if (UIMainFragment.isDemo){
                mViewBinding.btnUpgrade.gone()
                mViewBinding.tips.gone()
                return
            }
            if (LoginModel.userInfo?.hasRights() == false) {
                mViewBinding.btnUpgrade.visible()
                mViewBinding.tips.visible()
                // The click handler is set again on every call; that is harmless because it only
                // replaces the previous one.
                mViewBinding.btnUpgrade.onClick {
                    checkJumpToPricing()
                }
            } else {
                mViewBinding.btnUpgrade.gone()
                mViewBinding.tips.gone()
            }
        }


    }

    /**
     * Removes the global-layout listener added in initView, which is kept in a field for this
     * reason.
     */
    override fun clearListener() {
        super.clearListener()
        recyclerView?.viewTreeObserver?.removeOnGlobalLayoutListener(recyclerViewListener)
    }
    /*
    * 更新
    * */
    private fun submitList(array: List<UIOBD2DataStreamItemBean>){
        // Each row is copied so the adapter holds its own instances, apart from the delegate's
        // rows that are changed in place.
        var newList = ArrayList<UIOBD2DataStreamItemBean>()
        for (item in array) {
            newList.add(item.copy())
        }
        // Every refresh re-evaluates the upgrade button and tips, because the list may have turned
        // empty or non-empty: once the adapter holds the new list (the differ commits it later).
        mAdapter.submitList(newList) { setClickIfNeed() }
    }


    /**
     * Returns the id of the next row to poll, cycling within the visible window. Example: topPos
     * 2, bottomPos 5, cursor 5 becomes 6, which is past the window, so it wraps to 2 and returns
     * items[2].id. Any exception is logged and gives 0.
     */
    fun calculatorPosId(): Long {
        try{
            if(!initFlag) return 0
            if (topPos < 0) topPos = 0
            if (bottomPos < 0) bottomPos = 0

            mCurrentPosIndex += 1
            if (mCurrentPosIndex < topPos) mCurrentPosIndex = topPos
            else if (mCurrentPosIndex > bottomPos) mCurrentPosIndex = topPos
            if (mCurrentPosIndex < 0) mCurrentPosIndex = 0
            // With an empty adapter this clamps to -1, and the next line then yields 0.
            if (mCurrentPosIndex >= mAdapter.items.size) {
                mCurrentPosIndex =  mAdapter.items.size.toLong() - 1L
            }
            var output = if (mCurrentPosIndex < mAdapter.items.size && mCurrentPosIndex >= 0) mAdapter.items[mCurrentPosIndex.toInt()].id else 0
            // A negative id falls back to the first visible row.
            if (output < 0) {
                LogTool.writeDebug(
                        TAG,
                        "calculatorPosId: mCurrentPosIndex=" + mCurrentPosIndex + ", mCurrentPos=" + output
                )
                output = mAdapter.items[topPos.toInt()].id
            }

            // The id must also fall below mList's size (0 when there is no delegate); otherwise it
            // falls back to the row at topPos.
            if (output >= (mDelegate?.mList?.size ?: 0)) {
                LogTool.writeDebug(
                    TAG,
                    "calculatorPosId: mCurrentPosIndex=" + mCurrentPosIndex + ", mCurrentPos=" + output
                )
                output = mAdapter.items[topPos.toInt()].id
            }

            return output.toLong()
        }catch (e: Exception){
            LogTool.writeCrash(TAG, "calculatorPosId: $e")
        }
        return 0L
    }

    override fun initView() {
        // The guard is needed because EventBus throws when an already registered subscriber
        // registers again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

        recyclerView = mViewBinding.recyclerView
        mTopView = mViewBinding.topView
        mBottomView = mViewBinding.bottomView
        // Flavors whose name starts with "fenvelio" lay out the bottom bar vertically.
        if (BaseConfig.FLAVOR.lowercase().startsWith("fenvelio")) {
            mBottomView!!.isVertical = true
        }
        mBottomView!!.setVisibility(isShowBottomView)
        mTopView!!.setVisibility(isShowTopView)
        mTopView!!.carInfoView.setVisibility(isShowVINCarInfo)
        // Going back also sets isBack, which suppresses the delayed analytics events below.
        mTopView!!.setTitleBarBackListener {
            nowReturnCode = UIConfig.ID_BACK
            isBack = true
        }
        mViewBinding.tips.gone()
        searchEditText = mViewBinding.etSearch


        // Logs a usage event after 5 s for live data and after 3 s for freeze frame or IM
        // readiness, unless the user went back or this is demo mode.
        mDelegate?.functionTypeLiveData?.mainCollect(lifecycleScope) { it ->
            if(it == UIConfig.FunctionType.FenveLio_OBD2DataStream.ordinal.toLong()){
                ThreadUtils.runOnUiThreadDelayed({
                    if (!isBack && !UIMainFragment.isDemo) YSDataReport.shared.debugLogEvent("obd2_live_data", null)
                },5000)
            }else if(it == UIConfig.FunctionType.FenveLio_OBD2FreezeFrame.ordinal.toLong()){
                ThreadUtils.runOnUiThreadDelayed({
                    if (!isBack && !UIMainFragment.isDemo) YSDataReport.shared.debugLogEvent("obd2_freeze_frame", null)
                },3000)
            }else if(it == UIConfig.FunctionType.FenveLio_OBD2IMReadness.ordinal.toLong()){
                ThreadUtils.runOnUiThreadDelayed({
                    if (!isBack && !UIMainFragment.isDemo) YSDataReport.shared.debugLogEvent("obd2_im", null)
                },3000)
            }
        }

        searchEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }

            // Non-empty text rebuilds mSelectList from the rows whose description or PID contains
            // it (case-sensitive), replacing any manual selection; for example "01" matches PID
            // "0105". Empty text returns to the full list.
            override fun afterTextChanged(s: Editable) {
                if (s.length > 0) {
                    mDelegate?.isShowSelectList = true
                    mDelegate?.mSelectPosList?.clear()
                    mDelegate?.mSelectList?.clear()
                    mDelegate?.mList?.let { it ->
                        for (i in it.indices) {
                            val item = mDelegate?.mList?.get(i)
                            if (item != null) {
                                if (item.strDescription.contains(s)) {
                                    mDelegate?.mSelectList?.add(mDelegate?.mList?.get(i))
                                    mDelegate?.mSelectPosList?.add(i.toLong())
                                } else if (item.strPid.contains(s)) {
                                    mDelegate?.mSelectList?.add(mDelegate?.mList?.get(i))
                                    mDelegate?.mSelectPosList?.add(i.toLong())
                                }
                            }
                        }
                    }
                    mDelegate?.mSelectList?.let { it ->
                        submitList(it)
                    }
                } else {
                    mDelegate?.isShowSelectList = false
                    mDelegate?.mList?.let { it ->
                        submitList(it)
                    }
                }
            }
        })

        mAdapter = UIOBD2DataStreamAdapter()
        // After toggling the row, the list on screen is resubmitted so the selection mark updates.
        mAdapter.setOnItemClickListener { _, _, position ->
            dealClickData(position)
            if (mDelegate?.isShowSelectList == true) {
                mDelegate?.mSelectList?.let { submitList(it) }
            } else {
                mDelegate?.mList?.let { submitList(it) }
            }
        }
        // Starting value; isShowPidLiveData updates it later.
        mAdapter.isShowPid = mDelegate?.isShowPid ?: false
        layoutManager = WrapContentLinearLayoutManager(context)
        recyclerView?.layoutManager = layoutManager
        recyclerView?.adapter = mAdapter

        /*二次刷列表*/
        recyclerView?.requestLayout()

        recyclerView?.addItemDecoration(VerticalItemDecoration(SizeUtils.dp2px(10f)))
        // A zero change duration makes value updates redraw at once instead of cross-fading.
        recyclerView?.itemAnimator?.changeDuration = 0

        recyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Updated only when the list can scroll up; at the very top, the global-layout
                // listener supplies the positions.
                if (recyclerView.canScrollVertically(-1)) {
                    topPos = layoutManager!!.findFirstVisibleItemPosition().toLong()
                    bottomPos = layoutManager!!.findLastVisibleItemPosition().toLong()
                }
            }
        })

        // Runs on every layout pass, so the visible window stays correct after submits as well as
        // scrolls.
        recyclerViewListener = ViewTreeObserver.OnGlobalLayoutListener {
            topPos = layoutManager.findFirstVisibleItemPosition().toLong()
            bottomPos = layoutManager.findLastVisibleItemPosition().toLong()
        }
        recyclerView?.viewTreeObserver?.addOnGlobalLayoutListener(recyclerViewListener)

    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration in initView.
        EventBus.getDefault().unregister(this)
    }

    /**
     * When user info refreshes, the upgrade prompt is re-evaluated and every row binds again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: EventbusRefreshUserInfo){
        setClickIfNeed()
        mAdapter.notifyDataSetChanged()
    }
}
