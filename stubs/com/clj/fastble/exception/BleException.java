/* Stand-in for FastBle (com.clj.fastble, not served here): base of the errors handed to the callbacks. */
package com.clj.fastble.exception;

import java.io.Serializable;

public abstract class BleException implements Serializable {

    private final int code;
    private final String description;

    public BleException(int code, String description) {
        this.code = code;
        this.description = description;
    }

    public int getCode() {
        return code;
    }

    public String getDescription() {
        return description;
    }

    @Override
    public String toString() {
        return "BleException { code=" + code + ", description='" + description + "'}";
    }
}
