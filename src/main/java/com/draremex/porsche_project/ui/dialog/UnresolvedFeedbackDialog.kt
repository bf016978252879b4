/*
 * Collects free-text feedback in a bottom dialog. On submit the text is trimmed. If nothing
 * remains, a toast asks for input and the dialog stays open. Otherwise the dialog dismisses and
 * hands the trimmed text and the dialog to the listener registered through setSubmitBtnListener. A
 * counter is refreshed after every edit. Tapping the container hides the soft keyboard.
 */
package com.draremex.porsche_project.ui.dialog

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.base.jetpackmvvm.ext.view.onClick
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.StringUtils
import com.draremex.porsche_project.R
import com.talmedex.base.BaseDialog
import com.talmedex.widget.ViewHolder

class UnresolvedFeedbackDialog : BaseDialog() {

    private var mSubmitBtnListener: ((String, BaseDialog) -> Unit)? = null
    private lateinit var submitBtn: TextView
    private lateinit var content: EditText
    /**
     * Declared nullable, unlike submitBtn and content, so every access goes through a safe call.
     */
    private var numCount: TextView? = null
    private var container:View? = null

    override fun intLayoutId(): Int {
        return R.layout.dialog_unresolved_feedback
    }

    override fun convertView(holder: ViewHolder, dialog: BaseDialog) {
        setGravity(Gravity.BOTTOM)
        submitBtn = holder.findView(R.id.submit_btn)
        content = holder.findView(R.id.content)
        numCount = holder.findView(R.id.num_count)
        container = holder.findView(R.id.container)
        container?.onClick {
            // The qualified this picks the outer dialog fragment, whose dialog window is where the
            // keyboard focus lives.
            KeyboardUtils.hideSoftInput(this@UnresolvedFeedbackDialog.dialog?.window)
        }
        submitBtn.onClick {
            // Whitespace-only input counts as empty. For example, "   " trims to "" and shows the
            // toast, leaving the dialog open.
            if (TextUtils.isEmpty(content.text.toString().trim())){
                ToastUtils.showLong(StringUtils.getString(R.string.please_enter_your_feedback))
            }else {
                dismiss()
                // The text is trimmed again here, so "  ok " reaches the listener as "ok".
                mSubmitBtnListener?.invoke(content.text.toString().trim(), this)
            }
        }
        content.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(p0: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(p0: Editable?) {
                // The counter shows the trimmed length, so " ab " displays (2/1000). The 1000 is
                // only shown, because this code does not cut the input at that length.
                numCount?.text = "(${p0.toString().trim().length}/1000)"
            }

        })
    }

    /**
     * 设置提交按钮事件
     */
    fun setSubmitBtnListener( listener:((String, BaseDialog)->Unit)?):UnresolvedFeedbackDialog{
        // A null argument clears the listener. The method returns this so it can be chained when
        // building the dialog.
        this.mSubmitBtnListener = listener
        return this
    }

}
