package com.draremex.porsche_project.fragment.pricingnew

import com.draremex.porsche_project.fragment.pricingnew.dialogs.PricingItemsDialog

/**
 * 定义一个名为 PricingItemsDialogProvider 的私有对象
 * 它实现了 Function0 接口，这是一个没有参数并返回一个值的函数类型
 * 在这个实现中，返回类型是 PricingItemsDialog 类的一个新实例
 */
private object PricingItemsDialogProvider : kotlin.Function0<PricingItemsDialog> {
    // 实现 invoke 方法，该方法返回 PricingItemsDialog 类的一个新实例
    override fun invoke(): PricingItemsDialog {
        // Each call builds a new dialog, so callers get a distinct instance every time.
        return PricingItemsDialog()
    }
}
