package com.draremex.porsche_project.fragment

/**
 * 监听obd更新的相关状态
 */
interface UpdateObdClickListener {
    /**
     * Each action is a separate callback with no arguments or result.
     */
    fun tryAgain();//再试一次
    fun update();//升级
    fun afterFinishUpdateDialog();//更新完成后处理
}
