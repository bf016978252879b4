/*
 * Shows the detail page of one help request, including its wait time, any engineer reply,
 * ticket-close choices, car information and star rating, and lets the user reply, close, confirm
 * resolution or rate it. initView reads the id from the arguments and calls requestDetailDate,
 * which asks TicketViewModel for the detail. The collectors in initData then pass each returned
 * bean to bindView, which rebuilds selectContainer from inflated sub-layouts and stores their
 * child views in the nullable fields. User actions send UserReplyParams through userReply, and
 * every reply result triggers a fresh detail request, so the page redraws from the server state.
 */
package com.draremex.porsche_project.fragment

import android.Manifest
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import cn.selranix.youshengpad2.ui.DiagBaseFragment
import com.alibaba.android.arouter.facade.annotation.Route
import com.base.jetpackmvvm.ext.view.onClick
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.Utils
import com.draremex.porsche_project.R
import com.draremex.porsche_project.adapter.PhotoAdapter
import com.draremex.porsche_project.databinding.FragmentCreateFeedbackFenvelioBinding
import com.draremex.porsche_project.fragment.photoSelector.GlideImageEngine
import com.draremex.porsche_project.ui.dialog.CreateSupportDialog
import com.draremex.porsche_project.ui.dialog.DialogUtils
import com.draremex.porsche_project.ui.dialog.NotificationPermissionsDialog
import com.draremex.porsche_project.ui.dialog.ServiceSatisfactionDialog
import com.draremex.porsche_project.viewmodel.TicketViewModel
import com.draremex.porsche_project.viewmodel.stringValue
import com.hjq.permissions.XXPermissions
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import com.talmedex.dialog.CommonDialog
import com.talmedex.flow.mainCollect
import com.talmedex.utils.DateTimeUtils
import com.talmedex.ysnetwork.entity.FeedbackDetailBean
import com.talmedex.ysnetwork.entity.FeedbackFuncType
import com.talmedex.ysnetwork.entity.UserReplyParams
import com.talmedex.ysstorage.DSUtils

/**
 * 我的求助-详情
 */
@Route(path = FeedbackDetailFenvelioFragment.AROUTE_KEY)
class FeedbackDetailFenvelioFragment : DiagBaseFragment() {
    companion object {
        const val AROUTE_KEY = "/app/main/FeedbackDetailFenvelio"
        private val TAG: String by lazy { FeedbackDetailFenvelioFragment::class.java.simpleName }
    }

    /**************************************   Members Section  *********************************/

    private var mBackListener: (() -> Unit)? = null

    /**
     * When set, taps on the reply views and the title-bar back action are passed to the host
     * instead of pushing or popping fragments here; the arguments are the request id and an event
     * id.
     */
    private var mClickListener: ((Int, Int) -> Unit)? = null

    /**
     * Request id taken from the "key_id" argument; it is sent in every detail request and as
     * feedbackId in every reply.
     */
    var id: Int? = null

    /**
     * Status passed in the "status" argument; bindView checks it separately from the bean's own
     * status.
     */
    var status: Int? = null

    /**
     * Latest bean from the detail flow; the click handlers read confirmId and feedbackMsgVo from
     * it when they run.
     */
    var feedbackDetailBean: FeedbackDetailBean? = null

    /**
     * Text and layout views from the car-info layout; getCarInfoContainer assigns them again on
     * every bind, and showCarInfo fills them.
     */
    var typeTextView: TextView? = null

    var issueTextView: TextView? = null

    var vehicleTextView: TextView? = null

    var adapterTextView: TextView? = null

    var timeTextView: TextView? = null

    var typeLayout: LinearLayout? = null


    var issueLayout: LinearLayout? = null


    var vehicleLayout: LinearLayout? = null


    var adapterLayout: LinearLayout? = null

    var timeLayout: LinearLayout? = null

    /**
     * Views from the engineer-reply layout, assigned in getEngineerReplyContainer; bindView and
     * closeStyle change their visibility.
     */
    var recyclerView: RecyclerView? = null

    var avatar: ImageView? = null

    var userName: TextView? = null

    var time: TextView? = null

    var content: TextView? = null

    var viewPrevious: View? = null

    var reply: View? = null

    var engineerLine1: View? = null

    var engineerLine: View? = null

    var replied: TextView? = null

    /**
     * Rating icons from the star layout; bindView selects the one that matches the bean's star
     * value.
     */
    var ivBad: AppCompatImageView? = null

    var ivNormal: AppCompatImageView? = null

    var ivGood: AppCompatImageView? = null

    /**
     * Buttons from the ticket-close layout, wired in getTicketCloseContainer.
     */
    var unresolved: View? = null

    var resolved: View? = null

    /**
     * The base class gets layout id 0 and an inflated FragmentCreateFeedbackFenvelioBinding;
     * mViewBinding casts the base viewBinding back to that type.
     */
    val tempLayoutId by lazy { 0 }
    val tempViewBinding: ViewBinding by lazy { FragmentCreateFeedbackFenvelioBinding.inflate(layoutInflater) }

    /**
     * The ViewModel is scoped to this fragment, so every collector and request below shares one
     * TicketViewModel.
     */
    private val mViewModel by lazy { ViewModelProvider(this)[TicketViewModel::class.java] }
    override fun getLayoutId() = tempLayoutId
    override fun getViewBinding() = tempViewBinding
    private val mViewBinding by lazy { viewBinding as FragmentCreateFeedbackFenvelioBinding }
    /**
     * Registers the three ViewModel flows on lifecycleScope. Loading indicators shown elsewhere
     * are dismissed here, when a detail, an error or a reply result arrives.
     */
    override fun initData() {

        mViewModel.feedbacksDetailLiveData.mainCollect(lifecycleScope) { bean ->
            DialogUtils.dismissLoading()
            feedbackDetailBean = bean
            // Stores the bean before binding, because the click handlers built inside bindView
            // read feedbackDetailBean later.
            bindView(bean!!)

        }

        mViewModel.requestErrorEvent.mainCollect(lifecycleScope) { errMessage ->
            ToastUtils.showShort(errMessage)
            DialogUtils.dismissLoading()
        }

        // The reply result is an Int. Value 3 opens the rating dialog, but only when an engineer
        // message exists. Whatever the value, the detail is fetched again so the page shows the
        // new state.
        mViewModel.userReplyLiveData.mainCollect(lifecycleScope) { error ->
            DialogUtils.dismissLoading()
            when (error) {
                3 -> {

                    if (feedbackDetailBean?.feedbackMsgVo != null) {
                        showServiceSatisfactionDialog()
                    }

                }
            }
            mViewModel.feedbackDetail(id!!)
        }
    }

    /**
     * Rebuilds the page from one bean. selectContainer is cleared first and then filled in a fixed
     * order: ticket-close choices, engineer reply, car info, stars. Each inflate reassigns the
     * view fields, so code that uses those fields must run after the matching getXxx call.
     */
    private fun bindView(feedbackDetailBean: FeedbackDetailBean) {
        mViewBinding.ivImage.visibility = View.GONE

        mViewBinding.tvContent.visibility = View.GONE

        // timeConsume is shown against a fixed 72-hour limit; for example, 5 becomes "5h / 72h".
        mViewBinding.waitTime.text = "${feedbackDetailBean.timeConsume}h / 72h"

        // Coins text is shown only for a positive integral; for example, 20 gives "(20" + gifted
        // string + ")".
        if (feedbackDetailBean.integral > 0) {

            mViewBinding.gifted.text =
                "(" + feedbackDetailBean.integral + StringUtils.getString(R.string.app_mcoins_gifted) + ")"

            mViewBinding.gifted.visibility = View.VISIBLE
        } else {
            mViewBinding.gifted.visibility = View.GONE
        }


        // The hourglass animation runs and the wait time is highlighted only while the bean's
        // status is 0.
        if (feedbackDetailBean.status == 0) {
            mViewBinding.waitTime.setTextColor(ColorUtils.getColor(R.color.color_F6D13A))

            mViewBinding.timeHourglass.playAnimation()
        } else {
            mViewBinding.timeHourglass.pauseAnimation()
            mViewBinding.waitTime.setTextColor(ColorUtils.getColor(R.color.color_555C59))
        }


        // Clearing the container is needed because bindView runs again after every reply, and the
        // inflated sections would otherwise pile up.
        mViewBinding.selectContainer.removeAllViews()

        if (feedbackDetailBean.confirmId != 0) {
            mViewBinding.selectContainer.addView(getTicketCloseContainer())
        }

        // The reply section appears only when an engineer message exists. Its fields are set by
        // getEngineerReplyContainer on the line below, before they are used.
        if (feedbackDetailBean.feedbackMsgVo != null) {
            mViewBinding.selectContainer.addView(getEngineerReplyContainer())



            val feedbackMsgVo = feedbackDetailBean.feedbackMsgVo!!

            if (feedbackMsgVo.isReply) {
                replied?.visibility = View.VISIBLE
            } else {
                replied?.visibility = View.GONE
            }


            // Here the fragment's argument status is checked, while the block below checks the
            // bean's status. Either a status of 2 or a pending confirmId collapses the reply
            // header.
            if (status == 2 || feedbackDetailBean.confirmId != 0) {
                closeStyle()
            }

            // The "reply to engineer" entry stays visible only while the ticket is not status 2
            // and no confirmation is pending.
            if (feedbackDetailBean.status != 2 && feedbackDetailBean.confirmId == 0) {
                engineerLine1?.visibility = View.VISIBLE
                reply?.visibility = View.VISIBLE

            } else {
                engineerLine1?.visibility = View.GONE
                reply?.visibility = View.GONE

            }
            //图片
            avatar?.setImageResource(R.drawable.icon_fixer)
            // The timestamp is multiplied by 1000 before formatting, so it is handled as seconds;
            // for example, 60 becomes 60000 ms.
            time?.text = DateTimeUtils.formatDateTime(feedbackDetailBean.feedbackMsgVo!!.createTimeMs * 1000)
            userName?.text = StringUtils.getString(R.string.fixer_name)
            content?.text = feedbackDetailBean.feedbackMsgVo!!.msg
            if (feedbackDetailBean.feedbackMsgVo!!.imgs.size > 0) {
                recyclerView?.visibility = View.VISIBLE
            } else {
                recyclerView?.visibility = View.GONE
            }
            val adapter = PhotoAdapter()
            recyclerView?.adapter = adapter
            // Images appear in a 4-column grid, so 6 images fill one full row and two cells of a
            // second row.
            recyclerView?.layoutManager = GridLayoutManager(context, 4)
            adapter.setList(feedbackDetailBean.feedbackMsgVo!!.imgs)
            // Opens the PictureSelector full-screen preview at the tapped index. The list is
            // rebuilt from the bean's image paths each time, and each entry's position is its
            // index.
            adapter.setOnItemClickListener { adapter, view, position ->

                val selectList: ArrayList<LocalMedia> = ArrayList()
                var a = 0
                for (item in feedbackDetailBean.feedbackMsgVo!!.imgs) {
                    val media = LocalMedia()
                    media.path = item
                    media.position = a
                    selectList.add(media)
                    a++

                }
                PictureSelector
                    .create(context)
                    .openPreview()
                    .setImageEngine(GlideImageEngine.getInstance())
                    .startActivityPreview(
                        position,
                        false,
                        selectList
                    );
            }
        }

        // The bottom button has three uses. For a closed ticket it offers rating until a star
        // exists. When an engineer message exists and no confirmation is pending, it offers
        // "resolved". With no engineer message at all, it offers "close".
        if (feedbackDetailBean.status == 2) {
            closeStyle()
            if (feedbackDetailBean.star <= 0) {
                mViewBinding.createBtn.visibility = View.VISIBLE
                mViewBinding.createBtn.text = StringUtils.getString(R.string.evaluation)
                mViewBinding.createBtn.onClick {
                    showServiceSatisfactionDialog()
                }
            } else {
                mViewBinding.createBtn.visibility = View.GONE
            }
        } else if (feedbackDetailBean.feedbackMsgVo != null) {
            if(feedbackDetailBean.confirmId >0){
                mViewBinding.createBtn.visibility = View.GONE
            }else{
                mViewBinding.createBtn.visibility = View.VISIBLE
                mViewBinding.createBtn.text = StringUtils.getString(R.string.resolved)
                mViewBinding.createBtn.onClick {

                    showResolutionConfirmationDialog()
                }
            }



        } else {
            mViewBinding.createBtn.visibility = View.VISIBLE
            mViewBinding.createBtn.text = StringUtils.getString(R.string.close)
            mViewBinding.createBtn.onClick {
                showClosureConfirmationDialog()
            }
        }




        // Car info is added after the reply section, so it always sits below it. showCarInfo at
        // the end of this method fills the fields this call assigns.
        mViewBinding.selectContainer.addView(getCarInfoContainer())





        // Star values 1, 2 and 3 select the bad, normal and good icons. Any other positive value
        // adds the section with nothing selected.
        if (feedbackDetailBean.star > 0) {
            mViewBinding.selectContainer.addView(getFeedbackStar())

            when (feedbackDetailBean.star) {
                1 -> {
                    ivBad?.isSelected = true
                }

                2 -> {
                    ivNormal?.isSelected = true
                }

                3 -> {
                    ivGood?.isSelected = true
                }
            }
        }


        // Progress steps: statuses 0 and 1 highlight create and response and show the hourglass.
        // Status 2 also highlights complete and hides the hourglass. Other statuses leave the
        // icons as they are.
        when (feedbackDetailBean.status) {
            0, 1 -> {
                mViewBinding.create.setImageResource(R.drawable.ic_add_my_feedback_cj_1)
                mViewBinding.createText.setTextColor(ColorUtils.getColor(R.color.color_F6D13A))

                mViewBinding.response.setImageResource(R.drawable.ic_add_my_feedback_cj_3)
                mViewBinding.responseText.setTextColor(ColorUtils.getColor(R.color.color_F6D13A))

                mViewBinding.complete.setImageResource(R.drawable.ic_complete_unselect)
                mViewBinding.completeText.setTextColor(ColorUtils.getColor(R.color.color_777777))
                mViewBinding.timeHourglassContainer.visibility = View.VISIBLE
            }

            2 -> {
                mViewBinding.create.setImageResource(R.drawable.ic_add_my_feedback_cj_1)
                mViewBinding.createText.setTextColor(ColorUtils.getColor(R.color.color_F6D13A))

                mViewBinding.response.setImageResource(R.drawable.ic_add_my_feedback_cj_3)
                mViewBinding.responseText.setTextColor(ColorUtils.getColor(R.color.color_F6D13A))

                mViewBinding.complete.setImageResource(R.drawable.ic_add_my_feedback_cj_5)
                mViewBinding.completeText.setTextColor(ColorUtils.getColor(R.color.color_F6D13A))
                mViewBinding.timeHourglassContainer.visibility = View.GONE
            }
        }

        showCarInfo(feedbackDetailBean)

    }

    /**
     * Hides the engineer header, text and "replied" label, but keeps the image grid visible
     * whenever the message has images. It acts on whatever reply views the fields currently hold.
     */
    private fun closeStyle() {
        avatar?.visibility = (View.GONE)
        time?.visibility = (View.GONE)
        userName?.visibility = (View.GONE)
        engineerLine?.visibility = (View.GONE)
        content?.visibility = (View.GONE)
        replied?.visibility = (View.GONE)

        if (feedbackDetailBean?.feedbackMsgVo != null) {
            if (feedbackDetailBean?.feedbackMsgVo!!.imgs.size > 0) {
                recyclerView?.visibility = (View.VISIBLE)
            } else {
                recyclerView?.visibility = (View.GONE)
            }
        }
    }

    /**
     * Inflates without attaching (attachToRoot false); the caller adds the view to
     * selectContainer.
     */
    private fun getCarInfoContainer(): View {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.feedback_layout_fenvelio_car_info, mViewBinding.selectContainer, false)

        typeLayout =
            view.findViewById(R.id.type_layout)

        typeTextView = view.findViewById(R.id.tv_type)
        issueLayout =
            view.findViewById(R.id.issue_layout)

        issueTextView = view.findViewById(R.id.tv_issue)
        vehicleLayout =
            view.findViewById(R.id.vehicle_layout)

        vehicleTextView = view.findViewById(R.id.tv_vehicle)
        adapterLayout =
            view.findViewById(R.id.adapter_layout)

        adapterTextView = view.findViewById(R.id.tv_adapter)
        timeLayout =
            view.findViewById(R.id.time_layout)

        timeTextView = view.findViewById(R.id.tv_time)
        return view
    }

    /**
     * Inflates the engineer-reply section and wires its two entries. Each entry either pushes a
     * child fragment into root_layout or, when mClickListener is set, hands the ids to the host.
     */
    private fun getEngineerReplyContainer(): View {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.feedback_layout_engineer_reply, mViewBinding.selectContainer, false)
        recyclerView =
            view.findViewById(R.id.recycler_view)

        avatar =
            view.findViewById(R.id.avatar)
        userName = view.findViewById(R.id.user_name)
        time = view.findViewById(R.id.time)
        content = view.findViewById(R.id.content)
        viewPrevious = view.findViewById(R.id.view_previous)
        reply = view.findViewById(R.id.reply)
        replied = view.findViewById(R.id.replied)
        engineerLine1 = view.findViewById<View>(R.id.line1)
        engineerLine = view.findViewById<View>(R.id.line)
        /// 查看回复
        viewPrevious?.onClick {
            // The history screen gets the request id as "key_id"; through the host listener it is
            // sent with -1 as the event id.
            if (mClickListener == null) {
                val bundle = Bundle().apply {
                    id?.let { putInt("key_id", it) }
                }
                val forgetPasswordFragment = HistoryReplyFragment().apply {
                    arguments = bundle
                }
                pushToStack(R.id.root_layout, forgetPasswordFragment)
            } else {
                if (id != null) {
                    mClickListener?.invoke(id!!, -1)
                }

            }

        }
        /// 回复工程师
        reply?.onClick {
            // ReplyFeedbackFragment gets the request id and the engineer message id. Its
            // continuesCallback re-requests the detail so this page refreshes after a reply.
            if (mClickListener == null) {
                val bundle = Bundle().apply {
                    id?.let { putInt("key_id", it) }
                    if (feedbackDetailBean != null) {
                        putInt("key_event_id", feedbackDetailBean?.feedbackMsgVo?.id!!)
                    }
                }
                val forgetPasswordFragment = ReplyFeedbackFragment().apply {
                    continuesCallback = {
                        requestDetailDate()
                    }
                    arguments = bundle
                }
                pushToStack(R.id.root_layout, forgetPasswordFragment)
            } else {
                if (id != null) {
                    mClickListener?.invoke(id!!, feedbackDetailBean?.feedbackMsgVo?.id!!)
                }

            }

        }
        return view
    }

    /**
     * Inflates the rating icons; bindView marks one of them selected.
     */
    private fun getFeedbackStar(): View {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.feedback_layout_star, mViewBinding.selectContainer, false)

        ivBad =
            view.findViewById(R.id.iv_bad)
        ivNormal =
            view.findViewById(R.id.iv_normal)
        ivGood =
            view.findViewById(R.id.iv_good)

        return view
    }

    /**
     * Shown only when confirmId is non-zero. "Unresolved" opens a follow-up reply, and "resolved"
     * sends event type 3 that points at confirmId.
     */
    private fun getTicketCloseContainer(): View {
        val view = LayoutInflater.from(context)
            .inflate(
                R.layout.feedback_layout_fenvelio_ticket_close,
                mViewBinding.selectContainer,
                false
            )

        unresolved = view.findViewById(R.id.unresolved)
        resolved = view.findViewById(R.id.resolved)
        unresolved?.onClick {

            showUnresolvedFeedbackDialog()

        }
        resolved?.onClick {
            // A loading dialog is shown on the activity's fragment manager; the userReply or error
            // collector in initData dismisses it.
            activity?.supportFragmentManager?.let { it1 -> DialogUtils.showLoading(it1) }
            val userReplyParams = UserReplyParams().apply {
                feedbackId = id
                eventType = 3
                toEventId = feedbackDetailBean?.confirmId
            }
            mViewModel.userReply(userReplyParams)


        }
        return view
    }

    /**
     * Fills the car-info fields. Vehicle and adapter rows are hidden when empty or null, and the
     * time row is hidden when feedbackTime is 0.
     */
    private fun showCarInfo(feedbackDetailBean: FeedbackDetailBean) {

        val type =
            FeedbackFuncType.fromInt(feedbackDetailBean.funcType).stringValue()

        typeTextView?.text = type

        issueTextView?.text = feedbackDetailBean.feedback

        if (!feedbackDetailBean.vehicle.isNullOrEmpty()) {
            vehicleTextView?.text = feedbackDetailBean.vehicle
            vehicleLayout?.visibility = View.VISIBLE
        } else {
            vehicleLayout?.visibility = View.GONE
        }


        if (!feedbackDetailBean.adapter.isNullOrEmpty()) {
            adapterLayout?.visibility = View.VISIBLE
            adapterTextView?.text = feedbackDetailBean.adapter
        } else {
            adapterLayout?.visibility = View.GONE
        }


        if (feedbackDetailBean.feedbackTime == 0L) {
            timeLayout?.visibility = View.GONE
        } else {
            // feedbackTime is treated as seconds, like the reply timestamp, and multiplied by 1000
            // for formatting.
            timeTextView?.text = DateTimeUtils.formatDateTime(feedbackDetailBean.feedbackTime * 1000)
            timeLayout?.visibility = View.VISIBLE
        }

    }

    /**
     * 问题未解决时，打开回复页面继续反馈
     */
    private fun showUnresolvedFeedbackDialog() {


        // The follow-up reply targets confirmId as its event id and uses event type 6. When it
        // finishes, it re-requests the detail.
        val bundle = Bundle().apply {
            id?.let  { putInt("key_id",it )    }

            feedbackDetailBean?.let  {   putInt( "key_event_id",it.confirmId )  }
        }

        val  forgetPasswordFragment = ReplyFeedbackFragment().apply {
            eventType = 6
            continuesCallback = {
                requestDetailDate()
            }
            arguments = bundle
        }

        pushToStack(R.id.root_layout,forgetPasswordFragment)



    }

    /**
     * 用户对问题是否解决的提示对话框
     */
    private fun showResolutionConfirmationDialog() {
        // The width is 80% of the screen in dp; for example, a 1080 px screen at density 3 gives
        // 360 dp, so the width is 288.
        CommonDialog()
            // 设置宽度
            .setCommonWidth(SizeUtils.px2dp(ScreenUtils.getScreenWidth().toFloat()).times(0.8).toInt())
            // 设置竖向gravity
            .setCommonGravity(Gravity.CENTER)
            .setTitle(StringUtils.getString(R.string.resolution_confirmation))
            .setContent(StringUtils.getString(R.string.resolution_content))
            .setTopButton(StringUtils.getString(R.string.app_confirm)) {

                // Confirm sends event type 3 against confirmId and closes the dialog. The result
                // comes back through userReplyLiveData, which refreshes the page.
                activity?.supportFragmentManager?.let { it1 -> DialogUtils.showLoading(it1) }
                val userReplyParams = UserReplyParams().apply {
                    feedbackId = id
                    eventType = 3
                    toEventId = feedbackDetailBean?.confirmId
                }
                mViewModel.userReply(userReplyParams)
                it.dismiss()
            }
            .setBottomButton(StringUtils.getString(R.string.cancel)) {
                it.dismiss()
            }
            .show(childFragmentManager)

    }


    /**
     * 用户对服务满意度的评价对话框
     */
    private fun showServiceSatisfactionDialog() {
        // Sends event type 4 with the chosen rating as star, also against confirmId.
        ServiceSatisfactionDialog()
            .setSubmitBtnListener { rating, _ ->
                activity?.supportFragmentManager?.let { it1 -> DialogUtils.showLoading(it1) }
                val userReplyParams = UserReplyParams().apply {
                    feedbackId = id
                    eventType = 4
                    toEventId = feedbackDetailBean?.confirmId
                    star = rating
                }
                mViewModel.userReply(userReplyParams)
            }
            .show(childFragmentManager)
    }

    private fun showClosureConfirmationDialog() {
        // Uses the same width rule as the resolution dialog. Confirm sends event type 3 against
        // confirmId.
        CommonDialog()
            // 设置宽度
            .setCommonWidth(SizeUtils.px2dp(ScreenUtils.getScreenWidth().toFloat()).times(0.8).toInt())
            // 设置竖向gravity
            .setCommonGravity(Gravity.CENTER)
            .setTitle(StringUtils.getString(R.string.closure_confirmation))
            .setContent(StringUtils.getString(R.string.closure_content))
            .setTopButton(StringUtils.getString(R.string.app_confirm)) {

                activity?.supportFragmentManager?.let { it1 -> DialogUtils.showLoading(it1) }
                val userReplyParams = UserReplyParams().apply {
                    feedbackId = id
                    eventType = 3
                    toEventId = feedbackDetailBean?.confirmId
                }
                mViewModel.userReply(userReplyParams)
                it.dismiss()
            }
            .setBottomButton(StringUtils.getString(R.string.cancel)) {
                it.dismiss()
            }
            .show(childFragmentManager)
    }

    /**
     * 提示求助创建成功，首次确认时若未授予通知权限则弹出通知权限对话框
     */
    private fun showCreateSupportSuccessTips() {
        // The notification dialog appears at most once. The "feedback_notification" flag defaults
        // to true and is set to false once the dialog has been shown, and only when
        // POST_NOTIFICATIONS is not granted. If the permission is already granted, the flag stays
        // true.
        CreateSupportDialog()
            // 设置宽度
            .setCommonWidth(SizeUtils.px2dp(ScreenUtils.getScreenWidth().toFloat()).times(0.80).toInt())
            .setOkBtnListener {
                it.dismiss()
                if (DSUtils.getBoolean("feedback_notification", true)){
                    if(!XXPermissions.isGranted(Utils.getApp(),Manifest.permission.POST_NOTIFICATIONS)){
                        NotificationPermissionsDialog().show(childFragmentManager)
                        DSUtils.putBoolean("feedback_notification",false)
                    }
                }

            }.show(childFragmentManager)
    }


    override fun initView() {
        mViewBinding.createBtn.alpha = 1f
        mViewBinding.createBtn.isEnabled = true
        // Bundle.getInt returns 0 for a missing key, so id is null only when there are no
        // arguments at all.
        id = arguments?.getInt("key_id")
        status = arguments?.getInt("status")
        // "key_create" marks arrival right after creating a request, which shows the success tip.
        if (arguments != null && arguments!!.getBoolean("key_create")) {
            showCreateSupportSuccessTips()
        }

        mViewBinding.titleBar.setTitle(StringUtils.getString(R.string.support))

        // When the page is hosted through mClickListener, back goes to mBackListener. Otherwise
        // the fragment is popped from the stack.
        mViewBinding.titleBar.setBackImageListener {
            if (mClickListener != null) {
                mBackListener?.invoke()
            } else {
                popToStack()
            }
        }
        requestDetailDate()

        mViewBinding.create.onClick {
        }
    }

    /**
     * Shows loading, then requests the detail only when id is non-null. The detail or error
     * collector dismisses the loading dialog. Reply screens also call this to refresh the page.
     */
    fun requestDetailDate() {
        activity?.supportFragmentManager?.let { it1 -> DialogUtils.showLoading(it1) }

        if (id != null) {
            mViewModel.feedbackDetail(id!!)
        }
    }

    /**
     * Hosts that set both listeners take over navigation. The back listener is used only when a
     * click listener is also set.
     */
    fun setBackListener(listener: () -> Unit) {
        mBackListener = listener
    }

    fun setClickListener(listener: (Int, Int) -> Unit) {
        mClickListener = listener
    }
}
