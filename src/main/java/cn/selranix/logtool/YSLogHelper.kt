/*
 * Creating the shared instance loads the yslogtool native library and calls nativeInit.
 */
package cn.selranix.logtool

class YSLogHelper {
    companion object {
        val shared = YSLogHelper()
    }

    init {
        System.loadLibrary("yslogtool")
        this.nativeInit()
    }

    external fun nativeInit()
}
