/*
 * Embeds a help-and-feedback fragment into this page's root layout and turns its callbacks into
 * return codes for the diagnostic base class. initView takes the root layout from the binding,
 * builds the feedback fragment and wires its back and click listeners before placing it. A click
 * starts a worker thread that repeats the add-feedback page until it returns ID_BACK, then reloads
 * this page's delegate as root.
 */
package cn.selranix.youshengpad2.ui.func

import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding
import cn.selranix.youshengpad2.ui.UIDiagBaseFragment
import cn.selranix.youshengpad2.ui.UIMainFragment
import com.alibaba.android.arouter.facade.annotation.Route
import com.draremex.porsche_project.databinding.FragmentFuncEngineJniFuncBinding
import com.draremex.porsche_project.fragment.HelpAndFeedbackFragment
import com.fenvelio.fenvelio.R
import kotlin.concurrent.thread

@Route(path = UIFeedBackFragment.AROUTE_KEY)
class UIFeedBackFragment : UIDiagBaseFragment() {
    private var rootLayout: FrameLayout? = null
    /**
     * The layout id is always 0; getViewBinding supplies the inflated binding.
     */
    val tempLayoutId: Int by lazy {
        0
    }
    val tempViewBinding: ViewBinding by lazy {
        FragmentFuncEngineJniFuncBinding.inflate(layoutInflater)
    }
    /**
     * Assumes the base class's viewBinding is the binding from getViewBinding; any other type
     * throws ClassCastException on first access.
     */
    private val mViewBinding: FragmentFuncEngineJniFuncBinding by lazy {
        viewBinding as FragmentFuncEngineJniFuncBinding
    }

    companion object {
        private val TAG: String by lazy { UIFeedBackFragment::class.java.simpleName }
        const val AROUTE_KEY = "/app/func_engine_jni/feedBack"
    }

    init {
        // selfIsNative is passed on to loadRootFragmentFuncEngine after adding feedback.
        returnCodeType = cn.selranix.ysandroidsdk.ysui.UIConfig.STYLE_BLOCK
        selfIsNative = false
    }

    fun getMDelegate(): UIFeedBackDelegate? {
        // Null when no delegate is set; a delegate of another type throws ClassCastException.
        return if (mBaseDelegate == null) null else mBaseDelegate as UIFeedBackDelegate
    }

    override fun getLayoutId(): Int {
        return tempLayoutId
    }

    override fun getViewBinding(): ViewBinding {
        return tempViewBinding
    }

    override fun initData() {

    }

    private fun initListener() {

    }

    override fun initView() {
        rootLayout = mViewBinding.rootLayout
        initListener()
        val feedbackFragment = HelpAndFeedbackFragment()
        feedbackFragment.setBackListener {
            setNowReturnCode(cn.selranix.ysandroidsdk.ysui.UIConfig.ID_BACK)
        }
        feedbackFragment.setOnClickListener {
            // Runs off the main thread; the loop below calls Show again on every result other than
            // ID_BACK.
            thread {
                val addFeedBackDelegate = UIAddFeedBackDelegate()
                // Keep showing the add-feedback page until the user backs out of it
                while (addFeedBackDelegate.Show(false) != cn.selranix.ysandroidsdk.ysui.UIConfig.ID_BACK) {
                }
                // Skipped when there is no delegate or the main fragment reference has been
                // cleared.
                getMDelegate()?.also { delegate ->
                    UIMainFragment.funcEngineJNIMainFragmentWeakReference.get()
                        ?.loadRootFragmentFuncEngine(
                            delegate,
                            this.selfIsNative
                        )
                }
                // Under forceStop this page also closes with ID_BACK.
                if (forceStop) {
                    setNowReturnCode(cn.selranix.ysandroidsdk.ysui.UIConfig.ID_BACK)
                }
            }
        }
        replaceFragment(R.id.root_layout, feedbackFragment)
    }
}
