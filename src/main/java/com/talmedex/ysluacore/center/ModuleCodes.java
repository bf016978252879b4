/*
 * String module ids held as interface constants for lookups across the center package.
 */
package com.talmedex.ysluacore.center;

public interface ModuleCodes {

    static final String ID_10000 = "10000";

    static final String ID_20000 = "20000";

    /**
     * doUpload uses this same "30000" as a literal in backup filenames.
     */
    static final String ID_30000 = "30000";

    static final String ID_40000 = "40000";

    static final String ID_150000 = "150000";

    static final String ID_170000 = "170000";

    static final String ID_180000 = "180000";

    static final String ID_999990 = "999990";

    static final String ID_10000000 = "10000000";

    static final String ID_60000 = "60000";

    static final String ID_50000 = "50000";
}
