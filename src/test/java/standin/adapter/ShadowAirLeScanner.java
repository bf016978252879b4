/*
 * Extends Robolectric's LE scanner shadow. After startScan registers the callback, it posts one
 * scan result per LE entry of Air.devices(true) to the main looper, each 200 ms later, with the
 * entry's RSSI. Filters and settings go to the base call only, so every entry is reported
 * regardless of them.
 */
package standin.adapter;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import java.util.List;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowBluetoothLeScanner;

/** Robolectric's LE scanner, which also finds the simulated LE adapters in range (standin.adapter.Air). */
@Implements(BluetoothLeScanner.class)
public class ShadowAirLeScanner extends ShadowBluetoothLeScanner {

    @Implementation
    @Override
    protected void startScan(List<ScanFilter> filters, ScanSettings settings, ScanCallback callback) {
        super.startScan(filters, settings, callback);
        Handler main = new Handler(Looper.getMainLooper());
        for (Air.Device d : Air.devices(true)) {
            BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(d.address);
            // The scan record is null, so the result carries no advertised data, and the device's
            // own getName supplies the name.
            ScanResult result = new ScanResult(device, null, d.rssi, SystemClock.elapsedRealtimeNanos());
            main.postDelayed(() -> {
                // A callback stopped before the 200 ms elapse gets no result.
                if (getScanCallbacks().contains(callback)) {
                    callback.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, result);
                }
            }, 200);
        }
    }
}
