/*
 * Hosts the second step of the email change by placing a ModifyEmailFragmentStep2 into the
 * binding's root_layout. It passes that step the email and code read from its
 * UIModifyEmail2Delegate as fragment arguments. The step's back action sets the ID_BACK return
 * code, the value the first step's Show loop waits for before it stops.
 */
package cn.selranix.youshengpad2.ui.func

import android.os.Bundle
import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding
import cn.selranix.youshengpad2.ui.UIDiagBaseFragment
import cn.selranix.ysandroidsdk.ysui.UIConfig
import com.alibaba.android.arouter.facade.annotation.Route
import com.draremex.porsche_project.databinding.FragmentFuncEngineJniFuncBinding
import com.draremex.porsche_project.fragment.ModifyEmailFragmentStep2

@Route(path = UIModifyEmail2Fragment.AROUTE_KEY)
class UIModifyEmail2Fragment : UIDiagBaseFragment() {
    companion object {
        const val AROUTE_KEY = "/app/func_engine_jni/ModifyEmail2"
        private val TAG: String by lazy {
            UIModifyEmail2Fragment::class.java.simpleName
        }
    }

    private var rootLayout: FrameLayout? = null

    // The layout is supplied through the view binding, so no layout id is used
    val tempLayoutId: Int by lazy {
        0
    }

    val tempViewBinding: ViewBinding by lazy {
        FragmentFuncEngineJniFuncBinding.inflate(layoutInflater)
    }

    private val mViewBinding: FragmentFuncEngineJniFuncBinding by lazy {
        getViewBinding() as FragmentFuncEngineJniFuncBinding
    }

    /**
     * Returns null when no delegate is set; any other delegate type makes the cast throw.
     */
    private fun getMDelegate(): UIModifyEmail2Delegate? {
        if (mBaseDelegate == null) {
            return null
        }
        return mBaseDelegate as UIModifyEmail2Delegate
    }

    init {
        super.returnCodeType = UIConfig.STYLE_BLOCK
    }

    override fun getLayoutId(): Int = tempLayoutId

    override fun getViewBinding(): ViewBinding = tempViewBinding

    private fun initListener() {

    }

    override fun initData() {

    }

    override fun initView() {
        rootLayout = mViewBinding.rootLayout
        initListener()

        val frag = ModifyEmailFragmentStep2()
        val arg = Bundle().apply {
            // Without a delegate both keys are stored as null, so the step fragment receives null
            // strings under "key_email" and "key_code".
            putString("key_email", getMDelegate()?.key_email)
            putString("key_code", getMDelegate()?.key_code)
        }
        frag.arguments = arg
        frag.setBackListener {
            setNowReturnCode(UIConfig.ID_BACK)
        }

        replaceFragment(com.fenvelio.fenvelio.R.id.root_layout, frag)
    }
}
