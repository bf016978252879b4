/* Stand-in for Tencent COS Android SDK (com.qcloud.cos:cos-android, not served here): bytes done of bytes total. */
package com.tencent.cos.xml.listener;

public interface CosXmlProgressListener {

    void onProgress(long complete, long target);
}
