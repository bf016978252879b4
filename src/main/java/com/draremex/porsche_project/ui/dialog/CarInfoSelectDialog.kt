/*
 * Shows a bottom sheet listing CarInfo entries and lets the user pick exactly one.
 * updateReasonSelect fills the list after a 100 ms delay on the UI thread, or switches to the
 * empty-state image and text when the list is empty. Tapping a row makes it the only selected
 * entry, calls the listener set through setSelectListener, and closes the sheet. Closing the
 * sheet, by any route, reports to dialogDismissListener before the fragment's own dismiss handling
 * runs. setSelectListener must be called before any row can be tapped, because listener is
 * lateinit.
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
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.selranix.logtool.LogTool
import com.blankj.utilcode.util.ThreadUtils
import com.blankj.utilcode.util.StringUtils
import com.draremex.porsche_project.R
import com.draremex.porsche_project.ext.init
import com.draremex.porsche_project.ui.adapter.CarInfoSelectAdapter
import com.clj.fastble.data.BleDevice
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.talmedex.bluetooth.YsBluetoothDataDeal
import com.talmedex.ysnetwork.entity.CarInfo

/**
 * The sheet uses the shared dialog_feedback_select layout and overrides its title with the car
 * string.
 */
class CarInfoSelectDialog : BottomSheetDialogFragment() {
    var recyclerView: RecyclerView? = null
    var title: TextView? = null
    var ivImage: ImageView? = null
    var tvContent: TextView? = null
    var outs: View? = null
    var carInfoSelectAdapter: CarInfoSelectAdapter? = CarInfoSelectAdapter()

    /**
     * If this is unset when a row is tapped, Kotlin throws UninitializedPropertyAccessException.
     */
    lateinit var listener: () -> Unit

    var dialogDismissListener: DialogDismissListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        //设置DialogFragment样式
        setStyle(STYLE_NO_TITLE, R.style.CustomBottomSheetDialogTheme)
    }

    @SuppressLint("MissingInflatedId")
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.dialog_feedback_select, container, false)
        recyclerView = view.findViewById<View>(R.id.recycler_view) as RecyclerView
        title = view.findViewById(R.id.title)
        title?.text = StringUtils.getString(R.string.car)
        ivImage = view.findViewById(R.id.iv_image)
        tvContent = view.findViewById(R.id.tv_content)

        recyclerView?.init(LinearLayoutManager(context), carInfoSelectAdapter!!)
        // For example, with A selected and B not, tapping B clears A and selects B. Tapping A,
        // which is already selected, leaves the flags unchanged, but the listener still fires and
        // the sheet still closes.
        carInfoSelectAdapter!!.setOnItemClickListener { adapter, view, position ->
            val data = adapter.data as ArrayList<CarInfo>
            data[position].apply {
                if (!isSelect) {
                    //移除多选的勾选选中
                    data.forEach { info ->
                        info.isSelect = false
                    }
                    isSelect = true
                }
            }
            listener.invoke()
            dismiss()
        }

        return view
    }

    override fun onDismiss(dialog: DialogInterface) {
        // The listener runs before super.onDismiss, so it fires while the fragment is still
        // attached.
        if(dialogDismissListener!=null){
            dialogDismissListener!!.onDismiss()
        }
        LogTool.writeDebug("BluetoothSelectDialog", "catch dismiss")
        super.onDismiss(dialog)
    }

    override fun onStart() {
        super.onStart()
        val dialog = dialog
        dialog?.window?.let { window ->
            val params: WindowManager.LayoutParams = window.attributes
            // Full width and height with bottom gravity stretch the window over the whole screen.
            // The custom animation style supplies the slide-in.
            params.width = WindowManager.LayoutParams.MATCH_PARENT
            params.height = WindowManager.LayoutParams.MATCH_PARENT
            params.gravity = Gravity.BOTTOM // 设置对话框位于底部


            params.windowAnimations = R.style.BottomAnimationDialog
            window.attributes = params
        }
    }

    private fun connect(bleDevice: BleDevice) {
        YsBluetoothDataDeal.connectObd(bleDevice)
    }

    fun setSelectListener(listener: () -> Unit) {
        this.listener = listener
    }

    /**
     * The views are found in onCreateView, so a call made before that finds null views; the safe
     * calls then do nothing.
     */
    fun updateReasonSelect(carInfoSelectBeans: ArrayList<CarInfo>) {
        //延迟100ms更新显示
        ThreadUtils.runOnUiThreadDelayed(
            {
                if (carInfoSelectBeans.size > 0) {
                    carInfoSelectAdapter?.setList(carInfoSelectBeans)
                    recyclerView?.visibility = View.VISIBLE
                    ivImage?.visibility = View.GONE
                    tvContent?.visibility = View.GONE
                }else{
                    // With an empty list, setList is not called, so the adapter keeps any rows it
                    // already had. Those rows are only hidden.
                    recyclerView?.visibility = View.GONE
                    ivImage?.visibility = View.VISIBLE
                    tvContent?.visibility = View.VISIBLE
                }
            }, 100
        )

    }
}
