/*
 * Builds and returns a new RightItemsAdapter on every invocation, so no two callers ever share one
 * adapter instance.
 */
package com.draremex.porsche_project.fragment.pricingnew

import com.draremex.porsche_project.fragment.pricingnew.adapters.RightItemsAdapter

/**
 * 定义一个名为 RightItemsAdapterProvider 的私有对象，它实现了 Function0 接口
 * Function0 是一个没有参数并且返回一个值的函数类型
 */
private object RightItemsAdapterProvider : kotlin.Function0<RightItemsAdapter> {
    override fun invoke(): RightItemsAdapter {
        return RightItemsAdapter()
    }
}
