/*
 * Maps an integer job type to a pair of names that it passes once, during construction, to
 * YSJobInfo.setInfo. The Int constructor holds the only mapping. Both create and the no-argument
 * constructor go through it, so every instance is built by the same when.
 */
package com.talmedex.ysluacore.lua.job.info

import com.talmedex.ysluacore.lua.job.base.YSJobInfo
import com.talmedex.ysluacore.lua.job.type.YSVolkswagenJobType

/**
 * Declares no fields of its own. Whatever an instance carries is held by YSJobInfo and is set at
 * most once, while the instance is constructed.
 */
class YSVolkswagenJobInfo : YSJobInfo {

    /**
     * 0 matches no job type, so this constructor makes no setInfo call.
     */
    constructor(): this(0) {

    }

    /**
     * Returns a new instance; nothing from this receiver is used.
     */
    fun create(jobType: Int): YSVolkswagenJobInfo {
        // create ignores the receiver, so any instance can build an instance for another type.
        // That includes one made with the no-argument constructor.
        return YSVolkswagenJobInfo(jobType)
    }

    /**
     * Each type maps to its name without the "YS" prefix and "Job" suffix, paired with the same
     * name plus "Back". Any other value leaves setInfo uncalled.
     */
    constructor(jobType: Int): super() {
        // The branches are tried in order and compared by value. If two job-type constants had the
        // same value, only the branch listed first would run.
        when (jobType) {
            // The string literals do not depend on the constant names. Renaming a constant changes
            // nothing here, while editing a literal changes what setInfo receives for that type.
            YSVolkswagenJobType.YSVolkswagenSendCustomDatasJob -> setInfo("VolkswagenSendCustomDatas", "VolkswagenSendCustomDatasBack")
            YSVolkswagenJobType.YSVolkswagenUnlockECUJob -> setInfo("VolkswagenUnlockECU", "VolkswagenUnlockECUBack")
            YSVolkswagenJobType.YSVolkswagenReadPlatformJob -> setInfo("VolkswagenReadPlatform", "VolkswagenReadPlatformBack")
            YSVolkswagenJobType.YSVolkswagenECUHardresetJob -> setInfo("VolkswagenECUHardreset", "VolkswagenECUHardresetBack")
            YSVolkswagenJobType.YSVolkswagenReadDTCJob -> setInfo("VolkswagenReadDTC", "VolkswagenReadDTCBack")
            YSVolkswagenJobType.YSVolkswagenClearDTCJob -> setInfo("VolkswagenClearDTC", "VolkswagenClearDTCBack")
            YSVolkswagenJobType.YSVolkswagenWriteActivateDataJob -> setInfo("VolkswagenWriteActivateData", "VolkswagenWriteActivateDataBack")
            YSVolkswagenJobType.YSVolkswagenWriteCodeDataJob -> setInfo("VolkswagenWriteCodeData", "VolkswagenWriteCodeDataBack")
            YSVolkswagenJobType.YSVolkswagenReadCodeDataJob -> setInfo("VolkswagenReadCodeData", "VolkswagenReadCodeDataBack")
            YSVolkswagenJobType.YSVolkswagenWriteMaintanceJob -> setInfo("VolkswagenWriteMaintance", "VolkswagenWriteMaintanceBack")
            YSVolkswagenJobType.YSVolkswagenReadMaintanceJob -> setInfo("VolkswagenReadMaintance", "VolkswagenReadMaintanceBack")
            YSVolkswagenJobType.YSVolkswagenReadVinFunctionJob -> setInfo("VolkswagenReadVinFunction", "VolkswagenReadVinFunctionBack")
            YSVolkswagenJobType.YSVolkswagenReadCodeDataFunctionJob -> setInfo("VolkswagenReadCodeDataFunction", "VolkswagenReadCodeDataFunctionBack")
            YSVolkswagenJobType.YSVolkswagenWriteCodeDataFunctionJob -> setInfo("VolkswagenWriteCodeDataFunction", "VolkswagenWriteCodeDataFunctionBack")
            YSVolkswagenJobType.YSVolkswagenClearDTCFunctionJob -> setInfo("VolkswagenClearDTCFunction", "VolkswagenClearDTCFunctionBack")
            YSVolkswagenJobType.YSVolkswagenSendCustomCommandFunctionJob -> setInfo("VolkswagenSendCustomCommandFunction", "VolkswagenSendCustomCommandFunctionBack")
            YSVolkswagenJobType.YSVolkswagenReadIGStateFunctionJob -> setInfo("VolkswagenReadIGStateFunction", "VolkswagenReadIGStateFunctionBack")
            YSVolkswagenJobType.YSVolkswagenReadTokenFunctionJob -> setInfo("VolkswagenReadTokenFunction", "VolkswagenReadTokenFunctionBack")
            YSVolkswagenJobType.YSVolkswagenRelieveTokenFunctionJob -> setInfo("VolkswagenRelieveTokenFunction", "VolkswagenRelieveTokenFunctionBack")
        }
    }
}
