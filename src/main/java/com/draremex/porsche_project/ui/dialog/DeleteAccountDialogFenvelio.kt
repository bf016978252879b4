/*
 * Runs a bottom-anchored account deletion confirmation dialog with a checkbox image and a text
 * field. Both the checkbox tap and each text change call setSelectStatus, which sets the delete
 * button's alpha from the current pair of states. A tap on delete checks the same pair again, and
 * only when both pass does it call the registered listener and then dismiss. The views are looked
 * up in convertView, so the helpers only work after it has run.
 */
package com.draremex.porsche_project.ui.dialog

import android.text.Editable
import android.text.TextUtils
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
import java.util.Locale

class DeleteAccountDialogFenvelio : BaseDialog() {
    private lateinit var deleteBtn: TextView
    private lateinit var mSelectBox: ImageView
    private lateinit var mDeleteEt: EditText

    override fun intLayoutId(): Int {
        return R.layout.dialog_fenvelio_delete_account
    }

    /**
     * Called with this dialog once a confirmed tap passes the checks; its return value is ignored.
     */
    private var mOnClickListener: ((dialog: BaseDialog) -> Unit?)? = null
    /**
     * Returns this dialog so the call can be chained while building it.
     */
    fun setClickListener(listener: ((dialog: BaseDialog) -> Unit?)): DeleteAccountDialogFenvelio {
        mOnClickListener = listener
        return this
    }


    /**
     * Looks up the views, wires the listeners and sets the first button state.
     */
    override fun convertView(holder: ViewHolder, dialog: BaseDialog) {
        setGravity(Gravity.BOTTOM)
        deleteBtn = holder.findView(R.id.delete_btn)
        mSelectBox = holder.findView(R.id.iv_select)
        mDeleteEt = holder.findView(R.id.et_delete)
        deleteBtn.onClick {
            // The typed text is uppercased before the check, so "delete" or "Delete" also pass,
            // while "delete " with a trailing space does not.
            if (!mSelectBox.isSelected || mDeleteEt.text.toString().uppercase(Locale.ROOT) != "DELETE") return@onClick
            // The listener runs before dismiss, so it gets the dialog while it is still shown.
            mOnClickListener?.invoke(this)
            this.dismiss()
        }

        mSelectBox.onClick {
            // Each tap flips the selected flag, which is the only record of the box's checked
            // state.
            mSelectBox.isSelected = !mSelectBox.isSelected
            setBoxStatus()
        }
        mDeleteEt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                setSelectStatus()
            }

        })
        // Sets the button to match the starting text and box state before the user does anything.
        setSelectStatus()
    }

    private fun setBoxStatus() {
        if (mSelectBox.isSelected) {
            mSelectBox.setBackgroundResource(R.drawable.ic_select_yellow)
        } else {
            mSelectBox.setBackgroundResource(R.drawable.ic_select_def_yellow)
        }
        // Rechecks the button so that toggling the box alone can enable or disable it.
        setSelectStatus()
    }

    // The delete button is only enabled when "DELETE" is typed and the box is checked
    private fun setSelectStatus() {
        if (!TextUtils.isEmpty(mDeleteEt.text.toString())) {
            val colStr = mDeleteEt.text.toString()?.uppercase(Locale.ROOT)
            if (TextUtils.equals(colStr, "DELETE")) {
                if (mSelectBox.isSelected) {
                    deleteBtn.normalAlpha()
                } else {
                    deleteBtn.disableAlpha()
                }
                return
            }
        }
        deleteBtn.disableAlpha()

    }
}
