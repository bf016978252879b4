/*
 * Turns a BMW job type number into the script function name and answer name that a YSJob carries.
 * It does this with one setInfo call per known type, inside a when that has no else branch.
 * BMWCodeLogic builds its CAFD read and write jobs this way. The no-argument constructor delegates
 * with 0, and create builds a fresh object, so both paths end in the same when.
 */
package com.talmedex.ysluacore.lua.job.info

import com.talmedex.ysluacore.lua.job.base.YSJobInfo
import com.talmedex.ysluacore.lua.job.type.YSBMWJobType

class YSBMWInfo : YSJobInfo {

    /**
     * 0 matches no job type, so this constructor makes no setInfo call.
     */
    constructor(): this(0) {

    }

    /**
     * Returns a new instance; nothing from this receiver is used.
     */
    fun create(jobType: Int): YSBMWInfo {
        return YSBMWInfo(jobType)
    }

    /**
     * Each type maps to its name without the "YS" prefix and "Job" suffix, paired with the same
     * name plus "Back". Any other value leaves setInfo uncalled.
     */
    constructor(jobType: Int): super() {
        // Branches are tested in order against the YSBMWJobType constants, and the first equal one
        // wins. A value that matches none keeps the empty names from YSJobInfo.
        when (jobType) {
            // Each answer name is the call name plus Back, so the two strings must be changed
            // together.
            YSBMWJobType.YSBMWReadVinJob -> setInfo("BMWReadVin", "BMWReadVinBack")
            YSBMWJobType.YSBMWReadFAJob -> setInfo("BMWReadFA", "BMWReadFABack")
            YSBMWJobType.YSBMWReadECUJob -> setInfo("BMWReadECU", "BMWReadECUBack")
            YSBMWJobType.YSBMWTryReadECUJob -> setInfo("BMWTryReadECU", "BMWTryReadECUBack")
            YSBMWJobType.YSBMWClearDTCJob -> setInfo("BMWClearDTC", "BMWClearDTCBack")
            YSBMWJobType.YSBMWSyncMobileTimeJob -> setInfo("BMWSyncMobileTime", "BMWSyncMobileTimeBack")
            YSBMWJobType.YSBMWModifyPhoneNumberJob -> setInfo("BMWModifyPhoneNumber", "BMWModifyPhoneNumberBack")
            YSBMWJobType.YSBMWReadEngineOilJob -> setInfo("BMWReadEngineOil", "BMWReadEngineOilBack")
            YSBMWJobType.YSBMWResetEngineOilJob -> setInfo("BMWResetEngineOil", "BMWResetEngineOilBack")
            YSBMWJobType.YSBMWSetVehicleCheckJob -> setInfo("BMWSetVehicleCheck", "BMWSetVehicleCheckBack")
            YSBMWJobType.YSBMWReadBrakePadJob -> setInfo("BMWReadBrakePad", "BMWReadBrakePadBack")
            YSBMWJobType.YSBMWSetFrontBrakePadJob -> setInfo("BMWSetFrontBrakePad", "BMWSetFrontBrakePadBack")
            YSBMWJobType.YSBMWSetBackBrakePadJob -> setInfo("BMWSetBackBrakePad", "BMWSetBackBrakePadBack")
            YSBMWJobType.YSBMWReadBrakeFluidJob -> setInfo("BMWReadBrakeFluid", "BMWReadBrakeFluidBack")
            YSBMWJobType.YSBMWSetBrakeFluidJob -> setInfo("BMWSetBrakeFluid", "BMWSetBrakeFluidBack")
            YSBMWJobType.YSBMWSetAnnualInspectionJob -> setInfo("BMWSetAnnualInspection", "BMWSetAnnualInspectionBack")
            // The strings are written out per branch rather than derived, so this name keeps the
            // constant's capital X.
            YSBMWJobType.YSBMWSetEXhaustCheckJob -> setInfo("BMWSetEXhaustCheck", "BMWSetEXhaustCheckBack")
            // Used by BMWCodeLogic.readCafd for its single read job.
            YSBMWJobType.YSBMWReadCafdJob -> setInfo("BMWReadCafd", "BMWReadCafdBack")
            YSBMWJobType.YSBMWReadSeedJob -> setInfo("BMWReadSeed", "BMWReadSeedBack")
            YSBMWJobType.YSBMWVerifySeedJob -> setInfo("BMWVerifySeed", "BMWVerifySeedBack")
            // Used by BMWCodeLogic.writeModules, with one new instance per ECU written.
            YSBMWJobType.YSBMWWriteCafdJob -> setInfo("BMWWriteCafd", "BMWWriteCafdBack")
            YSBMWJobType.YSBMWReadBlockConditionJob -> setInfo("BMWReadBlockCondition", "BMWReadBlockConditionBack")
            YSBMWJobType.YSBMWWriteFAJob -> setInfo("BMWWriteFA", "BMWWriteFABack")
            YSBMWJobType.YSBMWReadCPSJob -> setInfo("BMWReadCPS", "BMWReadCPSBack")
            YSBMWJobType.YSBMWTestCanJob -> setInfo("BMWTestCan", "BMWTestCanBack")
            YSBMWJobType.YSBMWTestDoIPJob -> setInfo("BMWTestDoIP", "BMWTestDoIPBack")
            YSBMWJobType.YSBMWECUHardresetJob -> setInfo("BMWECUHardreset", "BMWECUHardresetBack")
            YSBMWJobType.YSBMWUploadExecutableFileJob -> setInfo("BMWUploadExecutableFile", "BMWUploadExecutableFileBack")
            // Names ending in Function keep that suffix, since only Job is dropped.
            YSBMWJobType.YSBMWTestFunctionJob -> setInfo("BMWTestFunction", "BMWTestFunctionBack")
            YSBMWJobType.YSBMWSendCustomDatasJob -> setInfo("BMWSendCustomDatas", "BMWSendCustomDatasBack")
            YSBMWJobType.YSBMWReadECUFunctionJob -> setInfo("BMWReadECUFunction", "BMWReadECUFunctionBack")
        }
    }
}
