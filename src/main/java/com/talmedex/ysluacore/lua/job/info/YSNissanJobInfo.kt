/*
 * Maps a Nissan job type number from 1 to 4 to a function name and its "Back" counterpart, which
 * are passed to the inherited setInfo in the constructor. Any unmatched number sets nothing.
 */
package com.talmedex.ysluacore.lua.job.info

import com.talmedex.ysluacore.lua.job.base.YSJobInfo
import com.talmedex.ysluacore.lua.job.type.YSNissanJobType

class YSNissanJobInfo :YSJobInfo{

    /**
     * Uses 0, which matches no type, so setInfo is never called.
     */
    constructor(): this(0) {

    }

    /**
     * Returns a new instance that is independent of the receiver.
     */
    fun create(jobType: Int): YSNissanJobInfo {
        return YSNissanJobInfo(jobType)
    }

    constructor(jobType: Int): super() {
        if (jobType == YSNissanJobType.YSNissanReadVinFunctionJob) {
            setInfo("NissanReadVinFunction", "NissanReadVinFunctionBack")
        } else if (jobType == YSNissanJobType.YSNissanReadCodeDataFunctionJob) {
            setInfo("NissanReadCodeDataFunction", "NissanReadCodeDataFunctionBack")

        } else if (jobType == YSNissanJobType.YSNissanWriteCodeDataFunctionJob) {
            setInfo("NissanWriteCodeDataFunction", "NissanWriteCodeDataFunctionBack")

        } else if (jobType == YSNissanJobType.YSNissanClearDTCFunctionJob) {
            setInfo("NissanClearDTCFunction", "NissanClearDTCFunctionBack")

        }
    }
}
