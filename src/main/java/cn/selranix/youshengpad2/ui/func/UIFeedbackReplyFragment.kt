/*
 * Shows a ReplyFeedbackFragment inside this fragment's root layout and forwards the delegate's
 * key_id and key_event_id to it when they are nonzero. mViewBinding and getViewBinding share the
 * one lazily inflated tempViewBinding, so rootLayout comes from the same binding the base class
 * receives. initView reads mDelegate, fills a Bundle, installs a back listener and then swaps the
 * child fragment in.
 */
package cn.selranix.youshengpad2.ui.func

import android.os.Bundle
import android.widget.FrameLayout

import androidx.viewbinding.ViewBinding

import cn.selranix.youshengpad2.ui.UIDiagBaseFragment
import cn.selranix.ysandroidsdk.ysui.UIConfig

import com.alibaba.android.arouter.facade.annotation.Route
import com.draremex.porsche_project.databinding.FragmentFuncEngineJniFuncBinding
import com.draremex.porsche_project.fragment.ReplyFeedbackFragment

/**
 * UI服务回复意见反馈
 */
@Route(path = UIFeedbackReplyFragment.AROUTE_KEY)
class UIFeedbackReplyFragment : UIDiagBaseFragment() {

    companion object {
        const val AROUTE_KEY: String = "/app/func_engine_jni/FeedbackReply"

        private val TAG: String by lazy {
            return@lazy UIFeedbackReplyFragment::class.java.simpleName
        }


    }

    init {
        returnCodeType = UIConfig.STYLE_BLOCK
    }

    private lateinit var rootLayout: FrameLayout

    private val mViewBinding  by lazy {
        getViewBinding() as FragmentFuncEngineJniFuncBinding
    }

    /**
     * Always 0; the view is supplied through getViewBinding instead.
     */
    val tempLayoutId : Int by lazy {
        return@lazy 0
    }

    val tempViewBinding : ViewBinding by lazy {
        return@lazy FragmentFuncEngineJniFuncBinding.inflate(layoutInflater)
    }


    /**
     * 代理
     */
    private val mDelegate: UIFeedbackReplyDelegate?
        get() = if (mBaseDelegate == null) {
            null
        } else mBaseDelegate as UIFeedbackReplyDelegate

    override fun getLayoutId(): Int {
        return tempLayoutId
    }

    private fun initListener() {

    }

    override fun getViewBinding(): ViewBinding {
        return tempViewBinding
    }


    override fun initData() {

    }

    override fun initView() {
        rootLayout = mViewBinding.rootLayout
        initListener()
        val fragment: ReplyFeedbackFragment = ReplyFeedbackFragment()
        val bundle = Bundle()
        // Zero means the id is absent: keyId 0 leaves key_id out of the bundle, while keyId 7 puts
        // 7.
        if (this.mDelegate != null && this.mDelegate!!.keyId != 0) {
            //透传key_id
            bundle.putInt("key_id", this.mDelegate?.keyId!!)
        }
        if (this.mDelegate != null && this.mDelegate!!.keyEventId != 0) {
            //透传key_event_id
            bundle.putInt("key_event_id", this.mDelegate?.keyEventId!!)
        }
        fragment.setArguments(bundle)
        // When the child reports back, nowReturnCode becomes ID_BACK.
        fragment.setBackListener { nowReturnCode = UIConfig.ID_BACK }
        // Runs last, so the child already has its arguments and back listener when it replaces
        // whatever fragment is in root_layout.
        replaceFragment(com.fenvelio.fenvelio.R.id.root_layout, fragment)
    }
}
