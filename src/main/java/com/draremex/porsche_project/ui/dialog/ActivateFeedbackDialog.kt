/*
 * Shows a feedback dialog with success, fail and skip buttons, each handing the dialog itself to
 * an optional callback. Callers chain the setters before showing it. convertView binds the views
 * and click handlers when the base class builds the layout. A button whose callback is unset does
 * nothing.
 */
package com.draremex.porsche_project.ui.dialog

import android.view.View
import android.widget.TextView

import com.base.jetpackmvvm.ext.view.onClick
import com.draremex.porsche_project.R
import com.talmedex.base.BaseDialog
import com.talmedex.widget.ViewHolder

class ActivateFeedbackDialog : BaseDialog(){
    private var mSuccessBtnListener: ((BaseDialog) -> Unit)? = null
    private var mFailBtnListener: ((BaseDialog) -> Unit)? = null
    private var mSkipBtnListener: ((BaseDialog) -> Unit)? = null

    private lateinit var successBtn : TextView
    private lateinit var failBtn : TextView
    private lateinit var skipBtn : TextView
    private lateinit var mContent: TextView
    private lateinit var mTitle: TextView
    override fun intLayoutId(): Int  = R.layout.dialog_activate_feedback


    /**
     * Each click handler reads its listener field at click time, so a listener set after the views
     * are bound still takes effect.
     */
    override fun convertView(holder: ViewHolder, dialog: BaseDialog) {

        setOutCancel(false)
        mContent = holder.findView(R.id.tv_content)
        mTitle = holder.findView(R.id.tv_title)
        successBtn = holder.findView(R.id.success_btn)
        failBtn = holder.findView(R.id.fail_btn)
        skipBtn = holder.findView(R.id.skip_btn)
        successBtn.onClick {
            mSuccessBtnListener?.invoke(this)
        }
        failBtn.onClick {
            mFailBtnListener?.invoke(this)
        }
        skipBtn.onClick {
            mSkipBtnListener?.invoke(this)
        }
    }

    /**
     * Returns this so the width can be chained with the listener setters.
     */
    fun setCommonWidth(width: Int): ActivateFeedbackDialog {
        setWidth(width)
        return this
    }

    /**
     * Passing null clears the callback, which leaves the success button doing nothing on tap.
     */
    fun setSuccessBtnListener(listener: ((BaseDialog) -> Unit)?): ActivateFeedbackDialog {
        mSuccessBtnListener = listener
        return this
    }

    fun setFailBtnListener(listener: ((BaseDialog) -> Unit)?): ActivateFeedbackDialog {
        mFailBtnListener = listener
        return this
    }

    fun setSkipBtnListener(listener: ((BaseDialog) -> Unit)?): ActivateFeedbackDialog {
        mSkipBtnListener = listener
        return this
    }

}
