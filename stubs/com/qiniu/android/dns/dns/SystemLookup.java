/* Stand-in for happy-dns 2.x (com.qiniu:happy-dns, not served here; this mirror has only 0.2.x): the lookup both resolvers do here: through the
   system resolver (InetAddress), since this stand-in sends no DNS packets of its own. */
package com.qiniu.android.dns.dns;

import com.qiniu.android.dns.Record;

import java.io.IOException;
import java.net.Inet6Address;
import java.net.InetAddress;

final class SystemLookup {

    /** The system does not tell the TTL; 600 s is the shortest happy-dns keeps a record. */
    private static final int TTL = 600;

    private SystemLookup() {
    }

    static Record[] resolve(String host) throws IOException {
        InetAddress[] addresses = InetAddress.getAllByName(host);
        Record[] records = new Record[addresses.length];
        long now = System.currentTimeMillis() / 1000;
        for (int i = 0; i < addresses.length; i++) {
            records[i] = new Record(addresses[i].getHostAddress(),
                    addresses[i] instanceof Inet6Address ? Record.TYPE_AAAA : Record.TYPE_A, TTL, now);
        }
        return records;
    }
}
