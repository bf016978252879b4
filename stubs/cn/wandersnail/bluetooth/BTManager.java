/* Stand-in for wandersnail classic-bluetooth (cn.wandersnail.bluetooth, not served here): classic Bluetooth discovery
   (BluetoothAdapter.startDiscovery and its broadcasts) and the RFCOMM connections, one per device. */
package cn.wandersnail.bluetooth;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.Utils;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Consumer;

import cn.wandersnail.commons.poster.RunOn;
import cn.wandersnail.commons.poster.ThreadMode;

@SuppressLint("MissingPermission")
public final class BTManager {

    private static final int ERROR_BLUETOOTH_OFF = 1;
    private static final int ERROR_LACK_SCAN_PERMISSION = 2;
    private static final int ERROR_SCAN_FAILED = 3;

    private static final BTManager INSTANCE = new BTManager();

    private final List<DiscoveryListener> discoveryListeners = new CopyOnWriteArrayList<>();
    private final List<EventObserver> observers = new CopyOnWriteArrayList<>();
    private final Map<String, Connection> connections = new ConcurrentHashMap<>();
    private final ExecutorService background = Executors.newCachedThreadPool();
    private BroadcastReceiver receiver;

    public static BTManager getInstance() {
        return INSTANCE;
    }

    public BluetoothAdapter getBluetoothAdapter() {
        BluetoothManager manager = (BluetoothManager) Utils.getApp().getSystemService(Context.BLUETOOTH_SERVICE);
        return manager != null ? manager.getAdapter() : null;
    }

    public void addDiscoveryListener(DiscoveryListener listener) {
        if (!discoveryListeners.contains(listener)) {
            discoveryListeners.add(listener);
        }
    }

    public void registerObserver(EventObserver observer) {
        if (!observers.contains(observer)) {
            observers.add(observer);
        }
    }

    public void startDiscovery() {
        BluetoothAdapter adapter = getBluetoothAdapter();
        if (adapter == null || !adapter.isEnabled()) {
            discoveryError(ERROR_BLUETOOTH_OFF, "Bluetooth is not enabled");
            return;
        }
        registerReceiver();
        try {
            if (!adapter.isDiscovering() && !adapter.startDiscovery()) {
                discoveryError(ERROR_SCAN_FAILED, "startDiscovery failed");
            }
        } catch (SecurityException e) {
            discoveryError(ERROR_LACK_SCAN_PERMISSION, String.valueOf(e.getMessage()));
        }
    }

    public void stopDiscovery() {
        BluetoothAdapter adapter = getBluetoothAdapter();
        try {
            if (adapter != null && adapter.isDiscovering()) {
                adapter.cancelDiscovery();
            }
        } catch (SecurityException ignored) {
            // without the scan permission no discovery can be running
        }
    }

    /** The connection to device, made on first use; null when there is no Bluetooth adapter. */
    public Connection createConnection(BluetoothDevice device, UUIDWrapper uuidWrapper, EventObserver observer) {
        if (device == null || getBluetoothAdapter() == null) {
            return null;
        }
        Connection existing = connections.get(device.getAddress());
        if (existing != null && !existing.isReleased()) {
            return existing;
        }
        Connection connection = new Connection(this, device, uuidWrapper, observer);
        connections.put(device.getAddress(), connection);
        return connection;
    }

    public void releaseAllConnections() {
        for (Connection connection : new ArrayList<>(connections.values())) {
            connection.release();
        }
        connections.clear();
    }

    void removeConnection(Connection connection) {
        connections.remove(connection.getDevice().getAddress(), connection);
    }

    /** Calls event on the connection's own observer and on every registered one, each on the thread its @RunOn names. */
    void dispatch(EventObserver own, String method, Consumer<EventObserver> event) {
        List<EventObserver> targets = new ArrayList<>(observers);
        if (own != null && !targets.contains(own)) {
            targets.add(own);
        }
        for (EventObserver observer : targets) {
            Runnable call = () -> event.accept(observer);
            switch (threadModeOf(observer, method)) {
                case MAIN:
                    if (Looper.myLooper() == Looper.getMainLooper()) {
                        call.run();
                    } else {
                        new Handler(Looper.getMainLooper()).post(call);
                    }
                    break;
                case BACKGROUND:
                    background.execute(call);
                    break;
                default:
                    call.run();
            }
        }
    }

    private static ThreadMode threadModeOf(EventObserver observer, String name) {
        for (Method method : observer.getClass().getMethods()) {
            if (method.getName().equals(name) && !method.isBridge()) {
                RunOn runOn = method.getAnnotation(RunOn.class);
                if (runOn != null) {
                    return runOn.value();
                }
            }
        }
        return ThreadMode.POSTING;
    }

    private void discoveryError(int code, String message) {
        for (DiscoveryListener listener : discoveryListeners) {
            listener.onDiscoveryError(code, message);
        }
    }

    private synchronized void registerReceiver() {
        if (receiver != null) {
            return;
        }
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                for (DiscoveryListener listener : discoveryListeners) {
                    if (BluetoothAdapter.ACTION_DISCOVERY_STARTED.equals(action)) {
                        listener.onDiscoveryStart();
                    } else if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED.equals(action)) {
                        listener.onDiscoveryStop();
                    } else if (BluetoothDevice.ACTION_FOUND.equals(action)) {
                        BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                        if (device != null) {
                            listener.onDeviceFound(device, intent.getShortExtra(BluetoothDevice.EXTRA_RSSI, Short.MIN_VALUE));
                        }
                    }
                }
            }
        };
        IntentFilter filter = new IntentFilter();
        filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_STARTED);
        filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
        filter.addAction(BluetoothDevice.ACTION_FOUND);
        ContextCompat.registerReceiver(Utils.getApp(), receiver, filter, ContextCompat.RECEIVER_EXPORTED);
    }
}
