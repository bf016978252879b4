/*
 * Bridges native code and the BLE layer. Native code calls SendData, which packs the payload into
 * a BCLuaToMCU frame, writes the send action byte at index 5, recomputes the trailing XOR checksum
 * and hands the frame to YsBluetoothDataDeal. Incoming frames reach mDataReceiver, which checks
 * the header and action byte, copies out the payload and passes it to native receiveData with the
 * inherited nativePointer. The receiver is registered in JniInit and again on every send.
 * SetActionType changes the action bytes used in both directions.
 */
package cn.selranix.youshengpad2.ui;

import cn.selranix.logtool.LogTool;
import cn.selranix.ysandroidsdk.interfaces.YSBluetoothAndroidInterface;

import com.talmedex.bluetooth.IDataReceiver;
import com.talmedex.bluetooth.YsBluetoothDataDeal;
import com.talmedex.protobuf_ysprotocol.utility.luamcu.BCLuaToMCU;
import com.talmedex.protobuf_ysprotocol.utility.utils.ProtocolUtil;
import com.talmedex.utils.StringUtils;

public class YSBluetoothAndroid extends YSBluetoothAndroidInterface {
    public static final String TAG = "YSBluetoothAndroid";
    private static YSBluetoothAndroid _instance;

    public static synchronized YSBluetoothAndroid getInstance() {
        return _instance;
    }

    /**
     * Defaults for the action byte written to outgoing frames and required on incoming ones;
     * SetActionType can change both.
     */
    protected byte sendActionType = 0x13;
    protected byte recvActionType = 0x31;
    protected static native void JNIInit(String className);
    protected native void receiveData(long nativePointer, byte[] data);
    protected native void receiveData2(long nativePointer,int a, int b);
    private IDataReceiver mDataReceiver = new IDataReceiver() {
        @Override
        public void onDataReceive(byte[] bytes) {
            LogTool.Companion.writeLua(TAG, "ble onDataReceive start data:" + StringUtils.INSTANCE.bytesToHexString(bytes));
            // Accepts only frames of at least 6 bytes whose first three bytes match the fixed
            // header and whose byte 5 equals recvActionType; anything else is dropped after
            // logging.
            if(bytes == null || bytes.length < 6 || Byte.toUnsignedInt(bytes[0]) != 0xAA || Byte.toUnsignedInt(bytes[1]) != 0xBB || bytes[2] != 0x02 || bytes[5] != recvActionType){
                LogTool.Companion.writeLua(TAG, "ble onDataReceive end");
                return;
            }
            // The length comes from bytes 3 and 4, big-endian, minus one. Example: 0x00 0x05 gives
            // 4 payload bytes, copied from index 6 to 9; any bytes after the payload are ignored.
            // A length field of 0 gives -1, and a length beyond the frame is also rejected.
            int messageLen = Byte.toUnsignedInt(bytes[3]) * 256 + Byte.toUnsignedInt(bytes[4]) - 1;
            if (messageLen < 0 || messageLen > bytes.length - 6) {
                LogTool.Companion.writeLua(TAG, "ble onDataReceive end");
                return;
            }
            byte[] messageArray = new byte[messageLen];
            System.arraycopy(bytes, 6, messageArray, 0, messageLen);
            receiveData(nativePointer, messageArray);
            LogTool.Companion.writeLua(TAG, "ble onDataReceive end");
        }

        @Override
        public void timeout() {

        }
    };

    /**
     * Passes this class's name to native code so it can bind to it.
     */
    public static void registerJNI(){
        JNIInit(YSBluetoothAndroid.class.getName());
    }

    @Override
    public void JniInit(long nativePointer) {
        super.JniInit(nativePointer);
        // Routes incoming BLE data to mDataReceiver once native initialisation supplies the
        // pointer.
        YsBluetoothDataDeal.INSTANCE.setCppListener(mDataReceiver);
    }

    @Override
    public long GetVCIType() {
        return 0;
    }

    @Override
    public boolean IsReady() {
        // Ready means only that a BLE device object is present.
        return YsBluetoothDataDeal.INSTANCE.getBleDevice() != null;
    }

    @Override
    public String GetMacAddress() {
        return "";
    }

    @Override
    public String GetName() {
        if (YsBluetoothDataDeal.INSTANCE.getBleDevice() == null) {
            return "";
        }
        LogTool.Companion.writeDebug(TAG, "GetBluetoothName:" + YsBluetoothDataDeal.INSTANCE.getBleDevice().getName());
        return YsBluetoothDataDeal.INSTANCE.getBleDevice().getName();
    }

    @Override
    public int SendData(byte[] data){
        LogTool.Companion.writeDebug(TAG,"SendData "+ StringUtils.INSTANCE.bytesToHexString(data));

        // Registered again on each send, so responses reach this receiver whatever listener was
        // set since JniInit.
        YsBluetoothDataDeal.INSTANCE.setCppListener(mDataReceiver);

        BCLuaToMCU bcLuaToMCU = new BCLuaToMCU();
        bcLuaToMCU.originDataArray = data;
        byte[] newData = ProtocolUtil.INSTANCE.pack(bcLuaToMCU);
        // The action byte must be set before the checksum loop, because the checksum covers it.
        newData[5] = sendActionType;
        // 最后一个字节为前面所有字节的异或校验
        byte sumCheck = 0x00;
        // XORs every byte except the last. Example: a frame 0x0A 0x03 plus the checksum slot gets
        // 0x0A ^ 0x03 = 0x09.
        for (int i = 0; i < newData.length - 1; ++i) {
            sumCheck ^= ((int) newData[i]) & 0xFF;
        }
        newData[newData.length - 1] = sumCheck;

        try {
            LogTool.Companion.writeDebug(TAG,"SendData sendBytesMessage");
            YsBluetoothDataDeal.INSTANCE.sendBytesMessageByCpp(newData);
        } catch (Exception e){
            e.printStackTrace();
        }
        // Reports the caller's payload length, not the packed length, even when sending throws.
        return data.length;
    }

    @Override
    public void connectFailed(){
        LogTool.Companion.writeDebug(TAG, "connectFailed");
    }

    @Override
    public void destructor() {
        _instance = null;
    }

    @Override
    public void SetActionType(byte sendActionType, byte recvActionType) {
        LogTool.Companion.writeDebug(TAG, "SetActionType sendActionType=" + sendActionType + " recvActionType=" + recvActionType);
        this.sendActionType = sendActionType;
        this.recvActionType = recvActionType;
    }

    @Override
    public void SetBluetoothLogEnable(boolean bluetoothLogEnable) {

    }

    @Override
    public boolean GetBluetoothLogEnable() {
        return false;
    }
}
