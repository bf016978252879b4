/*
 * Shows the signed-in user's profile screen in one of two layouts, chosen by whether the build
 * flavor starts with "fenvelio". Every menu tap goes either to a caller-supplied click handler or
 * to a fragment pushed onto the root_layout stack. The binding is inflated once, and every later
 * method casts it to the binding type that matches the same prefix test. initView registers for
 * EventBus events and wires clicks and collectors for the chosen layout; onResume then re-renders
 * user data from LoginModel and restores the unit radio from the stored "Conversion" value. While
 * registered, EventBus events refresh the user card, the unread-message icon and the limited-time
 * offer entry.
 */
package com.draremex.porsche_project.fragment

import android.graphics.LinearGradient
import android.graphics.Shader
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import cn.selranix.youshengpad2.ui.DiagBaseFragment
import cn.selranix.youshengpad2.ui.UIMainFragment
import cn.selranix.youshengpad2.ui.func.PricingTabEnum
import cn.selranix.youshengpad2.ui.func.SourceTagEnum
import cn.selranix.youshengpad2.ui.limitedtime.LimitedTimeOfferFragment
import cn.selranix.youshengpad2.ui.limitedtime.LimitedTimeOfferManager
import cn.selranix.ysandroidsdk.YSSDKAndroidHelper
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.base.jetpackmvvm.ext.view.gone
import com.base.jetpackmvvm.ext.view.onClick
import com.base.jetpackmvvm.ext.view.visible
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.Utils
import com.bumptech.glide.Glide
import com.draremex.porsche_project.R
import com.draremex.porsche_project.databinding.FragmentFenvelioProfileNewBinding
import com.draremex.porsche_project.databinding.FragmentProfileNewBinding
import com.draremex.porsche_project.fragment.pricingnew.PricingFragment2
import com.draremex.porsche_project.viewmodel.LoginViewModel
import com.draremex.porsche_project.viewmodel.MessageViewModel
import com.talmedex.LoginModel
import com.talmedex.base.BaseConfig
import com.talmedex.eventBus.EventbusCountDown
import com.talmedex.eventBus.EventbusMessageChecked
import com.talmedex.eventBus.EventbusRefreshUserInfo
import com.talmedex.eventBus.EventbusUnitsSuccess
import com.talmedex.flow.mainCollect
import com.talmedex.glide.loadImageWithFade
import com.talmedex.utils.DateTimeUtils
import com.talmedex.ysdatareport.YSDataReport
import com.talmedex.ysstorage.DSUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 个人中心
 *
 */
@Route(path = ProfileFragment.AROUTE_KEY)
class ProfileFragment : DiagBaseFragment() {
    /**
     * Codes passed to mClickListener. When a listener is set, each tapped item reports its code
     * here instead of pushing its own screen, so a host can handle navigation itself.
     */
    companion object {
        const val CLICK_BACK = 1
        const val CLICK_NOTICE = 2
        const val CLICK_SETTING = 3
        const val CLICK_MEAL = 4
        const val CLICK_MCOINS = 5
        const val CLICK_PROMOTIONS = 6
        const val CLICK_EARN_REWARDS = 7
        const val CLICK_FEEDBACK = 8
        const val CLICK_ABOUT = 9
        const val SUPPORT_TICKET = 10
        const val OBD_TOOL_BANNER = 11
        const val APP_COMMENT = 12
        const val CLICK_CONVERSION = 13
        const val CLICK_PRICING = 14
        const val SEND_GIFT = 15
        const val DTC_HELP_REPAIR = 16
        private val TAG by lazy { ProfileFragment::class.java.simpleName }
        const val AROUTE_KEY = "/app/main/profile"
    }

    /**
     * Null means each click handler navigates by itself with pushToStack. Handlers read this field
     * at tap time, so a listener set after initView still takes effect.
     */
    private var mClickListener: ((Int) -> Unit)? = null
    /**
     * Scoped to this fragment through ViewModelProvider(this) and created on first use, which is
     * the call in initData.
     */
    private val messageViewModel by lazy {
        ViewModelProvider(this)[MessageViewModel::class.java]
    }

    /**
     * Picks a layout id by the same lowercase "fenvelio" prefix test used for the binding.
     */
    val tempLayoutId by lazy {
        when {
            BaseConfig.FLAVOR.lowercase().startsWith("fenvelio") -> R.layout.fragment_fenvelio_profile_new
            else -> R.layout.fragment_profile_new
        }
    }

    private val loginViewModel by lazy {
        ViewModelProvider(this)[LoginViewModel::class.java]
    }

    /**
     * Inflated on first access and then reused, so the view and every cast to
     * FragmentFenvelioProfileNewBinding or FragmentProfileNewBinding depend on this one choice.
     * Example: FLAVOR "FenvelioX" lowercases to "fenveliox" and gets the fenvelio binding, while
     * "xfenvelio" gets FragmentProfileNewBinding because only the prefix counts.
     */
    val tempViewBinding by lazy {
        when {
            BaseConfig.FLAVOR.lowercase().startsWith("fenvelio") -> FragmentFenvelioProfileNewBinding.inflate(
                layoutInflater
            )

            else -> FragmentProfileNewBinding.inflate(layoutInflater)
        }
    }

    /**
     * Returns 0; the view for this fragment comes from getViewBinding instead.
     */
    override fun getLayoutId(): Int = 0

    override fun getViewBinding(): ViewBinding = tempViewBinding

    /**
     * The result arrives through messageCheckReadLiveData, which the init method for each layout
     * collects to set the notice icon.
     */
    override fun initData() {
        messageViewModel.requestMessageCheckRead()
    }

    override fun initView() {
        // 注册 EventBus
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        when {
            BaseConfig.FLAVOR.lowercase().startsWith("fenvelio") -> {
                initFenveLioProfileFragment()
            }

            else -> initProfileFragment()
        }
    }


    /**
     * Delivered on the main thread, so the view can be changed directly when the offer countdown
     * ends.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: EventbusCountDown) {
        onCountDownFinished()
    }


    /**
     * Runs on every resume after initView has wired the radio group listener, so the check call
     * below can trigger that listener.
     */
    override fun onResume() {
        super.onResume()
        requestUserData()
        // On first run this stores 1, so the radio group defaults to radio_right.
        val hasConversionValue = DSUtils.hasKey("Conversion")
        if (!hasConversionValue) {
            DSUtils.putInt("Conversion", 1)
        }
        val value = DSUtils.getInt("Conversion")
        // Null or any nonzero value selects radio_right; only a stored 0 selects radio_left.
        // Example: a stored 1 or 2 gives radio_right.
        val res = when {
            value == null || value != 0 -> R.id.radio_right
            else -> R.id.radio_left
        }
        when {
            BaseConfig.FLAVOR.lowercase().startsWith("fenvelio") -> {
                val binding = viewBinding as FragmentFenvelioProfileNewBinding
                // When this changes the checked button, RadioGroup fires the listener set in
                // initFenveLioProfileFragment. That listener writes the same value back, calls
                // SetConversion and posts EventbusUnitsSuccess.
                binding.itemConversion.conversionRadioGroup.check(res)
            }

            else -> {
                val binding = viewBinding as FragmentProfileNewBinding
                // Same as above for the other layout, whose listener writes the value and calls
                // SetConversion without posting an event.
                binding.itemConversion.conversionRadioGroup.check(res)
            }
        }

    }

    /**
     * Starts the user-detail request and then renders at once from whatever LoginModel.userInfo
     * holds. The result of getUserDetail is not awaited here, so the card shows the current data
     * until a later refresh.
     */
    fun requestUserData() {
        loginViewModel.getUserDetail()
        when {
            BaseConfig.FLAVOR.lowercase().startsWith("fenvelio") -> {
                updateFenveLioUserInfo()
            }

            else -> updateUserInfo()
        }
    }

    /**
     * Replaces any previous listener. Once it is set, clicks that check mClickListener report
     * their code instead of navigating.
     */
    fun setOnClickListener(listener: (Int) -> Unit) {
        mClickListener = listener
    }

    /**
     * Wires the fenvelio layout: title, back button, unit radio, menu items, user-info and unread
     * collectors, and the limited-time offer entry with its countdown. Unlike the other layout,
     * the back button here also defers to mClickListener.
     */
    private fun initFenveLioProfileFragment() {
        val binding = viewBinding as FragmentFenvelioProfileNewBinding
        binding.titleBar.setTitle(StringUtils.getString(R.string.my_profile))
        binding.titleBar.setBackImageListener {
            if (mClickListener != null) {
                mClickListener?.invoke(CLICK_BACK)
            } else {
                popToStack()
            }
        }
        when {
            // Branches are tested in order and the first match wins. Any flavor containing "benz",
            // "bmw" or "obd2" hides the plan card; all others show it.
            BaseConfig.FLAVOR.lowercase().contains("benz") -> {
                binding.mealBackground.gone()
            }

            BaseConfig.FLAVOR.lowercase().contains("bmw") -> {
                binding.mealBackground.gone()
            }

            BaseConfig.FLAVOR.lowercase().contains("obd2") -> {
                binding.mealBackground.gone()
            }

            else -> {
                binding.mealBackground.visible()
            }
        }
        // radio_left stores 0 and radio_right stores 1, both locally and in the SDK.
        // EventbusUnitsSuccess is posted after every change, including one where neither id
        // matched.
        binding.itemConversion.conversionRadioGroup.setOnCheckedChangeListener { group, _ ->
            when (group.checkedRadioButtonId) {
                R.id.radio_left -> {
                    DSUtils.putInt("Conversion", 0)
                    YSSDKAndroidHelper.getInstance().SetConversion(0)
                }

                R.id.radio_right -> {
                    DSUtils.putInt("Conversion", 1)
                    YSSDKAndroidHelper.getInstance().SetConversion(1)
                }
            }
            EventBus.getDefault().post(EventbusUnitsSuccess())
        }

        // navigation() returns an untyped object, so the cast throws if the route does not resolve
        // to a ConversionFragment.
        binding.itemConversionPage.onClick {
            if (mClickListener != null) {
                mClickListener?.invoke(CLICK_CONVERSION)
            } else {
                pushToStack(
                    R.id.root_layout,
                    ARouter.getInstance().build("/app/main/Conversion")
                        .navigation() as ConversionFragment
                )
            }
        }
        binding.userIdView.onClick {
        }
        //点击进入设置界面
        binding.btnSetting.onClick {
            if (mClickListener != null) {
                mClickListener?.invoke(CLICK_SETTING)
            } else {
                pushToStack(R.id.root_layout, SetupFragment())
            }
        }
        //点击进入消息通知界面
        binding.btnNotice.onClick {
            if (mClickListener != null) {
                mClickListener?.invoke(CLICK_NOTICE)
            } else {
                pushToStack(R.id.root_layout, MessageListFragment())
            }
        }
        //点击升级套餐
        binding.tvMealStatus.onClick {
            // Outside demo mode, the debug event is logged on every tap, whatever the listener
            // choice. The "unconnect_price" event is logged only when this fragment navigates
            // itself.
            if (!UIMainFragment.isDemo) {
                YSDataReport.shared.debugLogEvent("pricing_profile", null)
            }

            if (mClickListener != null) {
                // The fenvelio flavor reports CLICK_PRICING for this button, while the other
                // flavor reports CLICK_MEAL.
                mClickListener?.invoke(CLICK_PRICING)
            } else {
                if (!UIMainFragment.isDemo) {
                    YSDataReport.shared.logEvent("unconnect_price")
                }
                // The pricing screen is configured with no preselected tab and a profile source
                // tag before it is pushed.
                val poweredFragment2 = PricingFragment2()
                poweredFragment2.initTab = PricingTabEnum.None
                poweredFragment2.sourceTag = SourceTagEnum.FromProfileFragment
                pushToStack(R.id.root_layout, poweredFragment2)
            }
        }

        //点击赠送礼品
        binding.itemSendGift.onClick {
            if (mClickListener != null) {
                mClickListener?.invoke(SEND_GIFT)
            } else {
                pushToStack(
                    R.id.root_layout,
                    SendGiftSegmentFragment()
                )
            }
        }
        //点击查看Mcoins
        binding.itemCoins.onClick {
            if (mClickListener != null) {
                mClickListener?.invoke(CLICK_MCOINS)
            } else {
                when {
                    BaseConfig.FLAVOR.lowercase().startsWith("fenvelio") -> {
                        pushToStack(R.id.root_layout, FenveLioBalanceFragment()
                        )
                    }

                    else -> {
                        pushToStack(
                            R.id.root_layout,
                            BalanceFragment()
                        )
                    }
                }
            }
        }


        //点击查看Promotions
        binding.itemPromotions.onClick {
            if (mClickListener != null) {
                mClickListener?.invoke(CLICK_PROMOTIONS)
            } else {
                pushToStack(
                    R.id.root_layout,
                    PromotionsFragment()
                )
            }
        }
        //点击查看Earn Rewards
        binding.itemRewards.onClick {
            if (mClickListener != null) {
                mClickListener?.invoke(CLICK_EARN_REWARDS)
            } else {
                pushToStack(
                    R.id.root_layout,
                    EarnRewardsFragment()
                )
            }
        }
        //点击查看Help & Feedback
        binding.itemHelpLayout.onClick {
            if (mClickListener != null) {
                mClickListener?.invoke(CLICK_FEEDBACK)
            } else {
                pushToStack(
                    R.id.root_layout,
                    HelpAndFeedbackFragment()
                )
            }
        }
        //点击查看About
        binding.itemAboutLayout.onClick {
            if (mClickListener != null) {
                mClickListener?.invoke(CLICK_ABOUT)
            } else {
                pushToStack(
                    R.id.root_layout,
                    AboutFragment()
                )
            }
        }

        // The collector ignores the emitted value and rereads LoginModel.userInfo. A null account
        // gives the text "ID:null" through string concatenation.
        mainCollect(
            LoginModel.userInfoChangeLiveData,
            lifecycleScope,
        ) { userInfo ->
            binding.userName.text = LoginModel.userInfo?.nickname
            binding.userId.text = "ID:" + LoginModel.userInfo?.account
        }
        // Collects the unread state requested in initData and again on each
        // EventbusMessageChecked.
        mainCollect(
            messageViewModel.messageCheckReadLiveData,
            lifecycleScope,
        ) {
            binding.btnNotice.setImageResource(
                when {
                    // The server's read status: true (there are unread messages) shows the "have"
                    // icon.
                    it -> {
                        R.drawable.icon_notices_have
                    }

                    else -> {
                        R.drawable.icon_notices_not
                    }
                }
            )
        }
        // Does nothing when no promotion is loaded. Otherwise it passes the promotion's name,
        // highlight, pay text and type as route extras to LimitedTimeOfferFragment.
        binding.layoutEntry.onClick {
            LimitedTimeOfferManager.instance.promotionBean?.let {
                pushToStack(
                    R.id.root_layout,
                    ARouter.getInstance().build("/app/main/LimitedTimeOfferFragment")
                        .withString("PromotionNameKey", it.name)
                        .withString("PromotionOfferKey", it.nameHighlight)
                        .withString("PayTextKey", it.payText)
                        .withInt("IncludesTypeKey", it.type)
                        .navigation() as LimitedTimeOfferFragment
                )
            }
        }
        // Passing true starts the pre-countdown when the entry is shown. The collector below then
        // turns each millisUntilFinished value into the timer text through updateUI.
        showEntry(true)
        mainCollect(
            LimitedTimeOfferManager.instance.millisUntilFinished,
            lifecycleScope,
        ) {
            updateUI(it)
        }
    }

    /**
     * Both gradient stops use the same color, so the text is painted in one solid color. The
     * gradient runs vertically from 0 to 100 px, and CLAMP repeats the end color beyond that;
     * invalidate forces a redraw with the new shader.
     */
    private fun setTextViewStyles(textView: TextView) {
        val colors = intArrayOf(
            ColorUtils.getColor(R.color.color_F6D13A), // Color at the start
            ColorUtils.getColor(R.color.color_F6D13A)  // Color at the end
        )
        val gradient = LinearGradient(
            0f, 0f, 0f, 100f, // Gradient starts at the top and ends at the bottom
            colors,
            null,
            Shader.TileMode.CLAMP
        )
        textView.paint.shader = gradient
        textView.invalidate()
    }

    /**
     * Wires the non-fenvelio layout. Here the back button always pops, and the plan button reports
     * CLICK_MEAL and opens UpgradePlanFragment. This layout has support ticket, OBD tool and
     * review banners but no gift item or limited-time offer entry.
     */
    private fun initProfileFragment() {

        val binding = viewBinding as FragmentProfileNewBinding
        binding.titleBar.title = StringUtils.getString(R.string.app_profile)

        binding.titleBar.setBackImageListener {
            popToStack()
        }
        when {
            // Same flavor rule as the fenvelio screen, but the background image and VIP badge are
            // hidden or shown along with the plan card.
            BaseConfig.FLAVOR.lowercase().contains("benz") -> {
                binding.mealBackground.gone()
                binding.ivProfileBg.gone()
                binding.vipImage.gone()
            }

            BaseConfig.FLAVOR.lowercase().contains("bmw") -> {
                binding.mealBackground.gone()
                binding.ivProfileBg.gone()
                binding.vipImage.gone()
            }

            BaseConfig.FLAVOR.lowercase().contains("obd2") -> {
                binding.mealBackground.gone()
                binding.ivProfileBg.gone()
                binding.vipImage.gone()
            }

            else -> {
                binding.mealBackground.visible()
                binding.ivProfileBg.visible()
                binding.vipImage.visible()
            }
        }
        // Same mapping as the fenvelio flavor (radio_left is 0, radio_right is 1), but no
        // EventbusUnitsSuccess is posted here.
        binding.itemConversion.conversionRadioGroup.setOnCheckedChangeListener { group, _ ->
            when (group.checkedRadioButtonId) {
                R.id.radio_left -> {
                    DSUtils.putInt("Conversion", 0)
                    YSSDKAndroidHelper.getInstance().SetConversion(0)
                }

                R.id.radio_right -> {
                    DSUtils.putInt("Conversion", 1)
                    YSSDKAndroidHelper.getInstance().SetConversion(1)
                }
            }
        }

        binding.itemConversionPage.onClick {
            if (mClickListener != null) {
                mClickListener?.invoke(CLICK_CONVERSION)
            } else {
                pushToStack(
                    R.id.root_layout,
                    ARouter.getInstance().build("/app/main/Conversion")
                        .navigation() as ConversionFragment
                )
            }
        }
        binding.userIdView.onClick {
        }
        //点击进入设置界面
        binding.btnSetting.onClick {
            if (mClickListener != null) {
                mClickListener?.invoke(CLICK_SETTING)
            } else {
                pushToStack(R.id.root_layout, SetupFragment())
            }
        }
        //点击进入消息通知界面
        binding.btnNotice.onClick {
            if (mClickListener != null) {
                mClickListener?.invoke(CLICK_NOTICE)
            } else {
                pushToStack(R.id.root_layout, MessageListFragment())
            }
        }
        //点击升级套餐
        binding.tvMealStatus.onClick {
            if (mClickListener != null) {
                mClickListener?.invoke(CLICK_MEAL)
            } else {
                pushToStack(
                    R.id.root_layout,
                    UpgradePlanFragment()
                )
            }
        }
        //点击查看Mcoins
        binding.itemCoins.onClick {
            if (mClickListener != null) {
                mClickListener?.invoke(CLICK_MCOINS)
            } else {
                pushToStack(
                    R.id.root_layout,
                    BalanceFragment()
                )
            }
        }
        //点击查看Promotions
        binding.itemPromotions.onClick {
            if (mClickListener != null) {
                mClickListener?.invoke(CLICK_PROMOTIONS)
            } else {
                pushToStack(
                    R.id.root_layout,
                    PromotionsFragment()
                )
            }
        }
        //点击查看Earn Rewards
        binding.itemRewards.onClick {
            if (mClickListener != null) {
                mClickListener?.invoke(CLICK_EARN_REWARDS)
            } else {
                pushToStack(
                    R.id.root_layout,
                    EarnRewardsFragment()
                )
            }
        }
        //点击查看Help & Feedback
        binding.itemHelpLayout.onClick {
            if (mClickListener != null) {
                mClickListener?.invoke(CLICK_FEEDBACK)
            } else {
                pushToStack(
                    R.id.root_layout,
                    HelpAndFeedbackFragment()
                )
            }
        }
        //点击查看About
        binding.itemAboutLayout.onClick {
            if (mClickListener != null) {
                mClickListener?.invoke(CLICK_ABOUT)
            } else {
                pushToStack(
                    R.id.root_layout,
                    AboutFragment()
                )
            }
        }
        binding.itemSupportTicket.onClick {
            if (mClickListener != null) {
                mClickListener?.invoke(SUPPORT_TICKET)
            } else {
                pushToStack(
                    R.id.root_layout,
                    FeedbackListFragment()
                )
            }
        }
        // Whether this banner is visible is decided in updateUserInfo from obdConnectRecord.
        binding.obdToolBanner.onClick {
            if (mClickListener != null) {
                mClickListener?.invoke(OBD_TOOL_BANNER)
            } else {
                pushToStack(
                    R.id.root_layout,
                    OBDToolFragment()
                )
            }
        }

        // Visibility and image for this banner come from the isReview check at the end of this
        // method.
        binding.coinRewardBanner.onClick {
            if (mClickListener != null) {
                mClickListener?.invoke(APP_COMMENT)
            } else {
                pushToStack(
                    R.id.root_layout,
                    CommentFragment()
                )
            }
        }

        // Same collector as in the fenvelio layout; it rereads LoginModel.userInfo rather than
        // using the emitted value.
        mainCollect(
            LoginModel.userInfoChangeLiveData,
            lifecycleScope,
        ) { userInfo ->
            binding.userName.text = LoginModel.userInfo?.nickname
            binding.userId.text = "ID:" + LoginModel.userInfo?.account
        }

        mainCollect(
            messageViewModel.messageCheckReadLiveData,
            lifecycleScope,
        ) {
            binding.btnNotice.setImageResource(
                when {
                    it -> {
                        R.drawable.icon_notices_have
                    }

                    else -> {
                        R.drawable.icon_notices_not
                    }
                }
            )
        }

        // Read once during setup. The review banner shows and loads reviewImgUrl only when
        // isReview is 1, and a null userInfo hides it; updateUserInfo does not change it later.
        if (LoginModel.userInfo?.isReview == 1) {
            binding.coinRewardBanner.visibility = View.VISIBLE
            binding.coinRewardBanner.loadImageWithFade(LoginModel.userInfo?.reviewImgUrl)
        } else {
            binding.coinRewardBanner.visibility = View.GONE
        }
    }

    private fun onCountDownFinished() {
        // The cast holds only while tempViewBinding picked the fenvelio binding, which uses the
        // same "fenvelio" flavor prefix test. This runs for every EventbusCountDown the fragment
        // receives while registered.
        val binding = viewBinding as FragmentFenvelioProfileNewBinding
        binding.layoutEntry.gone()
    }

    private fun showEntry(needStarCountDownTimer: Boolean) {
        // The cast assumes the fenvelio binding; this is called only from
        // initFenveLioProfileFragment. When isShowEntry is true, promotionBean must be non-null or
        // the !! throws.
        val binding = viewBinding as FragmentFenvelioProfileNewBinding
        if (!LimitedTimeOfferManager.instance.isShowEntry()) {
            binding.layoutEntry.gone()
        } else {
            binding.layoutEntry.visible()
            // Each percent sign is followed by a line break, so a highlight such as "30% OFF"
            // shows as "30%" over " OFF".
            binding.tvLimitedOff.text =
                LimitedTimeOfferManager.instance.promotionBean!!.nameHighlight.replace("%", "%\n")
            if (needStarCountDownTimer) {
                LimitedTimeOfferManager.instance.startPreCountDown()
            }
        }
    }

    /**
     * Styles the plan card by proLevel: 0 is the free upsell card, and 1 and 2 are dark cards. Any
     * other value, including a null userInfo, leaves the card as it was, while the name, avatar
     * and coins are still updated.
     */
    private fun updateFenveLioUserInfo() {
        val binding = viewBinding as FragmentFenvelioProfileNewBinding
        when (LoginModel.userInfo?.proLevel) {
            0 -> {
                binding.brandMeal.text = StringUtils.getString(R.string.app_upgrade_your_plan)
                binding.brandMeal.setTextColor(ColorUtils.getColor(R.color.color_222222))
                binding.mealValidity.text = StringUtils.getString(R.string.unlock_to_access)
                binding.mealValidity.setTextColor(ColorUtils.getColor(R.color.color_444444))
                binding.tvMealStatus.text = StringUtils.getString(R.string.app_pricing_start)
                binding.tvMealStatus.visible()
                binding.mealBackground.setBackgroundResource(R.drawable.profile_bg_sk)
                binding.mealValidity.visible()
                binding.profileFunctionLayout.gone()
            }

            1 -> {
                binding.brandMeal.text = StringUtils.getString(R.string.mechanic_access)
                binding.brandMeal.setTextColor(ColorUtils.getColor(R.color.color_DDDDDD))
                binding.mealValidity.visible()
                binding.mealValidity.setTextColor(ColorUtils.getColor(R.color.color_DDDDDD))
                // An endTime of -1 marks a plan with no end. Otherwise endTime is taken as seconds
                // and multiplied by 1000 for the formatter, so 1700000000 becomes 1700000000000
                // ms; a null endTime falls back to 0.
                if (LoginModel.userInfo?.endTime == -1L) {
                    binding.mealValidity.text = StringUtils.getString(R.string.fenvelio_pricing_permanent)
                } else {
                    binding.mealValidity.text = String.format(
                        StringUtils.getString(R.string.validity_days),
                        DateTimeUtils.formatDateTimeWithPattern(
                            (LoginModel.userInfo?.endTime ?: 0) * 1000L,
                            "MM/dd/yyyy"
                        )
                    )
                }
                binding.tvMealStatus.text = StringUtils.getString(R.string.upgrade)
                binding.tvMealStatus.setTextColor(ColorUtils.getColor(R.color.color_222222))
                binding.tvMealStatus.setBackgroundResource(R.drawable.shape_rect_r8_f6d13a_background)
                // These visibility calls run after the text setup above, so for level 1 the
                // upgrade button and validity line end hidden, while both pro function icons show.
                binding.tvMealStatus.gone()
                binding.mealBackground.setBackgroundResource(R.drawable.profile_bg_sk_black)
                binding.mealValidity.gone()
                binding.profileFunctionLayout.visible()
                binding.ivObdProFunction.visible()
                binding.ivObdProMaxFunction.visible()
            }

            2 -> {
                binding.brandMeal.text = StringUtils.getString(R.string.app_obd2_pro_access)
                binding.brandMeal.setTextColor(ColorUtils.getColor(R.color.color_DDDDDD))
                binding.mealValidity.visible()
                binding.mealValidity.setTextColor(ColorUtils.getColor(R.color.color_DDDDDD))
                binding.mealValidity.text = String.format(
                    StringUtils.getString(R.string.validity_days),
                    DateTimeUtils.formatDateTimeWithPattern(
                        (LoginModel.userInfo?.endTime ?: 0) * 1000L,
                        "MM/dd/yyyy"
                    )
                )
                binding.tvMealStatus.text = StringUtils.getString(R.string.upgrade)
                binding.tvMealStatus.setTextColor(ColorUtils.getColor(R.color.color_222222))
                binding.tvMealStatus.setBackgroundResource(R.drawable.shape_rect_r8_f6d13a_background)
                // For level 2 the upgrade button stays visible, the validity line ends hidden and
                // only the OBD pro function icon shows.
                binding.tvMealStatus.visible()
                binding.mealBackground.setBackgroundResource(R.drawable.profile_bg_sk_black)
                binding.mealValidity.gone()
                binding.profileFunctionLayout.visible()
                binding.ivObdProFunction.visible()
                binding.ivObdProMaxFunction.gone()
            }

            else -> {

            }
        }
        binding.userName.text = LoginModel.userInfo?.nickname
        binding.userId.text = "ID:" + LoginModel.userInfo?.account
        // Loads through the application context, so the request is not tied to this fragment's
        // lifecycle; the placeholder shows until the avatar loads.
        Glide.with(Utils.getApp()).load(LoginModel.userInfo?.headimgurl)
            .centerCrop()
            .placeholder(R.drawable.img_avatar_logo)
            .into(binding.userAvatar)
        // integral is converted with toString, so a null value or a null userInfo shows "null".
        binding.itemCoins.setItemContent(
            LoginModel.userInfo?.integral.toString(),
            R.drawable.ic_m_coins_fenvelio
        )
    }

    /**
     * Formats the remaining time as two minute digits and two second digits, each digit separated
     * by a space. Example: 754000 ms is 754 s, giving minutes 12 and seconds 34, so the text is "1
     * 2 : 3 4". At 100 minutes or more the first group holds several digits, as in "10 0".
     */
    private fun updateUI(millisUntilFinished: Long) {
        val binding = viewBinding as FragmentFenvelioProfileNewBinding
        binding.tvLimitedTime.text =
            (millisUntilFinished / 1000 / 60 / 10).toString() + " " + (millisUntilFinished / 1000 / 60 % 10).toString() + " : " + (millisUntilFinished / 1000 % 60 / 10).toString() + " " + (millisUntilFinished / 1000 % 60 % 10).toString()
    }

    //刷新用户相关内容
    private fun updateUserInfo() {
        // Checks rights rather than proLevel, and only rights equal to 0 gets the free card. A
        // null userInfo therefore takes the paid branch, with endTime falling back to 0.
        val binding = viewBinding as FragmentProfileNewBinding
        if (LoginModel.userInfo?.rights == 0) {//免费用户
            binding.brandMeal.text = StringUtils.getString(R.string.upgrade_plan_uppercase)
            binding.mealValidity.gone()
            binding.tvMealStatus.text = StringUtils.getString(R.string.upgrade_plan)
            binding.mealBackground.setBackgroundResource(R.drawable.shape_rect_r8_77d0ef_3f6dda_background)
            binding.vipImage.setBackgroundResource(R.drawable.ic_img_vip1)
        } else {
            binding.brandMeal.text = StringUtils.getString(R.string.app_pro_car)
            binding.mealValidity.visible()
            binding.mealValidity.text = String.format(
                StringUtils.getString(R.string.validity_days),
                DateTimeUtils.formatDateTimeWithPattern(
                    (LoginModel.userInfo?.endTime ?: 0) * 1000L,
                    "MM/dd/yyyy"
                )
            )
            binding.tvMealStatus.text = StringUtils.getString(R.string.renew)
            binding.mealBackground.setBackgroundResource(R.drawable.shape_rect_r8_90e1ba_43b57e_background)
            binding.vipImage.setBackgroundResource(R.drawable.ic_img_vip2)
        }
        binding.userName.text = LoginModel.userInfo?.nickname
        binding.userId.text = "ID:" + LoginModel.userInfo?.account
        Glide.with(Utils.getApp()).load(LoginModel.userInfo?.headimgurl)
            .centerCrop()
            .placeholder(R.drawable.img_avatar_logo)
            .into(binding.userAvatar)

        binding.itemCoins.setItemContent(
            LoginModel.userInfo?.integral.toString(),
            R.drawable.ic_m_coins_fenvelio
        )


        // The OBD tool banner shows only while obdConnectRecord is 0; any other value or a null
        // userInfo hides it.
        if (LoginModel.userInfo?.obdConnectRecord == 0) {
            binding.obdToolBanner.visible()
        } else {
            binding.obdToolBanner.gone()
        }
    }


    /**
     * Re-renders the user card from the data LoginModel already holds, without issuing a new
     * request, using the same flavor test as requestUserData.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: EventbusRefreshUserInfo) {
        when {
            BaseConfig.FLAVOR.lowercase().startsWith("fenvelio") -> {
                updateFenveLioUserInfo()
            }

            else -> updateUserInfo()
        }
    }


    /**
     * Asks again for the unread state; the collector set up in initView updates the notice icon
     * when the answer arrives.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: EventbusMessageChecked) {
        messageViewModel.requestMessageCheckRead()
    }

}
