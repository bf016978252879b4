/*
 * Shows an update dialog that can't be cancelled from outside, with a caption, a progress bar and
 * a percentage label. The caption must be set before binding because convertView is its only
 * reader. setProgress moves the bar and the label once the views are bound, and before that it
 * does nothing because both views are still null.
 */
package com.talmedex.dialog

import android.widget.ProgressBar
import android.widget.TextView
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.talmedex.base.BaseDialog
import com.talmedex.widget.ViewHolder
import com.talmedex.ysbase.R

class UpdateProgressDialog : BaseDialog() {
    private var mProgressBar: ProgressBar? = null
    private var mProgressTv: TextView? = null
    private var mContentTv: TextView? = null
    private var content: String? = null

    override fun intLayoutId(): Int {
        return R.layout.dialog_update_progress
    }

    override fun convertView(holder: ViewHolder, dialog: BaseDialog) {
        setCommonOutCancel(false)
        // 80% of SizeUtils.px2dp(ScreenUtils.getScreenWidth()). For example, 1080 gives 864.
        setWidth((SizeUtils.px2dp(ScreenUtils.getScreenWidth().toFloat()) * 0.8).toInt())
        mContentTv = holder.findView(R.id.loading_content)
        mProgressBar = holder.findView(R.id.progress_bar)
        mProgressTv = holder.findView(R.id.tv_progress)
        content?.let {
            mContentTv?.text = it
        }
        // This resets to 0% on every bind, so progress reported before the view existed is not
        // carried over.
        setProgress(0)
    }

    override fun onStart() {
        super.onStart()
    }

    fun setCommonOutCancel(outCancel: Boolean): UpdateProgressDialog {
        setOutCancel(outCancel)
        return this
    }

    fun setContent(content: String) {
        this.content = content
    }

    /**
     * There is no clamping here. For example, 150 shows "150%" in the label while the bar stops at
     * its max.
     */
    fun setProgress(progress: Int) {
        mProgressBar?.setProgress(progress, false)
        mProgressTv?.text = "$progress%"
    }
}
