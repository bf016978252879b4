/* Stand-in for an OBD adapter (this machine has none): the ELM327 side of it. Takes the command text the app writes
   (AT commands and OBD-II requests, each ended by '\r') and computes the adapter's answer from the request and a small
   car state: settings (echo, headers, spaces, linefeeds, protocol), battery voltage, VIN, stored trouble codes and a
   few live values. Every answer ends with the '>' prompt, as the chip's does. */
package standin.adapter;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class Elm327 implements Chip {

    public static final String ID = "ELM327 v1.5";

    /** The car behind the adapter. */
    public String vin = "WDB2030461A123456";
    public double volts = 12.6;
    public final List<String> dtcs = new ArrayList<>(List.of("P0300", "P0171"));
    public int rpm = 800;
    public int speed = 0;
    public int coolant = 90;

    private boolean echo = true;
    private boolean spaces = true;
    private boolean headers = false;
    private boolean linefeeds = true;
    private int protocol = 0;
    private final StringBuilder pending = new StringBuilder();

    /** Feeds bytes written by the app; returns the bytes the adapter sends back (empty until a command ends). */
    @Override
    public synchronized byte[] write(byte[] data) {
        StringBuilder out = new StringBuilder();
        for (byte b : data) {
            char c = (char) (b & 0xff);
            if (c == '\r' || c == '\n') {
                String command = pending.toString();
                pending.setLength(0);
                if (command.trim().isEmpty() && c == '\n') {
                    continue;
                }
                if (echo) {
                    out.append(command).append('\r');
                }
                String eol = linefeeds ? "\r\n" : "\r";
                out.append(answer(command.replace(" ", "").toUpperCase(Locale.ROOT)).replace("\n", eol))
                        .append(eol).append(eol).append('>');
            } else {
                pending.append(c);
            }
        }
        return out.toString().getBytes(StandardCharsets.ISO_8859_1);
    }

    /** The answer to one command, lines separated by '\n', without the prompt. */
    public String answer(String cmd) {
        // A bare carriage return gets "?" here, while a real ELM327 repeats the previous command.
        if (cmd.isEmpty()) {
            return "?";
        }
        if (cmd.startsWith("AT")) {
            return at(cmd.substring(2));
        }
        if (!cmd.matches("[0-9A-F]+") || cmd.length() % 2 != 0) {
            return "?";
        }
        // A real ELM327 on an automatic protocol prints SEARCHING... before its first OBD answer;
        // this stub answers at once.
        return obd(cmd);
    }

    private String at(String c) {
        switch (c) {
            case "Z":
                echo = true; spaces = true; headers = false; linefeeds = true; protocol = 0;
                return "\n" + ID;
            case "WS":
                return "\n" + ID;
            case "D":
                echo = true; spaces = true; headers = false; protocol = 0;
                return "OK";
            case "I":
                return ID;
            case "@1":
                return "OBDII to RS232 Interpreter";
            case "RV":
                return String.format(Locale.ROOT, "%.1fV", volts);
            case "DP":
                return protocol == 0 ? "AUTO, ISO 15765-4 (CAN 11/500)" : "ISO 15765-4 (CAN 11/500)";
            case "DPN":
                return protocol == 0 ? "A6" : "6";
            case "E0": echo = false; return "OK";
            case "E1": echo = true; return "OK";
            case "S0": spaces = false; return "OK";
            case "S1": spaces = true; return "OK";
            case "H0": headers = false; return "OK";
            case "H1": headers = true; return "OK";
            case "L0": linefeeds = false; return "OK";
            case "L1": linefeeds = true; return "OK";
            default:
                if (c.startsWith("SP") || c.startsWith("TP")) {
                    String p = c.substring(2).replace("A", "");
                    protocol = p.isEmpty() ? 0 : Integer.parseInt(p, 16);
                    return "OK";
                }
                // These commands get OK but change nothing here, while a real ELM327 applies them:
                // ATSH sets the request header, ATST the timeout and ATCAF the CAN formatting.
                if (c.matches("(AT[0-2]|ST[0-9A-F]{2}|SH[0-9A-F]{3,8}|CAF[01]|CFC[01]|M[01]|AL|NL|R[01]|PC|CRA.*|FC.*|V[01]|D[01]|KW[01])")) {
                    return "OK";
                }
                return "?";
        }
    }

    private String obd(String c) {
        int mode = Integer.parseInt(c.substring(0, 2), 16);
        List<Integer> data = new ArrayList<>();
        switch (mode) {
            case 0x01:
                if (c.length() < 4) return "NO DATA";
                int pid = Integer.parseInt(c.substring(2, 4), 16);
                data.add(0x41);
                data.add(pid);
                switch (pid) {
                    case 0x00: add(data, 0xBE, 0x1F, 0xA8, 0x13); break;   // 01-20 supported
                    case 0x20: add(data, 0x90, 0x05, 0xB0, 0x15); break;
                    case 0x40: add(data, 0xFA, 0xDC, 0x80, 0x00); break;
                    case 0x01: add(data, (dtcs.isEmpty() ? 0 : 0x80) | dtcs.size(), 0x07, 0xE5, 0x00); break;
                    case 0x05: add(data, coolant + 40); break;
                    case 0x0C: add(data, (rpm * 4) >> 8, (rpm * 4) & 0xff); break;
                    case 0x0D: add(data, speed); break;
                    case 0x42: int mv = (int) Math.round(volts * 1000); add(data, mv >> 8, mv & 0xff); break;
                    default: return "NO DATA";
                }
                return frame(data);
            case 0x03:
                data.add(0x43);
                data.add(dtcs.size());
                for (String dtc : dtcs) {
                    int first = "PCBU".indexOf(dtc.charAt(0)) << 6 | Integer.parseInt(dtc.substring(1, 2), 16) << 4
                            | Integer.parseInt(dtc.substring(2, 3), 16);
                    add(data, first, Integer.parseInt(dtc.substring(3, 5), 16));
                }
                return frame(data);
            case 0x04:
                dtcs.clear();
                return frame(List.of(0x44));
            case 0x09:
                if (c.equals("0902")) {
                    add(data, 0x49, 0x02, 0x01);
                    for (char ch : vin.toCharArray()) data.add((int) ch);
                    return frame(data);
                }
                if (c.equals("0900")) return frame(List.of(0x49, 0x00, 0x54, 0x40, 0x00, 0x00));
                return "NO DATA";
            default:
                return "NO DATA";
        }
    }

    private static void add(List<Integer> data, int... bytes) {
        for (int b : bytes) data.add(b & 0xff);
    }

    /** An answer of the engine ECU (7E8), ISO 15765-4: a single frame, or first and consecutive frames. */
    private String frame(List<Integer> data) {
        String sep = spaces ? " " : "";
        StringBuilder out = new StringBuilder();
        if (data.size() <= 7) {
            if (headers) out.append("7E8").append(sep).append(hex(data.size())).append(sep);
            out.append(bytes(data, 0, data.size(), sep));
            return out.toString();
        }
        if (!headers) out.append(String.format(Locale.ROOT, "%03X", data.size())).append('\n');
        int index = 0;
        int seq = 0;
        while (index < data.size()) {
            if (seq > 0) out.append('\n');
            int take = seq == 0 ? 6 : 7;
            if (headers) {
                out.append("7E8").append(sep);
                out.append(seq == 0 ? "1" + Integer.toHexString(data.size() >> 8).toUpperCase(Locale.ROOT) + sep
                        + hex(data.size() & 0xff) : "2" + Integer.toHexString(seq & 0xf).toUpperCase(Locale.ROOT)).append(sep);
            } else {
                out.append(seq).append(':').append(sep);
            }
            out.append(bytes(data, index, Math.min(data.size(), index + take), sep));
            index += take;
            seq++;
        }
        return out.toString();
    }

    private static String bytes(List<Integer> data, int from, int to, String sep) {
        StringBuilder b = new StringBuilder();
        for (int i = from; i < to; i++) {
            if (i > from) b.append(sep);
            b.append(hex(data.get(i)));
        }
        return b.toString();
    }

    private static String hex(int v) {
        return String.format(Locale.ROOT, "%02X", v & 0xff);
    }
}
