/*
 * Shows the detail of one support feedback ticket and handles the user's actions on it. initView
 * reads the ticket id from the arguments and asks TicketViewModel for the detail. initData
 * collects the detail, error and reply results; each detail is stored in feedbackDetailBean and
 * drawn by bindView. bindView empties selectContainer and inflates its sections again, and their
 * getters reassign the view fields, so each getter has to run before its fields are written.
 * Buttons and dialogs build UserReplyParams for userReply, and every reply result triggers a new
 * detail fetch and redraw, while setBackListener and setClickListener let a host take over back
 * and reply navigation.
 */
package com.draremex.porsche_project.fragment

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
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
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.draremex.porsche_project.R
import com.draremex.porsche_project.adapter.PhotoAdapter
import com.draremex.porsche_project.databinding.FragmentCreateFeedbackBinding
import com.draremex.porsche_project.fragment.photoSelector.GlideImageEngine
import com.draremex.porsche_project.ui.dialog.CreateSupportDialog
import com.draremex.porsche_project.ui.dialog.DialogUtils
import com.draremex.porsche_project.ui.dialog.ServiceSatisfactionDialog
import com.draremex.porsche_project.ui.dialog.UnresolvedFeedbackDialog
import com.draremex.porsche_project.viewmodel.TicketViewModel
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import com.talmedex.base.BaseConfig
import com.talmedex.dialog.CommonDialog
import com.talmedex.flow.mainCollect
import com.talmedex.glide.GlideHelper
import com.talmedex.utils.DateTimeUtils
import com.talmedex.ysnetwork.entity.FeedbackDetailBean
import com.talmedex.ysnetwork.entity.UserReplyParams
import java.util.ArrayList
import java.util.Locale

/**
 * The path comes from AROUTE_KEY in the companion object, so ARouter lookups and this annotation
 * share one string.
 */
@Route(path = FeedbackDetailFragment.AROUTE_KEY)
class FeedbackDetailFragment : DiagBaseFragment() {
    /**
     * When set, the view-previous and reply buttons call this with the ticket id and an event id
     * and push no fragment; the view-previous button passes -1 as the event id.
     */
    private var mClickListener: ((id: Int, eventId: Int) -> Unit)? = null

    /**
     * When set, the title bar back button calls this instead of popToStack.
     */
    private var mBackListener: (() -> Unit)? = null

    /**
     * Read from the "key_id" argument. Bundle.getInt yields 0 when arguments exist without that
     * key, so the value is null only when there are no arguments at all, and then no detail is
     * requested.
     */
    var id: Int? = null

    /**
     * These view references are not bound once: each bindView call inflates the section layouts
     * again and the getters below reassign them, so they point at the most recently inflated
     * views.
     */
    var recyclerView: RecyclerView? = null
    var avatar: ImageView? =null
    var userName: TextView? =null
    var time: TextView? =null
    var content: TextView? =null
    var carIcon: ImageView? =null
    var issue: TextView? =null
    var coin: TextView? =null
    var coinContainer: View? =null
    var more: TextView? =null
    var arrow: ImageView?  =null
    var moreContainer: View?  =null
    var resolved: View? =null
    var unresolved: View? =null
    var viewPrevious: View? =null
    var reply: View? =null
    var replied: TextView? =null

    /**
     * bindView marks this selected when star is 1; ivNormal and ivGood follow for 2 and 3.
     */
    var ivBad: AppCompatImageView? =null

    var ivNormal: AppCompatImageView? =null

    var ivGood: AppCompatImageView? =null

    var title1: TextView? =null
    var value1: TextView? =null
    var title2: TextView? =null
    var value2: TextView? =null
    var title3: TextView? =null
    var value3: TextView? =null
    var title4: TextView? =null
    var value4: TextView? =null
    var title5: TextView? =null
    var value5: TextView? =null
    var title6: TextView? =null
    var value6: TextView? =null
    var line: View?  = null
    var refunded: View? = null

    /**
     * Shown and hidden together with line by the more toggle in getCarInfoContainer.
     */
    var secondContainer: View? = null

    var engineerLine1: View? = null


    /**
     * getLayoutId returns this fixed 0, while getViewBinding supplies the inflated layout.
     */
    val tempLayoutId: Int by lazy { 0 }

    /**
     * Lazy, so every getViewBinding call returns the same FragmentCreateFeedbackBinding instance.
     */
    val tempViewBinding: ViewBinding by lazy {
        FragmentCreateFeedbackBinding.inflate(layoutInflater)
    }

    /**
     * Scoped to this fragment through ViewModelProvider(this), so the collectors in initData and
     * every userReply call share one TicketViewModel.
     */
    private val mViewModel: TicketViewModel by lazy {
        ViewModelProvider(this).get(TicketViewModel::class.java)
    }

    /**
     * Casts getViewBinding(), which always returns tempViewBinding, so this is the same binding
     * instance typed for field access.
     */
    private val mViewBinding: FragmentCreateFeedbackBinding by lazy { getViewBinding() as FragmentCreateFeedbackBinding }
    override fun initView() {
        // Resets the bottom button to fully opaque and enabled before any detail arrives; bindView
        // later decides its visibility, text and click action.
        mViewBinding.createBtn.alpha = 1.0f
        mViewBinding.createBtn.isEnabled = true
        id = arguments?.getInt("key_id")
        // The success dialog opens only when the caller passed "key_create" as true; a missing key
        // or missing arguments both compare unequal to true.
        if(arguments?.getBoolean("key_create") == true){
            showCreateSupportSuccessTips()
        }
        mViewBinding.titleBar.setTitle(StringUtils.getString(R.string.support))
        // mBackListener.let is not a safe call, so the block always runs and chooses between
        // popToStack and the host callback.
        mViewBinding.titleBar.setBackImageListener {
            mBackListener.let {
                if(it == null){
                    popToStack()
                }else{
                    it.invoke()
                }
            }
        }
        requestDetailDate()
        mViewBinding.create.onClick {
        }

    }
    /**
     * Expanded state of the car info section, false at start. It survives redraws, so after a
     * refresh showCarInfo keeps filling the expanded rows if the user had expanded them.
     */
    var isMore: Boolean = false
    /**
     * Shows the loading dialog first; the detail or error collector in initData dismisses it. The
     * fetch runs only when id is non-null.
     */
    fun requestDetailDate(){
        activity?.supportFragmentManager?.let { DialogUtils.showLoading(it) }
        id?.let { mViewModel.feedbackDetail(it) }
    }
     override fun initData() {
         // feedbackDetailBean is stored before bindView because handlers created inside bindView,
         // such as the more toggle and the reply button, read that field later rather than the
         // bound parameter.
         mViewModel.feedbacksDetailLiveData.mainCollect(lifecycleScope){
             DialogUtils.dismissLoading()
             feedbackDetailBean = it
             bindView(it!!)
         }
         // A request error shows its message and closes the loading dialog opened by
         // requestDetailDate or by a userReply call.
         mViewModel.requestErrorEvent.mainCollect(lifecycleScope){
             ToastUtils.showShort(it)
             DialogUtils.dismissLoading()
         }
         // After any reply result, the loading dialog closes and the detail is fetched again, so
         // bindView redraws the screen from the server's new state. When the result is 3 and the
         // ticket has an engineer message, the satisfaction dialog opens first.
         mViewModel.userReplyLiveData.mainCollect(lifecycleScope){
             DialogUtils.dismissLoading()
             if(it == 3 ){
                 if(feedbackDetailBean?.feedbackMsgVo != null){
                     showServiceSatisfactionDialog()
                 }
             }
             mViewModel.feedbackDetail(id!!)
         }
    }
    /**
     * Last detail received from feedbacksDetailLiveData; the more toggle, the reply button and all
     * reply dialogs read confirmId and feedbackMsgVo from here.
     */
    var feedbackDetailBean :FeedbackDetailBean? = null
    /**
     * Redraws the whole screen from one detail. selectContainer is refilled in a fixed order: the
     * ticket close block if confirmId is not 0, the engineer reply block if feedbackMsgVo exists,
     * the car info block always, and the star block if star is above 0.
     */
    private fun bindView(feedbackDetailBean: FeedbackDetailBean){
        mViewBinding.ivImage.visibility = View.GONE
        mViewBinding.tvContent.visibility = View.GONE
        // For example, timeConsume 5 gives "5h / 72h".
        mViewBinding.waitTime.text = "${feedbackDetailBean.timeConsume}h / 72h"
        // With integral 20 the label reads "(20", then the app_mcoins_gifted text, then ")"; zero
        // or a negative value hides it.
        if(feedbackDetailBean.integral > 0){
            mViewBinding.gifted.text = "("+feedbackDetailBean.integral+StringUtils.getString(R.string.app_mcoins_gifted) + ")"
            mViewBinding.gifted.visibility =View.VISIBLE
        }else{
            mViewBinding.gifted.visibility =View.GONE
        }
        // Status 0 plays the hourglass animation and uses color_F6D13A; every other status pauses
        // it and switches to color_555C59.
        if(feedbackDetailBean.status == 0){
            mViewBinding.waitTime.setTextColor(ColorUtils.getColor(R.color.color_F6D13A))
            mViewBinding.timeHourglass.playAnimation()
        }else{
            mViewBinding.timeHourglass.pauseAnimation()
            mViewBinding.waitTime.setTextColor(ColorUtils.getColor(R.color.color_555C59))
        }
        // Clearing first keeps repeated redraws from stacking duplicate sections.
        mViewBinding.selectContainer.removeAllViews()
        if(feedbackDetailBean.confirmId != 0){
            mViewBinding.selectContainer.addView(getTicketCloseContainer())
        }
        if(feedbackDetailBean.feedbackMsgVo != null){
            mViewBinding.selectContainer.addView(getEngineerReplyContainer())
            val feedbackMsgVo = feedbackDetailBean.feedbackMsgVo!!
            if(feedbackMsgVo.isReply){
                replied?.visibility = View.VISIBLE
            }else{
                replied?.visibility = View.GONE
            }
            // The reply action and its divider show only while status is not 2 and confirmId is 0.
            if(feedbackDetailBean.status != 2 &&  feedbackDetailBean.confirmId == 0){
                engineerLine1?.visibility = View.VISIBLE
                reply?.visibility = View.VISIBLE
            }else{
                engineerLine1?.visibility = View.GONE
                reply?.visibility = View.GONE
            }

            avatar?.setImageResource(R.drawable.icon_fixer)
            // createTimeMs is multiplied by 1000 before formatting, so 1700 becomes 1700000.
            time?.text =  DateTimeUtils.formatDateTime(feedbackMsgVo.createTimeMs*1000)
            userName?.text =  StringUtils.getString(R.string.fixer_name)
            content?.text =  feedbackMsgVo.msg
            // The list is hidden when imgs is null or empty, but an adapter is still created below
            // and given imgs.
            if(feedbackMsgVo.imgs != null && feedbackMsgVo.imgs.size > 0){
                recyclerView?.visibility = View.VISIBLE
            }else {
                recyclerView?.visibility = View.GONE
            }
            // Each redraw gives the newly inflated list a fresh PhotoAdapter and a 4-column grid.
            val photoAdapter = PhotoAdapter()
            recyclerView?.adapter = photoAdapter
            recyclerView?.layoutManager = GridLayoutManager(context,4)
            photoAdapter.setList(feedbackMsgVo.imgs)
            // Builds preview entries from imgs in order with positions 0, 1, 2 and so on. With
            // three images, tapping the second opens the preview at index 1 of that three-item
            // list.
            photoAdapter.setOnItemClickListener { adapter, view, position ->
                val layoutResList = ArrayList<LocalMedia>()
                var index = 0
                for (res in feedbackDetailBean.feedbackMsgVo!!.imgs) {
                    val media = LocalMedia()
                    media.path = res
                    media.position = index
                    layoutResList.add(media)
                    index++
                }
                PictureSelector.create(context)
                    .openPreview()
                    .setImageEngine(GlideImageEngine.getInstance())
                    .startActivityPreview(position, false, layoutResList)
            }
        }


        // The bottom button has three cases. Status 2 shows the evaluation button only while star
        // is 0 or less. Otherwise, with an engineer message, it shows the resolved button unless
        // confirmId is above 0. With no message it shows the close button. Each case sets its own
        // click handler.
        if(feedbackDetailBean.status == 2){
            if(feedbackDetailBean.star <= 0 ){
                mViewBinding.createBtn.visibility = View.VISIBLE
                mViewBinding.createBtn.text =  StringUtils.getString(R.string.evaluation)
                mViewBinding.createBtn.onClick {
                    showServiceSatisfactionDialog()
                }
            }else{
                mViewBinding.createBtn.visibility = View.GONE
            }
        }else if(feedbackDetailBean.feedbackMsgVo != null ){
            if(feedbackDetailBean.confirmId > 0){
                mViewBinding.createBtn.visibility = View.GONE
            }else{
                mViewBinding.createBtn.visibility = View.VISIBLE
                mViewBinding.createBtn.text =  StringUtils.getString(R.string.resolved)
                mViewBinding.createBtn.onClick {
                    showResolutionConfirmationDialog()
                }
            }

        }else{
            mViewBinding.createBtn.visibility = View.VISIBLE
            mViewBinding.createBtn.text =  StringUtils.getString(R.string.close)
            mViewBinding.createBtn.onClick {
                showClosureConfirmationDialog()
            }
        }
        // Must run before carIcon, issue, coin, refunded and the title and value fields are
        // written below, because it assigns them.
        mViewBinding.selectContainer.addView(getCarInfoContainer())
        // getFeedbackStar assigns ivBad, ivNormal and ivGood before one of them is selected; a
        // star above 3 adds the block with nothing selected.
        if(feedbackDetailBean.star > 0){
            mViewBinding.selectContainer.addView(getFeedbackStar())
            when(feedbackDetailBean.star){
                1 ->{
                    ivBad?.isSelected = true
                }
                2 ->{
                    ivNormal?.isSelected = true
                }
                3 ->{
                    ivGood?.isSelected = true
                }
            }
        }

        // Status 0 and 1 share one progress look, and 2 marks the completion step and hides the
        // hourglass; any other value leaves the step views as they were.
        when(feedbackDetailBean.status){
            0 ,1 ->{
                mViewBinding.create.setImageResource(R.drawable.ic_add_my_feedback_cj_1)
                mViewBinding.createText.setTextColor(ColorUtils.getColor(R.color.color_F6D13A))
                mViewBinding.response.setImageResource(R.drawable.ic_add_my_feedback_cj_3)
                mViewBinding.responseText.setTextColor(ColorUtils.getColor(R.color.color_F6D13A))
                mViewBinding.complete.setImageResource(R.drawable.ic_add_my_feedback_cj_6)
                mViewBinding.completeText.setTextColor(ColorUtils.getColor(R.color.color_777777))
                mViewBinding.timeHourglassContainer.visibility = View.VISIBLE
            }
            2 ->{
                mViewBinding.create.setImageResource(R.drawable.ic_add_my_feedback_cj_1)
                mViewBinding.createText.setTextColor(ColorUtils.getColor(R.color.color_F6D13A))
                mViewBinding.response.setImageResource(R.drawable.ic_add_my_feedback_cj_3)
                mViewBinding.responseText.setTextColor(ColorUtils.getColor(R.color.color_F6D13A))
                mViewBinding.complete.setImageResource(R.drawable.ic_add_my_feedback_cj_5)
                mViewBinding.completeText.setTextColor(ColorUtils.getColor(R.color.color_F6D13A))
                mViewBinding.timeHourglassContainer.visibility = View.GONE
            }
        }

        GlideHelper.loadImageNoFade(carIcon,feedbackDetailBean.icon, R.drawable.photo_default)
        issue?.text = feedbackDetailBean.name

        // With no price the coin block becomes INVISIBLE, not GONE, so it keeps its space in the
        // layout; refunded shows only when refundState is 2.
        if(feedbackDetailBean.price > 0 ){
            coinContainer?.visibility = View.VISIBLE
            coin?.text =  feedbackDetailBean.price.toString()
            if(feedbackDetailBean.refundState == 2){
                refunded?.visibility = View.VISIBLE
            }else{
                refunded?.visibility = View.GONE
            }
        }
        else{
            coinContainer?.visibility =  View.INVISIBLE
        }
        showCarInfo(feedbackDetailBean)
    }

    /**
     * Fills the title and value rows of the car info section. Collapsed, rows 1–3 show model,
     * reason and function. Expanded, rows 1–3 show model, VIN and duration, and rows 4–6 show
     * reason, function and creation time. Rows 4–6 keep their old text after collapsing.
     */
    fun showCarInfo(feedbackDetailBean: FeedbackDetailBean){
        var dict = ""

        // funcType 1, 2 and 3 map to their labels; any other value leaves dict empty, so the
        // function row is blank.
        when(feedbackDetailBean.funcType){
            1 ->{
                dict = StringUtils.getString(R.string.diagnostics)
            }
            2 ->{
                dict = StringUtils.getString(R.string.maintenance_service)
            }
            3 ->{
                dict = StringUtils.getString(R.string.mod_activation)
            }
        }

        if(isMore){
            title1?.text  = StringUtils.getString(R.string.model)
            title2?.text =  StringUtils.getString(R.string.app_vin)
            title3?.text =  StringUtils.getString(R.string.duration)
            value1?.text =  feedbackDetailBean.carModel
            value2?.text =  feedbackDetailBean.carVin
            // funcUseTime and feedbackTime are multiplied by 1000 before formatting, like
            // createTimeMs.
            value3?.text =  DateTimeUtils.formatDateTime(feedbackDetailBean.funcUseTime*1000)
            title4?.text = StringUtils.getString(R.string.reason)
            title5?.text = StringUtils.getString(R.string.function)
            title6?.text = StringUtils.getString(R.string.create_time)
            value4?.text = feedbackDetailBean.feedback
            value5?.text = dict
            value6?.text = DateTimeUtils.formatDateTime(feedbackDetailBean.feedbackTime*1000)
            // lowercase(Locale.ROOT) makes the check case-insensitive, so a flavor containing
            // "OBD2" in any case relabels row 1 with the brand text.
            if (BaseConfig.FLAVOR.lowercase(Locale.ROOT).contains("obd2") == true){
                title1?.text  = StringUtils.getString(R.string.app_brand_text)
            }
        }else {
            title1?.text  = StringUtils.getString(R.string.model)
            title2?.text =  StringUtils.getString(R.string.reason)
            title3?.text =  StringUtils.getString(R.string.function)
            value1?.text =  feedbackDetailBean.carModel
            value2?.text =  feedbackDetailBean.feedback
            value3?.text =  dict
            if(BaseConfig.FLAVOR.lowercase(Locale.ROOT).contains("obd2") == true){
                title1?.text =  StringUtils.getString(R.string.app_brand_text)
            }
        }

    }

    /**
     * Inflates the car info layout without attaching it, since attachToRoot is false; bindView
     * adds it to selectContainer.
     */
    fun getCarInfoContainer(): View {
       val contentView =
            LayoutInflater.from(context)
                .inflate(R.layout.feedback_layout_car_info, mViewBinding.selectContainer, false)
        carIcon = contentView.findViewById(R.id.car_icon)
        issue = contentView.findViewById(R.id.issue)
        coin = contentView.findViewById(R.id.coin)
        more = contentView.findViewById(R.id.more)
        coinContainer = contentView.findViewById(R.id.coin_container)
        refunded = contentView.findViewById(R.id.refunded)
        more = contentView.findViewById(R.id.more)
        arrow = contentView.findViewById(R.id.arrow)
        title1 = contentView.findViewById(R.id.title1)
        value1 = contentView.findViewById(R.id.value1)
        title2 = contentView.findViewById(R.id.title2)
        value2 = contentView.findViewById(R.id.value2)
        title3 = contentView.findViewById(R.id.title3)
        value3 = contentView.findViewById(R.id.value3)
        title4 = contentView.findViewById(R.id.title4)
        value4 = contentView.findViewById(R.id.value4)
        title5 = contentView.findViewById(R.id.title5)
        value5 = contentView.findViewById(R.id.value5)
        title6 = contentView.findViewById(R.id.title6)
        value6 = contentView.findViewById(R.id.value6)
        line = contentView.findViewById(R.id.line)
        secondContainer = contentView.findViewById(R.id.second_container)
        moreContainer = contentView.findViewById(R.id.more_container)

        // Flips isMore and the visibility of the expanded rows, then refills the labels through
        // showCarInfo. It reads feedbackDetailBean, which initData sets before bindView can create
        // this handler.
        moreContainer?.onClick {
            if(isMore){
                more?.text = StringUtils.getString(R.string.more)
                arrow?.setImageResource(R.drawable.feedback_arrow_down)
                secondContainer?.visibility = View.GONE
                line?.visibility = View.GONE
                isMore = false
                showCarInfo(feedbackDetailBean!!)
            }else{
                more?.text =StringUtils.getString(R.string.fold_up)
                arrow?.setImageResource(R.drawable.feedback_arrow_up)
                secondContainer?.visibility = View.VISIBLE
                line?.visibility = View.VISIBLE
                isMore = true
                showCarInfo(feedbackDetailBean!!)
            }
        }
        return  contentView
    }

    /**
     * Inflates the engineer reply block and assigns its view fields. With no mClickListener, both
     * buttons push a fragment into R.id.root_layout with "key_id", and the reply button also
     * passes "key_event_id" from feedbackMsgVo.id. With a listener set, they call it and push
     * nothing.
     */
    fun getEngineerReplyContainer(): View {
    val view =
            LayoutInflater.from(context).inflate(R.layout.feedback_layout_engineer_reply, mViewBinding.selectContainer, false)
        recyclerView = view.findViewById(R.id.recycler_view)
        avatar = view.findViewById(R.id.avatar)
         userName = view.findViewById(R.id.user_name)
         time = view.findViewById(R.id.time)
         content = view.findViewById(R.id.content)
         viewPrevious = view.findViewById(R.id.view_previous)
         reply = view.findViewById(R.id.reply)
         replied = view.findViewById(R.id.replied)
        engineerLine1 = view.findViewById(R.id.line1)
        viewPrevious?.onClick {
            if (mClickListener == null) {
                val bundle = Bundle()
                if (id != null) {
                    bundle.putInt("key_id", id!!)
                }
                val frg = HistoryReplyFragment()
                frg.arguments = bundle
                pushToStack(R.id.root_layout, frg)
            } else {
                if (id != null) {
                    mClickListener?.invoke(id!!, -1)
                }
            }
        }
        reply?.onClick {
            val method = mClickListener
            val eventId = feedbackDetailBean?.feedbackMsgVo?.id
            if (method == null) {
                val bundle = Bundle()
                if (id != null) {
                    bundle.putInt("key_id", id!!)
                }
                if(feedbackDetailBean!= null){
                    bundle.putInt("key_event_id", eventId!!)
                }
                val frg = ReplyFeedbackFragment()
                frg.arguments = bundle
                pushToStack(R.id.root_layout, frg)
            } else {
                if (id != null) {
                    method.invoke(id!!,eventId!!)
                }
            }
        }

    return view
    }
    /**
     * Tapping resolved sends event type 3 aimed at confirmId, the same request the resolution and
     * closure dialogs send; tapping unresolved opens a dialog that sends event type 6 with the
     * typed reason.
     */
    private fun getTicketCloseContainer(): View {
        val contentView =
            LayoutInflater.from(context) .inflate(R.layout.feedback_layout_ticket_close, mViewBinding.selectContainer, false)


        unresolved = contentView.findViewById(R.id.unresolved)
        resolved = contentView.findViewById(R.id.resolved)
        unresolved?.onClick {
            showUnresolvedFeedbackDialog()
        }
        resolved?.onClick {
            activity?.supportFragmentManager?.let { DialogUtils.showLoading(it) }
            val bean = UserReplyParams()
            bean.feedbackId = id
            bean.eventType = 3
            bean.toEventId = feedbackDetailBean?.confirmId
            mViewModel.userReply(bean)
        }
        return contentView
    }

    /**
     * Inflates the three rating icons; bindView selects one of them by star.
     */
    private fun getFeedbackStar(): View {
    val contentView =
            LayoutInflater.from(context).inflate(R.layout.feedback_layout_star, mViewBinding.selectContainer, false)

        ivBad = contentView.findViewById(R.id.iv_bad)
        ivNormal = contentView.findViewById(R.id.iv_normal)
        ivGood = contentView.findViewById(R.id.iv_good)

    return contentView

    }

    /**
     * 显示关闭确认弹窗
     */
    private fun showClosureConfirmationDialog() {
        // Width is 0.8 of the value from SizeUtils.px2dp(ScreenUtils.getScreenWidth()), truncated by toInt, e.g. 1080 gives
        // 864.
        CommonDialog()
            .setCommonWidth((SizeUtils.px2dp(ScreenUtils.getScreenWidth().toFloat()) * 0.8).toInt()).setCommonGravity(Gravity.CENTER)
            .setTitle(StringUtils.getString(R.string.closure_confirmation))
            .setContent(StringUtils.getString(R.string.closure_content))
            .setTopButton(StringUtils.getString(R.string.app_confirm)) {
                // Confirm shows loading and sends event type 3 with toEventId set to confirmId;
                // the reply collector in initData then fetches the detail again.
                activity?.supportFragmentManager?.let { DialogUtils.showLoading(it) }
                val bean = UserReplyParams()
                bean.feedbackId = id
                bean.eventType = 3
                bean.toEventId = feedbackDetailBean?.confirmId
                mViewModel.userReply(bean)
                it.dismiss()
            }
            .setBottomButton(StringUtils.getString(R.string.cancel)) {
                it.dismiss()
            }
            .show(childFragmentManager)
    }

    /**
     * 显示创建支持成功提示弹窗
     */
    private fun showCreateSupportSuccessTips() {
        // Opened only from initView when "key_create" is true.
        CreateSupportDialog()
            .setCommonWidth((SizeUtils.px2dp(ScreenUtils.getScreenWidth().toFloat()) * 0.8).toInt())
            .setOkBtnListener {
                it.dismiss()
            }
            .show(childFragmentManager)
    }

    /**
     * 显示问题解决确认弹窗
     */
    private fun showResolutionConfirmationDialog() {
        CommonDialog()
            .setCommonWidth((SizeUtils.px2dp(ScreenUtils.getScreenWidth().toFloat()) * 0.8).toInt()).setCommonGravity(Gravity.CENTER)
            .setTitle(StringUtils.getString(R.string.resolution_confirmation))
            .setContent(StringUtils.getString(R.string.resolution_content))
            .setTopButton(StringUtils.getString(R.string.app_confirm)) {
                // Sends the same request as the closure dialog, event type 3 aimed at confirmId,
                // then dismisses itself.
                activity?.supportFragmentManager?.let { DialogUtils.showLoading(it) }
                val bean = UserReplyParams()
                bean.feedbackId = id
                bean.eventType = 3
                bean.toEventId = feedbackDetailBean?.confirmId
                mViewModel.userReply(bean)
                it.dismiss()
            }
            .setBottomButton(StringUtils.getString(R.string.cancel)) {
                it.dismiss()
            }
            .show(childFragmentManager)
    }

    /**
     * 显示服务满意度确认弹窗
     */
    private fun showServiceSatisfactionDialog() {
        ServiceSatisfactionDialog()
            .setSubmitBtnListener { starlevel, baseDialog ->
                activity?.supportFragmentManager?.let { DialogUtils.showLoading(it) }
                // Sends event type 4 with the chosen star level in star, still aimed at confirmId.
                val bean = UserReplyParams()
                bean.feedbackId = id
                bean.eventType = 4
                bean.toEventId = feedbackDetailBean?.confirmId
                bean.star = starlevel
                mViewModel.userReply(bean)
            }
            .show(childFragmentManager)
    }

    /**
     * 显示反馈未解决弹窗
     */
    private fun showUnresolvedFeedbackDialog() {
        UnresolvedFeedbackDialog()
            .setSubmitBtnListener { reason, baseDialog ->
                activity?.supportFragmentManager?.let { DialogUtils.showLoading(it) }
                // Event type 6 carries the reason typed in the dialog in msg.
                val bean = UserReplyParams()
                bean.feedbackId = id
                bean.eventType = 6
                bean.toEventId = feedbackDetailBean?.confirmId
                bean.msg = reason
                mViewModel.userReply(bean)
            }
            .show(childFragmentManager)
    }


    /**
     * Returns tempLayoutId, which is always 0.
     */
    override fun getLayoutId(): Int {
        return tempLayoutId
    }
     /**
      * Returns the lazily created binding, so repeated calls and mViewBinding share one instance.
      */
     override fun getViewBinding(): ViewBinding {
        return tempViewBinding
    }

    /**
     * Replaces the back action chosen in initView; the title bar handler reads it at tap time, so
     * setting it any time before the tap takes effect.
     */
    fun setBackListener(listener: () -> Unit) {
        mBackListener = listener
    }

    /**
     * Setting this sends the view-previous and reply taps in getEngineerReplyContainer to the host
     * instead of pushing fragments.
     */
    fun setClickListener(listener: (id: Int,eventId : Int) -> Unit) {
        mClickListener = listener
    }

    companion object {
        const val AROUTE_KEY = "/app/main/FeedbackDetail"

        private val TAG: String by lazy { FeedbackDetailFragment::class.java.simpleName }
    }
}
