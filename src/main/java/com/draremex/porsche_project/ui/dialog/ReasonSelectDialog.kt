/*
 * Shows a full-height bottom sheet with a list of FunctionSelectBean rows, used either as a reason
 * picker or a function/type picker. The caller registers a callback with setSelectListener, then
 * calls updateReasonSelect to store the mode and fill the list. Tapping a row leaves it as the
 * only selected bean, passes the stored mode to the callback and closes the sheet. On close,
 * dialogDismissListener is notified.
 */
package com.draremex.porsche_project.ui.dialog

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.selranix.logtool.LogTool
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ThreadUtils
import com.draremex.porsche_project.R
import com.draremex.porsche_project.ext.init
import com.draremex.porsche_project.ui.adapter.ReasonSelectAdapter
import com.clj.fastble.data.BleDevice
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.talmedex.bluetooth.YsBluetoothDataDeal
import com.talmedex.ysnetwork.entity.FunctionSelectBean

class ReasonSelectDialog : BottomSheetDialogFragment() {
    var dialogDismissListener: DialogDismissListener? = null
    var recyclerView: RecyclerView? = null
    var title: TextView? = null
    var outs: View? = null
    var reasonSelectAdapter: ReasonSelectAdapter? = ReasonSelectAdapter()
    /**
     * Calling invoke before setSelectListener has run throws UninitializedPropertyAccessException.
     */
    lateinit var listener: (status: Int) -> Unit

    /**
     * This is the mode passed back to the listener; 1 is REASON and 2 is FUNCTION.
     */
    var status = 1

    private fun connect(bleDevice: BleDevice) {
        YsBluetoothDataDeal.connectObd(bleDevice)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.CustomBottomSheetDialogTheme)
    }

    @SuppressLint("MissingInflatedId")
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {

        val view = inflater.inflate(R.layout.dialog_feedback_select, container, false)
        recyclerView = view.findViewById<View>(R.id.recycler_view) as RecyclerView
        title = view.findViewById(R.id.title)


        recyclerView?.init(LinearLayoutManager(context), reasonSelectAdapter!!)

        reasonSelectAdapter!!.setOnItemClickListener { adapter, view, position ->
            var beans = adapter.data as ArrayList<FunctionSelectBean>

            var bean: FunctionSelectBean = beans.get(position)
            // A tap on an already selected row keeps the flags as they are, but still calls the
            // listener and dismisses.
            if (!bean.isSelect) {
                for (functionSelectBean in beans) {
                    functionSelectBean.isSelect = false
                }
                bean.isSelect = true
            }
            // The callback gets the mode, not the position, so the caller must find the chosen row
            // by its isSelect flag.
            listener.invoke(status)

            dismiss()
        }

        return view
    }

    override fun onDismiss(dialog: DialogInterface) {
        dialogDismissListener?.onDismiss()
        LogTool.writeDebug("BluetoothSelectDialog", "catch dismiss")
        super.onDismiss(dialog)
    }

    override fun onStart() {
        super.onStart()
        // The window exists only once the dialog is built, so sizing is done here rather than in
        // onCreate.
        dialog?.window?.let {
            val params = it.attributes
            params.width = ViewGroup.LayoutParams.MATCH_PARENT
            params.height = ViewGroup.LayoutParams.MATCH_PARENT
            params.gravity = Gravity.BOTTOM
            params.windowAnimations = R.style.BottomAnimationDialog
            it.attributes = params
        }
    }

    fun setSelectListener(listener: (status: Int) -> Unit) {
        this.listener = listener
    }

    companion object {
        /**
         * These values match the status codes that updateReasonSelect checks.
         */
        const val REASON = 1;
        const val FUNCTION = 2;
    }

    /**
     * Sets the title for the given status and shows the beans on the main thread after a short delay.
     */
    fun updateReasonSelect(status: Int, functionSelectBeans: ArrayList<FunctionSelectBean>) {
        this.status = status
        ThreadUtils.runOnUiThreadDelayed({
            // Any status other than 1 or 2 leaves the title text unchanged. The title view is only
            // set in onCreateView, so if it is still null the title is skipped, while the adapter,
            // created with the dialog, still gets the list.
            when (status) {
                2 -> title?.text = StringUtils.getString(R.string.app_type)
                1 -> title?.text = StringUtils.getString(R.string.reason)
            }
            reasonSelectAdapter?.setList(functionSelectBeans)
        }, 100)

    }

}
