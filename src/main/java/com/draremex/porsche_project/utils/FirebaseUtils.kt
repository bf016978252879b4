/*
 * Attaches user identity to crash reports. Creating the shared instance starts a background thread
 * that waits for the stored client UUID. It also registers the object on the default EventBus and
 * immediately applies the current login id. Each later EventbusRefreshUserInfo event, delivered on
 * the main thread, copies the user id, uid, email and client UUID into Crashlytics custom keys and
 * Bugly user data. Whichever of the polling thread and the event handler calls setUserId last
 * decides the Crashlytics user id.
 */
package com.draremex.porsche_project.utils

import cn.selranix.logtool.LogTool
import com.blankj.utilcode.util.Utils
import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase
import com.tencent.bugly.crashreport.CrashReport
import com.talmedex.LoginModel
import com.talmedex.eventBus.EventbusRefreshUserInfo
import com.talmedex.ysstorage.DSUtils
import kotlin.concurrent.thread
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class FirebaseUtils {

    init {
        // Poll until the client UUID is stored, then use it as the Crashlytics user id
        thread {
            while (true) {
                var uuid = DSUtils.getString("UUID", "")
                if (uuid.length>0){
                    val crashlytics = Firebase.crashlytics
                    crashlytics.setUserId(uuid)
                    break
                }else{
                    Thread.sleep(10000)
                }
            }
        }
        // The guard keeps a second registration of the same object from being attempted.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        var uid = LoginModel.userInfo?.id
        // With no logged-in user the id falls back to -1, which onMessageEvent treats as nothing
        // to apply.
        onMessageEvent(EventbusRefreshUserInfo(uid ?: -1))
    }

    companion object {
        private const val TAG = "FirebaseUtils"
        val shared = FirebaseUtils()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: EventbusRefreshUserInfo) {
        val crashlytics = Firebase.crashlytics
        val uid = event.uid
        // -1 is the sentinel for no user, so such events leave both crash reporters untouched.
        if (uid == -1) {
            return
        }
        try {
            val userInfo = LoginModel.loginBean
            if (userInfo != null) {
                crashlytics.setUserId(event.uid.toString())
                crashlytics.setCustomKey("uid", userInfo.uid)
                crashlytics.setCustomKey("email", userInfo.email)
                crashlytics.setCustomKey("clientuuid", DSUtils.getString("UUID", ""))

                CrashReport.putUserData(Utils.getApp(), "uid", userInfo.uid.toString())
                CrashReport.putUserData(Utils.getApp(), "email", userInfo.email)
                CrashReport.putUserData(Utils.getApp(), "clientuuid", DSUtils.getString("UUID", ""))
            }
        } catch (e: Exception) {
            LogTool.writeCrash(TAG, "setUserCustomKey $e")
        }
    }

    fun setFirebaseCustomKey(key: String, value: String) {
        val crashlytics = Firebase.crashlytics
        crashlytics.setCustomKey(key, value)
    }
}
