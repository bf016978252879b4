/*
 * Groups the parameter and result types of special-function script jobs. They extend the
 * function-job bases, so they fit YSBaseFunctionJob, and every parameter field starts as an empty
 * string or 0 rather than null.
 */
package com.talmedex.ysluacore.lua.job;

import com.talmedex.ysluacore.lua.job.base.YSBaseFunctionJobParam;
import com.talmedex.ysluacore.lua.job.base.YSBaseFunctionJobResult;

import java.io.Serializable;

public class YSSpecialFunctionJobModel {

    // 特殊功能的操作
    public static class YSSpecialFunctionOpration implements Serializable {
    }

    // 特殊功能操作的步骤
    public static class YSSpecialFunctionOprationStep implements Serializable {
    }

    public static class YSSpecialFunctionJobParam extends YSBaseFunctionJobParam {
        public String logicId = "";
        public String customParam = "";
        public int selectIndex = 0;
        public String inputStr = "";
        public int oprationId = 0;
    }

    public static class YSSpecialFunctionJobResult extends YSBaseFunctionJobResult {
    }
}
