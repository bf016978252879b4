/*
 * Maps a Mitsubishi job type number to a function name and its "Back" counterpart, which are
 * passed to the inherited setInfo during construction. A type that matches nothing leaves setInfo
 * uncalled.
 */
package com.talmedex.ysluacore.lua.job.info

import com.talmedex.ysluacore.lua.job.base.YSJobInfo
import com.talmedex.ysluacore.lua.job.type.YSMitsubishiJobType

class YSMitsubishiJobInfo : YSJobInfo{

    /**
     * Passes 0, which matches no job type, so no info is set.
     */
    constructor(): this(0) {

    }

    /**
     * Builds a fresh instance, and the receiver's own state plays no part.
     */
    fun create(jobType: Int): YSMitsubishiJobInfo {
        return YSMitsubishiJobInfo(jobType)
    }

    /**
     * For example, 5 selects the ReadIGState pair.
     */
    constructor(jobType: Int): super() {
        if (jobType == YSMitsubishiJobType.YSMitsubishiReadVinFunctionJob) {
            setInfo("MitsubishiReadVinFunction", "MitsubishiReadVinFunctionBack")

        } else if (jobType == YSMitsubishiJobType.YSMitsubishiReadCodeDataFunctionJob) {
            setInfo("MitsubishiReadCodeDataFunction", "MitsubishiReadCodeDataFunctionBack")

        } else if (jobType == YSMitsubishiJobType.YSMitsubishiWriteCodeDataFunctionJob) {
            setInfo("MitsubishiWriteCodeDataFunction", "MitsubishiWriteCodeDataFunctionBack")

        } else if (jobType == YSMitsubishiJobType.YSMitsubishiClearDTCFunctionJob) {
            setInfo("MitsubishiClearDTCFunction", "MitsubishiClearDTCFunctionBack")

        } else if (jobType == YSMitsubishiJobType.YSMitsubishiReadIGStateFunctionJob) {
            setInfo("MitsubishiReadIGStateFunction", "MitsubishiReadIGStateFunctionBack")

        }
    }
}
