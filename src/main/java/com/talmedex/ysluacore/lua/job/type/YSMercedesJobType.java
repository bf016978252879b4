/*
 * Integer codes for Mercedes jobs, numbered from 1 to 17 with no gaps. The numbers overlap those
 * of the other brand interfaces, so a code is meaningful only together with this interface.
 */
package com.talmedex.ysluacore.lua.job.type;

public interface YSMercedesJobType {
    public final static int YSMercedesReadVinJob = 1;
    public final static int YSMercedesSetMaintanceJob = 2;
    public final static int YSMercedesReadCodeDataJob = 3;
    public final static int YSMercedesWriteCodeDataJob = 4;
    public final static int YSMercedesClearDTCJob = 5;
    public final static int YSMercedesReadDTCJob = 6;
    public final static int YSMercedesECUHardresetJob = 7;
    public final static int YSMercedesReadPlatformJob = 8;
    public final static int YSMercedesClearAllDTCJob = 9;
    public final static int YSMercedesSendCustomDatasJob = 10;
    public final static int YSMercedesUnlockECUJob = 11;
    public final static int YSMercedesReadCodeDataFunctionJob = 12;
    public final static int YSMercedesWriteCodeDataFunctionJob = 13;
    /**
     * From here the names use the YSBenz prefix, but the numbering runs on from 13 without
     * restarting.
     */
    public final static int YSBenzClearDTCFunctionJob = 14;
    public final static int YSBenzSendCustomCommandFunctionJob = 15;
    public final static int YSBenzReadECUsListFunctionJob = 16;
    public final static int YSBenzReadDTCFunctionJob = 17;


}
