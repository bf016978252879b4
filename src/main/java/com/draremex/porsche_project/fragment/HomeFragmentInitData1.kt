/*
 * Blocks the calling thread and polls App.unzipFlag every 500 ms until it becomes true. Because it
 * blocks, it must not run on the UI thread. It then dismisses the loading dialog on the UI thread.
 */
package com.draremex.porsche_project.fragment

import cn.selranix.logtool.LogTool
import com.blankj.utilcode.util.ThreadUtils
import com.draremex.porsche_project.App
import com.draremex.porsche_project.fragment.HomeFragment.Companion.TAG
import com.talmedex.dialog.LoadingDialog

internal class HomeFragmentInitData1(
    private val loadingView: LoadingDialog
) : () -> Unit {
    override fun invoke() {
        // This first sleep always runs, even when the flag is already set, so the dialog stays up
        // for at least 500 ms.
        Thread.sleep(500)
        if (App.unzipFlag) {
            ThreadUtils.runOnUiThread {
                try {
                    LogTool.writeDebug(TAG, "diagZipFiles dismiss")
                    // dismissAllowingStateLoss does not fail if the fragment state has already
                    // been saved. Any other exception is logged as an error.
                    loadingView.dismissAllowingStateLoss()
                } catch (e: Exception) {
                    LogTool.writeError(TAG, e.toString())
                }
            }
        } else {
            // Has no time limit: the loop returns only once the flag reads true.
            while (!App.unzipFlag) {
                LogTool.writeDebug(TAG, "diagZipFiles wait")
                Thread.sleep(500)
            }
            ThreadUtils.runOnUiThread {
                try {
                    LogTool.writeDebug(TAG, "diagZipFiles dismiss")
                    loadingView.dismissAllowingStateLoss()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }
}
