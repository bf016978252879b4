/*
 * Drives a two-level vehicle selection screen: a left list of attributes, each of which opens a
 * bottom dialog listing options that can be filtered by typed text. The lists and selection state
 * live in the UIVehicleSelectDelegate taken from mBaseDelegate. The fragment reads the delegate's
 * leftList, rightList and localMap, writes chosen values back, and reacts to its leftData,
 * rightData, singleRightData and okBtnStatus flows. A choice is reported through setNowReturnCode
 * as currentLeftPos plus UIConfig.BT_USER, with the chosen value in returnMap. The bottom reset
 * button clears the selection and the continue button returns 1L or runs an access check. initView
 * must run before initData, which wires adapters, listeners and collectors using the views and
 * button beans set up there.
 */
package cn.selranix.youshengpad2.ui.car.select

import android.app.Dialog
import android.text.Editable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.TextWatcher
import android.text.style.AbsoluteSizeSpan
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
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
import com.base.jetpackmvvm.ext.view.visible
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.StringUtils
import com.draremex.porsche_project.databinding.FragmentVehicleSelectBinding
import com.draremex.porsche_project.databinding.LayoutPopupCarInfoListBinding
import com.fenvelio.fenvelio.R
import com.talmedex.LoginModel
import com.talmedex.base.BaseConfig
import com.talmedex.ext.createDialog
import com.talmedex.ext.layoutInflater
import com.talmedex.ext.onClick
import com.talmedex.ext.vertical
import com.talmedex.flow.ioEmit
import com.talmedex.flow.mainCollect
import com.talmedex.utils.ApplicationUtils
import com.talmedex.utils.FastClickUtils
import com.talmedex.widget.WrapContentLinearLayoutManager
import java.util.Locale
import java.util.Vector
import kotlin.concurrent.thread

@Route(path = UIVehicleSelectFragment.AROUTE_KEY)
class UIVehicleSelectFragment : UIDiagBaseFragment() {
    /**
     * Binding of the option dialog. It is replaced by a fresh inflation each time
     * showCarInfoSelectPop builds a dialog, and it stays null until the first one.
     */
    private var binding: LayoutPopupCarInfoListBinding? = null
    private lateinit var leftRecyclerview: RecyclerView
    private lateinit var leftAdapter: CarInfoShowAdapter
    private lateinit var rightAdapter: PopCarInfoSelectAdapter
    private lateinit var layoutManager: WrapContentLinearLayoutManager
    /**
     * The options the dialog shows right now: either the delegate's full rightList or a filtered
     * subset holding the same bean objects. Option clicks index into this list, not into
     * rightList.
     */
    private var rightAdapterData: List<CarInfoRightBean> = ArrayList()
    /**
     * Last text typed in the dialog's search box; an empty value means no filter.
     */
    private var filterString: String = ""
    /**
     * One option dialog is reused: while it is showing, checkToShowSelectCarInfoPop refreshes it
     * instead of building another.
     */
    private var dialog: Dialog? = null

    private lateinit var bottomAdapter: UIButtonNewAdapter

    private lateinit var tvClear: UIButtonBean
    private lateinit var tvConfirm: UIButtonBean

    /**
     * Opens or refreshes the option dialog for the left entry at position. Search tags on every
     * rightList bean are cleared first. If the dialog is already showing, its title, list and
     * search box are reset in place, and clearing etKey fires the TextWatcher, which resubmits the
     * unfiltered rightList. Otherwise a new dialog is built.
     */
    private fun checkToShowSelectCarInfoPop(position: Int) {
        getMDelegate()?.rightList?.map { it.searchKey = "" }
        if (dialog != null && dialog!!.isShowing) {
            val carInfoSelectDelegate: UIVehicleSelectDelegate? = getMDelegate()
            carInfoSelectDelegate?.apply {
                rightAdapterData = rightList
                rightAdapterSubmitList()
                binding!!.tvTitle.text = leftList[position].key
                binding!!.etKey.setText("")
                // Flavors whose name contains "vw", in any case, show the extra tips content.
                if (BaseConfig.FLAVOR.lowercase(Locale.ROOT).contains("vw")) {
                    binding!!.contentTips.visible()
                } else {
                    binding!!.contentTips.gone()
                }
            }
        } else {
            showCarInfoSelectPop(position)
        }
    }

    /**
     * Resets the selection to a single active left entry. If localMap[0] holds more than one
     * option, entry 0 is active. Otherwise entry 0 is kept as it is and entry 1 becomes active,
     * which needs leftList to have at least two items. For example, with one option in
     * localMap[0], leftList is trimmed to its first two entries, currentLeftPos becomes 1 and the
     * options come from localMap[1]. The active entry then reads UIConfig.STD_TEXT_PLEASE_SELECT
     * and its options are deselected.
     */
    private fun clearData() {
        val mDelegate = getMDelegate()
        mDelegate?.apply {
            var leftVector: Vector<CarInfoRightBean>? = null
            val newLeftList: MutableList<CarInfoLeftBean> = mutableListOf()

            if (localMap[0] != null && (localMap[0]?.size ?: 0) > 1) {
                leftVector = localMap[0]
                val leftBean = leftList[0]
                leftBean.value = UIConfig.STD_TEXT_PLEASE_SELECT
                leftBean.selected = true
                newLeftList.add(leftBean)
                currentLeftPos = 0
            } else {
                leftVector = localMap[1]
                newLeftList.add(leftList[0])
                val leftBean = leftList[1]
                leftBean.value = UIConfig.STD_TEXT_PLEASE_SELECT
                leftBean.selected = true
                newLeftList.add(leftBean)
                currentLeftPos = 1
            }
            // leftList is refilled in place rather than replaced, then emitted on leftData, whose
            // collector refreshes leftAdapter.
            leftList.clear()
            leftList.addAll(newLeftList)
            leftData.ioEmit(leftList)

            leftVector?.apply {
                for (index in this) {
                    index.selected = false
                }
            }
            // Emitting on rightData also reaches the collector in initData, which opens or
            // refreshes the option dialog for the new currentLeftPos.
            leftVector?.apply {
                rightList.clear()
                rightList.addAll(this)
                rightData.ioEmit(this)
            }
            okBtnStatus.ioEmit(false)

            // Options for every other key are dropped, so a later click on another left entry
            // finds none and stops after emptying rightList.
            localMap.clear()
            leftVector?.apply {
                if (0L == currentLeftPos) {
                    localMap[0] = this
                } else {
                    localMap[1] = this
                }
            }
            leftAdapter.setLocalMapData(localMap)

            updateResetStatus()
        }
    }

    /**
     * Returns mBaseDelegate cast to UIVehicleSelectDelegate, or null when no delegate is set; a
     * delegate of another type makes the cast throw ClassCastException.
     */
    private fun getMDelegate(): UIVehicleSelectDelegate? {
        return if (null == mBaseDelegate) {
            null
        } else {
            mBaseDelegate as UIVehicleSelectDelegate
        }
    }

    /**
     * Runs on a new background thread because the loop below blocks: it shows the pricing dialog
     * again and again until Show returns UIConfig.ID_BACK. After that, the delegate is handed to
     * the main fragment's function engine through its weak reference; this step is skipped if that
     * fragment is gone. A forced stop then ends with ID_BACK.
     */
    private fun getMechanicAccess() {
        thread {
            var result = false

            val pricingDelegate = UIPricingDelegate()
            pricingDelegate.sourceTag = SourceTagEnum.FromUsingFunction
            pricingDelegate.fromFunctionName = "SpecialFunction"
            do {
                result = pricingDelegate.Show(false) == UIConfig.ID_BACK
            } while (!result)

            getMDelegate()?.apply {
                val fragment = UIMainFragment.funcEngineJNIMainFragmentWeakReference.get()
                fragment?.loadRootFragmentFuncEngine(this, selfIsNative)
            }

            if (forceStop) {
                setNowReturnCode(UIConfig.ID_BACK)
            }
        }
    }

    /**
     * Submits rightAdapterData to rightAdapter as the results of copy() on each bean. The submit
     * is posted to the dialog's recycler view and runs on that view's main-thread queue; without a
     * dialog binding nothing is submitted.
     */
    private fun rightAdapterSubmitList() {
        val tmpList = rightAdapterData.map {
            it.copy()
        }
        binding?.let { itBinding ->
            itBinding.recyclerview.post {
                rightAdapter.submitList(tmpList)
            }
        }
    }

    /**
     * Builds a new bottom dialog on the top activity. It holds a title from the left entry's key,
     * a search box with a live filter, the option list on rightAdapter (created in initData), a
     * tap area on topView that dismisses it and a tips button.
     */
    private fun showCarInfoSelectPop(position: Int) {
        val activity = ApplicationUtils.instance.topActivity
        activity.layoutInflater()
        binding = LayoutPopupCarInfoListBinding.inflate(activity.layoutInflater())
        dialog = createDialog(activity, binding!!.root, true)

        binding!!.tvTitle.text = getMDelegate()?.leftList?.get(position)?.key ?: ""
        binding!!.recyclerview.layoutManager = WrapContentLinearLayoutManager(context)
        if (BaseConfig.FLAVOR.lowercase(Locale.ROOT).contains("vw")) {
            binding!!.tipsView.visible()
        } else {
            binding!!.tipsView.gone()
        }

        // The search hint is drawn at 19dp, because AbsoluteSizeSpan's second argument true gives
        // the size in device-independent pixels.
        val string = SpannableString(StringUtils.getString(R.string.app_search))
        string.setSpan(AbsoluteSizeSpan(19, true), 0, string.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding!!.etKey.hint = string

        binding!!.etKey.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // Filters with a case-insensitive substring match on each option's value: typing "a4"
            // keeps "Audi A4" because both sides are uppercased. Matches get searchKey set to the
            // typed text, while the rest of rightList keeps the empty key set just before. An
            // empty box restores the full rightList.
            override fun afterTextChanged(s: Editable?) {
                filterString = s.toString()
                if (filterString.isNotEmpty()) {
                    binding!!.ivDelete.visible()
                } else {
                    binding!!.ivDelete.gone()
                }
                getMDelegate()?.rightList?.map { it.searchKey = "" }
                if (!TextUtils.isEmpty(filterString)) {
                    getMDelegate()?.apply {
                        // The filter runs on a clone of rightList, so rightList itself is never
                        // shortened; the clone still holds the same bean objects.
                        val newVector = (rightList.clone() as MutableList<CarInfoRightBean>).filter {
                            it.value.uppercase().contains(filterString.uppercase())
                        }
                        newVector.map {
                            it.searchKey = filterString
                        }
                        rightAdapterData = newVector
                        rightAdapterSubmitList()
                    }
                } else {
                    getMDelegate()?.also {
                        rightAdapterData = it.rightList
                        rightAdapterSubmitList()
                    }
                }
            }
        })
        // Clearing the text goes through the TextWatcher, which hides this icon and shows the
        // whole list again.
        binding!!.ivDelete.onClick {
            binding!!.etKey.setText("")
        }

        getMDelegate()?.run {
            rightAdapterData = rightList
            rightAdapterSubmitList()
        }
        binding!!.recyclerview.vertical().adapter = rightAdapter

        binding!!.topView.onClick {
            dialog!!.dismiss()
        }
        binding!!.ivTips.onClick {
            showTipsPop()
        }
        // BottomAnimation is set on the window before show so the dialog enters with it.
        dialog!!.window!!.setWindowAnimations(R.style.BottomAnimation)
        dialog!!.show()
    }

    /**
     * Tips popup, replaced on each showTipsPop call.
     */
    var mPop: PopupWindow? = null
    /**
     * Shows the tips text in a popup below ivTips, moved 215dp to the left; a touch outside closes
     * it. The window location read here is only logged.
     */
    private fun showTipsPop() {
        val view =
            layoutInflater.inflate(R.layout.layout_vehicle_select_tips_view, null)
        view.isFocusable = true
        val textContent = view.findViewById<TextView>(R.id.tv_content)
        textContent.text = StringUtils.getString(R.string.vehicle_select_tips_complete)
        mPop = PopupWindow(
            view,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        mPop?.isOutsideTouchable = true
        mPop?.isFocusable = true
        val location = intArrayOf(0, 0)
        binding!!.ivTips.getLocationInWindow(location)
        LogTool.writeDebug(TAG, "${location[0]},${location[1]}")

        mPop!!.showAsDropDown(binding!!.ivTips, -SizeUtils.dp2px(215.0f), 0)
    }

    /**
     * getLayoutId returns 0; the screen's views come from tempViewBinding instead.
     */
    val tempLayoutId: Int by lazy {
        0
    }

    val tempViewBinding: ViewBinding by lazy {
        FragmentVehicleSelectBinding.inflate(layoutInflater)
    }

    /**
     * The same object as tempViewBinding, typed as this fragment's own binding.
     */
    private val mViewBinding: FragmentVehicleSelectBinding by lazy { getViewBinding() as FragmentVehicleSelectBinding }

    override fun getLayoutId(): Int {
        return tempLayoutId
    }

    override fun getViewBinding(): ViewBinding {
        return tempViewBinding
    }

    /**
     * Sets up the bottom buttons, the left list and its clicks, the option adapter and collectors
     * for leftData, rightData, singleRightData and okBtnStatus, then sets the reset button. It
     * reads mBottomView, leftRecyclerview, tvClear and tvConfirm, so initView must have run first.
     */
    @Suppress("INVISIBLE_SETTER")
    override fun initData() {
        getMDelegate()?.let { itDelegate ->
            mTopView!!.functionName = itDelegate.mTitle
        }

        bottomAdapter = UIButtonNewAdapter()
        // Each bottom button is told apart by its view tag read as a Long: 0L resets, 1L
        // continues, and any other value is returned as is. A tag that is not a Long throws inside
        // the try and is only printed. Taps that FastClickUtils treats as too fast for
        // "menu_button" are dropped.
        bottomAdapter.setOnItemClickListener { adapter, view, position ->
            if (FastClickUtils.isFastClick("menu_button")) {
                return@setOnItemClickListener
            }
            try {
                val longKey = view.tag as Long
                when (longKey) {
                    0L -> {
                        clearData()
                    }

                    // Continue closes the option dialog. It returns 1L directly when there is no
                    // delegate or isShowUpGrade is false. With isShowUpGrade set, demo mode or a
                    // mechanic user also returns 1L; any other user goes through
                    // getMechanicAccess.
                    1L -> {
                        dialog?.dismiss()
                        getMDelegate()?.let { _ ->
                            if (!(getMDelegate()!!.isShowUpGrade)) {
                                setNowReturnCode(longKey)
                            } else {
                                //普通用户点击确认需要检查为非技工版本
                                if (UIMainFragment.isDemo || (LoginModel.userInfo?.isMechanic() ?: false)) {
                                    setNowReturnCode(longKey)
                                } else {
                                    getMechanicAccess()
                                }
                            }
                        } ?: setNowReturnCode(longKey)
                    }

                    else -> {
                        setNowReturnCode(longKey)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        getMDelegate()?.also { itDelegate ->
            bottomAdapter.setNewInstance(itDelegate.mActionList)
        }
        mBottomView!!.adapter = bottomAdapter
        leftAdapter = CarInfoShowAdapter(requireContext())
        getMDelegate()?.let { itDelegate ->
            leftAdapter.data = itDelegate.leftList
        }
        // A left entry click copies that entry's options from localMap into rightList. With no
        // options, rightList stays empty and the click returns without moving currentLeftPos or
        // opening the dialog. Otherwise the entry becomes current and the dialog opens.
        leftAdapter.setOnItemClickListener { _, _, position ->
            if (FastClickUtils.isFastClick("car_select_left")) {
                return@setOnItemClickListener
            }
            getMDelegate()?.let { itDelegate ->
                val rightListTemp = itDelegate.localMap[position]
                itDelegate.rightList.clear()
                rightListTemp?.let { itRight ->
                    itDelegate.rightList.addAll(itRight)
                }
                if (itDelegate.rightList.size == 0) {
                    return@setOnItemClickListener
                }
                itDelegate.currentLeftPos = position.toLong()
                checkToShowSelectCarInfoPop(position)
            }
        }
        leftRecyclerview.adapter = leftAdapter
        getMDelegate()?.apply {
            // Each leftData value only refreshes leftAdapter; the emitted list itself is not read
            // here.
            leftData?.mainCollect(lifecycleScope) {
                leftAdapter.notifyDataSetChanged()
            }
        }

        //选中项后响应
        getMDelegate()?.apply {
            // Each rightData value reopens or refreshes the dialog for the current left entry;
            // this is how a reset through clearData brings the dialog back.
            rightData?.mainCollect(lifecycleScope) {
                getMDelegate()?.also { checkToShowSelectCarInfoPop(it.currentLeftPos.toInt()) }
            }
        }
        rightAdapter = PopCarInfoSelectAdapter()
        // A click is read against rightAdapterData, so while a filter is active the position
        // refers to the filtered list. Selection is single: the selected flags in the shown list
        // are cleared before the clicked bean is marked.
        rightAdapter.setOnItemClickListener { _, _, position ->
            if (FastClickUtils.isFastClick("car_select_right")) {
                return@setOnItemClickListener
            }
            KeyboardUtils.hideSoftInput(dialog?.window)
            if (rightAdapterData.size > position) {
                val rightBean = rightAdapterData[position]
                var value = rightBean.value
                for (bean in rightAdapterData) {
                    if (bean.selected) bean.selected = false
                }
                rightBean.selected = true

                getMDelegate()?.also { itDelegate ->
                    val index = itDelegate.currentLeftPos
                    val bean = itDelegate.leftList[index.toInt()]
                    value?.apply {
                        bean.value = this
                    }
                    // returnMap is cleared first, so it carries only this one choice.
                    itDelegate.returnMap.clear()
                    value?.apply {
                        // The key is the position in rightList, not in the list shown at the
                        // moment, which may be filtered.
                        itDelegate.returnMap[itDelegate.rightList.indexOfFirst { it === rightBean }.toLong()] = this
                    }
                    // The return code encodes which left entry changed: with currentLeftPos 1 it
                    // is UIConfig.BT_USER + 1.
                    setNowReturnCode(itDelegate.currentLeftPos + UIConfig.BT_USER)
                    updateResetStatus()
                }
            }

        }

        getMDelegate()?.apply {
            // A single value pushed by the delegate is applied to the current left entry without
            // going through the option list. Its returnMap key is fixed at 0, and the reset button
            // is enabled.
            singleRightData?.mainCollect(lifecycleScope) {
                getMDelegate()?.run {
                    val index = currentLeftPos.toInt()
                    val bean = leftList[index]
                    bean.value = it.value
                    returnMap.clear()
                    returnMap[0] = it.value
                    setNowReturnCode(currentLeftPos + UIConfig.BT_USER)
                    tvClear.enable = true
                }
            }
        }
        getMDelegate()?.apply {
            // Every okBtnStatus value first passes the current localMap to leftAdapter. true
            // enables continue, re-emits leftList and closes an open dialog; false disables
            // continue. The bottom adapter is notified in both cases so the button redraws.
            okBtnStatus?.mainCollect(lifecycleScope) {
                getMDelegate()?.also {itD->
                    itD.localMap?.let {
                        leftAdapter.setLocalMapData(it)
                    }
                }
                if (it) {
                    getMDelegate()?.run {
                        tvConfirm.enable = it
                        bottomAdapter.notifyDataSetChanged()
                        leftData.ioEmit(leftList)
                        if (null != dialog && dialog!!.isShowing) {
                            dialog!!.dismiss()
                        }
                    }
                } else {
                    tvConfirm.enable = false
                    bottomAdapter.notifyDataSetChanged()
                }
            }
        }
        // Sets the reset button's first state from the delegate's lists as they stand now.
        updateResetStatus()
    }

    /**
     * Binds the top and bottom bars from the fragment's own binding and creates the reset and
     * continue button beans, both disabled at first.
     */
    override fun initView() {
        mTopView = mViewBinding.topView
        mBottomView = mViewBinding.bottomView
        // Flavors starting with "fenvelio" stack the bottom buttons vertically.
        if (BaseConfig.FLAVOR.lowercase(Locale.ROOT).startsWith("fenvelio")) {
            mBottomView!!.isVertical = true
        }
        mTopView!!.carInfoView.visibility = View.GONE
//    隐藏/显示TopView，BottomView
        mTopView!!.visibility = isShowTopView
        mBottomView!!.visibility = isShowBottomView
        // Back in the title bar returns UIConfig.ID_BACK.
        mTopView!!.setTitleBarBackListener {
            setNowReturnCode(UIConfig.ID_BACK)
        }
        leftRecyclerview = mViewBinding.recyclerCarInfo
        layoutManager = WrapContentLinearLayoutManager(context)
        leftRecyclerview.layoutManager = layoutManager

        // Reset and continue are built with ids 0L and 1L, the values the bottom click handler
        // dispatches on. Only continue is added to the delegate's actions here.
        tvClear = UIButtonBean(0L, StringUtils.getString(R.string.app_reset), false, 0, 2)
        tvConfirm = UIButtonBean(1L, StringUtils.getString(R.string.app_continue), false, 0, 3)
        getMDelegate()?.addAction(tvConfirm)
        tvClear.enable = false
        tvConfirm.enable = false
    }

    /**
     * Enables reset unless leftList has exactly two entries and the second still reads
     * R.string.please_select. For example, a list of one or three entries always enables it, and
     * with no delegate it is enabled too.
     */
    private fun updateResetStatus() {
        tvClear.enable = getMDelegate()?.run { leftList.size != 2 || (leftList[1]?.value != StringUtils.getString(R.string.please_select))
        } ?: true
    }

    companion object {
        /**
         * Route path under which this fragment is registered with ARouter.
         */
        const val AROUTE_KEY = "/app/func_engine_jni/car_info_select_fragment"
        private val TAG: String by lazy {
            UIVehicleSelectFragment::class.java.simpleName
        }
    }

    init {
        returnCodeType = UIConfig.STYLE_BLOCK
    }
}
