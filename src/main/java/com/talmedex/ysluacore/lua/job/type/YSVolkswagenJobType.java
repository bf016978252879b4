/*
 * Integer codes for Volkswagen jobs, numbered from 1 to 19 with no gaps. Values overlap other
 * brand interfaces, so a code needs its interface to be read correctly.
 */
package com.talmedex.ysluacore.lua.job.type;

public interface YSVolkswagenJobType {
    public final static int YSVolkswagenSendCustomDatasJob = 1;
    public final static int YSVolkswagenUnlockECUJob = 2;
    public final static int YSVolkswagenReadPlatformJob = 3;
    public final static int YSVolkswagenECUHardresetJob = 4;
    public final static int YSVolkswagenReadDTCJob = 5;
    public final static int YSVolkswagenClearDTCJob = 6;
    public final static int YSVolkswagenWriteActivateDataJob = 7;
    public final static int YSVolkswagenWriteCodeDataJob = 8;
    public final static int YSVolkswagenReadCodeDataJob = 9;
    public final static int YSVolkswagenWriteMaintanceJob = 10;
    public final static int YSVolkswagenReadMaintanceJob = 11;
    /**
     * From this entry on, every name ends in FunctionJob, and the numbering continues from 11.
     */
    public final static int YSVolkswagenReadVinFunctionJob = 12;
    public final static int YSVolkswagenReadCodeDataFunctionJob = 13;
    public final static int YSVolkswagenWriteCodeDataFunctionJob = 14;
    public final static int YSVolkswagenClearDTCFunctionJob = 15;
    public final static int YSVolkswagenSendCustomCommandFunctionJob = 16;
    public final static int YSVolkswagenReadIGStateFunctionJob = 17;
    public final static int YSVolkswagenReadTokenFunctionJob = 18;
    /**
     * This is the highest value, so a new job takes 20 to keep the sequence unbroken.
     */
    public final static int YSVolkswagenRelieveTokenFunctionJob = 19;

}
