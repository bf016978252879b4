/*
 * Shows a fixed notice with an OK button and no outside cancel. Its message is a string resource
 * in which part of the text is recoloured. convertView binds the views and wires the button to
 * dismiss the dialog and then call the listener set through setOkBtnListener. setCommonWidth and
 * setOkBtnListener both return this so they can be chained before the dialog is shown.
 */
package com.draremex.porsche_project.ui.dialog

import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.widget.TextView
import com.base.jetpackmvvm.ext.view.onClick
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.StringUtils
import com.draremex.porsche_project.R
import com.talmedex.base.BaseDialog
import com.talmedex.ext.setSubStringSpan
import com.talmedex.widget.ViewHolder

class CreateSupportDialog: BaseDialog() {
    private lateinit var mContent: TextView
    private lateinit var okBtn: TextView

    private var mOkBtnListener: ((BaseDialog) -> Unit)? = null

    override fun intLayoutId(): Int {
        return R.layout.dialog_create_support_tips_fenvelio
    }

    override fun convertView(holder: ViewHolder, dialog: BaseDialog) {
        setOutCancel(false)

        mContent = holder.findView(R.id.tv_content) as TextView
        okBtn = holder.findView(R.id.ok_btn) as TextView

        okBtn.onClick {
            dismiss()
            // The listener receives this dialog after dismiss has already been called, and it may
            // be null, in which case the tap only closes the dialog.
            mOkBtnListener?.invoke(this)
        }
        val colorSpan = ForegroundColorSpan(ColorUtils.getColor(R.color.color_e5b01d))

        val spanString = SpannableString(StringUtils.getString(R.string.support_submit_sucess_tip))
        // The color_e5b01d span is tied to the create_support_success_tips2 text inside the
        // support_submit_sucess_tip message.
        spanString.setSubStringSpan(StringUtils.getString(R.string.create_support_success_tips2), colorSpan)

        mContent.text = spanString
    }

    fun setCommonWidth(width: Int): CreateSupportDialog {
        setWidth(width)
        return this
    }

    fun setOkBtnListener(listener: ((BaseDialog) -> Unit)?): CreateSupportDialog {
        mOkBtnListener = listener
        return this
    }
}
