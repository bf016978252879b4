/*
 * Single-method callback through which a center reports an outcome and any number of untyped
 * values.
 */
package com.talmedex.ysluacore.center;

/**
 * Answer of a center call: success, then call-specific values (typically errType, errMsg,
 * errCode and the data read or written).
 */
public interface ResultCallback {
    void onResult(boolean success, Object... args);
}
