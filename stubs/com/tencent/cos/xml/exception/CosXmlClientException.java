/* Stand-in for Tencent COS Android SDK (com.qcloud.cos:cos-android, not served here): an error on the client side of a transfer. */
package com.tencent.cos.xml.exception;

import com.tencent.qcloud.core.common.QCloudClientException;

public class CosXmlClientException extends QCloudClientException {

    public CosXmlClientException(String message) {
        super(message);
    }

    public CosXmlClientException(String message, Throwable cause) {
        super(message, cause);
    }
}
