/*
 * Receives log calls from native code and forwards them to LogTool. registerJNI gives native code
 * this class's name through JNIInit, so the native library must already be loaded or that call
 * throws UnsatisfiedLinkError. Each of the five log methods turns the integer type into a LogType,
 * falling back to Lua for unknown numbers, and then writes the tag, text and timestamp. UploadLog
 * instead ignores unknown types.
 */
package cn.selranix.youshengpad2.ui;

import cn.selranix.logtool.LogTool;
import cn.selranix.ysandroidsdk.interfaces.YSServerLogAndroidInterface;

import com.talmedex.log.YsprotocolLog;

public class YSServerLogAndroid extends YSServerLogAndroidInterface {

    private static YSCarInfoAndroid _instance;

    public static synchronized YSCarInfoAndroid getInstance() {
        return _instance;
    }

    // JNI特有设置 提供参数给C++的便捷方法
    public static void registerJNI() {
        // 将所有C++ 通知Java层数据的Java层类类名传递过去
        JNIInit(YSServerLogAndroid.class.getName());
    }

    @Override
    public void LogDebug(int type, String tag, String log, long timestamp) {
        // LogType.forNumber returns null when no constant matches the number, so an unknown type
        // is filed under Lua rather than failing. The severity is not passed on, so all five
        // methods write the same way through writeLog.
        YsprotocolLog.LogType logType = YsprotocolLog.LogType.forNumber(type);
        if (logType == null) {
            logType = YsprotocolLog.LogType.Lua;
        }
        LogTool.Companion.writeLog(logType, tag, log, timestamp);
    }

    @Override
    public void LogError(int type, String tag, String log, long timestamp) {
        YsprotocolLog.LogType logType = YsprotocolLog.LogType.forNumber(type);
        if (logType == null) {
            logType = YsprotocolLog.LogType.Lua;
        }
        LogTool.Companion.writeLog(logType, tag, log, timestamp);
    }

    @Override
    public void LogWarn(int type, String tag, String log, long timestamp) {
        YsprotocolLog.LogType logType = YsprotocolLog.LogType.forNumber(type);
        if (logType == null) {
            logType = YsprotocolLog.LogType.Lua;
        }
        LogTool.Companion.writeLog(logType, tag, log, timestamp);
    }

    @Override
    public void LogInfo(int type, String tag, String log, long timestamp) {
        YsprotocolLog.LogType logType = YsprotocolLog.LogType.forNumber(type);
        if (logType == null) {
            logType = YsprotocolLog.LogType.Lua;
        }
        LogTool.Companion.writeLog(logType, tag, log, timestamp);
    }

    @Override
    public void LogTrace(int type, String tag, String log, long timestamp) {
        YsprotocolLog.LogType logType = YsprotocolLog.LogType.forNumber(type);
        if (logType == null) {
            logType = YsprotocolLog.LogType.Lua;
        }
        LogTool.Companion.writeLog(logType, tag, log, timestamp);
    }

    @Override
    public void UploadLog(int type) {
        // Unlike the log methods, an unknown type is dropped here rather than mapped to Lua, so no
        // upload starts.
        YsprotocolLog.LogType logType = YsprotocolLog.LogType.forNumber(type);
        if (logType == null) {
            return;
        }
        LogTool.Companion.uploadLog(logType);
    }

    @Override
    public void destructor() {
        // Clears the static reference that getInstance returns, so later getInstance calls yield
        // null until it is assigned again.
        _instance = null;
    }

    // JNI    ---------------------------------------------
    protected static native void JNIInit(String classname);
}
