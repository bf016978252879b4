/*
 * Shows the detail screen for one message. initView sets the title and the back action, and leaves
 * the screen at once when no message was set. initData marks the message read, fills in its title
 * and time, and then shows either a web view loading an H5 page or an image that opens a link when
 * tapped. A listener passed to setBackListener replaces the default back-stack pop in both places.
 * messageBean is read by both init methods, so it has to be assigned before they run.
 */
package com.draremex.porsche_project.fragment

import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding

import cn.selranix.logtool.LogTool
import cn.selranix.youshengpad2.ui.DiagBaseFragment

import com.alibaba.android.arouter.facade.annotation.Route
import com.base.jetpackmvvm.ext.view.clickNoRepeat
import com.base.jetpackmvvm.ext.view.gone
import com.base.jetpackmvvm.ext.view.visible
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.Utils
import com.bumptech.glide.Glide
import com.draremex.porsche_project.R
import com.draremex.porsche_project.databinding.FragmentMessageDetailBinding
import com.draremex.porsche_project.viewmodel.MessageViewModel
import com.talmedex.LoginModel
import com.talmedex.network.RequestUtil
import com.talmedex.utils.DateTimeUtils
import com.talmedex.utils.QuickIntentUtils
import com.talmedex.ysnetwork.HttpConstant
import com.talmedex.ysnetwork.entity.MessageBean

@Route(path = MessageDetailFragment.AROUTE_KEY)
class MessageDetailFragment : DiagBaseFragment() {
    companion object {
        const val AROUTE_KEY = "/app/main/MessageDetailFragment"
        var MESSAGE_BEAN = "message_bean"
        private val TAG by lazy { MessageDetailFragment::class.java.simpleName }

    }

    /**
     * Casts whatever getViewBinding returns, which is the lazily inflated tempViewBinding, so both
     * names refer to the same instance.
     */
    private val mViewBinding: FragmentMessageDetailBinding by lazy { getViewBinding() as FragmentMessageDetailBinding }
    private val mViewModel: MessageViewModel by lazy { ViewModelProvider(this).get(MessageViewModel::class.java) }
    var messageBean: MessageBean? = null
    private var mClickListener:(()->Unit)? = null
    val tempLayoutId by lazy { 0 }
    val tempViewBinding: ViewBinding by lazy { FragmentMessageDetailBinding.inflate(layoutInflater) }

    override fun initView() {
        // With no message there is nothing to show, so the screen is left through the custom
        // listener if one was set, or else by popping the back stack. The title setup below still
        // runs in either case.
        if (null == messageBean) {
            if (null == mClickListener) {
                popToStack()
            } else {
                mClickListener?.invoke()
            }
        }
        mViewBinding.titleBar.setTitle(StringUtils.getString(R.string.app_news))
        mViewBinding.titleBar.setBackImageListener {
            if (null == mClickListener) {
                popToStack()
            } else {
                mClickListener?.invoke()
            }
        }
    }

    /**
     * This action is used by the title bar back button and by the no-message exit in initView. It
     * only affects that initial check if it is set before initView runs.
     */
    fun setBackListener(listener: () -> Unit) {
        mClickListener = listener
    }

    override fun initData() {
        // Returns without touching any view when no message was set.
        val msgBean = messageBean ?: return
        val viewBinding = mViewBinding
        mViewModel.requestMessageRead(msgBean.id)
        viewBinding.messageName.text = msgBean.title
        // sendTime is scaled by 1000 before formatting, for example 1700000000 becomes
        // 1700000000000.
        viewBinding.messageTime.text = DateTimeUtils.formatDateTime(msgBean.sendTime * 1000)
        // Both views are hidden first, so only the branch matching the type becomes visible. Any
        // type other than 0 or 1 leaves both hidden.
        viewBinding.wvMessageContent.gone()
        viewBinding.wvMessageScrollview.gone()
        when (msgBean.type) {
            //H5 网页
            0 -> {
                viewBinding.wvMessageContent.visible()
                viewBinding.wvMessageContent.setBackgroundColor(ColorUtils.getColor(R.color.transparent))
                viewBinding.wvMessageContent.setVerticalScrollBarEnabled(true)
                // When the page calls getApiParams, it receives the base request JSON with
                // proLevel and endTime added to its user_info object, returned through the
                // callback.
                viewBinding.wvMessageContent.registerHandler("getApiParams") { data, function ->
                    LogTool.writeDebug(TAG, "getApiParams: $data")
                    val baseJsonObject = RequestUtil.baseRequestJsonObject
                    val userJsonObject = baseJsonObject.getJSONObject("user_info")
                    userJsonObject.put("proLevel", LoginModel.userInfo?.proLevel)
                    userJsonObject.put("endTime", LoginModel.userInfo?.endTime)
                    function.onCallBack(baseJsonObject.toString())
                }
                // The message id is passed as a query parameter on the H5 base URL.
                val url = "${HttpConstant.webViewH5}?id=${msgBean.id}&f=2"
                viewBinding.wvMessageContent.loadUrl(url)
            }
            //图片，点击打开链接
            1 -> {
                viewBinding.wvMessageScrollview.visible()
                viewBinding.wvMessageScrollview.setBackgroundColor(ColorUtils.getColor(R.color.transparent))
                viewBinding.wvMessageScrollview.setVerticalScrollBarEnabled(true)
                Glide.with(Utils.getApp()).load(msgBean.imageUrl).into(viewBinding.wvMessageImage)
                // A tap opens the browser only when gotoUrl is non-null.
                viewBinding.wvMessageImage.clickNoRepeat {
                    val locUrl = msgBean.gotoUrl
                    if (null != locUrl) {
                        QuickIntentUtils.openBrowser(locUrl)
                    }
                }
            }
        }
    }

    override fun getLayoutId() = tempLayoutId

    /**
     * Returns the same lazily inflated binding on every call, which mViewBinding casts back to the
     * concrete type.
     */
    override fun getViewBinding(): ViewBinding = tempViewBinding
}
