/* Stand-in for wandersnail classic-bluetooth (cn.wandersnail.bluetooth, not served here): outcome of one Connection.write. */
package cn.wandersnail.bluetooth;

import android.bluetooth.BluetoothDevice;

public interface WriteCallback {

    void onWrite(BluetoothDevice device, String tag, byte[] value, boolean result);
}
