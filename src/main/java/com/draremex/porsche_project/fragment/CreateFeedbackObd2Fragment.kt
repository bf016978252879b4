/*
 * Builds a support-ticket form in which the user picks a function, a reason, optionally a car, a
 * usage date and a past record, then submits it through TicketViewModel.createFeedback. initView
 * inflates the form rows into selectContainer, fills the option lists for the build flavor and
 * wires every click listener. initData collects the ViewModel flows that deliver record lists, car
 * lists, errors and the created ticket id. The fields function and reason hold the chosen display
 * strings, and every branch compares them against localized strings or the literal "OBD2". Each
 * selection change calls checkBtnStatus, which re-derives whether the create button is enabled.
 * Passing a record under support_record_data pre-fills the form.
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
import com.base.jetpackmvvm.ext.view.gone
import com.base.jetpackmvvm.ext.view.onClick
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.StringUtils
import com.draremex.porsche_project.R
import com.draremex.porsche_project.databinding.FragmentCreateFeedbackObd2Binding
import com.draremex.porsche_project.ui.dialog.CarInfoSelectDialog
import com.draremex.porsche_project.ui.dialog.DialogUtils
import com.draremex.porsche_project.ui.dialog.FeedbackSelectDialog
import com.draremex.porsche_project.ui.dialog.ReasonSelectDialog
import com.draremex.porsche_project.viewmodel.TicketViewModel
import com.draremex.porsche_project.viewmodel.getFeedbackFuncTypeFromString
import com.github.gzuliyujiang.wheelpicker.DatePicker
import com.github.gzuliyujiang.wheelpicker.entity.DateEntity
import com.github.gzuliyujiang.wheelpicker.widget.DateWheelLayout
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

import java.util.ArrayList
import java.util.Calendar
import java.util.Locale

/**
 * Registers the fragment with ARouter under AROUTE_KEY so callers can open it by path, passing
 * arguments under the companion keys.
 */
@Route(path = CreateFeedbackObd2Fragment.AROUTE_KEY)
class CreateFeedbackObd2Fragment() : DiagBaseFragment() {

    /**
     * support_name, support_reason and support_record_data are the argument keys read in initView.
     * The name and reason only survive when a record is also passed under support_record_data;
     * otherwise initView resets both to the placeholder.
     */
    companion object {
        /**
         * Log tag for the LogTool calls, built on first use from the class's simple name.
         */
        private val TAG: String by lazy {
            CreateFeedbackObd2Fragment::class.java.simpleName
        }
        const val AROUTE_KEY = "/app/main/CreateFeedbackObd2Fragment"
        const val support_name = "supportName"
        const val support_reason = "supportReason"
        const val support_record_data = "supportRecordData"
        /**
         * Passed to mBackListener when the user confirms abandoning the form. A created ticket id
         * from createOrderLiveData goes through the same listener.
         */
        const val CLICK_BACK = -1
    }

    /**
     * When set through setBackListener, abandoning the form and a successful create both go to
     * this callback instead of popping and pushing fragments.
     */
    private var mBackListener: ((Int) -> Unit)? = null

    val tempLayoutId by lazy { R.layout.fragment_create_feedback_obd2 }
    /**
     * Both lazies run once, so every getViewBinding call returns the same binding, inflated with
     * this fragment's layoutInflater on first access.
     */
    val tempViewBinding: ViewBinding by lazy { FragmentCreateFeedbackObd2Binding.inflate(layoutInflater) }

    /**
     * Casts that same shared binding, so the views changed here are the ones the base class
     * receives from getViewBinding.
     */
    private val mViewBinding by lazy { getViewBinding() as FragmentCreateFeedbackObd2Binding }
    /**
     * Scoped to this fragment through ViewModelProvider(this). Its flows are collected in
     * initData, and its request methods are called from click and dialog listeners.
     */
    private val mViewModel: TicketViewModel by lazy {
        ViewModelProvider(this)[TicketViewModel::class.java]
    }

    /**
     * The three dialogs are created once per fragment and reused. Each show is guarded by isAdded
     * == false, so a second tap while a dialog is open does nothing. While a dialog is null, that
     * check is false and the tap is ignored.
     */
    private var feedbackSelectDialog: FeedbackSelectDialog? = FeedbackSelectDialog()
    private var reasonSelectDialog: ReasonSelectDialog? = ReasonSelectDialog()
    private var carInfoDialog: CarInfoSelectDialog? = CarInfoSelectDialog()
    /**
     * functions and reasons are the option lists given to reasonSelectDialog, and its listener
     * reads the beans' isSelect flags back. records is rebuilt by getSelectRecord for the
     * scan-type functions.
     */
    private var functions: ArrayList<FunctionSelectBean> = arrayListOf()
    private var reasons: ArrayList<FunctionSelectBean> = arrayListOf()
    private var records: ArrayList<FunctionSelectBean> = arrayListOf()
    /**
     * View references are filled when their row is inflated and stay null before that, which is
     * why every use goes through ?.
     */
    private var selectFunction: TextView? = null
    private var selectReason: TextView? = null
    private var enterReason: EditText? = null
    private var selectRecord: TextView? = null
    private var carTotalContainer: View? = null
    private var carContainer: View? = null
    private var selectCar: TextView? = null
    private var recordContainer: View? = null
    private var durationContainer: View? = null
    /**
     * Stays null until the getHistoryCarList result arrives. The selectCar click uses null to
     * decide between fetching and opening the dialog.
     */
    private var cars: ArrayList<CarInfo>? = null
    /**
     * diagnosticRecords serves the scan-type functions, diagnostics and OBD2, and
     * maintenanceRecords serves maintenance_service. In both, null means not fetched yet, which
     * triggers a request on the next tap.
     */
    private var diagnosticRecords: ArrayList<FeedbackSelectBean>? = null
    private var maintenanceRecords: ArrayList<FeedbackSelectBean>? = null
    /**
     * Holds the chosen function's display text. The please_select string stands for "nothing
     * chosen" in every comparison.
     */
    var function: String? = StringUtils.getString(R.string.please_select)
    var reason: String? = StringUtils.getString(R.string.please_select)
    private var selectDuration: TextView? = null
    /**
     * Holds seconds despite the name, because the date listener divides milliseconds by 1000.
     * While it is 0, the scan, diagnostics and OBD2 branches of checkBtnStatus keep the create
     * button disabled.
     */
    var timeInMill: Long =0
    private var carSwitchContainer: View? = null
    private var line2: View? = null
    private var iconCar: ImageView? = null
    private var issue: TextView? = null
    private var model: TextView? = null
    private var coin: TextView? = null
    private var coinContainer: View? = null
    var refunded: View? = null
    private var vin: TextView? = null
    private var duration: TextView? = null
    private var switcher: View? = null
    /**
     * The record passed in the arguments. Its id is used to mark the matching entry as selected
     * when the activation list is fetched.
     */
    var activationSelectBean: FeedbackSelectBean? = null
    /**
     * activationRecords stays null until the activation fetch returns and serves as the "fetched
     * yet" check. After the fetch, activationTotalRecords points at the same list; before that it
     * is the empty list from initView, possibly holding the pre-filled record.
     */
    private var activationRecords: java.util.ArrayList<FeedbackSelectBean>? = null
    private var activationTotalRecords: java.util.ArrayList<FeedbackSelectBean>? = null

    /**
     * Re-derives the create button from the current selections: enabled means isEnabled true and
     * alpha 1, disabled means false and 0.3. Every branch first requires a reason other than the
     * placeholder. If function matches none of the branches, the button keeps its previous state.
     * For example, with diagnostics chosen, a reason picked, a date picked and a car selected but
     * no record selected, the checks end in checkRecordSelect returning false, so the button stays
     * disabled.
     */
    private fun checkBtnStatus() {
        if (!TextUtils.isEmpty(function)) {
            if (function == StringUtils.getString(R.string.diagnostics)) {

                if (reason.equals(StringUtils.getString(R.string.please_select))) {
                    mViewBinding.createBtn.isEnabled = false
                    mViewBinding.createBtn.alpha = 0.3f
                } else if (timeInMill != 0L) {

                    // Diagnostics needs a date, a loaded car list with a selected car, and a
                    // selected record in diagnosticRecords, checked in that order.
                    if (cars == null) {
                        mViewBinding.createBtn.isEnabled = false
                        mViewBinding.createBtn.alpha = 0.3f
                    } else if (checkCarSelect(cars!!)) {
                        if (diagnosticRecords == null) {
                            mViewBinding.createBtn.isEnabled = false
                            mViewBinding.createBtn.alpha = 0.3f
                        } else {
                            if (checkRecordSelect(diagnosticRecords!!)) {

                                mViewBinding.createBtn.isEnabled = true
                                mViewBinding.createBtn.alpha = 1f
                            } else {
                                mViewBinding.createBtn.isEnabled = false
                                mViewBinding.createBtn.alpha = 0.3f
                            }
                        }

                    } else {
                        mViewBinding.createBtn.isEnabled = false
                        mViewBinding.createBtn.alpha = 0.3f
                    }
                } else {
                    mViewBinding.createBtn.isEnabled = false
                    mViewBinding.createBtn.alpha = 0.3f
                }
            } else if (function == StringUtils.getString(R.string.app_home_basic_scan)
                || function == StringUtils.getString(R.string.app_fenvelio_enhanced)
                || function == StringUtils.getString(R.string.service_emission)
                || function == StringUtils.getString(R.string.service_maintenance)) {


                // The scan-type functions check the record label rather than a list. Once a reason
                // and a date are set, the button is enabled unless the label still reads the
                // placeholder.
                if (reason.equals(StringUtils.getString(R.string.please_select))) {
                    mViewBinding.createBtn.isEnabled = false
                    mViewBinding.createBtn.alpha = 0.3f
                } else if (timeInMill == 0L) {


                    mViewBinding.createBtn.isEnabled = false
                    mViewBinding.createBtn.alpha = 0.3f
                } else {
                    // A missing label view or null text counts as satisfied, so the button is
                    // enabled in those cases.
                    var text = selectRecord?.text
                    if (selectRecord == null || text == null || !text.equals(
                            StringUtils.getString(
                                R.string.please_select
                            )
                        )
                    ) {
                        mViewBinding.createBtn.isEnabled = true
                        mViewBinding.createBtn.alpha = 1f
                    } else {
                        mViewBinding.createBtn.isEnabled = false
                        mViewBinding.createBtn.alpha = 0.3f
                    }
                }
            } else if (function == "OBD2") {

                // OBD2 needs the same as diagnostics except for a car. The submit path matches
                // this by reading the car list through orEmpty.
                if (reason.equals(StringUtils.getString(R.string.please_select))) {
                    mViewBinding.createBtn.isEnabled = false
                    mViewBinding.createBtn.alpha = 0.3f
                } else if (timeInMill != 0L) {


                    if (diagnosticRecords == null) {
                        mViewBinding.createBtn.isEnabled = false
                        mViewBinding.createBtn.alpha = 0.3f
                    } else {
                        if (checkRecordSelect(diagnosticRecords!!)) {

                            mViewBinding.createBtn.isEnabled = true
                            mViewBinding.createBtn.alpha = 1f
                        } else {
                            mViewBinding.createBtn.isEnabled = false
                            mViewBinding.createBtn.alpha = 0.3f
                        }
                    }

                } else {
                    mViewBinding.createBtn.isEnabled = false
                    mViewBinding.createBtn.alpha = 0.3f
                }
            } else if (function == StringUtils.getString(R.string.mod_activation) || function == StringUtils.getString(
                    R.string.app_fenvelio_one_cilck_mods)
            ) {


                // Activation functions need no date. An empty list disables the button. Otherwise
                // the button needs a selected entry, and initView makes activationTotalRecords
                // non-null before any listener can run this.
                if (reason.equals(StringUtils.getString(R.string.please_select))) {
                    mViewBinding.createBtn.isEnabled = false
                    mViewBinding.createBtn.alpha = 0.3f
                } else if (activationTotalRecords != null && activationTotalRecords!!.size == 0) {
                    mViewBinding.createBtn.isEnabled = false
                    mViewBinding.createBtn.alpha = 0.3f
                } else {

                    if (checkRecordSelect(this.activationTotalRecords!!)) {

                        mViewBinding.createBtn.isEnabled = true
                        mViewBinding.createBtn.alpha = 1f
                    } else {
                        mViewBinding.createBtn.isEnabled = false
                        mViewBinding.createBtn.alpha = 0.3f
                    }
                }
            } else if (function == StringUtils.getString(R.string.maintenance_service)) {
                // maintenance_service needs no date, only a fetched maintenance list with one
                // entry selected.
                if (reason.equals(StringUtils.getString(R.string.please_select))) {
                    mViewBinding.createBtn.isEnabled = false
                    mViewBinding.createBtn.alpha = 0.3f
                } else if (maintenanceRecords == null) {
                    mViewBinding.createBtn.isEnabled = false
                    mViewBinding.createBtn.alpha = 0.3f
                } else {
                    if (checkRecordSelect(maintenanceRecords!!)) {
                        mViewBinding.createBtn.isEnabled = true
                        mViewBinding.createBtn.alpha = 1f
                    } else {
                        mViewBinding.createBtn.isEnabled = false
                        mViewBinding.createBtn.alpha = 0.3f
                    }
                }
            }
        }
    }

    /**
     * Returns true at the first selected car. An empty list returns false.
     */
    private fun checkCarSelect(cars: ArrayList<CarInfo>): Boolean {
        for (car in cars) {
            if (car.isSelect) {
                return true
            }
        }
        return false
    }

    /**
     * Inflates the car, record and date row without attaching it, because initView adds it to
     * selectContainer itself. It also fills the container fields that the reason and record
     * listeners later show or hide. It is called once, from initView.
     */
    private fun getCarContainer(): View {
        var carContainer = LayoutInflater.from(getContext())
            .inflate(R.layout.feedback_layout_car_select, mViewBinding.selectContainer, false)

        carTotalContainer = carContainer
        this.carContainer = carContainer.findViewById<View>(R.id.car_container)
        recordContainer = carContainer.findViewById<View>(R.id.record_container)
        durationContainer = carContainer.findViewById<View>(R.id.duration_container)
        // This repeats the assignment two lines above, so carContainer ends up pointing at the
        // same car_container view.
        this.carContainer = carContainer.findViewById<View>(R.id.car_container)
        selectCar = carContainer.findViewById<TextView>(R.id.car_select)
        selectRecord = carContainer.findViewById<TextView>(R.id.record_select)
        selectDuration = carContainer.findViewById<TextView>(R.id.duration_select)
        line2 = carContainer.findViewById<View>(R.id.line2)

        // Each tap builds a new date picker dialog. The picked date is stored in timeInMill and
        // shown in the label.
        selectDuration?.onClick {
            var dateDialog = DatePicker(requireActivity())
            dateDialog.cancelView.setTextColor(ColorUtils.getColor(R.color.color_222222))
            dateDialog.cancelView.paint.isFakeBoldText = true
            dateDialog.okView.setTextColor(ColorUtils.getColor(R.color.color_222222))
            dateDialog.okView.paint.isFakeBoldText = true
            dateDialog.topLineView.setBackgroundColor(ColorUtils.getColor(R.color.color_E4E8ED))
            dateDialog.setBackgroundColor(1, 16, ColorUtils.getColor(R.color.color_EEF2F5))
            var wheelLayout: DateWheelLayout = dateDialog.wheelLayout
            // Dates can be picked from the first day of 1990 up to today, and today is selected
            // first, so future dates cannot be chosen.
            wheelLayout.setRange(
                DateEntity.target(1990, 1, 1),
                DateEntity.today(),
                DateEntity.today()
            )
            wheelLayout.setTextColor(ColorUtils.getColor(R.color.color_222222))
            wheelLayout.setSelectedTextColor(ColorUtils.getColor(R.color.color_222222))
            wheelLayout.setIndicatorColor(ColorUtils.getColor(R.color.color_E4E8ED))
            // Converts 1dp to pixels using the screen density. For example, a density of 3.0 gives
            // a 3px indicator.
            wheelLayout.setIndicatorSize((1.toFloat() * resources.displayMetrics.density))
            dateDialog.setOnDatePickedListener { year, month, day ->


                val calendar = Calendar.getInstance()
                // Calendar months count from zero, so a picked month 3 is stored as index 2.
                // Calendar.getInstance() starts at the current moment, and only the date fields
                // are replaced, so the current time of day stays in the value.
                calendar.set(year, month - 1, day)

                // Stored in seconds
                timeInMill = calendar.getTimeInMillis() / 1000

                // The label is formatted from timeInMill multiplied back to milliseconds. For
                // example, 1700000000 seconds becomes 1700000000000 ms.
                selectDuration?.setTextColor(ColorUtils.getColor(R.color.color_DDDDDD))
                selectDuration?.text =
                    DateTimeUtils.formatDate((timeInMill.toLong()) * 1000)


                // A date can be the last missing piece for the scan, diagnostics and OBD2
                // branches, so the button state is re-derived here.
                checkBtnStatus()
            }
            dateDialog.show()


        }

        return carContainer
    }

    /**
     * Inflates the record card that shows a chosen activation or maintenance record. Both callers
     * add it only while carSwitchContainer is null, so it is created once. The switcher button
     * reopens record selection for those two function groups only.
     */
    private fun getCarSwitchContainer(): View {
        var carSwitchContainer = LayoutInflater.from(getContext())
            .inflate(R.layout.feedback_layout_car_info_switch, mViewBinding.selectContainer, false)

        this.carSwitchContainer = carSwitchContainer
        iconCar = (carSwitchContainer.findViewById<ImageView>(R.id.car_icon))
        issue = carSwitchContainer.findViewById<TextView>(R.id.issue)
        model = carSwitchContainer.findViewById<TextView>(R.id.model)
        coin = carSwitchContainer.findViewById<TextView>(R.id.coin)
        coinContainer = carSwitchContainer.findViewById<View>(R.id.coin_container)
        refunded = carSwitchContainer.findViewById<View>(R.id.refunded)
        vin = carSwitchContainer.findViewById<TextView>(R.id.vin)
        duration = carSwitchContainer.findViewById<TextView>(R.id.duration)
        switcher = carSwitchContainer.findViewById<View>(R.id.switcher)


        // For other functions, a tap on the switcher does nothing.
        switcher?.onClick {
            if (function == StringUtils.getString(R.string.app_fenvelio_one_cilck_mods) || function == StringUtils.getString(
                    R.string.mod_activation
                )
            ) {
                if (activationRecords == null) {
                    // Shows a loading dialog that is dismissed by the feedbacksSelectLiveData or
                    // requestErrorEvent collector. The fetched list is only stored there, so the
                    // next tap opens the dialog.
                    DialogUtils.showLoading(activity!!.supportFragmentManager)
                    mViewModel.getSelectRecords(FeedbackFuncType.Activation)

                } else {
                    if (feedbackSelectDialog?.isAdded == false) {
                        // updateFeedbackSelect is called after show, on the same dialog instance
                        // that is being added.
                        feedbackSelectDialog?.show(
                            activity!!.supportFragmentManager,
                            "feedbackSelectDialog"
                        )
                        if (activationTotalRecords != null) {
                            feedbackSelectDialog?.updateFeedbackSelect(
                                function!!, activationTotalRecords!!
                            )
                        }
                    }

                }
            } else if (function == StringUtils.getString(R.string.maintenance_service)) {
                if (maintenanceRecords == null) {
                    // Requests the maintenance list without a loading dialog. The collector stores
                    // the result in maintenanceRecords, and a later tap shows it.
                    mViewModel.getSelectRecords(FeedbackFuncType.Maintanece)
                } else {
                    if (feedbackSelectDialog?.isAdded == false) {
                        feedbackSelectDialog?.show(
                            activity!!.supportFragmentManager,
                            "feedbackSelectDialog"
                        )
                        if (maintenanceRecords != null) {
                            feedbackSelectDialog?.updateFeedbackSelect(
                                function!!, maintenanceRecords!!
                            )
                        }
                    }
                }

            }
        }

        return carSwitchContainer
    }

    /**
     * Inflates the function, reason and free-text row and keeps the three views. initView must add
     * this row before it attaches the click listeners that use these fields.
     */
    private fun getFunctionContainer(): View {
        var carContainer = LayoutInflater.from(getContext())
            .inflate(R.layout.feedback_layout_function_select, mViewBinding.selectContainer, false)


        selectFunction = carContainer.findViewById<TextView>(R.id.function_select)
        selectReason = carContainer.findViewById<TextView>(R.id.reason_select)
        enterReason = carContainer.findViewById<EditText>(R.id.enter_reason)

        return carContainer
    }

    private fun getFenvelioTypeContainer(): View {
        var carContainer = LayoutInflater.from(getContext())
            .inflate(R.layout.feedback_layout_type_select, mViewBinding.selectContainer, false)


        selectFunction = carContainer.findViewById<TextView>(R.id.function_select)
        selectReason = carContainer.findViewById<TextView>(R.id.reason_select)
        enterReason = carContainer.findViewById<EditText>(R.id.enter_reason)

        return carContainer
    }

    /**
     * Rebuilds records with one new FunctionSelectBean per fetched diagnostic record name. The
     * list is empty if nothing has been fetched yet. The beans are new objects, so isSelect flags
     * set on the previous beans are not carried over.
     */
    private fun getSelectRecord(title: String) {

        // Clearing first keeps repeated taps from adding the same entries twice.
        records.clear()
        // The scan-type functions keep their fetched records in diagnosticRecords
        LogTool.writeDebug(TAG, "111" + diagnosticRecords)
        diagnosticRecords?.forEach {
            records.add(FunctionSelectBean(it.funcName))
        }

    }



    /**
     * The width is 0.8 times the value from SizeUtils.px2dp, truncated, e.g. 1080 gives 864. Confirming
     * calls the back listener with CLICK_BACK when one is set; otherwise it pops this fragment.
     */
    private fun showFinishPageDialog() {
        CommonDialog()
            .setCommonWidth((SizeUtils.px2dp(ScreenUtils.getScreenWidth().toFloat()) * 0.8).toInt())
            .setCommonGravity(Gravity.CENTER)
            .setTitle(StringUtils.getString(R.string.tips))
            .setContent(StringUtils.getString(R.string.do_you_want_to_abandon))
            .setTopButton(
                StringUtils.getString(R.string.app_confirm)
            ) { dialog ->
                if (mBackListener != null) {
                    mBackListener!!.invoke(CLICK_BACK)
                } else
                    popToStack()
                dialog.dismiss()
            }.setBottomButton(
                StringUtils.getString(R.string.cancel)
            ) { dialog -> dialog.dismiss() }
            .show(childFragmentManager)
    }


    /**
     * Returns true as soon as one entry is selected. An empty list returns false. It is used by
     * checkBtnStatus for diagnostic, maintenance and activation records.
     */
    fun checkRecordSelect(feeds: ArrayList<FeedbackSelectBean>): Boolean {

        for (feed in feeds) {
            if (feed.isSelect) {
                return true
            }
        }
        return false

    }

    /**
     * Both overrides hand the base class the lazily created values, so the layout id and binding
     * are resolved once.
     */
    override fun getLayoutId(): Int = tempLayoutId

    override fun getViewBinding(): ViewBinding = tempViewBinding

    /**
     * Subscribes to the ViewModel flows on lifecycleScope and attaches the create button's click
     * listener. Each collector that follows a request dismisses the loading dialog, because
     * loading is shown before requests from several places.
     */
    override fun initData() {
        // A failed request only dismisses the loading dialog. Any stored lists and selections stay
        // as they were.
        mViewModel.requestErrorEvent
            .mainCollect(lifecycleScope) {
                DialogUtils.dismissLoading()
            }
        // Stores the fetched records in the list for the current function. Which function was
        // current when the request was made is not checked, so the result goes wherever function
        // points when it arrives. The dialog is not opened from here.
        mViewModel.feedbacksSelectLiveData
            .mainCollect(lifecycleScope) { feedsSelectBeans ->
                DialogUtils.dismissLoading()
                feedsSelectBeans?.let { feeds ->

                    if (function!!.equals(StringUtils.getString(R.string.app_home_basic_scan)) || function!!.equals(
                            StringUtils.getString(R.string.app_fenvelio_enhanced)
                        )
                        || function!!.equals(StringUtils.getString(R.string.service_emission))
                        || function!!.equals(StringUtils.getString(R.string.service_maintenance))
                    ) {
                        // The scan-type functions, diagnostics and OBD2 all share
                        // diagnosticRecords. Each flavor's function list contains only one of
                        // these groups.
                        diagnosticRecords = feeds
                    } else if (function!!.equals(StringUtils.getString(R.string.diagnostics))) {
                        diagnosticRecords = feeds
                    } else if (function!!.equals("OBD2")) {
                        diagnosticRecords = feeds
                    } else if (function!!.equals(StringUtils.getString(R.string.maintenance_service))) {
                        maintenanceRecords = feeds

                    } else if (function!!.equals(StringUtils.getString(R.string.mod_activation)) || function!!.equals(
                            StringUtils.getString(R.string.app_fenvelio_one_cilck_mods)
                        )
                    ) {
                        // activationRecords and activationTotalRecords become the same list
                        // object. This replaces the list that initView seeded with the pre-filled
                        // record.
                        activationRecords = feeds
                        if (activationSelectBean != null) {
                            // Re-marks the pre-filled record in the fetched list by id. For
                            // example, if activationSelectBean has id 42, the fetched entry with
                            // id 42 gets isSelect = true, and checkRecordSelect then passes.
                            feeds.forEach {
                                if (it.id == activationSelectBean!!.id) {
                                    it.isSelect = true
                                }
                            }
                        }
                        activationTotalRecords = feeds
                    }


                }
            }
        // Receives the created ticket id, or null. The bundle carries key_id and key_create only
        // when an id is present.
        mViewModel.createOrderLiveData
            .mainCollect(lifecycleScope) {
                DialogUtils.dismissLoading()

                var bundle = Bundle()
                if (it != null) {
                    bundle.putInt("key_id", it)
                }
                if (it != null) {
                    bundle.putBoolean("key_create", true)
                }
                // With a back listener set, the id goes to the listener and a null id is ignored.
                // Without one, the form is popped and the detail page is pushed into root_layout.
                if (mBackListener != null) {
                    if (it != null) mBackListener?.invoke(it!!)
                } else {
                    try {
                        val feedbackDetailFenvelioFragment = FeedbackDetailFenvelioFragment()
                        feedbackDetailFenvelioFragment.arguments = bundle
                        // Popping before pushing replaces this form with the detail page instead
                        // of stacking the page above it.
                        popToStack()
                        pushToStack(R.id.root_layout, feedbackDetailFenvelioFragment)
                    }catch (e:Exception){
                        if (it != null) mBackListener?.invoke(it!!)
                    }

                }

            }
        // Stores the car list and then opens the car dialog right away, unlike the record
        // collector, which only stores its list.
        mViewModel.carListLiveData
            .mainCollect(lifecycleScope) {
                DialogUtils.dismissLoading()
                cars = it as ArrayList<CarInfo>?
                cars!!.forEach {
                    // Any car whose VIN equals the connected car's VIN is preselected and shown as
                    // "vin\nmodel", so the car row can be filled without a tap.
                    if (YSCarInfoAndroid.shared().carInfoStruct.m_strVin == it.vin) {
                        it.isSelect = true
                        var carInfo = "${it.vin}\n${it.carModel}"
                        selectCar?.text = carInfo
                        checkBtnStatus()
                    }
                }
                // The isAdded check keeps a second result from opening the dialog twice. The list
                // is passed after show.
                if (carInfoDialog?.isAdded == false) {
                    carInfoDialog?.show(
                        requireActivity().supportFragmentManager,
                        "reasonSelectDialog"
                    )
                    carInfoDialog?.updateReasonSelect(cars!!)
                }
            }


        // Builds the request from the current selections and sends it. The loading dialog shown
        // here is dismissed by the createOrderLiveData or requestErrorEvent collector.
        mViewBinding.createBtn.onClick {
            // All logs are uploaded before the ticket request is made.
            LogTool.uploadAllLog()
            DialogUtils.showLoading(activity!!.supportFragmentManager)
            val feedback = CreateFeedbackRequestParams()


            if (function == StringUtils.getString(R.string.app_home_basic_scan) || function == StringUtils.getString(
                    R.string.app_fenvelio_enhanced
                )
                || function == StringUtils.getString(R.string.service_emission)
                || function == StringUtils.getString(R.string.service_maintenance)
            ) {
                // The scan-type functions send the record name chosen from records, which
                // getSelectRecord built from diagnosticRecords.
                feedback.funcType = getFeedbackFuncTypeFromString(function!!).value
                feedback.reason = reason!!
                // Free text is sent only when the "other" reason is chosen, trimmed of leading and
                // trailing whitespace.
                if (reason!!.equals(StringUtils.getString(R.string.app_feedback_issue_type_function_other))) {
                    feedback.feedback = enterReason?.text.toString().trim()
                }

                for (record in records) {
                    if (record.isSelect) {
                        feedback.funcName = record.name

                        break
                    }
                }

                // Car fields come from the connected car's info, not from the cars list, because
                // the scan layouts hide the car row.
                feedback.carVin = YSCarInfoAndroid.shared().carInfoStruct.m_strVin
                feedback.brandCode = YSCarInfoAndroid.shared().carInfoStruct.m_strBrand
                feedback.carModel = YSCarInfoAndroid.shared().carInfoStruct.m_strModel
                feedback.carYear = YSCarInfoAndroid.shared().carInfoStruct.m_strYear

                // Sent in seconds, as stored by the date listener.
                feedback.funcUseTime = timeInMill

                mViewModel.createFeedback(feedback)

            } else if (function == StringUtils.getString(R.string.diagnostics)) {

                feedback.funcType = getFeedbackFuncTypeFromString(function!!).value
                feedback.reason = reason!!
                if (reason!!.equals(StringUtils.getString(R.string.app_feedback_issue_type_function_other))) {
                    feedback.feedback = enterReason?.text.toString().trim()
                }
                // Diagnostics sends the name of the first selected diagnostic record.
                // checkBtnStatus requires diagnosticRecords to be non-null before enabling the
                // button.
                for (bean in diagnosticRecords!!) {
                    if (bean.isSelect) {
                        feedback.funcName = bean.funcName

                        break
                    }
                }

                // Car fields come from the first selected car in the list. chassisCode is set only
                // when it is non-empty.
                for (car in cars!!) {
                    if (car.isSelect) {

                        feedback.carVin = car.vin
                        feedback.brandCode = car.brandCode
                        feedback.carModel = car.carModel
                        feedback.carYear = car.carYear
                        if (!TextUtils.isEmpty(car.chassisCode)){
                            feedback.chassisCode = car.chassisCode
                        }

                        break
                    }
                }

                feedback.funcUseTime = timeInMill

                mViewModel.createFeedback(feedback)

            } else if (function == StringUtils.getString(R.string.mod_activation)
                || function == StringUtils.getString(R.string.app_fenvelio_one_cilck_mods)
            ) {
                // Activation sends the selected record's id instead of a name, with no car and no
                // usage time.
                feedback.funcType = getFeedbackFuncTypeFromString(function!!).value
                for (bean in activationTotalRecords!!) {
                    if (bean.isSelect) {

                        feedback.funcRecordsId = bean.id

                        break
                    }
                }
                feedback.reason = reason!!
                if (reason!!.equals(StringUtils.getString(R.string.app_feedback_issue_type_function_other))) {
                    feedback.feedback = enterReason?.text.toString().trim()
                }

                mViewModel.createFeedback(feedback)

            } else if (function == StringUtils.getString(R.string.maintenance_service)) {

                // maintenance_service sends the selected maintenance record's id and the reason.
                // No car or usage time is sent.
                feedback.funcType = getFeedbackFuncTypeFromString(function!!).value
                for (bean in maintenanceRecords!!) {
                    if (bean.isSelect) {

                        feedback.funcRecordsId = bean.id

                        break
                    }
                }

                feedback.reason = reason!!
                if (reason!!.equals(StringUtils.getString(R.string.app_feedback_issue_type_function_other))) {
                    feedback.feedback = enterReason?.text.toString().trim()
                }
                mViewModel.createFeedback(feedback)

            } else if (function == "OBD2") {
                // OBD2 is built like diagnostics, except the model comes from obd2CarBrand.
                feedback.funcType = getFeedbackFuncTypeFromString(function!!).value
                feedback.reason = reason!!
                if (reason!!.equals(StringUtils.getString(R.string.app_feedback_issue_type_function_other))) {
                    feedback.feedback = enterReason?.text.toString().trim()
                }
                for (bean in diagnosticRecords!!) {
                    if (bean.isSelect) {
                        feedback.funcName = bean.funcName

                        break
                    }
                }

                // orEmpty leaves the car fields unset when no car list was ever loaded, because
                // OBD2 enables the button without a car.
                for (car in cars.orEmpty()) {
                    if (car.isSelect) {

                        feedback.carVin = car.vin
                        feedback.brandCode = car.brandCode
                        feedback.carModel = car.obd2CarBrand
                        feedback.carYear = car.carYear
                        if (!TextUtils.isEmpty(car.chassisCode)){
                            feedback.chassisCode = car.chassisCode
                        }

                        break
                    }
                }

                feedback.funcUseTime = timeInMill

                mViewModel.createFeedback(feedback)

            }
        }
    }

    /**
     * Reads the arguments, builds the form rows and option lists for the build flavor, pre-fills
     * the form from a passed record, and attaches every dialog and click listener. The rows are
     * added before the listeners so the view fields are already set when the listeners are
     * attached.
     */
    override fun initView() {
        // The argument values are read first. If no record is passed below, both are overwritten
        // with the placeholder.
        function = arguments?.getString(support_name)
        reason = arguments?.getString(support_reason)
        // Starts as an empty list so checkBtnStatus and the listeners can use it with !! before
        // any activation fetch.
        activationTotalRecords = arrayListOf()
        activationSelectBean = arguments?.getSerializable(support_record_data) as FeedbackSelectBean?
        if (activationSelectBean == null){
            function = StringUtils.getString(R.string.please_select)
            reason = StringUtils.getString(R.string.please_select)
        }
        mViewBinding.ivImage.visibility = View.GONE
        mViewBinding.tvContent.visibility = View.GONE
        mViewBinding.titleBar.apply {
            setTitle(StringUtils.getString(R.string.support))
            // Back asks for confirmation after hiding the keyboard. Confirming either calls the
            // back listener or pops this fragment.
            setBackImageListener {
                KeyboardUtils.hideSoftInput(activity)
                showFinishPageDialog()
            }
        }
        // Tapping empty space in the form dismisses the soft keyboard.
        mViewBinding.selectContainer.onClick {
            KeyboardUtils.hideSoftInput(activity)
        }
        // Clearing first leaves only these rows in the container. The function row comes before
        // the car row, and the record card is appended after them when it is needed.
        mViewBinding.selectContainer.removeAllViews()
        mViewBinding.selectContainer.addView(getFunctionContainer())
        mViewBinding.selectContainer.addView(getCarContainer())
        // The car, record and date row stays hidden until a function is confirmed through the
        // function dialog (type 2).
        carTotalContainer?.visibility = View.GONE
        // Lowercasing with Locale.ROOT keeps the match independent of the device language. The
        // fenvelio check runs first, so a flavor whose name contains both fenvelio and obd2 gets
        // the fenvelio list.
        if (BaseConfig.FLAVOR.lowercase(Locale.ROOT).contains("fenvelio")) {
            // The fenvelio flavor offers four scan-type functions plus one-click mods.
            functions.add(FunctionSelectBean(StringUtils.getString(R.string.app_home_basic_scan)))
            functions.add(FunctionSelectBean(StringUtils.getString(R.string.app_fenvelio_enhanced)))
            functions.add(FunctionSelectBean(StringUtils.getString(R.string.service_emission)))
            functions.add(FunctionSelectBean(StringUtils.getString(R.string.service_maintenance)))
            functions.add(FunctionSelectBean(StringUtils.getString(R.string.app_fenvelio_one_cilck_mods)))


        } else {
            if (BaseConfig.FLAVOR.lowercase(Locale.ROOT)
                    .contains("obd2")
            ) {
                // The obd2 flavor offers OBD2 and maintenance_service.
                functions.add(FunctionSelectBean("OBD2"))
                functions.add(FunctionSelectBean(StringUtils.getString(R.string.maintenance_service)))

            } else {
                // The remaining flavors offer diagnostics, maintenance_service and mod_activation.
                // mod_activation is pre-marked only when the arguments named it, which also
                // requires a passed record, because initView reset function otherwise.
                functions.add(FunctionSelectBean(StringUtils.getString(R.string.diagnostics)))
                functions.add(FunctionSelectBean(StringUtils.getString(R.string.maintenance_service)))
                if (!function.isNullOrEmpty() && function == StringUtils.getString(R.string.mod_activation)) {
                    functions.add(FunctionSelectBean(StringUtils.getString(R.string.mod_activation), true))
                } else {
                    functions.add(FunctionSelectBean(StringUtils.getString(R.string.mod_activation)))
                }
            }
        }
            // Reason entries are built for every flavor. Only the two use-related reasons can be
            // pre-marked from the arguments.
            if (!TextUtils.isEmpty(reason) && reason == StringUtils.getString(R.string.function_use_failed)) {
                reasons.add(FunctionSelectBean(StringUtils.getString(R.string.function_use_failed), true))
            } else {
                reasons.add(FunctionSelectBean(StringUtils.getString(R.string.function_use_failed)))
            }
            if (!TextUtils.isEmpty(reason) && reason == StringUtils.getString(R.string.function_use_invalid)) {
                reasons.add(FunctionSelectBean(StringUtils.getString(R.string.function_use_invalid), true))
            } else {
                reasons.add(FunctionSelectBean(StringUtils.getString(R.string.function_use_invalid)))
            }
            // These two reasons are never pre-marked. Choosing the "other" reason shows the
            // free-text field.
            reasons.add(FunctionSelectBean(StringUtils.getString(R.string.vehicle_cannot_be_used)))
            reasons.add(FunctionSelectBean(StringUtils.getString(R.string.app_feedback_issue_type_function_other)))



        // Pre-fill the form from the record passed in the arguments
        if(activationSelectBean!= null){
            // The passed record becomes the only entry of activationTotalRecords. The button is
            // enabled directly instead of through checkBtnStatus.
            activationTotalRecords?.add(activationSelectBean!!)
            mViewBinding.createBtn.isEnabled = true
            mViewBinding.createBtn.alpha = 1f
            selectFunction?.text = function
            selectReason?.text = reason
            // The record card is added once. The feedbackSelectDialog listener uses the same null
            // check.
            if(carSwitchContainer == null ){
                mViewBinding.selectContainer.addView(getCarSwitchContainer())
            }
            selectFunction?.setTextColor(ColorUtils.getColor(R.color.color_DDDDDD))
            selectReason?.setTextColor(ColorUtils.getColor(R.color.color_DDDDDD))

            carSwitchContainer?.visibility = View.VISIBLE
            carTotalContainer?.visibility = View.GONE
            // Falls back to ic_rect_default while the record's icon loads or when it has none.
            GlideHelper.loadImageNoFade(iconCar,activationSelectBean?.icon, R.drawable.ic_rect_default)

            issue?.text = activationSelectBean?.funcName
            model?.text = activationSelectBean?.carModel
            vin?.text = activationSelectBean?.carVin
            // createTimeMs is multiplied by 1000 before formatting, as in the record dialog
            // listener. The !! fails if the passed record has no timestamp.
            duration?.text =
                DateTimeUtils.formatDateTime(activationSelectBean?.createTimeMs!! * 1000)
            // The coin row is hidden here even though its text is still filled.
            coinContainer?.gone()
            coin?.text = activationSelectBean?.price.toString()
            // A refundState of 2 shows the refunded marker. Any other value hides it.
            if (activationSelectBean?.refundState == 2) {
                refunded?.visibility = View.VISIBLE
            } else {
                refunded?.visibility = View.GONE
            }
        }


        // Runs after either picker closes. type is 2 for the function picker and 1 for the reason
        // picker, as set by updateReasonSelect below. It re-reads both selections, resets the
        // record label, hides or shows the free-text field, clears the record selections of other
        // function groups, and changes the row layout only for type 2.
        reasonSelectDialog?.setSelectListener { type ->
            var isFunction = false
            // function becomes the first selected entry. If none is selected, it keeps its
            // previous value, which may still be the placeholder.
            for (bean in functions) {
                if (bean.isSelect) {
                    function = bean.name
                    isFunction = true
                    break
                }
            }
            if (!TextUtils.isEmpty(function)) {

                selectFunction?.text = function
            }
            // Confirming either picker resets the reason to the placeholder and the record label
            // to the placeholder in grey, so any earlier record choice is no longer shown.
            reason = StringUtils.getString(R.string.please_select)
            selectRecord?.text = reason
            selectRecord?.setTextColor(ColorUtils.getColor(R.color.color_777777))
            // The first selected reason wins. If none is selected, reason stays the placeholder
            // and checkBtnStatus keeps the button disabled.
            var isReason = false
            for (bean in reasons) {
                if (bean.isSelect) {
                    reason = bean.name
                    isReason = true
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


            // The free-text field is visible only for the "other" reason. The submit path reads it
            // only in that case too.
            if (reason!!.equals(StringUtils.getString(R.string.app_feedback_issue_type_function_other))) {
                enterReason?.visibility = View.VISIBLE
            } else {
                enterReason?.visibility = View.GONE
            }

            if (!TextUtils.isEmpty(function)) {

                if (function!!.equals(StringUtils.getString(R.string.app_home_basic_scan)) || function!!.equals(
                        StringUtils.getString(R.string.app_fenvelio_enhanced)
                    )
                    || function!!.equals(StringUtils.getString(R.string.service_emission))
                    || function!!.equals(StringUtils.getString(R.string.service_maintenance))
                ) {

                    // Clearing the activation and maintenance selections keeps checkBtnStatus and
                    // the submit path from picking up a record chosen under a previous function.
                    if (activationTotalRecords != null) {
                        activationTotalRecords!!.forEach {
                            it.isSelect = false
                        }
                    }
                    if (maintenanceRecords != null) {
                        maintenanceRecords!!.forEach {
                            it.isSelect = false
                        }
                    }
                    // The rows change only when the function picker closed. Closing the reason
                    // picker leaves the layout as it is.
                    if (type == 2) {
                        carTotalContainer?.visibility = View.VISIBLE

                        carContainer?.visibility = View.GONE
                        recordContainer?.visibility = View.VISIBLE
                        durationContainer?.visibility = View.VISIBLE
                        line2?.visibility = View.VISIBLE
                        carSwitchContainer?.visibility = View.GONE
                    }
                    // The fetch runs on every confirm, including the reason picker. Each result
                    // overwrites diagnosticRecords through the collector.
                    when (function) {
                        StringUtils.getString(
                            R.string.app_home_basic_scan
                        ) -> {
                            mViewModel.getSelectRecords(FeedbackFuncType.Basic_OBD2_Diagnose)

                        }
                        StringUtils.getString(R.string.app_fenvelio_enhanced) -> {
                            mViewModel.getSelectRecords(FeedbackFuncType.Old_Enhanced_Diagnose)

                        }
                        StringUtils.getString(R.string.service_emission) -> {
                            mViewModel.getSelectRecords(FeedbackFuncType.Service_Emission)

                        }

                        StringUtils.getString(R.string.service_maintenance) -> {
                            mViewModel.getSelectRecords(FeedbackFuncType.Service_Maintenance)

                        }
                    }
                } else if (function!!.equals(StringUtils.getString(R.string.app_fenvelio_one_cilck_mods))) {
                    // One-click mods fetches its records here, and the record tap relies on this
                    // fetch. Clearing activationTotalRecords also deselects a pre-filled record.
                    mViewModel.getSelectRecords(FeedbackFuncType.Activation)
                    if (diagnosticRecords != null) {
                        diagnosticRecords!!.forEach {
                            it.isSelect = false
                        }
                    }
                    if (activationTotalRecords != null) {
                        activationTotalRecords!!.forEach {
                            it.isSelect = false
                        }
                    }
                    // One-click mods shows only the record row. Date and car rows stay hidden
                    // because activation needs neither.
                    if (type == 2) {
                        selectRecord?.text = StringUtils.getString(R.string.please_select)
                        selectRecord?.setTextColor(ColorUtils.getColor(R.color.color_777777))
                        carTotalContainer?.visibility = View.VISIBLE

                        carContainer?.visibility = View.GONE
                        recordContainer?.visibility = View.VISIBLE
                        durationContainer?.visibility = View.GONE
                        line2?.visibility = View.GONE
                        carSwitchContainer?.visibility = View.GONE
                    }
                } else if (function!!.equals(StringUtils.getString(R.string.diagnostics))) {
                    if (activationTotalRecords != null) {
                        activationTotalRecords!!.forEach {
                            it.isSelect = false
                        }
                    }
                    if (maintenanceRecords != null) {
                        maintenanceRecords!!.forEach {
                            it.isSelect = false
                        }
                    }
                    // Diagnostics is the only function that shows the car row, matching
                    // checkBtnStatus, which requires a selected car only here.
                    if (type == 2) {

                        carTotalContainer?.visibility = View.VISIBLE

                        carContainer?.visibility = View.VISIBLE
                        recordContainer?.visibility = View.VISIBLE
                        durationContainer?.visibility = View.VISIBLE
                        line2?.visibility = View.VISIBLE
                        carSwitchContainer?.visibility = View.GONE
                    }

                } else if (function!!.equals(StringUtils.getString(R.string.mod_activation))) {
                    // Here the record label is reset regardless of which picker closed, while
                    // one-click mods and maintenance_service reset it only for type 2.
                    selectRecord?.text = StringUtils.getString(R.string.please_select)
                    selectRecord?.setTextColor(ColorUtils.getColor(R.color.color_777777))
                    if (diagnosticRecords != null) {
                        diagnosticRecords!!.forEach {
                            it.isSelect = false
                        }
                    }

                    if (maintenanceRecords != null) {
                        maintenanceRecords!!.forEach {
                            it.isSelect = false
                        }
                    }
                    if (type == 2) {


                        carTotalContainer?.visibility = View.VISIBLE

                        carContainer?.visibility = View.GONE
                        recordContainer?.visibility = View.VISIBLE
                        carSwitchContainer?.visibility = View.GONE
                        durationContainer?.visibility = View.GONE
                        line2?.visibility = View.GONE

                    }
                } else if (function!!.equals(StringUtils.getString(R.string.maintenance_service))) {
                    if (diagnosticRecords != null) {
                        diagnosticRecords!!.forEach {
                            it.isSelect = false
                        }
                    }
                    if (activationTotalRecords != null) {
                        activationTotalRecords!!.forEach {
                            it.isSelect = false
                        }
                    }
                    if (type == 2) {
                        selectRecord?.text = StringUtils.getString(R.string.please_select)
                        selectRecord?.setTextColor(ColorUtils.getColor(R.color.color_777777))
                        carTotalContainer?.visibility = View.VISIBLE

                        carContainer?.visibility = View.GONE
                        recordContainer?.visibility = View.VISIBLE
                        carSwitchContainer?.visibility = View.GONE
                        durationContainer?.visibility = View.GONE
                        line2?.visibility = View.GONE
                    }

                } else if (function!!.equals("OBD2")) {
                    if (activationTotalRecords != null) {
                        activationTotalRecords!!.forEach {
                            it.isSelect = false
                        }
                    }
                    if (maintenanceRecords != null) {
                        maintenanceRecords!!.forEach {
                            it.isSelect = false
                        }
                    }
                    if (type == 2) {

                        carTotalContainer?.visibility = View.VISIBLE

                        carContainer?.visibility = View.GONE
                        recordContainer?.visibility = View.VISIBLE
                        durationContainer?.visibility = View.VISIBLE
                        line2?.visibility = View.VISIBLE
                        carSwitchContainer?.visibility = View.GONE
                    }
                }
            }
            // Function and reason may both have changed, so the button is re-derived after all the
            // resets above.
            checkBtnStatus()
        }


        // Runs after a record is chosen. For scan, diagnostics and OBD2 functions it writes the
        // record name into the record label. For activation and maintenance it fills the record
        // card and swaps it in for the car, record and date row.
        feedbackSelectDialog?.setSelectListener {

            if (function == StringUtils.getString(R.string.app_home_basic_scan) || function == StringUtils.getString(
                    R.string.app_fenvelio_enhanced
                )
                || function == StringUtils.getString(R.string.service_emission)
                || function == StringUtils.getString(R.string.service_maintenance)

            ) {
                var select = false
                var record = StringUtils.getString(R.string.please_select)
                // The first selected entry in records wins. With none selected, the label returns
                // to the grey placeholder, which checkBtnStatus treats as not selected.
                for (bean in records) {
                    if (bean.isSelect) {
                        record = bean.name
                        select = true
                        break
                    }

                }
                if (select) {
                    selectRecord?.setTextColor(ColorUtils.getColor(R.color.color_DDDDDD))
                } else {
                    selectRecord?.setTextColor(ColorUtils.getColor(R.color.color_777777))
                }
                selectRecord?.text = record
                carSwitchContainer?.visibility = View.GONE
                carTotalContainer?.visibility = View.VISIBLE
                carTotalContainer?.visibility = View.VISIBLE

                carContainer?.visibility = View.GONE
                recordContainer?.visibility = View.VISIBLE
                durationContainer?.visibility = View.VISIBLE
                line2?.visibility = View.VISIBLE
                carSwitchContainer?.visibility = View.GONE
            } else if (function == StringUtils.getString(R.string.diagnostics) ||
                function == "OBD2"
            ) {
                var select = false
                var record = StringUtils.getString(R.string.please_select)
                // diagnosticRecords must be non-null here. The dialog only opens for these
                // functions once that list is fetched.
                for (bean in diagnosticRecords!!) {
                    if (bean.isSelect) {
                        record = bean.funcName
                        select = true
                        break
                    }

                }
                if (select) {
                    selectRecord?.setTextColor(ColorUtils.getColor(R.color.color_DDDDDD))
                } else {
                    selectRecord?.setTextColor(ColorUtils.getColor(R.color.color_777777))
                }
                selectRecord?.text = record
                // Only the card and row visibility are toggled here. The individual rows keep the
                // visibility set when the function was chosen.
                carSwitchContainer?.visibility = View.GONE
                carTotalContainer?.visibility = View.VISIBLE
            } else if (function == StringUtils.getString(R.string.app_fenvelio_one_cilck_mods) || function == StringUtils.getString(
                    R.string.mod_activation
                )
            ) {

                if (carSwitchContainer == null) {
                    mViewBinding.selectContainer.addView(getCarSwitchContainer())
                }
                // Every selected entry writes into the card without a break, so if several are
                // selected, the last one is shown.
                activationTotalRecords!!.forEach {
                    if (it.isSelect) {
                        GlideHelper.loadImageNoFade(iconCar,it.icon, R.drawable.ic_rect_default)
                        issue?.text = it.funcName
                        model?.text = it.carModel
                        vin?.text = it.carVin
                        duration?.text = DateTimeUtils.formatDateTime(it.createTimeMs * 1000)
                        coin?.text = it.price.toString()
                        if (it.refundState == 2) {
                            refunded?.visibility = View.VISIBLE
                        } else {
                            refunded?.visibility = View.GONE
                        }
                    }

                }
                carSwitchContainer?.visibility = View.VISIBLE

                carTotalContainer?.visibility = View.GONE

            } else if (function == StringUtils.getString(R.string.maintenance_service)) {
                if (carSwitchContainer == null) {
                    mViewBinding.selectContainer.addView(getCarSwitchContainer())
                }
                // The maintenance card fills name, model, VIN, time and icon. Price and refund
                // fields keep whatever they showed before.
                maintenanceRecords!!.forEach {
                    if (it.isSelect) {
                        GlideHelper.loadImageNoFade(iconCar,it.icon, R.drawable.ic_rect_default)
                        issue?.text = it.funcName
                        model?.text = it.carModel
                        vin?.text = it.carVin
                        duration?.text = DateTimeUtils.formatDateTime(it.createTimeMs * 1000)
                    }
                }
                carSwitchContainer?.visibility = View.VISIBLE

                carTotalContainer?.visibility = View.GONE
            }

            // A record choice can complete the form, so the button state is re-derived.
            checkBtnStatus()
        }
        mViewBinding.createContainer.onClick {
            KeyboardUtils.hideSoftInput(activity)
        }




        // Shows the selected car as "vin\nmodel" in light text, or the grey placeholder when none
        // is selected. With several selected, the last one is shown because the loop does not
        // break.
        carInfoDialog?.setSelectListener {
            var car = StringUtils.getString(R.string.please_select)
            var select = false
            cars!!.forEach {
                if (it.isSelect) {
                    car = "${it.vin}\n${it.carModel}"
                    select = true

                }
            }
            if (select) {
                selectCar?.setTextColor(ColorUtils.getColor(R.color.color_DDDDDD))
            } else {
                selectCar?.setTextColor(ColorUtils.getColor(R.color.color_777777))
            }
            selectCar?.text = car
            checkBtnStatus()
        }

        // Opens the shared picker with type 1 and the reason list. The picker's listener tells the
        // two uses apart by this number.
        selectReason?.onClick {

            if (reasonSelectDialog?.isAdded == false) {
                reasonSelectDialog?.show(
                    activity!!.supportFragmentManager,
                    "reasonSelectDialog"
                )
                reasonSelectDialog?.updateReasonSelect(1, reasons)
            }

        }
        // Opens the same picker with type 2 and the function list, which makes the listener
        // rebuild the row layout.
        selectFunction?.onClick {

            if (reasonSelectDialog?.isAdded == false) {
                reasonSelectDialog?.show(
                    activity!!.supportFragmentManager,
                    "reasonSelectDialog"
                )
                reasonSelectDialog?.updateReasonSelect(2, functions)
            }

        }

        // The first tap fetches the car history behind a loading dialog, and the carListLiveData
        // collector opens the dialog. Later taps reuse the stored list.
        selectCar?.onClick {
            if (cars == null) {
                DialogUtils.showLoading(activity!!.supportFragmentManager)
                mViewModel.getHistoryCarList()

            } else {
                if (carInfoDialog?.isAdded == false) {
                    carInfoDialog?.show(
                        activity!!.supportFragmentManager,
                        "carInfoDialog"
                    )
                    if (cars != null) {
                        carInfoDialog?.updateReasonSelect(cars!!)
                    }
                }
            }
        }
        // Opens the record dialog for the current function. Some branches fetch the list on the
        // first tap, and others use a list fetched when the function was confirmed. function must
        // be non-null here.
        selectRecord?.onClick {
            LogTool.writeDebug(TAG, function!!)

            // The scan-type branches rebuild records from diagnosticRecords on each tap. They use
            // updateReasonSelect because records holds FunctionSelectBean entries.
            if (function!!.equals(StringUtils.getString(R.string.app_home_basic_scan))) {

                if (feedbackSelectDialog?.isAdded == false) {
                    feedbackSelectDialog?.show(
                        activity!!.supportFragmentManager,
                        "feedbackSelectDialog"
                    )
                    getSelectRecord(function!!)
                    feedbackSelectDialog?.updateReasonSelect(function!!, records)
                }
            } else if (function!!.equals(StringUtils.getString(R.string.app_fenvelio_enhanced))) {
                if (feedbackSelectDialog?.isAdded == false) {
                    feedbackSelectDialog?.show(
                        activity!!.supportFragmentManager,
                        "feedbackSelectDialog"
                    )
                    getSelectRecord(function!!)
                    feedbackSelectDialog?.updateReasonSelect(function!!, records)
                }
            } else if (function!!.equals(StringUtils.getString(R.string.service_emission))) {
                if (feedbackSelectDialog?.isAdded == false) {
                    feedbackSelectDialog?.show(
                        activity!!.supportFragmentManager,
                        "feedbackSelectDialog"
                    )
                    getSelectRecord(function!!)
                    feedbackSelectDialog?.updateReasonSelect(function!!, records)
                }
            } else if (function!!.equals(StringUtils.getString(R.string.service_maintenance))) {
                if (feedbackSelectDialog?.isAdded == false) {
                    feedbackSelectDialog?.show(
                        activity!!.supportFragmentManager,
                        "feedbackSelectDialog"
                    )
                    getSelectRecord(function!!)
                    feedbackSelectDialog?.updateReasonSelect(function!!, records)
                }
            } else if (function!!.equals(StringUtils.getString(R.string.diagnostics))) {

                // The first tap fetches diagnostics records behind a loading dialog. A later tap
                // opens the dialog with the stored list.
                if (diagnosticRecords == null) {
                    DialogUtils.showLoading(activity!!.supportFragmentManager)
                    mViewModel.getSelectRecords(FeedbackFuncType.Diagnostics)

                } else {
                    if (feedbackSelectDialog?.isAdded == false) {
                        feedbackSelectDialog?.show(
                            activity!!.supportFragmentManager,
                            "feedbackSelectDialog"
                        )
                        if (diagnosticRecords != null) {


                            feedbackSelectDialog?.updateFeedbackSelect(
                                function!!, diagnosticRecords!!
                            )
                        }
                    }
                }

            } else if (function!!.equals(StringUtils.getString(R.string.app_fenvelio_one_cilck_mods))) {

                // No fetch happens here. The list comes from the request made when one-click mods
                // was confirmed, so before that result arrives the dialog shows an empty or
                // pre-filled list.
                if (feedbackSelectDialog?.isAdded == false) {
                    feedbackSelectDialog?.show(
                        activity!!.supportFragmentManager,
                        "feedbackSelectDialog"
                    )
                    if (activationTotalRecords != null) {
                        feedbackSelectDialog?.updateFeedbackSelect(
                            function!!, activationTotalRecords!!
                        )
                    }
                }


            } else if (function!!.equals(StringUtils.getString(R.string.mod_activation))) {

                // mod_activation fetches on the first tap, checked through activationRecords, and
                // later shows activationTotalRecords, which after the fetch is the same list.
                if (activationRecords == null) {
                    DialogUtils.showLoading(activity!!.supportFragmentManager)
                    mViewModel.getSelectRecords(FeedbackFuncType.Activation)

                } else {
                    if (feedbackSelectDialog?.isAdded == false) {
                        feedbackSelectDialog?.show(
                            activity!!.supportFragmentManager,
                            "feedbackSelectDialog"
                        )
                        if (activationTotalRecords != null) {
                            feedbackSelectDialog?.updateFeedbackSelect(
                                function!!, activationTotalRecords!!
                            )
                        }
                    }
                }

            } else if (function!!.equals(StringUtils.getString(R.string.maintenance_service))) {

                // The first tap fetches maintenance records behind a loading dialog. The collector
                // stores them in maintenanceRecords for the next tap.
                if (maintenanceRecords == null) {
                    DialogUtils.showLoading(activity!!.supportFragmentManager)
                    mViewModel.getSelectRecords(FeedbackFuncType.Maintanece)

                } else {
                    if (feedbackSelectDialog?.isAdded == false) {
                        feedbackSelectDialog?.show(
                            activity!!.supportFragmentManager,
                            "feedbackSelectDialog"
                        )
                        if (maintenanceRecords != null) {
                            feedbackSelectDialog?.updateFeedbackSelect(
                                function!!, maintenanceRecords!!
                            )
                        }
                    }
                }
            } else if (function!!.equals("OBD2")) {
                // OBD2 records are stored in diagnosticRecords
                if (diagnosticRecords == null) {
                    DialogUtils.showLoading(activity!!.supportFragmentManager)
                    mViewModel.getSelectRecords(FeedbackFuncType.OBD2)

                } else {
                    if (feedbackSelectDialog?.isAdded == false) {
                        feedbackSelectDialog?.show(
                            activity!!.supportFragmentManager,
                            "feedbackSelectDialog"
                        )
                        if (diagnosticRecords != null) {
                            feedbackSelectDialog?.updateFeedbackSelect(
                                function!!, diagnosticRecords!!
                            )
                        }
                    }
                }
            }
        }


    }

    /**
     * Routes abandon (CLICK_BACK) and a created ticket id to the given callback instead of the
     * fragment's own pop and push navigation. It must be set before either event occurs to take
     * effect.
     */
    fun setBackListener(listener: (Int) -> Unit) {
        mBackListener = listener

    }
}
