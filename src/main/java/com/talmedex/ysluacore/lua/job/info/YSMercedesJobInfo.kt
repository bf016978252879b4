/*
 * Turns a Mercedes job type number into the script function name and answer name that a YSJob
 * carries. It uses the same when-plus-setInfo table as the BMW info. A number with no branch
 * leaves both names empty, and that is also what the no-argument constructor gets.
 */
package com.talmedex.ysluacore.lua.job.info

import com.talmedex.ysluacore.lua.job.base.YSJobInfo
import com.talmedex.ysluacore.lua.job.type.YSMercedesJobType

class YSMercedesJobInfo : YSJobInfo {

    /**
     * 0 matches no job type, so this constructor makes no setInfo call.
     */
    constructor(): this(0) {

    }

    /**
     * Returns a new instance; nothing from this receiver is used.
     */
    fun create(jobType: Int): YSMercedesJobInfo {
        return YSMercedesJobInfo(jobType)
    }

    /**
     * Each type maps to its name without the "YS" prefix and "Job" suffix, paired with the same
     * name plus "Back". Any other value leaves setInfo uncalled.
     */
    constructor(jobType: Int): super() {
        // The first equal YSMercedesJobType constant wins, and there is no else branch.
        when (jobType) {
            YSMercedesJobType.YSMercedesReadVinJob -> setInfo("MercedesReadVin", "MercedesReadVinBack")
            YSMercedesJobType.YSMercedesSetMaintanceJob -> setInfo("MercedesSetMaintance", "MercedesSetMaintanceBack")
            YSMercedesJobType.YSMercedesReadCodeDataJob -> setInfo("MercedesReadCodeData", "MercedesReadCodeDataBack")
            YSMercedesJobType.YSMercedesWriteCodeDataJob -> setInfo("MercedesWriteCodeData", "MercedesWriteCodeDataBack")
            YSMercedesJobType.YSMercedesClearDTCJob -> setInfo("MercedesClearDTC", "MercedesClearDTCBack")
            YSMercedesJobType.YSMercedesReadDTCJob -> setInfo("MercedesReadDTC", "MercedesReadDTCBack")
            YSMercedesJobType.YSMercedesECUHardresetJob -> setInfo("MercedesECUHardreset", "MercedesECUHardresetBack")
            YSMercedesJobType.YSMercedesReadPlatformJob -> setInfo("MercedesReadPlatform", "MercedesReadPlatformBack")
            YSMercedesJobType.YSMercedesClearAllDTCJob -> setInfo("MercedesClearAllDTC", "MercedesClearAllDTCBack")
            YSMercedesJobType.YSMercedesSendCustomDatasJob -> setInfo("MercedesSendCustomDatas", "MercedesSendCustomDatasBack")
            YSMercedesJobType.YSMercedesUnlockECUJob -> setInfo("MercedesUnlockECU", "MercedesUnlockECUBack")
            // Function jobs keep the Function suffix; only Job is dropped.
            YSMercedesJobType.YSMercedesReadCodeDataFunctionJob -> setInfo("MercedesReadCodeDataFunction", "MercedesReadCodeDataFunctionBack")
            YSMercedesJobType.YSMercedesWriteCodeDataFunctionJob -> setInfo("MercedesWriteCodeDataFunction", "MercedesWriteCodeDataFunctionBack")
            // From here on the constants begin with YSBenz and the names with Benz, so the prefix
            // dropped is YS, not YSMercedes.
            YSMercedesJobType.YSBenzClearDTCFunctionJob -> setInfo("BenzClearDTCFunction", "BenzClearDTCFunctionBack")
            YSMercedesJobType.YSBenzSendCustomCommandFunctionJob -> setInfo("BenzSendCustomCommandFunction", "BenzSendCustomCommandFunctionBack")
            YSMercedesJobType.YSBenzReadECUsListFunctionJob -> setInfo("BenzReadECUsListFunction", "BenzReadECUsListFunctionBack")
            YSMercedesJobType.YSBenzReadDTCFunctionJob -> setInfo("BenzReadDTCFunction", "BenzReadDTCFunctionBack")
        }
    }
}
