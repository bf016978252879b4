/*
 * Binds each row of an enhanced scan list: its name, a Lottie progress animation, a fault-count
 * badge and an arrow, and, when the row is expanded, a nested fault list with reset and custom
 * buttons. The row's look is chosen first by item.status and then, once status is 2 or 3, by
 * item.lottieStatus. convert itself moves lottieStatus from 1 to 2 so the one-shot animation is
 * not replayed. Each expanded bind builds a new nested UIEnhancedTroubCodeAdapter, whose frozen,
 * help, guide and status clicks pass back through this adapter's lambdas with the parent row
 * added.
 */
package cn.selranix.youshengpad2.ui.autoscan

import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import cn.selranix.logtool.LogTool
import cn.selranix.youshengpad2.common.ui.adapter.BaseCommonAdapter
import cn.selranix.youshengpad2.ui.UIMainFragment
import com.airbnb.lottie.LottieAnimationView
import com.base.jetpackmvvm.ext.view.clickNoRepeat
import com.base.jetpackmvvm.ext.view.gone
import com.base.jetpackmvvm.ext.view.onClick
import com.base.jetpackmvvm.ext.view.visible
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.ConvertUtils
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.fenvelio.fenvelio.R
import com.talmedex.LoginModel
import com.talmedex.widget.WrapContentLinearLayoutManager

/**
 * Each row uses layout_obd2_enhanced_bar and its state is read from UIAutoScanItemBean. Holders
 * are recycled, so convert sets the views again from the item on every bind.
 */
class UIEnhancedAutoScanAdapter : BaseCommonAdapter<UIAutoScanItemBean>(R.layout.layout_obd2_enhanced_bar) {
    lateinit var  fragmentManager: FragmentManager
    /**
     * Replaced with a new instance each time an expanded row is bound, so only the most recent one
     * is kept.
     */
    private  var layoutManager: WrapContentLinearLayoutManager?=null
    /**
     * Holds only the nested adapter made by the latest expanded bind. It is lateinit and first
     * assigned inside convert, so reading it before any row with lottieStatus 4 is bound throws.
     */
    private lateinit var mFaultAdapter: UIEnhancedTroubCodeAdapter
    /**
     * Copied into the nested fault adapter when an expanded row with at least one fault is bound.
     * Rows already on screen keep the old value until they are rebound.
     */
    var dtcLongStatus=false
    /**
     * Both flags are nullable, start as false and are set together through setStatus.
     */
    private var isScanning:Boolean?=false
    private var isCodeClearing:Boolean?=false
    /**
     * ECU的自定义按钮点击
     */
    var ecuCustomClick: ((id: Long, item: UIAutoScanItemBean) -> Unit)? = null
    /**
     * Invoked with the row when its bg_reset area is tapped; while this is null, the tap does
     * nothing.
     */
    var eraseCodeClick: ((item: UIAutoScanItemBean) -> Unit)? = null

    /**
     * 冻结帧点击
     */
    var frozenClick: ((item: UIAutoScanItemBean,itemSub: UIEnhancedFaultsItemBean) -> Unit)? = null


    /**
     * 帮助点击
     */
    var helpClick: ((item: UIAutoScanItemBean,itemSub: UIEnhancedFaultsItemBean) -> Unit)? = null
    /**
     * 指南点击
     */
    var guideClick: ((item: UIAutoScanItemBean,itemSub: UIEnhancedFaultsItemBean) -> Unit)? = null

    /**
     * Like frozenClick, helpClick and guideClick, this is fired by the nested fault adapter and
     * arrives here with the parent row added as the first argument.
     */
    var statusClick: ((item: UIAutoScanItemBean,itemSub: UIEnhancedFaultsItemBean) -> Unit)? = null

    /**
     * Registers these view ids for the base adapter's child-click handling, apart from the lambda
     * callbacks above.
     */
    init {
        //单点击添加id，如果多控件需点击，也添加id
        addChildClickViewIds(
            R.id.operate_view,//擦除故障码按钮id
            R.id.icon_control_status,//右侧的箭头
            R.id.right_view//右侧的故障码提示
        )
    }
    /**
     * Stores both flags, then calls notifyDataSetChanged, which rebinds every row through convert.
     */
    fun setStatus(isScanning:Boolean?,isCodeClearing:Boolean?){
        LogTool.writeDebug("UIEnhancedAutoScanAdapter", "isScanning:$isScanning,isCodeClearing:$isCodeClearing")
        this.isScanning=isScanning
        this.isCodeClearing=isCodeClearing
        notifyDataSetChanged()
    }

    /**
     * Hides the expanded area, then branches on item.status: 1 or 4 and 0 or -1 show only the
     * animation, and 2 or 3 show results. Any other status leaves just the name set. For example,
     * status 3 with two faults and lottieStatus 4 shows "2", an up arrow and a nested list of both
     * faults.
     */
    override fun convert(holder: BaseViewHolder, item: UIAutoScanItemBean) {
        super.convert(holder, item)
        LogTool.writeDebug("UIEnhancedAutoScanAdapter", "aaa itemId:${item.id},itemStatus:${item.status},lottieStatus:${item.lottieStatus}")
        val name = holder.getView<TextView>(R.id.enhanced_left_text)
        val enhanced_error_text = holder.getView<TextView>(R.id.enhanced_error_text)
        val arrow = holder.getView<ImageView>(R.id.img_arrow)
        val enhanced_lottie = holder.getView<LottieAnimationView>(R.id.enhanced_lottie)
        val enhanced_lottie2 = holder.getView<LottieAnimationView>(R.id.enhanced_lottie2)
        val enhanced_item_view = holder.getView<ConstraintLayout>(R.id.enhanced_item_view)
        val ivResetLock = holder.getView<ImageView>(R.id.iv_reset_lock)
        // The reset lock icon is hidden in demo mode and for mechanic users. A null userInfo is
        // not equal to true, so in that case the icon is shown.
        if (UIMainFragment.isDemo) {
            ivResetLock.gone()
        } else {
            if (LoginModel.userInfo?.isMechanic() == true){
                ivResetLock.gone()
            }else{
                ivResetLock.visible()
            }
        }


        // subList holds the row's faults, and its size drives both the badge and the choice
        // between the two result branches.
        val errorCount=item.subList.size
        name.text = item.name
        LogTool.writeDebug("UIEnhancedAutoScanAdapter", "item.status:${item.status}, item.statusText:${item.statusText}, errorCount:$errorCount")
        // Hidden on every bind because holders are recycled; only lottieStatus 4 makes it visible
        // again.
        enhanced_item_view.gone()
        // While status is 1 or 4, only the animation is shown, and its animation file is not
        // changed here.
        if(item.status == 1 || item.status==4) {
            enhanced_error_text.gone()
            arrow.gone()
            enhanced_lottie.visible()
        }
        else if(item.status == 3||item.status==2) {
            //有故障数量
            if(errorCount>0) {
                enhanced_error_text.visible()
                // Adding the Int to an empty string turns it into text, so 3 becomes "3".
                enhanced_error_text.text=""+errorCount
                // lottieStatus 1 plays the one-shot EnhancedGone animation and then moves to 2, so
                // later binds land in the grey-arrow branch.
                if (item.lottieStatus==1) {
                    enhanced_lottie.gone()
                    //Normal状态没有故障码
                    if (enhanced_error_text.text.equals("") || item.statusText.contains("Normal") || enhanced_error_text.visibility !=View.VISIBLE) {
                        item.lottieStatus=2  //防止重复跳动
                        LogTool.writeDebug("UIEnhancedAutoScanAdapter", "ccc return itemId:${item.id},")
                        return
                    }
                    enhanced_lottie2.visible()
                    LogTool.writeDebug("UIEnhancedAutoScanAdapter", "ddd noreturn itemId:${item.id},")
                    // Stopping the running loop first lets the new file start from its beginning,
                    // and loop(false) makes it play only once.
                    enhanced_lottie.cancelAnimation()
                    enhanced_lottie.loop(false)
                    enhanced_lottie.setAnimation("EnhancedGone/data.json")
                    enhanced_lottie.playAnimation()
                    // Set after playback starts so the next rebind does not start the animation
                    // again.
                    item.lottieStatus=2
                }
                else if (item.lottieStatus==3) {
                    enhanced_lottie.gone()
                    enhanced_lottie2.gone()
                    arrow.visible()
                    arrow.setImageResource(com.talmedex.ysbase.R.drawable.ic_arrow_down)
                    enhanced_item_view.gone()
                } else if (item.lottieStatus==4) {
                    enhanced_lottie.gone()
                    enhanced_lottie2.gone()
                    arrow.visible()
                    arrow.setImageResource(com.talmedex.ysbase.R.drawable.ic_arrow_up)
                    enhanced_item_view.visible()
                    val rv = holder.getView<RecyclerView>(R.id.enhanced_item_recycler)
                    val llReset = holder.getView<LinearLayout>(R.id.bg_reset)
                    // Set both ways because a recycled holder may still carry the previous row's
                    // visibility.
                    if (item.subList.size == 0) {
                        llReset.gone()
                    } else {
                        llReset.visible()
                    }

                    // Set again on every bind so the listener captures the current item, not one
                    // from an earlier bind of this holder.
                    llReset.onClick {
                        eraseCodeClick?.invoke(item)
                    }

                    val custom_buttom_layout = holder.getView<LinearLayout>(R.id.custom_buttom_layout)
                    // Cleared first so that rebinding the same holder does not add a second set of
                    // buttons.
                    custom_buttom_layout.removeAllViews()
                    custom_buttom_layout.gravity=Gravity.CENTER
                    if (item.customButton.size==0) {
                        custom_buttom_layout.gone()
                    } else {
                        custom_buttom_layout.visible()

                        item.customButton.forEach { buttonBean ->
                            val textView = TextView(context)
                            textView.text = buttonBean.title
                            // A width of 0 with weight 1 makes the buttons share the row equally.
                            // For example, three buttons each take a third of the width, less
                            // their ConvertUtils.dp2px(5F) side margins.
                            val textViewParams = LinearLayout.LayoutParams(
                                0,
                                ConvertUtils.dp2px(50F),
                                1F
                            )
                            textViewParams.setMargins(ConvertUtils.dp2px(5F), ConvertUtils.dp2px(10F), ConvertUtils.dp2px(5F), ConvertUtils.dp2px(10F))
                            textView.layoutParams = textViewParams
                            textView.setBackgroundResource(com.talmedex.ysbase.R.drawable.shape_rect_r8_3b3b3b_background_pressed)
                            textView.setTextColor(ColorUtils.getColor(com.just.agentweb.R.color.white))
                            textView.textSize = 19f
                            textView.gravity=Gravity.CENTER
                            // Passes the button's own id together with the row, so one
                            // ecuCustomClick handler can serve every button.
                            textView.clickNoRepeat {
                                ecuCustomClick?.invoke(buttonBean.id, item)
                            }
                            custom_buttom_layout.addView(textView)
                        }
                    }


                    // A new adapter and layout manager are made for this row on each bind, so the
                    // list shows only this item's faults.
                    mFaultAdapter = UIEnhancedTroubCodeAdapter(this.context)
                    mFaultAdapter.dtcLongStatus=dtcLongStatus
                    layoutManager = WrapContentLinearLayoutManager(this.context)
                    rv.layoutManager = layoutManager
                    LogTool.writeDebug("UIEnhancedAutoScanAdapter",
                        "${mFaultAdapter.data?.size}${item.name}${mFaultAdapter.data}")
                    // clear runs on the new adapter's own list, which is then replaced by
                    // item.subList.
                    mFaultAdapter.data
                        ?.clear()
                    mFaultAdapter.data = item.subList
                    rv.adapter= mFaultAdapter
                    // Each nested callback receives the fault sub-item as it and forwards it with
                    // the parent row. The outer lambdas are read at click time, so assigning them
                    // later still takes effect.
                    mFaultAdapter.frozenClick={
                        this.frozenClick?.invoke(item,it)
                    }
                    mFaultAdapter.helpClick={
                        this.helpClick?.invoke(item,it)
                    }
                    mFaultAdapter.guideClick={
                        this.guideClick?.invoke(item,it)
                    }
                    mFaultAdapter.statusClick={
                        this.statusClick?.invoke(item,it)
                    }
                    LogTool.writeDebug("UIEnhancedAutoScanAdapter",
                        "${item.subList.size}${item.name}${item.subList}")
                }
                else if (item.lottieStatus==0){
                        enhanced_lottie.visible()
                        enhanced_lottie2.gone()
                        enhanced_item_view.gone()
                        arrow.gone()
                        enhanced_lottie.cancelAnimation()
                        enhanced_lottie.setAnimation("EnhancedCircle/data.json")
                        enhanced_lottie.loop(true)
                        enhanced_lottie.playAnimation()
                }
                else if (item.lottieStatus==2) {
                    enhanced_lottie.gone()
                    enhanced_lottie2.gone()
                    arrow.visible()
                    arrow.setImageResource(com.talmedex.ysbase.R.drawable.ic_arrow_dddddd)
                }

            } else if(errorCount == 0){
                //没有故障码
                enhanced_error_text.gone()
                // With no faults, the badge is hidden and the grey arrow is the default;
                // lottieStatus 3 or 4 below replaces it with a down or up arrow.
                arrow.visible()
                enhanced_lottie.gone()
                enhanced_lottie2.gone()
                arrow.setImageResource(com.talmedex.ysbase.R.drawable.ic_arrow_dddddd)
                if (item.lottieStatus==3) {
                    enhanced_lottie.gone()
                    enhanced_lottie2.gone()
                    arrow.visible()
                    arrow.setImageResource(com.talmedex.ysbase.R.drawable.ic_arrow_down)
                    enhanced_item_view.gone()
                } else if (item.lottieStatus==4) {
                    enhanced_lottie.gone()
                    enhanced_lottie2.gone()
                    arrow.visible()
                    arrow.setImageResource(com.talmedex.ysbase.R.drawable.ic_arrow_up)
                    enhanced_item_view.visible()
                    val rv = holder.getView<RecyclerView>(R.id.enhanced_item_recycler)
                    val llReset = holder.getView<LinearLayout>(R.id.bg_reset)
                    // errorCount is 0 in this branch, so subList is empty and the reset row is
                    // hidden.
                    if (item.subList.size == 0) {
                        llReset.gone()
                    }

                    llReset.onClick {
                        eraseCodeClick?.invoke(item)
                    }

                    val custom_buttom_layout = holder.getView<LinearLayout>(R.id.custom_buttom_layout)
                    custom_buttom_layout.removeAllViews()
                    custom_buttom_layout.gravity=Gravity.CENTER
                    if (item.customButton.size==0) {
                        custom_buttom_layout.gone()
                    } else {
                        custom_buttom_layout.visible()

                        item.customButton.forEach { buttonBean ->
                            val textView = TextView(context)
                            textView.text = buttonBean.title
                            // Sized as in the first button loop: 50dp tall, with 5dp side margins
                            // and 10dp top and bottom margins.
                            val textViewParams = LinearLayout.LayoutParams(
                                0,
                                ConvertUtils.dp2px(50F),
                                1F
                            )
                            textViewParams.setMargins(ConvertUtils.dp2px(5F), ConvertUtils.dp2px(10F), ConvertUtils.dp2px(5F), ConvertUtils.dp2px(10F))
                            textView.layoutParams = textViewParams
                            textView.setBackgroundResource(com.talmedex.ysbase.R.drawable.shape_rect_r8_3b3b3b_background_pressed)
                            textView.setTextColor(ColorUtils.getColor(com.just.agentweb.R.color.white))
                            textView.textSize = 19f
                            textView.gravity=Gravity.CENTER
                            textView.clickNoRepeat {
                                ecuCustomClick?.invoke(buttonBean.id, item)
                            }
                            custom_buttom_layout.addView(textView)
                        }
                    }


                    // Built as in the fault branch, but item.subList is empty here, so the nested
                    // list has no rows.
                    mFaultAdapter = UIEnhancedTroubCodeAdapter(this.context)
                    layoutManager = WrapContentLinearLayoutManager(this.context)
                    rv.layoutManager = layoutManager
                    LogTool.writeDebug("UIEnhancedAutoScanAdapter",
                        "${mFaultAdapter.data?.size}${item.name}${mFaultAdapter.data}")
                    mFaultAdapter.data
                        ?.clear()
                    mFaultAdapter.data = item.subList
                    rv.adapter= mFaultAdapter
                    mFaultAdapter.frozenClick={
                        this.frozenClick?.invoke(item,it)
                    }
                    mFaultAdapter.helpClick={
                        this.helpClick?.invoke(item,it)
                    }
                    mFaultAdapter.guideClick={
                        this.guideClick?.invoke(item,it)
                    }
                    mFaultAdapter.statusClick={
                        this.statusClick?.invoke(item,it)
                    }
                    LogTool.writeDebug("UIEnhancedAutoScanAdapter",
                        "${item.subList.size}${item.name}${item.subList}")
                }
            }
        }
        else if(item.status == 0 || item.status == -1) {
            // Status 0 or -1 also shows only the animation, with the badge and arrow hidden.
            enhanced_error_text.gone()
            arrow.gone()
            enhanced_lottie.visible()
        }
        // Reached from every branch except the early return for a status text containing "Normal".
        LogTool.writeDebug("UIEnhancedAutoScanAdapter", "bbb itemId:${item.id},itemName:${item.name},itemStatus:${item.status},lottieStatus:${item.lottieStatus}")


    }

    companion object {
        /**
         * Holds the same text as the literal tag passed to each LogTool.writeDebug call in this
         * class.
         */
        private const val TAG = "UIEnhancedAutoScanAdapter"
    }
}
