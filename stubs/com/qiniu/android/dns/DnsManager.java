/* Stand-in for happy-dns 2.x (com.qiniu:happy-dns, not served here; this mirror has only 0.2.x): asks the resolvers in turn and returns the first non-empty answer. */
package com.qiniu.android.dns;

import java.io.IOException;
import java.net.UnknownHostException;

public final class DnsManager {

    private final NetworkInfo info;
    private final IResolver[] resolvers;

    public DnsManager(NetworkInfo info, IResolver[] resolvers) {
        this.info = info;
        this.resolvers = resolvers.clone();
    }

    /**
     * No cache here: each query asks the resolvers, unlike the library, which caches by TTL.
     */
    public Record[] queryRecords(String host) throws IOException {
        IOException last = null;
        for (IResolver resolver : resolvers) {
            try {
                Record[] records = resolver.resolve(host, info);
                if (records != null && records.length > 0) {
                    return records;
                }
            } catch (IOException e) {
                last = e;
            }
        }
        throw last != null ? last : new UnknownHostException(host);
    }
}
