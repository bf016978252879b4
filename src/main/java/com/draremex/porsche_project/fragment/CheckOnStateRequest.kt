/*
 * Reads the vehicle's ignition state through a YSLuaManager function job and decides whether the
 * wrapped runnable may go ahead. On success the runnable runs at once. On error 82016 a one-button
 * notice ends the flow through CheckOnSureDialogClick. On any other failure the user gets a
 * Continue button (CheckOnContinueDialogClick) and a Cancel button (CheckOnCancelDialogClick). The
 * class is a no-argument function type, so callers start the check by invoking it.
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

class CheckOnStateRequest(private val stateJob : YSBaseFunctionJob<YSBaseFunctionJobModel.YSCommonReadIGStateFunctionJobResult, YSBaseFunctionJobModel.YSCommonReadIGStateFunctionJobParam>, private val fragment : FenveLioFuncDetailFragment, private val runnable : Runnable ?):()->Unit{
    override fun invoke() {
        // The callback takes exactly one branch. 82016 is checked before isSuccess, so that code
        // always gets its own dialog, whatever isSuccess reports.
        YSLuaManager.getInstance().executeFunctionJob(stateJob){result->
            // 82016: the vehicle is not in the ignition ON state
            if(result.errCode == 82016){
                LogTool.writeDebug("FuncDetailFragment","====showAlertDialog===车辆必须在ON档状态==")
                // Width is 80% of SizeUtils.px2dp(ScreenUtils.getScreenWidth()), truncated by toInt(), e.g. 1080 gives 864.
                CommonDialog().setTitle(StringUtils.getString(R.string.app_operation_tips)).setContent(
                    StringUtils.getString(R.string.func_volkswagen_write_hidden_error)).setCommonWidth((SizeUtils.px2dp(ScreenUtils.getScreenWidth().toFloat()) * 0.8).toInt())
                    .setTopButton(StringUtils.getString(R.string.app_sure), CheckOnSureDialogClick(fragment)).show(fragment.mActivity?.supportFragmentManager)
            }else if(!result.isSuccess){
                LogTool.writeDebug("FuncDetailFragment","====showAlertDialog===未检测到车辆状态弹窗==")
                // On any other failure the user may still go on: Continue runs the same runnable
                // as the success path, and Cancel clears the loading indicator and activateView.
                CommonDialog().setCommonOutCancel(false).setTitle(StringUtils.getString(R.string.app_operation_tips)).setContent(
                    StringUtils.getString(R.string.func_volkswagen_write_hidden_error_tips)).setCommonWidth((SizeUtils.px2dp(ScreenUtils.getScreenWidth().toFloat()) * 0.8).toInt())
                    .setTopButton(StringUtils.getString(R.string.app_continue), CheckOnContinueDialogClick(runnable))
                    .setBottomButton(StringUtils.getString(R.string.cancel), CheckOnCancelDialogClick(fragment)).show(fragment.mActivity?.supportFragmentManager)
            }else{
                // On success no dialog appears; if runnable is null, nothing more happens.
                runnable?.run()
            }
        }
    }
}
