/* Stand-in for wandersnail classic-bluetooth (cn.wandersnail.bluetooth, not served here): events of every connection.
   A method annotated @RunOn(ThreadMode.MAIN) in the implementing class is called on the main thread. */
package cn.wandersnail.bluetooth;

import android.bluetooth.BluetoothDevice;

public interface EventObserver {

    /** state is one of Connection.STATE_*. */
    default void onConnectionStateChanged(BluetoothDevice device, UUIDWrapper wrapper, int state) {
    }

    default void onRead(BluetoothDevice device, UUIDWrapper wrapper, byte[] value) {
    }

    default void onWrite(BluetoothDevice device, UUIDWrapper wrapper, String tag, byte[] value, boolean result) {
    }
}
