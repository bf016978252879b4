/*
 * Shows a bottom-anchored account deletion dialog that acts only when DELETE is typed in any
 * letter case and a checkbox image is ticked. setSelectStatus is the single place that dims or
 * restores the delete button. It runs at setup, after every text change and after every checkbox
 * toggle, so the button's look follows both conditions. The click handler checks the same two
 * conditions again on its own instead of reading the button's look.
 */
package com.draremex.porsche_project.ui.dialog

import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.base.jetpackmvvm.ext.view.disableAlpha
import com.base.jetpackmvvm.ext.view.normalAlpha
import com.base.jetpackmvvm.ext.view.onClick
import com.draremex.porsche_project.R
import com.talmedex.base.BaseDialog
import com.talmedex.widget.ViewHolder

class DeleteAccountDialog: BaseDialog() {

    private lateinit var mDeleteEt: EditText
    private lateinit var deleteBtn: TextView
    private lateinit var mSelectBox: ImageView
    private var mOnClickListener: ((BaseDialog) -> Unit)? = null

    override fun intLayoutId(): Int {
        return R.layout.dialog_delete_account
    }

    override fun convertView(holder: ViewHolder, dialog: BaseDialog) {
        setGravity(Gravity.BOTTOM)
        deleteBtn = holder.findView(R.id.delete_btn) as TextView
        mSelectBox = holder.findView(R.id.iv_select) as ImageView
        mDeleteEt = holder.findView(R.id.et_delete) as EditText


        // The listener runs before dismiss, and only when the field reads DELETE and the box is
        // checked.
        deleteBtn.onClick {
            if (!mSelectBox.isSelected || !mDeleteEt.text.toString().uppercase().equals("DELETE")) return@onClick
            mOnClickListener?.invoke(this)
            dismiss()
        }
        mSelectBox.onClick {
            // The view's own selected flag is the only record of whether the box is ticked; both
            // the click handler and setSelectStatus read it.
            mSelectBox.isSelected = !mSelectBox.isSelected
            setBoxStatus()
        }

        mDeleteEt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(et: Editable?) {
                setSelectStatus()
            }

        })
        // Runs once at setup so the button matches the starting text and box state before any
        // input.
        setSelectStatus()
    }

    /**
     * Swaps the box image to match its selected state, then refreshes the button, because toggling
     * the box can complete or break the required pair.
     */
    private fun setBoxStatus() {
        if (mSelectBox.isSelected) mSelectBox.setBackgroundResource(R.drawable.ic_selected)
        else mSelectBox.setBackgroundResource(R.drawable.ic_select_def_green)
        setSelectStatus()
    }

    private fun setSelectStatus() {
        val deleteStr = mDeleteEt.text.toString()
        // The text is uppercased before comparing, so "delete" passes, but extra characters do
        // not: " DELETE" keeps the button dimmed.
        if (deleteStr.isNullOrEmpty()
            ||(!deleteStr.uppercase().equals("DELETE"))
        ) {
            disableAlpha(deleteBtn)
            return
        }

        if (!mSelectBox.isSelected) {
            disableAlpha(deleteBtn)
            return
        }
        normalAlpha(deleteBtn)
    }

    /**
     * Stores the callback and returns this for chaining. It runs only on a click that passes both
     * checks.
     */
    fun setClickListener(listener: (BaseDialog) -> Unit): DeleteAccountDialog {
        mOnClickListener = listener
        return this
    }

}
