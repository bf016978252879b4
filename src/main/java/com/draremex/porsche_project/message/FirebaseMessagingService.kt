/*
 * Handles Firebase Cloud Messaging callbacks. Each incoming message is only written to LogTool,
 * first as the raw data map and then field by field. Each refreshed registration token is logged
 * and stored under the key FCM_TOKEN through DSUtils. onMessageReceived does not display a
 * notification or otherwise act on the payload.
 */
package com.draremex.porsche_project.message

import androidx.lifecycle.LifecycleObserver
import cn.selranix.logtool.LogTool
import com.base.jetpackmvvm.ext.util.toJson
import com.google.firebase.messaging.RemoteMessage
import com.talmedex.ysstorage.DSUtils

open class FirebaseMessagingService  : com.google.firebase.messaging.FirebaseMessagingService(),LifecycleObserver {

    companion object {
        private const val TAG = "FirebaseMessagingService"
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        LogTool.writeDebug(TAG,"remoteMessageMap: ${remoteMessage.data}")
        // Notification is null for data-only messages, so title, body and notification then log as
        // null.
        val title = remoteMessage.notification?.title
        val body = remoteMessage.notification?.body
        val notification = remoteMessage.notification.toJson()
        val messageType = remoteMessage.messageType
        val data = remoteMessage.data
        val priority = remoteMessage.priority
        LogTool.writeDebug(TAG,"remoteMessage: " +
                    "title: $title\n" +
                    "body: $body\n" +
                    "notification: $notification\n" +
                    "messageType: $messageType\n" +
                    "data: $data\n" +
                    "priority: $priority\n"
        )
        // Only a url entry in the data map gets its own log line, and a missing entry is skipped.
        remoteMessage.data["url"]?.let {
            LogTool.writeDebug(TAG,"url: $it")
        }
    }


    override fun onNewToken(token: String) {
        LogTool.writeDebug(TAG,"Refreshed token: $token")
        DSUtils.putString("FCM_TOKEN",token)
    }

}
