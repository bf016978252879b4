/*
 * Numbers the five Mitsubishi jobs 1 to 5. The values are mutable, and YSMitsubishiJobInfo reads
 * them when it is constructed.
 */
package com.talmedex.ysluacore.lua.job.type

object YSMitsubishiJobType{

    var YSMitsubishiReadVinFunctionJob: Int = 1

    var YSMitsubishiReadCodeDataFunctionJob: Int = 2

    var YSMitsubishiWriteCodeDataFunctionJob: Int = 3

    var YSMitsubishiClearDTCFunctionJob: Int = 4

    var YSMitsubishiReadIGStateFunctionJob: Int = 5

}
