/*
 * Turns a Porsche job type number into the script function name and answer name that a YSJob
 * carries, using the same when-plus-setInfo table as the BMW and Mercedes info. A number with no
 * branch, including the 0 from the no-argument constructor, leaves both names empty.
 */
package com.talmedex.ysluacore.lua.job.info

import com.talmedex.ysluacore.lua.job.base.YSJobInfo
import com.talmedex.ysluacore.lua.job.type.YSPorscheJobType

class YSPorscheInfo : YSJobInfo {

    /**
     * 0 matches no job type, so this constructor makes no setInfo call.
     */
    constructor(): this(0) {

    }

    /**
     * Returns a new instance; nothing from this receiver is used.
     */
    fun create(jobType: Int): YSPorscheInfo {
        return YSPorscheInfo(jobType)
    }

    /**
     * Each type maps to its name without the "YS" prefix and "Job" suffix, paired with the same
     * name plus "Back". Any other value leaves setInfo uncalled.
     */
    constructor(jobType: Int): super() {
        // The first equal YSPorscheJobType constant wins, and there is no else branch.
        when (jobType) {
            YSPorscheJobType.YSPorscheReadVinJob -> setInfo("PorscheReadVin", "PorscheReadVinBack")
            YSPorscheJobType.YSPorscheSetMaintanceJob -> setInfo("PorscheSetMaintance", "PorscheSetMaintanceBack")
            YSPorscheJobType.YSPorscheReadCodeDataJob -> setInfo("PorscheReadCodeData", "PorscheReadCodeDataBack")
            YSPorscheJobType.YSPorscheWriteCodeDataJob -> setInfo("PorscheWriteCodeData", "PorscheWriteCodeDataBack")
            YSPorscheJobType.YSPorscheClearDTCJob -> setInfo("PorscheClearDTC", "PorscheClearDTCBack")
            YSPorscheJobType.YSPorscheReadDTCJob -> setInfo("PorscheReadDTC", "PorscheReadDTCBack")
            YSPorscheJobType.YSPorscheECUHardresetJob -> setInfo("PorscheECUHardreset", "PorscheECUHardresetBack")
            YSPorscheJobType.YSPorscheReadPlatformJob -> setInfo("PorscheReadPlatform", "PorscheReadPlatformBack")
            YSPorscheJobType.YSPorscheUnlockECUJob -> setInfo("PorscheUnlockECU", "PorscheUnlockECUBack")
            YSPorscheJobType.YSPorscheSendCustomDatasJob -> setInfo("PorscheSendCustomDatas", "PorscheSendCustomDatasBack")
            // The only Function entry here keeps its suffix, as the Function types of the other
            // makes do.
            YSPorscheJobType.YSPorscheSendCustomCommandFunctionJob -> setInfo("PorscheSendCustomCommandFunction", "PorscheSendCustomCommandFunctionBack")
        }
    }
}
