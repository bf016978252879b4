/*
 * Settings for one log-file destination plus the file handle that applies them. The handle is
 * created with the config but receives it only on the first getHandle call, under the shared
 * handle lock. It keeps a reference to this config and reads the size, interval and name fields
 * when it writes or opens a file, so later changes take effect from then on.
 */
package cn.selranix.logtool.logtoolconfig

import cn.selranix.logtool.logtoolhandleinterface.LogToolHandleFileHandle
import cn.selranix.logtool.logtoolhandleinterface.LogToolHandleInterface

/**
 * Log files in dirPath, named "<filenamePrefix>_<yyyyMMddHHmmssSSS>_<filenameSuffix>.log". A new
 * file starts when the current one reaches fileMaxSize bytes or is fileTimeIntervalWithSecond old
 * (0 = no limit), and on renew/start of the handle; nowFilenameBlock gets the path of each new
 * file. Files of configs with a higher priority are uploaded first.
 */
class LogToolConfigFile : LogToolConfigInterface() {
    var dirPath: String = ""
    var fileMaxSize: Int = 0
    var filenamePrefix: String = ""
    var filenameSuffix: String = ""
    var fileTimeIntervalWithSecond: Int = 0
    var priority: Long = 0
    var nowFilenameBlock: ((String) -> Unit)? = null

    private var fileHandle: LogToolHandleInterface = LogToolHandleFileHandle()

    /**
     * Initialises the handle with this config on first use.
     */
    override fun getHandle(): LogToolHandleInterface {
        // The lock makes the check and first initialisation happen once even when two threads ask
        // at the same time.
        synchronized(getHandleLock()) {
            if (!fileHandle.isInit()) {
                fileHandle.initWithConfig(this)
            }
            return fileHandle
        }
    }

    /**
     * A replacement handle that is not yet initialised gets this config on the next getHandle.
     */
    override fun setHandle(handle: LogToolHandleInterface) {
        synchronized(getHandleLock()) {
            fileHandle = handle
        }
    }

    override fun getLogToolConfigEnum(): LogToolConfigEnum {
        return LogToolConfigEnum.LogToolConfigEnumFile
    }
}
