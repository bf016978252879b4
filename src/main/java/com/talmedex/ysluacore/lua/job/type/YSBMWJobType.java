/*
 * Integer codes naming BMW job types, numbered from 1 to 31 with no gaps. Other brand interfaces
 * reuse the same small numbers, so a code identifies a job only together with its brand interface.
 */
package com.talmedex.ysluacore.lua.job.type;

/**
 * Interface fields are implicitly public, static and final, so each code is a compile-time
 * constant.
 */
public interface YSBMWJobType {
    int YSBMWReadVinJob = 1;
    int YSBMWReadFAJob = 2;
    int YSBMWReadECUJob = 3;
    int YSBMWTryReadECUJob = 4;
    int YSBMWClearDTCJob = 5;
    int YSBMWSyncMobileTimeJob = 6;
    int YSBMWModifyPhoneNumberJob = 7;
    int YSBMWReadEngineOilJob = 8;
    int YSBMWResetEngineOilJob = 9;
    int YSBMWSetVehicleCheckJob = 10;
    int YSBMWReadBrakePadJob = 11;
    int YSBMWSetFrontBrakePadJob = 12;
    int YSBMWSetBackBrakePadJob = 13;
    int YSBMWReadBrakeFluidJob = 14;
    int YSBMWSetBrakeFluidJob = 15;
    int YSBMWSetAnnualInspectionJob = 16;
    int YSBMWSetEXhaustCheckJob = 17;
    int YSBMWReadCafdJob = 18;
    int YSBMWReadSeedJob = 19;
    int YSBMWVerifySeedJob = 20;
    int YSBMWWriteCafdJob = 21;
    int YSBMWReadBlockConditionJob = 22;
    int YSBMWWriteFAJob = 23;
    int YSBMWReadCPSJob = 24;
    int YSBMWTestCanJob = 25;
    int YSBMWTestDoIPJob = 26;
    int YSBMWECUHardresetJob = 27;
    int YSBMWUploadExecutableFileJob = 28;
    int YSBMWTestFunctionJob = 29;
    int YSBMWSendCustomDatasJob = 30;
    /**
     * The compiler does not check that values are unique, so a new job takes 32 to keep the
     * sequence unbroken.
     */
    int YSBMWReadECUFunctionJob = 31;
}
