/*
 * Handles the read job of a feature write: on success it replaces the manager's module cache with
 * the read ECUs and uploads them as a backup, with ModuleUploadCallback taking the next step; on
 * failure it ends the chain with the read error.
 */
package com.talmedex.ysluacore.center;

import cn.selranix.logtool.LogTool;

import com.talmedex.ysluacore.lua.ILuaCallBack;
import com.talmedex.ysluacore.lua.job.YSBaseFunctionJobModel;

class ReadJobCallback implements ILuaCallBack<YSBaseFunctionJobModel.YSCommonReadCodeDataFunctionJobResult> {
    final ExecuteReadTask task;

    ReadJobCallback(ExecuteReadTask task) {
        this.task = task;
    }

    @Override
    public void luaDidCallBack(YSBaseFunctionJobModel.YSCommonReadCodeDataFunctionJobResult result) {
        if (result.isSuccess()) {
            PorscheCenterManager.getEcuModules(this.task.manager).clear();
            PorscheCenterManager.getEcuModules(this.task.manager).addAll(this.task.manager.toModuleData(result.ECUs));
            // The live cache list is passed and serialized before the upload request goes out, so
            // the backup holds exactly what was just read.
            PorscheCenterManager.uploadBackupRecord(this.task.manager, this.task.remark, PorscheCenterManager.getEcuModules(this.task.manager), new ModuleUploadCallback(this, result));
        } else {
            LogTool.Companion.writeDebug("PorscheCenter", "result false" + result.errType + "," + result.errMsg + "," + result.getErrCode());
            this.task.callback.onResult(false, result.errType, result.errMsg, result.getErrCode());
        }

    }
}
