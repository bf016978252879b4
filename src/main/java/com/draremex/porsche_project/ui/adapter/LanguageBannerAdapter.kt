/*
 * Shows each DownloadTaskModel as a language-pack card in a banner, with its size, name, a
 * download button and Lottie animations. Binding wires the button to
 * DownloadManager.shared.startTask, then sets the task's progressBlock and downloadingStatusBlock
 * so the manager's later updates drive this card's views on the UI thread. A start animation plays
 * once before the circular progress bar and percentage appear. Success swaps in a finish animation
 * and calls finishTask, while failure or waiting brings the button back. Each bind overwrites both
 * callbacks, so only the most recently bound card receives a task's updates.
 */
package com.draremex.porsche_project.ui.adapter

import android.animation.Animator
import android.annotation.SuppressLint
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.base.jetpackmvvm.ext.view.gone
import com.base.jetpackmvvm.ext.view.visible
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ThreadUtils
import com.draremex.porsche_project.R
import com.draremex.porsche_project.tools.download.DownloadManager
import com.draremex.porsche_project.tools.download.DownloadMultiLanguage
import com.draremex.porsche_project.tools.download.DownloadTaskInterface
import com.draremex.porsche_project.tools.download.DownloadTaskModel
import com.draremex.porsche_project.tools.download.DownloadType
import com.draremex.porsche_project.tools.download.DownloadingType
import com.draremex.porsche_project.viewmodel.LanguageManager
import com.qmuiteam.qmui.widget.QMUIProgressBar
import com.zhpan.bannerview.BaseBannerAdapter
import com.zhpan.bannerview.BaseViewHolder

class LanguageBannerAdapter : BaseBannerAdapter<DownloadTaskModel>() {

    override fun getLayoutId(viewType: Int): Int {
        return R.layout.item_language_banner
    }

    /**
     * Sizes below 102400 bytes all show as "0.1MB"; larger sizes are divided by 1024 twice and
     * rounded to one decimal, so 5242880 bytes gives "5.0MB".
     */
    private fun calculatorSize(size: Long): String {
        return if (size < (1024 * 100)) {
            return "0.1MB"
        } else String.format("%.1fMB", size.toDouble() / 1024 / 1024)
    }

    fun startDownload(downloadTask: DownloadTaskInterface) {
        DownloadManager.shared.startTask(downloadTask)
    }

    @SuppressLint("SetTextI18n")
    override fun bindData(
        holder: BaseViewHolder<DownloadTaskModel>,
        data: DownloadTaskModel,
        position: Int,
        pageSize: Int
    ) {
        holder.setText(R.id.tv_size, calculatorSize(data.downloadTask.downloadSize))
        if (data.downloadTask.downloadType == DownloadType.MultiLanguage) {
            // The cast depends on every MultiLanguage task being a DownloadMultiLanguage. The
            // label is the localized language name, a space, then the pack string.
            val multiLanguageTask = data.downloadTask as DownloadMultiLanguage
            holder.setText(
                R.id.brand_pack,
                StringUtils.getString(LanguageManager.getLanguageStruct(multiLanguageTask.language).nameResourceId) + " " + StringUtils.getString(
                    R.string.app_language_pack
                )
            )
        } else {
            holder.setText(R.id.brand_pack, StringUtils.getString(R.string.app_language_pack))
        }
        val downloadBtn: ImageView = holder.findViewById(R.id.download_btn)
        val gsm: LottieAnimationView = holder.findViewById(R.id.animation_view_1)
        val anim: LottieAnimationView = holder.findViewById(R.id.animation_view_2)
        val error: LottieAnimationView = holder.findViewById(R.id.animation_view_3)
        // A repeat count of zero makes the start animation play just once, so onAnimationEnd fires
        // and reveals the progress views.
        gsm.repeatCount = 0;
        val mCircleProgressBar: QMUIProgressBar = holder.findViewById(R.id.circleProgressBar)
        val mProgress: TextView = holder.findViewById(R.id.tv_progress)

        // Hides the button and plays the start animation before handing the task to the manager.
        // The progress views appear only when that animation ends.
        downloadBtn.setOnClickListener {
            gsm.visible()
            downloadBtn.gone()
            gsm.playAnimation()
            startDownload(data.downloadTask)
        }
        gsm.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {

            }

            // The one-shot start animation gives way to the progress bar and percentage text.
            override fun onAnimationEnd(animation: Animator) {
                gsm.gone()
                mCircleProgressBar.visible()
                mProgress.visible()
            }

            override fun onAnimationCancel(animation: Animator) {

            }

            override fun onAnimationRepeat(animation: Animator) {

            }

        })

        // Updates are posted to the main thread through ThreadUtils. If the button is still
        // showing, for example when a freshly bound card gets its first update, the card switches
        // into its downloading state as well as showing the value.
        data.downloadTask.progressBlock = { progress ->
            ThreadUtils.runOnUiThread {
                mCircleProgressBar.setProgress(progress, false)
                mProgress.text = "${progress}%"

                if (downloadBtn.visibility != View.GONE) {
                    downloadBtn.gone()
                    gsm.visible()
                    gsm.playAnimation()
                    mCircleProgressBar.visible()
                    mProgress.visible()
                    anim.gone()
                    error.gone()
                }
            }

        }
        // For tasks that are neither waiting nor failed, replays the current progress right away,
        // so a rebound card shows the running state instead of the default button.
        if (data.downloadTask.downloadingType != DownloadingType.WaitingDownload && data.downloadTask.downloadingType != DownloadingType.DownloadingFailed ){
            data.downloadTask.progressBlock?.let {
                it(data.downloadTask, data.downloadTask.progress)
            }
        }
        data.downloadTask.downloadingStatusBlock = { status ->
            when (status) {
                DownloadingType.Downloading -> {
                    ThreadUtils.runOnUiThread {
                        // The visibility guard makes repeated Downloading statuses no-ops once the
                        // button is hidden.
                        if (downloadBtn.visibility != View.GONE) {
                            downloadBtn.gone()
                            gsm.visible()
                            gsm.playAnimation()
                            mCircleProgressBar.visible()
                            anim.gone()
                            error.gone()
                            mProgress.visible()
                        }
                    }
                }

                DownloadingType.DownloadSuccess -> {
                    ThreadUtils.runOnUiThread {
                        // The guard lets the finish animation start only once per card, even if
                        // success is reported again.
                        if (anim.visibility != View.VISIBLE) {
                            downloadBtn.gone()
                            gsm.gone()
                            mCircleProgressBar.gone()
                            anim.visible()
                            anim.playAnimation()
                            error.gone()
                            mProgress.gone()
                        }
                    }
                    // Runs on every success status, outside the UI post and regardless of the
                    // guard above.
                    DownloadManager.shared.finishTask(data.downloadTask)
                }

                // Failure and waiting both reset the card to the download button so the user can
                // start again. The error animation stays hidden in this path too.
                DownloadingType.DownloadingFailed, DownloadingType.WaitingDownload -> {
                    ThreadUtils.runOnUiThread {
                        downloadBtn.visible()
                        gsm.gone()
                        mCircleProgressBar.gone()
                        anim.gone()
                        error.gone()
                        mProgress.gone()
                    }
                }

                else -> {

                }
            }
        }
    }
}
