/*
 * Lists the trouble code categories; each constant has an Int value, and Gson maps it to the
 * matching digit string, so JSON "3" becomes TroubleCodeType_OBD2_B.
 */
package cn.selranix.youshengpad2.ui.dtclist

import com.google.gson.annotations.SerializedName

enum class TroubleCodeType(val value: Int) {
    @SerializedName("0")  TroubleCodeType_NotDefine(0),                 //未定义的类型
    @SerializedName("1")  TroubleCodeType_OBD2_P(1),                   //P类的故障码
    @SerializedName("2")  TroubleCodeType_OBD2_C(2),                   //C类的故障码
    @SerializedName("3")  TroubleCodeType_OBD2_B(3),                   //B类的故障码
    @SerializedName("4")  TroubleCodeType_OBD2_U(4),                  //U类的故障码
    @SerializedName("5")  TroubleCodeType_OBD2_Other(5),               //自定义的故障码
}
