/*
 * Config for OS logging: it installs a LogToolHandleOSLog handle under the base class's handle
 * lock, and getHandle initializes whatever handle is current with this config on first use.
 */
package cn.selranix.logtool.logtoolconfig

import cn.selranix.logtool.logtoolhandleinterface.LogToolHandleInterface
import cn.selranix.logtool.logtoolhandleinterface.LogToolHandleOSLog

class LogToolConfigOSLog:LogToolConfigInterface() {
    /**
     * Assigned in init, so getHandle never meets it uninitialized.
     */
    private lateinit var handle :LogToolHandleInterface

    init {
        synchronized(getHandleLock()){
            setHandle(LogToolHandleOSLog())
        }
    }


    override fun getHandle(): LogToolHandleInterface {
        if (handle.isInit() == false){
            handle.initWithConfig(this)
        }
        return handle
    }

    override fun getLogToolConfigEnum(): LogToolConfigEnum {
        return LogToolConfigEnum.LogToolConfigEnumLog
    }

    override fun setHandle(handle: LogToolHandleInterface) {
        this.handle = handle
    }
}
