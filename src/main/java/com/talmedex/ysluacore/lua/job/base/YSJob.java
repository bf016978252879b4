/*
 * Base of every script job. The constructor creates the parameter object reflectively, callers
 * then fill its public fields, and parseResult turns the script's JSON answer into the result
 * type.
 */
package com.talmedex.ysluacore.lua.job.base;

import com.talmedex.utils.JsonUtils;

/**
 * One script job: the function to call, its parameter (a fresh instance of the param class) and
 * the class its JSON answer is read into.
 */
public class YSJob<R extends YSJobResult, P extends YSJobParam> {
    protected final YSJobInfo info;
    protected final Class<R> resultCls;
    public P param;

    public YSJob(YSJobInfo info, Class<R> resultCls, Class<P> paramCls) {
        this.info = info;
        this.resultCls = resultCls;
        this.param = newInstance(paramCls);
    }

    public YSJobInfo getInfo() {
        return info;
    }

    /**
     * An answer that is not JSON of the result class gives a failed result carrying the answer
     * as its message.
     */
    public R parseResult(String json) {
        R result = JsonUtils.fromJson(json, resultCls);
        if (result == null) {
            result = newInstance(resultCls);
            result.errCode = -1;
            result.errType = "ParseResultFail";
            // String.valueOf keeps a null answer as the text "null" instead of throwing.
            result.errMsg = String.valueOf(json);
        }
        return result;
    }

    protected static <T> T newInstance(Class<T> cls) {
        try {
            // Needs a no-argument constructor this code can call. Any reflection failure becomes
            // an IllegalArgumentException, so the job constructor throws.
            return cls.getDeclaredConstructor().newInstance();
        } catch (Exception e) {
            throw new IllegalArgumentException("cannot create " + cls.getName(), e);
        }
    }
}
