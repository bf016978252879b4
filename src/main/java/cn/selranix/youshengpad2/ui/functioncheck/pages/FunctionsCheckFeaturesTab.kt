/*
 * A routed fragment shows a list of FunctionCheckItem rows in a RecyclerView. ARouter fills the
 * list from the fragment's arguments under LIST_KEY. initView then passes the list to a
 * FunctionCheckFeaturesAdapter, adds a LinearLayoutManager and adds a divider. The binding is
 * inflated lazily from layoutInflater, and both getViewBinding and mViewBinding return that same
 * instance. The list must be injected before initView runs, because setList reads it only at that
 * point.
 */
package cn.selranix.youshengpad2.ui.functioncheck.pages

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding

import cn.selranix.youshengpad2.ui.UIDiagBaseFragment
import cn.selranix.youshengpad2.ui.functioncheck.adapter.FunctionCheckFeaturesAdapter
import cn.selranix.youshengpad2.ui.functioncheck.bean.FunctionCheckItem
import cn.selranix.youshengpad2.ui.functioncheck.widgets.DividerItemDecoration

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.draremex.porsche_project.databinding.LayoutObd2ProFunctionsBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.talmedex.ysbase.R

import kotlin.jvm.JvmField

@Route(path = FunctionsCheckFeaturesTab.AROUTE_KEY)
class FunctionsCheckFeaturesTab : UIDiagBaseFragment() {
    companion object {
        const val AROUTE_KEY = "/app/main/FunctionsCheckFeaturesTab"
        const val LIST_KEY = "list_key"
    }

    val tempLayoutId: Int by lazy { 0 }
    val tempViewBinding: ViewBinding by lazy {
        LayoutObd2ProFunctionsBinding.inflate(layoutInflater)
    }

    /**
     * Because tempViewBinding is lazy, this cast wraps the same single inflated instance and never
     * inflates a second view tree.
     */
    private val mViewBinding: LayoutObd2ProFunctionsBinding by lazy {
        getViewBinding() as LayoutObd2ProFunctionsBinding
    }

    /**
     * Starts empty, so if injection is skipped the adapter gets an empty list rather than null.
     */
    @Autowired(name = LIST_KEY)
    @JvmField
    var list: List<FunctionCheckItem> = arrayListOf()

    override fun getLayoutId(): Int = tempLayoutId

    override fun getViewBinding(): ViewBinding = tempViewBinding

    override fun initView() {
        val adapter: BaseQuickAdapter<FunctionCheckItem, BaseViewHolder> = FunctionCheckFeaturesAdapter()
        // The list is handed over once here, so reassigning list after initView does not change
        // the rows shown.
        adapter.setList(list)
        mViewBinding.rvObd2pro.run {
            this.adapter = adapter
            layoutManager = LinearLayoutManager(requireContext())
        }
        setDividerLine()
    }

    private fun setDividerLine() {
        // The divider drawable comes from the shared ysbase resources, not from this module.
        mViewBinding.rvObd2pro.addItemDecoration(
            DividerItemDecoration(
                requireContext(), R.drawable.shape_divider
            )
        )
    }

    override fun initData() {

    }
}
