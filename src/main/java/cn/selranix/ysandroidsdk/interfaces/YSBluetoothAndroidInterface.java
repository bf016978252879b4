/*
 * Declares the Bluetooth transport that native code calls: it sends bytes and returns an int,
 * reports action steps, readiness and log switches, and answers queries for the adapter type, name
 * and MAC address.
 */
package cn.selranix.ysandroidsdk.interfaces;

public abstract class YSBluetoothAndroidInterface extends YSBaseAbstractClass {

    // JNI方法
    public abstract int SendData(byte[] sendData);
    public abstract void SetActionType(byte actionType, byte step);
    public abstract boolean IsReady();
    public abstract void SetBluetoothLogEnable(boolean enable);
    public abstract boolean GetBluetoothLogEnable();
    public abstract void connectFailed();
    public abstract long GetVCIType();
    public abstract String GetName();
    public abstract String GetMacAddress();
}
