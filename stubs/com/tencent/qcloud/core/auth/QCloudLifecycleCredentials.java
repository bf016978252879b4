/* Stand-in for Tencent COS Android SDK (com.qcloud.cos:cos-android, not served here): credentials that are valid for a time. */
package com.tencent.qcloud.core.auth;

public interface QCloudLifecycleCredentials {

    boolean isValid();
}
