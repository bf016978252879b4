/* Stand-in for happy-dns 2.x (com.qiniu:happy-dns, not served here; this mirror has only 0.2.x): a resolver for one DNS server (queried, here,
   through the system resolver). */
package com.qiniu.android.dns.dns;

import com.qiniu.android.dns.IResolver;
import com.qiniu.android.dns.NetworkInfo;
import com.qiniu.android.dns.Record;

import java.io.IOException;

public class DnsUdpResolver implements IResolver {

    private final String server;

    public DnsUdpResolver(String server) {
        this.server = server;
    }

    @Override
    public Record[] resolve(String host, NetworkInfo info) throws IOException {
        return SystemLookup.resolve(host);
    }

    @Override
    public String toString() {
        return "DnsUdpResolver(" + server + ")";
    }
}
