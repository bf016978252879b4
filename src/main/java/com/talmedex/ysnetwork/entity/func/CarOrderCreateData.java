/*
 * Body for creating a car order. It inherits language "en" from BaseData, while car_vin, func_list
 * and cost_channel have no initializer and stay null until set.
 */
package com.talmedex.ysnetwork.entity.func;

import java.util.List;

/**
 * 请求参数：language 需要请求的语言
 * */
public class CarOrderCreateData extends BaseData{
    public String car_vin;

    /**
     * func_id 功能id
     * func_detail_id 功能子id
     * */
    public List<FuncItem> func_list;

    public String cost_channel;



    /**
     * Both ids are boxed Integers, so func_detail_id can stay null.
     */
    public static class FuncItem {
        /**
         * 功能id
         * */
        public Integer func_id;
        /**
         * 功能子项id 有值则传，没有值就不传
         * */
        public Integer func_detail_id;
    }
}
