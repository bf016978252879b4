/*
 * Adds to the generic job only a way to render the parameter object as JSON. Construction and
 * result parsing come unchanged from YSJob.
 */
package com.talmedex.ysluacore.lua.job.base;

import com.talmedex.utils.JsonUtils;

/**
 * A function job serialises its own parameter.
 */
public class YSBaseFunctionJob<R extends YSBaseFunctionJobResult, P extends YSBaseFunctionJobParam> extends YSJob<R, P> {

    public YSBaseFunctionJob(YSJobInfo info, Class<R> resultCls, Class<P> paramCls) {
        super(info, resultCls, paramCls);
    }

    public String getParamJson() {
        return JsonUtils.toJson(param);
    }
}
