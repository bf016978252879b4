/*
 * This fragment lazily inflates LayoutMechanicFunctionsBinding and returns it from getViewBinding,
 * while getLayoutId returns 0.
 */
package cn.selranix.youshengpad2.ui.functioncheck.pages

import androidx.viewbinding.ViewBinding

import cn.selranix.youshengpad2.ui.UIDiagBaseFragment

import com.draremex.porsche_project.databinding.LayoutMechanicFunctionsBinding

class MechanicFunctionsTab:UIDiagBaseFragment() {
    val tempLayoutId: Int by lazy { 0 }
    val tempViewBinding: ViewBinding by lazy {
        LayoutMechanicFunctionsBinding.inflate(layoutInflater)
    }

    private val mViewBinding: LayoutMechanicFunctionsBinding by lazy {
        getViewBinding() as LayoutMechanicFunctionsBinding
    }

    override fun getLayoutId(): Int = tempLayoutId

    override fun getViewBinding(): ViewBinding = tempViewBinding

    override fun initView() {
        // Reading mViewBinding only forces its lazy cast, and no views are configured.
        mViewBinding
    }

    override fun initData() {

    }
}
