/*
 * Car-loading-VIN page contract with a no-argument Init and a Show returning a long.
 */
package cn.selranix.ysandroidsdk.ysui

abstract class UIOBDockerCarLoadingVinInterface // 构造器
    : UIBaseInterface() {

    abstract fun Init()
    abstract fun Show(): Long

}
