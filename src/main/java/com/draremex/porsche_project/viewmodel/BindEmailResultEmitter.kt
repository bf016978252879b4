/*
 * Publishes a successful bind-email LoginBean on bindEmailLiveData; a null result throws at the !!
 * assertion.
 */
package com.draremex.porsche_project.viewmodel

import com.talmedex.flow.ioEmit

internal suspend fun LoginViewModel.emitBindEmailResult(
    response: com.talmedex.ysnetwork.BaseResponse<com.talmedex.ysnetwork.entity.LoginBean?>,
) {
    bindEmailLiveData.ioEmit(response.result!!)
}
