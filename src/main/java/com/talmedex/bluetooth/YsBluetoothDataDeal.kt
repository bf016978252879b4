/*
 * Runs the app side of a BLE link to an OBD device: connectObd picks the read and write
 * characteristics, subscribes to notifications and writes a reset frame, and receiveData rebuilds
 * checksummed frames from notification bytes and passes them to handleMsg. Until the firmware
 * version is confirmed, frames go to appNeedDeal. It runs a fixed handshake (reset reply, device
 * id request, serial reply, version request), then asks the server through getObdDetail and
 * requestObdVersion whether the version matches. A match sets isAPPJudgeBluetoothConnect, and from
 * then on every frame goes raw to the IDataReceiver set by setCppListener. A mismatch keeps
 * obdVersionInfo, so getCosTmpToken can download the firmware; addOneCommand then splits it into a
 * command plus 100-byte segments, and sendBytesMessage writes one of them per device reply.
 */
package com.talmedex.bluetooth

import androidx.collection.CircularArray

import cn.selranix.logtool.LogTool

import com.base.jetpackmvvm.ext.network.launchFlow
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.StringUtils as BlankjStringUtils
import com.blankj.utilcode.util.ConvertUtils
import com.draremex.porsche_project.bluetoothData.BluetoothCallbackListener
import com.clj.fastble.BleManager
import com.clj.fastble.data.BleDevice
import com.clj.fastble.exception.BleException
import com.tencent.cos.xml.transfer.TransferState
import com.talmedex.bean.UpdateFileInfo
import com.talmedex.config.ConfigLoader
import com.talmedex.eventBus.EventbusOBDDisconnect
import com.talmedex.network.RequestUtil
import com.talmedex.protobuf_ysprotocol.utility.BCActionTypeEnum
import com.talmedex.protobuf_ysprotocol.utility.androidmcu.BCMCUAndroidModeEnum
import com.talmedex.protobuf_ysprotocol.utility.androidmcu.BCMCUAndroidTypeEnum
import com.talmedex.protobuf_ysprotocol.utility.androidmpu.BCAndroidMPUFunctionTypeEnum
import com.talmedex.protobuf_ysprotocol.utility.androidmpu.request.BCRequestDeviceIdNumber
import com.talmedex.protobuf_ysprotocol.utility.androidmpu.request.BCRequestResetNumber
import com.talmedex.protobuf_ysprotocol.utility.androidmpu.request.BCRequestUpgradeCommand
import com.talmedex.protobuf_ysprotocol.utility.androidmpu.request.BCRequestUpgradeContent
import com.talmedex.protobuf_ysprotocol.utility.androidmpu.request.BCRequestVersionNumber
import com.talmedex.protobuf_ysprotocol.utility.androidqt.BCAndroidQTFunctionTypeEnum
import com.talmedex.protobuf_ysprotocol.utility.utils.ProtocolUtil
import com.talmedex.utils.Md5Helper
import com.talmedex.utils.StringUtils
import com.talmedex.upload.OnDownloadListener
import com.talmedex.upload.UpdateManager
import com.talmedex.ysbase.R
import com.talmedex.ysnetwork.entity.ObdDetail
import com.talmedex.ysnetwork.entity.ObdVersionInfo

import android.bluetooth.BluetoothGatt
import android.text.TextUtils

import java.io.ByteArrayInputStream
import java.io.File
import java.io.FileInputStream
import java.util.Locale

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.catch

import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

import com.clj.fastble.callback.BleGattCallback
import com.clj.fastble.callback.BleNotifyCallback
import com.clj.fastble.callback.BleWriteCallback

/**
 * 3rd蓝牙数据处理
 */
object YsBluetoothDataDeal {
    private val TAG = "YsBluetoothDataDeal"

    /**
     * Index into sendBytes of the next frame to write; addOneCommand sets it to 0 and
     * getDataForSend advances it by one per frame taken.
     */
    private var dataSendIndex = 0
    /**
     * Written as-is in onNotifySuccess; unlike the other requests in this object it is not passed
     * through ProtocolUtil.pack.
     */
    private val forceResetByteArray = byteArrayOf(
        0xAA.toByte(),
        0xBB.toByte(),
        0x02.toByte(),
        0x00.toByte(),
        0x03.toByte(),
        0xFF.toByte(),
        0xFF.toByte(),
        0x00.toByte(),
        0x10.toByte()
    )
    /**
     * Reassembly buffer for notification bytes: receiveData appends to its end and removes whole
     * frames or junk bytes from its start, so a partial frame waits here for the next
     * notification. The argument is only the initial capacity.
     */
    private val ys3rdByteDataRecevice = CircularArray<Byte>(1024 * 100)
    /**
     * Frames of the current firmware upload, built by addOneCommand: the serialized upgrade
     * command first, then one serialized content segment per 100 bytes of firmware.
     */
    private val sendBytes = ArrayList<ByteArray>()
    /**
     * Receives raw frames once the version check has passed; while it is null, handleMsg drops
     * those frames.
     */
    private var dataReceive: IDataReceiver? = null

    /**
     * Hex text of the serial bytes from the READ_SN reply; sent as uuid to the server by
     * getObdDetail and requestObdVersion.
     */
    var obdSn:String = ""
    /**
     * Dotted decimal version built by get3rdOBDVersion from the READ_VERSION reply, for example
     * 10.1.2.
     */
    var versionString:String = ""
    /**
     * Server version info, kept only when it differs from the device version; getCosTmpToken does
     * nothing while this is null.
     */
    private var obdVersionInfo: ObdVersionInfo? = null
    /**
     * Service and characteristic UUID strings chosen in onConnectSuccess; all writes and the
     * notify subscription use them, and reset() leaves them untouched.
     */
    var bleWriteServiceString = ""
    var bleWriteCharacteristicString = ""
    var bleReadServiceString = ""
    var bleReadCharacteristicString = ""

    var obdDetail: ObdDetail? = null
    /**
     * Set by the UPDATE_FIRMWARE reply, so the next version check in requestObdVersion reports
     * update success or failure instead of a normal connect.
     */
    private var isUpdating = false // true时为固件升级
    /**
     * Becomes true only in requestObdVersion, on a version match or a failed request; connectObd
     * and reset set it back to false.
     */
    private var isAPPJudgeBluetoothConnect = false // true 时收到的数据直接交给 dataReceive 处理, false 时由APP自己处理
    //app监听
    private var bluetoothCallbackListener: BluetoothCallbackListener? = null

    /**
     * Assigned only when a RESET frame is handled in appNeedDeal and cleared by connectObd and
     * reset, so isBluetoothReady and the disconnect event both depend on the handshake having
     * reached that step.
     */
    var bleDevice: BleDevice? = null

    /**
     * Shared callback for protocol writes; it only logs, so a failed write neither advances nor
     * stops the upload sequence.
     */
    private val bleWriteCallback: BleWriteCallback = object : BleWriteCallback() {
        override fun onWriteFailure(exception: BleException) {
            LogTool.writeBluetooth(TAG, exception.description)
        }

        override fun onWriteSuccess(current: Int, total: Int, justWrite: ByteArray) {
            LogTool.writeBluetooth(TAG, "write: data " + ConvertUtils.bytes2HexString(justWrite))
        }
    }

    /**
     * Handles frames before the version check passes. Byte 5 selects the action type, and for MCU
     * frames bytes 6 and 7 give mode and type. Each STANDBY reply triggers the next step: RESET
     * leads to a device id request, READ_SN to a version request, READ_VERSION to the server
     * checks, and the two upgrade replies each write the next upload frame.
     */
    private fun appNeedDeal(bleDevice: BleDevice?, dataList: ArrayList<Byte>) {
        val bcate = BCActionTypeEnum.fromInt(dataList[5].toUByte().toInt())
        LogTool.writeBluetooth(
            TAG, "ys3ReceiveHandle: " + "size " + dataList.size
        )
        LogTool.writeBluetooth(
            TAG, "ys3ReceiveHandle: " + StringUtils.bytesListToHexString(dataList)
        )
        when (bcate) {
            BCActionTypeEnum.BCActionType_MCUToAndroid -> {
                val bcmcuame = BCMCUAndroidModeEnum.fromInt(dataList[6].toUByte().toInt())
                val bcmcuate = BCMCUAndroidTypeEnum.fromInt(dataList[7].toUByte().toInt())
                when (bcmcuame) {
                    BCMCUAndroidModeEnum.BCMCUAndroidModeTypeEnum_STANDBY -> {
                        when (bcmcuate) {
                            BCMCUAndroidTypeEnum.BCMCUAndroidTypeEnum_RESET -> {
                                if (isUpdating) { // 为固件升级收到reset消息 代表升级完成 移除超时定时器
                                    LogTool.writeBluetooth(TAG, "固件升级收到reset回复")
                                    BleManager.getInstance().handler.removeCallbacks(updateFinishResetRunnable)
                                }
                                // From here bleDevice is non-null, so isBluetoothReady returns
                                // true and a later disconnect posts EventbusOBDDisconnect.
                                this.bleDevice = bleDevice
                                BleManager.getInstance().write(
                                    bleDevice,
                                    bleWriteServiceString,
                                    bleWriteCharacteristicString,
                                    ProtocolUtil.pack(BCRequestDeviceIdNumber().serialization()),
                                    bleWriteCallback
                                )
                            }

                            BCMCUAndroidTypeEnum.BCMCUAndroidTypeEnum_READ_SN -> {
                                // The serial is the hex text of whatever ProtocolUtil.unPack
                                // returns for the whole frame.
                                obdSn =
                                    StringUtils.bytesToHexString(ProtocolUtil.unPack(dataList))
                                LogTool.writeBluetooth(TAG, "read sn" + obdSn)
                                LogTool.writeBluetooth(
                                    YsBluetoothDataDeal.TAG,
                                    "bleName:${bleDevice?.name},bleMac:${bleDevice?.mac}"
                                )
                                bluetoothCallbackListener?.getObdSnSuceess()
                                BleManager.getInstance().write(
                                    bleDevice,
                                    bleWriteServiceString,
                                    bleWriteCharacteristicString,
                                    ProtocolUtil.pack(BCRequestVersionNumber().serialization()),
                                    bleWriteCallback
                                )
                            }

                            BCMCUAndroidTypeEnum.BCMCUAndroidTypeEnum_READ_VERSION -> {
                                // Keeps the six characters just before the last two of the frame's
                                // hex text; with two digits per byte, those are the three bytes
                                // before the check byte.
                                var version = StringUtils.bytesListToHexString(dataList)
                                version = version.substring(
                                    version.length - 8, version.length - 2
                                )
                                // Splitting on an empty regex gives a leading empty string plus
                                // one element per character, and dropLastWhile removes the
                                // trailing empty one, so six characters reach get3rdOBDVersion as
                                // seven elements.
                                versionString =
                                    get3rdOBDVersion(version.split("".toRegex()).dropLastWhile { it.isEmpty() }
                                        .toTypedArray())
                                LogTool.writeBluetooth(TAG, "get obd version:$versionString")
                                // The server lookups run on IO coroutines, and the connect or
                                // update outcome reaches the listener from there.
                                getObdDetail(versionString, obdSn)
                            }

                            BCMCUAndroidTypeEnum.BCMCUAndroidTypeEnum_UPDATE_FIRMWARE -> {
                                // From this reply on, the session counts as an upgrade, so the
                                // version check after the device resets reports updateObdSuccess
                                // or updateObdFail.
                                isUpdating = true
                                LogTool.writeBluetooth(TAG, "get startupdate data success")
                                sendBytesMessage()
                            }

                            // Each segment reply writes the next frame; after the last frame,
                            // sendBytesMessage schedules the fallback reset instead.
                            BCMCUAndroidTypeEnum.BCMCUAndroidTypeEnum_SEGMENT_UPDATE -> {
                                LogTool.writeBluetooth(TAG, "get fenduan data success")
                                sendBytesMessage()
                            }

                            else -> {}
                        }
                    }

                    else -> {}
                }
                // These two logs run for every MCU-to-Android frame, whichever branch ran above.
                LogTool.writeBluetooth(
                    TAG, "ys3ReceiveHandle: " + "MPUToAndroid " + bcmcuame.name
                )
                LogTool.writeBluetooth(
                    TAG, "ys3ReceiveHandle: " + "MPUToAndroid " + BCAndroidMPUFunctionTypeEnum.fromInt(
                        dataList[6].toUByte().toInt()
                    ).name
                )
            }

            BCActionTypeEnum.BCActionType_MPUToAndroid -> {
                LogTool.writeBluetooth(
                    TAG, "ys3ReceiveHandle: " + "MPUToAndroid " + BCAndroidMPUFunctionTypeEnum.fromInt(
                        dataList[6].toUByte().toInt()
                    ).name
                )

            }

            BCActionTypeEnum.BCActionType_QtToAndroid -> {
                BCAndroidQTFunctionTypeEnum.fromInt(dataList[6].toUByte().toInt())
            }

            BCActionTypeEnum.BCActionType_DoipToLua, BCActionTypeEnum.BCActionType_DoIPToDiag, BCActionTypeEnum.BCActionType_MCUToLua -> {
                // 去掉前6个字节的包头和最后1个字节的校验位
                val data = ByteArray(dataList.size - 7)
                // Example: a 12-byte frame gives a 5-byte array copied from indices 6 to 10.
                for (i in 6..<dataList.size - 1) {
                    data[i - 6] = dataList[i]
                }
                LogTool.writeBluetooth(
                    TAG, "BluetoothMessage SendToCpp : " + StringUtils.bytesToHexString(data)
                )

            }

            else -> {
                LogTool.writeBluetooth(TAG, "错误消息类型")
            }
        }
    }

    /**
     * Returns sendBytes[dataSendIndex] and advances the index; once the list is used up it returns
     * an empty array, which sendBytesMessage treats as a failure.
     */
    private fun getDataForSend(): ByteArray {
        if (dataSendIndex < sendBytes.size) {
            val sendData = sendBytes.get(dataSendIndex)
            dataSendIndex++
            return sendData
        }
        return ByteArray(0)
    }

    /**
     * Clears obdDetail first, so a failed lookup cannot leave the previous device's detail in
     * place. Whether the request fails or succeeds, the chain goes on to requestObdVersion with
     * the current versionString and obdSn properties.
     */
    private fun getObdDetail(obdVersion: String, obdSn: String) {
        obdDetail = null
        val json = JSONObject()
        json.put("uuid", obdSn)
        val tmpString = RequestUtil.getRequestString(json)
        GlobalScope.launch(Dispatchers.IO) {
            launchFlow(false) {
                it.getObdDetail(tmpString)
            }.catch {
                //异常捕获
                LogTool.writeDebug(
                    TAG, "捕获异常" + " : " + it.message
                )
                requestObdVersion(versionString, YsBluetoothDataDeal.obdSn)
                obdDetail = null
            }.collect {
                obdDetail = it.result
                requestObdVersion(versionString, YsBluetoothDataDeal.obdSn)
            }
        }
    }

    /**
     * Compares the device version with the version the server returns. On a match, or when the
     * request fails, later frames go to dataReceive. On a mismatch the server info is kept and the
     * listener hears that an update is needed or, during an upgrade, that it failed.
     */
    private fun requestObdVersion(obdVersion: String, obdSn: String) {
        val json = JSONObject()
        json.put("version", obdVersion)
        json.put("uuid", obdSn)
        val tmpString = RequestUtil.getRequestString(json)
        GlobalScope.launch(Dispatchers.IO) {
            launchFlow(false) {
                it.requestObdVersion(tmpString)
            }.catch {
                //异常捕获
                LogTool.writeDebug(
                    TAG, "捕获异常" + " : " + it.message
                )
                // A failed request still reports connectSuccess and switches to raw forwarding.
                bluetoothCallbackListener?.connectSuccess()
                isAPPJudgeBluetoothConnect = true
            }.collect {
                // Plain string comparison: the server version must equal the dotted text built by
                // get3rdOBDVersion, for example 10.1.2.
                if (obdVersion != it.result!!.version) {
                    obdVersionInfo = it.result!!
                    if (isUpdating) { //若为升级时版本号不匹配 代表升级失败
                        bluetoothCallbackListener?.updateObdFail()
                    } else {
                        bluetoothCallbackListener?.needUpdateObd(it.result!!)
                    }
                } else {
                    // Forwarding is switched on before the listener call, so frames arriving after
                    // this point go to dataReceive.
                    isAPPJudgeBluetoothConnect = true
                    if (isUpdating) {
                        bluetoothCallbackListener?.updateObdSuccess()
                    } else {
                        bluetoothCallbackListener?.connectSuccess()
                    }
                }
            }
        }
    }

    /**
     * Each call writes at most one packed frame. Calls come first from addOneCommand and then from
     * the device's UPDATE_FIRMWARE and SEGMENT_UPDATE replies.
     */
    private fun sendBytesMessage() {
        // Example: with 4 frames, the call after the fourth write sees index 4 and schedules the
        // 30000 ms fallback reset instead of writing.
        if (dataSendIndex >= sendBytes.size) {
            LogTool.writeDebug(
                TAG, "send code message end!"
            )
            // 数据发送完后30秒内没收到reset则自己发送一次reset
            BleManager.getInstance().handler.postDelayed(updateFinishResetRunnable, 30000)
            return
        }
        LogTool.writeDebug(
            TAG, "mDataSendIndex==================" + dataSendIndex
        )
        val data = getDataForSend()
        // Only an empty element of sendBytes reaches this branch, because the index check above
        // already covers the end of the list.
        if (data.size == 0) {
            bluetoothCallbackListener?.updateObdFail()
            return
        } else {
            BleManager.getInstance().write(
                bleDevice,
                bleWriteServiceString,
                bleWriteCharacteristicString,
                ProtocolUtil.pack(data),
                bleWriteCallback
            )
        }
    }

    /**
     * Entry point for each frame from receiveData whose check passed; the flag decides whether the
     * app's handshake logic or the external receiver gets it.
     */
    fun handleMsg(bleDevice: BleDevice?, dataList: ArrayList<Byte>) {
        LogTool.writeBluetooth(
            TAG, "ys3ReceiveHandle: " + "size " + dataList.size
        )
        LogTool.writeBluetooth(
            TAG, "ys3ReceiveHandle: " + StringUtils.bytesListToHexString(dataList)
        )
        if (isAPPJudgeBluetoothConnect) {
            dataReceive?.onDataReceive(dataList.toByteArray())
        } else {
            appNeedDeal(bleDevice, dataList)
        }
    }

    /**
     * True only after a RESET frame has been handled since the last connectObd or reset.
     */
    fun isBluetoothReady(): Boolean {
        LogTool.writeLua(TAG, "isBluetoothReady: bleDevice:$bleDevice")
        return bleDevice != null
    }

    /**
     * Clears the session flags and bleDevice before connecting, so frames from the new link start
     * in appNeedDeal. onConnectSuccess chooses the UUIDs, subscribes, and writes
     * forceResetByteArray once notifications are on.
     */
    fun connectObd(bleD: BleDevice?) {
        isUpdating = false
        bleDevice = null
        isAPPJudgeBluetoothConnect = false
        BleManager.getInstance().connect(bleD, object : BleGattCallback() {
            override fun onStartConnect() {
                LogTool.writeBluetooth(TAG, "开始连接")
            }

            override fun onConnectFail(bleDevice: BleDevice, exception: BleException) {
                LogTool.writeBluetooth(TAG, "开始失败")
            }

            override fun onConnectSuccess(
                bleDevice: BleDevice, gatt: BluetoothGatt, status: Int
            ) {
                LogTool.writeBluetooth(TAG, "连接成功")
                //获取读写uuid
                val serviceList =
                    BleManager.getInstance().getBluetoothGatt(bleDevice).services
                // Android returns the services already discovered for this gatt; the loop picks
                // UUID strings by prefix.
                for (service in serviceList) {
                    //判断是否为primary service
                    if (service.type == 0) {
                        val serviceUuid = service.uuid.toString()
                        val serviceUpperCaseUuid = serviceUuid.uppercase(Locale.ROOT)
                        // Only services whose UUID starts with this prefix are searched; if none
                        // matches, the UUID properties keep their earlier values.
                        if (serviceUpperCaseUuid.startsWith("000018F0")) {
                            val characteristics = service.characteristics
                            for (characteristic in characteristics) {
                                val characteristicUpperCaseUuid = characteristic.uuid.toString()
                                    .uppercase(Locale.ROOT)
                                // Among characteristics with this prefix, only one with the notify
                                // bit 0x10 of BluetoothGattCharacteristic properties becomes the
                                // read characteristic.
                                if (characteristicUpperCaseUuid.startsWith("00002AF0")) {
                                    //更具当前characteristic的属性Property，来取读写的uuid
                                    if (characteristic.properties and 0x10 > 0) {
                                        bleReadCharacteristicString = characteristic.uuid.toString()
                                        bleReadServiceString = serviceUuid
                                    }
                                }
                                if (characteristicUpperCaseUuid.startsWith("00002AF1")) {
                                    //可写
                                    if (characteristic.properties and 0x08 > 0) {
                                        bleWriteCharacteristicString =
                                            characteristic.uuid.toString()
                                        bleWriteServiceString = serviceUuid
                                    }
                                    //可无响应写
                                    if (characteristic.properties and 0x04 > 0) {
                                        // When both write bits are set, the same UUIDs are simply
                                        // assigned twice.
                                        bleWriteCharacteristicString =
                                            characteristic.uuid.toString()
                                        bleWriteServiceString = serviceUuid
                                    }
                                }
                            }
                        }
                    }
                }
                // Subscribes with the UUIDs just chosen; each notification goes straight into
                // receiveData.
                BleManager.getInstance().notify(
                    bleDevice,
                    bleReadServiceString,
                    bleReadCharacteristicString,
                    object : BleNotifyCallback() {
                        override fun onCharacteristicChanged(data: ByteArray) {
                            LogTool.writeDebug(
                                TAG, "read success"
                            )
                            LogTool.writeBluetooth(
                                TAG, "Notify: " + " data" + ConvertUtils.bytes2HexString(data)
                            )
                            receiveData(bleDevice, data)
                        }

                        override fun onNotifyFailure(exception: BleException) {
                            LogTool.writeBluetooth(
                                "BleBluetooth", "notify:failure"
                            )
                        }

                        override fun onNotifySuccess() {
                            //uuid read write has got
                            LogTool.writeBluetooth(
                                "BleBluetooth", "notify:success"
                            )
                            // The reset frame is written only after the subscription succeeds, so
                            // any reply can already be received.
                            BleManager.getInstance().write(
                                bleDevice,
                                bleWriteServiceString,
                                bleWriteCharacteristicString,
                                forceResetByteArray,
                                object : BleWriteCallback() {
                                    override fun onWriteFailure(exception: BleException) {
                                        LogTool.writeBluetooth(
                                            "BleBluetooth", "reset写入失败"
                                        )
                                    }

                                    override fun onWriteSuccess(
                                        current: Int, total: Int, justWrite: ByteArray
                                    ) {
                                        LogTool.writeBluetooth(
                                            "BleBluetooth", "reset写入成功"
                                        )
                                    }
                                }
                            )
                        }
                    })

            }

            // Logs are uploaded on every disconnect, but the event is posted only if the handshake
            // had set bleDevice.
            override fun onDisConnected(
                isActiveDisConnected: Boolean,
                bleDevice: BleDevice,
                gatt: BluetoothGatt,
                status: Int
            ) {
                LogTool.writeBluetooth(TAG, "断开连接")
                LogTool.uploadAllLog()
                if (YsBluetoothDataDeal.bleDevice != null) {
                    EventBus.getDefault().post(EventbusOBDDisconnect())
                }
            }
        })
    }

    /**
     * Reads the whole file into memory and starts the upload; any exception is printed and
     * swallowed, and no listener callback fires.
     */
    fun fileToByte(file: File) {
        try {
            val fileInputStream = FileInputStream(file)
            val bFile = ByteArray(file.length().toInt())
            //convert file into array of bytes
            fileInputStream.read(bFile)
            fileInputStream.close()
            sendObdFile(bFile)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Expects a leading element followed by single hex characters, as produced by the split in
     * appNeedDeal, and turns each pair into a decimal number joined with dots. Example: "", "0",
     * "a", "0", "1", "0", "2" gives 10.1.2. An odd number of characters gives an empty string.
     */
    fun get3rdOBDVersion(split: Array<String>): String {
        val versionString = StringBuffer()
        if ((split.size - 1) % 2 == 0) {
            var index = 1
            while (index < split.size) {
                versionString.append(
                    (split[index] + split[index + 1]).toLong(16)
                )

                index += 2

                // 添加点
                if (index < split.size) versionString.append(".")
            }
        }

        return versionString.toString()
    }

    /**
     * Runs only when a version mismatch left obdVersionInfo set. It asks the server for COS
     * credentials for the firmware bucket, downloads the file described by obdVersionInfo into the
     * native root path, and passes it to fileToByte to start the upload. isUpdating is cleared
     * here and set again by the UPDATE_FIRMWARE reply.
     */
    fun getCosTmpToken() {
        isUpdating = false
        obdVersionInfo?.run {
            val json = JSONObject()
            json.put("bucket_name", bucketName + "-YOUR_COS_APP_ID")
            val tmpString = RequestUtil.getRequestString(json)
            // Unlike the version requests, this flow runs on the main dispatcher.
            GlobalScope.launch(Dispatchers.Main) {
                launchFlow(false) {
                    it.getCosTmpToken(tmpString)
                }.catch {
                    //异常捕获
                    LogTool.writeDebug(
                        TAG, "捕获异常" + " : " + it.message
                    )
                    bluetoothCallbackListener?.updateObdFail()
                }.collect {
                    // An empty bucket name ends the flow with no download and no listener
                    // callback.
                    if (!TextUtils.isEmpty(it.result?.bucketName)) {
                        val updateFileInfo = UpdateFileInfo()
                        updateFileInfo.fileMd5 = obdVersionInfo?.md5
                        updateFileInfo.folderPath = obdVersionInfo?.folderPath
                        updateFileInfo.fileName = obdVersionInfo?.fileName
                        UpdateManager.initCosServiceManager(
                            it.result!!,
                            updateFileInfo,
                            ConfigLoader.getNativeRootPath(),
                            object : OnDownloadListener {
                                override fun onDownloading(progress: Int) {

                                }

                                override fun onDownloadSuccess(file: File?) {
                                    if (file != null) {
                                        LogTool.writeBluetooth(TAG, "file download success")
                                        fileToByte(file)
                                    }
                                }

                                // A failed download shows a toast and reports updateObdFail to the
                                // listener.
                                override fun onDownloadFailed(e: java.lang.Exception?) {
                                    ToastUtils.showShort(BlankjStringUtils.getString(R.string.obd_file_download_failed))
                                    bluetoothCallbackListener?.updateObdFail()
                                }

                                override fun onDownloadStateChanged(state: TransferState?) {
                                }
                            })

                    }
                }
            }
        }

    }

    /**
     * Appends each notification to the ring buffer and cuts out frames laid out as 0xAA, 0xBB, a
     * type byte, a two-byte big-endian length n, n bytes, then a check byte. A frame is n + 6
     * bytes long and is valid when the XOR of all its bytes is 0. Exceptions are logged and
     * dropped.
     */
    fun receiveData(bleDevice: BleDevice?, values: ByteArray) {
        LogTool.writeBluetooth(
            TAG, "YS3rdCharacteristicChange synchronized start  " + Thread.currentThread().name + " " + Thread.currentThread().getId()
        )
        try {
            LogTool.writeBluetooth(
                TAG, "YS3rdCharacteristicChange synchronized lock " + "  " + Thread.currentThread().name + " " + Thread.currentThread().getId()
            )
            //加入到字节list
            for (value in values) {
                ys3rdByteDataRecevice.addLast(value)
            }
            // Fewer than 5 bytes cannot hold the header and the length, so parsing waits for more
            // data.
            if (ys3rdByteDataRecevice.size() < 5) {
                LogTool.writeBluetooth(
                    TAG, "Recieved data:" + ys3rdByteDataRecevice.size() + " ," + "continue-----"
                )
            } else {

                //当列表的长度大于等于5时
                var forcount = 0
                // At most 10 passes per call, each handling at most one frame; whatever is left
                // waits for the next notification.
                while (true) {
                    forcount++
                    //当循环次数超过10时。退出
                    if (forcount > 10) break

                    //取出2个字节
                    var byteArrayIndex = 0
                    //当数组的长度大于等于2时，执行循环体
                    while (ys3rdByteDataRecevice.size() >= 2) {
                        //读取一个字节
                        val byte0 = ys3rdByteDataRecevice[byteArrayIndex]
                        // byteArrayIndex stays 0, so every read is taken from the buffer head.
                        // Bytes are dropped until the head is 0xAA or the second byte is 0xBB; in
                        // the latter case the branch below removes the head byte.
                        if (byte0 == 0xAA.toByte()) {
                            //当读取到0xAA时，退出循环
                            break
                        } else {
                            //当读取到不是0xAA时，读取下一个字节
                            val byte1 = ys3rdByteDataRecevice[byteArrayIndex + 1]
                            if (byte1 == 0xBB.toByte()) {
                                //下一个字节为0xBB时，退出循环
                                break
                            } else {
                                //都不是时，去除数组的首元素，并继续循环
                                ys3rdByteDataRecevice.removeFromStart(1)
                            }
                        }
                    }

                    //当数组的长度大于等于2时，继续执行循环体
                    when {
                        ys3rdByteDataRecevice.size() >= 2 -> {
                            //读取2个字节
                            val byte0 = ys3rdByteDataRecevice[byteArrayIndex]
                            if (byte0 == 0xAA.toByte()) {
                                //当读取到0xAA时，继续读取下一个字节
                                val byte1 = ys3rdByteDataRecevice[byteArrayIndex + 1]
                                if (byte1 == 0xBB.toByte()) { //包头为0xAA 0xBB
                                    val byteType0 = ys3rdByteDataRecevice[byteArrayIndex + 2]
                                    // Big-endian length: bytes 00 02 give 2, so the whole frame
                                    // needs 8 bytes.
                                    var datalen = ys3rdByteDataRecevice[byteArrayIndex + 3].toUByte().toInt() * 256 + ys3rdByteDataRecevice[byteArrayIndex + 4].toUByte().toInt()
                                    // An incomplete frame stays in the buffer untouched for a
                                    // later call.
                                    if (datalen + 6 > ys3rdByteDataRecevice.size()) {
                                        //当数据不够当前数据长度是 退出
                                        break
                                    }
                                    val gotByyeList = ArrayList<Byte>(5 + datalen + 1)
                                    for (index in 0..<(5 + datalen + 1)) {
                                        //提取一个数据包
                                        gotByyeList.add(ys3rdByteDataRecevice[index])
                                    }

                                    //移除这个数据包
                                    ys3rdByteDataRecevice.removeFromStart(5 + datalen + 1)

                                    //进行校验
                                    var check = 0
                                    // XOR over every byte including the header and the check byte;
                                    // for example 0x05, 0x03, 0x06 gives 0.
                                    for (index in gotByyeList.indices) {
                                        check = check xor gotByyeList[index].toUByte().toInt()
                                    }
                                    //返回的校验值为00 时 代表数据正确
                                    if (check == 0) {
                                        //分发这个数据包
                                        handleMsg(bleDevice, gotByyeList)
                                    } else {
                                        // 校验位不正确丢弃该条消息
                                        LogTool.writeBluetooth(
                                            TAG, "YS3rdCharacteristicChange: " + "校验位错误" + check
                                        )
                                        LogTool.writeBluetooth(
                                            TAG, "YS3rdCharacteristicChange: " + StringUtils.bytesListToHexString(gotByyeList)
                                        )
                                        // The bad frame has already been removed, so this only
                                        // ends the current call; the remaining bytes are parsed on
                                        // the next notification.
                                        break
                                    }
                                } else {
                                    // 下一个字节不是0xBB时删除首字节
                                    ys3rdByteDataRecevice.removeFromStart(1)
                                }
                            } else {
                                // 首字节不是0xAA时删除首字节
                                ys3rdByteDataRecevice.removeFromStart(1)
                            }

                        }

                        else -> {
                            // 当数组的长度小于2时，退出循环
                            break
                        }
                    }


                }

            }
        } catch (e: java.lang.Exception) {
            LogTool.writeBluetooth(TAG, "YS3rdCharacteristicChange: " + e.message)
        } finally {
            LogTool.writeBluetooth(
                TAG, "YS3rdCharacteristicChange synchronized unlock " + Thread.currentThread().name + " " + Thread.currentThread().getId()
            )
        }
    }

    /**
     * Posted 30000 ms after the last upload frame, and removed when a RESET frame arrives during
     * an upgrade. When it runs, it writes a packed reset request; if the device answers with
     * RESET, appNeedDeal starts the serial and version requests again.
     */
    private val updateFinishResetRunnable = Runnable {
        LogTool.writeBluetooth(
            YsBluetoothDataDeal.TAG, "超过3分钟没收到reset指令自己发送一次"
        )
        BleManager.getInstance().write(
            bleDevice,
            bleWriteServiceString,
            bleWriteCharacteristicString,
            ProtocolUtil.pack(BCRequestResetNumber().serialization()),
            bleWriteCallback
        )
    }

    /**
     * Clears the session data but keeps the UUID strings and both listeners.
     */
    fun reset() {
        ys3rdByteDataRecevice.clear()
        sendBytes.clear()
        obdSn = ""
        versionString = ""
        dataSendIndex = 0
        bleDevice = null
        obdVersionInfo = null
        isAPPJudgeBluetoothConnect = false
        isUpdating = false
        obdDetail = null
    }

    /**
     * Writes the bytes unchanged, without ProtocolUtil.pack, to the current bleDevice through the
     * shared write UUIDs.
     */
    fun sendBytesMessageByCpp(data: ByteArray) {
        BleManager.getInstance().write(
            bleDevice,
            bleWriteServiceString,
            bleWriteCharacteristicString,
            data,
            bleWriteCallback
        )
    }

    /**
     * An empty array only shows a network toast; no upload starts.
     */
    fun sendObdFile(bytes: ByteArray) {
        if (bytes != null && bytes.size > 0) {
            LogTool.writeDebug(
                YsBluetoothDataDeal.TAG, "onResponse = " + bytes.size
            )
            val codeBytes = bytes
            // Any frames from an earlier upload are dropped before the new list is built.
            sendBytes.clear()
            val size = codeBytes.size
            LogTool.writeDebug(
                YsBluetoothDataDeal.TAG, "size = " + size
            )
            addOneCommand(size, codeBytes)
        } else {
            LogTool.writeDebug("checkOBDVersion", "BluetoothService.getInstance().upgradeObdVersion = 2")
            LogTool.writeDebug(
                TAG, "onResponse is null"
            )
            ToastUtils.showShort(BlankjStringUtils.getString(R.string.check_network_status))
        }
    }

    /**
     * Example: 250 bytes give the command plus segments 0, 1 and 2 of 100, 100 and 50 bytes, four
     * frames in all.
     */
    private fun addOneCommand(size: Int, codeBytes: ByteArray) {
        val codeList = java.util.ArrayList<ByteArray>()

        //创建一条更新命令
        val stream = ByteArrayInputStream(codeBytes)
        // The MD5 text from Md5Helper is turned into its UTF-8 bytes and passed to the command
        // along with the whole image.
        val md5 = Md5Helper.getByteArrayMD5(stream).toByteArray(charset("UTF-8"))
        val command = BCRequestUpgradeCommand(codeBytes,md5)
        codeList.add(command.serialization())
        var startIdx = 0
        var segmentSeq = 0
        while (startIdx < size) {
            var bufferLen = 100
            var endIdx = startIdx + bufferLen
            // The last segment is cut down to the bytes that remain.
            if (endIdx > size) {
                endIdx = size
                bufferLen = size - startIdx
            }
            val buf = ByteArray(bufferLen)
            for (i in 0..<bufferLen) {
                buf[i] = codeBytes[startIdx + i]
            }

            //创建一条更新内容命令
            val bc = BCRequestUpgradeContent(segmentSeq, bufferLen, buf)
            codeList.add(bc.serialization())
            segmentSeq++;
            startIdx += bufferLen
        }
        sendBytes.addAll(codeList)
        // Restarting at 0 makes the upgrade command the first frame written.
        dataSendIndex = 0
        sendBytesMessage()
    }

    fun setBluetoothCallbackListener(bluetoothCallbackListener: BluetoothCallbackListener) {
        this.bluetoothCallbackListener = bluetoothCallbackListener
    }

    fun setCppListener(dataReceiver: IDataReceiver) {
        dataReceive = dataReceiver
    }
}
