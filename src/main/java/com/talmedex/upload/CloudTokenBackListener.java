/*
 * Receives the result of a temporary cloud credential request; the bean may arrive as null.
 */
package com.talmedex.upload;

import com.talmedex.ysnetwork.entity.TmpCloudTokenBean;

import org.jetbrains.annotations.Nullable;

public interface CloudTokenBackListener {
    public void onBackTokenResult(@Nullable
    TmpCloudTokenBean bean);
}
