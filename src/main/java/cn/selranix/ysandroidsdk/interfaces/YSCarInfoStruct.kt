/*
 * Mutable vehicle record of identity, model IDs, mileage, menu path and support flags. It converts
 * to and from JSON through JsonUtils. fromJson never passes an exception to its caller and gives
 * an empty record instead. Each support feature has a Boolean field and an Int field, and nothing
 * in this class keeps the two in step.
 */
package cn.selranix.ysandroidsdk.interfaces

import com.talmedex.utils.JsonUtils
import kotlin.jvm.JvmStatic

class YSCarInfoStruct {
    /**
     * 车辆VIN码
     */
    var m_strVin: String = ""

    /**
     * 车辆品牌名称
     */
    var m_strBrand: String = ""

    /**
     * 车辆型号名称
     */
    var m_strModel: String = ""

    /**
     * 车辆发动机型号
     */
    var m_strEngine: String = ""

    /**
     * 年款
     */
    var m_strYear: String = ""

    /**
     * 车辆公里数
     */
    var m_strMileage: String = ""

    /**
     * 车辆品牌ID
     */
    var m_strBrandID: String = ""

    /**
     * 车辆车系ID
     */
    var m_strCarID: String = ""

    /**
     * 车辆年款ID
     */
    var m_strYearID: String = ""

    /**
     * 记录Key
     */
    var m_strBrandKey: String = ""

    /**
     * 精准车型ID
     */
    var m_strAccurateInfo: String = ""

    /**
     * 经典车型ID
     */
    var m_strClasicNum: String = ""

    /**
     * 车型ID
     */
    var m_strCarModelId: String = ""

    /**
     * 百公里油耗
     */
    var m_strFuelConsumptionL100KM: String = ""

    /**
     * 地区
     */
    var m_strArea: String = ""

    /**
     * 菜单路径
     */
    var m_strMenuPath: String = ""

    /**
     * 协议名称ID
     */
    var m_ProtocolNameID: String = ""

    /** 是否支持增强功能 */
    var bSupportEnhance: Boolean = false
    /** 是否支持类型标志 */
    var bSupportType: Boolean = false
    /** 是否支持连击模式 */
    var bSupportClickMods: Boolean = false
    /** 是否支持机油复位 */
    var bSupportOilReset: Boolean = false
    /** 是否支持电池注册 */
    var bSupportBatteryRegisert: Boolean = false

    /** 是否支持增强功能 */
    var iSupportEnhance: Int = 0
    /** 是否支持类型标志 */
    var iSupportType: Int = 0
    /** 是否支持连击模式 */
    var iSupportClickMods: Int = 0
    /** 是否支持机油复位 */
    var iSupportOilReset: Int = 0
    /** 是否支持电池注册 */
    var iSupportBatteryRegisert: Int = 0

    /**
     * Joins brand, model and year with two spaces between each pair and trims nothing. Brand "A",
     * an empty model and year "2020" give "A    2020".
     */
    fun getCarBranModelYear(): String {
        return "$m_strBrand  $m_strModel  $m_strYear"
    }

    /**
     * Serializes the whole object, so all of its public fields, including both sets of support
     * fields, go into the output.
     */
    fun toJson(): String {
        return JsonUtils.toJson(this)
    }

    companion object {
        /** 解析失败时返回空的车辆信息 */
        @JvmStatic
        fun fromJson(carInfoJson: String?): YSCarInfoStruct {
            // Any exception from parsing, such as malformed JSON, is caught and printed. The
            // caller then gets a new record with empty strings, false flags and zero ints rather
            // than an error.
            return try {
                JsonUtils.fromJson(carInfoJson, YSCarInfoStruct::class.java)
            } catch (e: Exception) {
                e.printStackTrace()
                YSCarInfoStruct()
            }
        }
    }
}
