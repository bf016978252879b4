/*
 * Shows the confirmation screen after a purchase, using the product id and expiry time passed in
 * the fragment arguments. initView wires both buttons to goBack and picks the image, title and
 * button style from two checks on the product id: OBD2 Pro or not, and in-app or subscription. For
 * subscriptions it formats the expiry as a date and inserts it, highlighted, into the confirmation
 * string through getHighLightDate. Callers may set purchaseComplete and a back listener before the
 * view is created; goBack fires purchaseComplete first, then either the listener or popToStack.
 */
package com.draremex.porsche_project.fragment

import android.os.Build
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import androidx.annotation.RequiresApi
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBinding
import cn.selranix.logtool.LogTool
import cn.selranix.youshengpad2.ui.DiagBaseFragment
import com.base.jetpackmvvm.ext.view.onClick
import com.blankj.utilcode.util.Utils
import com.blankj.utilcode.util.ColorUtils
import com.draremex.porsche_project.R
import com.draremex.porsche_project.databinding.FragmentPricingThankyouFenvelioBinding
import com.draremex.porsche_project.ui.dialog.NotificationPermissionsDialog
import com.draremex.porsche_project.viewmodel.LanguageManager
import com.hjq.permissions.XXPermissions
import com.fenvelio.billinghelper.google.GoogleBillingProduct
import com.talmedex.ysstorage.DSUtils
import java.text.SimpleDateFormat
import java.util.Date
import java.util.regex.Pattern

class PricingThankYouFragment : DiagBaseFragment() {

    companion object {
        private const val TAG = "PricingThankYouFragment"

        /**
         * Argument keys read in initView; a missing expiry key yields 0L, which formats as the
         * epoch date.
         */
        const val PRODUCT_ID: String = "product_id"

        const val EXPIRY_TIME_MILLIS: String = "expiryTimeMillis"

        const val CLICK_BACK: Int = 1
    }

    /**
     * Runs on every goBack, before the back handling, whichever button was tapped.
     */
    var purchaseComplete: (() -> Unit)? = null
    private var mBackListener: (() -> Unit)? = null

    /**
     * The layout id is always 0; the view comes from the binding, which is inflated lazily from
     * layoutInflater on first access.
     */
    val tempLayoutId: Int by lazy {
        0
    }
    val tempViewBinding: ViewBinding by lazy {
        FragmentPricingThankyouFenvelioBinding.inflate(layoutInflater)
    }

    override fun getLayoutId(): Int = tempLayoutId

    override fun getViewBinding(): ViewBinding = tempViewBinding

    fun setBackListener(listener: () -> Unit) {
        mBackListener = listener
    }

    override fun initData() {
    }

    // Replaces the "%@" placeholder of the confirmation text with the date and highlights it
    private fun getHighLightDate(date: String, highLightColor: Int): SpannableString {
        // If the context is null this text is null, and the later lowercase and replace calls then
        // run on null values.
        val text = context?.getString(R.string.fenvelio_pricing_subscription_confirm)
        var ss = SpannableString(text)
        if (TextUtils.isEmpty("%@")) return ss

        val lowerText = text?.lowercase(LanguageManager.currentLocale())
        val lowerProText = "%@".lowercase(LanguageManager.currentLocale())
        lowerProText.let { lowerPName ->
            val pattern = Pattern.compile(lowerPName)
            val matcher = pattern.matcher(lowerText)
            // Offsets found in the lowercased copy are applied to the original text, so this
            // relies on lowercasing keeping the length. Each pass rebuilds ss from the unmodified
            // text and replaces only the current match, so with several placeholders the result
            // holds the last one only.
            while (matcher.find()) {
                val matchedKey = matcher.start()
                // The inclusive range needs end minus one. For a match at 12 with end 14, range
                // 12..13 covers the two placeholder characters, and a 10-character yyyy-MM-dd date
                // is spanned from 12 to 22.
                val matchedValue = matcher.end() - 1
                val tempContent =
                    text?.replaceRange(matchedKey..matchedValue, date)
                ss = SpannableString(tempContent)
                // 设置高亮颜色
                ss.setSpan(
                    ForegroundColorSpan(highLightColor),
                    matchedKey,
                    matchedKey + date.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }
        return ss
    }

    /**
     * Without a listener the fragment pops itself; with one, the listener alone decides
     * navigation.
     */
    private fun goBack() {
        purchaseComplete?.invoke()
        if (mBackListener == null) {
            popToStack()
        } else {
            mBackListener?.invoke()
        }
    }

    @RequiresApi(Build.VERSION_CODES.O)
    override fun initView() {
        val tempViewB = getViewBinding() as FragmentPricingThankyouFenvelioBinding
        tempViewB.pricingThankyouContinue.onClick {
            goBack()
        }
        tempViewB.btnBack.onClick {
            goBack()
        }
        val productId = arguments?.getString(PRODUCT_ID) ?: ""
        // getLong returns 0 when the key is absent, and the elvis covers a null arguments bundle.
        val expiryTimeMillis = arguments?.getLong(EXPIRY_TIME_MILLIS) ?: 0L
        val formattedDate = SimpleDateFormat(
            "yyyy-MM-dd", LanguageManager.currentLocale()
        ).format(Date(expiryTimeMillis))

        LogTool.writeDebug(
            TAG,
            "$productId $expiryTimeMillis   :${context?.getString(R.string.fenvelio_pricing_permanent)}"
        )
        // Four cases: Pro or not, crossed with in-app or subscription. In-app purchases get the
        // purchase image and title and no date text. Subscriptions get the subscribing image and
        // the highlighted expiry date, blue for Pro and yellow otherwise.
        if (GoogleBillingProduct.isObd2Pro(productId)) {
            if (GoogleBillingProduct.isInapps(productId)) {
                tempViewB.pricingThankyouImg.setImageResource(R.drawable.img_pricing_perchase)
                tempViewB.pricingThankyouTitle.text = context?.getString(R.string.thankyou_perchase)
                tempViewB.pricingThankyouContinue.background =
                    context?.let {
                        ContextCompat.getDrawable(
                            it,
                            R.drawable.shape_rect_r8_3784f7_press_background
                        )
                    }
                tempViewB.pricingThankyouContinue.setTextColor(ColorUtils.getColor(R.color.color_222222))
            } else {//订阅
                tempViewB.pricingThankyouImg.setImageResource(R.drawable.img_pricing_obd2pro_subscribing)
                tempViewB.pricingThankyouTitle.text =
                    context?.getString(R.string.thankyou_subscribing)
                tempViewB.pricingThankyouTx.text =
                    getHighLightDate(formattedDate, ColorUtils.getColor(R.color.color_3784f7))
                tempViewB.pricingThankyouContinue.background =
                    context?.let {
                        ContextCompat.getDrawable(
                            it,
                            R.drawable.shape_rect_r8_3784f7_press_background
                        )
                    }
                tempViewB.pricingThankyouContinue.setTextColor(ColorUtils.getColor(R.color.color_ffffff))
            }
        } else {
            if (GoogleBillingProduct.isInapps(productId)) {
                tempViewB.pricingThankyouImg.setImageResource(R.drawable.img_pricing_perchase)
                tempViewB.pricingThankyouTitle.text = context?.getString(R.string.thankyou_perchase)
                tempViewB.pricingThankyouContinue.background =
                    context?.let {
                        ContextCompat.getDrawable(
                            it,
                            R.drawable.shape_rect_obd2_view_btn
                        )
                    }
                tempViewB.pricingThankyouContinue.setTextColor(ColorUtils.getColor(R.color.color_222222))
            } else  {//订阅
                tempViewB.pricingThankyouImg.setImageResource(R.drawable.img_pricing_subscribing)
                tempViewB.pricingThankyouTitle.text =
                    context?.getString(R.string.thankyou_subscribing)
                tempViewB.pricingThankyouTx.text =
                    getHighLightDate(formattedDate, ColorUtils.getColor(R.color.color_F6D13A))
                tempViewB.pricingThankyouContinue.background =
                    context?.let {
                        ContextCompat.getDrawable(
                            it,
                            R.drawable.shape_rect_obd2_view_btn
                        )
                    }
                tempViewB.pricingThankyouContinue.setTextColor(ColorUtils.getColor(R.color.color_222222))
            }
        }

        // The flag defaults to true and is cleared only after the dialog is shown. The prompt
        // therefore appears at most once, and never while the permission is already granted, in
        // which case the flag stays true.
        if (DSUtils.getBoolean("pricing_thank_notification", true)) {
            // 检查通知权限
            if (!XXPermissions.isGranted(Utils.getApp(), "android.permission.POST_NOTIFICATIONS")) {
                NotificationPermissionsDialog().show(childFragmentManager)
                DSUtils.putBoolean("pricing_thank_notification", false)
            }
        }
    }

    override fun onStart() {
        super.onStart()
    }
}
