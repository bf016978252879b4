/* Stand-in for Tencent COS Android SDK (com.qcloud.cos:cos-android, not served here): the states of a transfer task. */
package com.tencent.cos.xml.transfer;

public enum TransferState {
    WAITING,
    IN_PROGRESS,
    PAUSED,
    COMPLETED,
    FAILED,
    CANCELED
}
