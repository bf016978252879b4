package com.draremex.porsche_project.viewmodel

import cn.selranix.logtool.LogTool
import cn.selranix.youshengpad2.ui.UIMainFragment
import cn.selranix.ysandroidsdk.YSSDKAndroidHelper

import com.blankj.utilcode.util.ThreadUtils
import com.talmedex.LoginModel
import com.talmedex.base.BaseConfig
import com.talmedex.flow.ioEmit
import com.talmedex.ysnetwork.BaseResponse
import com.talmedex.ysnetwork.entity.UserInfo

import java.util.Locale

import kotlinx.coroutines.flow.FlowCollector

class UserDetailCollector(private val viewModel: LoginViewModel) :
    FlowCollector<BaseResponse<UserInfo>> {
    override suspend fun emit(response: BaseResponse<UserInfo>) {
        // The block runs on the main thread. From another thread it is posted, so emit can return
        // before it runs.
        ThreadUtils.runOnUiThread {
            // Product type is chosen from the build flavor, then from the user's rights
            response.result?.let {
                LogTool.writeDebug("LoginViewModel", "getUserDetail rights:${it.rights}")
                // In demo mode the product type is left as it was.
                if (!UIMainFragment.isDemo) {
                    // Flavor matching ignores case, and obd2 is checked first. A flavor containing
                    // both obd2 and fenvelio gets 1013, and rights are only consulted when neither
                    // matches.
                    if (BaseConfig.FLAVOR.lowercase(Locale.ROOT).contains("obd2")) {
                        YSSDKAndroidHelper.getInstance().SetProductType(1013)
                    } else if (BaseConfig.FLAVOR.lowercase(Locale.ROOT).contains("fenvelio")) {
                        YSSDKAndroidHelper.getInstance().SetProductType(1014)
                    } else if (it.rights == 0) {
                        YSSDKAndroidHelper.getInstance().SetProductType(1010)
                    } else {
                        YSSDKAndroidHelper.getInstance().SetProductType(1011)
                    }
                }
            }
            // The shared LoginModel is updated before observers are notified.
            response.result?.let { result ->
                LoginModel.updateUserInfo(result)

                viewModel.userInfoLiveData.ioEmit(result)
            }
        }

    }
}
