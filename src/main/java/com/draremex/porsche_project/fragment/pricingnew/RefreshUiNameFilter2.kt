/*
 * Runs the same test as its sibling: returns true only for a RightItem whose name exactly matches
 * the localized app_monthly_price string, looked up on every call.
 */
package com.draremex.porsche_project.fragment.pricingnew

import com.blankj.utilcode.util.StringUtils
import com.draremex.porsche_project.R
import com.draremex.porsche_project.fragment.pricingnew.beans.RightItem

/**
 * 定义一个名为 RefreshUiNameFilter2 的私有对象，它实现了 Function1 接口
 * Function1 是一个有一个参数并且返回一个值的函数类型
 */
private object RefreshUiNameFilter2 : kotlin.Function1<RightItem, Boolean> {
    override fun invoke(item: RightItem): Boolean {
        return item.name == StringUtils.getString(R.string.app_monthly_price)
    }
}
