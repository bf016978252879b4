/*
 * After a profile edit succeeds, closes the loading dialog, stores the returned UserInfo in
 * LoginModel, then publishes it on userInfoLiveData.
 */
package com.draremex.porsche_project.viewmodel

import com.talmedex.flow.ioEmit

internal suspend fun LoginViewModel.emitEditUserInfoResult(
    response: com.talmedex.ysnetwork.BaseResponse<com.talmedex.ysnetwork.entity.UserInfo>,
) {
    com.draremex.porsche_project.ui.dialog.DialogUtils.dismissLoading()
    com.talmedex.LoginModel.updateUserInfo(response.result!!)
    userInfoLiveData.ioEmit(response.result!!)
}
