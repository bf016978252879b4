/*
 * Runs a vehicle-state read job and uses its result to decide whether the caller's runnable may go
 * ahead. Error code 82016 stops the flow with a single-button alert that resets the activate view
 * and the loading indicator. A successful result runs the runnable straight away. Any other
 * failure asks the user to continue or cancel. The fragment supplies the view binding and the
 * activity whose fragment manager hosts both dialogs; a null runnable makes proceeding a no-op.
 */
package com.draremex.porsche_project.fragment

import cn.selranix.logtool.LogTool
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.StringUtils
import com.draremex.porsche_project.R
import com.talmedex.dialog.CommonDialog
import com.talmedex.ysluacore.lua.YSLuaManager
import com.talmedex.ysluacore.lua.job.YSBaseFunctionJobModel
import com.talmedex.ysluacore.lua.job.base.YSBaseFunctionJob

internal class FuncDetailFragmentCheckOn(
    private val stateJob: YSBaseFunctionJob<YSBaseFunctionJobModel.YSCommonReadIGStateFunctionJobResult, YSBaseFunctionJobModel.YSCommonReadIGStateFunctionJobParam>,
    private val fragment: FuncDetailFragment,
    private val runnable: Runnable?
)  : () -> Unit{
    override fun invoke() {
        // All branching happens inside this result callback, so the runnable is deferred until the
        // job reports back.
        YSLuaManager.getInstance().executeFunctionJob(stateJob) { result ->
            if (result.errCode == 82016) {//需要检测到车辆状态弹窗，不让往下执行
                LogTool.writeDebug("FuncDetailFragment", "====showAlertDialog===车辆必须在ON档状态==")
                // On this path the runnable is never run; the only button ends the flow.
                val dialog = CommonDialog()
                    .setTitle(StringUtils.getString(R.string.app_operation_tips))
                    .setContent(StringUtils.getString(R.string.func_volkswagen_write_hidden_error))
                    .setCommonWidth((SizeUtils.px2dp(ScreenUtils.getScreenWidth().toFloat()) * 0.8).toInt())
                    .setTopButton(StringUtils.getString(R.string.app_sure)) { dialog ->
                        dialog.dismiss()
                        this.fragment.mViewBind.activateView.onDismiss()
                        YSLuaManager.getInstance().dismissLoading()
                    }
                dialog.show(this.fragment.mActivity?.supportFragmentManager)
            } else if (result.isSuccess()) {
                // Success shows no dialog and leaves the loading indicator alone, so whatever the
                // runnable does is left to handle it.
                this.runnable?.run()
            } else {
                // Reached for every failing code except 82016; unlike that dialog, this one sets
                // setCommonOutCancel(false).
                LogTool.writeDebug("FuncDetailFragment", "====showAlertDialog===未检测到车辆状态弹窗==")
                // Any other failure still lets the user continue. Width is 80% of
                // SizeUtils.px2dp(ScreenUtils.getScreenWidth()), truncated: 1080 gives 864.
                val dialog = CommonDialog()
                    .setCommonOutCancel(false)
                    .setTitle(StringUtils.getString(R.string.app_operation_tips))
                    .setContent(StringUtils.getString(R.string.func_volkswagen_write_hidden_error_tips))
                    .setCommonWidth((SizeUtils.px2dp(ScreenUtils.getScreenWidth().toFloat()) * 0.8).toInt())
                    .setTopButton(StringUtils.getString(R.string.app_continue)) { dialog ->
                        dialog.dismiss()
                        // Continue runs the same runnable as the success branch.
                        this.runnable?.run()
                    }
                    .setBottomButton(StringUtils.getString(R.string.cancel)) { dialog ->
                        dialog.dismiss()
                        // Cancel clears the same state as the 82016 button, in the opposite order.
                        YSLuaManager.getInstance().dismissLoading()
                        this.fragment.mViewBind.activateView.onDismiss()
                    }
                dialog.show(this.fragment.mActivity?.supportFragmentManager)
            }
        }
    }

}
