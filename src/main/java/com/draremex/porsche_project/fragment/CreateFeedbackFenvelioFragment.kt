/*
 * Builds a form for filing a feedback request: a function-type picker with a free-text issue
 * field, plus vehicle, adapter and email fields prefilled from shared car info, the connection
 * manager and the logged-in user. Every field writes into one shared CreateFeedbackRequestParams,
 * and edits to the issue text or the picked type re-run checkBtnStatus to enable or dim the create
 * button. Pressing create copies every field from the views again and passes the params to
 * TicketViewModel.createFeedback. initData collects the view model's error and result flows: an
 * error shows a toast, and a result either goes to mBackListener or replaces this page with
 * FeedbackDetailFenvelioFragment. Leaving the page needs confirmation in showFinishPageDialog.
 */
package com.draremex.porsche_project.fragment

import android.animation.ObjectAnimator
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import cn.selranix.logtool.LogTool
import cn.selranix.youshengpad2.ui.DiagBaseFragment
import cn.selranix.youshengpad2.ui.YSCarInfoAndroid
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.base.jetpackmvvm.ext.view.disableAlpha
import com.base.jetpackmvvm.ext.view.normalAlpha
import com.base.jetpackmvvm.ext.view.onClick
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.StringUtils
import com.draremex.porsche_project.R
import com.draremex.porsche_project.databinding.FragmentCreateFeedbackFenvelioBinding
import com.draremex.porsche_project.ui.dialog.DialogUtils
import com.draremex.porsche_project.ui.dialog.ReasonSelectDialog
import com.draremex.porsche_project.ui.dialog.TypeDialog
import com.draremex.porsche_project.viewmodel.TicketViewModel
import com.draremex.porsche_project.viewmodel.getFeedbackFuncTypeFromString
import com.draremex.porsche_project.viewmodel.stringValue
import com.talmedex.LoginModel
import com.talmedex.dialog.CommonDialog
import com.talmedex.flow.mainCollect
import com.talmedex.ysconnect.YSConnectManager
import com.talmedex.ysnetwork.entity.CreateFeedbackRequestParams
import com.talmedex.ysnetwork.entity.FeedbackFuncType
import com.talmedex.ysnetwork.entity.FeedbackSelectBean
import com.talmedex.ysnetwork.entity.FunctionSelectBean

@Route(path = CreateFeedbackFenvelioFragment.AROUTE_KEY)
class CreateFeedbackFenvelioFragment : DiagBaseFragment() {
    companion object {
        const val AROUTE_KEY = "/app/main/CreateFeedbackFenvelioFragment"

        private val TAG: String by lazy { CreateFeedbackFenvelioFragment::class.java.simpleName }

        /**
         * Passed to mBackListener when the user confirms leaving, in place of the created id that
         * is passed on success.
         */
        const val CLICK_BACK = -1

        const val FEEDBACK_TYPE = "FEEDBACK_TYPE"
        const val FEEDBACK_SELECT_BEAN = "FEEDBACK_SELECT_BEAN"
    }

    /**
     * Always 0, because this fragment's views come from tempViewBinding, which getViewBinding
     * returns.
     */
    val tempLayoutId: Int
        by lazy {
            0
        }
    /**
     * Inflated lazily on first access, so every call returns the same binding instance.
     */
    val tempViewBinding: ViewBinding
        by lazy {
            FragmentCreateFeedbackFenvelioBinding.inflate(layoutInflater)
        }

    override fun getLayoutId(): Int = tempLayoutId

    override fun getViewBinding(): ViewBinding = tempViewBinding

    /**
     * Stays 0 when the argument is absent, because the injector passes the current value as the
     * default; feedbackFuncType converts it once.
     */
    @Autowired(name = FEEDBACK_TYPE)
    @JvmField
    var _feedback_type: Int = 0

    /**
     * Its id is sent as funcRecordsId on submit, or 0 when the bean is null.
     */
    @Autowired(name = FEEDBACK_SELECT_BEAN)
    @JvmField
    var feedbackSelectBean: FeedbackSelectBean? = null

    /**
     * This cast holds because getViewBinding always returns tempViewBinding, a
     * FragmentCreateFeedbackFenvelioBinding that is inflated once.
     */
    private val mViewBinding by lazy { getViewBinding() as FragmentCreateFeedbackFenvelioBinding }
    private val mViewModel by lazy { ViewModelProvider(this)[TicketViewModel::class.java] }
    /**
     * Lazy, so it is read after injection; the value is fixed at first access, in the preselect
     * loop in initView.
     */
    val feedbackFuncType: FeedbackFuncType by lazy { FeedbackFuncType.fromInt(_feedback_type) }

    private lateinit var issueEditText: EditText
    /**
     * Holds the four choices; ReasonSelectDialog receives this same list through
     * updateReasonSelect, and its isSelect flags are what the select listener and checkBtnStatus
     * read.
     */
    private val functions = ArrayList<FunctionSelectBean>()
    /**
     * One mutable params object for the page: initView prefills it, the text watchers update it,
     * and the create click overwrites its fields before sending.
     */
    private val createFeedbackRequestParams = CreateFeedbackRequestParams()

    private lateinit var selectFunction: TextView
    private lateinit var selectFunctionArrow: LinearLayout
    private lateinit var expandIcon: ImageView
    private lateinit var carEditText: EditText
    private lateinit var adapterEditText: EditText
    private lateinit var emailEditText: EditText
    private lateinit var tvTitleCar: TextView
    private lateinit var tvTitleAdapter: TextView
    private lateinit var tvTitleEmail: TextView

    /**
     * Both dialogs are created once with the fragment and reused; showSelectFunctionDialog checks
     * isAdded so the picker is never shown twice.
     */
    private var reasonSelectDialog: ReasonSelectDialog? = ReasonSelectDialog()
    private var typeDialog: TypeDialog? = TypeDialog()
    private var mBackListener: ((Int) -> Unit)? = null
    /**
     * These flags record whether each floating title is raised, so the watchers animate only when
     * a field changes between empty and non-empty.
     */
    private var isTitleCarUp = false
    private var isTitleAdapterUp = false
    private var isTitleEmailUp = false

    /**
     * Order matters here. Vehicle, adapter and email must be set before getCarContainer, which
     * writes them into its fields. getFenvelioTypeContainer must run before selectFunction is used
     * below, because it sets that lateinit view.
     */
    override fun initView() {
        // Joins the non-empty brand, model and year with spaces; for brand "A", model "B" and an
        // empty year, the vehicle is "A B", and with all three empty it is "".
        val list = arrayListOf<String>()
        if (YSCarInfoAndroid.shared().carInfoStruct.m_strBrand.isNotEmpty()) {
            list.add(YSCarInfoAndroid.shared().carInfoStruct.m_strBrand)
        }
        if (YSCarInfoAndroid.shared().carInfoStruct.m_strModel.isNotEmpty()) {
            list.add(YSCarInfoAndroid.shared().carInfoStruct.m_strModel)
        }
        if (YSCarInfoAndroid.shared().carInfoStruct.m_strYear.isNotEmpty()) {
            list.add(YSCarInfoAndroid.shared().carInfoStruct.m_strYear)
        }

        createFeedbackRequestParams.vehicle = list.joinToString(" ")
        // A missing delegate or user falls back to an empty string, which leaves that field empty
        // and its title lowered.
        val adaptName = YSConnectManager.shared.connectDelegate?.adapterName ?: ""
        createFeedbackRequestParams.adapter = adaptName
        val email = LoginModel.userInfo?.email ?: ""
        createFeedbackRequestParams.email = email

        mViewBinding.ivImage.visibility = View.GONE
        mViewBinding.tvContent.visibility = View.GONE

        mViewBinding.titleBar.setTitle(StringUtils.getString(R.string.support))
        mViewBinding.titleBar.setBackImageListener {
            KeyboardUtils.hideSoftInput(activity)
            showFinishPageDialog()
        }

        mViewBinding.selectContainer.onClick {
            KeyboardUtils.hideSoftInput(activity)
        }
        mRootView.onClick {
            hideSoftInput()
        }

        // Clearing first means the two sections are added only once, even if initView runs again
        // on the same binding.
        mViewBinding.selectContainer.removeAllViews()
        mViewBinding.selectContainer.addView(getFenvelioTypeContainer())
        mViewBinding.selectContainer.addView(getCarContainer())
        functions.add(FunctionSelectBean(FeedbackFuncType.Connection.stringValue()))
        functions.add(FunctionSelectBean(FeedbackFuncType.Purchase.stringValue()))
        functions.add(FunctionSelectBean(FeedbackFuncType.Function_Usage_Issue.stringValue()))
        functions.add(FunctionSelectBean(FeedbackFuncType.Other.stringValue()))

        // Preselects the entry whose label matches the incoming type and stores funcType as the
        // ordinal of the type parsed back from that label; if no label matches, nothing is
        // selected until the user picks one.
        for (bean in functions) {
            if (bean.name == feedbackFuncType.stringValue()) {
                bean.apply {
                    isSelect = true
                }
                selectFunction.text = bean.name
                selectFunction.setTextColor(
                    ColorUtils.getColor(R.color.color_DDDDDD)
                )

                createFeedbackRequestParams.funcType =
                    getFeedbackFuncTypeFromString(bean.name).ordinal
                break
            }
        }

        // The selected string is ignored; the first bean flagged isSelect in the shared list
        // decides the label and funcType, and then the button state is refreshed.
        reasonSelectDialog?.setSelectListener { selectString ->
            for (bean in functions) {
                if (bean.isSelect) {
                    selectFunction.text = bean.name
                    selectFunction.setTextColor(
                        ColorUtils.getColor(R.color.color_DDDDDD)
                    )

                    createFeedbackRequestParams.funcType =
                        getFeedbackFuncTypeFromString(bean.name).ordinal
                    break
                }
            }
            checkBtnStatus()
        }

        mViewBinding.createContainer.onClick {
            KeyboardUtils.hideSoftInput(activity)
        }

        selectFunction.onClick {
            showSelectFunctionDialog()
        }

        selectFunctionArrow.onClick {
            showSelectFunctionDialog()
        }

        // Opens TypeDialog seeded with the current issue text; its callback writes the edited text
        // back, which fires the issue watcher and so checkBtnStatus.
        expandIcon.onClick {
            activity?.let {
                typeDialog?.text = issueEditText.text.toString()
                typeDialog?.show(it.supportFragmentManager, "type")
            }
        }
        typeDialog?.callback = {
            issueEditText.setText(it)
        }
    }

    /**
     * Inflates without attaching so initView can add the view itself, and assigns the four
     * lateinit views that initView uses right after this call.
     */
    private fun getFenvelioTypeContainer(): View {
        val contentView = LayoutInflater.from(context).inflate(
            R.layout.feedback_layout_type_select,
            mViewBinding.selectContainer,
            false
        )
        selectFunction = contentView.findViewById(R.id.function_select)
        selectFunctionArrow = contentView.findViewById(R.id.layout_arrow)
        expandIcon = contentView.findViewById(R.id.imageView15)
        issueEditText = contentView.findViewById(R.id.et_issue)
        issueEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            // Every change to the issue text re-checks whether the create button should be
            // enabled.
            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                checkBtnStatus()
            }

            override fun afterTextChanged(p0: Editable?) {

            }

        })
        return contentView
    }

    private fun getCarContainer(): View {
        val contentView = LayoutInflater.from(context)
            .inflate(R.layout.feedback_layout_car_adapter_email_input, mViewBinding.selectContainer, false)

        // 27dp in pixels; each title starts shifted down by this distance (duration 0 applies it
        // instantly) to sit over its empty field.
        val moveY = SizeUtils.dp2px(27f).toFloat()

        tvTitleCar = contentView.findViewById(R.id.tv_title_car)
        carEditText = contentView.findViewById(R.id.et_car)
        ObjectAnimator.ofFloat(tvTitleCar, "translationY", 0f, moveY).apply {
            duration = 0
            start()
        }

        tvTitleAdapter = contentView.findViewById(R.id.tv_title_adapter)
        adapterEditText = contentView.findViewById(R.id.et_adapter)
        ObjectAnimator.ofFloat(tvTitleAdapter, "translationY", 0f, moveY).apply {
            duration = 0
            start()
        }

        tvTitleEmail = contentView.findViewById(R.id.tv_title_email)
        emailEditText = contentView.findViewById(R.id.et_email)
        ObjectAnimator.ofFloat(tvTitleEmail, "translationY", 0f, moveY).apply {
            duration = 0
            start()
        }

        carEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            // Copies the text into params, then moves the title only on a change of emptiness:
            // typing the first character while isTitleCarUp is false slides it from moveY to 0
            // over 200 ms and sets the flag, later characters do nothing, and deleting the last
            // one slides it back down.
            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                createFeedbackRequestParams.vehicle = "$p0"
                p0.apply {
                    if (this?.isEmpty() == true) {
                        if (isTitleCarUp) {
                            isTitleCarUp = false
                            ObjectAnimator.ofFloat(tvTitleCar, "translationY", 0f, moveY).apply {
                                duration = 200
                                start()
                            }
                        }
                    } else {
                        if (!isTitleCarUp) {
                            isTitleCarUp = true
                            ObjectAnimator.ofFloat(tvTitleCar, "translationY", moveY, 0f).apply {
                                duration = 200
                                start()
                            }
                        }
                    }
                }
            }

            override fun afterTextChanged(p0: Editable?) {

            }
        })

        adapterEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            // Same copy-and-float logic as the vehicle watcher, for the adapter field and its
            // title.
            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                createFeedbackRequestParams.adapter = "$p0"
                p0.apply {
                    if (this?.isEmpty() == true) {
                        if (isTitleAdapterUp) {
                            isTitleAdapterUp = false
                            ObjectAnimator.ofFloat(tvTitleAdapter, "translationY", 0f, moveY).apply {
                                duration = 200
                                start()
                            }
                        }
                    } else {
                        if (!isTitleAdapterUp) {
                            isTitleAdapterUp = true
                            ObjectAnimator.ofFloat(tvTitleAdapter, "translationY", moveY, 0f).apply {
                                duration = 200
                                start()
                            }
                        }
                    }
                }
            }

            override fun afterTextChanged(p0: Editable?) {

            }
        })

        emailEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            // Same copy-and-float logic as the vehicle watcher, for the email field and its title.
            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                createFeedbackRequestParams.email = "$p0"
                p0.apply {
                    if (this?.isEmpty() == true) {
                        if (isTitleEmailUp) {
                            isTitleEmailUp = false
                            ObjectAnimator.ofFloat(tvTitleEmail, "translationY", 0f, moveY).apply {
                                duration = 200
                                start()
                            }
                        }
                    } else {
                        if (!isTitleEmailUp) {
                            isTitleEmailUp = true
                            ObjectAnimator.ofFloat(tvTitleEmail, "translationY", moveY, 0f).apply {
                                duration = 200
                                start()
                            }
                        }
                    }
                }
            }

            override fun afterTextChanged(p0: Editable?) {

            }
        })
        // Set after the watchers are attached, so prefilled values pass through them, raising the
        // titles of non-empty fields and writing the same values back into params.
        carEditText.setText(createFeedbackRequestParams.vehicle)
        adapterEditText.setText(createFeedbackRequestParams.adapter)
        emailEditText.setText(createFeedbackRequestParams.email)

        return contentView
    }

    fun setBackListener(listener: (Int) -> Unit) {
        mBackListener = listener
    }

    /**
     * The button gets normalAlpha only when the list is non-empty, some bean is selected and the
     * issue text is non-empty; every other case gets disableAlpha.
     */
    private fun checkBtnStatus() {
        if (functions.isEmpty()) {
            mViewBinding.createBtn.disableAlpha()
        } else {
            if (functions.any {
                    it.isSelect
                }) {
                if (issueEditText.text.isNotEmpty()) {
                    mViewBinding.createBtn.normalAlpha()
                } else {
                    mViewBinding.createBtn.disableAlpha()
                }
            } else {
                mViewBinding.createBtn.disableAlpha()
            }
        }
    }

    override fun initData() {
        // 创建工单服务失败时回调
        mViewModel.requestErrorEvent.mainCollect(lifecycleScope) { msg ->
            DialogUtils.dismissLoading()
            ToastUtils.showLong(msg)
        }

        // 创建工单结果LiveData订阅
        mViewModel.createOrderLiveData.mainCollect(lifecycleScope) { ticketId ->
            DialogUtils.dismissLoading()

            // Both keys are put only when ticketId is non-null, so a null id gives the detail
            // fragment an empty bundle.
            val bundle = Bundle()
            ticketId?.let {
                bundle.putInt("key_id", it)
            }
            ticketId?.let {
                bundle.putBoolean("key_create", true)
            }

            // With a listener set, it receives the new id and no navigation happens; without one,
            // this page is popped and the detail page is pushed into root_layout.
            if (mBackListener != null) {
                ticketId?.let {
                    mBackListener?.invoke(it)
                }
            } else {
                try {
                    val fragment = FeedbackDetailFenvelioFragment()
                    fragment.arguments = bundle
                    popToStack()
                    pushToStack(R.id.root_layout, fragment)
                } catch (e: Exception) {
                    ticketId?.let {
                        mBackListener?.invoke(it)
                    }
                }
            }
        }
        // 创建工单，点击事件
        mViewBinding.createBtn.onClick {
            // Logs are uploaded on each create press, before the request is sent.
            LogTool.uploadAllLog()

            activity?.let {
                DialogUtils.showLoading(it.supportFragmentManager)
                // Every text field is read from its view again at click time; funcType is left as
                // set by the selection.
                createFeedbackRequestParams.feedback = issueEditText.text.toString()
                createFeedbackRequestParams.vehicle = carEditText.text.toString()
                createFeedbackRequestParams.adapter = adapterEditText.text.toString()
                createFeedbackRequestParams.email = emailEditText.text.toString()
                createFeedbackRequestParams.funcRecordsId = feedbackSelectBean?.id ?: 0
                mViewModel.createFeedback(createFeedbackRequestParams)
            }
        }
    }

    /**
     * Returns early when the picker is already added, so quick taps on both the label and the
     * arrow open it only once.
     */
    private fun showSelectFunctionDialog() {
        val dialog = reasonSelectDialog
        if (dialog != null) {
            if (dialog.isAdded) {
                return
            }
        }

        activity?.let {
            reasonSelectDialog?.show(it.supportFragmentManager, "reasonSelectDialog")
            reasonSelectDialog?.updateReasonSelect(2, functions)
        }
    }

    fun showFinishPageDialog() {
        // The dialog is 80% of the screen width in dp: a 1080 px screen at density 3 is 360 dp,
        // giving 288.
        CommonDialog().setCommonWidth((SizeUtils.px2dp(ScreenUtils.getScreenWidth().toFloat()) * 0.8).toInt())
            .setCommonGravity(Gravity.CENTER)
            .setTitle(StringUtils.getString(R.string.tips))
            .setContent(
                StringUtils.getString(R.string.do_you_want_to_abandon)
            ).setTopButton(
                StringUtils.getString(R.string.app_confirm)
            ) {
                // Confirming sends CLICK_BACK to the listener when one is set, otherwise it pops
                // this page.
                if (mBackListener != null) {
                    mBackListener?.invoke(CLICK_BACK)
                } else {
                    popToStack()
                }
                it.dismiss()
            }
            .setBottomButton(StringUtils.getString(R.string.cancel)) {
                // Cancelling resets the title bar's back animation, which was left running by the
                // back press that opened this dialog.
                mViewBinding.titleBar.stopBackAnim()
                it.dismiss()
            }.show(childFragmentManager)
    }
}
