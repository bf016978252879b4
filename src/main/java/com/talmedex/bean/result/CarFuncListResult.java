/*
 * Holds a list of function summaries; each serializable entry carries ids, cost, sort order,
 * texts, media links and a paid flag.
 */
package com.talmedex.bean.result;

import java.io.Serializable;
import java.util.List;

public class CarFuncListResult {

    public List<CommonHiddenFunctionInfo> list;

    public static class CommonHiddenFunctionInfo implements Serializable {
        public int id, car_platform_id, func_type_id;
        public int cost, sort_no;
        /**
         * Unlike the detail record's desc, this list has no initializer and stays null until
         * assigned.
         */
        public List<String> desc;
        public String name, summary, remark, others;
        public String icon, video_url;
        public boolean is_paid;
        public int is_important = 0;
        public String flash_logic="";
        /**
         * Defaults to 2 here, while the detail record's project_tag defaults to 0.
         */
        public int project_tag = 2;
        public int custom_func_id = 0;
    }
}
