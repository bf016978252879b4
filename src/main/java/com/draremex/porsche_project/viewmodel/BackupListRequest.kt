/*
 * Fetches the backup list by passing the query string given at construction to
 * ApiService.getBackupList, so the same instance can be invoked repeatedly.
 */
package com.draremex.porsche_project.viewmodel

import com.talmedex.ysnetwork.ApiService
import com.talmedex.ysnetwork.BaseResponse
import com.talmedex.ysnetwork.entity.func.record.BackUpBean

class BackupListRequest(private val requestString: String) {
    suspend operator fun invoke(service: ApiService): BaseResponse<ArrayList<BackUpBean>> {
        return service.getBackupList(requestString)
    }
}
