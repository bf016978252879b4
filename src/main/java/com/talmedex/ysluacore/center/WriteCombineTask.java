/*
 * Runnable that sendRequest starts on a new thread; it runs the combined job named through
 * convertName with the prepared write parameters and hands the result to WriteCombineCallback,
 * which also needs the remark and caller callback kept here.
 */
package com.talmedex.ysluacore.center;

import com.talmedex.ysluacore.lua.YSLuaManager;
import com.talmedex.ysluacore.lua.job.YSBaseFunctionJobModel;


class WriteCombineTask implements Runnable {
    final PorscheCenterManager manager;
    final YSBaseFunctionJobModel.YSCommonWriteCodeDataFunctionJobParam param;
    final String remark;
    final ResultCallback callback;

    WriteCombineTask(PorscheCenterManager manager, YSBaseFunctionJobModel.YSCommonWriteCodeDataFunctionJobParam param, String remark, ResultCallback callback) {
        this.manager = manager;
        this.param = param;
        this.remark = remark;
        this.callback = callback;
    }

    public void run() {
        YSLuaManager.getInstance().writeCombineData(this.manager.convertName("Combine"), this.param, new WriteCombineCallback(this));
    }
}
