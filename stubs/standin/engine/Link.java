/* Stands in for the native diagnostic engine (which this machine lacks): its link to the car. With an adapter
   connected, requests go out through the Java bridge's SendData and answers come back through the bridge's native
   receiveData; in demo mode, or with no adapter, the car described by the vehicle file answers. */
package standin.engine;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/** How the engine reaches the car. */
abstract class Link {
    final Vehicle car;

    Link(Vehicle car) {
        this.car = car;
    }

    abstract String readVin();

    abstract List<Vehicle.Dtc> readDtcs(Vehicle.Ecu ecu);

    abstract void clearDtcs(Vehicle.Ecu ecu);

    /** Current reading of a live value. */
    abstract double read(Vehicle.Live live);

    /** Battery voltage in volts. */
    double voltage() {
        Vehicle.Live v = car.dashboard("P0003");
        return v == null ? 12.6 : read(v);
    }

    /** Demo mode or no adapter: the description file is the car. Cleared codes stay cleared for the run. */
    static final class Simulated extends Link {
        Simulated(Vehicle car) {
            super(car);
        }

        @Override
        String readVin() {
            return car.vin;
        }

        @Override
        List<Vehicle.Dtc> readDtcs(Vehicle.Ecu ecu) {
            return new ArrayList<>(ecu.dtcs);
        }

        @Override
        void clearDtcs(Vehicle.Ecu ecu) {
            ecu.dtcs.clear();
        }

        @Override
        double read(Vehicle.Live live) {
            return live.at(System.currentTimeMillis());
        }
    }

    /**
     * An ELM327-style adapter behind a bridge object (YSAllConnectBluetoothAndroid / YSBluetoothAndroid): text
     * commands out through SendData, answer bytes in through receiveData until the '>' prompt. Generic OBD2 requests
     * go to the car; what OBD2 cannot answer (maker ECUs, names, descriptions) comes from the description file.
     */
    static final class Adapter extends Link {
        private final Object bridge;
        private final StringBuilder answer = new StringBuilder();

        Adapter(Vehicle car, Object bridge) {
            super(car);
            this.bridge = bridge;
        }

        /** Bytes the bridge handed to the engine (its native receiveData). */
        void received(byte[] bytes) {
            synchronized (answer) {
                answer.append(new String(bytes, StandardCharsets.ISO_8859_1));
                answer.notifyAll();
            }
        }

        /** Sends one command and waits for the prompt; the answer without echo and prompt, or "" on timeout. */
        String transact(String command, long timeoutMs) {
            synchronized (answer) {
                answer.setLength(0);
            }
            Ref.call(bridge, "SendData", (command + "\r").getBytes(StandardCharsets.ISO_8859_1));
            long end = System.currentTimeMillis() + timeoutMs;
            synchronized (answer) {
                while (answer.indexOf(">") < 0) {
                    long left = end - System.currentTimeMillis();
                    if (left <= 0) {
                        return "";
                    }
                    try {
                        answer.wait(left);
                    } catch (InterruptedException e) {
                        Thread.currentThread().interrupt();
                        return "";
                    }
                }
                String text = answer.toString().replace(">", "").trim();
                return text.startsWith(command) ? text.substring(command.length()).trim() : text; // echo off or on
            }
        }

        /** The data bytes of all lines that start with the positive response header (e.g. 41 0C, 43, 49 02). */
        private List<Integer> payload(String text, String header) {
            List<Integer> out = new ArrayList<>();
            String h = header.replace(" ", "");
            for (String line : text.split("[\r\n]+")) {
                // a multi-frame line reads "0: 49 02 01 ...": its data starts after the colon
                String hex = line.substring(line.indexOf(':') + 1).replaceAll("[^0-9A-Fa-f]", "").toUpperCase(Locale.US);
                int at = hex.indexOf(h);
                String data = at >= 0 ? hex.substring(at + h.length()) : (out.isEmpty() ? "" : hex);
                for (int i = 0; i + 1 < data.length(); i += 2) {
                    out.add(Integer.parseInt(data.substring(i, i + 2), 16));
                }
            }
            return out;
        }

        @Override
        String readVin() {
            List<Integer> bytes = payload(transact("0902", 3000), "4902");
            StringBuilder vin = new StringBuilder();
            for (int b : bytes) {
                if (b >= '0' && b <= 'Z' && Character.isLetterOrDigit(b)) {
                    vin.append((char) b);
                }
            }
            return vin.length() >= 17 ? vin.substring(vin.length() - 17) : car.vin;
        }

        @Override
        List<Vehicle.Dtc> readDtcs(Vehicle.Ecu ecu) {
            if (!ecu.obd) {
                return new ArrayList<>(ecu.dtcs);
            }
            List<Integer> bytes = payload(transact("03", 3000), "43");
            List<Vehicle.Dtc> out = new ArrayList<>();
            int first = bytes.size() % 2; // CAN answers carry a count byte first
            for (int i = first; i + 1 < bytes.size(); i += 2) {
                int a = bytes.get(i);
                int b = bytes.get(i + 1);
                if (a == 0 && b == 0) {
                    continue;
                }
                String code = "PCBU".charAt(a >> 6) + Integer.toString((a >> 4) & 3) + String.format(Locale.US, "%X%02X", a & 15, b);
                out.add(known(ecu, code));
            }
            return out;
        }

        private Vehicle.Dtc known(Vehicle.Ecu ecu, String code) {
            for (Vehicle.Dtc d : ecu.dtcs) {
                if (d.code.equalsIgnoreCase(code)) {
                    return d;
                }
            }
            return new Vehicle.Dtc(code, "", "Confirmed");
        }

        @Override
        void clearDtcs(Vehicle.Ecu ecu) {
            if (ecu.obd) {
                transact("04", 3000);
            }
            ecu.dtcs.clear();
        }

        @Override
        double read(Vehicle.Live live) {
            if (live.pid.length() != 2) {
                return live.at(System.currentTimeMillis());
            }
            List<Integer> d = payload(transact("01" + live.pid, 1000), "41" + live.pid);
            if (d.isEmpty()) {
                return live.at(System.currentTimeMillis());
            }
            int a = d.get(0);
            int b = d.size() > 1 ? d.get(1) : 0;
            switch (live.pid.toUpperCase(Locale.US)) {
                case "04":
                case "11":
                    return a * 100.0 / 255;
                case "05":
                case "0F":
                    return a - 40;
                case "0C":
                    return (a * 256 + b) / 4.0;
                case "10":
                    return (a * 256 + b) / 100.0;
                case "42":
                    return (a * 256 + b) / 1000.0;
                default: // 0B, 0D and other one-byte values
                    return a;
            }
        }

        @Override
        double voltage() {
            String text = transact("ATRV", 1000).replaceAll("[^0-9.]", "");
            try {
                return Double.parseDouble(text);
            } catch (NumberFormatException e) {
                return super.voltage();
            }
        }
    }
}
