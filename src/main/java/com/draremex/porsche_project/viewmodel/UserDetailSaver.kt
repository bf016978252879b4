package com.draremex.porsche_project.viewmodel

import cn.selranix.logtool.LogTool
import cn.selranix.youshengpad2.ui.UIMainFragment
import cn.selranix.ysandroidsdk.YSSDKAndroidHelper
import com.blankj.utilcode.util.ThreadUtils
import com.talmedex.LoginModel
import com.talmedex.base.BaseConfig
import com.talmedex.ysnetwork.BaseResponse
import com.talmedex.ysnetwork.entity.UserInfo
import java.util.Locale
import kotlinx.coroutines.flow.FlowCollector

object UserDetailSaver : FlowCollector<BaseResponse<UserInfo>> {
    /**
     * Collects the value emitted by the upstream
     * Implementations of [FlowCollector.emit] should not capture this value in a collection
     * or otherwise store it for use outside of the collect call. Collectors should treat
     * this value as if it would be re-used and mutated as the flow continues processing.
     * In particular, if the value is a mutable object, only the value's state as of
     * when it was passed to emit should be treated as correct.
     */
    override suspend fun emit(response: BaseResponse<UserInfo>) {

        // If emit is called off the main thread, this block is posted, so emit may return before
        // it has run.
        ThreadUtils.runOnUiThread {
            response.result?.apply {
                LogTool.writeDebug(MainViewModel.TAG, "getUserDetail rights:${rights}")

                // Set the SDK product type from the flavor and the user's rights
                if(!UIMainFragment.isDemo) {

                    // Flavor checks win over rights, and "obd2" is tested before "fenvelio".
                    // Lowercasing with Locale.ROOT makes the match case-insensitive whatever the
                    // device locale. Rights decide only when the flavor names neither.
                    if (BaseConfig.FLAVOR.lowercase(Locale.ROOT).contains("obd2")){
                        YSSDKAndroidHelper.getInstance().SetProductType(1013)
                    }else if(BaseConfig.FLAVOR.lowercase(Locale.ROOT).contains("fenvelio")){
                        YSSDKAndroidHelper.getInstance().SetProductType(1014)
                    }else if (rights  == 0) {
                        YSSDKAndroidHelper.getInstance().SetProductType(1010)
                    }else {
                        YSSDKAndroidHelper.getInstance().SetProductType(1011)
                    }

                }
            }
            // Needs a non-null result, so it is skipped when the result is null, as the
            // block above is.
            response.result?.let { LoginModel.updateUserInfo(it) }
        }
    }
}
