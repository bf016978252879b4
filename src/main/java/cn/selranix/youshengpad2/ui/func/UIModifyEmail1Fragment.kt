/*
 * Hosts the first step of an email change by placing a ModifyEmailFragmentStep1 into the binding's
 * root_layout. The step's back action becomes the ID_BACK return code. A click hands the entered
 * email and code to a UIModifyEmail2Delegate on a worker thread. That thread calls the delegate's
 * Show(false) until it returns ID_BACK, then reloads this fragment's own delegate into the
 * UIMainFragment held by a weak reference.
 */
package cn.selranix.youshengpad2.ui.func

import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding
import cn.selranix.youshengpad2.ui.UIDiagBaseFragment
import cn.selranix.youshengpad2.ui.UIMainFragment
import cn.selranix.ysandroidsdk.ysui.UIConfig
import com.alibaba.android.arouter.facade.annotation.Route
import com.draremex.porsche_project.databinding.FragmentFuncEngineJniFuncBinding
import com.draremex.porsche_project.fragment.ModifyEmailFragmentStep1
import kotlin.concurrent.thread

@Route(path = UIModifyEmail1Fragment.AROUTE_KEY)
class UIModifyEmail1Fragment : UIDiagBaseFragment() {
    companion object {
        const val AROUTE_KEY = "/app/func_engine_jni/ModifyEmail1"
        private val TAG: String by lazy {
            UIModifyEmail1Fragment::class.java.simpleName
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
     * Returns mBaseDelegate cast to UIModifyEmail1Delegate, or null when none is set; a delegate
     * of another type makes the cast throw.
     */
    internal fun getMDelegate(): UIModifyEmail1Delegate? {
        if (mBaseDelegate == null) {
            return null
        }
        return mBaseDelegate as UIModifyEmail1Delegate
    }

    init {
        super.returnCodeType = UIConfig.STYLE_BLOCK
        // This false value is later passed to loadRootFragmentFuncEngine when the first step is
        // reloaded.
        selfIsNative = false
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

        val frag = ModifyEmailFragmentStep1()
        frag.setBackListener {
            setNowReturnCode(UIConfig.ID_BACK)
        }
        frag.setClickListener { key_email, key_code ->
            thread {
                val delegate = UIModifyEmail2Delegate().apply {
                    this.key_email = key_email
                    this.key_code = key_code
                }
                // Keep showing the second step until it returns back
                while ((delegate.Show(false) != UIConfig.ID_BACK)){

                }
                // Nothing is reloaded if no delegate is set or the weak reference has been
                // cleared.
                getMDelegate()?.let {
                    (UIMainFragment.funcEngineJNIMainFragmentWeakReference
                        .get() as UIMainFragment?).let { f ->
                        f?.loadRootFragmentFuncEngine(it, selfIsNative)
                    }
                }
                // Ends this step with ID_BACK once forceStop is set.
                if (this.forceStop) setNowReturnCode(UIConfig.ID_BACK)
            }
        }
        replaceFragment(com.fenvelio.fenvelio.R.id.root_layout, frag)
    }
}
