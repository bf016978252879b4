/*
 * Shows a note page with a title, two collapsed text sections that each expand on tap, and two
 * prefixed lines. All of it is set up in initView. Closing is left to the caller through
 * tempDismiss. Both the back arrow and the acknowledge button invoke it, and they do nothing while
 * it is unset.
 */
package cn.selranix.youshengpad2.ui.unconnectInfo

import androidx.viewbinding.ViewBinding
import cn.selranix.youshengpad2.ui.UIDiagBaseFragment
import com.alibaba.android.arouter.facade.annotation.Route
import com.base.jetpackmvvm.ext.view.gone
import com.base.jetpackmvvm.ext.view.onClick
import com.blankj.utilcode.util.StringUtils
import com.draremex.porsche_project.databinding.DialogTransitionalPageBinding
import com.fenvelio.fenvelio.R

@Route(path = UIOBDockerTransitionalPageFragment.AROUTE_KEY)
class UIOBDockerTransitionalPageFragment : UIDiagBaseFragment() {

    val tempLayoutId by lazy { 0 }
    val tempViewBinding: ViewBinding by lazy {
        DialogTransitionalPageBinding.inflate(layoutInflater)
    }
    private val mViewBinding by lazy {
        getViewBinding() as DialogTransitionalPageBinding
    }

    /**
     * Assigned by whoever shows the page. While it is null, both close controls are no-ops.
     */
    var tempDismiss: (() -> Unit)? = null

    //标题
    var title: String = StringUtils.getString(R.string.app_fenvelio_one_cilck_mods)

    override fun getLayoutId(): Int = tempLayoutId

    override fun getViewBinding(): ViewBinding = tempViewBinding

    override fun initData() {

    }

    override fun initView() {
        mViewBinding.titleBar.setTitle(title)
        mViewBinding.titleBar.setBackImageListener {
            tempDismiss?.invoke()
        }
        // Hides the "more" control and its shadow, then lifts the line limit. No path collapses
        // the section again, so each section expands only once.
        mViewBinding.itemMore1.onClick {
            mViewBinding.itemMore1.gone()
            mViewBinding.itemShadow1.gone()
            mViewBinding.itemTx1.maxLines = Int.MAX_VALUE
        }
        mViewBinding.itemMore2.onClick {
            mViewBinding.itemMore2.gone()
            mViewBinding.itemShadow2.gone()
            mViewBinding.itemTx2.maxLines = Int.MAX_VALUE
        }
        mViewBinding.btnWellNote.onClick {
            tempDismiss?.invoke()
        }
        // Each line gets a fixed character and a space put in front of its string resource.
        mViewBinding.itemTx3.text = "\ua537 " + getString(R.string.transitional_page_mod_tx3)
        mViewBinding.itemTx4.text = "\ua537 " + getString(R.string.transitional_page_mod_tx4)
    }

    companion object {
        const val AROUTE_KEY = "/app/func_engine_jni/ui_transitional_page"
        private val TAG by lazy { UIOBDockerTransitionalPageFragment::class.java.simpleName }
    }

}
