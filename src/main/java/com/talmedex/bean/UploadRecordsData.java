/*
 * Records one use of a function on a vehicle. It extends BaseData with function, VIN, device,
 * logic, body, brand and platform fields, plus a list of third-party functions used.
 */
package com.talmedex.bean;

import com.talmedex.bean.data.BaseData;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class UploadRecordsData extends BaseData {
    //功能id
    public String func_id;
    //使用状态
    public Integer use_state;
    //车架号
    public String car_vin;
    //obd设备的id
    public String obd_id;
    //功能逻辑id
    public String func_logic_id;
    //车型的vm码
    public String body_id;
    //第三方应用id
    //1,如果使用了第三方应用，则填写该应用的id，没有用到应用，则不填
    public String third_app_id = "";
    //第三方功能，记录使用了多少第三方功能，
    // 如同时诊断了2个控制系统，则添加两个对象
    public List<ThirdFunctionData> third_func_list = new ArrayList<>();
    //品牌id
    public String brand_id = "";
    //车系名
    public String car_platform_name = "";
    /**
     * Like chassis_code, it is not included in toString.
     */
    public String car_platform_style = "";
    //底盘代码
    public String chassis_code = "";

    /**
     * Fields with no initialiser, such as func_id or use_state, print as "null" here until set;
     * car_platform_style and chassis_code are left out.
     */
    @Override
    public String toString() {
        return "UploadRecordsData{" +
                "func_id='" + func_id + '\'' +
                ", use_state=" + use_state +
                ", car_vin='" + car_vin + '\'' +
                ", obd_id='" + obd_id + '\'' +
                ", func_logic_id='" + func_logic_id + '\'' +
                ", body_id='" + body_id + '\'' +
                ", third_app_id='" + third_app_id + '\'' +
                ", third_func_list=" + third_func_list +
                ", brand_id='" + brand_id + '\'' +
                ", car_platform_name='" + car_platform_name + '\'' +
                '}';
    }

    /**
     * Serializable entry for the third-party function list. Its defaults are id 0, an empty name
     * and projectTag -2; projectTag does not appear in toString.
     */
    public static class ThirdFunctionData implements Serializable {
        public Integer third_func_id = 0;
        public String third_func_name = "";
        public int projectTag = -2;

        @Override
        public String toString() {
            return "ThirdFunctionData{" +
                    "third_func_id=" + third_func_id +
                    ", third_func_name='" + third_func_name + '\'' +
                    '}';
        }
    }
}
