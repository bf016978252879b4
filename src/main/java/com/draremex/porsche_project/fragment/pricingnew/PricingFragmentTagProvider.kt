/*
 * Returns the simple class name of PricingFragment as a string each time it is invoked, so it can
 * be used as a tag.
 */
package com.draremex.porsche_project.fragment.pricingnew

import com.draremex.porsche_project.fragment.PricingFragment

/**
 * 定义一个名为 PricingFragmentTagProvider 的私有对象，它实现了 Function0 接口
 * Function0 是一个没有参数并且返回一个值的函数类型
 */
private object PricingFragmentTagProvider : kotlin.Function0<kotlin.String> {
    override fun invoke(): String {
        return PricingFragment::class.java.simpleName
    }
}
