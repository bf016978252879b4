/*
 * Declares five severity callbacks, each taking a numeric log type, tag, text and timestamp, plus
 * UploadLog for one type; YSServerLogAndroid implements all of them.
 */
package cn.selranix.ysandroidsdk.interfaces;

public abstract class YSServerLogAndroidInterface extends YSBaseAbstractClass {

    public abstract void LogDebug(int type, String tag, String log, long timestamp);
    public abstract void LogError(int type, String tag, String log, long timestamp);
    public abstract void LogTrace(int type, String tag, String log, long timestamp);
    public abstract void LogWarn(int type, String tag, String log, long timestamp);
    public abstract void LogInfo(int type, String tag, String log, long timestamp);
    public abstract void UploadLog(int type);
}
