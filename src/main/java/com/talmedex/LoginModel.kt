/*
 * A singleton that keeps the signed-in user's profile and login record in memory and saves both as
 * Gson JSON in DSUtils storage under fixed string keys. initLoginBean restores both at startup. A
 * stored profile is passed through updateUserInfo, so restoring it also saves it again and
 * notifies listeners. updateLoginBean saves a new login record and remembers the last non-empty
 * email. updateUserInfo sets the profile, whose setter writes it back, then emits true on the
 * shared flow and posts an EventBus event with the user id, or -1 when the profile is null.
 */
package com.talmedex

import android.text.TextUtils

import cn.selranix.logtool.LogTool

import com.google.gson.Gson
import com.talmedex.eventBus.EventbusRefreshUserInfo
import com.talmedex.flow.DefaultMutableSharedFlow
import com.talmedex.flow.ioEmit
import com.talmedex.ysnetwork.entity.LoginBean
import com.talmedex.ysnetwork.entity.UserInfo
import com.talmedex.ysstorage.DSUtils

import kotlinx.coroutines.flow.MutableSharedFlow

import org.greenrobot.eventbus.EventBus

object LoginModel {

    private const val TAG = "LoginModel"
    var userInfo: UserInfo? = null
        set(value) {
            // Every assignment is saved, null included. Gson writes a null value as the text null,
            // so a cleared profile is stored as non-empty text that later parses back to null.
            field = value
            val json = Gson().toJson(value)
            LogTool.writeDebug(TAG, "userInfo :${field?.toString()} userInfoString:$json")
            DSUtils.putString("USER_INFO_CODE", json)
        }
    var loginBean: LoginBean? = null
    var userInfoChangeLiveData: MutableSharedFlow<Boolean> = DefaultMutableSharedFlow()
    var lastEmail: String? = null

    fun initLoginBean() {
        val userCode: String = DSUtils.getString("USER_INFO_CODE", "")
        if (userCode.isNotEmpty()) {
            // Restoring goes through updateUserInfo, so the setter rewrites the same JSON and the
            // flow and EventBus event both fire during startup.
            updateUserInfo(Gson().fromJson(userCode, UserInfo::class.java))
        }

        val loginBeanCode: String = DSUtils.getString("LOGIN_BEAN_CODE", "")
        // When no email was stored, lastEmail becomes an empty string, not null.
        lastEmail = DSUtils.getString("LAST_LOGIN_EMAIL", "")
        if (!TextUtils.isEmpty(loginBeanCode)) {
            loginBean = Gson().fromJson(loginBeanCode, LoginBean::class.java)
        } else {
            loginBean = null
        }
    }

    /**
     * This is an empty string while there is no login record.
     */
    val token: String
        get() = loginBean?.token ?: ""

    fun updateLoginBean(loginBean: LoginBean?) {
        if (loginBean != null) {
            LoginModel.loginBean = loginBean
            val json = Gson().toJson(loginBean)
            DSUtils.putString("LOGIN_BEAN_CODE", json)
            // The value is the uid, an underscore, and the current epoch milliseconds, for example
            // 42_1000 for uid 42 at 1000 ms.
            DSUtils.putString(
                "NOW_UPDATE_REPORT_KEY",
                "${loginBean.uid}_${System.currentTimeMillis()}"
            )
            // An empty email leaves the previous lastEmail and its stored copy unchanged.
            if (!TextUtils.isEmpty(loginBean.email)) {
                lastEmail = loginBean.email
                DSUtils.putString("LAST_LOGIN_EMAIL", loginBean.email)
            }
        } else {
            // Logging out clears only the record; lastEmail and the uid_timestamp key stay stored.
            LoginModel.loginBean = null
            DSUtils.putString("LOGIN_BEAN_CODE", "")
        }
    }

    fun updateUserInfo(userInfo: UserInfo?) {
        // This logs the previous profile, because the assignment happens after it.
        LogTool.writeDebug(TAG, "updateUserInfo :${LoginModel.userInfo?.toString()}")
        if (userInfo != null) {
            LoginModel.userInfo = userInfo
        } else {
            LoginModel.userInfo = null
        }
        userInfoChangeLiveData.ioEmit(true)
        //保存完成userinfo后发送广播出去
        EventBus.getDefault()
            .post(EventbusRefreshUserInfo(userInfo?.id ?: -1))
    }
}
