/*
 * Holds the error fields that every job answer shares. The alternate names let answers that use
 * code and msg fill the same fields, and a null errCode counts as failure.
 */
package com.talmedex.ysluacore.lua.job.base;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Base of every job result, filled from the JSON the script returns. errCode 0 means success.
 */
public class YSJobResult implements Serializable {
    @SerializedName(value = "errCode", alternate = {"code"})
    public Integer errCode = 0;
    @SerializedName(value = "errMsg", alternate = {"msg"})
    public String errMsg = "";
    public String errType = "";

    public boolean isSuccess() {
        return errCode != null && errCode == 0;
    }

    public Integer getErrCode() {
        return errCode;
    }
}
