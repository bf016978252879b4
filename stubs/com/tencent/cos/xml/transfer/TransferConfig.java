/* Stand-in for Tencent COS Android SDK (com.qcloud.cos:cos-android, not served here): transfer settings (none are used by the local copy). */
package com.tencent.cos.xml.transfer;

public class TransferConfig {

    private TransferConfig() {
    }

    public static class Builder {

        /**
         * Always empty; the SDK's builder also sets upload slice and division sizes.
         */
        public TransferConfig build() {
            return new TransferConfig();
        }
    }
}
