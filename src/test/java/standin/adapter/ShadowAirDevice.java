/*
 * Extends Robolectric's device shadow so that a device whose address is registered in Air behaves
 * like that simulated adapter. Name and type come from the Air entry, with LE looked up before
 * classic. For an accepting LE entry, connectGatt gives the returned gatt's shadow a primary
 * service with a notify characteristic and a write characteristic, then reports the connection 50
 * ms later. For an accepting classic entry, createRfcommSocketToServiceRecord starts a daemon
 * thread that passes what the app writes to the entry's chip and feeds the chip's reply back as
 * socket input. Both paths count connections on the entry.
 */
package standin.adapter;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.UUID;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowBluetoothGatt;
import org.robolectric.shadows.ShadowBluetoothSocket;

/** Robolectric's Bluetooth device, joined to the simulated adapters of standin.adapter.Air: their names, their GATT
 *  service (LE) and their RFCOMM link (classic), both answered by the adapter's chip. */
@Implements(BluetoothDevice.class)
public class ShadowAirDevice extends ShadowBluetoothDevice {

    /**
     * This is the UUID of the descriptor added to the notify characteristic. In the Bluetooth
     * standard it is the client characteristic configuration descriptor, which a client writes to
     * turn notifications on.
     */
    static final UUID CLIENT_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    /**
     * This is the real device behind this shadow; its address is the key for every Air lookup.
     */
    @RealObject BluetoothDevice device;

    @Implementation
    @Override
    protected String getName() {
        Air.Device d = Air.find(device.getAddress(), true);
        // An address registered as both kinds gets the LE entry's name.
        if (d == null) d = Air.find(device.getAddress(), false);
        return d != null ? d.name : super.getName();
    }

    @Implementation
    @Override
    protected int getType() {
        // LE entries win over classic ones, in the same order as getName.
        if (Air.find(device.getAddress(), true) != null) return BluetoothDevice.DEVICE_TYPE_LE;
        if (Air.find(device.getAddress(), false) != null) return BluetoothDevice.DEVICE_TYPE_CLASSIC;
        return super.getType();
    }

    @Implementation
    @Override
    protected BluetoothGatt connectGatt(Context context, boolean autoConnect, BluetoothGattCallback callback, int transport) {
        BluetoothGatt gatt = super.connectGatt(context, autoConnect, callback, transport);
        Air.Device d = Air.find(device.getAddress(), true);
        // An unknown or refusing adapter gets the plain base gatt: no service is added and no
        // connection is reported.
        if (d == null || !d.accepts) {
            return gatt;
        }
        // The count is raised before the connection is reported, so a test can see that an attempt
        // was accepted.
        d.connections++;
        BluetoothGattService service = new BluetoothGattService(Air.SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        BluetoothGattCharacteristic notify = new BluetoothGattCharacteristic(Air.NOTIFY,
                BluetoothGattCharacteristic.PROPERTY_NOTIFY | BluetoothGattCharacteristic.PROPERTY_READ,
                BluetoothGattCharacteristic.PERMISSION_READ);
        notify.addDescriptor(new BluetoothGattDescriptor(CLIENT_CONFIG,
                BluetoothGattDescriptor.PERMISSION_READ | BluetoothGattDescriptor.PERMISSION_WRITE));
        BluetoothGattCharacteristic write = new BluetoothGattCharacteristic(Air.WRITE,
                BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE,
                BluetoothGattCharacteristic.PERMISSION_WRITE);
        service.addCharacteristic(notify);
        service.addCharacteristic(write);
        // The service and the notification permission are attached to the shadow of the very gatt
        // the app receives, so service discovery on it finds them.
        ShadowBluetoothGatt shadow = Shadow.extract(gatt);
        shadow.addDiscoverableService(service);
        shadow.allowCharacteristicNotification(notify);
        // The connection is reported after a delay on the main looper, so the app's callback
        // arrives only after connectGatt has returned.
        new Handler(Looper.getMainLooper()).postDelayed(() -> shadow.notifyConnection(device.getAddress()), 50);
        return gatt;
    }

    @Implementation
    @Override
    protected BluetoothSocket createRfcommSocketToServiceRecord(UUID uuid) throws IOException {
        BluetoothSocket socket = super.createRfcommSocketToServiceRecord(uuid);
        Air.Device d = Air.find(device.getAddress(), false);
        ShadowBluetoothSocket shadow = Shadow.extract(socket);
        // For a missing or refusing adapter, the socket's connect throws this IOException.
        if (d == null || !d.accepts) {
            shadow.setConnectException(new IOException("read failed, socket might closed or timeout"));
            return socket;
        }
        d.connections++;
        // The names are from the socket's side: the output sink holds what the app wrote, and the
        // input feeder supplies what the app will read.
        InputStream fromApp = shadow.getOutputStreamSink();
        OutputStream toApp = shadow.getInputStreamFeeder();
        Thread pump = new Thread(() -> {
            byte[] buffer = new byte[512];
            try {
                int n;
                // read returns -1 once the app's side is closed, which ends the loop.
                while ((n = fromApp.read(buffer)) > 0) {
                    byte[] data = java.util.Arrays.copyOf(buffer, n);
                    // The copy trims the buffer to the bytes actually read. An empty reply sends
                    // nothing back.
                    byte[] reply = d.chip.write(data);
                    if (reply.length > 0) {
                        toApp.write(reply);
                        toApp.flush();
                    }
                }
            } catch (IOException ignored) {
                // the link is closed
            }
        }, "standin-classic-adapter");
        // The thread is a daemon, so a pump still blocked in read does not keep the test JVM
        // alive.
        pump.setDaemon(true);
        pump.start();
        return socket;
    }
}
