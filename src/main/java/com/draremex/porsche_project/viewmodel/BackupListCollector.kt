/*
 * Forwards a successful backup-list response to the view model by pushing its result list into
 * backupListLiveData through ioEmit.
 */
package com.draremex.porsche_project.viewmodel

import com.talmedex.flow.ioEmit
import com.talmedex.ysnetwork.BaseResponse
import com.talmedex.ysnetwork.entity.func.record.BackUpBean
import kotlinx.coroutines.flow.FlowCollector

class BackupListCollector(private val viewModel: MainViewModel) :
    FlowCollector<BaseResponse<ArrayList<BackUpBean>>> {
    override suspend fun emit(response: BaseResponse<ArrayList<BackUpBean>>) {
        // A null result emits nothing, so observers keep whatever value they already had.
        response.result?.let {
            viewModel.backupListLiveData.ioEmit(it)
        }
    }
}
