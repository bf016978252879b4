/* Stand-in for happy-dns 2.x (com.qiniu:happy-dns, not served here; this mirror has only 0.2.x): the network a query runs on. */
package com.qiniu.android.dns;

public final class NetworkInfo {

    public static final NetworkInfo normal = new NetworkInfo();

    private NetworkInfo() {
    }
}
