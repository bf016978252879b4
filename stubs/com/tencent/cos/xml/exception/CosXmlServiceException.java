/* Stand-in for Tencent COS Android SDK (com.qcloud.cos:cos-android, not served here): an error the service answered. */
package com.tencent.cos.xml.exception;

/**
 * Carries only a message, unlike the SDK's, which also carries the HTTP status code, error code
 * and request id.
 */
public class CosXmlServiceException extends Exception {

    public CosXmlServiceException(String message) {
        super(message);
    }
}
