/* Stand-in for happy-dns 2.x (com.qiniu:happy-dns, not served here; this mirror has only 0.2.x): one answer of a query: an address (type A or AAAA). */
package com.qiniu.android.dns;

public final class Record {

    public static final int TYPE_A = 1;
    public static final int TYPE_AAAA = 28;

    public final String value;
    public final int type;
    public final int ttl;
    public final long timeStamp;

    public Record(String value, int type, int ttl, long timeStamp) {
        this.value = value;
        this.type = type;
        this.ttl = ttl;
        this.timeStamp = timeStamp;
    }

    @Override
    public String toString() {
        return value + " type " + type;
    }
}
