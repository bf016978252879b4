/*
 * Hosts a HistoryReplyFragment inside the root_layout frame of an inflated
 * FragmentFuncEngineJniFuncBinding and passes it the delegate's key_id. The base fragment takes
 * the view from getViewBinding, while getLayoutId returns 0. The child's back callback sets
 * nowReturnCode to ID_BACK. The init block sets returnCodeType to STYLE_BLOCK at construction,
 * before initView runs.
 */
package cn.selranix.youshengpad2.ui.func

import android.os.Bundle
import android.widget.FrameLayout

import androidx.viewbinding.ViewBinding

import cn.selranix.youshengpad2.ui.UIDiagBaseFragment
import cn.selranix.ysandroidsdk.ysui.UIConfig

import com.alibaba.android.arouter.facade.annotation.Route
import com.draremex.porsche_project.databinding.FragmentFuncEngineJniFuncBinding
import com.draremex.porsche_project.fragment.HistoryReplyFragment
import com.fenvelio.fenvelio.R

@Route(path = UIFeedbackHistoryReplyFragment.AROUTE_KEY)
class UIFeedbackHistoryReplyFragment: UIDiagBaseFragment() {
    companion object {
        const val AROUTE_KEY = "/app/func_engine_jni/FeedbackHistoryReply"

        private val TAG: String by lazy {
            UIFeedbackHistoryReplyFragment::class.java.simpleName
        }
    }

    private lateinit var rootLayout: FrameLayout
    /**
     * This casts mBaseDelegate again on every read. It is null when no delegate is set, and it
     * throws if the delegate is of another type.
     */
    private val mDelegate: UIFeedbackHistoryReplyDelegate?
        get() = mBaseDelegate as UIFeedbackHistoryReplyDelegate?

    val tempLayoutId by lazy { 0 }
    val tempViewBinding: ViewBinding by lazy {
        FragmentFuncEngineJniFuncBinding.inflate(layoutInflater)
    }
    private val mViewBinding by lazy {
        // The cast holds because getViewBinding hands the base this same binding type.
        viewBinding as FragmentFuncEngineJniFuncBinding
    }

    override fun getLayoutId(): Int = tempLayoutId

    override fun getViewBinding(): ViewBinding = tempViewBinding

    override fun initView() {
        rootLayout = mViewBinding.rootLayout


        initListener()
        val historyReplyFragment = HistoryReplyFragment()
        val bundle = Bundle()
        // A null or 0 key_id leaves the bundle empty. For example, key_id 12 is stored as "key_id"
        // = 12.
        if (mDelegate?.key_id != null && mDelegate?.key_id != 0) {
            bundle.putInt("key_id", mDelegate?.key_id!!)
        }
        historyReplyFragment.arguments = bundle
        historyReplyFragment.setBackListener {
            nowReturnCode = UIConfig.ID_BACK
        }
        replaceFragment(R.id.root_layout, historyReplyFragment)
    }

    override fun initData() {

    }

    init {
        returnCodeType = UIConfig.STYLE_BLOCK
    }

    // 初始监听器
    private fun initListener() {

    }

}
