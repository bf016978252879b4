/*
 * Base of a log destination. It combines a type filter that LogTool reads on every write with a
 * handle that subclasses set and initialise under handleLock.
 */
package cn.selranix.logtool.logtoolconfig;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import cn.selranix.logtool.logtoolhandleinterface.LogToolHandleInterface;

import com.talmedex.log.YsprotocolLog;

/**
 * One log destination: the log types it takes (logTypeSet) and the handle that writes them.
 * LogTool.addConfig registers it.
 */
public abstract class LogToolConfigInterface {

    private final Object handleLock = new Object();

    /**
     * Synchronized so that add and contains can run on different threads; iterating the set still
     * needs a lock on the set itself.
     */
    private final Set<YsprotocolLog.LogType> logTypeSet = Collections.synchronizedSet(new HashSet<>());

    /**
     * Guards setting and first initialisation of the handle.
     */
    public Object getHandleLock() {
        return handleLock;
    }

    /**
     * Types written to this destination; callers add to it.
     */
    public Set<YsprotocolLog.LogType> getLogTypeSet() {
        return logTypeSet;
    }

    public abstract LogToolHandleInterface getHandle();

    public abstract void setHandle(LogToolHandleInterface handle);

    /**
     * Tells the kind of destination without an instanceof check.
     */
    public abstract LogToolConfigEnum getLogToolConfigEnum();
}
