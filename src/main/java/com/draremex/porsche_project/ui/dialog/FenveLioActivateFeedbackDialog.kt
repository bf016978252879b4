/*
 * A non-cancelable activation feedback dialog with three buttons: success, fail and skip. Callers
 * attach a callback to each button through the chained setters, and convertView binds the views
 * and wires each button to its callback. Each callback gets the dialog itself, and no button
 * closes the dialog on its own, so the callback has to call dismiss. The callbacks are read at
 * click time, so one set after the dialog is shown still takes effect.
 */
package com.draremex.porsche_project.ui.dialog

import android.widget.TextView
import com.base.jetpackmvvm.ext.view.onClick
import com.draremex.porsche_project.R
import com.talmedex.base.BaseDialog
import com.talmedex.widget.ViewHolder

class FenveLioActivateFeedbackDialog : BaseDialog() {
    private var mSuccessBtnListener: ((BaseDialog) -> Unit)? = null

    private var mFailBtnListener: ((BaseDialog) -> Unit)? = null

    private var mSkipBtnListener: ((BaseDialog) -> Unit)? = null

    private lateinit var mContent: TextView
    private lateinit var mTitle: TextView

    private lateinit var successBtn: TextView
    private lateinit var failBtn: TextView
    private lateinit var skipBtn: TextView


    override fun intLayoutId(): Int {
        return R.layout.dialog_fenvelio_activate_feedback
    }

    override fun convertView(holder: ViewHolder, dialog: BaseDialog) {
        // Touching outside the dialog does not close it, so the user must press one of the three
        // buttons.
        setOutCancel(false)

        mContent = holder.findView(R.id.tv_content)
        mTitle = holder.findView(R.id.tv_title)
        successBtn = holder.findView(R.id.success_btn)
        failBtn = holder.findView(R.id.fail_btn)
        skipBtn = holder.findView(R.id.skip_btn)


        successBtn.onClick {
            // The callback is passed the dialog rather than the clicked view, so it can dismiss it
            // or keep it open. A null callback leaves the click with no effect.
            mSuccessBtnListener?.invoke(this)
        }
        failBtn.onClick {
            mFailBtnListener?.invoke(this)
        }
        skipBtn.onClick {
            mSkipBtnListener?.invoke(this)
        }

    }

    fun setCommonWidth(width: Int): FenveLioActivateFeedbackDialog {
        setWidth(width)
        return this
    }


    fun setSuccessBtnListener(listener: ((dialog: BaseDialog) -> Unit)?): FenveLioActivateFeedbackDialog {
        mSuccessBtnListener = listener
        return this
    }

    fun setFailBtnListener(listener: ((dialog: BaseDialog) -> Unit)?): FenveLioActivateFeedbackDialog {
        mFailBtnListener = listener
        return this
    }

    fun setSkipBtnListener(listener: ((dialog: BaseDialog) -> Unit)?): FenveLioActivateFeedbackDialog {
        mSkipBtnListener = listener
        return this
    }
}
