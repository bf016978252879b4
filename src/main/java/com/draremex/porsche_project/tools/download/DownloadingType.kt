/*
 * Lists the states a download can be in, each paired with a fixed integer code from 0 to 3.
 */
package com.draremex.porsche_project.tools.download

/**
 * 文件描述: 下载状态
 */

enum class DownloadingType(val value: Int) {
    WaitingDownload(0),
    Downloading(1),
    DownloadSuccess(2),
    DownloadingFailed(3)
}
