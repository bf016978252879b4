/*
 * Maps a Toyota job type number from 1 to 4 to a function name and its "Back" counterpart, which
 * are handed to the inherited setInfo in the constructor. Any other number sets nothing.
 */
package com.talmedex.ysluacore.lua.job.info

import com.talmedex.ysluacore.lua.job.base.YSJobInfo
import com.talmedex.ysluacore.lua.job.type.YSToyotaJobType

class YSToyotaJobInfo : YSJobInfo {

    /**
     * Delegates with 0, which no Toyota type equals, so the info stays unset.
     */
    constructor(): this(0) {

    }

    fun create(jobType: Int): YSToyotaJobInfo {
        return YSToyotaJobInfo(jobType)
    }

    /**
     * For example, 2 selects the ToyotaReadCodeData pair.
     */
    constructor(jobType: Int): super(){
        if (jobType == YSToyotaJobType.YSToyotaReadVinFunctionJob) {
            setInfo("ToyotaReadVinFunction", "ToyotaReadVinFunctionBack")

        } else if (jobType == YSToyotaJobType.YSToyotaReadCodeDataFunctionJob) {
            setInfo("ToyotaReadCodeDataFunction", "ToyotaReadCodeDataFunctionBack")

        } else if (jobType == YSToyotaJobType.YSToyotaWriteCodeDataFunctionJob) {
            setInfo("ToyotaWriteCodeDataFunction", "ToyotaWriteCodeDataFunctionBack")

        } else if (jobType == YSToyotaJobType.YSToyotaClearDTCFunctionJob) {
            setInfo("ToyotaClearDTCFunction", "ToyotaClearDTCFunctionBack")

        }
    }
}
