/*
 * Hosts a FeedbackListFragment in root_layout and turns each of its clicks into a create or detail
 * flow on a new thread. A click value of -100 runs the create delegate. Any other value is taken
 * as a feedback key_id and opens the detail delegate. When a flow ends, the main fragment reloads
 * this screen's delegate as its root. If forceStop is then set, nowReturnCode becomes ID_BACK. The
 * init block fixes returnCodeType to STYLE_BLOCK and selfIsNative to false.
 */
package cn.selranix.youshengpad2.ui.func

import android.widget.FrameLayout

import androidx.viewbinding.ViewBinding

import cn.selranix.youshengpad2.ui.UIDiagBaseFragment
import cn.selranix.youshengpad2.ui.UIMainFragment
import cn.selranix.ysandroidsdk.ysui.UIConfig

import com.alibaba.android.arouter.facade.annotation.Route
import com.draremex.porsche_project.databinding.FragmentFuncEngineJniFuncBinding
import com.draremex.porsche_project.fragment.FeedbackListFragment
import com.fenvelio.fenvelio.R

import kotlin.concurrent.thread

@Route(path = "/app/func_engine_jni/Feedback_list")
class UIFeedbackListFragment : UIDiagBaseFragment() {

    private lateinit var rootLayout: FrameLayout
    private val mDelegate: UIFeedbackListDelegate?
        get() = mBaseDelegate as UIFeedbackListDelegate?

    val tempLayoutId by lazy { 0 }
    val tempViewBinding: ViewBinding by lazy {
        FragmentFuncEngineJniFuncBinding.inflate(layoutInflater)
    }
    private val mViewBinding by lazy {
        viewBinding as FragmentFuncEngineJniFuncBinding
    }

    override fun getLayoutId(): Int = tempLayoutId

    override fun getViewBinding(): ViewBinding = tempViewBinding

    var fragment: FeedbackListFragment? = null

    override fun initView() {
        rootLayout = mViewBinding.rootLayout


        initListener()
        fragment = FeedbackListFragment()
        fragment?.setBackListener {
            nowReturnCode = UIConfig.ID_BACK
        }
        fragment?.setClickListener {
            if (it == -100) {
                // 弹出创建投诉菜单
                thread {
                    val key_id_create =
                        UICreateFeedbackDelegate().Show(false)
                    // ID_BACK means nothing was created. Any other result is used as the new
                    // feedback's key id.
                    if (key_id_create == UIConfig.ID_BACK) {
                        // 说明是返回，直接退出所在键值
                        // 软件的最后现场：投诉列表页面
                        mDelegate?.let { delegate ->
                            UIMainFragment.funcEngineJNIMainFragmentWeakReference.get()
                                ?.loadRootFragmentFuncEngine(
                                    delegate,
                                    selfIsNative
                                )
                        }
                        if (forceStop) {
                            nowReturnCode = UIConfig.ID_BACK
                        }
                    } else {
                        // 软件的最后现场：投诉单详情页
                        UIFeedbackDetailDelegate().let {
                            // The Long result is narrowed to Int. Higher bits are dropped.
                            it.key_id = key_id_create.toInt()
                            it.key_create = true
                            // Any return code other than ID_BACK shows the detail again. So only a
                            // back ends this loop.
                            while (it.Show(false) != UIConfig.ID_BACK) {
                                // do nothing
                            }

                            // The weak reference may already be cleared. In that case the reload
                            // is skipped, but the forceStop check still runs.
                            mDelegate?.let { delegate ->
                                UIMainFragment.funcEngineJNIMainFragmentWeakReference.get()
                                    ?.loadRootFragmentFuncEngine(
                                        delegate,
                                        selfIsNative
                                    )
                            }
                            if (forceStop) {
                                nowReturnCode = UIConfig.ID_BACK
                            }
                        }
                    }
                }
            } else {
                // 弹出投诉单详情
                thread {
                    val feedbackDetailDelegate = UIFeedbackDetailDelegate()
                    // Here `it` is the clicked feedback's key_id, passed through unchanged.
                    feedbackDetailDelegate.key_id = it
                    while (feedbackDetailDelegate.Show(false) != UIConfig.ID_BACK) {
                        // do nothing
                    }
                    mDelegate?.let { delegate ->
                        UIMainFragment.funcEngineJNIMainFragmentWeakReference.get()
                            ?.loadRootFragmentFuncEngine(
                                delegate,
                                selfIsNative
                            )
                    }
                    if (forceStop) {
                        nowReturnCode = UIConfig.ID_BACK
                    }
                }
            }

        }
        // The non-null assertion holds because fragment is assigned earlier in initView.
        replaceFragment(R.id.root_layout, fragment!!)
    }

    override fun initData() {

    }

    init {
        returnCodeType = UIConfig.STYLE_BLOCK
        // This value is what each flow passes to loadRootFragmentFuncEngine when the list reloads.
        selfIsNative = false
    }

    // 初始监听器
    private fun initListener() {

    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
    }
}
