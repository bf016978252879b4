/*
 * Extends Robolectric's adapter shadow. When the base startDiscovery agrees to start, it
 * broadcasts ACTION_DISCOVERY_STARTED. It then posts one ACTION_FOUND per classic entry of
 * Air.devices(false) to the main looper, each 300 ms later, with the entry's RSSI.
 */
package standin.adapter;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowBluetoothAdapter;

/** Robolectric's Bluetooth adapter, whose classic discovery also finds the simulated classic adapters in range
 *  (standin.adapter.Air): it broadcasts what the platform does, started, one found per device, finished. */
@Implements(BluetoothAdapter.class)
public class ShadowAirBluetoothAdapter extends ShadowBluetoothAdapter {

    @Implementation
    @Override
    protected boolean startDiscovery() {
        boolean started = super.startDiscovery();
        // If the base shadow refuses to start, nothing is broadcast and the refusal is passed on.
        if (!started) {
            return false;
        }
        Application app = RuntimeEnvironment.getApplication();
        Handler main = new Handler(Looper.getMainLooper());
        app.sendBroadcast(new Intent(BluetoothAdapter.ACTION_DISCOVERY_STARTED));
        for (Air.Device d : Air.devices(false)) {
            // The device is resolved before posting, so each delayed task carries its own device
            // and RSSI.
            BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(d.address);
            main.postDelayed(() -> {
                // This is checked when the task runs, so a discovery cancelled within the 300 ms
                // sends no found broadcast.
                if (isDiscovering()) {
                    app.sendBroadcast(new Intent(BluetoothDevice.ACTION_FOUND)
                            .putExtra(BluetoothDevice.EXTRA_DEVICE, device)
                            .putExtra(BluetoothDevice.EXTRA_RSSI, (short) d.rssi));
                }
            }, 300);
        }
        return true;
    }
}
