/* Stand-in for OBD adapters in radio range (this machine has none): the Bluetooth adapters a scan can find, each
   with its name, address, signal, transport (LE GATT or classic RFCOMM) and the chip that answers what is written to
   it. The test side's Bluetooth shadows (src/test/java/standin/adapter) consult it; the app reaches it only through
   android.bluetooth, as on a device. */
package standin.adapter;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public final class Air {

    /** GATT layout of the simulated LE adapters: one service, a notify characteristic and a write one. */
    public static final UUID SERVICE = UUID.fromString("0000fff0-0000-1000-8000-00805f9b34fb");
    public static final UUID NOTIFY = UUID.fromString("0000fff1-0000-1000-8000-00805f9b34fb");
    public static final UUID WRITE = UUID.fromString("0000fff2-0000-1000-8000-00805f9b34fb");

    public static final class Device {
        public final String name;
        public final String address;
        public final boolean ble;
        public final Chip chip;
        /**
         * Every simulated device starts at -55 and keeps that value unless a test changes it,
         * while real signal strength varies from scan to scan.
         */
        public int rssi = -55;
        /** False: the device is seen by scans but does not accept a connection. */
        public boolean accepts = true;
        /** Links opened to it so far. */
        public int connections;

        Device(String name, String address, boolean ble, Chip chip) {
            this.name = name;
            this.address = address;
            this.ble = ble;
            this.chip = chip;
        }
    }

    private static final List<Device> devices = new ArrayList<>();

    private Air() {
    }

    public static synchronized Device addBle(String name, String address, Chip chip) {
        Device d = new Device(name, address, true, chip);
        devices.add(d);
        return d;
    }

    public static synchronized Device addClassic(String name, String address, Chip chip) {
        Device d = new Device(name, address, false, chip);
        devices.add(d);
        return d;
    }

    public static synchronized List<Device> devices(boolean ble) {
        List<Device> list = new ArrayList<>();
        for (Device d : devices) {
            if (d.ble == ble) {
                list.add(d);
            }
        }
        return list;
    }

    public static synchronized Device find(String address, boolean ble) {
        for (Device d : devices) {
            if (d.ble == ble && d.address.equalsIgnoreCase(address)) {
                return d;
            }
        }
        return null;
    }

    public static synchronized void clear() {
        devices.clear();
    }
}
