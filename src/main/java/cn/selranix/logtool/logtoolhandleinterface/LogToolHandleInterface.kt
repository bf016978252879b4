/*
 * Contract for the writer behind a log config. initWithConfig binds it once and isInit reports
 * whether that has happened. writeLog receives tag and message strings that LogTool has already
 * made non-null.
 */
package cn.selranix.logtool.logtoolhandleinterface

import cn.selranix.logtool.logtoolconfig.LogToolConfigInterface
import com.talmedex.log.YsprotocolLog

/**
 * Writes the lines of one LogToolConfigInterface.
 */
interface LogToolHandleInterface {

    fun isInit(): Boolean

    fun initWithConfig(config: LogToolConfigInterface)

    /**
     * Starts writing (a file handle opens a new file, also when already started).
     */
    fun start()

    /**
     * Stops writing until the next start.
     */
    fun stop()

    /**
     * Closes the current output and continues in a new one (file handles), so the closed one can
     * be uploaded.
     */
    fun renew()

    /**
     * The timestamp is in milliseconds since 1970 and may be earlier than the call.
     */
    fun writeLog(
        type: YsprotocolLog.LogType,
        level: YsprotocolLog.LogLevel,
        tag: String,
        log: String,
        timestamp: Long
    )
}
