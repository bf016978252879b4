package com.draremex.porsche_project.fragment.pricingnew

/**
 * 定义一个名为 TempLayoutIdProvider 的私有对象，它实现了 Function0 接口
 * Function0 是一个没有参数并且返回一个值的函数类型
 */
private object TempLayoutIdProvider : kotlin.Function0<kotlin.Int> {
    override fun invoke(): Int {
        // Always returns 0, which Android treats as no resource id.
        return 0
    }
}
