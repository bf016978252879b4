/* Stand-in for Tencent COS Android SDK (com.qcloud.cos:cos-android, not served here): state changes of a transfer task. */
package com.tencent.cos.xml.transfer;

public interface TransferStateListener {

    void onStateChanged(TransferState state);
}
