/*
 * Hosts a ChangePasswordFragment in this page's root layout, set up in initView from the view
 * binding. The child's back listener is the only way this page sets nowReturnCode, which it sets
 * to ID_BACK. The init block sets only returnCodeType and leaves the rest of the base class's
 * state as it is. The layout ID is 0, and the page's view comes from the inflated binding that
 * getViewBinding returns.
 */
package cn.selranix.youshengpad2.ui.func

import android.widget.FrameLayout

import androidx.viewbinding.ViewBinding

import cn.selranix.youshengpad2.ui.UIDiagBaseFragment
import cn.selranix.ysandroidsdk.ysui.UIConfig

import com.alibaba.android.arouter.facade.annotation.Route
import com.draremex.porsche_project.databinding.FragmentFuncEngineJniFuncBinding
import com.draremex.porsche_project.fragment.ChangePasswordFragment
import com.fenvelio.fenvelio.R

@Route(path = UIChangePasswordFragment.AROUTE_KEY)
class UIChangePasswordFragment: UIDiagBaseFragment(){

    companion object{
        const val AROUTE_KEY = "/app/func_engine_jni/ChangePassword"
        private val TAG by lazy { UIChangePasswordFragment::class.java.simpleName }
    }
    private lateinit var rootLayout: FrameLayout
    val tempLayoutId: Int by lazy { 0 }
    val tempViewBinding: ViewBinding by lazy { FragmentFuncEngineJniFuncBinding.inflate(layoutInflater) }
    /**
     * This cast depends on getViewBinding returning tempViewBinding; returning another binding
     * type would make it throw on first access.
     */
    private val mViewBinding: FragmentFuncEngineJniFuncBinding by lazy {
        getViewBinding() as FragmentFuncEngineJniFuncBinding }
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
        val fragment = ChangePasswordFragment()
        // The back listener is attached before replaceFragment, so it is already in place once the
        // child is shown.
        fragment.setBackListener{
            nowReturnCode = UIConfig.ID_BACK
        }
        replaceFragment(R.id.root_layout, fragment)
    }

    override fun initData() {

    }

    private fun initListener() {

    }
    /**
     * This is null without a base delegate and throws ClassCastException if the base delegate is
     * not a UIChangePasswordDelegate.
     */
    private val mDelegate: UIChangePasswordDelegate?
        get() {
            if (mBaseDelegate == null) return null
            return mBaseDelegate as UIChangePasswordDelegate
        }
}
