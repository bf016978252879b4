/*
 * Extends Robolectric's gatt shadow. After the base write, both writeCharacteristic forms hand the
 * written bytes to the chip of the Air LE entry for this gatt's device. A non-empty reply is cut
 * into packets of at most 20 bytes. Each packet is posted to the main looper as an
 * onCharacteristicChanged on the service's notify characteristic.
 */
package standin.adapter;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.os.Handler;
import android.os.Looper;
import java.util.Arrays;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowBluetoothGatt;

/** Robolectric's GATT client, joined to the simulated LE adapters: what the app writes goes to the adapter's chip,
 *  and its answer comes back as notifications of the notify characteristic, in 20-byte packets. */
@Implements(BluetoothGatt.class)
public class ShadowAirGatt extends ShadowBluetoothGatt {

    @RealObject BluetoothGatt gatt;

    @Implementation
    @Override
    protected boolean writeCharacteristic(BluetoothGattCharacteristic characteristic) {
        // The value is taken before the base write, so the chip gets the bytes the app set.
        byte[] value = characteristic.getValue();
        boolean ok = super.writeCharacteristic(characteristic);
        answer(value);
        return ok;
    }

    @Implementation
    @Override
    protected int writeCharacteristic(BluetoothGattCharacteristic characteristic, byte[] value, int writeType) {
        int status = super.writeCharacteristic(characteristic, value, writeType);
        answer(value);
        return status;
    }

    private void answer(byte[] value) {
        Air.Device d = Air.find(gatt.getDevice().getAddress(), true);
        // Nothing is answered for an unknown device, a null value or a gatt that is not connected.
        if (d == null || value == null || !isConnected()) {
            return;
        }
        byte[] reply = d.chip.write(value);
        BluetoothGattService service = getService(Air.SERVICE);
        // Without the service on this gatt there is no notify characteristic to deliver on, so the
        // reply is dropped.
        if (reply.length == 0 || service == null) {
            return;
        }
        BluetoothGattCharacteristic notify = service.getCharacteristic(Air.NOTIFY);
        Handler main = new Handler(Looper.getMainLooper());
        // A 45-byte reply gives packets of bytes 0–19, 20–39 and 40–44, posted in that order.
        for (int from = 0; from < reply.length; from += 20) {
            byte[] packet = Arrays.copyOfRange(reply, from, Math.min(reply.length, from + 20));
            main.post(() -> {
                // This is checked when each packet is delivered, so a disconnect before the looper
                // idles drops the remaining packets.
                if (isConnected() && getGattCallback() != null) {
                    // The characteristic's value is set as well, so a callback that reads the
                    // characteristic sees the same bytes as the passed packet.
                    notify.setValue(packet);
                    getGattCallback().onCharacteristicChanged(gatt, notify, packet);
                }
            });
        }
    }
}
