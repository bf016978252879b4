/*
 * Builds the JSON envelope sent with each request and turns it into an encoded string.
 * baseRequestJsonObject fills user_info, device_info, package_info and data sections from the
 * login, storage, package and language state. getRequestString then swaps in the caller's data,
 * logs a copy with the token masked and encodes the text with ServiceHub.encodeRequestString.
 */
package com.talmedex.network

import android.os.Build
import cn.selranix.logtool.LogTool
import com.talmedex.BrandModel
import com.talmedex.LoginModel
import com.talmedex.base.BaseConfig
import com.talmedex.bean.data.BaseData
import com.talmedex.utils.ApplicationUtils
import com.talmedex.ysnetwork.HttpConstant
import com.talmedex.ysstorage.DSUtils
import crypto.ServiceHub
import org.json.JSONException
import org.json.JSONObject

object RequestUtil {
    const val TAG = "RequestUtil"
    /**
     * The getter builds a new object on every read, so changes made by one caller never leak into
     * another request.
     */
    val baseRequestJsonObject: JSONObject
        get() {
            val baseObject = JSONObject()
            try {
                val userObject = JSONObject()
                val deviceObject = JSONObject()
                val packageObject = JSONObject()
                val dataObject = JSONObject()
                // JSONObject keeps references to these children, so the values put into them below
                // still appear inside baseObject.
                baseObject.put("user_info", userObject)
                baseObject.put("device_info", deviceObject)
                baseObject.put("package_info", packageObject)
                baseObject.put("data", dataObject)

                // With org.json, a null value removes the key, so uid and login_token are left out
                // when no one is logged in.
                userObject.put("uid", LoginModel.userInfo?.id)
                userObject.put("login_token", LoginModel.token)

                deviceObject.put("platform", 102)
                deviceObject.put("sub_platform", 1001)
                deviceObject.put("sys_version", Build.VERSION.RELEASE)
                // These device fields are fixed literals, not values read from the device.
                deviceObject.put("imei", "32424dcdscsew342")
                deviceObject.put("net_type", "wifi")
                deviceObject.put("idfa", "andorid_wifi")
                deviceObject.put("idfv", "ios_wifi")
                // Falls back to "123" when no UUID is stored.
                deviceObject.put("uuid", DSUtils.getString("UUID", "123"))
                deviceObject.put("pad_uuid", "123")

                packageObject.put(
                    "package_name",
                    ApplicationUtils.instance.application.packageName
                )
                packageObject.put("product_id", BrandModel.getProductID())
                packageObject.put("app_version", BaseConfig.VERSION_NAME)
                packageObject.put("app_version_code", BaseConfig.VERSION_CODE)
                packageObject.put("channel_id", 100)



                // This default data holds only the language; getRequestString replaces it with the
                // caller's object.
                dataObject.put("language", BaseData.nowLanguage)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            return baseObject
        }

    fun getRequestString(jsonObject: JSONObject): String {
        val baseObject = baseRequestJsonObject
        try {
            // The caller's object is changed in place and gains a language key.
            jsonObject.put("language", BaseData.nowLanguage)
            baseObject?.put("data", jsonObject)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        val baseRequest = baseObject.toString()
        // 日志中不输出登录凭证
        val logObject = JSONObject(baseRequest)
        logObject.optJSONObject("user_info")?.put("login_token", "***")
        LogTool.writeDebug(TAG, "加密前数据：$logObject")
        // The full, unmasked text is encoded with the shared constant key.
        val decodeRequest: String = ServiceHub.encodeRequestString(baseRequest, HttpConstant.XXTEA_KEY)
        return decodeRequest
    }
}
