/*
 * Routes log lines from every part of the app to the registered destinations and drives uploading
 * of finished log files. The write helpers fix a type and level, and write fans each line out to
 * every config whose type set contains that type. uploadLog and uploadAllLog first renew the
 * matching handles so their current files are closed. startUploadLog then queues a pass on the
 * single upload thread, which lists each file config's directory by priority and hands every
 * closed file to uploadFileBlock.
 */
package cn.selranix.logtool

import cn.selranix.logtool.logtoolconfig.LogToolConfigFile
import cn.selranix.logtool.logtoolconfig.LogToolConfigInterface
import cn.selranix.logtool.logtoolhandleinterface.LogToolHandleFileHandle
import com.talmedex.log.YsprotocolLog
import java.io.File
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Log entry point. Each line goes to every added config whose logTypeSet holds its type (Android
 * log, log files). Uploads run on one background thread: every closed file in the file configs'
 * directories is handed to uploadFileBlock and deleted when that returns true.
 */
class LogTool {
    companion object {
        /**
         * Copy-on-write, so write and the upload pass iterate a snapshot without locking while
         * addConfig may run on another thread.
         */
        private val configs = CopyOnWriteArrayList<LogToolConfigInterface>()

        /**
         * One daemon thread: upload passes run strictly one after another, and the thread does not
         * keep the process alive.
         */
        private val uploadExecutor = Executors.newSingleThreadExecutor { runnable ->
            Thread(runnable, "LogToolUpload").apply { isDaemon = true }
        }

        /**
         * Set while an upload pass is queued and has not started yet.
         */
        private val uploadQueued = AtomicBoolean(false)

        /**
         * True once the upload thread is ready, i.e. after the companion has been set up.
         */
        var isInit = false
            private set

        /**
         * Uploads one log file (its full path); true when the server took it.
         */
        var uploadFileBlock: ((String) -> Boolean)? = null

        /**
         * Replaces the default work of uploadLog(type).
         */
        var uploadLogTypeBlock: ((YsprotocolLog.LogType) -> Unit)? = null

        /**
         * Runs after the property initialisers above, so the executor already exists when isInit
         * is set.
         */
        init {
            isInit = true
        }

        fun addConfig(config: LogToolConfigInterface) {
            configs.add(config)
        }

        fun writeDebug(tag: String?, log: String?) = write(YsprotocolLog.LogType.Debug, YsprotocolLog.LogLevel.D, tag, log)

        fun writeImportant(tag: String?, log: String?) = write(YsprotocolLog.LogType.Important, YsprotocolLog.LogLevel.I, tag, log)

        /**
         * Errors use the Debug type with level E, so they reach the configs that take Debug.
         */
        fun writeError(tag: String?, log: String?) = write(YsprotocolLog.LogType.Debug, YsprotocolLog.LogLevel.E, tag, log)

        fun writeCrash(tag: String?, log: String?) = write(YsprotocolLog.LogType.CRASH, YsprotocolLog.LogLevel.E, tag, log)

        fun writeBluetooth(tag: String?, log: String?) = write(YsprotocolLog.LogType.Bluetooth, YsprotocolLog.LogLevel.D, tag, log)

        fun writeLua(tag: String?, log: String?) = write(YsprotocolLog.LogType.Lua, YsprotocolLog.LogLevel.D, tag, log)

        fun writeLuaFuncEngine(tag: String?, log: String?) = write(YsprotocolLog.LogType.LuaFuncEngine, YsprotocolLog.LogLevel.D, tag, log)

        fun writeNetwork(tag: String?, log: String?) = write(YsprotocolLog.LogType.Network, YsprotocolLog.LogLevel.D, tag, log)

        fun writeInit(tag: String?, log: String?) = write(YsprotocolLog.LogType.Init, YsprotocolLog.LogLevel.I, tag, log)

        /**
         * A line of the given type with its own time (ms since 1970), e.g. from native code.
         */
        fun writeLog(type: YsprotocolLog.LogType, tag: String?, log: String?, timestamp: Long) =
            write(type, YsprotocolLog.LogLevel.D, tag, log, timestamp)

        private fun write(
            type: YsprotocolLog.LogType,
            level: YsprotocolLog.LogLevel,
            tag: String?,
            log: String?,
            timestamp: Long = System.currentTimeMillis()
        ) {
            for (config in configs) {
                if (config.logTypeSet.contains(type)) {
                    // config.handle initialises a file handle on first use. A null tag is written
                    // as an empty string and a null log as the text null.
                    config.handle.writeLog(type, level, tag ?: "", log ?: "null", timestamp)
                }
            }
        }

        /**
         * Uploads the logs of one type: uploadLogTypeBlock when set, otherwise starts new files for
         * the configs of that type and uploads the closed ones.
         */
        fun uploadLog(type: YsprotocolLog.LogType) {
            // Read once into a local so a concurrent reset cannot happen between the check and the
            // call.
            val block = uploadLogTypeBlock
            if (block != null) {
                block(type)
                return
            }
            for (config in configs) {
                if (config.logTypeSet.contains(type)) {
                    // Renewing closes the current file so the pass below may upload it; a handle
                    // that is not running does nothing here.
                    config.handle.renew()
                }
            }
            startUploadLog()
        }

        /**
         * Starts new files for every config and uploads all closed files.
         */
        fun uploadAllLog() {
            for (config in configs) {
                config.handle.renew()
            }
            startUploadLog()
        }

        /**
         * Queues one upload pass over the closed files (one pass at a time; a call while a pass is
         * still queued adds none).
         */
        fun startUploadLog() {
            // Three calls before the pass starts queue one pass: the first sets the flag, and the
            // other two find it set and return.
            if (!uploadQueued.compareAndSet(false, true)) return
            uploadExecutor.execute {
                // Cleared before the pass runs, so a call that arrives during a pass queues a
                // second pass that sees the files closed meanwhile.
                uploadQueued.set(false)
                uploadClosedFiles()
            }
        }

        private fun uploadClosedFiles() {
            // Without a block the pass does nothing and the files stay on disk.
            val block = uploadFileBlock ?: return
            // Only file configs have a directory; higher priority goes first.
            val fileConfigs = configs.filterIsInstance<LogToolConfigFile>().sortedByDescending { it.priority }
            for (config in fileConfigs) {
                // listFiles gives null for a missing or unreadable directory, which is then
                // skipped.
                val files = File(config.dirPath).listFiles() ?: continue
                // Read after the listing: a file opened later is not in it.
                val openFile = (config.handle as? LogToolHandleFileHandle)?.nowFilename
                // Names start with the prefix followed by the millisecond timestamp, so within one
                // prefix older files are offered first.
                files.sortBy { it.name }
                for (file in files) {
                    // Directories and the file still being written are skipped.
                    if (!file.isFile || file.absolutePath == openFile) continue
                    // A false result keeps the file for a later pass.
                    if (block(file.absolutePath)) {
                        file.delete()
                    }
                }
            }
        }
    }
}
