/*
 * Rating dialog with three face icons mapped to scores 1 (bad), 2 (normal) and 3 (good). Tapping a
 * face stores its score in selectType and calls changeData, which marks only that icon as selected
 * and restores the submit button's alpha. Submitting dismisses the dialog and passes the score and
 * the dialog to the callback set through setSubmitBtnListener.
 */
package com.draremex.porsche_project.ui.dialog

import android.view.Gravity
import android.widget.ImageView
import android.widget.TextView
import com.base.jetpackmvvm.ext.view.disableAlpha
import com.base.jetpackmvvm.ext.view.normalAlpha
import com.base.jetpackmvvm.ext.view.onClick
import com.draremex.porsche_project.R
import com.talmedex.base.BaseDialog
import com.talmedex.widget.ViewHolder

class ServiceSatisfactionDialog : BaseDialog() {

    private lateinit var submitBtn: TextView
    private lateinit var ivBad: ImageView
    private lateinit var ivNormal: ImageView
    private lateinit var ivGood: ImageView
    private var mSubmitBtnListener: ((Int, BaseDialog) -> Unit)? = null
    /**
     * Starts at 3, so pressing submit before tapping any face reports 3 even though no icon is
     * shown as selected.
     */
    private var selectType = 3
    override fun intLayoutId() = R.layout.dialog_service_satisfaction

    override fun convertView(
        holder: ViewHolder,
        dialog: BaseDialog,
    ) {
        setGravity(Gravity.BOTTOM)
        submitBtn = holder.findView(R.id.submit_btn) as TextView
        ivBad = holder.findView(R.id.iv_bad) as ImageView
        ivNormal = holder.findView(R.id.iv_normal) as ImageView
        ivGood = holder.findView(R.id.iv_good) as ImageView
        submitBtn.disableAlpha()
        // Dismiss runs before the callback, so the callback receives a dialog that is already
        // dismissed.
        submitBtn.onClick {
            dismiss()
            mSubmitBtnListener?.invoke(selectType, this)
        }
        ivBad.setOnClickListener {
            selectType = 1
            changeData()
        }
        ivNormal.setOnClickListener {
            selectType = 2
            changeData()
        }
        ivGood.setOnClickListener {
            selectType = 3
            changeData()
        }
    }

    private fun changeData() {
        // Keeps exactly one icon selected. selectType is only ever set to 1, 2 or 3 in this class,
        // so every assigned value has a branch.
        when (selectType) {
            1 -> {
                ivBad.isSelected = true
                ivNormal.isSelected = false
                ivGood.isSelected = false
            }
            2 -> {
                ivBad.isSelected = false
                ivNormal.isSelected = true
                ivGood.isSelected = false
            }
            3 -> {
                ivBad.isSelected = false
                ivNormal.isSelected = false
                ivGood.isSelected = true
            }
        }
        submitBtn.normalAlpha()
    }

    /**
     * Returns this for chaining; passing null clears the callback.
     */
    fun setSubmitBtnListener(listener: ((Int, BaseDialog) -> Unit)?): ServiceSatisfactionDialog {
        mSubmitBtnListener = listener
        return this
    }
}
