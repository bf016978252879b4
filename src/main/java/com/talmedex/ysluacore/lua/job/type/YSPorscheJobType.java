/*
 * Integer codes for Porsche jobs, numbered from 1 to 11. The same numbers appear in the other
 * brand interfaces with other meanings.
 */
package com.talmedex.ysluacore.lua.job.type;

public interface YSPorscheJobType {
    public final static int YSPorscheReadVinJob = 1;
    public final static int YSPorscheSetMaintanceJob = 2;
    public final static int YSPorscheReadCodeDataJob = 3;
    public final static int YSPorscheWriteCodeDataJob = 4;
    public final static int YSPorscheClearDTCJob = 5;
    public final static int YSPorscheReadDTCJob = 6;
    public final static int YSPorscheECUHardresetJob = 7;
    public final static int YSPorscheReadPlatformJob = 8;
    public final static int YSPorscheUnlockECUJob = 9;
    public final static int YSPorscheSendCustomDatasJob = 10;
    /**
     * This is the highest value, so a new job takes 12 to keep the sequence unbroken.
     */
    public final static int YSPorscheSendCustomCommandFunctionJob = 11;
}
