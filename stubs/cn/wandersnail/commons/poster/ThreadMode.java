/* Stand-in for wandersnail commons-android (cn.wandersnail.commons, not served here): where an observer method runs. */
package cn.wandersnail.commons.poster;

public enum ThreadMode {
    /** On the thread that produced the event. */
    POSTING,
    /** On the main thread. */
    MAIN,
    /** On a background thread. */
    BACKGROUND
}
