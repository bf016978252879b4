/*
 * Shows a Lua update dialog and guards it with a timeout watchdog. startDownload records the URL,
 * resets status, tears down earlier state through clear, starts a Timer, and inflates the dialog
 * binding on the UI thread. The timer compares the current time against time, which clear sets.
 * Once more than 10 s have passed, downloadFailure drops the listener, clears again, and deletes
 * the backup file at ysaBakPath. clear cancels the job and timer and dismisses the dialog on the
 * UI thread.
 */
package com.talmedex.ysluacore.lua

import android.app.Dialog

import cn.selranix.logtool.LogTool

import com.blankj.utilcode.util.Utils
import com.blankj.utilcode.util.FileUtils
import com.talmedex.ext.commonScope
import com.talmedex.ext.workOnUI
import com.talmedex.utils.ApplicationUtils
import com.talmedex.ysluacore.databinding.DialogUpdateLuaBinding

import java.io.File
import java.util.Timer
import java.util.TimerTask

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

/**
 * lua文件更新弹窗，处理ysa文件的下载更新
 */
class LuaUpdateManager {
    /**
     * Both paths sit in the app's internal files directory, with file names taken from
     * YSLuaManager.
     */
    private val ysaPath = Utils.getApp().filesDir.path + File.separator + YSLuaManager.luaYSAName
    private val ysaBakPath = Utils.getApp().filesDir.path + File.separator + YSLuaManager.luaYSABakName

    private var dialog: Dialog? = null
    private var binding: DialogUpdateLuaBinding? = null
    private var job: Job? = null
    private var scope: CoroutineScope? = null
    private var time = 0L
    private var timer: Timer? = null

    private fun clear() {
        job?.cancel()
        // Resetting time here makes the watchdog measure from the latest clear, which
        // startDownload calls just before scheduling the timer.
        time = System.currentTimeMillis()
        timer?.cancel()
        binding = null
        // Dismissal must run on the UI thread; a fresh commonScope is used when no scope has been
        // set yet.
        workOnUI(scope = scope ?: commonScope()) {
            dialog?.dismiss()
            dialog = null
        }
    }

    private fun downloadFailure() {
        // The listener is cleared first, so no status callback follows a timeout.
        mListener = null
        clear()
        FileUtils.delete(ysaBakPath)
    }

    private fun getTimerTask(): TimerTask {
        return object : TimerTask() {
            override fun run() {
                try {
                    // The first check runs 5 s after scheduling and then once per second; with
                    // time set at t0, checks at 5 s through 10 s pass, since 10000 is not greater
                    // than 10000, and the one at about 11 s triggers the failure.
                    if (System.currentTimeMillis() - time > 10000) {
                        downloadFailure()
                    }
                } catch (e: Exception) {
                    LogTool.writeDebug(TAG, e.toString())
                }
            }
        }
    }

    interface LuaUpdateManagerListener {
        fun didUpdateWithStatus(status: Int)
    }

    private var mListener: LuaUpdateManagerListener? = null
    fun setListener(listener: LuaUpdateManagerListener?) {
        mListener = listener
    }

    private var downloadUrl: String? = null
    private var status: Int = 0

    fun startDownload(url: String?, file_md5: String?) {
        downloadUrl = url
        status = STATUS_NONE
        // A null URL still resets downloadUrl and status but starts no timer or dialog.
        if (url == null) return
        // Clearing first cancels any previous timer and dialog, so two watchdogs never run at
        // once.
        clear()
        timer = Timer()
        timer?.schedule(getTimerTask(), 5000, 1000)
        scope = commonScope()
        workOnUI(scope = scope ?: commonScope()) {
            binding = DialogUpdateLuaBinding.inflate(ApplicationUtils.instance.topActivity.layoutInflater)
        }

    }

    companion object {
        private const val TAG = "LuaUpdateManager"
        const val STATUS_DELETE_FOLDER = 0
        const val STATUS_NONE = 0
        const val STATUS_SUCCESS = 1
        const val STATUS_FAIL = 2
    }
}
