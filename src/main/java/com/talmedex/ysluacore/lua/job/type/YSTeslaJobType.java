/*
 * Integer codes 1 to 3 for Tesla jobs, kept as interface constants.
 */
package com.talmedex.ysluacore.lua.job.type;

public interface  YSTeslaJobType {
    public final static int YSTeslaReadVinJob = 1;
    public final static int YSTeslaReadDataById = 2;
    public final static int YSTeslaReadDataSpecial = 3;
}
