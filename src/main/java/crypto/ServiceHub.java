/*
 * Encodes and decodes text with a keyed block cipher for the server's request and reply bodies.
 * Encoding packs the UTF-8 bytes into words, appends a length word, encrypts all words in place
 * and Base64-encodes the result. Decoding undoes each step in reverse and checks the length word
 * before it rebuilds the string. Both directions derive the same 16-byte key from the key string.
 */
package crypto;

import java.nio.charset.StandardCharsets;

import okio.ByteString;

/**
 * Body codec of the app's own server, for requests (RequestUtil) and replies (DecodeInterceptor):
 * XXTEA (corrected block TEA, Wheeler and Needham 1998) over the UTF-8 bytes, then Base64 text.
 * The bytes are read as little-endian 32-bit words with the byte count as one more word at the end,
 * so decoding gives back the exact length; the key is the key string's UTF-8 bytes, cut or zero-padded
 * to 16 bytes.
 */
public class ServiceHub {

    private static final int DELTA = 0x9E3779B9;

    public static String encodeRequestString(String data, String key) {
        byte[] bytes = data.getBytes(StandardCharsets.UTF_8);
        // Empty input returns "" without encryption. decodeData also maps "" to "", so empty text
        // round-trips.
        if (bytes.length == 0) {
            return "";
        }
        // Example: 5 bytes fill 2 data words, plus a length word of 5. v then has 3 words, giving
        // 12 output bytes and 16 Base64 characters.
        int[] v = toInts(bytes, true);
        encrypt(v, toInts(keyBytes(key), false));
        return ByteString.of(toBytes(v, false)).base64();
    }

    /**
     * Returns "" when data is null, empty, not Base64 or not encoded with this key.
     */
    public static String decodeData(String data, String key) {
        if (data == null || data.trim().isEmpty()) {
            return "";
        }
        ByteString raw = ByteString.decodeBase64(data.trim());
        // Encoded output is always whole 32-bit words, so a byte count that is not a multiple of 4
        // cannot come from encodeRequestString.
        if (raw == null || raw.size() == 0 || raw.size() % 4 != 0) {
            return "";
        }
        int[] v = toInts(raw.toByteArray(), false);
        // Encoding always gives at least one data word plus the length word, so fewer than two
        // words cannot be valid input.
        if (v.length < 2) {
            return "";
        }
        decrypt(v, toInts(keyBytes(key), false));
        byte[] bytes = toBytes(v, true);
        return bytes == null ? "" : new String(bytes, StandardCharsets.UTF_8);
    }

    private static byte[] keyBytes(String key) {
        byte[] fixed = new byte[16];
        byte[] bytes = key.getBytes(StandardCharsets.UTF_8);
        System.arraycopy(bytes, 0, fixed, 0, Math.min(bytes.length, 16));
        return fixed;
    }

    private static int mx(int sum, int y, int z, int p, int e, int[] k) {
        return (((z >>> 5) ^ (y << 2)) + ((y >>> 3) ^ (z << 4))) ^ ((sum ^ y) + (k[(p & 3) ^ e] ^ z));
    }

    private static void encrypt(int[] v, int[] k) {
        int n = v.length - 1;
        // More words mean fewer rounds. Three words give 6 + 52/3 = 23 rounds, and two words give
        // 6 + 26 = 32.
        int rounds = 6 + 52 / (n + 1);
        int sum = 0;
        int z = v[n];
        int y;
        while (rounds-- > 0) {
            sum += DELTA;
            int e = (sum >>> 2) & 3;
            int p;
            for (p = 0; p < n; p++) {
                y = v[p + 1];
                z = v[p] += mx(sum, y, z, p, e, k);
            }
            y = v[0];
            // The last word wraps around: its right neighbour y is v[0], and p equals n once the
            // loop has ended.
            z = v[n] += mx(sum, y, z, p, e, k);
        }
    }

    private static void decrypt(int[] v, int[] k) {
        int n = v.length - 1;
        int rounds = 6 + 52 / (n + 1);
        // Starts from the sum the encryption ended with. Multiplying by DELTA wraps in int exactly
        // as the repeated additions did, so the rounds can be undone in reverse.
        int sum = rounds * DELTA;
        int y = v[0];
        int z;
        while (rounds-- > 0) {
            int e = (sum >>> 2) & 3;
            int p;
            for (p = n; p > 0; p--) {
                z = v[p - 1];
                y = v[p] -= mx(sum, y, z, p, e, k);
            }
            z = v[n];
            y = v[0] -= mx(sum, y, z, p, e, k);
            sum -= DELTA;
        }
    }

    private static int[] toInts(byte[] data, boolean withLength) {
        int n = (data.length + 3) >>> 2;
        int[] result = new int[withLength ? n + 1 : n];
        for (int i = 0; i < data.length; i++) {
            // Little-endian: byte i goes to word i/4 at bit 8*(i%4). The & 0xff stops a negative
            // byte from sign-extending over the other bytes of the word.
            result[i >>> 2] |= (data[i] & 0xff) << ((i & 3) << 3);
        }
        if (withLength) {
            result[n] = data.length;
        }
        return result;
    }

    /**
     * With withLength the last word holds the byte count; null when it does not fit the words before it.
     */
    private static byte[] toBytes(int[] data, boolean withLength) {
        int n = data.length << 2;
        if (withLength) {
            int m = data[data.length - 1];
            n -= 4;
            // The length must fall within the last data word. With 3 words, n becomes 8, so only m
            // from 5 to 8 is accepted.
            if (m < n - 3 || m > n) {
                return null;
            }
            n = m;
        }
        byte[] result = new byte[n];
        for (int i = 0; i < n; i++) {
            // The shift brings byte i to the low 8 bits, and the cast to byte keeps only those
            // bits.
            result[i] = (byte) (data[i >>> 2] >>> ((i & 3) << 3));
        }
        return result;
    }
}
