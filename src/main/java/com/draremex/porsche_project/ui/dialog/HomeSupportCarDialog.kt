/*
 * Centred dialog that offers two ways to find a car and a cancel button. The caller assigns
 * findByVINClick and findBySelectionClick before showing; each button runs its callback, if set,
 * and then dismisses, while cancel only dismisses.
 */
package com.draremex.porsche_project.ui.dialog

import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView

import com.base.jetpackmvvm.ext.view.onClick
import com.draremex.porsche_project.R
import com.talmedex.base.BaseDialog
import com.talmedex.widget.ViewHolder

class HomeSupportCarDialog : BaseDialog() {

    private lateinit var btnCancel: TextView
    private lateinit var btnFindByVIN: LinearLayout
    private lateinit var btnFindBySelection: LinearLayout

    /**
     * Callbacks are nullable, so leaving one unset makes its button simply close the dialog.
     */
    var findBySelectionClick: (() -> Unit)? = null
    var findByVINClick: (() -> Unit)? = null

    override fun intLayoutId(): Int {
        return R.layout.dialog_home_support_car
    }

    override fun convertView(holder: ViewHolder, dialog: BaseDialog) {
        setMargin(45)
        setGravity(Gravity.CENTER)
        btnFindByVIN = holder.findView(R.id.layout_button_1)
        btnFindBySelection = holder.findView(R.id.layout_button_2)
        btnCancel = holder.findView(R.id.tv_cancel)
        // initData must run after the findView calls, because it uses the lateinit button fields.
        initData()
    }

    private fun initData() {
        btnCancel.onClick { dismiss() }
        // The callback runs before dismiss, so it still executes while the dialog is attached.
        btnFindBySelection.onClick {
            findBySelectionClick?.invoke()
            dismiss()
        }
        btnFindByVIN.onClick {
            findByVINClick?.invoke()
            dismiss()
        }
    }
}
