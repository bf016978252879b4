/*
 * Road-trip page contract whose GetPidList returns the chosen PIDs as a single string.
 */
package cn.selranix.ysandroidsdk.ysui

abstract class UIOBDockerRoadTripInterface // 构造器
    : UIBaseInterface() {
    abstract fun Init()
    abstract fun Show(): Long
    abstract fun GetPidList(): String



}
