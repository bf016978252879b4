/*
 * Handles a failed backup-list flow by logging the exception message under the view model's tag
 * and emitting null into backupListLiveData, so observers can tell a failure apart from a received
 * list.
 */
package com.draremex.porsche_project.viewmodel

import cn.selranix.logtool.LogTool
import com.talmedex.flow.ioEmit
import com.talmedex.ysnetwork.BaseResponse
import com.talmedex.ysnetwork.entity.func.record.BackUpBean
import kotlinx.coroutines.flow.FlowCollector

class BackupListErrorHandler(private val viewModel: MainViewModel) {
    suspend operator fun invoke(
        collector: FlowCollector<BaseResponse<ArrayList<BackUpBean>>>,
        e: Throwable
    ) {
        LogTool.writeDebug(MainViewModel.TAG, "捕获异常 : ${e.message}")
        viewModel.backupListLiveData.ioEmit(null)
    }
}
