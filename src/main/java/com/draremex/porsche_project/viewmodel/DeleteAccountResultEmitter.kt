/*
 * Signals deletion success by emitting true; the response's contents are never read.
 */
package com.draremex.porsche_project.viewmodel

import com.talmedex.flow.ioEmit

internal suspend fun LoginViewModel.emitDeleteAccountResult(
    response: com.talmedex.ysnetwork.BaseResponse<Any>,
) {
    deleteAccountLiveData.ioEmit(true)
}
