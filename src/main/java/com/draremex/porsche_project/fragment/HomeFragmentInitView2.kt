/*
 * Waits one second on the calling thread, then starts uploading logs.
 */
package com.draremex.porsche_project.fragment

import cn.selranix.logtool.LogTool

private object HomeFragmentInitView2 : () -> Unit {
    override fun invoke() {
        Thread.sleep(1000)
        LogTool.startUploadLog()
    }
}
