/*
 * Registers an empty diagnostic fragment under a router path, with no-op view and data setup.
 */
package cn.selranix.youshengpad2.ui.blankfragment

import androidx.viewbinding.ViewBinding
import cn.selranix.youshengpad2.ui.UIDiagBaseFragment
import com.alibaba.android.arouter.facade.annotation.Route
import com.draremex.porsche_project.databinding.FragmentUiTemplateJniBlankFragmentBinding

@Route(path = "/app/func_engine_jni/BlankFragment")
class UIBlankFragment : UIDiagBaseFragment() {
    companion object{
        const val AROUTE_KEY = "/app/func_engine_jni/BlankFragment"
        private const val TAG = "UIBlankFragment"
    }

    override fun getLayoutId(): Int = tempLayoutId
    override fun getViewBinding(): ViewBinding = tempViewBinding

    /**
     * tempLayoutId is always 0; tempViewBinding inflates the blank binding once, on first access,
     * with the fragment's layoutInflater.
     */
    val tempLayoutId: Int by lazy { 0 }
    val tempViewBinding: ViewBinding by lazy {
        FragmentUiTemplateJniBlankFragmentBinding.inflate(layoutInflater)
    }

    override fun initView() {

    }

    override fun initData() {

    }
}
