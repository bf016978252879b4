/*
 * Presents a full-screen bottom sheet listing Bluetooth devices and starts a BLE connection when
 * one is tapped. Outside code feeds device lists through updateBluetooth, which switches to the UI
 * thread before handing them to the adapter. A tap is ignored while any entry is connecting or
 * selected. Otherwise it notifies the dismiss listener, stops scanning and connects if the device
 * is not already connected, then marks the entry as connecting. Dismissal is reported to the same
 * listener.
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

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.selranix.logtool.LogTool

import com.blankj.utilcode.util.ThreadUtils
import com.draremex.porsche_project.R
import com.draremex.porsche_project.ext.init
import com.draremex.porsche_project.ui.adapter.BluetoothAdapter
import com.draremex.porsche_project.ui.bean.BluetoothWrapBean
import com.clj.fastble.BleManager
import com.clj.fastble.data.BleDevice
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.talmedex.bluetooth.YsBluetoothDataDeal

class BluetoothSelectDialog: BottomSheetDialogFragment() {
     var recyclerView: RecyclerView?= null
     /**
      * Created eagerly with an empty list, so updateBluetooth has an adapter to fill even before
      * onCreateView runs.
      */
     var homeAdapter: BluetoothAdapter? = BluetoothAdapter(ArrayList())

     var outs : View ?= null
     var dialogDismissListener: DialogDismissListener? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style must be set in onCreate, before the dialog is created, for the custom
        // bottom-sheet theme to apply.
        setStyle(STYLE_NO_TITLE, R.style.CustomBottomSheetDialogTheme)
    }

    @SuppressLint("MissingInflatedId")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val rootView = inflater.inflate(R.layout.dialog_bluetooth_dialog,container,false);
        recyclerView = rootView.findViewById<View>(R.id.recycler_view) as RecyclerView
        recyclerView?.init(LinearLayoutManager(context), homeAdapter!!)
        homeAdapter!!.setOnItemClickListener { adapter, view, position ->

            for (b in adapter.data) { // adapter.getData() 是列表数据
                val bean= b as BluetoothWrapBean
                // One busy entry blocks taps on every entry, so a second connection cannot be
                // started from this list while one is pending.
                if (bean.isConnecting || bean.isSelect) {
                    return@setOnItemClickListener
                }
            }
            val bean =  adapter.data[position] as BluetoothWrapBean
            val device = bean.bleDevice
            if (device != null) {
                if(!BleManager.getInstance().isConnected(device)) {
                    dialogDismissListener?.onItemClick()
                    // Any failure from cancelScan is swallowed so the connection attempt still
                    // goes ahead.
                    try {
                        BleManager.getInstance().cancelScan()
                    } catch (e: Exception) {
                    }
                    connect(device)
                }
            }
            // The flag is set even when the device is null or already connected. Later taps are
            // then rejected by the loop above while this entry keeps the flag.
            bean.isConnecting = true
            adapter.notifyItemChanged(position)
        }
        return rootView
    }

    private fun connect(device: BleDevice) {
        YsBluetoothDataDeal.connectObd(device)
    }

    override fun onDismiss(dialog: DialogInterface) {
        // The listener is told before the superclass finishes the dismissal.
        dialogDismissListener?.onDismiss()
        LogTool.writeDebug("BluetoothSelectDialog","catch dismiss")

        super.onDismiss(dialog)
    }
    override fun onStart() {
        super.onStart()
        // The dialog window only exists by onStart. Here it is stretched to fill the screen,
        // anchored to the bottom and given the bottom animation style.
        dialog?.window?.let {
            val params = it.attributes
            params?.width = WindowManager.LayoutParams.MATCH_PARENT
            params?.height = WindowManager.LayoutParams.MATCH_PARENT
            params?.gravity = Gravity.BOTTOM
            params?.windowAnimations = R.style.BottomAnimationDialog
            it.attributes = params
        }
    }

    fun setDismissClick(dismissListener: DialogDismissListener) {
        dialogDismissListener = dismissListener
    }
    fun updateBluetooth(bluetoothDevices:List<BluetoothWrapBean>){
        // Posting to the UI thread lets callers on any thread update the list without touching the
        // adapter off the main thread.
        ThreadUtils.runOnUiThread {
            homeAdapter?.setList(bluetoothDevices)
        }
    }

}
