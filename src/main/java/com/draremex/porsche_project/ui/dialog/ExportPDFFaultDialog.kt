/*
 * Shows a centered confirm/cancel dialog, built from the dialog_export_pdf_fault layout, with a
 * margin of 45. convertView finds the views and then calls initData to wire the buttons. Each
 * button runs its optional callback and then dismisses the dialog. The OK callback is read at
 * click time, but the cancel callback is checked only once, inside initData.
 */
package com.draremex.porsche_project.ui.dialog

import android.content.DialogInterface
import android.view.Gravity
import android.widget.ImageView
import android.widget.TextView
import com.base.jetpackmvvm.ext.view.onClick
import com.draremex.porsche_project.R
import com.talmedex.base.BaseDialog
import com.talmedex.widget.ViewHolder

class ExportPDFFaultDialog : BaseDialog() {
    companion object {
        private const val TAG = "ExportPDFFaultDialog"
    }

    private lateinit var btnOK: TextView
    private lateinit var btnCancel: TextView

    private lateinit var img: ImageView
    private lateinit var title: TextView

    private var btOKClickListener: (() -> Unit)? = null
    private var btCancelClickListener: (() -> Unit)? = null

    override fun intLayoutId(): Int {
        return R.layout.dialog_export_pdf_fault
    }

    /**
     * Has to run after the views are looked up in convertView, because it touches the lateinit
     * buttons.
     */
    private fun initData(){
        btnOK.onClick {
            btOKClickListener?.invoke()
            dismiss()
        }
        // Without a cancel callback the cancel button only closes the dialog
        if(btCancelClickListener==null){
            btnCancel.onClick {
                dismiss()
            }
        }else{
            btnCancel.onClick {
               btCancelClickListener?.invoke()
                dismiss()
            }
        }

    }

    override fun convertView(holder: ViewHolder, dialog: BaseDialog) {
        this.setMargin(45)
        this.setGravity(Gravity.CENTER)
        btnOK = holder.findView(R.id.btn_ok)
        btnCancel = holder.findView(R.id.btn_cancel)
        img = holder.findView(R.id.center_image)
        title = holder.findView(R.id.tv_title)
        initData()
    }
    fun setClickOKListener(listener: () -> Unit) {
        btOKClickListener = listener
    }

    /**
     * A listener set after convertView has run is never invoked, because initData has already
     * bound the dismiss-only handler.
     */
    fun setClickCancelListener(listener: () -> Unit) {
        btCancelClickListener = listener
    }
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
    }

}
