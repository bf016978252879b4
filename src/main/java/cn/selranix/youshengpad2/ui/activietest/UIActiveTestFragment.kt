/*
 * Runs an action-test screen: a list of test items, a row of action buttons at the bottom, a top
 * bar with a title, tips and a status label, and a custom keyboard for the list's text fields.
 * initView binds the views, builds the list adapter and wires its callbacks. It then creates the
 * keyboard and subscribes to the delegate's flows. initData fills the title, tips, buttons and
 * list from the delegate, and it uses views and the adapter that only initView assigns, so
 * initView must run first. The current item index and the first and last visible positions are
 * kept in fields and read through the public accessors at the end.
 */
package cn.selranix.youshengpad2.ui.activietest

import android.view.MotionEvent
import android.view.View
import android.view.ViewTreeObserver
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import cn.selranix.logtool.LogTool
import cn.selranix.youshengpad2.ui.UIDiagBaseFragment
import cn.selranix.youshengpad2.ui.activietest.itembean.UIActionTestBaseBean
import cn.selranix.youshengpad2.ui.activietest.itembean.UIActionTestTypeEnum
import cn.selranix.youshengpad2.ui.activietest.itembean.UIActionTextInputBean
import cn.selranix.youshengpad2.ui.activietest.itembean.UIActionTextSelectBean
import cn.selranix.youshengpad2.ui.activietest.itembean.UIActionTextStepBean
import cn.selranix.youshengpad2.ui.bottomview.UIButtonNewAdapter
import cn.selranix.youshengpad2.ui.dialog.SelectDialog
import cn.selranix.youshengpad2.ui.input.keyboard.CustomerKeyboard
import cn.selranix.ysandroidsdk.ysui.UIConfig
import com.alibaba.android.arouter.facade.annotation.Route
import com.base.jetpackmvvm.ext.view.gone
import com.base.jetpackmvvm.ext.view.visible
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.draremex.porsche_project.databinding.FragmentFuncEngineJniActiveTestBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.talmedex.base.BaseConfig
import com.talmedex.flow.mainCollect
import com.talmedex.utils.FastClickUtils
import com.talmedex.widget.VerticalItemDecoration
import com.talmedex.widget.WrapContentLinearLayoutManager

@Route(path = UIActiveTestFragment.AROUTE_KEY)
class UIActiveTestFragment : UIDiagBaseFragment() {

    companion object {
        /**
         * Created on first use and used as the log tag in every LogTool call here.
         */
        private val TAG by lazy { UIActiveTestFragment::class.java.simpleName }
        const val AROUTE_KEY = "/app/func_engine_jni/ui_data_active_test_fragment"
    }

    /**
     * Returns screen coordinates [x, y] for a popup under or over anchorView. The height taken is
     * popViewHeight when positive, otherwise the measured height of contentView. Example: screen
     * 1920, anchor top 1700, anchor height 100, popup 300. The space below is 1920 - 1700 - 100 =
     * 120, which is less than 300, so y = 1700 - 300 = 1400 and x stays 1700's left edge.
     */
    private fun calculatePopWindowPos(
        anchorView: View,
        contentView: View,
        popViewHeight: Int = 0
    ): IntArray {
        val windowPos = intArrayOf(0, 0)
        val anchorPos = intArrayOf(0, 0)
        anchorView.getLocationOnScreen(anchorPos)
        val screenHeight = ScreenUtils.getScreenHeight()
        // measure(0, 0) is an unspecified measure spec, so measuredHeight is the content's natural
        // height and not limited by the screen.
        contentView.measure(0, 0)
        //判断需要向上弹出还是向下弹出显示
        val isNeedShowUp = (screenHeight - anchorPos[1] - anchorView.getHeight() < if (popViewHeight > 0) popViewHeight else contentView.measuredHeight)
        windowPos[0] = anchorPos[0]
        if (isNeedShowUp) {
            windowPos[1] =
                anchorPos[1] - (if (popViewHeight > 0) popViewHeight else contentView.measuredHeight)
        } else {
            windowPos[1] = anchorPos[1] + anchorView.getHeight()
        }
        return windowPos
    }

    private var mPop: PopupWindow? = null

    private lateinit var layoutManager: LinearLayoutManager

    /**
     * Uses the same below-the-anchor space test as calculatePopWindowPos, but always compares it
     * with the measured content height.
     */
    private fun isUp(anchorView: View, contentView: View): Boolean {
        val anchorPos = intArrayOf(0, 0)
        anchorView.getLocationOnScreen(anchorPos)
        val screenHeight: Int = ScreenUtils.getScreenHeight()
        contentView.measure(0, 0)
        //判断需要向上弹出还是向下弹出显示
        return (screenHeight - anchorPos[1] - anchorView.getHeight()
                < contentView.measuredHeight)
    }

    //默认FALSE
    private var initFlag = false

    lateinit var mActiveTestAdapter: UIActiveTestAdapter
    /**
     * Index of the list item last clicked, reported by the adapter or tied to an add-button press;
     * read through calculatorPosId and getMCurrentPosIndex.
     */
    private var mCurrentPosIndex: Long = 0

    /**
     * First and last visible adapter positions, refreshed after every layout pass and on scrolls
     * away from the top. LinearLayoutManager reports -1 for these while the list is empty.
     */
    private var topPos: Long = 0
    private var bottomPos: Long = 0


    /**
     * Runs at construction, so returnCodeType is set before any lifecycle callback of the base
     * fragment.
     */
    init {
        returnCodeType = UIConfig.STYLE_UNBLOCK
    }

    private var customerKeyboard: CustomerKeyboard? = null

    private lateinit var tipsLayout: LinearLayout
    lateinit var keyboardPlace: LinearLayout
    private lateinit var rootView: ConstraintLayout
    private lateinit var activeStatus: TextView

    private lateinit var recyclerView: RecyclerView
    private lateinit var tipsValue: TextView
    private lateinit var bottomAdapter: UIButtonNewAdapter

    /**
     * Returned by getLayoutId; the screen's views come from tempViewBinding instead.
     */
    val tempLayoutId by lazy {
        0
    }

    /**
     * Inflated once on first access; getViewBinding and mViewBinding both return this same
     * instance.
     */
    val tempViewBinding: ViewBinding by lazy {
        FragmentFuncEngineJniActiveTestBinding.inflate(layoutInflater)
    }

    override fun getViewBinding(): ViewBinding {
        return tempViewBinding
    }

    /**
     * Needs keyboardPlace, rootView, recyclerView and mActiveTestAdapter, so it is called at the
     * end of initView after all of them are assigned.
     */
    private fun initCustomerKeyboard() {
        customerKeyboard = CustomerKeyboard(
            requireContext(),
            keyboardPlace,
            rootView,
            recyclerView,
            null
        )
        customerKeyboard?.setCloseListener {
            loseFocus()
        }

        // The adapter passes each text field with its bean. Only STEP and INPUT beans carry a
        // chFlag that picks the keyboard mode; other types are only logged. The casts rely on
        // typeEnum matching the bean's class.
        mActiveTestAdapter.bindCustomerKeyboard = { view: EditText, bean: UIActionTestBaseBean, position: Int ->
            when (bean.typeEnum) {
                UIActionTestTypeEnum.UIActionTestTypeSTEP -> {
                    val mBean = bean as UIActionTextStepBean
                    customerKeyboardPutEditText(mBean.chFlag, view)
                }

                UIActionTestTypeEnum.UIActionTestTypeINPUT -> {
                    val mBean = bean as UIActionTextInputBean
                    customerKeyboardPutEditText(mBean.chFlag, view)
                }

                else -> {
                    LogTool.writeDebug(
                        TAG,
                        "不是文本类型，不能设置值"
                    )
                }

            }
        }

        // Both listeners return false, so the touch still reaches scrolling and child views;
        // ACTION_DOWN only closes the custom and system keyboards first.
        recyclerView.setOnTouchListener { v, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                customerKeyboard?.closeKeyboard()
                KeyboardUtils.hideSoftInput(activity)
            }
            false
        }
        mTopView?.setOnTouchListener { v, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                customerKeyboard?.closeKeyboard()
                KeyboardUtils.hideSoftInput(activity)
            }
            false
        }
    }

    /**
     * Maps the field's flag to a keyboard mode, for example 'X' attaches the hexadecimal keyboard.
     * '0' disables the field. Any other flag leaves the field unchanged.
     */
    private fun customerKeyboardPutEditText(chFlag: Char, editView: EditText) {
        if (chFlag == 'N') {
            customerKeyboard?.putNumOnlyEdit(editView)
        } else if (chFlag == 'F') {
            customerKeyboard?.putNumFloatEdit(editView)
        } else if (chFlag == 'X') {
            customerKeyboard?.putHexadecimalEdit(editView)
        } else if (chFlag == 'I') {
            customerKeyboard?.putVinEdit(editView)
        } else if (chFlag == 'C') {
            customerKeyboard?.putEditText(editView)
        } else if (chFlag == '0') {
            editView.isEnabled = false
        }

    }

    /**
     * The same object as tempViewBinding, cast to the concrete binding type so its views can be
     * reached.
     */
    private val mViewBinding by lazy {
        getViewBinding() as FragmentFuncEngineJniActiveTestBinding
    }
    /**
     * Holds the layout listener that initView registers on the list's ViewTreeObserver.
     */
    private var recyclerViewListener: ViewTreeObserver.OnGlobalLayoutListener? = null

    /**
     * Returns null when no delegate is set. Any other delegate type makes the cast throw
     * ClassCastException.
     */
    private fun getMDelegate(): UIActiveTestDelegate? {
        if (mBaseDelegate == null) {
            return null
        }
        return mBaseDelegate as UIActiveTestDelegate
    }

    /**
     * Hides the system keyboard and moves focus to the list so that no text field keeps it. Then
     * closes the custom keyboard and fills the views from the delegate. If a delegate value is
     * null, that view is left as it was.
     */
    override fun initData() {

        hideSoftInput()
        recyclerView.requestFocus()
        customerKeyboard?.closeKeyboard()

        getMDelegate()?.mTitle?.let {
            mTopView!!.functionName = it
        }

        getMDelegate()?.let {
            setTopTips(it.mTopTips)
        }

        //bottomView
        bottomAdapter = UIButtonNewAdapter()
        val this_ = this@UIActiveTestFragment
        // Each button's tag must be a Long return code. A null or non-Long tag throws inside the
        // try, so nothing is sent. FastClickUtils drops repeated taps under the "menu_button" key.
        bottomAdapter.setOnItemClickListener { adapter: BaseQuickAdapter<*, *>, view: View, i: Int ->
            if (FastClickUtils.isFastClick("menu_button")) {
                return@setOnItemClickListener
            }
            try {
                val tag = view.tag as Long
                LogTool.writeDebug(TAG, "tag: " + tag)
                this_.setNowReturnCode(tag)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        getMDelegate()?.mActionList?.let {
            bottomAdapter.setNewInstance(it)
        }

        // mBottomView is assigned in initView; the non-null assertions here depend on that order.
        mBottomView!!.adapter = bottomAdapter
        mBottomView!!.changeData()


        //adapter
        getMDelegate()?.mData?.let {
            // Replaces the list's data with the delegate's items; the observers in initObserve do
            // the same on later refreshes.
            mActiveTestAdapter.setNewInstance(it)
        }

    }

    /**
     * An empty string hides the whole tips row instead of showing a blank one.
     */
    private fun setTopTips(tips: String) {
        if (tips.isNotEmpty()) {
            tipsLayout.visible()
            tipsValue.text = tips
        } else {
            tipsLayout.gone()
        }
    }

    override fun initView() {
        tipsLayout = mViewBinding.tipsLayout
        tipsValue = mViewBinding.tvTips
        rootView = mViewBinding.rootView
        recyclerView = mViewBinding.recyclerView
        activeStatus = mViewBinding.activeStatus
        mTopView = mViewBinding.topView
        mBottomView = mViewBinding.bottomView
        val flavor: String = BaseConfig.FLAVOR.lowercase()
        // Matches by prefix on the lowercased flavor, so any flavor starting with "fenvelio" gets
        // a vertical bottom bar.
        if (flavor.startsWith("fenvelio")) {
            //fenvelio 的bottomBar垂直显示
            mBottomView!!.isVertical = true
        }
        keyboardPlace = mViewBinding.keyboardPlace
        // Visibility of the bottom bar, top bar and vehicle info comes from the base fragment's
        // fields.
        mBottomView!!.visibility = isShowBottomView
        mTopView!!.visibility = isShowTopView
        mTopView!!.carInfoView.visibility = isShowVINCarInfo

        mTopView!!.setTitleBarBackListener {
            setNowReturnCode(UIConfig.ID_BACK)
        }

        layoutManager = WrapContentLinearLayoutManager(context)
        recyclerView.layoutManager = layoutManager
        // The header bean is null when no delegate is set yet.
        mActiveTestAdapter = UIActiveTestAdapter(getMDelegate()?.headerBean)
        recyclerView.adapter = mActiveTestAdapter
        //add line
        recyclerView.addItemDecoration(
            VerticalItemDecoration(
                SizeUtils.dp2px(10f)
            )
        )
        //关闭动画
        recyclerView.itemAnimator?.changeDuration = 0
        // Only onScrolled does work; onScrollStateChanged just calls the parent method.
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Updates the positions only while the list is not at its top; at the top the
                // global layout listener below keeps them current.
                if (recyclerView.canScrollVertically(-1)) {
                    //不在顶部
                    topPos = layoutManager.findFirstVisibleItemPosition().toLong()
                    bottomPos = layoutManager.findLastVisibleItemPosition().toLong()
                }
            }
        })
        // Fires after each layout pass, so the positions also follow data changes that do not
        // scroll.
        recyclerViewListener = ViewTreeObserver.OnGlobalLayoutListener {
            topPos = layoutManager.findFirstVisibleItemPosition().toLong()
            bottomPos = layoutManager.findLastVisibleItemPosition().toLong()
        }
        recyclerView.viewTreeObserver.addOnGlobalLayoutListener(recyclerViewListener)


        // Any tap on an item records its position and closes the custom keyboard.
        mActiveTestAdapter.setOnItemClickListener{adapter, view, position ->
            mCurrentPosIndex = position.toLong()
            //点击其它地方 关闭键盘
            customerKeyboard?.closeKeyboard()
        }
        mActiveTestAdapter.backIndexListener = { position ->
            mCurrentPosIndex = position.toLong()
        }

        // The add button reports its own index, which becomes the current position before focus is
        // cleared.
        mActiveTestAdapter.addButtonClickListener = {fourComponentIndex->
            mCurrentPosIndex = fourComponentIndex.toLong()
            loseFocus()
        }

        // Only select-type beans reach this callback, which opens the choice dialog for that row.
        mActiveTestAdapter.showPopListener = { view, bean, position->
            showPop(bean, position)
        }


        initCustomerKeyboard()
        initObserve()
    }

    /**
     * A select bean with no choices opens nothing. Otherwise the dialog starts on the current
     * value. A pick writes the value and index back into the bean and redraws only that row.
     */
    private fun showPop(textSelectBean: UIActionTextSelectBean, position: Int) {

        if (textSelectBean.vctSelectItem.isEmpty()) {
            //非法select类型，是否需要考虑
            return
        }

        customerKeyboard?.closeKeyboard()


        SelectDialog()
            .setData(textSelectBean.vctSelectItem)
            .setSelectedValue(textSelectBean.selectValue)
            .setClickListener { value: String, index: Int ->
                textSelectBean.selectValue = value
                textSelectBean.selectIndex = index
                mActiveTestAdapter.notifyItemChanged(position)
            }.show(
                _mActivity.supportFragmentManager
            )

    }

    /**
     * Marks the keyboard's page inactive; it is marked active again when isShowLiveData emits
     * true.
     */
    override fun onSupportInvisible() {
        super.onSupportInvisible()
        customerKeyboard?.setPageIsActive(false)

    }

    /**
     * An empty status hides the label; otherwise the text is shown in colorId, gray by default.
     */
    private fun changeTitle(status: String, colorId: Int = UIConfig.ACTIVETEST_GRAY) {

        if (status.isEmpty()) {
            activeStatus.gone()
        } else {
            activeStatus.visible()
            activeStatus.text = status
            activeStatus.setTextColor(colorId)
        }


    }

    /**
     * Every collector is tied to lifecycleScope. Each one reads the delegate's current data again
     * on each emission rather than using the emitted value, except the unit, status and tips
     * flows.
     */
    private fun initObserve() {

        getMDelegate()?.mRefreshAllDataLiveData?.mainCollect(lifecycleScope) {
            getMDelegate()?.mData?.let {
                mActiveTestAdapter.setNewInstance(it)
                mActiveTestAdapter.notifyDataSetChanged()
            }
        }


        // Emits the id of one changed item. The first bean whose id equals id.toInt() is the only
        // row redrawn after the list is replaced.
        getMDelegate()?.mRefreshDataLiveData?.mainCollect(lifecycleScope) { id ->

            getMDelegate()?.mData?.let {
                val index =
                    it.indexOfFirst { dataBean -> dataBean.id == id.toInt() }
                mActiveTestAdapter.setNewInstance(it)
                mActiveTestAdapter.notifyItemChanged(index)
            }

        }

        // Both button flows do the same thing: reload the whole button list and redraw it.
        getMDelegate()?.mActionListRefreshAll?.mainCollect(lifecycleScope) {
            getMDelegate()?.mActionList?.let {
                bottomAdapter.setNewInstance(it)
                bottomAdapter.notifyDataSetChanged()
            }

        }

        getMDelegate()?.mActionListRefreshId?.mainCollect(lifecycleScope) {
            getMDelegate()?.mActionList?.let {
                bottomAdapter.setNewInstance(it)
                bottomAdapter.notifyDataSetChanged()
            }

        }

        // Hands the unit flag straight to the adapter; no redraw is requested here.
        getMDelegate()?.mHasUnit?.mainCollect(lifecycleScope){
            mActiveTestAdapter.mHasUnit = it
        }

        // 0 shows "unexecuted" in the default gray, 1 "executing" and 2 "succeeded" in green, 3
        // "failed" in red, and any other value hides the label.
        getMDelegate()?.mStatusChange?.mainCollect(lifecycleScope) { statue ->
            if (statue == 0L) {
                changeTitle(UIConfig.STD_TEXT_unexecuted)
            } else if (statue == 1L) {
                changeTitle(UIConfig.STD_TEXT_executing, UIConfig.ACTIVETEST_GREEN)
            } else if (statue == 2L) {
                changeTitle(UIConfig.STD_TEXT_Execution_succeeded, UIConfig.ACTIVETEST_GREEN)
            } else if (statue == 3L) {
                changeTitle(UIConfig.STD_TEXT_Execution_Failed, UIConfig.ACTIVETEST_RED)
            } else {
                changeTitle("")
            }

        }

        getMDelegate()?.isShowLiveData?.mainCollect(lifecycleScope) {
            if (it) {
                customerKeyboard?.setPageIsActive(true)
                LogTool.writeDebug(TAG,"onShowFragment")
            }
        }


        getMDelegate()?.topTipsLiveData?.mainCollect(lifecycleScope){str->
            setTopTips(str)
        }


        // A soft-input height under 100 px is taken as the system keyboard being closed, which
        // clears focus. onDestroy removes this listener.
        activity?.let {
            KeyboardUtils.registerSoftInputChangedListener(
                it
            ) { height: Int ->
                if (height < 100) {
                    loseFocus()
                }
            }
        }
    }

    override fun getLayoutId(): Int {
        return tempLayoutId
    }

    /**
     * Releases the custom keyboard and removes the soft-input listener registered in initObserve.
     */
    override fun onDestroy() {
        super.onDestroy()
        customerKeyboard?.release()
        activity?.window?.let {
            KeyboardUtils.unregisterSoftInputChangedListener(it)
        }
    }

    /**
     * initFlag is only read and written through these two accessors and starts as false.
     */
    fun getInitFlag(): Boolean {
        return initFlag
    }

    fun setInitFlag(initFlag: Boolean) {
        this.initFlag = initFlag
    }

    /**
     * Returns the same value as getMCurrentPosIndex.
     */
    fun calculatorPosId(): Long {
        return mCurrentPosIndex
    }

    /**
     * Reads and writes the first visible position; the scroll and layout listeners overwrite any
     * value set here.
     */
    fun getTopPos(): Long {
        return topPos
    }

    fun setTopPos(topPos: Long) {
        this.topPos = topPos
    }

    /**
     * Reads and writes the last visible position, which the scroll and layout listeners also
     * overwrite.
     */
    fun getBottomPos(): Long {
        return bottomPos
    }

    fun setBottomPos(bottomPos: Long) {
        this.bottomPos = bottomPos
    }

    fun getMCurrentPosIndex(): Long {
        return mCurrentPosIndex
    }

    /**
     * Sets the current index directly; the next item click, back-index or add-button callback
     * replaces it.
     */
    fun setMCurrentPosIndex(mCurrentPosIndex: Long) {
        this.mCurrentPosIndex = mCurrentPosIndex
    }

}
