/*
 * Shows a centered confirmation dialog whose image, texts and buttons depend on a tag and a
 * boolean passed in the fragment arguments. onCreate reads both arguments, then convertView binds
 * the views from the layout and calls initData. initData wires the two buttons and fills in
 * content for the matching tag. Callers set onOKClick and onCancelClick before the buttons are
 * tapped, and each button runs its callback, if any, and then dismisses.
 */
package com.draremex.porsche_project.ui.dialog

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.StyleSpan
import android.view.Gravity
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.base.jetpackmvvm.ext.view.onClick
import com.base.jetpackmvvm.ext.view.visible
import com.draremex.porsche_project.R
import com.talmedex.base.BaseDialog
import com.talmedex.widget.ViewHolder

class OBD2ClearFaultDialog : BaseDialog() {

    /**
     * Picks between the two variants of the UIOBD2EnhancedFragment and UIOBD2AutoScanFragment
     * cases, and stays false when no arguments are given.
     */
    private var isClear = false
    var onCancelClick: (() -> Unit)? = null
    var onOKClick: (() -> Unit)? = null

    private lateinit var text: TextView
    private lateinit var centerImage: ImageView
    private lateinit var btnOK: TextView
    private lateinit var btnCancel: TextView
    private lateinit var title: TextView

    /**
     * Must be set from the arguments before initData runs; with no arguments it stays
     * uninitialized, and reading it in initData throws.
     */
    private lateinit var tag: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            isClear = it.getBoolean(valueKey)
            // The string template turns a missing value into the text "null", which matches none
            // of the tag constants.
            tag = "${it.getString(valueTag)}"
        }
    }

    override fun convertView(holder: ViewHolder, dialog: BaseDialog) {
        setMargin(45)
        setGravity(Gravity.CENTER)
        text = holder.findView(R.id.tv_text) as TextView
        centerImage = holder.findView(R.id.center_image) as ImageView
        btnOK = holder.findView(R.id.btn_ok) as TextView
        btnCancel = holder.findView(R.id.btn_cancel) as TextView
        title = holder.findView(R.id.tv_title) as TextView

        // Runs only after every view field above is assigned, since initData writes to all of
        // them.
        initData()
    }


    @SuppressLint("SetTextI18n")
    private fun initData() {
        // The elvis branch only runs when no callback is set, because let returns the non-null
        // Unit result of dismiss.
        btnCancel.onClick {
            onCancelClick?.let {
                it()
                dismiss()
            } ?: dismiss()
        }

        btnOK.onClick {
            onOKClick?.let {
                it()
                dismiss()
            } ?: dismiss()
        }
        // A tag matching none of the three constants leaves every view as the layout defines it,
        // and only the button handlers apply.
        when (tag) {
            UIOBD2GotoRepairGuide -> {
                centerImage.setImageResource(R.drawable.img_no_obd2pro_access)
                val param = centerImage.layoutParams
                param.width = 0
                param.height = ViewGroup.LayoutParams.WRAP_CONTENT
                centerImage.visible()
                btnCancel.visible()
                btnOK.text = getString(R.string.get_now)
                btnCancel.text = getString(R.string.app_obd2_pro_view_the_demo)
                text.text = getString(R.string.app_get_obd2_pro_access_to_unlock_repair_guide)
            }
            UIOBD2EnhancedFragment -> {
                // true shows the locked upgrade prompt with a 110 by 110 image; false shows only
                // the reset-completed message.
                if (isClear) {
                    title.visible()
                    title.text = getString(R.string.get_mechanic_access)
                    centerImage.visible()
                    text.text = getString(R.string.unlock_to_access)
                    btnOK.text = getString(R.string.get_now)
                    btnCancel.visible()
                    btnCancel.text = getString(R.string.cancel)
                    centerImage.setImageResource(R.drawable.ic_obd2_enhanced_lock)
                    val param = centerImage.layoutParams
                    param.width = 110
                    param.height = 110
                    // Assigning layoutParams back asks the view to lay out again, so the new size
                    // takes effect.
                    centerImage.layoutParams = param
                } else {
                    text.text = getString(R.string.fault_reset_completed)
                }
            }
            UIOBD2AutoScanFragment -> {
                if (isClear) {
                    val param = centerImage.layoutParams
                    centerImage.visible()
                    param.width = 0
                    param.height = ViewGroup.LayoutParams.WRAP_CONTENT
                    centerImage.setImageResource(R.drawable.img_enhanced)
                    btnCancel.visible()
                    btnOK.text = getString(R.string.go_now)
                    // Bold the part of the message between '<' and '>'
                    val style = SpannableString(getString(R.string.fault_detected_all_clear))
                    // The string must contain '<' before '>': if either is missing, indexOf gives
                    // -1 and setSpan throws. The bold range starts at '<' and ends just before
                    // '>', so '>' itself keeps normal weight.
                    style.setSpan(
                        StyleSpan(Typeface.BOLD),
                        style.indexOf('<'),
                        style.indexOf('>'),
                        Spannable.SPAN_INCLUSIVE_INCLUSIVE
                    )
                    text.text = style
                } else {
                    text.text = getString(R.string.fault_detected_some_clear)
                }
            }
        }
    }

    override fun intLayoutId(): Int = R.layout.dialog_obd2_clear_fault

    companion object {

        /**
         * Argument keys read in onCreate: valueKey holds the boolean and valueTag holds the tag
         * string.
         */
        const val valueKey = "key"
        const val valueTag = "tag"

        /**
         * Tag values that select a content branch in initData.
         */
        const val UIOBD2GotoRepairGuide = "UIOBD2GotoRepairGuide"
        const val UIOBD2EnhancedFragment = "UIOBD2EnhancedFragment"
        const val UIOBD2AutoScanFragment = "UIOBD2AutoScanFragment"
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
    }
}
