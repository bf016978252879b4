/*
 * Shows a gift-code screen with up to three tabs, keyed 3, 7 and 30 in mGiftMap, and renders the
 * selected entry's code, copy button and activation state. `refreshUI` reads mGiftType to choose
 * which tab buttons are visible and which tab starts selected, then calls one of the `clickNdays`
 * methods. Each of those restyles the buttons, plays an asset animation whose file name joins the
 * previous tab with the new one, stores the new tab in selectTabString, and calls `getGiftState`.
 * selectTabString is shared state: it is both the map key being shown and the "from" part of the
 * next animation name. `initView` must run before any refresh, because every method writes to the
 * bound views.
 */
package com.draremex.porsche_project.fragment

import android.graphics.Typeface.BOLD
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import cn.selranix.logtool.LogTool
import cn.selranix.youshengpad2.ui.DiagBaseFragment
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.base.jetpackmvvm.ext.view.clickNoRepeat
import com.base.jetpackmvvm.ext.view.disable
import com.base.jetpackmvvm.ext.view.disableAlpha
import com.base.jetpackmvvm.ext.view.gone
import com.base.jetpackmvvm.ext.view.normalAlpha
import com.base.jetpackmvvm.ext.view.onClick
import com.base.jetpackmvvm.ext.view.visible
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.Utils
import com.blankj.utilcode.util.ClipboardUtils
import com.blankj.utilcode.util.ColorUtils
import com.draremex.porsche_project.R
import com.draremex.porsche_project.databinding.FragmentSendGiftBinding
import com.draremex.porsche_project.viewmodel.CoinsViewModel
import com.draremex.porsche_project.viewmodel.LanguageManager
import com.talmedex.ysnetwork.entity.func.RedeemCode
import java.io.IOException
import java.util.regex.Pattern

/**
 * Registers the screen under AROUTE_KEY; the generated injector fills `_mGiftType` from the
 * GIFT_TYPE argument.
 */
@Route(path = SendGiftFragment.AROUTE_KEY)
class SendGiftFragment : DiagBaseFragment() {

    /**
     * Raw injected value; it stays 0 when no argument sets it.
     */
    @Autowired(name = GIFT_TYPE)
    @JvmField
    var _mGiftType = 0

    /**
     * Compares the raw int against each GiftType's value in turn; any value that matches no entry
     * falls back to GIFT_3DAYS.
     */
    val mGiftType: GiftType
        get() = if (_mGiftType==GiftType.GIFT_3DAYS.value){
            GiftType.GIFT_3DAYS
        }else if (_mGiftType==GiftType.GIFT_7DAYS.value){
            GiftType.GIFT_7DAYS
        }else if (_mGiftType==GiftType.GIFT_30DAYS.value){
            GiftType.GIFT_30DAYS
        }else{
            GiftType.GIFT_3DAYS
        }

    /**
     * 点击事件监听  目前用于点击返回键返回
     */
    private var mClickListener: (() -> Unit)? = null

    /**
     * `getLayoutId` returns this 0, and the view comes from `tempViewBinding` through
     * `getViewBinding` instead.
     */
    val tempLayoutId: Int by lazy { 0 }

    /**
     * Inflated once on first access, so `getViewBinding` and `mViewBinding` always share the same
     * binding instance.
     */
    val tempViewBinding: ViewBinding by lazy { FragmentSendGiftBinding.inflate(layoutInflater) }

    override fun getViewBinding(): ViewBinding = tempViewBinding
    private val mViewBinding: FragmentSendGiftBinding by lazy { getViewBinding() as FragmentSendGiftBinding }
    private val mViewModel: CoinsViewModel by lazy { ViewModelProvider(this)[CoinsViewModel::class.java]}

    /**
     * Holds the mGiftMap key as text ("3", "7" or "30"); `getGiftState` turns it into an Int for
     * the lookup.
     */
    private var selectTabString = "3"
    private var selectTab = 0
    /**
     * Keys are day counts; entries start as default RedeemCode objects until replaced. A key that
     * is missing or mapped to null makes `getGiftState` clear the code and leave the state icon
     * unchanged.
     */
    var mGiftMap:MutableMap<Int,RedeemCode?> = mutableMapOf(3 to RedeemCode(),7 to RedeemCode(),30 to RedeemCode())

    override fun initView() {
        val hint = StringUtils.getString(R.string.gift_code)
        val hint_tips = "XXXXXXXXX"
        val hintBuilder = SpannableString("$hint$hint_tips")
        // The span runs from the end of the localized label to the end of the text, so only the
        // placeholder part is bold.
        hintBuilder.setSpan(StyleSpan(BOLD),hint.length,hintBuilder.length,Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        mViewBinding.promoCode.hint = hintBuilder
        mViewBinding.titleBar.setTitle(StringUtils.getString(R.string.send_gift))
        // A listener registered through `setBackListener` replaces the default pop of the fragment
        // stack.
        mViewBinding.titleBar.setBackImageListener {
            if (mClickListener!=null)
                mClickListener?.invoke()
            else{
                popToStack()
            }
        }
        // Renders the entry for the initial "3" tab before any tab is clicked.
        getGiftState()

        // The code field is display-only, and the copy button starts dimmed until `getGiftState`
        // finds a code.
        mViewBinding.promoCode.disable()
        mViewBinding.copyBtn.disableAlpha()
        mViewBinding.copyBtn.onClick {
            // Copies only when a code is shown, so an empty clipboard write and a misleading toast
            // are avoided.
            if (mViewBinding.promoCode.text.toString().isNotEmpty()) {
                ClipboardUtils.copyText(mViewBinding.promoCode.text.toString())
                ToastUtils.showShort(StringUtils.getString(R.string.copied_to_the_pasteboard))
            }
        }
        // User taps pass `immediately=false`, so the transition animation plays from its first
        // frame.
        mViewBinding.sendGiftBtn30days.clickNoRepeat(1000L) {
            click30days(false)
        }
        mViewBinding.sendGiftBtn7days.clickNoRepeat(1000L) {
            click7days(false)
        }
        mViewBinding.sendGiftBtn3days.clickNoRepeat(1000L) {
            click3days(false)
        }
    }

    /**
     * Highlights the 3-day button and dims the other two. The animation name uses the tab selected
     * before this call; for example, coming from "30" it loads sendgift/30_3_data.json. With
     * `immediately` true, the view jumps to the last frame without playing; otherwise it rewinds
     * to 0 and plays once. If the file is missing, the result is only a log line, and the view
     * keeps its previous animation.
     */
    private fun click3days(immediately:Boolean) {
        mViewBinding.sendGiftBtn3days.setBackgroundResource(R.drawable.shape_rect_obd2_view_btn)
        mViewBinding.sendGiftBtn3days.setTextColor(ColorUtils.getColor(R.color.color_222222))
        mViewBinding.sendGiftBtn30days.setBackgroundResource(R.drawable.border_r8_333333)
        mViewBinding.sendGiftBtn30days.setTextColor(ColorUtils.getColor(R.color.color_DDDDDD))
        mViewBinding.sendGiftBtn7days.setBackgroundResource(R.drawable.border_r8_333333)
        mViewBinding.sendGiftBtn7days.setTextColor(ColorUtils.getColor(R.color.color_DDDDDD))
        val animationFile = "sendgift/${selectTabString}_3_data.json"
        if (isFileExistsInAssets(animationFile)) {
            mViewBinding.sendGiftImg.setAnimation(animationFile)
            mViewBinding.sendGiftImg.apply {
                if (immediately){
                    repeatCount = 0
                    progress = 1.0f
                }else{
                    repeatCount = 0
                    progress = 0.0f
                    playAnimation()
                }

            }
            LogTool.writeDebug(TAG,"click3days: $animationFile exist")
        }else{
            LogTool.writeDebug(TAG,"click3days: $animationFile not exist")
        }
        // Updated only after the file name is built, so the name keeps the previous tab;
        // `getGiftState` then renders the new tab's entry.
        selectTabString = "3"
        getGiftState()
        // Sets the text only; if an earlier state 1 or 2 hid this view, its visibility is left as
        // it was.
        mViewBinding.sendGiftInactiveText.text = getString(R.string.send_gift_tips_month)
    }
    /**
     * Same steps as `click3days`, for the 7-day tab; for example, coming from "3" it loads
     * sendgift/3_7_data.json.
     */
    private fun click7days(immediately:Boolean) {
        mViewBinding.sendGiftBtn7days.setBackgroundResource(R.drawable.shape_rect_obd2_view_btn)
        mViewBinding.sendGiftBtn7days.setTextColor(ColorUtils.getColor(R.color.color_222222))
        mViewBinding.sendGiftBtn30days.setBackgroundResource(R.drawable.border_r8_333333)
        mViewBinding.sendGiftBtn30days.setTextColor(ColorUtils.getColor(R.color.color_DDDDDD))
        mViewBinding.sendGiftBtn3days.setBackgroundResource(R.drawable.border_r8_333333)
        mViewBinding.sendGiftBtn3days.setTextColor(ColorUtils.getColor(R.color.color_DDDDDD))
        val animationFile = "sendgift/${selectTabString}_7_data.json"
        if (isFileExistsInAssets(animationFile)) {
            mViewBinding.sendGiftImg.setAnimation(animationFile)
            mViewBinding.sendGiftImg.apply {
                if (immediately){
                    repeatCount = 0
                    progress = 1.0f
                }else{
                    repeatCount = 0
                    progress = 0.0f
                    playAnimation()
                }
            }
            LogTool.writeDebug(TAG,"click7days: $animationFile exist")
        }else{
            LogTool.writeDebug(TAG,"click7days: $animationFile not exist")
        }
        selectTabString = "7"
        getGiftState()
        mViewBinding.sendGiftInactiveText.text = getString(R.string.send_gift_tips_quarterly)
    }
    /**
     * Same steps as `click3days`, for the 30-day tab; for example, coming from "7" it loads
     * sendgift/7_30_data.json.
     */
    private fun click30days(immediately:Boolean) {
        mViewBinding.sendGiftBtn30days.setBackgroundResource(R.drawable.shape_rect_obd2_view_btn)
        mViewBinding.sendGiftBtn30days.setTextColor(ColorUtils.getColor(R.color.color_222222))
        mViewBinding.sendGiftBtn7days.setBackgroundResource(R.drawable.border_r8_333333)
        mViewBinding.sendGiftBtn7days.setTextColor(ColorUtils.getColor(R.color.color_DDDDDD))
        mViewBinding.sendGiftBtn3days.setBackgroundResource(R.drawable.border_r8_333333)
        mViewBinding.sendGiftBtn3days.setTextColor(ColorUtils.getColor(R.color.color_DDDDDD))
        val animationFile = "sendgift/${selectTabString}_30_data.json"
        if (isFileExistsInAssets(animationFile)) {
            mViewBinding.sendGiftImg.setAnimation(animationFile)
            mViewBinding.sendGiftImg.apply {
                if (immediately){
                    repeatCount = 0
                    progress = 1.0f
                }else{
                    repeatCount = 0
                    progress = 0.0f
                    playAnimation()
                }
            }
            LogTool.writeDebug(TAG,"click30days: $animationFile exist")
        }else{
            LogTool.writeDebug(TAG,"click30days: $animationFile not exist")
        }
        selectTabString = "30"
        getGiftState()
        mViewBinding.sendGiftInactiveText.text = getString(R.string.send_gift_tips_permanent)
    }

    private fun getGiftState(){
        // When the entry has a non-empty code, the copy button is enabled at full alpha and the
        // code is shown; otherwise the field is cleared and the copy button disabled.
        if (!mGiftMap[selectTabString.toInt()]?.giftCode.isNullOrEmpty()){
            mViewBinding.copyBtn.normalAlpha()
            mViewBinding.copyBtn.alpha = 1.0f
            mViewBinding.copyBtn.isEnabled = true
            mViewBinding.promoCode.alpha = 1.0f
            mViewBinding.promoCode.setText(mGiftMap[selectTabString.toInt()]?.giftCode)
        }else{
            mViewBinding.promoCode.setText("")
            mViewBinding.copyBtn.disableAlpha()
            mViewBinding.copyBtn.isEnabled = false
        }
        // State 0 shows inactive; state 1 shows activated and hides the tips text; state 2 shows
        // redeemed and re-dims and disables the copy button that the block above may just have
        // enabled. A null or other state leaves the icon and label as they were.
        when(mGiftMap[selectTabString.toInt()]?.state){
            0->{
                mViewBinding.sendGiftStateImg.setImageResource(R.drawable.img_send_gift_inactive)
                mViewBinding.sendGiftStateText.text = getString(R.string.inactive)
            }
            1->{
                mViewBinding.sendGiftStateImg.setImageResource(R.drawable.img_send_gift_activated)
                mViewBinding.sendGiftStateText.text = getString(R.string.activated)
                mViewBinding.sendGiftInactiveText.gone()
            }
            2->{
                mViewBinding.sendGiftStateImg.setImageResource(R.drawable.img_send_gift_redeemed)
                mViewBinding.sendGiftStateText.text = getString(R.string.redeemed)
                mViewBinding.sendGiftInactiveText.gone()
                mViewBinding.copyBtn.alpha = 0.3f
                mViewBinding.copyBtn.disable()
                mViewBinding.promoCode.alpha = 0.3f
            }
            else->{}
        }
    }

    private fun refreshUI(immediately: Boolean){
        // Resets selectTab to 0 when it exceeds the map's size, which is 3 entries.
        if (selectTab>mGiftMap.size){
            selectTab = 0
        }
        // Renders the current tab first; the `click` call below renders again for the tab that
        // mGiftType chooses.
        getGiftState()
        // selectTabString is preset so each type gets a fixed transition file: GIFT_3DAYS and
        // GIFT_7DAYS start from "30" (30_3 and 30_7), and GIFT_30DAYS starts from "3" (3_30).
        when(mGiftType){
            GiftType.GIFT_3DAYS->{
                selectTabString = "30"
                click3days(immediately)
                mViewBinding.sendGiftTips.text = getString(R.string.send_gift_1friends)
                // Only the 3-day button is shown; GIFT_7DAYS adds the 7-day button, and
                // GIFT_30DAYS shows all three.
                mViewBinding.sendGiftBtn3days.visible()
                mViewBinding.sendGiftBtn7days.gone()
                mViewBinding.sendGiftBtn30days.gone()
            }
            GiftType.GIFT_7DAYS->{
                selectTabString = "30"
                click7days(immediately)
                mViewBinding.sendGiftTips.text = getHighLightWord(
                    getString(R.string.send_gift_2friends),
                    getString(R.string.two),
                    ColorUtils.getColor(R.color.color_F6D13A)
                )
                mViewBinding.sendGiftBtn3days.visible()
                mViewBinding.sendGiftBtn7days.visible()
                mViewBinding.sendGiftBtn30days.gone()
            }
            GiftType.GIFT_30DAYS->{
                selectTabString = "3"
                click30days(immediately)
                mViewBinding.sendGiftTips.text = getHighLightWord(
                    getString(R.string.send_gift_3friends),
                    getString(R.string.three),
                    ColorUtils.getColor(R.color.color_F6D13A)
                )
                mViewBinding.sendGiftBtn3days.visible()
                mViewBinding.sendGiftBtn7days.visible()
                mViewBinding.sendGiftBtn30days.visible()
            }
            else->{}
        }
    }

    /**
     * Re-renders from mGiftMap and jumps the animation straight to its last frame instead of
     * playing it.
     */
    fun refreshUI(){
        refreshUI(true)
    }

    /**
     * Lowercases both strings with LanguageManager's current locale and finds every match of the
     * keyword in the lowercased text. It then applies a colour span at each match's offsets in the
     * original string. For example, with "Send to two friends" and "two", the match is at 8..11,
     * so those characters are coloured.
     */
    private fun getHighLightWord(originString: String, finalHighLightWord: String, highLightColor: Int): SpannableString {
        val highLightSpanStr = SpannableString(originString)
        try {
            // 关键字非空判断
            if (!TextUtils.isEmpty(finalHighLightWord)) {
                val originLower: String = originString.lowercase(LanguageManager.currentLocale())
                val keyWordLower: String = finalHighLightWord.lowercase(LanguageManager.currentLocale())
                // The keyword is compiled as a regular expression, so its special characters act
                // as regex syntax. An invalid pattern throws, the catch below logs it, and the
                // string is returned without spans.
                val pattern = Pattern.compile(keyWordLower)
                val matcher = pattern.matcher(originLower)
                var start: Int
                var end: Int
                while (matcher.find()) {
                    start = matcher.start()
                    end = matcher.end()
                    highLightSpanStr.setSpan(
                        ForegroundColorSpan(highLightColor),
                        start,
                        end,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            }
        } catch (e: Exception) {
            LogTool.writeDebug(TAG, e.toString())
        }
        return highLightSpanStr
    }

    override fun initData() {

    }

    /**
     * Returns the 0 from tempLayoutId; the view is supplied by the binding.
     */
    override fun getLayoutId(): Int = tempLayoutId

    /**
     * 检查 assets 目录下是否存在指定的文件。
     *
     * @param filename 文件名（相对于 assets 目录）。
     * @return 如果文件存在，则为 true，否则为 false。
     */
    private fun isFileExistsInAssets(filename: String): Boolean {
        val assetManager = Utils.getApp().assets
        return try {
            // Existence is tested by opening the asset and closing it at once; an IOException
            // counts as absent.
            val inputStream = assetManager.open(filename)
            inputStream.close()
            true // 文件存在
        } catch (e: IOException) {
            false // 文件不存在
        }
    }

    /**
     * 返回点击事件监听
     */
    fun setBackListener(listener:(() -> Unit)){
        // Replaces any earlier listener; the title bar's back action then calls it instead of
        // `popToStack`.
        this.mClickListener = listener
    }

    companion object {
        /**
         * Computed on first use from the class's simple name and used as the log tag throughout.
         */
        private val TAG: String by lazy { SendGiftFragment::class.java.simpleName }
        /**
         * 指定路由跳转地址
         */
        const val AROUTE_KEY = "/app/main/SendGift"
        /**
         * Argument key shared with the generated injector, which reads the gift type under this
         * name.
         */
        const val GIFT_TYPE = "GIFT_TYPE"
    }
}
