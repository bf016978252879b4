/*
 * Runnable that writeFunctionData starts on a new thread to run the feature's read job, handing
 * its result to ReadJobCallback, which later reads the manager, remark, feature parameters and
 * final callback kept in these fields.
 */
package com.talmedex.ysluacore.center;

import com.talmedex.ysluacore.lua.YSLuaManager;
import com.talmedex.ysluacore.lua.job.base.YSBaseFunctionJob;


import java.util.List;

class ExecuteReadTask implements Runnable {
    final PorscheCenterManager manager;
    final YSBaseFunctionJob job;
    final String remark;
    final List params;
    final ResultCallback callback;

    ExecuteReadTask(PorscheCenterManager manager, YSBaseFunctionJob job, String remark, List paramBeans, ResultCallback callback) {
        this.manager = manager;
        this.job = job;
        this.remark = remark;
        this.params = paramBeans;
        this.callback = callback;
    }

    public void run() {
        YSLuaManager.getInstance().executeFunctionJob(this.job, new ReadJobCallback(this));
    }
}
