/*
 * Shows the Wi-Fi adapter configurations in a bottom-sheet list. The caller fills the list through
 * setAdapterData and registers a callback through setDismissClick. Tapping a row reports that
 * row's position to the callback and then closes the dialog. onStart stretches the dialog window
 * to full size, anchors it at the bottom and gives it a custom animation.
 */
package com.draremex.porsche_project.fragment.obdadapter

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.recyclerview.widget.RecyclerView
import com.draremex.porsche_project.R
import com.draremex.porsche_project.ext.init
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.talmedex.utils.FastClickUtils
import com.talmedex.widget.WrapContentLinearLayoutManager

class FenveLioSelectOBDAdapterManualWifiSelectDialog : BottomSheetDialogFragment() {

    companion object {
        private val TAG: String by lazy { FenveLioSelectOBDAdapterManualWifiSelectDialog::class.java.simpleName }
    }

    private var recyclerView: RecyclerView? = null

    /**
     * The adapter is created together with the dialog, so setAdapterData can be called before the
     * view exists; onCreateView later attaches this adapter to the RecyclerView.
     */
    private var adapter = FenveLioSelectOBDAdapterManualWifiSelectDialogAdapter()

    private var dialogDismissListener: FenveLioSelectOBDAdapterManualWifiSelectDialogListener? =
        null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.CustomBottomSheetDialogTheme)
    }

    @SuppressLint("MissingInflatedId")
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.dialog_fenvelio_wifi_dialog, container, false)
        recyclerView = view.findViewById(R.id.recycler_view)
        recyclerView?.init(
            WrapContentLinearLayoutManager(context), adapter
        )
        // Taps that FastClickUtils.isFastClick flags are ignored, so a quick second tap does not
        // fire the callback and dismiss a second time.
        adapter.setOnItemClickListener { adapter, view, position ->
            if (FastClickUtils.isFastClick()) return@setOnItemClickListener
            // Only the index is reported, so the caller maps it back into the list it passed to
            // setAdapterData; when no listener is set, the dialog simply closes.
            dialogDismissListener?.onDismiss(position)
            dismiss()
        }
        return view
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
    }

    override fun onStart() {
        super.onStart()
        // The window is adjusted in onStart, when the dialog's window is available; reassigning
        // attributes is what applies the modified values.
        dialog?.window?.apply {
            val layoutParams = attributes.apply {
                width = WindowManager.LayoutParams.MATCH_PARENT
                height = WindowManager.LayoutParams.MATCH_PARENT
                gravity = Gravity.BOTTOM
                windowAnimations = R.style.BottomAnimationDialog
            }
            attributes = layoutParams
        }
    }

    /**
     * Replaces the whole displayed list with data.
     */
    fun setAdapterData(data: List<FenveLioAdapterWifiConfig>) {
        adapter.submitList(data)
    }

    fun setDismissClick(dismissListener: FenveLioSelectOBDAdapterManualWifiSelectDialogListener) {
        dialogDismissListener = dismissListener
    }

}
