/* Stand-in for Tencent COS Android SDK (com.qcloud.cos:cos-android, not served here): the answer to a request; accessUrl is where the object is. */
package com.tencent.cos.xml.model;

public class CosXmlResult {

    public int httpCode;
    public String accessUrl;
}
