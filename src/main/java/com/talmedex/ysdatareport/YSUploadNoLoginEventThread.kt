/*
 * Keeps a saved queue of events and uploads them one at a time, oldest first, on a background
 * thread that loops forever. addEvent stamps each event, appends it under lockObject and writes
 * the whole queue as JSON through DSUtils; the constructor reads that JSON back, so queued events
 * outlive the process. The worker peeks at the head of the queue and calls uploadNoLoginEvent,
 * which blocks on the semaphore until a coroutine reports the result. The event is removed only on
 * success; otherwise the worker sleeps one second and tries the same event again.
 */
package com.talmedex.ysdatareport

import android.util.Log
import cn.selranix.logtool.LogTool
import com.base.jetpackmvvm.ext.network.launchFlow
import com.google.gson.Gson
import com.talmedex.network.RequestUtil
import com.talmedex.ysnetwork.BaseResponse
import com.talmedex.ysstorage.DSUtils
import java.util.concurrent.Semaphore
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.concurrent.thread
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import org.json.JSONObject

class YSUploadNoLoginEventThread {

    companion object {
        private val TAG: String by lazy { YSUploadNoLoginEventThread::class.java.simpleName }
        private const val uploadNoLoginEventArrayKey = "uploadNoLoginEventArrayKey"

        /**
         * Created lazily on first access, and creating it starts the worker thread.
         */
        val shared: YSUploadNoLoginEventThread by lazy { YSUploadNoLoginEventThread() }
    }

    private var uploadNoLoginEventArray: UploadEventArray = UploadEventArray()
    private val lockObject = Any()

    /**
     * Starts with zero permits, so acquire in uploadNoLoginEvent waits until one of the
     * coroutine's outcome paths releases one.
     */
    private val semaphore = Semaphore(0)

    init {
        // 读取持久化数据
        val jsonString = DSUtils.getString(uploadNoLoginEventArrayKey, "{}")
        // Gson can leave array null when the stored JSON has no such field, which is why it is
        // replaced with an empty list just below.
        uploadNoLoginEventArray = Gson().fromJson(jsonString, uploadNoLoginEventArray.javaClass)

        if (uploadNoLoginEventArray.array == null) {
            uploadNoLoginEventArray.array = arrayListOf()
        }

        thread {
            while (true) {

                // Only peeks at the head without removing it, so the event stays saved during the
                // upload and can be retried after a failure.
                val uploadEvent = synchronized(lockObject) {
                    if (uploadNoLoginEventArray.array.size > 0) {
                        uploadNoLoginEventArray.array.first()
                    } else {
                        null
                    }
                }

                // 开始上传数据
                if (uploadEvent != null) {
                    // After a failure the same head event is retried every second until it
                    // succeeds, and later events wait behind it.
                    if (uploadNoLoginEvent(uploadEvent)) {
                        // 上传成功，删除上传数据
                        removeEvent(uploadEvent)
                    } else {
                        // 上传失败，延迟1S再上传
                        Thread.sleep(1000)
                    }
                }
                // 没有数据，延迟1S再读取
                else {
                    Thread.sleep(1000)
                }
            }
        }
    }

    // 上传数据
    private fun uploadNoLoginEvent(uploadEvent: UploadEvent): Boolean {

        val jsonObj = JSONObject()
        jsonObj.put("event_time", uploadEvent.event_time)
        jsonObj.put("data", uploadEvent.data)
        jsonObj.put("type", uploadEvent.type)

        val requestBodyString = RequestUtil.getRequestString(jsonObj)

        // Carries the result from the IO coroutine back to the blocked worker thread.
        val ab = AtomicBoolean(false)

        GlobalScope.launch(Dispatchers.IO) {

            var handled = false

            val result: Flow<BaseResponse<Any>> = launchFlow(false) { it.uploadNoLoginEventReport(requestBodyString) }

            result.catch {
                //异常捕获
                Log.e(TAG, "捕获异常 : ${it.message}")
                ab.set(false)
                // Marks that a handler ran, so the check after collection does not release a
                // second permit.
                handled = true

                semaphore.release()
            }.collect {
                handled = true

                // 没有返回码时按失败处理并释放信号量
                if (it.errcode != null) {
                    when (it.errcode!!) {
                        0 -> {
                            //网络请求成功
                            LogTool.writeDebug(TAG, "uploadNoLoginEvent success")
                            ab.set(true)

                            semaphore.release()
                        }
                        // Code 102 is also treated as success, so the event is dropped from the
                        // queue.
                        102 -> {
                            LogTool.writeDebug(TAG, "uploadNoLoginEvent 102 success")
                            ab.set(true)

                            semaphore.release()
                        }
                        else -> {
                            LogTool.writeDebug(TAG, "uploadNoLoginEvent failed")
                            ab.set(false)

                            semaphore.release()
                        }
                    }
                } else {
                    ab.set(false)

                    semaphore.release()
                }
            }
            // 流结束且未发出数据时释放信号量
            if (!handled) {
                ab.set(false)

                semaphore.release()
            }
        }

        // Blocks this upload thread until the collect or catch handler, or the empty-completion check, releases one permit.
        semaphore.acquire()

        return ab.get()
    }

    fun addEvent(uploadEvent: UploadEvent) {

        // Stored in whole seconds, because integer division truncates, for example 5,999 ms
        // becomes 5.
        uploadEvent.event_time = System.currentTimeMillis() / 1000

        synchronized(lockObject) {
            uploadNoLoginEventArray.array.add(uploadEvent)

            // The whole queue is rewritten on each change, so the stored copy matches the list in
            // memory.
            val jsonString = Gson().toJson(uploadNoLoginEventArray)

            DSUtils.putString(uploadNoLoginEventArrayKey, jsonString)
        }
    }

    private fun removeEvent(uploadEvent: UploadEvent) {
        // Uses the same lock as addEvent and the worker's peek, so a removal and its save cannot
        // interleave with an append.
        synchronized(lockObject) {
            uploadNoLoginEventArray.array.remove(uploadEvent)

            val jsonString = Gson().toJson(uploadNoLoginEventArray)

            DSUtils.putString(uploadNoLoginEventArrayKey, jsonString)
        }
    }

}
