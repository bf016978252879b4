/*
 * Keeps a queue of debug events that survives restarts by storing it as JSON in DSUtils, and
 * uploads the events one at a time from one background thread. The shared instance loads the
 * stored queue when it is created and starts the loop. addEvent appends from any thread while the
 * loop reads the head, and both go through lockObject so the list and its stored copy change
 * together. The loop sends the head event and drops it only once the server accepts it; otherwise
 * it waits a second and retries the same event, so events go out in insertion order.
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

class YSUploadDebugEventThread {

    companion object {
        private val TAG: String by lazy { YSUploadDebugEventThread::class.java.simpleName }
        /**
         * Lazy singleton: the first access runs init, which starts the upload thread.
         */
        val shared: YSUploadDebugEventThread by lazy {
            YSUploadDebugEventThread()
        }
    }

    private val uploadDebugEventArrayKey = "uploadDebugEventArrayKey"
    private var uploadDebugEventArray = UploadEventArray()
    private var lockObject = Any()
    /**
     * Starts with zero permits; each upload call acquires one, and its coroutine releases one on
     * every result path.
     */
    internal var semaphore = Semaphore(0)

    init {
        // When nothing is stored, the default "{}" may parse to an object whose array is null,
        // which the check below handles.
        val jsonString = DSUtils.getString(uploadDebugEventArrayKey,"{}")
        uploadDebugEventArray =
            Gson().fromJson(jsonString,uploadDebugEventArray.javaClass)
        if (uploadDebugEventArray.array == null){
            uploadDebugEventArray.array = arrayListOf()
        }
        // The loop never exits, so this thread runs for the life of the process.
        thread (block = UploadLoop())
    }

    private inner class UploadLoop : Function0<Unit> {
        override fun invoke() {
            do {
                // Only reading the head is locked; the upload runs outside the lock so addEvent is
                // not blocked during network calls.
                val event = synchronized(lockObject) {
                    if (uploadDebugEventArray.array.size > 0){
                        uploadDebugEventArray.array.first()
                    }
                    else {
                        null
                    }
                }
                if (event != null){
                    val result = uploadEvent(event)
                    if (result){
                        removeEvent(event)
                    }
                    else{
                        // A failed event stays at the head and is retried after one second,
                        // holding back every later event.
                        Thread.sleep(1000)
                    }
                }
                else{
                    Thread.sleep(1000)
                }
            } while (true)
        }
    }

    private fun removeEvent(event: UploadEvent) {
        synchronized(lockObject){
            // Removes the event that was read as the head, then rewrites the stored JSON so a
            // restart does not resend it.
            uploadDebugEventArray.array.remove(event)
            val jsonString = Gson().toJson(uploadDebugEventArray)
            DSUtils.putString(uploadDebugEventArrayKey,jsonString)
        }
    }

    private fun uploadEvent(event: UploadEvent): Boolean {
        // Without a login token nothing is sent, and the loop retries every second until a token
        // exists.
        if (LoginModel.token.isEmpty()){
            return false
        }
        else{
            val map = JSONObject()
            map.put("event_time",event.event_time)
            map.put("data",event.data)
            map.put("type",event.type)
            val requestString = RequestUtil.getRequestString(map)
            var success = AtomicBoolean(false)
            GlobalScope.launch (Dispatchers.IO ){
                launchFlow (false){
                    it.uploadDebugEventReport(
                        requestString
                    )
                }.catch {
                    Log.e(TAG,"捕获异常 : ${it.message}")
                    success.set(false)
                    semaphore.release()
                }.collect{
                    // errcode 0 and 102 both count as accepted, so the event is removed; any other
                    // code, or a missing one, keeps it queued.
                    if (it.errcode != null) {
                        when (it.errcode!!) {
                            0 -> {
                                LogTool.writeDebug (TAG,"uploadEvent success")
                                success.set(true)
                                semaphore.release()
                            }
                            102 -> {
                                LogTool.writeDebug (TAG,"uploadEvent 102 success")
                                success.set(true)
                                semaphore.release()
                            }
                            else -> {
                                LogTool.writeDebug (TAG,"uploadEvent failed")
                                success.set( false)
                                semaphore.release()
                            }
                        }
                    } else {
                        LogTool.writeDebug (TAG,"uploadEvent failed")
                        success.set(false)
                        semaphore.release()
                    }
                }
            }
            // Wait until the response handler or error handler releases the semaphore
            semaphore.acquire()
            return success.get()
        }
    }

    fun addEvent(event : UploadEvent) {
        // Time is kept in whole seconds, for example 1700000000123 ms becomes 1700000000.
        event.event_time = System.currentTimeMillis() / 1000
        synchronized(lockObject){
            // The whole list is written to DSUtils on every add, so the new event is stored before
            // this method returns.
            uploadDebugEventArray.array.add(event)
            val jsonString = Gson().toJson(uploadDebugEventArray)
            DSUtils.putString(uploadDebugEventArrayKey,jsonString)
        }
    }
}
