/*
 * Keeps a queue of events saved as JSON and uploads them one at a time from a background thread.
 * addEvent stamps each event, appends it under a lock and saves the whole list, or hands it to the
 * no-login queue when there is no token. The worker thread reads the head of the queue under the
 * same lock. It uploads the event by starting a coroutine and blocking on a semaphore until the
 * result arrives. It removes the event only on success, and otherwise sleeps one second and
 * retries, so later events wait behind the head.
 */
package com.talmedex.ysdatareport

import android.util.Log
import cn.selranix.logtool.LogTool
import com.base.jetpackmvvm.ext.network.launchFlow
import com.google.gson.Gson
import com.talmedex.LoginModel
import com.talmedex.network.RequestUtil
import com.talmedex.ysstorage.DSUtils
import java.util.concurrent.Semaphore
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.concurrent.thread
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import org.json.JSONObject

class YSUploadEventThread {


    companion object{
        private const val uploadEventArrayKey = "uploadEventArrayKey"
        val shared by lazy { YSUploadEventThread() }
        private val TAG by lazy { YSUploadEventThread::class.java.simpleName }
    }

    //上传事件
    private var uploadEventArray : UploadEventArray = UploadEventArray()
    private var lockObject = Any()
    private var semaphore = Semaphore(0)

    init {
        val jsonStr = DSUtils.getString(uploadEventArrayKey, "{}")
        // The saved value defaults to "{}", and the null check below covers a saved object that
        // has no array.
        uploadEventArray = Gson().fromJson(jsonStr, uploadEventArray.javaClass)
        if (uploadEventArray.array == null) {
            uploadEventArray.array = ArrayList()
        }
        // This loop never exits. Each pass handles only the first queued event.
        thread() {
            while (true) {
                var event: UploadEvent? = null
                synchronized(lockObject) {
                    // The head is read under the lock but uploaded outside it, so addEvent can
                    // append while an upload is in progress.
                    event = if (uploadEventArray.array.size > 0) uploadEventArray.array.first() else null
                }
                if (event != null){
                    if (uploadEvent(event as UploadEvent)) {
                        removeEvent(event as UploadEvent)
                    } else {
                        Thread.sleep(1000)
                    }
                } else {
                    Thread.sleep(1000)
                }

            }
        }
    }

    private fun removeEvent(event : UploadEvent) {
        synchronized(lockObject) {
            // Rewriting the saved JSON after each removal keeps storage matching the list in
            // memory.
            uploadEventArray.array.remove(event)
            val str = Gson().toJson(uploadEventArray)
            DSUtils.putString(uploadEventArrayKey, str)
        }
    }

    private fun uploadEvent(event: UploadEvent) : Boolean {
        // Returning false without a token makes the worker sleep and try the same event again.
        if (LoginModel.token.length == 0) {
            return false
        }
        val paramJson = JSONObject()
        paramJson.put("event_time", event.event_time)
        paramJson.put("data", event.data)
        paramJson.put("type", event.type)
        val params = RequestUtil.getRequestString(paramJson)
        // The semaphore starts at zero, so the acquire below blocks this worker thread until a
        // release in catch or collect.
        var isSuccess = AtomicBoolean(false)
        GlobalScope.launch(context = Dispatchers.IO) {
            launchFlow(false) {

                it.uploadEventReport(params)
            }.catch { e ->
                Log.e(
                    TAG, "捕获异常 : ${e.message}"
                )
                isSuccess.set(false)
                semaphore.release()
            }.collect { it ->
                if (it.errcode != null) {
                    // Codes 0 and 102 both count as success and let the event be removed. Any
                    // other code, or a null one, keeps it queued.
                    when (it.errcode!!) {
                        0 -> {
                            LogTool.writeDebug(TAG,"uploadEvent success")
                            isSuccess.set(true)
                            semaphore.release()
                        }
                        102 -> {
                            LogTool.writeDebug(TAG,"uploadEvent 102 success")
                            isSuccess.set(true)
                            semaphore.release()
                        }
                        else -> {
                            LogTool.writeDebug(TAG,"uploadEvent failed")
                            isSuccess.set(false)
                            semaphore.release()
                        }
                    }
                } else {
                    LogTool.writeDebug(TAG,"uploadEvent failed")
                    isSuccess.set(false)
                    semaphore.release()
                }
            }
        }
        semaphore.acquire()
        return isSuccess.get()
    }

    fun addEvent(event: UploadEvent) {
        if (LoginModel.token.length == 0) {
            //用户未登录上传
            YSUploadNoLoginEventThread.shared.addEvent(event)
        } else {
            // The time is stored in whole seconds and replaces any caller value, so 1700000000123
            // ms becomes 1700000000.
            event.event_time = System.currentTimeMillis() / 1000
            synchronized(lockObject) {
                uploadEventArray.array.add(event)
                val str = Gson().toJson(uploadEventArray)
                DSUtils.putString(uploadEventArrayKey, str)
            }
        }

    }


}
