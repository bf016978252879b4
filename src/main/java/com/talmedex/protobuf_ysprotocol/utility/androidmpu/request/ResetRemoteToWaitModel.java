/*
 * Returns a constant four-byte command frame, freshly allocated on every call, so callers may
 * alter it.
 */
package com.talmedex.protobuf_ysprotocol.utility.androidmpu.request;

import org.jetbrains.annotations.NotNull;

/**
 * 重置手持端运行模式为WAIT
 */
public final class ResetRemoteToWaitModel {

    public @NotNull
    byte[] serialization() {
        return new byte[]{-125, 0x01, 0x50, 0x00};
    }

}
