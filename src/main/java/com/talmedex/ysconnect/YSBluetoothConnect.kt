/*
 * Connects to an adapter over classic Bluetooth through BTManager or over BLE through BleManager,
 * scans with both stacks at once, and moves bytes in both directions. A connect call picks one
 * transport from the current YSBluetoothBean and the retry counts on the result interface. The
 * classic path signals readiness from connectCallback. The BLE path finds GATT characteristics in
 * bleGattCallback and then subscribes through nextRecvType. All incoming bytes, from onRead or the
 * notify and indicate callbacks, go to recvBlock, and write routes by the bean's connectType. The
 * callbacks share ysBluetoothBean, hasConnect and ysConnectResultInterface, and most connection
 * callbacks drop events whose device is not the current bean's.
 */
package com.talmedex.ysconnect

import android.annotation.SuppressLint
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattService
import cn.wandersnail.bluetooth.BTManager
import cn.wandersnail.bluetooth.ConnectCallback
import cn.wandersnail.bluetooth.Connection
import cn.wandersnail.bluetooth.DiscoveryListener
import cn.wandersnail.bluetooth.EventObserver
import cn.wandersnail.bluetooth.UUIDWrapper
import cn.wandersnail.bluetooth.WriteCallback
import cn.wandersnail.commons.poster.ThreadMode
import cn.selranix.logtool.LogTool
import com.blankj.utilcode.util.ConvertUtils
import com.clj.fastble.BleManager
import com.clj.fastble.data.BleDevice
import com.clj.fastble.exception.BleException
import com.clj.fastble.exception.OtherException
import com.talmedex.ysconnect.bluetooth.YSBluetoothBean
import com.talmedex.ysconnect.bluetooth.YSBluetoothRecvType
import com.talmedex.ysconnect.bluetooth.YSBluetoothScanInterface
import com.talmedex.ysconnect.bluetooth.YSBluetoothScanType
import kotlin.concurrent.thread
import com.clj.fastble.callback.BleIndicateCallback
import com.clj.fastble.callback.BleWriteCallback
import com.clj.fastble.callback.BleNotifyCallback
import com.clj.fastble.callback.BleScanCallback
import com.clj.fastble.callback.BleGattCallback

/**
 * Implements EventObserver so the BTManager observer registration in init can deliver
 * connection-state, read and write events for classic links to this instance.
 */
class YSBluetoothConnect: YSConnectInterface() , EventObserver {

    companion object {
        val TAG: String by lazy {
            YSBluetoothConnect::class.java.simpleName
        }
        /**
         * Lazy singleton. Each construction runs init and registers another discovery listener and
         * observer with BTManager, so callers are expected to use this instance only.
         */
        val shared: YSBluetoothConnect by lazy { YSBluetoothConnect() }
    }

    /**
     * Set by startScan. Both the BLE scan callback and the classic discovery listener report found
     * devices here.
     */
    var ysBluetoothScanInterface: YSBluetoothScanInterface? = null

    override val connectType: YSConnectType
        get() = YSConnectType.BLUETOOTH

    /**
     * The device currently targeted. The single-argument connect does nothing when this is null,
     * and every device filter in the callbacks compares against it.
     */
    var ysBluetoothBean: YSBluetoothBean? = null

    /**
     * Stores the bean first because the overload reads it from the field instead of taking a
     * parameter.
     */
    fun connect(ysBluetoothBean: YSBluetoothBean, tempYSConnectResultInterface: YSConnectResultInterface) {
        this.ysBluetoothBean = ysBluetoothBean
        this.connect(tempYSConnectResultInterface)
    }

    /**
     * Becomes true only after the ELM327 check succeeds or is skipped. Failure callbacks read it
     * to choose onDisconnect (link was up) or onConnectFailed (never came up).
     */
    private var hasConnect: Boolean = false

    @SuppressLint("MissingPermission")
    override fun connect(ysConnectResultInterface: YSConnectResultInterface) {
        this.ysConnectResultInterface = ysConnectResultInterface
        hasConnect = false
        if (ysBluetoothBean != null) {
            // Stops any scan and releases every link on both stacks before a new attempt.
            // disconnect also resets hasConnect to false.
            stopScan()
            disconnect()
            // Resets the receive mode so that nextRecvType starts its sequence again after this
            // connection succeeds.
            ysBluetoothBean!!.recvType = YSBluetoothRecvType.None
            // Each transport needs three things: a matching scan type, the adapter flag, and a
            // retry count above zero. SPP is checked first, so when both qualify SPP wins.
            // Example: sppRetryCount 0 and bleRetryCount 2 on a dual bean sends the attempt to
            // BLE.
            val useSPP = (ysBluetoothBean?.scanType?.hasClassic() == true) && (ysBluetoothBean?.obdAdapterBean?.spp == true) && ysConnectResultInterface.sppRetryCount > 0
            val useBLE = (ysBluetoothBean?.scanType?.hasBLE() == true) && (ysBluetoothBean?.obdAdapterBean?.ble == true) && ysConnectResultInterface.bleRetryCount > 0
            LogTool.writeDebug(TAG, "connect start useSPP:${useSPP} useBLE:${useBLE} ${ysBluetoothBean}")

            if (useSPP) {
                // Requires a classic BluetoothDevice on the bean; the non-null assertion throws if
                // it is missing.
                btConnection = BTManager.getInstance().createConnection(ysBluetoothBean!!.bluetoothDevice!!, UUIDWrapper.useDefault(), null)
                // Lets connectCallback ignore onFail and onSuccess events that belong to a device
                // other than the current bean's.
                connectCallback.bluetoothDevice = ysBluetoothBean!!.bluetoothDevice
                ysBluetoothBean!!.connectType = YSBluetoothScanType.CLASSIC
                btConnection?.connect(connectCallback)
            }
            else if (useBLE) {
                ysBluetoothBean!!.connectType = YSBluetoothScanType.BLE
                BleManager.getInstance().connect(ysBluetoothBean!!.bleDevice, bleGattCallback)
            }
            else {
                // Neither transport is allowed, either by the adapter flags or because its retries
                // are used up.
                ysConnectResultInterface.onConnectFailed()
            }
        }
    }

    /**
     * Runs connectELM327Block on a background thread, and only one run at a time. If a second call
     * arrives while elm327lock is set, it returns without doing anything. On success, both retry
     * counts are zeroed, so a later connect with the same interface object picks neither transport
     * until the counts are raised again. A null block gives a null result and takes the failure
     * path.
     */
    override fun connectELM327() {
        if (hasConnect) return
        synchronized(this) {
            if( elm327lock) return
            elm327lock = true
        }
        thread {
            LogTool.writeImportant(TAG, "connectELM327Block start")
            val result = connectELM327Block?.invoke()
            if (result == true) {
                hasConnect = true
                ysConnectResultInterface.onConnectSuccess()
                ysConnectResultInterface.sppRetryCount = 0
                ysConnectResultInterface.bleRetryCount = 0
            } else {
                hasConnect = false
                // On failure, switches the BLE link to the next receive mode (for example from
                // notify to indicate) before giving up. onConnectELM327Failed is reported only
                // when no further mode can be used.
                val used = nextRecvType()
                if (!used) {
                    ysConnectResultInterface.onConnectELM327Failed()
                }
            }
            LogTool.writeImportant(TAG, "connectELM327Block end ${result}")
            // The lock is released only after the whole attempt, including callbacks, has
            // finished.
            synchronized(this@YSBluetoothConnect) {
                elm327lock = false
            }
        }
    }

    /** 不跑 ELM327 就绪校验。 */
    override fun connectSuccessSkipReadyCheck() {
        // Takes the same success path as connectELM327, but it neither checks nor sets elm327lock.
        thread {
            LogTool.writeImportant(TAG, "connectSuccessSkipReadyCheck")
            hasConnect = true
            ysConnectResultInterface.onConnectSuccess()
            ysConnectResultInterface.sppRetryCount = 0
            ysConnectResultInterface.bleRetryCount = 0
        }
    }

    @SuppressLint("MissingPermission")
    override fun disconnect() {
        LogTool.writeDebug(TAG, "disconnect")
        // Tears down both stacks: classic discovery and connections first, then the BLE scan and
        // devices. Exceptions from cancelScan are swallowed so the rest of the teardown still
        // runs.
        BTManager.getInstance().stopDiscovery()
        BTManager.getInstance().releaseAllConnections()
        try {
            BleManager.getInstance().cancelScan()
        } catch (e: Exception) {

        }
        BleManager.getInstance().disconnectAllDevice()
        hasConnect = false
    }

    /**
     * Handles the BLE connection lifecycle. After a successful connect it fills the bean's notify,
     * indicate and write endpoints and then starts the receive subscription.
     */
    private val bleGattCallback: BleGattCallback = object : BleGattCallback() {
        override fun onStartConnect() {
        }

        override fun onConnectFail(bleDevice: BleDevice?, exception: BleException?) {
            LogTool.writeDebug(TAG, "bleGattCallback onConnectFail $exception")
            // A failure before the ELM327 check passes is a failed connect. A failure after it is
            // reported as a disconnect.
            if (bleDevice == ysBluetoothBean?.bleDevice) {
                if (hasConnect) {
                    ysConnectResultInterface.onDisconnect()
                } else {
                    ysConnectResultInterface.onConnectFailed()
                }
            }
        }

        override fun onConnectSuccess(bleDevice: BleDevice?, gatt: BluetoothGatt?, status: Int) {
            LogTool.writeDebug(TAG, "bleGattCallback onConnectSuccess $status")
            if (bleDevice != ysBluetoothBean?.bleDevice) return
            val tempYSBleReadWriteCharacteristicAndService = ysConnectResultInterface.readWriteCharacteristicAndService
            // Clears the endpoints found for an earlier connection, so that the fallback pass
            // below can tell whether the first pass found anything.
            ysBluetoothBean?.bleWriteService = ""
            ysBluetoothBean?.bleWriteCharacteristic = ""
            ysBluetoothBean?.bleNotifyService = ""
            ysBluetoothBean?.bleNotifyCharacteristic = ""
            LogTool.writeDebug(TAG, "readService ${tempYSBleReadWriteCharacteristicAndService.readService}")
            LogTool.writeDebug(TAG, "readCharacteristic ${tempYSBleReadWriteCharacteristicAndService.readCharacteristic}")
            LogTool.writeDebug(TAG, "writeService ${tempYSBleReadWriteCharacteristicAndService.writeService}")
            LogTool.writeDebug(TAG, "writeCharacteristic ${tempYSBleReadWriteCharacteristicAndService.writeCharacteristic}")

            // Reads services from BleManager's GATT for the bean's device; the non-null assertion
            // requires the bean to still be set.
            val services =  BleManager.getInstance().getBluetoothGatt(ysBluetoothBean!!.bleDevice).services
            // The first pass matches service and characteristic UUIDs by case-insensitive prefix
            // against the configured values. Example: a configured prefix "0000abcd" matches
            // "0000ABCD-0000-1000-…" once both are uppercased. Later matches overwrite earlier
            // ones, so the last match wins.
            for (service in services) {
                if (service.type == BluetoothGattService.SERVICE_TYPE_PRIMARY) {
                    LogTool.writeDebug(TAG, "gatt Service ${service.uuid}")
                    val serviceString = service.uuid.toString()
                    val servicePrefix = serviceString.uppercase()
                    if (servicePrefix.startsWith(tempYSBleReadWriteCharacteristicAndService.readService.uppercase())) {
                        for (char in service.characteristics) {
                            LogTool.writeDebug(TAG, "gatt Characteristic ${char.uuid}")
                            val characteristicPrefix = char.uuid.toString().uppercase()
                            if (characteristicPrefix.startsWith(tempYSBleReadWriteCharacteristicAndService.readCharacteristic.uppercase())) {
                                if (char.properties and BluetoothGattCharacteristic.PROPERTY_NOTIFY > 0) {
                                    ysBluetoothBean?.bleNotifyCharacteristic = char.uuid.toString()
                                    ysBluetoothBean?.bleNotifyService = serviceString
                                }
                                if (char.properties and BluetoothGattCharacteristic.PROPERTY_INDICATE > 0) {
                                    ysBluetoothBean?.bleIndicateCharacteristic = char.uuid.toString()
                                    ysBluetoothBean?.bleIndicateService = serviceString
                                }
                            }
                        }
                    }
                    if (servicePrefix.startsWith(tempYSBleReadWriteCharacteristicAndService.writeService.uppercase())) {
                        for (char in service.characteristics) {
                            val characteristicPrefix = char.uuid.toString().uppercase()
                            if (characteristicPrefix.startsWith(tempYSBleReadWriteCharacteristicAndService.writeCharacteristic.uppercase())) {
                                // A characteristic qualifies for writing with either WRITE or
                                // WRITE_NO_RESPONSE; the same UUID is stored in both cases.
                                if (char.properties and BluetoothGattCharacteristic.PROPERTY_WRITE > 0) {
                                    ysBluetoothBean?.bleWriteCharacteristic = char.uuid.toString()
                                    ysBluetoothBean?.bleWriteService = serviceString
                                } else if (char.properties and BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE > 0) {
                                    ysBluetoothBean?.bleWriteCharacteristic = char.uuid.toString()
                                    ysBluetoothBean?.bleWriteService = serviceString
                                }
                            }
                        }
                    }
                }
            }

            // The fallback pass takes any notify, indicate or write characteristic from primary
            // services. It skips UUIDs starting with "0000180" and stops once a notify or write
            // endpoint is set. Inside one service every characteristic is checked, so the last
            // suitable one wins.
            for (service in services) {
                val serviceString = service.uuid.toString()
                if (serviceString.uppercase().startsWith("0000180")) continue
                if (service.type != BluetoothGattService.SERVICE_TYPE_PRIMARY) continue
                if (ysBluetoothBean?.bleNotifyCharacteristic.isNullOrEmpty().not()) continue
                if (ysBluetoothBean?.bleWriteCharacteristic.isNullOrEmpty().not()) continue
                for (char in service.characteristics) {
                    if (char.properties and BluetoothGattCharacteristic.PROPERTY_NOTIFY > 0) {
                        ysBluetoothBean?.bleNotifyCharacteristic = char.uuid.toString()
                        ysBluetoothBean?.bleNotifyService = serviceString
                    }
                    if (char.properties and BluetoothGattCharacteristic.PROPERTY_INDICATE > 0) {
                        ysBluetoothBean?.bleIndicateCharacteristic = char.uuid.toString()
                        ysBluetoothBean?.bleIndicateService = serviceString
                    }
                    if (char.properties and BluetoothGattCharacteristic.PROPERTY_WRITE > 0) {
                        ysBluetoothBean?.bleWriteCharacteristic = char.uuid.toString()
                        ysBluetoothBean?.bleWriteService = serviceString
                    } else if (char.properties and BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE > 0) {
                        ysBluetoothBean?.bleWriteCharacteristic = char.uuid.toString()
                        ysBluetoothBean?.bleWriteService = serviceString
                    }
                }
            }
            LogTool.writeDebug(TAG, "find bleNotifyCharacteristicString ${ysBluetoothBean?.bleNotifyCharacteristic}")
            LogTool.writeDebug(TAG, "find bleNotifyServiceString ${ysBluetoothBean?.bleNotifyService}")
            LogTool.writeDebug(TAG, "find bleIndicateCharacteristicString ${ysBluetoothBean?.bleIndicateCharacteristic}")
            LogTool.writeDebug(TAG, "find bleIndicateServiceString ${ysBluetoothBean?.bleIndicateService}")
            LogTool.writeDebug(TAG, "find bleWriteCharacteristicString ${ysBluetoothBean?.bleWriteCharacteristic}")
            LogTool.writeDebug(TAG, "find bleWriteServiceString ${ysBluetoothBean?.bleWriteService}")
            try {
                // Starts the first receive subscription. A synchronous exception from BleManager
                // is reported as a notify failure instead of propagating into the BLE callback.
                nextRecvType()
            } catch (e: Exception) {
                LogTool.writeDebug(TAG, "bleGattCallback onConnectSuccess in notify $e")
                ysConnectResultInterface.onNotifyFailed()
            }
        }

        override fun onDisConnected(
            isActiveDisConnected: Boolean,
            bleDevice: BleDevice?,
            gatt: BluetoothGatt?,
            status: Int
        ) {
            LogTool.writeDebug(TAG, "bleGattCallback onDisConnected ${status}")
            // Only disconnects of the current device after a successful ELM327 check are reported.
            // Earlier drops reach the caller through onConnectFail instead.
            if (bleDevice != ysBluetoothBean?.bleDevice) return
            if (hasConnect) {
                ysConnectResultInterface.onDisconnect()
            }
        }
    }


    private val bleWriteCallback: BleWriteCallback = BleWriteCallbackImpl()
    /**
     * Placeholder used until connect assigns the caller's interface, so callbacks can call it
     * without null checks.
     */
    private var ysConnectResultInterface: YSConnectResultInterface = DefaultConnectResultInterface()


    private val bleScanCallback: BleScanCallback = object : BleScanCallback() {
        override fun onScanStarted(success: Boolean) {
        }

        // Advertisements without a name are dropped. Each remaining device is wrapped as a BLE
        // bean and passed to the scan listener.
        override fun onScanning(bleDevice: BleDevice) {
            if (bleDevice.name == null) return
            LogTool.writeDebug(TAG, "onDeviceFound FastBle BLE ${bleDevice.name} ${bleDevice.mac}")
            val bluetoothBean = YSBluetoothBean.createBLEBluetoothBean(bleDevice)
            this@YSBluetoothConnect.ysBluetoothScanInterface?.scanDevice(bluetoothBean)
        }

        override fun onScanFinished(scanResultList: List<BleDevice>) {
        }
    }

    val isEnabled: Boolean
        get() {
            return BleManager.getInstance().isBlueEnable
        }

    @SuppressLint("MissingPermission")
    fun startScan(scanType: YSBluetoothScanType, ysBluetoothScanInterface: YSBluetoothScanInterface) {
        this.ysBluetoothScanInterface = ysBluetoothScanInterface
        stopScan()
        disconnect()
        BTManager.getInstance().startDiscovery()
        BleManager.getInstance().scan(bleScanCallback)
        thread(block = StartScanAction(ysBluetoothScanInterface))
    }

    @SuppressLint("MissingPermission")
    fun stopScan() {
        try {
            // An exception from cancelScan is ignored so that classic discovery is still stopped.
            BleManager.getInstance().cancelScan()
        } catch (e: Exception) {

        }
        BTManager.getInstance().stopDiscovery()
    }

    /**
     * Advances recvType and, if tryUse allows it, subscribes with the mode it now holds. A Notify
     * or Indicate mode with no characteristic found recurses to the next mode, so modes without an
     * endpoint are skipped. Any other mode reports onNotifyFailed and returns false. It also
     * returns false when there is no bean or tryUse refuses. A true result means a subscription
     * request was sent.
     */
    private fun nextRecvType(): Boolean {
        val tempYSBluetoothBean = ysBluetoothBean ?: return false
        tempYSBluetoothBean.recvType = tempYSBluetoothBean.recvType.next()
        if (tempYSBluetoothBean.recvType.tryUse()) {
            when(tempYSBluetoothBean.recvType) {
                YSBluetoothRecvType.Notify->{
                    if (tempYSBluetoothBean.bleNotifyCharacteristic.length > 0) {
                        BleManager.getInstance().notify(tempYSBluetoothBean.bleDevice, tempYSBluetoothBean.bleNotifyService, tempYSBluetoothBean.bleNotifyCharacteristic, bleNotifyCallback)
                        return true
                    } else {
                        return nextRecvType()
                    }
                }
                YSBluetoothRecvType.Indicate->{
                    if (tempYSBluetoothBean.bleIndicateCharacteristic.length > 0) {
                        BleManager.getInstance().indicate(tempYSBluetoothBean.bleDevice, tempYSBluetoothBean.bleIndicateService, tempYSBluetoothBean.bleIndicateCharacteristic, bleIndicateCallback)
                        return true
                    } else {
                        return nextRecvType()
                    }
                }
                else->{
                    ysConnectResultInterface.onNotifyFailed()
                    return false;
                }
            }
        }
        return false;
    }

    private val bleNotifyCallback: BleNotifyCallback = object : BleNotifyCallback() {
        // A successful notify subscription is reported as onNotifySuccess. For the classic path,
        // connectCallback.onSuccess reports the same event.
        override fun onNotifySuccess() {
            LogTool.writeDebug(TAG, "onNotifySuccess onNotifySuccess")
            ysConnectResultInterface.onNotifySuccess()
        }

        override fun onNotifyFailure(exception: BleException?) {
            LogTool.writeDebug(TAG, "onNotifyFailure onNotifyFailure $exception")
            // On notify failure, falls back to indicate when the discovery passes recorded an
            // indicate service. Otherwise the caller is told onNotifyFailed.
            if (ysBluetoothBean!!.bleIndicateService.length > 0) {
                BleManager.getInstance().indicate(ysBluetoothBean!!.bleDevice, ysBluetoothBean!!.bleIndicateService, ysBluetoothBean!!.bleIndicateCharacteristic, bleIndicateCallback)
            } else {
                ysConnectResultInterface.onNotifyFailed()
            }
        }

        // Received bytes are always forwarded; they are logged only when logging is enabled.
        override fun onCharacteristicChanged(data: ByteArray) {
            if (YSConnectManager.isLogEnabled) {
                LogTool.writeDebug(TAG, "onCharacteristicChanged onReadSuccess ${ConvertUtils.bytes2String(data)}")
            }
            recvBlock?.invoke(data)
        }
    }

    private val bleIndicateCallback: BleIndicateCallback = object : BleIndicateCallback() {
        override fun onIndicateSuccess() {
            LogTool.writeDebug(TAG, "onIndicateSuccess onIndicateSuccess")
            ysConnectResultInterface.onNotifySuccess()
        }

        // Indicate is the last fallback, so its failure is reported as a failed connect instead of
        // a notify failure.
        override fun onIndicateFailure(exception: BleException?) {
            LogTool.writeDebug(TAG, "onIndicateFailure onIndicateFailure $exception")
            ysConnectResultInterface.onConnectFailed()
        }

        override fun onCharacteristicChanged(data: ByteArray) {
            if (YSConnectManager.isLogEnabled) {
                LogTool.writeDebug(TAG, "onCharacteristicChanged onReadSuccess ${ConvertUtils.bytes2String(data)}")
            }
            recvBlock?.invoke(data)
        }
    }

    /**
     * Classic is tested before BLE, so a bean whose scan type has both returns the classic
     * device's name. A missing bean or device yields an empty string.
     */
    override val adapterName: String
        get() {
            val tempYSBluetoothBean = ysBluetoothBean ?: return ""
            val tempScanType = tempYSBluetoothBean.scanType
            if (tempScanType != null && tempScanType.hasClassic() ) {
                return tempYSBluetoothBean.bluetoothDevice?.name.orEmpty()
            } else if (tempScanType != null && tempScanType.hasBLE()) {
                return tempYSBluetoothBean.bleDevice?.name.orEmpty()
            }
            return ""
        }

    override val deviceKey: String
        get() {
            // The device key is the same value as macAddress.
            return macAddress
        }

    /**
     * Uses the same classic-first order as adapterName: the classic address, otherwise the BLE
     * mac, otherwise an empty string.
     */
    override val macAddress: String
        get() {
            val tempYSBluetoothBean = ysBluetoothBean ?: return ""
            val tempScanType = tempYSBluetoothBean.scanType
            if (tempScanType != null && tempScanType.hasClassic() ) {
                return tempYSBluetoothBean.bluetoothDevice?.address.orEmpty()
            } else if (tempScanType != null && tempScanType.hasBLE()) {
                return tempYSBluetoothBean.bleDevice?.mac.orEmpty()
            }
            return ""
        }

    /**
     * Uses isClassic instead of hasClassic, so every other scan type reads the BLE device's name.
     * A null or empty device name falls back to the adapter bean's name.
     */
    override val name: String
        get() {
            val tempYSBluetoothBean = ysBluetoothBean ?: return ""
            var name: String? = ""
            val tempScanType = tempYSBluetoothBean.scanType
            if (tempScanType != null && tempScanType.isClassic()) {
                name = tempYSBluetoothBean.bluetoothDevice?.name
            } else {
                name = tempYSBluetoothBean.bleDevice?.name
            }
            if (name.isNullOrEmpty()) {
                name = tempYSBluetoothBean.obdAdapterBean?.name
            }
            return name.orEmpty()
        }

    override val notifyWriteCharacteristicAndService: YSBleReadWriteCharacteristicAndService
        get() {
            // Without a bean, fixed default UUID prefixes are returned. Otherwise the endpoints
            // are built from the bean's string properties.
            val tempYSBluetoothBean = ysBluetoothBean ?: return YSBleReadWriteCharacteristicAndService(
                "0000FFF1",
                "0000FFF0",
                "0000FFF2",
                "0000FFF0"
            )
            return YSBleReadWriteCharacteristicAndService(
                tempYSBluetoothBean.bleNotifyCharacteristicString,
                tempYSBluetoothBean.bleNotifyServiceString,
                tempYSBluetoothBean.bleWriteCharacteristicString,
                tempYSBluetoothBean.bleWriteServiceString
            )
        }


    /**
     * Routes by connectType, which connect sets from the transport actually chosen, not by
     * scanType. Without a bean the data is dropped silently. Classic writes go through
     * btConnection with a null tag.
     */
    override fun write(data: ByteArray) {
        val tempYSBluetoothBean = ysBluetoothBean ?: return
        val tempConnectType = tempYSBluetoothBean.connectType
        if (tempConnectType != null && tempConnectType.isClassic() ) {
            btConnection?.write(null, data, writeCallback)
        } else {
            try {
                BleManager.getInstance().write(tempYSBluetoothBean.bleDevice, tempYSBluetoothBean.bleWriteService, tempYSBluetoothBean.bleWriteCharacteristic, data, bleWriteCallback)
            } catch (e: Exception) {
                LogTool.writeDebug(TAG, "write $e")
                bleWriteCallback.onWriteFailure(OtherException(e.toString()))
                return
            }
        }
    }

    /**
     * A zero or missing config stays 0. Otherwise low bits are ORed in by transport, with
     * connectType checked before scanType. Example: config 0x10 gives 0x13 on a classic link and
     * 0x12 on a BLE link.
     */
    override val vCIType: Long
        get() {
            val config = ysBluetoothBean?.obdAdapterBean?.config ?: return 0L
            if (config == 0L) {
                return 0L
            } else if (ysBluetoothBean?.connectType?.isClassic() == true) {
                return config or 3L
            } else if (ysBluetoothBean?.connectType?.isBLE() == true) {
                return config or 2L
            } else if (ysBluetoothBean?.scanType?.isClassic() == true) {
                return config or 3L
            } else if (ysBluetoothBean?.scanType?.isBLE() == true) {
                return config or 2L
            }
            return config
        }

    /**
     * Requires both the ELM327-level flag and a live link on the transport recorded in
     * connectType.
     */
    override val isConnected: Boolean
        get() {
            val tempYSBluetoothBean = ysBluetoothBean ?: return false
            if (hasConnect.not()) {
                return false
            }
            val tempConnectType = tempYSBluetoothBean.connectType
            if (tempConnectType != null && tempConnectType.isClassic() ) {
                return btConnection?.isConnected == true
            }
            return BleManager.getInstance().isConnected(tempYSBluetoothBean.bleDevice)
        }

    /**
     * Created only on the SPP path of connect, and used by write and isConnected for classic
     * links.
     */
    private var btConnection: Connection? = null
    /**
     * Only logs classic write results, and only for the current device.
     */
    private val writeCallback: WriteCallback = object : WriteCallback {
        override fun onWrite(
            device: BluetoothDevice,
            tag: String,
            value: ByteArray,
            result: Boolean
        ) {
            if (device != ysBluetoothBean?.bluetoothDevice) {
                LogTool.writeDebug(TAG, "writeCallback device != ysBluetoothBean?.bluetoothDevice")
                return
            } else {
                if (YSConnectManager.isLogEnabled) {
                    LogTool.writeDebug(TAG, "writeCallback result:$result " + ConvertUtils.bytes2String(value))
                }
            }
        }
    }
    /**
     * Reports classic-discovery results. A dual-mode device is reported twice, once as a BLE bean
     * and once as a classic bean. Devices of any other type are only logged.
     */
    private val discoveryListener: DiscoveryListener = object : DiscoveryListener {
        override fun onDiscoveryStart() {

        }

        @SuppressLint("MissingPermission")
        override fun onDeviceFound(device: BluetoothDevice, rssi: Int) {
            when (device.type) {
                BluetoothDevice.DEVICE_TYPE_LE ->  {
                    val deviceBLE = BleDevice(device)
                    val bluetoothBean = YSBluetoothBean.createBLEBluetoothBean(deviceBLE)
                    this@YSBluetoothConnect.ysBluetoothScanInterface?.scanDevice(bluetoothBean)
                }
                BluetoothDevice.DEVICE_TYPE_CLASSIC -> {
                    val bluetoothBean = YSBluetoothBean.createClassicBluetoothBean(device, rssi)
                    this@YSBluetoothConnect.ysBluetoothScanInterface?.scanDevice(bluetoothBean)
                }
                BluetoothDevice.DEVICE_TYPE_DUAL -> {
                    val deviceBLE = BleDevice(device)
                    val bluetoothBeanBLE = YSBluetoothBean.createBLEBluetoothBean(deviceBLE)
                    this@YSBluetoothConnect.ysBluetoothScanInterface?.scanDevice(bluetoothBeanBLE)
                    val bluetoothBeanClassic = YSBluetoothBean.createClassicBluetoothBean(device, rssi)
                    this@YSBluetoothConnect.ysBluetoothScanInterface?.scanDevice(bluetoothBeanClassic)
                }
            }
            LogTool.writeDebug(
                TAG, "onDeviceFound BTManag " +
                    when (device.type) {
                        BluetoothDevice.DEVICE_TYPE_LE -> "BLE"
                        BluetoothDevice.DEVICE_TYPE_CLASSIC -> "CLASSIC"
                        BluetoothDevice.DEVICE_TYPE_DUAL -> "DUAL"
                        else -> device.type.toString()
                    } + " " + device.name + " " + device.address + " " + rssi
            )
        }

        override fun onDiscoveryStop() {

        }
        override fun onDiscoveryError(errorCode: Int, errorMsg: String) {
            LogTool.writeDebug(TAG, "onDiscoveryError $errorCode $errorMsg")
        }
    }
    /**
     * Read and written only inside synchronized blocks on this instance, so that connectELM327
     * runs one check at a time.
     */
    private var elm327lock = false
    /**
     * Filters by the device recorded in connect. On success the classic link counts as ready to
     * receive, mirroring a BLE subscription success.
     */
    private var connectCallback = object : ConnectCallback {
        var bluetoothDevice: BluetoothDevice? = null
        override fun onFail(errMsg: String, e: Throwable?) {
            LogTool.writeDebug(TAG, "connectCallback onFail $errMsg $e")
            val tempBluetoothDevice = bluetoothDevice ?: return
            if (tempBluetoothDevice != ysBluetoothBean?.bluetoothDevice) return
            if (hasConnect) {
                ysConnectResultInterface.onDisconnect()
            } else {
                ysConnectResultInterface.onConnectFailed()
            }
        }

        // Only logs. Disconnects of the current device reach the caller through
        // onConnectionStateChanged.
        override fun onDisconnect(e: Throwable?) {
            LogTool.writeDebug(TAG, "connectCallback onDisconnect $e")
        }

        override fun onSuccess() {
            LogTool.writeDebug(TAG, "connectCallback onSuccess")
            val tempBluetoothDevice = bluetoothDevice ?: return
            if (tempBluetoothDevice != ysBluetoothBean?.bluetoothDevice) return
            ysConnectResultInterface.onNotifySuccess()
        }
    }

    // Runs after all listeners above are initialized
    init {
        BTManager.getInstance().addDiscoveryListener(discoveryListener)
        BTManager.getInstance().registerObserver(this)
    }

    @cn.wandersnail.commons.observer.Observe
    @cn.wandersnail.commons.poster.RunOn(ThreadMode.MAIN)
    @cn.wandersnail.commons.poster.Tag("onConnectionStateChanged")
    override fun onConnectionStateChanged(device: BluetoothDevice, wrapper: UUIDWrapper, state: Int) {
        LogTool.writeDebug(TAG, "onConnectionStateChanged device:${device} state:${when (state) {
            0 -> "STATE_DISCONNECTED"
            1 -> "STATE_CONNECTING"
            2 -> "STATE_PAIRING"
            3 -> "STATE_PAIRED"
            4 -> "STATE_CONNECTED"
            5 -> "STATE_RELEASED"
            else -> "UNKNOWN"
        }}")
        if (device != ysBluetoothBean?.bluetoothDevice) {
            return
        }
        if (state == 0) {
            if (hasConnect) {
                ysConnectResultInterface.onDisconnect()
            }
        }
    }

    @cn.wandersnail.commons.observer.Observe
    override fun onRead(device: BluetoothDevice, wrapper: UUIDWrapper, value: ByteArray) {
        if (device != ysBluetoothBean?.bluetoothDevice) {
            return
        }
        if (YSConnectManager.isLogEnabled) {
            LogTool.writeDebug(TAG, "onRead device:${device} ${ConvertUtils.bytes2String(value)}")
        }
        recvBlock?.invoke(value)
    }


    @cn.wandersnail.commons.observer.Observe
    override fun onWrite(
        device: BluetoothDevice,
        wrapper: UUIDWrapper,
        tag: String,
        value: ByteArray,
        result: Boolean
    ) {
        // Logs every classic write event, without checking YSConnectManager.isLogEnabled as the
        // other data logs do.
        super.onWrite(device, wrapper, tag, value, result)
        LogTool.writeDebug(TAG, "onWrite device:${device} wrapper:${wrapper} tag:${tag} ${ConvertUtils.bytes2String(value)} result:${result}")
    }
}
