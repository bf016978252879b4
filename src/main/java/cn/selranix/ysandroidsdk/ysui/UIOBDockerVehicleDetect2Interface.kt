/*
 * Vehicle-detect page contract reporting progress as an integer state and the running task as
 * text.
 */
package cn.selranix.ysandroidsdk.ysui

abstract class UIOBDockerVehicleDetect2Interface // 构造器
    : UIBaseInterface() {
    abstract fun Init()

    // 设置步骤
    abstract fun SetProgress(state: Int)

    // 显示正在运行的任务
    abstract fun SetRunningTask(str: String)

    // This annotation makes Java callers handle InterruptedException from needReconnect.
    @Throws(InterruptedException::class)
    abstract fun needReconnect(): Boolean

    abstract fun Show(): Long

}
