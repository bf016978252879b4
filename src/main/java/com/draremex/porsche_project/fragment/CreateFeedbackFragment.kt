/*
 * Builds a feedback form in which the user picks a function and a reason, then picks either a car,
 * a record and a use date, or one prior record, and submits the form through TicketViewModel.
 * initView inflates the panels into selectContainer and sets click handlers that open shared
 * selector dialogs. Those dialogs report choices back as isSelect flags on the bean lists this
 * fragment holds. Record and car lists load on first request, arrive through the flows collected
 * in initData, and are cached per function, so later taps reopen the dialog at once.
 * checkBtnStatus recomputes the create button after each pick, and the create click maps the
 * function to a funcType, copies the marked beans into the request, and passes the new id to a
 * detail page or a back listener.
 */
package com.draremex.porsche_project.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import cn.selranix.logtool.LogTool
import cn.selranix.youshengpad2.ui.DiagBaseFragment
import cn.selranix.youshengpad2.ui.YSCarInfoAndroid
import com.alibaba.android.arouter.facade.annotation.Route
import com.base.jetpackmvvm.ext.view.onClick
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.draremex.porsche_project.R
import com.draremex.porsche_project.databinding.FragmentCreateFeedbackBinding
import com.draremex.porsche_project.ui.dialog.CarInfoSelectDialog
import com.draremex.porsche_project.ui.dialog.DialogUtils
import com.draremex.porsche_project.ui.dialog.FeedbackSelectDialog
import com.draremex.porsche_project.ui.dialog.ReasonSelectDialog
import com.draremex.porsche_project.viewmodel.TicketViewModel
import com.github.gzuliyujiang.wheelpicker.DatePicker
import com.github.gzuliyujiang.wheelpicker.entity.DateEntity
import com.talmedex.base.BaseConfig
import com.talmedex.dialog.CommonDialog
import com.talmedex.flow.mainCollect
import com.talmedex.glide.GlideHelper
import com.talmedex.utils.DateTimeUtils
import com.talmedex.ysnetwork.entity.CarInfo
import com.talmedex.ysnetwork.entity.CreateFeedbackRequestParams
import com.talmedex.ysnetwork.entity.FeedbackFuncType
import com.talmedex.ysnetwork.entity.FeedbackSelectBean
import com.talmedex.ysnetwork.entity.FunctionSelectBean
import java.util.Calendar

/**
 * Registered under AROUTE_KEY so the router can open it by path. The arguments may carry a
 * function name, a reason and a record bean under the companion keys, and a record bean opens the
 * form prefilled.
 */
@Route(path = CreateFeedbackFragment.AROUTE_KEY)
class CreateFeedbackFragment : DiagBaseFragment() {

    /**
     * Resolved on first read and returned by getLayoutId and getViewBinding, so the base class and
     * this fragment share one binding object.
     */
    val tempLayoutId: Int by lazy { R.layout.fragment_create_feedback }
    /**
     * Inflated on first read with the fragment's layoutInflater; mViewBinding casts this same
     * object, so both refer to one view tree.
     */
    val tempViewBinding: ViewBinding by lazy { FragmentCreateFeedbackBinding.inflate(layoutInflater) }

    /**
     * These fields stay null until getFunctionContainer and getCarContainer run, which is why
     * initView inflates those panels before it sets any click listener on them.
     */
    private var selectFunction: TextView? = null
    private var selectCar: TextView? = null
    private var selectRecord: TextView? = null
    private var selectDuration: TextView? = null
    private var selectReason: TextView? = null
    private var enterReason: EditText? = null
    private var line1: View? = null
    private var line2: View? = null

    /**
     * carTotalContainer wraps the car, record and date rows and is toggled by the reason dialog
     * listener. carSwitchContainer shows one chosen record and is inflated only when first needed.
     */
    private var carContainer: View? = null
    private var recordContainer: View? = null
    private var durationContainer: View? = null
    private var carSwitchContainer: View? = null
    private var carTotalContainer: View? = null
    /**
     * Made visible only when the shown record's refundState equals 2.
     */
    var refunded: View? = null
    /**
     * Detail views inside carSwitchContainer, filled from a FeedbackSelectBean when a record is
     * preset or picked.
     */
    private var iconCar: ImageView? = null
    private var issue: TextView? = null
    private var model: TextView? = null
    private var coin: TextView? = null
    private var coinContainer: View? = null
    private var duration: TextView? = null
    private var vin: TextView? = null
    private var switcher:View? = null

    /**
     * The activation list that is shown and submitted. initView seeds it with the passed bean, and
     * the first activation load replaces it with the full list.
     */
    private var activationTotalRecords: ArrayList<FeedbackSelectBean>? = null
    /**
     * The record bean from the arguments. When present the form opens prefilled, and its id marks
     * the matching entry once the activation list loads.
     */
    var activationSelectBean: FeedbackSelectBean? = null

    /**
     * The cast holds only because getViewBinding returns tempViewBinding, which is a
     * FragmentCreateFeedbackBinding.
     */
    private val mViewBinding: FragmentCreateFeedbackBinding by lazy {
        getViewBinding() as FragmentCreateFeedbackBinding
    }
    /**
     * Scoped to this fragment, so its flows and requests live as long as this screen does.
     */
    private val mViewModel: TicketViewModel by lazy {
        ViewModelProvider(this).get(TicketViewModel::class.java)
    }
    /**
     * Created once in init and reused. Each show is guarded by isAdded, so tapping again while a
     * dialog is open does nothing.
     */
    private var feedbackSelectDialog: FeedbackSelectDialog? = null
    private var reasonSelectDialog: ReasonSelectDialog? = null
    private var carInfoDialog: CarInfoSelectDialog? = null

    /**
     * Entries for the function and reason dialogs. The dialogs are handed these same lists, and
     * the listeners read the choice back from each bean's isSelect flag, not from a callback
     * value.
     */
    private var functions: ArrayList<FunctionSelectBean> = ArrayList()
    private var reasons: ArrayList<FunctionSelectBean> = ArrayList()

    /**
     * Current choices held as display strings and compared with localized resource strings, or
     * with the literal OBD2, so changing those strings changes the matching. please_select means
     * no reason is chosen.
     */
    var function = StringUtils.getString(R.string.please_select)
    var reason = StringUtils.getString(R.string.please_select)
    /**
     * The picked use date in seconds. 0 means none has been picked, which keeps the button
     * disabled for diagnostics and OBD2.
     */
    var timeInMill:Long = 0L
    /**
     * Null until the car list first loads; while it is null, a tap on the car row starts a fetch.
     */
    private var cars: ArrayList<CarInfo>? = null

    /**
     * Per-function caches filled by feedbacksSelectLiveData. Null means not loaded yet, which
     * makes the record row request the list. Diagnostics and OBD2 share diagnosticRecords.
     */
    private var activationRecords: ArrayList<FeedbackSelectBean>? = null
    private var diagnosticRecords: ArrayList<FeedbackSelectBean>? = null
    private var maintenanceRecords: ArrayList<FeedbackSelectBean>? = null

    companion object {
        const val AROUTE_KEY = "/app/main/CreateFeedbackFragment"
        private val TAG by lazy {
            CreateFeedbackFragment::class.java.simpleName
        }
        /**
         * Argument keys that initView reads for the preset function name, reason and record bean.
         */
        var support_name : String = "supportName"
        var support_reason : String = "supportReason"
        var support_record_data : String = "supportRecordData"
    }

    init {
        feedbackSelectDialog = FeedbackSelectDialog()
        reasonSelectDialog = ReasonSelectDialog()
        carInfoDialog = CarInfoSelectDialog()
    }

    /**
     * When set, it replaces the built-in navigation: confirming abandon calls it with 1, and a
     * created ticket calls it with the new id.
     */
    private var mBackListener: ((Int) -> Unit)? = null

    override fun getLayoutId(): Int = tempLayoutId

    override fun getViewBinding(): ViewBinding = tempViewBinding

    /**
     * Inflates the function and reason panel without attaching it, since attachToRoot is false,
     * and caches its label and input views in fields for the listeners. The caller adds the
     * returned view to the container.
     */
    private fun getFunctionContainer(): View {
        val functionView = LayoutInflater.from(context)
            .inflate(R.layout.feedback_layout_function_select, mViewBinding.selectContainer, false)
        selectFunction = functionView.findViewById(R.id.function_select)
        selectReason = functionView.findViewById(R.id.reason_select)
        enterReason = functionView.findViewById(R.id.enter_reason)
        return functionView
    }

    /**
     * Inflates the single-record panel, caches its detail views and wires the switcher so the user
     * can pick the record again. Each call inflates and assigns a new panel, so callers check
     * carSwitchContainer for null first.
     */
    private fun getCarSwitchContainer(): View {
        carSwitchContainer = LayoutInflater.from(context)
            .inflate(R.layout.feedback_layout_car_info_switch, mViewBinding.selectContainer, false)
        iconCar = carSwitchContainer?.findViewById(R.id.car_icon)
        issue = carSwitchContainer?.findViewById(R.id.issue)
        model = carSwitchContainer?.findViewById(R.id.model)
        coin = carSwitchContainer?.findViewById(R.id.coin)
        coinContainer = carSwitchContainer?.findViewById(R.id.coin_container)
        refunded = carSwitchContainer?.findViewById(R.id.refunded)
        vin = carSwitchContainer?.findViewById(R.id.vin)
        duration = carSwitchContainer?.findViewById(R.id.duration)
        switcher = carSwitchContainer?.findViewById(R.id.switcher)
        // Reopens the record dialog for the current function. With no cached list, a tap requests
        // one and the result opens the dialog through feedbacksSelectLiveData; otherwise the
        // cached list is shown. Only activation and maintenance are handled, because only they use
        // this panel.
        switcher?.onClick {
            if (function.equals(StringUtils.getString(R.string.mod_activation))){
                if (activationRecords == null) {
                    DialogUtils.showLoading(activity!!.supportFragmentManager)
                    mViewModel.getSelectRecords(FeedbackFuncType.Activation)
                } else {
                    if (feedbackSelectDialog != null && feedbackSelectDialog?.isAdded == false) {
                        feedbackSelectDialog?.show(activity!!.supportFragmentManager, "feedbackSelectDialog")
                        activationTotalRecords?.let {
                            feedbackSelectDialog?.updateFeedbackSelect(function!!, it)
                        }
                    }
                }
            }else if (function.equals(StringUtils.getString(R.string.maintenance_service))){
                if (maintenanceRecords == null) {
                    mViewModel.getSelectRecords(FeedbackFuncType.Maintanece)
                } else {
                    if (feedbackSelectDialog != null && feedbackSelectDialog?.isAdded == false) {
                        feedbackSelectDialog?.show(activity!!.supportFragmentManager, "feedbackSelectDialog")
                        maintenanceRecords?.let { feedbackSelectDialog?.updateFeedbackSelect(function!!,
                            it
                        ) }
                    }
                }
            }

        }


        return carSwitchContainer!!
    }

    /**
     * Inflates the car, record and date panel and caches its rows and dividers. initView hides it
     * until a function is chosen, because which rows appear depends on that choice.
     */
    private fun getCarContainer(): View {
        carTotalContainer = LayoutInflater.from(context)
            .inflate(R.layout.feedback_layout_car_select, mViewBinding.selectContainer, false)
        carContainer = carTotalContainer?.findViewById(R.id.car_container)
        recordContainer = carTotalContainer?.findViewById(R.id.record_container)
        durationContainer = carTotalContainer?.findViewById(R.id.duration_container)
        carContainer = carTotalContainer?.findViewById(R.id.car_container)
        selectCar = carTotalContainer?.findViewById(R.id.car_select)
        selectRecord = carTotalContainer?.findViewById(R.id.record_select)
        selectDuration = carTotalContainer?.findViewById(R.id.duration_select)
        line1 = carTotalContainer?.findViewById(R.id.line1)
        line2 = carTotalContainer?.findViewById(R.id.line2)

        // Opens a wheel date picker styled with dark colors, limited to a fixed start date and to
        // no date later than today.
        selectDuration?.onClick {
            val yearPicker = DatePicker(requireActivity())

            yearPicker.cancelView.setTextColor(ColorUtils.getColor(R.color.color_DDDDDD))
            yearPicker.okView.setTextColor(ColorUtils.getColor(R.color.color_DDDDDD))
            yearPicker.topLineView.setBackgroundColor(ColorUtils.getColor(R.color.color_444444))
            yearPicker.setBackgroundColor(ColorUtils.getColor(R.color.color_333333))
            val layout = yearPicker.wheelLayout
            layout.setRange(
                DateEntity.target(1990, 1, 1),
                DateEntity.today(),
                DateEntity.today()
            )
            layout.setTextColor(ColorUtils.getColor(R.color.color_DDDDDD))
            layout.setSelectedTextColor(ColorUtils.getColor(R.color.white))
            layout.setIndicatorColor(ColorUtils.getColor(R.color.color_444444))
            // An indicator 1dp thick, converted to pixels: at density 3 it is 3px.
            layout.setIndicatorSize(resources.displayMetrics.density * 1)
            // The picker counts months from 1 and Calendar counts from 0, hence month-1, so
            // choosing month 3 sets index 2. Only year, month and day are set, so the time of day
            // stays at the moment the date is picked.
            yearPicker.setOnDatePickedListener { year: Int, month: Int, day: Int ->
                val format = Calendar.getInstance()
                format.set(year, month-1, day)
                // The integer division below drops the sub-second part, so 5,250 ms would store 5.
                val timeInMillis = format.timeInMillis
                // stored in seconds
                timeInMill = timeInMillis/1000
                selectDuration?.setTextColor(ColorUtils.getColor(R.color.color_DDDDDD))
                // The label converts seconds back to milliseconds to format them, then rechecks
                // the button, since diagnostics and OBD2 require a date.
                selectDuration?.text = DateTimeUtils.formatDate(timeInMill*1000)
                checkBtnStatus()
            }
            yearPicker.show()

        }




        return carTotalContainer!!
    }

    /**
     * Asks before leaving the form. The width is 80% of the screen width in dp: a 1080px screen at
     * density 3 is 360dp, which gives 288. Confirm either pops this fragment or passes 1 to the
     * back listener, then dismisses; cancel only dismisses.
     */
    private fun showFinishPageDialog() {
        CommonDialog().setCommonWidth((SizeUtils.px2dp(ScreenUtils.getScreenWidth().toFloat()) * 0.8).toInt())
            .setCommonGravity(Gravity.CENTER).setTitle(StringUtils.getString(R.string.tips))
            .setContent(StringUtils.getString(R.string.do_you_want_to_abandon))
            .setTopButton(StringUtils.getString(R.string.app_confirm)) { dialog ->
                if (mBackListener == null) {
                    popToStack()
                } else {
                    mBackListener?.invoke(1)
                }
                dialog.dismiss()
            }
            .setBottomButton(StringUtils.getString(R.string.cancel)) { dialog -> dialog.dismiss() }
            .show(childFragmentManager)
    }

    /**
     * Subscribes to the view model flows on the lifecycle scope. Each handler first dismisses the
     * loading dialog that the triggering click showed, and the error handler does nothing else.
     */
    override fun initData() {
        mainCollect(mViewModel.requestErrorEvent, this.lifecycleScope) {
            DialogUtils.dismissLoading()
        }
        // One stream serves every record type, so the result is stored under the current function,
        // not under the type that was requested. If function changes before the reply arrives, the
        // list is filed under the new function.
        mainCollect(mViewModel.feedbacksSelectLiveData, this.lifecycleScope) {
            DialogUtils.dismissLoading()
            it?.let { selectList ->
                when (function) {
                    StringUtils.getString(R.string.diagnostics) -> {
                        diagnosticRecords = selectList
                    }
                    "OBD2" -> {
                        diagnosticRecords = selectList
                    }
                    StringUtils.getString(R.string.maintenance_service) -> {
                        maintenanceRecords = selectList
                    }
                    // Marks the loaded entry whose id matches the preset bean, then makes this
                    // list the one shown and submitted, replacing the single-bean list set in
                    // initView.
                    StringUtils.getString(R.string.mod_activation) -> {
                        activationRecords = selectList
                        if (activationSelectBean != null){
                            selectList.forEach {
                                if (it.id == activationSelectBean!!.id){
                                    it.isSelect = true
                                }
                            }
                        }
                        activationTotalRecords = selectList

                    }
                }
                // Shows the fetched list at once, because the click that started the fetch did not
                // open the dialog.
                if (feedbackSelectDialog != null && feedbackSelectDialog?.isAdded == false) {
                    feedbackSelectDialog?.show(activity!!.supportFragmentManager, "feedbackSelectDialog")
                    feedbackSelectDialog?.updateFeedbackSelect(function!!,
                        selectList
                    )
                }
            }
        }
        // rev is the created feedback id. Without a back listener, the detail page is pushed with
        // key_id and key_create. With a listener, the id goes to it and nothing is pushed. A null
        // id pushes a page with an empty bundle, or calls nothing.
        mainCollect(mViewModel.createOrderLiveData, this.lifecycleScope) { rev ->
            DialogUtils.dismissLoading()
            if (mBackListener == null) {
                //页面跳转
                val bundle = Bundle()
                rev?.let { bundle.putInt("key_id", it) }
                rev?.let {
                    bundle.putBoolean("key_create", true)
                    }
                // Flavors starting with "fenvelio" get their own detail page.
                if (BaseConfig.FLAVOR.lowercase().startsWith("fenvelio")){
                    val fragment = FeedbackDetailFenvelioFragment()
                    fragment.arguments = bundle
                    pushToStack(R.id.root_layout,fragment)
                }else{
                    val fragment = FeedbackDetailFragment()
                    fragment.arguments = bundle
                    pushToStack(R.id.root_layout,fragment)
                }

            } else {
                rev?.let {
                    mBackListener?.invoke(it)
                }
            }
        }


        // Casts the result to ArrayList and marks the car whose VIN equals the one held by
        // YSCarInfoAndroid.shared(). It shows that car as VIN and model on two lines, then opens
        // the car dialog with the full list.
        mainCollect(mViewModel.carListLiveData, this.lifecycleScope) {
            DialogUtils.dismissLoading()
            cars = it as ArrayList<CarInfo>?
            cars!!.forEach { carInfo ->
                if (YSCarInfoAndroid.shared()
                        .carInfoStruct.m_strVin == carInfo.vin
                ) {
                    carInfo.isSelect = true
                    val selectValue = "${carInfo.vin}\n${carInfo.carModel}"
                    selectCar?.text = selectValue
                    // Rechecks the button, because a selected car is part of the diagnostics
                    // requirement.
                    checkBtnStatus()
                }
            }
            if (carInfoDialog != null && carInfoDialog?.isAdded == false) {
                carInfoDialog?.show(requireActivity().supportFragmentManager, "reasonSelectDialog")
                carInfoDialog?.updateReasonSelect(cars!!)
            }

        }


        // Submits the form. Logs are uploaded first, and loading shows until createOrderLiveData
        // or requestErrorEvent arrives. funcType follows the function: diagnostics 1, maintenance
        // 2, activation 3, OBD2 4. In each list loop, return@let leaves the whole let at the first
        // marked bean, so only that bean is copied.
        mViewBinding.createBtn.onClick {
            LogTool.uploadAllLog()
                DialogUtils.showLoading(activity!!.supportFragmentManager)
                val createFeedbackRequestParams = CreateFeedbackRequestParams()
                if (function.equals(StringUtils.getString(R.string.diagnostics))){
                    createFeedbackRequestParams.funcType = 1
                    createFeedbackRequestParams.reason = reason!!
                    // The typed text is sent only for the other reason, which is also the only
                    // case where the reason listener shows its input.
                    if (reason.equals(StringUtils.getString(R.string.app_feedback_issue_type_function_other))){
                        createFeedbackRequestParams.feedback = enterReason?.text.toString().trim()
                    }
                    diagnosticRecords!!.let {
                        it.forEach {bean ->
                            if(bean.isSelect){
                                createFeedbackRequestParams.funcName = bean.funcName
                                return@let
                            }
                        }
                    }
                    // For diagnostics the car list has to be loaded here; checkBtnStatus keeps the
                    // button disabled until a car is marked.
                    cars!!.let {
                        it.forEach {bean ->
                            if(bean.isSelect){
                                createFeedbackRequestParams.carVin = bean.vin
                                createFeedbackRequestParams.brandCode = bean.brandCode
                                createFeedbackRequestParams.carModel = bean.carModel
                                createFeedbackRequestParams.carYear = bean.carYear
                                if (!TextUtils.isEmpty(bean.chassisCode)){
                                    createFeedbackRequestParams.chassisCode = bean.chassisCode
                                }
                                return@let
                            }
                        }
                    }
                   createFeedbackRequestParams. funcUseTime = timeInMill
                   mViewModel.createFeedback(createFeedbackRequestParams)
                }else if (function.equals(StringUtils.getString(R.string.mod_activation))){
                    createFeedbackRequestParams.funcType = 3
                    // Activation and maintenance send the record id in place of car fields and a
                    // date.
                    activationTotalRecords!!.let {
                        it.forEach {bean->
                            if (bean.isSelect){
                                createFeedbackRequestParams.funcRecordsId = bean.id
                                return@let
                            }
                        }
                    }
                    createFeedbackRequestParams.reason = reason!!
                    if (reason.equals(StringUtils.getString(R.string.app_feedback_issue_type_function_other))){
                        createFeedbackRequestParams.feedback = enterReason?.text.toString().trim()
                    }
                    mViewModel.createFeedback(createFeedbackRequestParams)
                }else if (function.equals(StringUtils.getString(R.string.maintenance_service))){
                    createFeedbackRequestParams.funcType = 2
                    maintenanceRecords!!.let {
                        it.forEach {bean->
                            if (bean.isSelect){
                                createFeedbackRequestParams.funcRecordsId = bean.id
                                return@let
                            }
                        }
                    }
                    createFeedbackRequestParams.reason = reason!!
                    if (reason.equals(StringUtils.getString(R.string.app_feedback_issue_type_function_other))){
                        createFeedbackRequestParams.feedback = enterReason?.text.toString().trim()
                    }
                    mViewModel.createFeedback(createFeedbackRequestParams)
                }else if (function.equals("OBD2")){
                    createFeedbackRequestParams.funcType = 4
                    createFeedbackRequestParams.reason = reason!!
                    if (reason.equals(StringUtils.getString(R.string.app_feedback_issue_type_function_other))){
                        createFeedbackRequestParams.feedback = enterReason?.text.toString().trim()
                    }
                    diagnosticRecords!!.let {
                        it.forEach {bean ->
                            if(bean.isSelect){
                                createFeedbackRequestParams.funcName = bean.funcName
                                return@let
                            }
                        }
                    }
                    // a car is optional for OBD2, the list may not be loaded
                    cars?.let {
                        it.forEach {bean ->
                            if(bean.isSelect){
                                createFeedbackRequestParams.carVin = bean.vin
                                createFeedbackRequestParams.brandCode = bean.brandCode
                                // OBD2 sends obd2CarBrand as carModel, where diagnostics sends
                                // carModel.
                                createFeedbackRequestParams.carModel = bean.obd2CarBrand
                                createFeedbackRequestParams.carYear = bean.carYear
                                if (!TextUtils.isEmpty(bean.chassisCode)){
                                    createFeedbackRequestParams.chassisCode = bean.chassisCode
                                }
                                return@let
                            }
                        }
                    }
                    createFeedbackRequestParams. funcUseTime = timeInMill
                    mViewModel.createFeedback(createFeedbackRequestParams)
                }
        }
    }




    /**
     * Sets up the form from the arguments and wires every listener. Panels are inflated first so
     * the label fields exist before their click handlers are attached. When no record bean is
     * passed, the function and reason arguments are dropped and the form starts empty.
     */
    override fun initView() {
        function = arguments?.getString(support_name)
        reason = arguments?.getString(support_reason)
        activationTotalRecords = ArrayList()
        // A missing argument yields null, which selects the empty-form path below.
        activationSelectBean = arguments?.getSerializable(support_record_data) as FeedbackSelectBean?
        if (activationSelectBean==null){
            function = StringUtils.getString(R.string.please_select)
            reason = StringUtils.getString(R.string.please_select)
        }
        mViewBinding.ivImage.visibility = View.GONE
        mViewBinding.tvContent.visibility = View.GONE
        mViewBinding.titleBar.setTitle(StringUtils.getString(R.string.support))
        mViewBinding.titleBar.setBackImageListener { view: View ->
            KeyboardUtils.hideSoftInput(activity)
            showFinishPageDialog()
        }
        // Tapping outside the inputs hides the keyboard; createContainer below does the same.
        mViewBinding.selectContainer.onClick {
            KeyboardUtils.hideSoftInput(activity)
        }
        // Clears the container so each panel is added once, in this order: function panel, car
        // panel, then the record panel when needed.
        mViewBinding.selectContainer.removeAllViews()
        mViewBinding.selectContainer.addView(getFunctionContainer())
        mViewBinding.selectContainer.addView(getCarContainer())
        carTotalContainer?.visibility = View.GONE

        // A flavor containing obd2 offers OBD2 and maintenance. Other flavors offer diagnostics,
        // maintenance and activation, with activation pre-marked when it came in the arguments.
        if (BaseConfig.FLAVOR.lowercase().contains("obd2")){
            functions.add(FunctionSelectBean("OBD2"))
            functions.add(FunctionSelectBean(StringUtils.getString(R.string.maintenance_service)))
        }else{
            functions.add(FunctionSelectBean(StringUtils.getString(R.string.diagnostics)))
            functions.add(FunctionSelectBean(StringUtils.getString(R.string.maintenance_service)))
            if (!TextUtils.isEmpty(function) && function.equals(StringUtils.getString(R.string.mod_activation))){
                functions.add(FunctionSelectBean(StringUtils.getString(R.string.mod_activation),true))
            }else{
                functions.add(FunctionSelectBean(StringUtils.getString(R.string.mod_activation)))
            }
        }




        // Only the first two reasons can be pre-marked from the arguments.
        if (!TextUtils.isEmpty(reason) && reason.equals(StringUtils.getString(R.string.function_use_failed))){
            reasons.add(FunctionSelectBean(StringUtils.getString(R.string.function_use_failed),true))
        }else{
            reasons.add(FunctionSelectBean(StringUtils.getString(R.string.function_use_failed)))
        }
        if (!TextUtils.isEmpty(reason) && reason.equals(StringUtils.getString(R.string.function_use_invalid))){
            reasons.add(FunctionSelectBean(StringUtils.getString(R.string.function_use_invalid),true))
        }else{
            reasons.add(FunctionSelectBean(StringUtils.getString(R.string.function_use_invalid)))
        }
        reasons.add(FunctionSelectBean(StringUtils.getString(R.string.vehicle_cannot_be_used)))
        reasons.add(FunctionSelectBean(StringUtils.getString(R.string.app_feedback_issue_type_function_other)))

        // Prefilled path: it enables submit directly, without checkBtnStatus, fills the
        // single-record panel from the passed bean and keeps the car panel hidden.
        if (activationSelectBean != null){
            // The passed bean is the only activation entry until the full list loads.
            activationTotalRecords?.add(activationSelectBean!!)
            mViewBinding.createBtn.isEnabled= true
            mViewBinding.createBtn.alpha = 1f
            selectFunction?.text = function
            selectReason?.text = reason
            if (carSwitchContainer == null) {
                mViewBinding.selectContainer.addView(getCarSwitchContainer())
            }
            selectFunction?.setTextColor(ColorUtils.getColor(R.color.color_DDDDDD))
            selectReason?.setTextColor(ColorUtils.getColor(R.color.color_DDDDDD))
            carSwitchContainer?.visibility = View.VISIBLE
            carTotalContainer?.visibility  = View.GONE
            // Loads the record icon, with a default drawable as the placeholder.
            GlideHelper.loadImageNoFade(iconCar, activationSelectBean?.icon, R.drawable.ic_rect_default)
            issue?.text = activationSelectBean?.funcName
            model?.text = activationSelectBean?.carModel
            vin?.text = activationSelectBean?.carVin
            // createTimeMs is multiplied by 1000 before formatting, the same scaling used for
            // timeInMill.
            duration?.text = DateTimeUtils.formatDateTime(activationSelectBean?.createTimeMs!!*1000)
            coinContainer?.visibility = View.VISIBLE
            coin?.text = activationSelectBean?.price.toString()
            if (activationSelectBean?.refundState==2){
                refunded?.visibility = View.VISIBLE
            }else{
                refunded?.visibility = View.GONE
            }
        }


        // position 1: the reason list was picked, 2: the function list
        reasonSelectDialog?.setSelectListener { position ->
            var isFunction = false
            for (bean in functions) {
                if (bean.isSelect) {
                    isFunction = true
                    function = bean.name
                    break
                }

            }
            if (!TextUtils.isEmpty(function)) {
                selectFunction?.text = function
            }
            reason = StringUtils.getString(R.string.please_select)
            var isReason = false
            for (bean in reasons) {
                if (bean.isSelect) {
                    isReason = true
                    reason = bean.name
                    break
                }

            }
            if (isFunction) {
                selectFunction?.setTextColor(ColorUtils.getColor(R.color.color_DDDDDD))
            } else {
                selectFunction?.setTextColor(ColorUtils.getColor(R.color.color_777777))
            }
            if (isReason) {
                selectReason?.setTextColor(ColorUtils.getColor(R.color.color_DDDDDD))
            } else {
                selectReason?.setTextColor(ColorUtils.getColor(R.color.color_777777))
            }
            selectReason?.text = reason

            // The free-text input appears only for the other reason.
            if (reason.equals(StringUtils.getString(R.string.app_feedback_issue_type_function_other))) {
                enterReason?.visibility = View.VISIBLE
            } else {
                enterReason?.visibility = View.GONE
            }
            // Choosing a function clears the marks in some of the other functions' lists. Rows are
            // rearranged only when position is 2, meaning the change came from the function list.
            if (!TextUtils.isEmpty(function)) {
                if (function.equals(StringUtils.getString(R.string.diagnostics))) {
                    activationTotalRecords?.let {
                        it.forEach {bean->
                            bean.isSelect = false
                        }
                    }
                    maintenanceRecords?.let {
                        it.forEach {bean->
                            bean.isSelect = false
                        }
                    }
                    // Diagnostics and OBD2 need the car, record and date rows together with both
                    // dividers.
                    if (position == 2) {
                        carTotalContainer?.visibility = View.VISIBLE
                        carContainer?.visibility = View.VISIBLE
                        recordContainer?.visibility = View.VISIBLE
                        durationContainer?.visibility = View.VISIBLE
                        line1?.visibility = View.VISIBLE
                        line2?.visibility = View.VISIBLE
                        carSwitchContainer?.visibility = View.GONE
                    }

                } else if (function.equals("OBD2")) {
                    activationTotalRecords?.let {
                        it.forEach {bean->
                            bean.isSelect = false
                        }
                    }
                    maintenanceRecords?.let {
                        it.forEach {bean->
                            bean.isSelect = false
                        }
                    }
                    if (position == 2) {
                        carTotalContainer?.visibility = View.VISIBLE
                        carContainer?.visibility = View.VISIBLE
                        recordContainer?.visibility = View.VISIBLE
                        durationContainer?.visibility = View.VISIBLE
                        line1?.visibility = View.VISIBLE
                        line2?.visibility = View.VISIBLE
                        carSwitchContainer?.visibility = View.GONE
                    }
                } else if (function.equals(StringUtils.getString(R.string.mod_activation))) {
                    // Resets the record label whichever list fired; the maintenance branch resets
                    // it only for position 2.
                    selectRecord?.text = StringUtils.getString(R.string.please_select)
                    selectRecord?.setTextColor(ColorUtils.getColor(R.color.color_777777))
                    diagnosticRecords?.let {
                        it.forEach {bean->
                            bean.isSelect = false
                        }
                    }
                    maintenanceRecords?.let {
                        it.forEach {bean->
                            bean.isSelect = false
                        }
                    }
                    // Activation uses only the record row, so the car row, date row and dividers
                    // are hidden.
                    if (position == 2) {
                        carTotalContainer?.visibility = View.VISIBLE
                        carContainer?.visibility = View.GONE
                        recordContainer?.visibility = View.VISIBLE
                        carSwitchContainer?.visibility = View.GONE
                        durationContainer?.visibility = View.GONE
                        line1?.visibility = View.GONE
                        line2?.visibility = View.GONE
                    }

                } else if (function.equals(StringUtils.getString(R.string.maintenance_service))) {
                    diagnosticRecords?.let {
                        it.forEach {bean->
                            bean.isSelect = false
                        }
                    }
                    activationTotalRecords?.let {
                        it.forEach {bean->
                            bean.isSelect = false
                        }
                    }
                    if (position == 2) {
                        selectRecord?.text = StringUtils.getString(R.string.please_select)
                        selectRecord?.setTextColor(ColorUtils.getColor(R.color.color_777777))
                        carTotalContainer?.visibility = View.VISIBLE
                        carContainer?.visibility = View.GONE
                        recordContainer?.visibility = View.VISIBLE
                        carSwitchContainer?.visibility = View.GONE
                        durationContainer?.visibility = View.GONE
                        line1?.visibility = View.GONE
                        line2?.visibility = View.GONE
                    }
                }
            }
            // Runs after every reason or function pick, so the button reflects the new choice.
            checkBtnStatus()
        }


        // Runs after a record is picked: it rechecks submit, then shows the pick. Diagnostics and
        // OBD2 put the first marked record's name in the record row. Activation and maintenance
        // fill the single-record panel from the marked bean and show it in place of the car panel.
        feedbackSelectDialog?.setSelectListener {
            checkBtnStatus()
            when (function) {
                StringUtils.getString(R.string.diagnostics) -> {
                    var select = StringUtils.getString(R.string.please_select)
                    var isSelect = false
                    for (bean in diagnosticRecords!!) {
                        if (bean.isSelect) {
                            isSelect = true
                            select = bean.funcName
                            break
                        }
                    }
                    if (isSelect) {
                        selectRecord?.setTextColor(ColorUtils.getColor(R.color.color_DDDDDD))
                    } else {
                        selectRecord?.setTextColor(ColorUtils.getColor(R.color.color_777777))
                    }
                    selectRecord?.text = select
                    carSwitchContainer?.visibility = View.GONE
                    carTotalContainer?.visibility  = View.VISIBLE
                }
                "OBD2" -> {
                    var select = StringUtils.getString(R.string.please_select)
                    var isSelect = false
                    for (bean in diagnosticRecords!!) {
                        if (bean.isSelect) {
                            isSelect = true
                            select = bean.funcName
                            break
                        }
                    }
                    if (isSelect) {
                        selectRecord?.setTextColor(ColorUtils.getColor(R.color.color_DDDDDD))
                    } else {
                        selectRecord?.setTextColor(ColorUtils.getColor(R.color.color_777777))
                    }
                    selectRecord?.text = select
                    carSwitchContainer?.visibility = View.GONE
                    carTotalContainer?.visibility  = View.VISIBLE
                }
                StringUtils.getString(R.string.mod_activation) -> {
                    if (carSwitchContainer == null) {
                        mViewBinding.selectContainer.addView(getCarSwitchContainer())
                    }
                    // If more than one bean is marked, the details of the last one stay on screen.
                    activationTotalRecords!!.let {
                        it.forEach {bean->
                            if (bean.isSelect) {
                                GlideHelper.loadImageNoFade(iconCar, bean.icon, R.drawable.ic_rect_default)
                                issue?.text = bean.funcName
                                model?.text = bean.carModel
                                vin?.text = bean.carVin
                                duration?.text = DateTimeUtils.formatDateTime(bean.createTimeMs * 1000)
                                coinContainer?.visibility = View.VISIBLE
                                coin?.text = bean.price.toString()
                                refunded?.let {
                                    if (bean.refundState==2){
                                        refunded?.visibility = View.VISIBLE
                                    }else{
                                        refunded?.visibility = View.GONE
                                    }
                                }
                            }
                        }
                    }
                    carSwitchContainer?.visibility = View.VISIBLE
                    carTotalContainer?.visibility  = View.GONE
                }
                StringUtils.getString(R.string.maintenance_service) -> {
                    if (carSwitchContainer == null) {
                        mViewBinding.selectContainer.addView(getCarSwitchContainer())
                    }
                    maintenanceRecords!!.let {
                        it.forEach {bean->
                            if (bean.isSelect) {
                                GlideHelper.loadImageNoFade(iconCar, bean.icon, R.drawable.ic_rect_default)
                                issue?.text = bean.funcName
                                model?.text = bean.carModel
                                vin?.text = bean.carVin
                                duration?.text = DateTimeUtils.formatDateTime(bean.createTimeMs  * 1000)
                                // INVISIBLE hides the price but keeps the coin row's space, and
                                // maintenance records show no price.
                                coinContainer?.visibility = View.INVISIBLE

                            }
                        }
                    }
                    carSwitchContainer?.visibility = View.VISIBLE
                    carTotalContainer?.visibility  = View.GONE
                }
            }
        }
        mViewBinding.createContainer.onClick {
            KeyboardUtils.hideSoftInput(activity)
        }
        // Rebuilds the car label from the marks; when several cars are marked, the last one's VIN
        // and model win.
        carInfoDialog?.setSelectListener {
            var select = StringUtils.getString(R.string.please_select)
            var isSelect = false
            cars!!.forEach {
                if (it.isSelect) {

                    isSelect = true
                    select = "${it.vin}\n${it.carModel}"
                }
            }
            if (isSelect) {
                selectCar?.setTextColor(ColorUtils.getColor(R.color.color_DDDDDD))
            } else {
                selectCar?.setTextColor(ColorUtils.getColor(R.color.color_777777))
            }
            selectCar?.text = select
            checkBtnStatus()
        }

        // Both rows open the same dialog. The position argument, 1 for reasons and 2 for
        // functions, is how the listener tells them apart.
        selectReason?.onClick {
            if (reasonSelectDialog != null && reasonSelectDialog?.isAdded == false) {
                reasonSelectDialog?.show(activity!!.supportFragmentManager, "reasonSelectDialog")
                reasonSelectDialog?.updateReasonSelect(1, reasons)
            }
        }
        selectFunction?.onClick {
            if (reasonSelectDialog != null && reasonSelectDialog?.isAdded == false) {
                reasonSelectDialog?.show(activity!!.supportFragmentManager, "reasonSelectDialog")
                reasonSelectDialog?.updateReasonSelect(2, functions)
            }
        }
        // The first tap fetches the history list and the carListLiveData handler opens the dialog;
        // later taps show the cached list.
        selectCar?.onClick {
            if (cars == null) {
                DialogUtils.showLoading(activity!!.supportFragmentManager)
                mViewModel.getHistoryCarList()
            } else {
                if (carInfoDialog != null && carInfoDialog?.isAdded == false) {
                    carInfoDialog?.show(activity!!.supportFragmentManager, "carInfoDialog")
                    cars?.let { carInfoDialog?.updateReasonSelect(it) }
                }
            }

        }
        // Uses the same load-or-show pattern for each function. OBD2 requests
        // FeedbackFuncType.OBD2 but caches the result in diagnosticRecords, the list its submit
        // and checks read.
        selectRecord?.onClick {
            if (function.equals(StringUtils.getString(R.string.diagnostics))) {
                if (diagnosticRecords == null) {
                    DialogUtils.showLoading(activity!!.supportFragmentManager)
                    mViewModel.getSelectRecords(FeedbackFuncType.Diagnostics)
                } else {
                    if (feedbackSelectDialog != null && feedbackSelectDialog?.isAdded == false) {
                        feedbackSelectDialog?.show(activity!!.supportFragmentManager, "feedbackSelectDialog")
                        diagnosticRecords?.let { feedbackSelectDialog?.updateFeedbackSelect(function!!,
                            it
                        ) }
                    }
                }
            } else if (function.equals(StringUtils.getString(R.string.mod_activation))) {
                if (activationRecords == null) {
                    DialogUtils.showLoading(activity!!.supportFragmentManager)
                    mViewModel.getSelectRecords(FeedbackFuncType.Activation)
                } else {
                    if (feedbackSelectDialog != null && feedbackSelectDialog?.isAdded == false) {
                        feedbackSelectDialog?.show(activity!!.supportFragmentManager, "feedbackSelectDialog")
                        activationTotalRecords?.let {
                            feedbackSelectDialog?.updateFeedbackSelect(function!!, it)
                        }
                    }
                }
            } else if (function.equals(StringUtils.getString(R.string.maintenance_service))) {
                if (maintenanceRecords == null) {
                    DialogUtils.showLoading(activity!!.supportFragmentManager)
                    mViewModel.getSelectRecords(FeedbackFuncType.Maintanece)
                } else {
                    if (feedbackSelectDialog != null && feedbackSelectDialog?.isAdded == false) {
                        feedbackSelectDialog?.show(activity!!.supportFragmentManager, "feedbackSelectDialog")
                        maintenanceRecords?.let { feedbackSelectDialog?.updateFeedbackSelect(function!!,
                            it
                        ) }
                    }
                }
            }else if (function.equals("OBD2")) {
                if (diagnosticRecords == null) {
                    DialogUtils.showLoading(activity!!.supportFragmentManager)
                    mViewModel.getSelectRecords(FeedbackFuncType.OBD2)
                } else {
                    if (feedbackSelectDialog != null && feedbackSelectDialog?.isAdded == false) {
                        feedbackSelectDialog?.show(activity!!.supportFragmentManager, "feedbackSelectDialog")
                        diagnosticRecords?.let { feedbackSelectDialog?.updateFeedbackSelect(function!!,
                            it
                        ) }
                    }
                }
            }

        }
    }

    /**
     * Enables submit only when the current function's needs are met. Diagnostics needs a reason, a
     * date, a marked car and a marked record; OBD2 needs the same without a car. Activation needs
     * a reason and a marked entry in a non-empty activationTotalRecords, and maintenance a reason
     * and a marked record. With function empty or matching none of these, the button keeps its
     * state, and a disabled button shows at 30% alpha.
     */
    private fun checkBtnStatus() {
        if (!TextUtils.isEmpty(function)) {
            if (function.equals(StringUtils.getString(R.string.diagnostics))) {
                if (reason.equals(StringUtils.getString(R.string.please_select)) || timeInMill == 0L ||
                    cars == null || !checkCarSelect(cars) ||
                    diagnosticRecords == null || !checkRecordSelect(diagnosticRecords!!)
                ) {
                    mViewBinding.createBtn.isEnabled= false
                    mViewBinding.createBtn.alpha = 0.3f
                } else {
                    mViewBinding.createBtn.isEnabled= true
                    mViewBinding.createBtn.alpha = 1f

                }
            } else if (function.equals("OBD2")) {
                if (reason.equals(StringUtils.getString(R.string.please_select)) || timeInMill == 0L ||
                    diagnosticRecords == null || !checkRecordSelect(diagnosticRecords!!)
                ) {
                    mViewBinding.createBtn.isEnabled= false
                    mViewBinding.createBtn.alpha = 0.3f
                } else {
                    mViewBinding.createBtn.isEnabled= true
                    mViewBinding.createBtn.alpha = 1f

                }
            } else if (function.equals(StringUtils.getString(R.string.mod_activation))) {
                // activationTotalRecords is set to a list in initView and later replaced only by a
                // loaded list, so this check reads it as non-null.
                if (reason.equals(StringUtils.getString(R.string.please_select)) || (activationTotalRecords!=null && activationTotalRecords?.size == 0)
                    || !checkRecordSelect(activationTotalRecords!!)
                ) {
                    mViewBinding.createBtn.isEnabled= false
                    mViewBinding.createBtn.alpha = 0.3f
                } else {
                    mViewBinding.createBtn.isEnabled= true
                    mViewBinding.createBtn.alpha = 1f

                }
            } else if (function.equals(StringUtils.getString(R.string.maintenance_service))) {
                if (reason.equals(StringUtils.getString(R.string.please_select)) ||
                    maintenanceRecords == null || !checkRecordSelect(maintenanceRecords!!)
                ) {
                    mViewBinding.createBtn.isEnabled= false
                    mViewBinding.createBtn.alpha = 0.3f
                } else {
                    mViewBinding.createBtn.isEnabled= true
                    mViewBinding.createBtn.alpha = 1f

                }
            }

        }

    }

    /**
     * Returns true as soon as a marked car is found, and false for an empty list; the callers rule
     * out a null list before this runs.
     */
    private fun checkCarSelect(cars: java.util.ArrayList<CarInfo>?): Boolean {
        cars!!.forEach { bean ->
            if (bean.isSelect) {
                return true
            }
        }
        return false
    }
    /**
     * Returns true at the first marked bean; an empty list gives false, which keeps submit
     * disabled.
     */
    fun checkRecordSelect(feeds: java.util.ArrayList<FeedbackSelectBean>): Boolean {
        feeds.forEach { bean ->
            if (bean.isSelect) {
                return true
            }
        }
        return false
    }

    /**
     * Set this before the user can abandon or submit; without it the fragment does its own
     * navigation.
     */
    fun setBackListener(listener: (Int) -> Unit) {
        this.mBackListener = listener
    }


}
