/* Stand-in for AndroidPing (com.spectrum.android.ping, not served here): pings an address count times, one second
   apart, with InetAddress.isReachable, and reports each round trip time or failure. */
package com.spectrum.android.ping;

import java.io.IOException;
import java.net.InetAddress;
import java.net.SocketTimeoutException;

public class Ping implements Runnable {

    private static final int TIMEOUT_MS = 1000;
    private static final long DELAY_MS = 1000;

    public interface PingListener {

        void onPing(long timeMs, int count);

        void onPingException(Exception e, int count);
    }

    private final InetAddress dest;
    private final PingListener listener;
    private int count = 1;

    public Ping(InetAddress dest, PingListener listener) {
        this.dest = dest;
        this.listener = listener;
    }

    public void setCount(int count) {
        this.count = count;
    }

    @Override
    public void run() {
        for (int i = 1; i <= count; i++) {
            long start = System.nanoTime();
            try {
                // Unlike the library's own ICMP echo, isReachable may fall back to a TCP
                // connection to port 7, so the times can differ.
                if (dest.isReachable(TIMEOUT_MS)) {
                    listener.onPing((System.nanoTime() - start) / 1_000_000L, i);
                } else {
                    listener.onPingException(new SocketTimeoutException("no answer from " + dest.getHostAddress()), i);
                }
            } catch (IOException e) {
                listener.onPingException(e, i);
            }
            if (i < count) {
                try {
                    Thread.sleep(DELAY_MS);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    return;
                }
            }
        }
    }
}
