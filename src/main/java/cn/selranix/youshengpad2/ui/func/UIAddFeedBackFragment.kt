/*
 * Routed page that places an AddFeedbackFragment into root_layout and ends with ID_BACK when the
 * child reports back. The binding supplies the view, the layout id is 0, and the return code type
 * is blocking.
 */
package cn.selranix.youshengpad2.ui.func

import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding
import cn.selranix.youshengpad2.ui.UIDiagBaseFragment
import cn.selranix.ysandroidsdk.ysui.UIConfig
import com.alibaba.android.arouter.facade.annotation.Route
import com.draremex.porsche_project.databinding.FragmentFuncEngineJniFuncBinding
import com.draremex.porsche_project.fragment.AddFeedbackFragment
import com.fenvelio.fenvelio.R

@Route(path = UIAddFeedBackFragment.AROUTE_KEY)
class UIAddFeedBackFragment : UIDiagBaseFragment() {
    companion object {
        const val AROUTE_KEY = "/app/func_engine_jni/AddFeedBack"

        private val TAG by lazy { UIAddFeedBackFragment::class.java.simpleName }
    }

    val tempLayoutId by lazy { 0 }
    private var rootLayout: FrameLayout? = null

    val tempViewBinding: ViewBinding by lazy { FragmentFuncEngineJniFuncBinding.inflate(layoutInflater) }
    /**
     * Cast of the base viewBinding, made once on first use; it throws if that binding is another
     * type.
     */
    private val mViewBinding by lazy {
        viewBinding as FragmentFuncEngineJniFuncBinding
    }

    /**
     * Unlike the about page, selfIsNative is not set here, so the base default stands.
     */
    init {
        returnCodeType = UIConfig.STYLE_BLOCK
    }

    override fun getLayoutId(): Int {
        return tempLayoutId
    }

    override fun getViewBinding(): ViewBinding {
        return tempViewBinding
    }

    override fun initView() {
        rootLayout = mViewBinding.rootLayout
        initListener()
        val addFeedbackFragment = AddFeedbackFragment()
        // The child's back action is the only place in this class that sets a return code.
        addFeedbackFragment.setBackListener {
            nowReturnCode = UIConfig.ID_BACK
        }
        replaceFragment(R.id.root_layout, addFeedbackFragment)
    }

    override fun initData() {

    }

    private fun initListener() {

    }

    /**
     * Null when no base delegate exists; a delegate of another type makes the cast fail.
     */
    private val mDelegate: UIAddFeedBackDelegate?
        get() {
            if (null == mBaseDelegate) {
                return null
            }
            return mBaseDelegate as UIAddFeedBackDelegate
        }
}
