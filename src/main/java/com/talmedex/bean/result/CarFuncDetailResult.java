/*
 * Wraps one function detail record under a data field; the nested class holds its public fields
 * and links to goods, order and write-off rights objects.
 */
package com.talmedex.bean.result;

import com.talmedex.bean.FuncOrder;
import com.talmedex.bean.GoodsInfo;
import com.talmedex.bean.WriteOffObdRights;

import java.util.ArrayList;

public class CarFuncDetailResult {

    public CarFuncDetailData data;

    public static class CarFuncDetailData {
        public GoodsInfo goods_info;
        public int id;
        public String name, remark, others;
        public String icon, flash_logic, summary; //summary 功能摘要
        /**
         * Starts as an empty list, so desc stays non-null unless it is reassigned.
         */
        public ArrayList<String> desc = new ArrayList<>(); //功能描述
        public String video_url;
        public FuncOrder func_order;
        /**
         * custom_func_id and project_tag both default to 0 when never set.
         */
        public int custom_func_id = 0;
        public int rights_package;
        public int is_important;
        public int project_tag = 0;
        public WriteOffObdRights write_off_obd_rights;
    }
}
