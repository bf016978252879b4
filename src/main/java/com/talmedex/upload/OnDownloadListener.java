package com.talmedex.upload;

import com.tencent.cos.xml.transfer.TransferState;

import java.io.File;

import org.jetbrains.annotations.Nullable;

/**
 * 类描述：下载监听器
 */
public interface OnDownloadListener {
    /**
     * 下载成功
     */
    void onDownloadSuccess(
            @Nullable
            File file);

    /**
     * 下载进度
     *
     * @param progress 进度
     */
    void onDownloading(int progress);

    /**
     * 下载失败
     */
    void onDownloadFailed(
            @Nullable
            Exception e);

    /**
     * 下载状态变化
     */
    void onDownloadStateChanged(
            @Nullable
            TransferState state);
}
