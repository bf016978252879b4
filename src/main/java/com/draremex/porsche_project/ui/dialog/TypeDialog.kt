/*
 * A bottom sheet that shows an editable field prefilled from text and, when it is dismissed,
 * passes the field's contents to callback. onCreateView inflates the layout and keeps the field
 * and close icon; onStart sizes the window, refills the field and wires the icon to dismiss.
 */
package com.draremex.porsche_project.ui.dialog

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import cn.selranix.logtool.LogTool
import com.base.jetpackmvvm.ext.view.onClick
import com.draremex.porsche_project.R
import com.draremex.porsche_project.weight.MyEditText
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class TypeDialog : BottomSheetDialogFragment() {
    lateinit var listener: (item: Int) -> Unit
    private lateinit var view: View
    /**
     * Set before the sheet starts, since onStart copies it into the field.
     */
    var text: String? = null
    private lateinit var editText: MyEditText
    private lateinit var ivLessen: ImageView
    /**
     * Receives the field's text on dismiss; when null, the text is dropped.
     */
    var callback: ((String) -> Unit)? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 设置样式为自定义样式
        setStyle(STYLE_NO_TITLE, R.style.CustomBottomSheetDialogTheme)
    }

    @SuppressLint("MissingInflatedId")
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        view = inflater.inflate(R.layout.bottom_sheet_type, container, false)
        editText = view.findViewById(R.id.et_issue)
        ivLessen = view.findViewById(R.id.iv_lessen)
        return view
    }

    override fun onDismiss(dialog: DialogInterface) {
        LogTool.writeDebug("BluetoothSelectDialog", "catch dismiss")
        // Runs before super so the text is read while the views still exist.
        callback?.invoke(editText.text.toString())
        super.onDismiss(dialog)
    }


    override fun onStart() {
        super.onStart()
        dialog?.apply {
            window?.apply {
                val layoutParams = attributes
                layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
                layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT
                layoutParams.gravity = Gravity.BOTTOM
                layoutParams.windowAnimations = R.style.BottomAnimationDialog

                // Reassigning attributes makes the window apply the edited params.
                attributes = layoutParams
            }
        }
        // Because this runs on every start, returning to the sheet replaces any edits with text.
        editText.setText(text)


        ivLessen.onClick {
            dismiss()
        }
    }
}
