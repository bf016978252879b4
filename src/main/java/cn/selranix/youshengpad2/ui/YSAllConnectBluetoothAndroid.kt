/*
 * Bridges a native Bluetooth layer to a YSConnectInterface connection. Native code calls the
 * overridden methods to read the link's MAC address, name, VCI type and readiness, and to send
 * bytes. Bytes that arrive on the connection go back to native code through receiveData, along
 * with the inherited nativePointer. JniInit publishes the object as the companion's instance, and
 * destructor clears it. Every log line depends on YSConnectManager.isLogEnabled, a shared flag
 * that SetBluetoothLogEnable switches.
 */
package cn.selranix.youshengpad2.ui

import android.os.Looper
import cn.selranix.logtool.LogTool
import cn.selranix.ysandroidsdk.interfaces.YSBluetoothAndroidInterface
import com.talmedex.utils.StringUtils
import com.talmedex.ysconnect.YSConnectInterface
import com.talmedex.ysconnect.YSConnectManager

@Suppress("KotlinJniMissingFunction")
class YSAllConnectBluetoothAndroid : YSBluetoothAndroidInterface() {

    /**
     * With no connection attached, this returns an empty string instead of failing.
     */
    override fun GetMacAddress(): String {
        if (ysConnectInterface == null) {
            return ""
        }
        return ysConnectInterface!!.macAddress
    }

    override fun GetName(): String {
        if (ysConnectInterface == null) {
            return ""
        }
        if (YSConnectManager.isLogEnabled) {
            LogTool.writeDebug(TAG, "GetBluetoothName: ${ysConnectInterface?.name}")
        }
        return ysConnectInterface!!.name
    }

    /**
     * With no connection attached, this returns 0. The log prints the type in hexadecimal, so 255
     * is logged as "ff".
     */
    override fun GetVCIType(): Long {
        if (ysConnectInterface == null) {
            if (YSConnectManager.isLogEnabled) {
                LogTool.writeDebug(TAG, "GetVCIType errror ${0}")
            }
            return 0
        }
        val type = ysConnectInterface!!.vCIType
        if (YSConnectManager.isLogEnabled) {
            LogTool.writeDebug(TAG, "GetVCIType ${type.toString(16)}")
        }
        return type
    }

    /**
     * The object is ready only when a connection is attached and that connection reports
     * isConnected. The debug line is written only for the not-ready cases.
     */
    override fun IsReady(): Boolean {
        if (YSConnectManager.isLogEnabled) {
            if(ysConnectInterface == null || ysConnectInterface?.isConnected == false){
                LogTool.writeDebug(TAG, "IsReady: ${ysConnectInterface?.isConnected}")
            }
        }
        if (ysConnectInterface == null) {
            return false
        }
        if (ysConnectInterface!!.isConnected == false) {
            return false
        }
        return true
    }

    /**
     * The flag lives on YSConnectManager, so it turns logging on or off for every class that
     * checks it. A change is logged whatever the current flag value is, and only when the value
     * actually changes.
     */
    override fun SetBluetoothLogEnable(enable: Boolean) {
        if(enable != YSConnectManager.isLogEnabled) {
            LogTool.writeDebug(TAG, "SetBluetoothLogEnable $enable")
        }
        YSConnectManager.isLogEnabled = enable
    }

    override fun GetBluetoothLogEnable(): Boolean {
        return YSConnectManager.isLogEnabled
    }

    /**
     * Clears the shared instance so other callers stop reaching this object after native teardown.
     */
    override fun destructor() {
        instance = null
    }

    override fun JniInit(pointer: Long) {
        super.JniInit(pointer)
        // Publishes this object as the companion's instance only after the base class has taken
        // the native pointer.
        instance = this
    }

    /**
     * Returns the number of bytes passed to write, or 0 when there is no connection. The return
     * value does not reflect the outcome of write.
     */
    override fun SendData(data: ByteArray): Int {
        // A call on the main thread is only logged; the write still goes ahead.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            if (YSConnectManager.isLogEnabled) {
                LogTool.writeDebug(TAG, "SendData in main thread")
            }
        }
        if (YSConnectManager.isLogEnabled) {
            LogTool.writeDebug(TAG, "SendData HEX " + StringUtils.bytesToHexString(data))
            // Decoding the bytes as a string is only for the log. Any exception is swallowed so
            // that the send continues.
            try {
                LogTool.writeDebug(TAG, "SendData STR " + String(data))
            }
            catch (e: Exception) {
            }
        }
        if (ysConnectInterface == null) {
            return 0
        }
        ysConnectInterface?.write(data)
        return data.size
    }

    /**
     * Only logs the two action types; nothing is stored or forwarded.
     */
    override fun SetActionType(sendActionType: Byte, recvActionType: Byte) {
        if (YSConnectManager.isLogEnabled) {
            LogTool.writeDebug(TAG, "SetActionType sendActionType:${sendActionType.toInt()} recvActionType:${recvActionType.toInt()}")
        }
    }

    override fun connectFailed() {
        if (YSConnectManager.isLogEnabled) {
            LogTool.writeDebug(TAG, "connectFailed")
        }
    }

    /**
     * Assigning a connection installs its recvBlock, which logs each received byte array and
     * passes it to native code with nativePointer. Assigning null only clears the field; the
     * previous connection keeps its callback.
     */
    var ysConnectInterface: YSConnectInterface? = null
        set(value) {
            field = value
            value?.let {
                value.recvBlock = { bytes ->
                    if (YSConnectManager.isLogEnabled) {
                        LogTool.writeDebug(TAG, "RecvData HEX " + StringUtils.bytesToHexString(bytes))
                        try {
                            LogTool.writeDebug(TAG, "RecvData STR " + String(bytes))
                        }
                        catch (e: Exception) {
                        }
                    }
                    receiveData(nativePointer, bytes)
                }
            }
        }


    private external fun receiveData(pointer: Long, bytes: ByteArray)

    companion object {
        private val TAG by lazy { YSAllConnectBluetoothAndroid::class.java.simpleName }

        // Set by JniInit and cleared by destructor. Anyone can read it, but only this class can
        // write it.
        var instance: YSAllConnectBluetoothAndroid? = null
            private set
        private external fun JNIInit(classPath: String)
        // Hands the fully qualified class name to the native JNIInit.
        fun registerJNI() {
            JNIInit(YSAllConnectBluetoothAndroid::class.java.name)
        }
    }
}
