/*
 * Shows a full-height bottom sheet that, as soon as its view is created, drops any existing
 * Bluetooth or TCP link, starts a combined classic and BLE scan, and lists the adapters it finds.
 * Each scan result is merged into one of two lists: known adapters, whose name
 * OBDAdapterConfig.share matches, and unknown ones. The classic and BLE sightings of one physical
 * adapter are joined into a single entry by comparing the classic address with the BLE MAC. After
 * every merge, updateBluetooth flattens both lists, known first, into the RecyclerView adapter on
 * the UI thread. A row tap or a cancel reports the lists, plus the tapped entry or null, to the
 * listener, and any dismissal stops the scan.
 */
package com.draremex.porsche_project.fragment.obdadapter

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.selranix.logtool.LogTool
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ThreadUtils
import com.draremex.porsche_project.R
import com.draremex.porsche_project.ext.init
import com.draremex.porsche_project.ui.bean.FenveLioBluetoothWrapBean
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.talmedex.utils.FastClickUtils
import com.talmedex.ysconnect.OBDAdapterBean
import com.talmedex.ysconnect.OBDAdapterConfig
import com.talmedex.ysconnect.YSBluetoothConnect
import com.talmedex.ysconnect.YSConnectManager
import com.talmedex.ysconnect.YSConnectStatus
import com.talmedex.ysconnect.YSTCPConnect
import com.talmedex.ysconnect.bluetooth.YSBluetoothBean
import com.talmedex.ysconnect.bluetooth.YSBluetoothScanInterface
import com.talmedex.ysconnect.bluetooth.YSBluetoothScanType

/**
 * The listener must be set through setDismissClick before the user taps a row or cancels; without
 * it a selection is dropped with no callback.
 */
class FenveLioSelectOBDAdapterManualBleSelectDialog : BottomSheetDialogFragment() {
    companion object {
        private val TAG: String by lazy { FenveLioSelectOBDAdapterManualBleSelectDialog::class.java.simpleName }
    }

    private var recyclerView: RecyclerView? = null
    /**
     * Starts empty, and its rows are only ever replaced as a whole by updateBluetooth, never
     * appended one by one.
     */
    private var homeAdapter = FenveLioSelectOBDAdapterManualBleSelectDialogAdapter(ArrayList())

    /**
     * Named adapters whose name OBDAdapterConfig.share.match accepts. The same list objects are
     * handed to the listener, and the scan callback keeps mutating them until onDismiss stops the
     * scan.
     */
    internal var obdockerbluetoothDevices: MutableList<FenveLioBluetoothWrapBean> = ArrayList()
    /**
     * Named devices whose name did not match. An entry moves to the known list when a later result
     * for the same address carries a matching name.
     */
    internal var obdockerbluetoothUnknownDevices: MutableList<FenveLioBluetoothWrapBean> = ArrayList()

    /**
     * Refreshes a single row, and only while the fragment is added. During a layout pass the
     * notify is posted to run afterwards, because RecyclerView rejects adapter changes made while
     * it is computing layout.
     */
    fun notifyDataSetChangedSafely(position: Int) {
        if (isAdded) {
            recyclerView?.let {
                if (it.isComputingLayout) {
                    it.post {
                        homeAdapter.notifyItemChanged(position)
                    }
                } else {
                    homeAdapter.notifyItemChanged(position)
                }
            } ?: run {
                homeAdapter.notifyItemChanged(position)
            }
        }
    }

    /**
     * A back press or outside tap reports no selected device but still passes both lists, so the
     * caller keeps whatever the scan found.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        dialogDismissListener?.onDismiss(
            selectDeviceIndex = null,
            selectDevices = obdockerbluetoothDevices,
            unKnownDevices = obdockerbluetoothUnknownDevices
        )
    }

    override fun onStart() {
        super.onStart()

        // The window attributes are set here rather than in onCreate because the dialog's window
        // exists only once the dialog has been created; they stretch it to full screen, anchored
        // at the bottom, with its own animation style.
        dialog?.window?.let { window ->
            val layoutParams = window.attributes
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
            layoutParams.gravity = Gravity.BOTTOM
            layoutParams.windowAnimations = R.style.BottomAnimationDialog
            window.attributes = layoutParams
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run in onCreate, before the dialog is built, or the theme is not
        // applied.
        setStyle(STYLE_NO_TITLE, R.style.CustomBottomSheetDialogTheme)

    }

    @SuppressLint("MissingInflatedId")
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val rootView = inflater.inflate(R.layout.dialog_fenvelio_bluetooth_dialog, container, false)
        recyclerView = rootView.findViewById(R.id.recycler_view)
        recyclerView?.init(LinearLayoutManager(context), homeAdapter)

        // Any open Bluetooth or TCP connection is closed before scanning. The connect index is
        // then advanced and captured, so getConnectIndex reports this attempt's index to the
        // scanner.
        YSBluetoothConnect.shared.disconnect()
        YSTCPConnect.shared.disconnect()
        YSConnectManager.shared.nextConnectIndex()
        val nowConnectIndex = YSConnectManager.shared.connectIndex
        YSConnectManager.shared.connectStatus = YSConnectStatus.SCANNING
        // Generic adapter description: it allows both BLE and SPP and its matchBlock accepts every
        // name. Its fixed read and write service and characteristic IDs are copied onto each scan
        // result unless a dedicated config replaces them. Its spp and ble flags are the transport
        // filter passed to updateBluetooth.
        val motorsureOBDAdapterBean = OBDAdapterBean().apply {
            name = StringUtils.getString(R.string.app_other_bluetooth_adapter)
            iconName = "img_other"
            ble = true
            spp = true
            keyword = "-"
            config = 0xFF_00_00_00L
            matchBlock = {
                true
            }

            this.readCharacteristic = "0000FFF1"
            this.readService = "0000FFF0"
            this.writeCharacteristic = "0000FFF2"
            this.writeService = "0000FFF0"
        }
        YSBluetoothConnect.shared.startScan(
            YSBluetoothScanType.BOTH,
            object : YSBluetoothScanInterface {
                override fun getConnectIndex(): Long =
                    nowConnectIndex

                override fun isAllScan(): Boolean =
                    true

                // Returns false only for a named device flagged fromList, so those never reach
                // scanDevice; unnamed devices and freshly scanned named ones pass. The classic
                // check comes first, so a result that has both transports is judged by its classic
                // name alone. Example: a classic device named "A" with fromList true gives false;
                // with an empty name it gives true.
                override fun isScanDevice(ysBluetoothBean: YSBluetoothBean): Boolean {
                    if (ysBluetoothBean.scanType?.hasClassic() == true) {
                        var name: String = ysBluetoothBean.bluetoothDevice?.name ?: ""
                        if (name.length > 0) {
                            if (ysBluetoothBean.fromList) {
                                LogTool.writeImportant(TAG, "From List:$name")
                                return false
                            } else {
                                LogTool.writeImportant(TAG, "Scan device:$name")
                            }
                        }
                    } else if (ysBluetoothBean.scanType?.hasBLE() == true) {
                        var name: String = ysBluetoothBean.bleDevice?.name ?: ""
                        if (name.length > 0) {
                            if (ysBluetoothBean.fromList) {
                                LogTool.writeImportant(TAG, "From List:$name")
                                return false
                            } else {
                                LogTool.writeImportant(TAG, "Scan device:$name")
                            }
                        }
                    }
                    return true
                }

                override fun startScan() {}
                override fun scanDevice(ysBluetoothBean: YSBluetoothBean) {

                    LogTool.writeDebug(TAG, "isMainThread:${ThreadUtils.isMainThread()} scanDevice:${ysBluetoothBean}")
                    // Every result first gets the generic IDs; a dedicated config further down may
                    // overwrite them.
                    ysBluetoothBean.bleNotifyCharacteristicString = motorsureOBDAdapterBean.readCharacteristic
                    ysBluetoothBean.bleNotifyServiceString = motorsureOBDAdapterBean.readService
                    ysBluetoothBean.bleWriteCharacteristicString = motorsureOBDAdapterBean.writeCharacteristic
                    ysBluetoothBean.bleWriteServiceString = motorsureOBDAdapterBean.writeService
                    var useMotorsureOBDAdapterBean = motorsureOBDAdapterBean
                    // Devices named exactly the fixed tool name, or starting with "YS_", are
                    // ignored when seen over classic Bluetooth. Seen over BLE, they are forced to
                    // BLE-only so that the isBLE branch below handles them, and they get the
                    // dedicated config from OBDAdapterConfig.share when one exists.
                    if (ysBluetoothBean.scanType?.isClassic() == true) {
                        val name: String = ysBluetoothBean.bluetoothDevice?.name ?: ""
                        if (name == "MotorSure OBD Tool EC1" || name.startsWith("YS_")) {
                            return
                        }
                    } else {
                        val name: String = ysBluetoothBean.bleDevice?.name ?: ""
                        if (name == "MotorSure OBD Tool EC1" || name.startsWith("YS_")) {
                            ysBluetoothBean.scanType = YSBluetoothScanType.BLE
                            ysBluetoothBean.connectType = YSBluetoothScanType.BLE

                            val configMotorsureOBDToolEC1 =
                                OBDAdapterConfig.share.motorsureOBDToolEC1
                            // With no dedicated config, the result keeps the generic bean and IDs,
                            // though its scan and connect types stay forced to BLE.
                            if (configMotorsureOBDToolEC1 != null) {
                                ysBluetoothBean.obdAdapterBean = configMotorsureOBDToolEC1
                                ysBluetoothBean.bleNotifyCharacteristicString =
                                    configMotorsureOBDToolEC1.readCharacteristic
                                ysBluetoothBean.bleNotifyServiceString = configMotorsureOBDToolEC1.readService
                                ysBluetoothBean.bleWriteCharacteristicString =
                                    configMotorsureOBDToolEC1.writeCharacteristic
                                ysBluetoothBean.bleWriteServiceString = configMotorsureOBDToolEC1.writeService

                                useMotorsureOBDAdapterBean = configMotorsureOBDToolEC1
                            }
                        }
                    }

                    // A result for which neither isClassic nor isBLE holds matches neither branch
                    // below and adds nothing to the lists.
                    if (ysBluetoothBean.scanType?.isClassic() == true) {
                        //classic
                        if (ysBluetoothBean.bluetoothDevice == null) {
                            return
                        }
                        val name: String = ysBluetoothBean.bluetoothDevice?.name ?: ""
                        if (name.length > 0) {
                            if (ysBluetoothBean.fromList) {
                                LogTool.writeImportant(TAG, "From List:$name")
                            } else {
                                LogTool.writeImportant(TAG, "Scan device:$name")
                            }
                        }

                        // A name that the generic bean's matchBlock rejects is dropped before any
                        // list is touched.
                        if (motorsureOBDAdapterBean.matchBlock(name).not()) {
                            return
                        }

                        ysBluetoothBean.obdAdapterBean = useMotorsureOBDAdapterBean

                        // The search over the known list stops at the first entry for the same
                        // adapter; the unknown-list search below runs either way.
                        var finded = false
                        for (item in obdockerbluetoothDevices) {
                            if (item.ysBluetoothBean.scanType?.hasClassic() == true) {
                                if (item.ysBluetoothBean.bluetoothDevice?.address != ysBluetoothBean.bluetoothDevice?.address) {
                                    continue
                                }
                                // For a classic-to-classic match the RSSI is overwritten
                                // unconditionally, unlike the BLE-backed match below, which skips
                                // -100.
                                item.ysBluetoothBean.rssi = ysBluetoothBean.rssi
                                item.rssi = ysBluetoothBean.rssi
                            } else {
                                if (item.ysBluetoothBean.scanType?.hasBLE() != true) {
                                    continue
                                }
                                // Same adapter already seen over BLE: attach the classic device to it
                                if (item.ysBluetoothBean.bleDevice?.mac != ysBluetoothBean.bluetoothDevice?.address) {
                                    continue
                                }
                                // -100 is the value used when no reading exists (see the fallback
                                // for new BLE entries), so it never overwrites a real RSSI.
                                if (ysBluetoothBean.rssi != -100) {
                                    item.ysBluetoothBean.rssi = ysBluetoothBean.rssi
                                    item.rssi = ysBluetoothBean.rssi
                                }
                                // scanType cannot be null here, because hasBLE() returned true
                                // just above; addClassic marks the entry as reachable over both
                                // transports.
                                item.ysBluetoothBean.scanType =
                                    item.ysBluetoothBean.scanType!!.addClassic()
                                item.ysBluetoothBean.bluetoothDevice = ysBluetoothBean.bluetoothDevice
                            }
                            finded = true
                            break
                        }

                        // The same merge is applied to the unknown list, and the matching entry is
                        // kept so that it can be promoted below.
                        var findedUnknown: FenveLioBluetoothWrapBean? = null
                        for (item in obdockerbluetoothUnknownDevices) {
                            if (item.ysBluetoothBean.scanType?.hasClassic() == true) {
                                if (item.ysBluetoothBean.bluetoothDevice?.address != ysBluetoothBean.bluetoothDevice?.address) {
                                    continue
                                }
                                item.ysBluetoothBean.rssi = ysBluetoothBean.rssi
                                item.rssi = ysBluetoothBean.rssi
                            } else {
                                if (item.ysBluetoothBean.scanType?.hasBLE() != true) {
                                    continue
                                }
                                if (item.ysBluetoothBean.bleDevice?.mac != ysBluetoothBean.bluetoothDevice?.address) {
                                    continue
                                }
                                if (ysBluetoothBean.rssi != -100) {
                                    item.ysBluetoothBean.rssi = ysBluetoothBean.rssi
                                    item.rssi = ysBluetoothBean.rssi
                                }
                                item.ysBluetoothBean.scanType =
                                    item.ysBluetoothBean.scanType!!.addClassic()
                                item.ysBluetoothBean.bluetoothDevice = ysBluetoothBean.bluetoothDevice
                            }
                            finded = true
                            findedUnknown = item
                            break
                        }

                        // A known adapter name moves the entry from the unknown list to the known one
                        if (findedUnknown != null && name.length > 0 && OBDAdapterConfig.share.match(name)) {
                            obdockerbluetoothUnknownDevices.remove(findedUnknown)
                            obdockerbluetoothDevices.add(findedUnknown)
                        }
                        // An adapter that already has an entry only triggers a redraw, so no
                        // duplicate row is created.
                        if (finded) {
                            updateBluetooth(
                                obdockerbluetoothDevices, obdockerbluetoothUnknownDevices,
                                motorsureOBDAdapterBean.spp, motorsureOBDAdapterBean.ble
                            )
                            return
                        }

                        // An unnamed device is added to neither list, but the list is still
                        // redrawn. Example: a classic result with name "" creates a wrapper that
                        // is then discarded.
                        val yHOBDockerBluetoothBean = FenveLioBluetoothWrapBean(ysBluetoothBean)
                        yHOBDockerBluetoothBean.rssi = ysBluetoothBean.rssi
                        if (name.length > 0) {
                            if (OBDAdapterConfig.share.match(name)) {
                                obdockerbluetoothDevices.add(yHOBDockerBluetoothBean)
                            } else {
                                obdockerbluetoothUnknownDevices.add(yHOBDockerBluetoothBean)
                            }
                        }

                        updateBluetooth(
                            obdockerbluetoothDevices, obdockerbluetoothUnknownDevices,
                            motorsureOBDAdapterBean.spp, motorsureOBDAdapterBean.ble
                        )
                    } else if (ysBluetoothBean.scanType?.isBLE() == true) {
                        // BLE results without a device or a name are dropped before logging. A
                        // name of "" still gets through but is not listed further down.
                        if (ysBluetoothBean.bleDevice == null) {
                            return
                        }
                        if (ysBluetoothBean.bleDevice?.name == null) {
                            return
                        }

                        val name: String = ysBluetoothBean.bleDevice?.name ?: ""
                        if (name.length > 0) {
                            if (ysBluetoothBean.fromList) {
                                LogTool.writeImportant(TAG, "From List:$name")
                            } else {
                                LogTool.writeImportant(TAG, "Scan device:$name")
                            }
                        }

                        if (motorsureOBDAdapterBean.matchBlock(name).not()) {
                            return
                        }

                        ysBluetoothBean.obdAdapterBean = useMotorsureOBDAdapterBean

                        var finded = false

                        // BLE entries are matched by MAC; classic-only entries are matched by
                        // their address against this BLE MAC.
                        for (item in obdockerbluetoothDevices) {
                            if (item.ysBluetoothBean.scanType?.hasBLE() == true) {
                                if (item.ysBluetoothBean.bleDevice?.mac != ysBluetoothBean.bleDevice?.mac) {
                                    continue
                                }
                                // Same -100 rule as above: a missing reading leaves the stored
                                // RSSI unchanged.
                                if (ysBluetoothBean.rssi != -100) {
                                    item.ysBluetoothBean.rssi = ysBluetoothBean.rssi
                                    item.rssi = ysBluetoothBean.rssi
                                }
                            } else {
                                if (item.ysBluetoothBean.scanType?.hasClassic() != true) {
                                    continue
                                }
                                // Same adapter already seen over classic Bluetooth: attach the BLE device to it
                                if (item.ysBluetoothBean.bluetoothDevice?.address != ysBluetoothBean.bleDevice?.mac) {
                                    continue
                                }
                                if (ysBluetoothBean.rssi != -100) {
                                    item.ysBluetoothBean.rssi = ysBluetoothBean.rssi
                                    item.rssi = ysBluetoothBean.rssi
                                }
                                // scanType is non-null because hasClassic() returned true above;
                                // addBLE joins both transports in one entry.
                                item.ysBluetoothBean.scanType =
                                    item.ysBluetoothBean.scanType!!.addBLE()
                                item.ysBluetoothBean.bleDevice = ysBluetoothBean.bleDevice
                            }
                            finded = true
                            break
                        }

                        var findedUnknown: FenveLioBluetoothWrapBean? = null
                        for (item in obdockerbluetoothUnknownDevices) {
                            if (item.ysBluetoothBean.scanType?.hasBLE() == true) {
                                if (item.ysBluetoothBean.bleDevice?.mac != ysBluetoothBean.bleDevice?.mac) {
                                    continue
                                }
                                if (ysBluetoothBean.rssi != -100) {
                                    item.ysBluetoothBean.rssi = ysBluetoothBean.rssi
                                    item.rssi = ysBluetoothBean.rssi
                                }
                            } else {
                                if (item.ysBluetoothBean.scanType?.hasClassic() != true) {
                                    continue
                                }
                                if (item.ysBluetoothBean.bluetoothDevice?.address != ysBluetoothBean.bleDevice?.mac) {
                                    continue
                                }
                                if (ysBluetoothBean.rssi != -100) {
                                    item.ysBluetoothBean.rssi = ysBluetoothBean.rssi
                                    item.rssi = ysBluetoothBean.rssi
                                }
                                item.ysBluetoothBean.scanType =
                                    item.ysBluetoothBean.scanType!!.addBLE()
                                item.ysBluetoothBean.bleDevice = ysBluetoothBean.bleDevice
                            }
                            finded = true
                            findedUnknown = item
                            break
                        }
                        // Promotion works as in the classic branch: a matching name moves the
                        // entry from unknown to known.
                        if (findedUnknown != null && name.length > 0 && OBDAdapterConfig.share.match(name)) {
                            obdockerbluetoothUnknownDevices.remove(findedUnknown)
                            obdockerbluetoothDevices.add(findedUnknown)
                        }
                        if (finded) {
                            updateBluetooth(
                                obdockerbluetoothDevices, obdockerbluetoothUnknownDevices,
                                motorsureOBDAdapterBean.spp, motorsureOBDAdapterBean.ble
                            )
                            return
                        }

                        val yHOBDockerBluetoothBean = FenveLioBluetoothWrapBean(ysBluetoothBean)
                        // A new BLE entry takes its RSSI from bleDevice, falling back to -100,
                        // whereas a new classic entry copies the result's own rssi.
                        yHOBDockerBluetoothBean.rssi = ysBluetoothBean.bleDevice?.rssi ?: -100
                        if (name.length > 0) {
                            if (OBDAdapterConfig.share.match(name)) {
                                obdockerbluetoothDevices.add(yHOBDockerBluetoothBean)
                            } else {
                                obdockerbluetoothUnknownDevices.add(yHOBDockerBluetoothBean)
                            }
                        }
                        updateBluetooth(
                            obdockerbluetoothDevices, obdockerbluetoothUnknownDevices,
                            motorsureOBDAdapterBean.spp, motorsureOBDAdapterBean.ble
                        )
                    }
                }
            })

        // A tap selects the row's adapter, reports it with both lists, and closes the sheet.
        homeAdapter.setOnItemClickListener { adapter, view, position ->
            if (FastClickUtils.isFastClick()) {
                return@setOnItemClickListener
            }
            // If any row is already connecting or selected, every tap is ignored, so a second
            // selection cannot start while one is in progress.
            for (egg in adapter.data as List<FenveLioBluetoothWrapBean>) {
                if (egg.isConnecting || egg.isSelect) {
                    return@setOnItemClickListener
                }
            }
            // position indexes the flattened list built by updateBluetooth, known entries first,
            // so a row may come from either list.
            val data = adapter.data[position] as FenveLioBluetoothWrapBean
            dialogDismissListener?.onDismiss(
                selectDeviceIndex = data,
                selectDevices = obdockerbluetoothDevices,
                unKnownDevices = obdockerbluetoothUnknownDevices
            )
            // dismissAllowingStateLoss lets the sheet close even after the state has been saved,
            // and any exception from the dismissal is swallowed so the tap handler returns
            // normally.
            try {
                dismissAllowingStateLoss()
            } catch (e: Exception) {
            }
        }
        return rootView
    }

    override fun onDismiss(dialog: DialogInterface) {
        // The scan is stopped on every dismissal path, tap or cancel, before the base class tears
        // the dialog down.
        YSBluetoothConnect.shared.stopScan()
        super.onDismiss(dialog)
    }


    /**
     * Receives the selection on tap and a null selection on cancel; while it is null, neither
     * event reaches anyone.
     */
    private var dialogDismissListener: FenveLioSelectOBDAdapterManualBleSelectDialogListener? = null

    fun setDismissClick(dismissListener: FenveLioSelectOBDAdapterManualBleSelectDialogListener) {
        this.dialogDismissListener = dismissListener
    }

    /**
     * Builds a fresh row list: the known entries in insertion order, then the unknown ones,
     * keeping only entries that have a transport enabled by isSPP or isBLE. Example: with isSPP
     * false and isBLE true, a classic-only entry is dropped and a classic-plus-BLE entry is kept.
     * Returns the count, measured before the UI update runs.
     */
    fun updateBluetooth(
        bluetoothDevices: List<FenveLioBluetoothWrapBean>,
        bluetoothUnknownDevices: List<FenveLioBluetoothWrapBean>,
        isSPP: Boolean,
        isBLE: Boolean
    ): Int {
        val newObdockerbluetooths = mutableListOf<FenveLioBluetoothWrapBean>()
        bluetoothDevices.forEach {
            var haveSPP = false
            if (isSPP && it.ysBluetoothBean.scanType?.hasClassic() == true) {
                haveSPP = true
            }
            var haveBLE = false
            if (isBLE && it.ysBluetoothBean.scanType?.hasBLE() == true) {
                haveBLE = true
            }
            if (haveSPP || haveBLE) {
                // isUnknownOBD is recomputed on every call from the list the entry sits in, so a
                // promoted entry loses the flag at the next refresh.
                it.isUnknownOBD = false
                newObdockerbluetooths.add(it)
            }
        }
        bluetoothUnknownDevices.forEach {
            var haveSPP = false
            if (isSPP && it.ysBluetoothBean.scanType?.hasClassic() == true) {
                haveSPP = true
            }
            var haveBLE = false
            if (isBLE && it.ysBluetoothBean.scanType?.hasBLE() == true) {
                haveBLE = true
            }

            if (haveSPP || haveBLE) {
                it.isUnknownOBD = true
                newObdockerbluetooths.add(it)
            }
        }
        // The count is logged here because the adapter itself is only updated later, on the UI
        // thread.
        LogTool.writeDebug(TAG, "updateBluetooth ${newObdockerbluetooths.size}")

        // Scan callbacks can arrive off the main thread, as the isMainThread log above checks, so
        // the adapter is replaced on the UI thread. The list handed over is built fresh here, but
        // the wrapper objects are shared, so RSSI changes made to them show up after the next
        // setList.
        ThreadUtils.runOnUiThread {
            homeAdapter.setList(newObdockerbluetooths)
        }
        return newObdockerbluetooths.size
    }
}
