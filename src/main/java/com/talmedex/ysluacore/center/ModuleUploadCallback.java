/*
 * Last step before a feature write: once the backup upload of the freshly read modules reports, it
 * either applies the feature's byte parameters and starts the write job, or ends the chain with an
 * error.
 */
package com.talmedex.ysluacore.center;

import cn.selranix.logtool.LogTool;

import com.talmedex.ysluacore.lua.job.YSBaseFunctionJobModel;
import com.talmedex.ysluacore.lua.job.YSBaseJobModel;
import com.talmedex.ysluacore.lua.model.YSCommonModuleParamForCode;


import java.util.List;

class ModuleUploadCallback implements ResultCallback {
    final ReadJobCallback parent;
    final YSBaseFunctionJobModel.YSCommonReadCodeDataFunctionJobResult result;

    ModuleUploadCallback(ReadJobCallback parent, YSBaseFunctionJobModel.YSCommonReadCodeDataFunctionJobResult result) {
        this.parent = parent;
        this.result = result;
    }

    @Override
    public void onResult(boolean success, Object... args) {
        if (success) {
            List<YSCommonModuleParamForCode> codes = this.parent.task.manager.buildModuleParamsForCode(this.parent.task.params);
            // This edits copies of the cached modules, so the cache keeps the read values even if
            // the write then fails.
            List<YSBaseJobModel.YSCommonModuleData> combined = PorscheCenterManager.mergeModules(this.parent.task.manager, PorscheCenterManager.getEcuModules(this.parent.task.manager), codes);
            // The task's original callback receives the write job's outcome, so the caller sees
            // one result for the whole read, backup and write chain.
            this.parent.task.manager.writeCodeData(combined, this.parent.task.callback);
        } else {
            // Nothing is written when the upload fails; the error fields sent on come from the
            // read result, which had succeeded, because the upload callback passes no details.
            LogTool.Companion.writeDebug("PorscheCenter", "doUpload false" + this.result.errType + "," + this.result.errMsg + "," + this.result.getErrCode());
            this.parent.task.callback.onResult(false, this.result.errType, this.result.errMsg, this.result.getErrCode());
        }

    }
}
