/*
 * Writes log lines to rotating files for one LogToolConfigFile. start, renew and a full or expired
 * file all go through openNewFile, which closes the old stream, creates the directory if needed
 * and opens a new timestamped file. stop and write errors go through closeFile. All of these run
 * under the handle's monitor, which also serialises the two date formatters; nowFilename is the
 * only state read outside that lock, by the upload pass.
 */
package cn.selranix.logtool.logtoolhandleinterface

import cn.selranix.logtool.logtoolconfig.LogToolConfigFile
import cn.selranix.logtool.logtoolconfig.LogToolConfigInterface
import com.talmedex.log.YsprotocolLog
import java.io.File
import java.io.FileOutputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Appends one text line per log to the current file of a LogToolConfigFile: written only between
 * start and stop; each line reaches the file at once.
 */
class LogToolHandleFileHandle : LogToolHandleInterface {
    private var config: LogToolConfigFile? = null
    private var running = false
    private var output: FileOutputStream? = null
    private var fileStartMillis = 0L
    private var fileSize = 0L
    /**
     * SimpleDateFormat is not thread-safe; both formatters are used only inside synchronized
     * methods.
     */
    private val lineTimeFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US)
    private val fileTimeFormat = SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.US)

    /**
     * Full path of the file being written, null while none is open.
     */
    @Volatile
    var nowFilename: String? = null
        private set

    override fun isInit(): Boolean = config != null

    override fun initWithConfig(config: LogToolConfigInterface) {
        // Any other config type throws ClassCastException.
        this.config = config as LogToolConfigFile
    }

    @Synchronized
    override fun start() {
        running = true
        openNewFile()
    }

    @Synchronized
    override fun stop() {
        running = false
        closeFile()
    }

    @Synchronized
    override fun renew() {
        if (running) {
            openNewFile()
        }
    }

    /**
     * Makes sure everything written so far is in the file on disk.
     */
    @Synchronized
    fun repairAllMMAP() {
        output?.fd?.sync()
    }

    @Synchronized
    override fun writeLog(
        type: YsprotocolLog.LogType,
        level: YsprotocolLog.LogLevel,
        tag: String,
        log: String,
        timestamp: Long
    ) {
        if (!running) return
        val config = config ?: return
        val now = System.currentTimeMillis()
        // Checked before writing, so a file can exceed fileMaxSize by up to one line. With
        // fileTimeIntervalWithSecond 3600, a new file starts once 3600000 ms have passed since the
        // current one was opened.
        if (output == null
            || (config.fileMaxSize > 0 && fileSize >= config.fileMaxSize)
            || (config.fileTimeIntervalWithSecond > 0 && now - fileStartMillis >= config.fileTimeIntervalWithSecond * 1000L)
        ) {
            openNewFile()
        }
        // Opening failed, so the line is dropped.
        val out = output ?: return
        // For example "time E/Debug tag: message", where the time is the entry's timestamp, not
        // the moment of writing.
        val line = "${lineTimeFormat.format(Date(timestamp))} ${level.name}/${type.name} $tag: $log\n"
        val bytes = line.toByteArray(Charsets.UTF_8)
        try {
            out.write(bytes)
            // Counted in UTF-8 bytes, the unit fileMaxSize is compared against.
            fileSize += bytes.size
        } catch (e: Exception) {
            // output becomes null, so the next writeLog tries a new file.
            closeFile()
        }
    }

    private fun openNewFile() {
        closeFile()
        val config = config ?: return
        val dir = File(config.dirPath)
        // Without a directory nothing opens, and lines are dropped until a later open succeeds.
        if (!dir.isDirectory && !dir.mkdirs()) return
        val now = System.currentTimeMillis()
        val file = File(dir, "${config.filenamePrefix}_${fileTimeFormat.format(Date(now))}_${config.filenameSuffix}.log")
        try {
            // Append mode: a name that already exists, for example from two opens in the same
            // millisecond, is continued rather than truncated.
            output = FileOutputStream(file, true)
        } catch (e: Exception) {
            return
        }
        fileStartMillis = now
        // Starts from the existing length, so appended content counts toward the size limit.
        fileSize = file.length()
        nowFilename = file.absolutePath
        // Runs while this handle's lock is held.
        config.nowFilenameBlock?.invoke(file.absolutePath)
    }

    private fun closeFile() {
        try {
            output?.close()
        } catch (e: Exception) {
        }
        output = null
        // Clearing the name lets the upload pass take the closed file.
        nowFilename = null
    }
}
