/*
 * Bottom-anchored dialog telling the user that a language must be downloaded, showing the download
 * size, with Later and Download buttons. Callers configure it through languageStruct, setData and
 * the two listener setters, which return the dialog for chaining. convertView then binds the
 * views, builds the title and size text, and wires each button to run its listener and dismiss.
 */
package com.draremex.porsche_project.ui.dialog

import android.view.Gravity
import android.widget.TextView
import com.base.jetpackmvvm.ext.view.onClick
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.StringUtils
import com.draremex.porsche_project.R
import com.draremex.porsche_project.viewmodel.LanguageManager
import com.talmedex.base.BaseDialog
import com.talmedex.widget.ViewHolder

class LanguageDownloadDialog : BaseDialog() {

    /**
     * Defaults to the first entry of LanguageManager.LanguageArray. Set it before the dialog is
     * shown, because the title is built only once, in convertView.
     */
    var languageStruct: LanguageManager.Companion.LanguageStruct = LanguageManager.LanguageArray[0]

    private lateinit var mTitle : TextView;
    private var mSizeView : TextView? = null;
    private lateinit var mDownloadBtn : TextView;
    private lateinit var mLaterBtn : TextView;
    private var mDownloadSize = 0L
    private var mOnDownloadListener: (()->Unit)? = null
    private var mOnLaterListener: (()->Unit)? = null


    /**
     * Turns a byte count into a one-decimal megabyte label, and anything under 102400 bytes shows
     * 0.1MB. For example, 150000 bytes gives 0.1MB, and 5242880 bytes gives 5.0MB because 5242880
     * / 1024 / 1024 = 5.0.
     */
    private fun calculatorSize(size : Long) : String {
        return if (size < 1024 * 100L) {
            "0.1MB";
        } else {
            String.format("%.1fMB", size / 1024.00 / 1024.00);
        }
    }

    override fun convertView(holder: ViewHolder, dialog: BaseDialog) {
        setGravity(Gravity.BOTTOM)
        mTitle = holder.findView(R.id.tv_title)
        mSizeView = holder.findView(R.id.tv_size)
        mLaterBtn = holder.findView(R.id.later_btn)
        mDownloadBtn = holder.findView(R.id.download_btn)
        SpanUtils.with(mTitle)
            .append(StringUtils.getString(R.string.app_switch_need_download_1))
            .append(" ")
            .append(StringUtils.getString(languageStruct.nameResourceId))
            .append(" ")
            .append(StringUtils.getString(R.string.app_switch_need_download_2))
            .create();
        // Uses whatever size setData stored before the views existed, and later setData calls
        // redraw this same text.
        SpanUtils.with(mSizeView)
            .append(StringUtils.getString(R.string.app_size))
            .append(":")
            .append(calculatorSize(mDownloadSize))
            .setForegroundColor(ColorUtils.getColor(R.color.color_62c495))
            .create();

        // Each button runs its listener first and then dismisses, so a null listener just closes
        // the dialog.
        mLaterBtn.onClick {
            mOnLaterListener?.invoke();
            dismiss()
        }

        mDownloadBtn.onClick {
            mOnDownloadListener?.invoke();
            dismiss()
        }

    }

    override fun intLayoutId(): Int {
        return R.layout.dialog_language_download
    }

    /**
     * Stores the size and rebuilds the size text at once only if convertView has already bound
     * mSizeView; otherwise the value waits for convertView to render it.
     */
    fun setData(size : Long) : LanguageDownloadDialog {
        mDownloadSize = size;
        mSizeView?.let {
            SpanUtils.with(mSizeView)
                .append(StringUtils.getString(R.string.app_size))
                .append(":")
                .append(calculatorSize(mDownloadSize))
                .setForegroundColor(ColorUtils.getColor(R.color.color_62c495))
                .create();
        }

        return this;
    }

    fun setOnClickDownloadListener (listener:(()->Unit)?) : LanguageDownloadDialog {
        mOnDownloadListener = listener;
        return this;
    }

    fun setOnClickLaterListener (listener:(()->Unit)?) : LanguageDownloadDialog {
        mOnLaterListener = listener;
        return this;
    }


}
