/*
 * Holds descriptive vehicle fields as public strings, each initialised to an empty string, so none
 * is null unless a caller assigns null. toString prints all nine fields in declaration order, each
 * value in single quotes.
 */
package com.talmedex.bean;

public class CarInfo {
    //品牌名
    public String car_brand_name = "";
    //车系
    public String car_platform_name = "";
    //车款
    public String style_name = "";
    //生产年份
    public String production_year = "";
    //排量
    public String displacement = "";
    //出厂月份
    public String market_month = "";
    //年款
    public String model_year = "";
    //车系名
    public String series_name = "";
    //底盘代码
    public String chassis_code = "";

    @Override
    public String toString() {
        return "CarInfo{" +
                "car_brand_name='" + car_brand_name + '\'' +
                ", car_platform_name='" + car_platform_name + '\'' +
                ", style_name='" + style_name + '\'' +
                ", production_year='" + production_year + '\'' +
                ", displacement='" + displacement + '\'' +
                ", market_month='" + market_month + '\'' +
                ", model_year='" + model_year + '\'' +
                ", series_name='" + series_name + '\'' +
                ", chassis_code='" + chassis_code + '\'' +
                '}';
    }
}
