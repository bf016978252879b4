/*
 * Sends each line to logcat at the priority matching its level, with the type name prefixed to the
 * message. start and stop toggle a volatile flag that is checked for every line.
 */
package cn.selranix.logtool.logtoolhandleinterface

import android.util.Log
import cn.selranix.logtool.logtoolconfig.LogToolConfigInterface
import com.talmedex.log.YsprotocolLog

/**
 * Writes to the Android log (logcat), on from creation.
 */
class LogToolHandleOSLog : LogToolHandleInterface {
    private var config: LogToolConfigInterface? = null
    @Volatile
    private var running = true

    override fun isInit(): Boolean = config != null

    override fun initWithConfig(config: LogToolConfigInterface) {
        this.config = config
    }

    override fun start() {
        running = true
    }

    override fun stop() {
        running = false
    }

    /**
     * There is nothing to close, so renew does nothing.
     */
    override fun renew() {
    }

    override fun writeLog(
        type: YsprotocolLog.LogType,
        level: YsprotocolLog.LogLevel,
        tag: String,
        log: String,
        timestamp: Long
    ) {
        if (!running) return
        // Any level other than the five listed falls back to ASSERT.
        val priority = when (level) {
            YsprotocolLog.LogLevel.V -> Log.VERBOSE
            YsprotocolLog.LogLevel.D -> Log.DEBUG
            YsprotocolLog.LogLevel.I -> Log.INFO
            YsprotocolLog.LogLevel.W -> Log.WARN
            YsprotocolLog.LogLevel.E -> Log.ERROR
            else -> Log.ASSERT
        }
        // The timestamp is not used; logcat records its own time.
        Log.println(priority, tag, "[${type.name}] $log")
    }
}
