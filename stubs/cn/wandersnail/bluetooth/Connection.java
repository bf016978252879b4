/* Stand-in for wandersnail classic-bluetooth (cn.wandersnail.bluetooth, not served here): one RFCOMM link to a device,
   opened with BluetoothDevice.createRfcommSocketToServiceRecord; a reader thread hands incoming bytes to the
   observers, writes go out one after another on a writer thread. */
package cn.wandersnail.bluetooth;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

@SuppressLint("MissingPermission")
public final class Connection {

    public static final int STATE_DISCONNECTED = 0;
    public static final int STATE_CONNECTING = 1;
    public static final int STATE_PAIRING = 2;
    public static final int STATE_PAIRED = 3;
    public static final int STATE_CONNECTED = 4;
    public static final int STATE_RELEASED = 5;

    private final BTManager manager;
    private final BluetoothDevice device;
    private final UUIDWrapper wrapper;
    private final EventObserver observer;
    private final ExecutorService writer = Executors.newSingleThreadExecutor();
    private volatile int state = STATE_DISCONNECTED;
    private volatile BluetoothSocket socket;
    private ConnectCallback callback;

    Connection(BTManager manager, BluetoothDevice device, UUIDWrapper wrapper, EventObserver observer) {
        this.manager = manager;
        this.device = device;
        this.wrapper = wrapper;
        this.observer = observer;
    }

    public BluetoothDevice getDevice() {
        return device;
    }

    public synchronized void connect(ConnectCallback callback) {
        if (state == STATE_RELEASED) {
            post(() -> callback.onFail("connection released", null));
            return;
        }
        if (state == STATE_CONNECTED) {
            post(callback::onSuccess);
            return;
        }
        this.callback = callback;
        if (state == STATE_CONNECTING) {
            return;
        }
        setState(STATE_CONNECTING);
        new Thread(this::open, "classic-bt " + device.getAddress()).start();
    }

    private void open() {
        BluetoothSocket s = null;
        try {
            BluetoothAdapter adapter = manager.getBluetoothAdapter();
            if (adapter != null) {
                adapter.cancelDiscovery();
            }
            s = device.createRfcommSocketToServiceRecord(wrapper.getUuid());
            s.connect();
        } catch (IOException | SecurityException e) {
            close(s);
            ConnectCallback cb;
            synchronized (this) {
                cb = callback;
                if (state == STATE_CONNECTING) {
                    setState(STATE_DISCONNECTED);
                }
            }
            if (cb != null) {
                String message = "connect failed: " + e.getMessage();
                post(() -> cb.onFail(message, e));
            }
            return;
        }
        ConnectCallback cb;
        synchronized (this) {
            if (state != STATE_CONNECTING) {
                // disconnected or released while connecting
                close(s);
                return;
            }
            socket = s;
            cb = callback;
            setState(STATE_CONNECTED);
        }
        if (cb != null) {
            post(cb::onSuccess);
        }
        read(s, cb);
    }

    private void read(BluetoothSocket s, ConnectCallback cb) {
        byte[] buffer = new byte[1024];
        try {
            InputStream in = s.getInputStream();
            int n;
            while ((n = in.read(buffer)) != -1) {
                byte[] value = Arrays.copyOf(buffer, n);
                manager.dispatch(observer, "onRead", o -> o.onRead(device, wrapper, value));
            }
            lost(s, cb, null);
        } catch (IOException e) {
            lost(s, cb, e);
        }
    }

    private void lost(BluetoothSocket s, ConnectCallback cb, Throwable e) {
        synchronized (this) {
            if (socket != s) {
                return; // closed by disconnect()
            }
            socket = null;
            setState(STATE_DISCONNECTED);
        }
        close(s);
        if (cb != null) {
            post(() -> cb.onDisconnect(e));
        }
    }

    public boolean isConnected() {
        return state == STATE_CONNECTED;
    }

    public boolean isReleased() {
        return state == STATE_RELEASED;
    }

    /** Sends value; a null tag gets a generated one. */
    public void write(String tag, byte[] value, WriteCallback callback) {
        String t = tag != null ? tag : UUID.randomUUID().toString();
        writer.execute(() -> {
            boolean result = false;
            BluetoothSocket s = socket;
            if (s != null && value != null) {
                try {
                    OutputStream out = s.getOutputStream();
                    out.write(value);
                    out.flush();
                    result = true;
                } catch (IOException ignored) {
                    // reported as a failed write
                }
            }
            boolean r = result;
            if (callback != null) {
                callback.onWrite(device, t, value, r);
            }
            manager.dispatch(observer, "onWrite", o -> o.onWrite(device, wrapper, t, value, r));
        });
    }

    public void disconnect() {
        BluetoothSocket s;
        synchronized (this) {
            s = socket;
            socket = null;
            if (state != STATE_RELEASED && state != STATE_DISCONNECTED) {
                setState(STATE_DISCONNECTED);
            }
        }
        close(s);
    }

    public void release() {
        disconnect();
        synchronized (this) {
            setState(STATE_RELEASED);
        }
        writer.shutdown();
        manager.removeConnection(this);
    }

    private void setState(int newState) {
        if (state == newState) {
            return;
        }
        state = newState;
        manager.dispatch(observer, "onConnectionStateChanged", o -> o.onConnectionStateChanged(device, wrapper, newState));
    }

    private static void close(BluetoothSocket s) {
        if (s != null) {
            try {
                s.close();
            } catch (IOException ignored) {
                // already closed
            }
        }
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
