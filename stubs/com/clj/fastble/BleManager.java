/* Stand-in for FastBle (com.clj.fastble, not served here): Bluetooth LE scan, connect, notify/indicate and write,
   done on android.bluetooth only (BluetoothLeScanner, BluetoothDevice.connectGatt, BluetoothGatt), so that the
   device side can be whatever answers there (a real adapter, or Robolectric's shadows driven by a simulated one).
   Callbacks run on the main thread, GATT operations of one device run one after another, writes are split into
   20-byte packets. */
package com.clj.fastble;

import android.annotation.SuppressLint;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.clj.fastble.callback.BleGattCallback;
import com.clj.fastble.callback.BleIndicateCallback;
import com.clj.fastble.callback.BleNotifyCallback;
import com.clj.fastble.callback.BleScanCallback;
import com.clj.fastble.callback.BleWriteCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.exception.OtherException;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

@SuppressLint("MissingPermission")
public class BleManager {

    private static final long SCAN_TIMEOUT_MS = 10000;
    private static final long CONNECT_TIMEOUT_MS = 10000;
    private static final long OPERATE_TIMEOUT_MS = 5000;
    private static final int SPLIT_SIZE = 20;
    private static final UUID CLIENT_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    private static final BleManager INSTANCE = new BleManager();

    private Context mContext;
    private BluetoothAdapter mAdapter;
    private Handler mHandler;
    private final Map<String, Connection> mConnections = new HashMap<>();

    private BleScanCallback mScanCallback;
    private ScanCallback mLeScanCallback;
    private final List<BleDevice> mScanResults = new ArrayList<>();
    private final Runnable mScanTimeout = this::cancelScan;

    public static BleManager getInstance() {
        return INSTANCE;
    }

    public void init(Application application) {
        mContext = application;
        BluetoothManager manager = (BluetoothManager) application.getSystemService(Context.BLUETOOTH_SERVICE);
        mAdapter = manager != null ? manager.getAdapter() : null;
    }

    public BluetoothAdapter getBluetoothAdapter() {
        return mAdapter;
    }

    /** The main-thread handler the callbacks are posted on. */
    public Handler getHandler() {
        Looper main = Looper.getMainLooper();
        if (mHandler == null || mHandler.getLooper() != main) {
            mHandler = new Handler(main);
        }
        return mHandler;
    }

    public boolean isBlueEnable() {
        return mAdapter != null && mAdapter.isEnabled();
    }

    public void enableBluetooth() {
        if (mAdapter != null) {
            mAdapter.enable();
        }
    }

    public BleDevice convertBleDevice(BluetoothDevice bluetoothDevice) {
        return new BleDevice(bluetoothDevice);
    }

    // ---- scan ----

    public void scan(BleScanCallback callback) {
        BluetoothLeScanner scanner = isBlueEnable() ? mAdapter.getBluetoothLeScanner() : null;
        if (scanner == null || mScanCallback != null) {
            callback.onScanStarted(false);
            return;
        }
        mScanResults.clear();
        ScanCallback leScanCallback = new ScanCallback() {
            @Override
            public void onScanResult(int callbackType, ScanResult result) {
                getHandler().post(() -> onFound(this, result));
            }

            @Override
            public void onBatchScanResults(List<ScanResult> results) {
                for (ScanResult result : results) {
                    onScanResult(0, result);
                }
            }

            @Override
            public void onScanFailed(int errorCode) {
                getHandler().post(() -> {
                    if (mLeScanCallback == this) {
                        cancelScan();
                    }
                });
            }
        };
        try {
            scanner.startScan(leScanCallback);
        } catch (SecurityException e) {
            callback.onScanStarted(false);
            return;
        }
        mScanCallback = callback;
        mLeScanCallback = leScanCallback;
        callback.onScanStarted(true);
        getHandler().postDelayed(mScanTimeout, SCAN_TIMEOUT_MS);
    }

    private void onFound(ScanCallback from, ScanResult result) {
        BleScanCallback callback = mScanCallback;
        if (callback == null || from != mLeScanCallback) {
            return;
        }
        BleDevice bleDevice = new BleDevice(result.getDevice(), result.getRssi(),
                result.getScanRecord() != null ? result.getScanRecord().getBytes() : null, result.getTimestampNanos());
        callback.onLeScan(bleDevice);
        for (BleDevice seen : mScanResults) {
            if (seen.getMac().equals(bleDevice.getMac())) {
                return;
            }
        }
        mScanResults.add(bleDevice);
        callback.onScanning(bleDevice);
    }

    public void cancelScan() {
        BleScanCallback callback = mScanCallback;
        ScanCallback leScanCallback = mLeScanCallback;
        if (callback == null) {
            return;
        }
        mScanCallback = null;
        mLeScanCallback = null;
        getHandler().removeCallbacks(mScanTimeout);
        List<BleDevice> results = new ArrayList<>(mScanResults);
        BluetoothLeScanner scanner = mAdapter != null ? mAdapter.getBluetoothLeScanner() : null;
        if (scanner != null) {
            scanner.stopScan(leScanCallback);
        }
        callback.onScanFinished(results);
    }

    // ---- connection ----

    public BluetoothGatt connect(BleDevice bleDevice, BleGattCallback callback) {
        if (!isBlueEnable()) {
            callback.onConnectFail(bleDevice, new OtherException("Bluetooth not enable!"));
            return null;
        }
        if (bleDevice == null || bleDevice.getDevice() == null) {
            callback.onConnectFail(bleDevice, new OtherException("Not Found Device Exception Occurred!"));
            return null;
        }
        Connection old = mConnections.remove(bleDevice.getMac());
        if (old != null) {
            old.disconnect();
        }
        Connection connection = new Connection(bleDevice, callback);
        mConnections.put(bleDevice.getMac(), connection);
        callback.onStartConnect();
        connection.gatt = bleDevice.getDevice().connectGatt(mContext, false, connection, BluetoothDevice.TRANSPORT_LE);
        if (connection.gatt == null) {
            mConnections.remove(bleDevice.getMac());
            callback.onConnectFail(bleDevice, new OtherException("connectGatt failed"));
            return null;
        }
        getHandler().postDelayed(connection.connectTimeout, CONNECT_TIMEOUT_MS);
        return connection.gatt;
    }

    public boolean isConnected(BleDevice bleDevice) {
        Connection connection = connectionOf(bleDevice);
        return connection != null && connection.connected;
    }

    public BluetoothGatt getBluetoothGatt(BleDevice bleDevice) {
        Connection connection = connectionOf(bleDevice);
        return connection != null ? connection.gatt : null;
    }

    public void disconnectAllDevice() {
        List<Connection> all = new ArrayList<>(mConnections.values());
        mConnections.clear();
        for (Connection connection : all) {
            connection.disconnect();
        }
    }

    private Connection connectionOf(BleDevice bleDevice) {
        return bleDevice != null && bleDevice.getMac() != null ? mConnections.get(bleDevice.getMac()) : null;
    }

    // ---- notify / indicate / write ----

    public void notify(BleDevice bleDevice, String uuidService, String uuidNotify, BleNotifyCallback callback) {
        Connection connection = connectionOf(bleDevice);
        if (connection == null || !connection.connected) {
            callback.onNotifyFailure(new OtherException("This device not connect!"));
            return;
        }
        connection.subscribe(uuidService, uuidNotify, callback);
    }

    public void indicate(BleDevice bleDevice, String uuidService, String uuidIndicate, BleIndicateCallback callback) {
        Connection connection = connectionOf(bleDevice);
        if (connection == null || !connection.connected) {
            callback.onIndicateFailure(new OtherException("This device not connect!"));
            return;
        }
        connection.subscribe(uuidService, uuidIndicate, callback);
    }

    public void write(BleDevice bleDevice, String uuidService, String uuidWrite, byte[] data, BleWriteCallback callback) {
        if (data == null || data.length == 0) {
            callback.onWriteFailure(new OtherException("the data to be written is empty"));
            return;
        }
        Connection connection = connectionOf(bleDevice);
        if (connection == null || !connection.connected) {
            callback.onWriteFailure(new OtherException("This device not connect!"));
            return;
        }
        connection.write(uuidService, uuidWrite, data, callback);
    }

    /** One GATT request: started when the ones before it have answered, finished by its answer or a timeout. */
    private abstract static class Operation {
        /** Returns false when the request could not be sent. */
        abstract boolean start();

        abstract void done(int status);

        boolean skip() {
            return false;
        }
    }

    /** One device link: its BluetoothGatt, its callbacks and its queue of GATT requests. */
    private final class Connection extends BluetoothGattCallback {

        final BleDevice bleDevice;
        final BleGattCallback gattCallback;
        BluetoothGatt gatt;
        boolean connected;
        boolean finished;
        boolean activeDisconnect;
        final Map<String, Object> subscribers = new HashMap<>();
        final ArrayDeque<Operation> operations = new ArrayDeque<>();
        Operation current;

        final Runnable connectTimeout = this::onConnectTimeout;

        private void onConnectTimeout() {
            if (!connected && !finished) {
                finished = true;
                mConnections.remove(bleDevice.getMac(), this);
                gatt.disconnect();
                gatt.close();
                // FastBle reports a connect timeout as a TimeoutException with code 100. This stub
                // sends an OtherException instead, with code 102 and the same text.
                gattCallback.onConnectFail(bleDevice, new OtherException("Timeout Exception Occurred!"));
            }
        }

        final Runnable operateTimeout = () -> complete(BluetoothGatt.GATT_FAILURE);

        Connection(BleDevice bleDevice, BleGattCallback gattCallback) {
            this.bleDevice = bleDevice;
            this.gattCallback = gattCallback;
        }

        void disconnect() {
            activeDisconnect = true;
            if (gatt == null) {
                return;
            }
            if (connected) {
                gatt.disconnect();
            } else if (!finished) {
                finished = true;
                getHandler().removeCallbacks(connectTimeout);
                gatt.disconnect();
                gatt.close();
            }
        }

        @Override
        public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
            getHandler().post(() -> {
                if (finished) {
                    return;
                }
                if (newState == BluetoothProfile.STATE_CONNECTED) {
                    if (!connected && !gatt.discoverServices()) {
                        fail("discover services failed");
                    }
                } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                    if (!connected) {
                        // FastBle reports a link that drops before it is connected as a
                        // ConnectException that holds the BluetoothGatt and the status. This stub
                        // gives an OtherException with code 102, and the status appears only in
                        // its description.
                        fail("connect failed, gatt status " + status);
                        return;
                    }
                    finished = true;
                    connected = false;
                    mConnections.remove(bleDevice.getMac(), this);
                    abortOperations();
                    gatt.close();
                    gattCallback.onDisConnected(activeDisconnect, bleDevice, gatt, status);
                }
            });
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt g, int status) {
            getHandler().post(() -> {
                if (finished || connected) {
                    return;
                }
                if (status != BluetoothGatt.GATT_SUCCESS) {
                    fail("discover services failed, gatt status " + status);
                    return;
                }
                getHandler().removeCallbacks(connectTimeout);
                connected = true;
                gattCallback.onConnectSuccess(bleDevice, gatt, status);
            });
        }

        private void fail(String why) {
            finished = true;
            getHandler().removeCallbacks(connectTimeout);
            mConnections.remove(bleDevice.getMac(), this);
            gatt.disconnect();
            gatt.close();
            gattCallback.onConnectFail(bleDevice, new OtherException(why));
        }

        @Override
        @SuppressWarnings("deprecation")
        public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic characteristic) {
            byte[] value = characteristic.getValue();
            changed(characteristic, value != null ? value.clone() : new byte[0]);
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic characteristic, byte[] value) {
            changed(characteristic, value);
        }

        private void changed(BluetoothGattCharacteristic characteristic, byte[] value) {
            String key = keyOf(characteristic.getService().getUuid().toString(), characteristic.getUuid().toString());
            getHandler().post(() -> {
                Object subscriber = subscribers.get(key);
                if (subscriber instanceof BleNotifyCallback) {
                    ((BleNotifyCallback) subscriber).onCharacteristicChanged(value);
                } else if (subscriber instanceof BleIndicateCallback) {
                    ((BleIndicateCallback) subscriber).onCharacteristicChanged(value);
                }
            });
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor descriptor, int status) {
            getHandler().post(() -> complete(status));
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic characteristic, int status) {
            getHandler().post(() -> complete(status));
        }

        private BluetoothGattCharacteristic find(String uuidService, String uuidCharacteristic) {
            BluetoothGattService service = uuidService == null || uuidService.isEmpty() ? null
                    : gatt.getService(UUID.fromString(uuidService));
            return service != null && uuidCharacteristic != null && !uuidCharacteristic.isEmpty()
                    ? service.getCharacteristic(UUID.fromString(uuidCharacteristic)) : null;
        }

        /** Notification (BleNotifyCallback) or indication (BleIndicateCallback) on one characteristic. */
        @SuppressWarnings("deprecation")
        void subscribe(String uuidService, String uuidCharacteristic, Object callback) {
            boolean indicate = callback instanceof BleIndicateCallback;
            BluetoothGattCharacteristic characteristic = find(uuidService, uuidCharacteristic);
            int property = indicate ? BluetoothGattCharacteristic.PROPERTY_INDICATE : BluetoothGattCharacteristic.PROPERTY_NOTIFY;
            if (characteristic == null || (characteristic.getProperties() & property) == 0) {
                subscribed(callback, "this characteristic not support " + (indicate ? "indicate!" : "notify!"));
                return;
            }
            if (!gatt.setCharacteristicNotification(characteristic, true)) {
                subscribed(callback, "gatt setCharacteristicNotification fail");
                return;
            }
            BluetoothGattDescriptor descriptor = characteristic.getDescriptor(CLIENT_CONFIG);
            if (descriptor == null) {
                subscribed(callback, "descriptor equals null");
                return;
            }
            String key = keyOf(uuidService, uuidCharacteristic);
            enqueue(new Operation() {
                @Override
                boolean start() {
                    descriptor.setValue(indicate ? BluetoothGattDescriptor.ENABLE_INDICATION_VALUE
                            : BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                    return gatt.writeDescriptor(descriptor);
                }

                @Override
                void done(int status) {
                    if (status == BluetoothGatt.GATT_SUCCESS) {
                        subscribers.put(key, callback);
                        subscribed(callback, null);
                    } else {
                        subscribed(callback, "gatt descriptor write failed, status " + status);
                    }
                }
            });
        }

        private void subscribed(Object callback, String error) {
            if (callback instanceof BleIndicateCallback) {
                if (error == null) {
                    ((BleIndicateCallback) callback).onIndicateSuccess();
                } else {
                    ((BleIndicateCallback) callback).onIndicateFailure(new OtherException(error));
                }
            } else if (error == null) {
                ((BleNotifyCallback) callback).onNotifySuccess();
            } else {
                ((BleNotifyCallback) callback).onNotifyFailure(new OtherException(error));
            }
        }

        @SuppressWarnings("deprecation")
        void write(String uuidService, String uuidWrite, byte[] data, BleWriteCallback callback) {
            BluetoothGattCharacteristic characteristic = find(uuidService, uuidWrite);
            int writable = BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE;
            if (characteristic == null || (characteristic.getProperties() & writable) == 0) {
                callback.onWriteFailure(new OtherException("this characteristic not support write!"));
                return;
            }
            int writeType = (characteristic.getProperties() & BluetoothGattCharacteristic.PROPERTY_WRITE) != 0
                    ? BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT : BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE;
            int total = (data.length + SPLIT_SIZE - 1) / SPLIT_SIZE;
            boolean[] failed = new boolean[1];
            for (int i = 0; i < total; i++) {
                int current = i + 1;
                byte[] packet = Arrays.copyOfRange(data, i * SPLIT_SIZE, Math.min(data.length, (i + 1) * SPLIT_SIZE));
                enqueue(new Operation() {
                    @Override
                    boolean skip() {
                        return failed[0];
                    }

                    @Override
                    boolean start() {
                        characteristic.setWriteType(writeType);
                        characteristic.setValue(packet);
                        return gatt.writeCharacteristic(characteristic);
                    }

                    @Override
                    void done(int status) {
                        if (status == BluetoothGatt.GATT_SUCCESS) {
                            callback.onWriteSuccess(current, total, packet);
                        } else {
                            failed[0] = true;
                            // Any failed status, including the GATT_FAILURE that the operation
                            // timeout passes in, arrives here as an OtherException with code 102.
                            // FastBle reports a bad write status as a GattException and a write
                            // timeout as a TimeoutException.
                            callback.onWriteFailure(new OtherException("gatt writeCharacteristic fail, status " + status));
                        }
                    }
                });
            }
        }

        private void enqueue(Operation operation) {
            operations.add(operation);
            next();
        }

        private void next() {
            while (current == null && !operations.isEmpty()) {
                Operation operation = operations.poll();
                if (operation.skip()) {
                    continue;
                }
                if (!connected) {
                    operation.done(BluetoothGatt.GATT_FAILURE);
                    continue;
                }
                current = operation;
                if (operation.start()) {
                    getHandler().postDelayed(operateTimeout, OPERATE_TIMEOUT_MS);
                } else {
                    current = null;
                    operation.done(BluetoothGatt.GATT_FAILURE);
                }
            }
        }

        private void complete(int status) {
            Operation operation = current;
            if (operation == null) {
                return;
            }
            getHandler().removeCallbacks(operateTimeout);
            current = null;
            operation.done(status);
            next();
        }

        private void abortOperations() {
            getHandler().removeCallbacks(operateTimeout);
            Operation operation = current;
            current = null;
            if (operation != null) {
                operation.done(BluetoothGatt.GATT_FAILURE);
            }
            next();
        }
    }

    private static String keyOf(String uuidService, String uuidCharacteristic) {
        return (uuidService + "/" + uuidCharacteristic).toLowerCase();
    }
}
