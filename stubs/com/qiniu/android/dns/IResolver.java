/* Stand-in for happy-dns 2.x (com.qiniu:happy-dns, not served here; this mirror has only 0.2.x): a way of resolving a host name. */
package com.qiniu.android.dns;

import java.io.IOException;

public interface IResolver {

    Record[] resolve(String host, NetworkInfo info) throws IOException;
}
