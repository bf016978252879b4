/*
 * Parameter and result for the maintenance-setting job of YSPorscheJobModel: the date fields and
 * the two ids have defaults, while the addresses, moduleSecurityAcc and the boxed Boolean result
 * stay null until set.
 */
package com.talmedex.ysluacore.lua.job;

import com.talmedex.ysluacore.lua.job.base.YSJobParam;
import com.talmedex.ysluacore.lua.job.base.YSJobResult;

public class YSPorscheJobModel {


    // 设置保养
    public static class YSPorscheSetMaintanceJobParam extends YSJobParam {
        public Integer year = 0;
        public Integer month = 0;
        public Integer day = 0;
        public String maintanceGroupId = "";
        public String maintanceId = "";
        public String recievedAddr;
        public String sendAddr;
        public Integer moduleSecurityAcc;
    }

    public static class YSPorscheSetMaintanceJobResult extends YSJobResult {
        public Boolean result;
    }

}
