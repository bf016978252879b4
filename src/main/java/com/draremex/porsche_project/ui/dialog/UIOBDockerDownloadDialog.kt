/*
 * Shows a bottom-anchored, full-width download prompt whose texts and image depend on a
 * FenveLioDownloadDialogType, and animates a download sequence. Callers may call setType and
 * setDownloadSize before the views exist; the values are held in fields and applied at the end of
 * convertView. Tapping the download button runs downloadClick and starts the first Lottie
 * animation. When that animation ends, a second animation plays and the progress bar appears,
 * which setProgress then drives. progressDone plays the final animation.
 */
package com.draremex.porsche_project.ui.dialog

import android.content.DialogInterface
import android.graphics.Typeface
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import cn.selranix.youshengpad2.common.view.ProgressButton
import com.airbnb.lottie.LottieAnimationView
import com.base.jetpackmvvm.ext.view.gone
import com.base.jetpackmvvm.ext.view.invisible
import com.base.jetpackmvvm.ext.view.onClick
import com.base.jetpackmvvm.ext.view.visible
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.StringUtils
import com.draremex.porsche_project.R
import com.talmedex.base.BaseDialog
import com.talmedex.ext.workOnUI
import com.talmedex.widget.ViewHolder
import com.talmedex.ysstorage.DSUtils

class UIOBDockerDownloadDialog : BaseDialog() {
    /**
     * Pending or current type, replayed by convertView; it is always overwritten by setType, even
     * before the views are bound.
     */
    private var type: FenveLioDownloadDialogType = FenveLioDownloadDialogType.kTypeNetwork
    /**
     * -1 means no size has been given yet; setDownloadSize skips rendering for this value.
     */
    private var downloadSize: Long = -1
    private lateinit var title: TextView
    private lateinit var btnDownload: ProgressButton
    private lateinit var btnCancel: TextView
    private lateinit var centerImage: ImageView
    private lateinit var secondTitle: TextView
    private lateinit var downloadSizeTextView: TextView
    private lateinit var downloadLottie: LottieAnimationView
    private lateinit var downloadLottie1: LottieAnimationView
    private lateinit var downloadLottie2: LottieAnimationView
    private lateinit var downloadPb: ProgressBar
    /**
     * Optional callbacks set by the owner; when null, the clicks still update the UI.
     */
    var cancelClick: (() -> Unit)? = null
    var downloadClick: (() -> Unit)? = null

    override fun intLayoutId(): Int {
        return R.layout.dialog_fenvelio_download
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun convertView(holder: ViewHolder, dialog: BaseDialog) {
        gravity = Gravity.BOTTOM

        title = holder.findView<View>(R.id.tv_title) as TextView
        centerImage = holder.findView<View>(R.id.center_image) as ImageView
        secondTitle = holder.findView<View>(R.id.tv_second_title) as TextView
        downloadSizeTextView = holder.findView<View>(R.id.tv_download_size) as TextView
        btnDownload = holder.findView<View>(R.id.btn_download) as ProgressButton
        btnCancel = holder.findView<View>(R.id.btn_cancel) as TextView
        btnDownload.setTypeface(Typeface.DEFAULT_BOLD)
        downloadLottie = holder.findView<View>(R.id.download_lottie) as LottieAnimationView
        downloadLottie1 = holder.findView<View>(R.id.download_lottie1) as LottieAnimationView
        downloadPb = holder.findView<View>(R.id.download_pb) as ProgressBar
        downloadLottie2 = holder.findView<View>(R.id.download_lottie3) as LottieAnimationView


        // The progress is reset to 0 and the label cleared before the animation starts, so the
        // button shows only the Lottie sequence.
        btnDownload.onClick {
            btnDownload.setProgress(0)
            downloadClick?.let { it() }
            btnDownload.setText("")
            downloadLottie.playAnimation()
        }
        btnCancel.onClick {
            // 回调
            cancelClick?.let { it() }
        }
        // The button starts at 100 so it looks full before the first tap; the click handler resets
        // it to 0.
        btnDownload.progress = 100
        // The listener fires on every frame, but only the frame whose animated value is exactly 1f
        // swaps to the second animation and reveals downloadPb.
        downloadLottie.addAnimatorUpdateListener { animation ->
            // 获取当前的进度
            val progress = animation.animatedValue as Float

            // 检查进度是否达到最终状态
            if (progress == 1f) {

                downloadLottie1.setAnimation("download/data_2.json")
                downloadLottie1.playAnimation()
                downloadLottie.invisible()
                downloadPb.visible()
            }
        }
        // setType runs before setDownloadSize. For the network and disconnect types, setType
        // writes a hint into downloadSizeTextView, and a buffered size other than -1 then replaces
        // it with the size span.
        initData()
        setType(type)
        setDownloadSize(downloadSize)
    }

    override fun onStart() {
        super.onStart()
        gravity = Gravity.BOTTOM

        val displayMetrics = DisplayMetrics()
        requireActivity().windowManager.defaultDisplay.getMetrics(displayMetrics)

        // Full width and content height; this is applied on every start, after the base class's
        // own onStart.
        dialog!!.window!!.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
    }

    /**
     * Sizes under 100 KiB (102400 bytes) are shown as 0.1. Larger sizes are converted to MiB, so
     * 5242880 gives 5.0 and 1572864 gives 1.5.
     */
    private fun calculatorSize(size: Long): Double {
        var calculatorSize = size.toDouble()
        if (size < 100L * 1024) {
            calculatorSize = 0.1;
        } else {
            calculatorSize = (size.toDouble() / 1024.0 / 1024.0)
        }
        return calculatorSize
    }

    private fun initData() {}

    fun setDownloadSize(value: Long) {
        // title serves as the marker for whether convertView has bound the views. If it has not,
        // the value is only stored for later replay.
        if (!this::title.isInitialized) {
            downloadSize = value
            return
        }

        if (value == -1L) return

        val calculatorSize = calculatorSize(value)

        // Builds "<label> <size> MB" with one decimal place, and colours only the number.
        SpanUtils.with(downloadSizeTextView)
            .append(StringUtils.getString(R.string.data_size))
            .append(" ")
            .append(String.format("%.1f", calculatorSize))
            .setForegroundColor(ColorUtils.getColor(R.color.color_e5b01d))
            .append(" ")
            .append("MB").create()
    }

    /**
     * Plays the completion animation inside workOnUI. For the enhanced type, it also stores true
     * under "hide_download_icon".
     */
    fun progressDone() {
        workOnUI {
            downloadLottie2.setAnimation("download/data_3.json")
            downloadLottie2.playAnimation()
        }
        if (type == FenveLioDownloadDialogType.kTypeEnhanced) {
            DSUtils.putBoolean("hide_download_icon", true)
        }

    }

    /**
     * downloadPb is lateinit, so this must only be called after convertView has bound the views.
     */
    fun setProgress(value: Int) {
        downloadPb.progress = value
    }

    /**
     * The type is saved first so that a call made before binding is applied later by convertView.
     */
    fun setType(value: FenveLioDownloadDialogType) {
        type = value
        if (!::title.isInitialized) return
        when (type) {
            // Network and disconnect hide the title and the image, and reuse the size text view
            // for a no-internet-needed hint.
            FenveLioDownloadDialogType.kTypeNetwork -> {
                title.gone()
                centerImage.gone()
                secondTitle.text = StringUtils.getString(R.string.first_time_network_title)
                downloadSizeTextView.text = getString(R.string.Subsequent_not_require_internet)
                btnDownload.setText(StringUtils.getString(R.string.first_time_network_btn))
            }

            FenveLioDownloadDialogType.kTypeDisconnect -> {
                title.gone()
                centerImage.gone()
                secondTitle.text = StringUtils.getString(R.string.disconnect_wifi_obd2_title)
                downloadSizeTextView.text = getString(R.string.Subsequent_not_require_internet)
                btnDownload.setText(StringUtils.getString(R.string.disconnect_wifi_obd2_btn))
            }

            // The three download types set the title, the image and a shared body text. They do
            // not change the visibility of the title or the image.
            FenveLioDownloadDialogType.kTypeEnhanced -> {
                title.text = StringUtils.getString(R.string.app_fenvelio_enhanced)
                secondTitle.text = StringUtils.getString(R.string.download_data_text)
                centerImage.setImageResource(R.drawable.img_enhanced)
                btnDownload.setText(StringUtils.getString(R.string.app_download))
            }

            FenveLioDownloadDialogType.kTypeService -> {
                title.text = StringUtils.getString(R.string.app_service)
                secondTitle.text = StringUtils.getString(R.string.download_data_text)
                centerImage.setImageResource(R.drawable.img_service)
                btnDownload.setText(StringUtils.getString(R.string.app_download))
            }

            FenveLioDownloadDialogType.kTypeMod -> {
                title.text = StringUtils.getString(R.string.app_fenvelio_one_cilck_mods)
                secondTitle.text = StringUtils.getString(R.string.download_data_text)
                centerImage.setImageResource(R.drawable.img_mod)
                btnDownload.setText(StringUtils.getString(R.string.app_download))
            }

            else -> {
            }
        }
    }

    companion object {
        private const val TAG = "UIOBDockerDownloadDialog"
    }
}
