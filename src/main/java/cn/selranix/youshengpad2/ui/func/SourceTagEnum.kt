/*
 * Tags naming where a flow was started from, with FromNone as the general fallback.
 */
package cn.selranix.youshengpad2.ui.func

enum class SourceTagEnum {
    //来源于首页
    FromHomePageFragment,
    //来源于我的
    FromProfileFragment,
    FromUsingFunction,
    FromOBD2Dashboard,
    FromOBD2RepairGuide,
    FromOBD2RepairGuideDb,
    //通用的
    FromNone,
}
