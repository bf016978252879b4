/*
 * Hosts a MessageDetailFragment inside a frame layout and hands it the message held by a
 * UIMessageDetailDelegate. The view comes from an inflated FragmentFuncEngineJniFuncBinding.
 * initView fills the root layout with the child fragment and turns the child's back action into an
 * ID_BACK return code for the caller.
 */
package cn.selranix.youshengpad2.ui.func

import android.widget.FrameLayout

import androidx.viewbinding.ViewBinding

import cn.selranix.youshengpad2.ui.UIDiagBaseFragment
import cn.selranix.ysandroidsdk.ysui.UIConfig

import com.alibaba.android.arouter.facade.annotation.Route
import com.draremex.porsche_project.databinding.FragmentFuncEngineJniFuncBinding
import com.draremex.porsche_project.fragment.MessageDetailFragment
import com.fenvelio.fenvelio.R

@Route(path = UIMessageDetailFragment.AROUTE_KEY)
class UIMessageDetailFragment : UIDiagBaseFragment() {

    private lateinit var rootLayout: FrameLayout

    val tempLayoutId by lazy { 0 }

    /**
     * Inflated on first access; mViewBinding casts this same instance, so both names refer to one
     * binding.
     */
    val tempViewBinding: ViewBinding by lazy {
        FragmentFuncEngineJniFuncBinding.inflate(layoutInflater)
    }

    private val mViewBinding by lazy {
        getViewBinding() as FragmentFuncEngineJniFuncBinding
    }

    init {
        returnCodeType = UIConfig.STYLE_BLOCK
    }

    /**
     * Null when no base delegate is attached; a base delegate of any other type makes the cast
     * throw ClassCastException.
     */
    private val mDelegate: UIMessageDetailDelegate?
        get() = if (mBaseDelegate == null) {
            null
        } else {
            mBaseDelegate as UIMessageDetailDelegate
        }

    companion object {
        private val TAG: String by lazy { UIMessageDetailFragment::class.java.simpleName }
        const val AROUTE_KEY = "/app/func_engine_jni/messageDetail"
    }

    /**
     * 初始化监听
     */
    private fun initListener() {

    }

    override fun getLayoutId(): Int {
        return tempLayoutId
    }

    override fun getViewBinding(): ViewBinding {
        return tempViewBinding
    }

    override fun initData() {

    }


    override fun initView() {
        rootLayout = mViewBinding.rootLayout
        initListener()

        val fragment = MessageDetailFragment()
        // Left null when mDelegate is null, since the safe call yields null.
        fragment.messageBean = mDelegate?.messageBean
        fragment.setBackListener {
            setNowReturnCode(UIConfig.ID_BACK)
        }
        // The child goes into R.id.root_layout, the container that view binding also exposes as
        // rootLayout.
        replaceFragment(R.id.root_layout, fragment)

    }


}
