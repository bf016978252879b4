/*
 * Carries the string identifiers and two int codes of one request as public fields, plus the
 * language inherited from BaseData; toString renders them as a single line of text.
 */
package com.talmedex.bean.data;

public class AuthenticationData extends BaseData {
    public String standard_func_id ; //标准功能id
    public String car_brand_id ; //车辆品牌id
    public String programming_activation_func_id ;
    public String diag_func_id ; //诊断功能id
    public String obd_uuid ;
    public String car_vin ; //车架号
    public int type ;
    public int sub_func_id ;


    @Override
    public String toString() {
        // String fields are quoted, a null one prints as the word null, and type comes first even
        // though it is declared near the end.
        return "AuthenticationData{" +
                "type=" + type +
                ", standard_func_id='" + standard_func_id + '\'' +
                ", car_brand_id='" + car_brand_id + '\'' +
                ", programming_activation_func_id='" + programming_activation_func_id + '\'' +
                ", diag_func_id='" + diag_func_id + '\'' +
                ", obd_uuid='" + obd_uuid + '\'' +
                ", car_vin='" + car_vin + '\'' +
                ", sub_func_id=" + sub_func_id +
                '}';
    }
}
