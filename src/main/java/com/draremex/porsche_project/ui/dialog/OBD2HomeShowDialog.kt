/*
 * Shows a centered dialog with a title, a web page loaded into a JS-bridge web view, and an OK
 * button. title and messageId must be set before the views are built, because initData reads them
 * once from convertView. The page can call the registered getApiParams handler to get request
 * parameters. The OK button runs onOKClick, if set, and then dismisses.
 */
package com.draremex.porsche_project.ui.dialog

import android.annotation.SuppressLint
import android.view.Gravity
import android.widget.TextView
import cn.selranix.logtool.LogTool
import com.base.jetpackmvvm.ext.view.onClick
import com.blankj.utilcode.util.ColorUtils
import com.github.lzyzsd.jsbridge.BridgeWebView
import com.draremex.porsche_project.R
import com.talmedex.LoginModel
import com.talmedex.base.BaseDialog
import com.talmedex.network.RequestUtil
import com.talmedex.widget.ViewHolder
import com.talmedex.ysnetwork.HttpConstant

class OBD2HomeShowDialog : BaseDialog() {
    var title: String = ""

    /**
     * Becomes the id query value of the loaded page URL.
     */
    var messageId: Int = 0
    private lateinit var tvContent: BridgeWebView
    private lateinit var tvBtnOK: TextView
    private lateinit var tvTitle: TextView

    var onOKClick: (() -> Unit)? = null

    override fun convertView(holder: ViewHolder, dialog: BaseDialog) {
        setMargin(45)
        setGravity(Gravity.CENTER)
        tvContent = holder.findView(R.id.tv_content) as BridgeWebView
        tvBtnOK = holder.findView(R.id.btn_ok) as TextView
        tvTitle = holder.findView(R.id.tv_title) as TextView
        initData()
    }


    @SuppressLint("SetTextI18n")
    private fun initData() {
        tvTitle.text = title
        tvContent.isVerticalScrollBarEnabled = true
        // A transparent background lets the dialog's own background show behind the page.
        tvContent.setBackgroundColor(ColorUtils.getColor(R.color.transparent))
        tvBtnOK.onClick {
            onOKClick?.let {
                it()
                dismiss()
            } ?: dismiss()
        }

        // Hands the page the base request params plus the user's pro level and end time
        tvContent.registerHandler("getApiParams") { data, callback ->
            LogTool.writeDebug(TAG, "getApiParams: $data")
            val jsonObject = RequestUtil.baseRequestJsonObject
            // getJSONObject throws if the base object has no user_info entry. Both user fields are
            // read from the current login state each time the page calls.
            jsonObject.getJSONObject("user_info").put("proLevel", LoginModel.userInfo?.proLevel)
            jsonObject.getJSONObject("user_info").put("endTime", LoginModel.userInfo?.endTime)
            callback.onCallBack(jsonObject.toString())
        }
        // Example: with messageId 42 the URL is webViewH5 followed by ?id=42&f=1. The handler is
        // registered before this load, so it is in place when the page starts.
        val urlWeb = HttpConstant.webViewH5 + "?id=" + messageId + "&f=1"
        tvContent.loadUrl(urlWeb)
    }

    override fun intLayoutId(): Int = R.layout.dialog_obd2_home_news

    companion object {
        /**
         * Computed on first use as the class's simple name and used as the log tag.
         */
        private val TAG: String by lazy { OBD2HomeShowDialog::class.java.simpleName }
    }
}
