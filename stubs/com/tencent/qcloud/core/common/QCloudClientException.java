/* Stand-in for Tencent COS Android SDK (com.qcloud.cos:cos-android, not served here): an error on the client side. */
package com.tencent.qcloud.core.common;

public class QCloudClientException extends Exception {

    public QCloudClientException(String message) {
        super(message);
    }

    public QCloudClientException(String message, Throwable cause) {
        super(message, cause);
    }
}
