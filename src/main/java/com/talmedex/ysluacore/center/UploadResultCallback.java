/*
 * Ends a combined write once its backup upload finishes: the upload's own flag only reaches the
 * log, and the task's callback gets true with the read result's error fields and read data infos.
 */
package com.talmedex.ysluacore.center;

import cn.selranix.logtool.LogTool;

import com.talmedex.ysluacore.lua.job.YSBaseFunctionJobModel;


class UploadResultCallback implements ResultCallback {
    final WriteCombineCallback parent;
    final YSBaseFunctionJobModel.YSCommonReadCodeDataFunctionJobResult result;

    UploadResultCallback(WriteCombineCallback parent, YSBaseFunctionJobModel.YSCommonReadCodeDataFunctionJobResult result) {
        this.parent = parent;
        this.result = result;
    }

    @Override
    public void onResult(boolean success, Object... args) {
        LogTool.Companion.writeDebug("PorscheCenter", "writeCombineData doUpload isSuccess:" + success);
        this.parent.task.callback.onResult(true, this.result.errType, this.result.errMsg, this.result.getErrCode(), this.result.getReadDataInfos());
    }
}
