/* Stand-in for FastBle (com.clj.fastble, not served here): an error described by text. */
package com.clj.fastble.exception;

public class OtherException extends BleException {

    public static final int ERROR_CODE_OTHER = 102;

    public OtherException(String description) {
        super(ERROR_CODE_OTHER, description);
    }
}
