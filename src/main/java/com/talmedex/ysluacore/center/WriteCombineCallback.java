/*
 * Receives the result of the combined job started by WriteCombineTask. On success it refreshes the
 * manager's module cache from the returned ECUs and uploads those modules as a backup, with
 * UploadResultCallback finishing the chain; on failure the caller gets the error fields and read
 * data infos at once.
 */
package com.talmedex.ysluacore.center;

import cn.selranix.logtool.LogTool;

import com.talmedex.ysluacore.lua.ILuaCallBack;
import com.talmedex.ysluacore.lua.job.YSBaseFunctionJobModel;

class WriteCombineCallback implements ILuaCallBack<YSBaseFunctionJobModel.YSCommonReadCodeDataFunctionJobResult> {
    final WriteCombineTask task;

    WriteCombineCallback(WriteCombineTask task) {
        this.task = task;
    }

    @Override
    public void luaDidCallBack(YSBaseFunctionJobModel.YSCommonReadCodeDataFunctionJobResult result) {
        LogTool.Companion.writeDebug("PorscheCenter", "writeCombineData luaDidCallBack :" + result.isSuccess());
        if (result.isSuccess()) {
            // Clear then addAll keeps the same list object that the manager and getEcuModules
            // callers hold.
            PorscheCenterManager.getEcuModules(this.task.manager).clear();
            PorscheCenterManager.getEcuModules(this.task.manager).addAll(this.task.manager.toModuleData(result.ECUs));
            LogTool.Companion.writeDebug("PorscheCenter", "writeCombineData doUpload remark:" + this.task.remark);
            PorscheCenterManager.uploadBackupRecord(this.task.manager, this.task.remark, PorscheCenterManager.getEcuModules(this.task.manager), new UploadResultCallback(this, result));
        } else {
            this.task.callback.onResult(false, result.errType, result.errMsg, result.getErrCode(), result.getReadDataInfos());
        }

    }
}
