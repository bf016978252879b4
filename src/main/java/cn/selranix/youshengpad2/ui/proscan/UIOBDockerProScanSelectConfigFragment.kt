/*
 * Shows a selectable list of configurations taken from the screen's delegate, with a brand row
 * inserted at the top, and reports the user's choice through setNowReturnCode. initView wires the
 * title bar and brand button, then builds the list and the search box. The delegate's configList
 * is the shared source: initRecycler inserts the brand row into it, and the search watcher filters
 * or copies it back into the adapter. Selecting a row highlights it and sends that row's id after
 * a short delay.
 */
package cn.selranix.youshengpad2.ui.proscan

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher

import androidx.viewbinding.ViewBinding

import cn.selranix.logtool.LogTool
import cn.selranix.youshengpad2.ui.UIDiagBaseFragment
import cn.selranix.youshengpad2.ui.functioncheck.widgets.DividerItemDecoration
import cn.selranix.youshengpad2.ui.proscan.adapters.SelectConfigAdapter
import cn.selranix.youshengpad2.ui.proscan.beans.SelectConfigItem
import cn.selranix.youshengpad2.ui.proscan.delegates.UIOBDockerProScanSelectConfigDelegate
import cn.selranix.ysandroidsdk.ysui.UIConfig

import com.alibaba.android.arouter.facade.annotation.Route
import com.base.jetpackmvvm.ext.view.clickNoRepeat
import com.base.jetpackmvvm.ext.view.gone
import com.base.jetpackmvvm.ext.view.onClick
import com.base.jetpackmvvm.ext.view.visible
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.StringUtils
import com.draremex.porsche_project.databinding.FragmentConfigSelectBinding
import com.talmedex.ext.vertical
import com.talmedex.utils.hideSoftKeyboard

import java.util.Locale

/**
 * The route path is the AROUTE_KEY constant below, so the navigation path and this class stay in
 * step.
 */
@Route(path = UIOBDockerProScanSelectConfigFragment.AROUTE_KEY)
class UIOBDockerProScanSelectConfigFragment : UIDiagBaseFragment() {
    companion object {

        private val TAG by lazy {
            UIOBDockerProScanSelectConfigFragment::class.java.simpleName
        }

        const val AROUTE_KEY = "/app/main/FenveLioProScanSelectConfig"

        /**
         * Id of the brand row prepended in initRecycler; since an item click sends item.id,
         * clicking that row sends -101.
         */
        const val BRAND_ID = -101L
    }
    /**
     * Returned by getLayoutId; the screen's views come from tempViewBinding instead.
     */
    val tempLayoutId by lazy { 0 }

    /**
     * Inflated once on first use; mViewBinding casts this same instance, so both always refer to
     * one view tree.
     */
    val tempViewBinding: ViewBinding by lazy {
        FragmentConfigSelectBinding.inflate(layoutInflater)
    }

    private val mViewBinding by lazy {
        getViewBinding() as FragmentConfigSelectBinding
    }

    private val adapter by lazy {
        SelectConfigAdapter()
    }

    /**
     * Null until the base class holds a delegate; any other delegate type makes the cast throw.
     */
    private val mDelegate: UIOBDockerProScanSelectConfigDelegate?
        get() {
            if (mBaseDelegate == null) {
                return null
            }
            return mBaseDelegate as UIOBDockerProScanSelectConfigDelegate
        }

    override fun getLayoutId(): Int = tempLayoutId

    override fun getViewBinding(): ViewBinding = tempViewBinding

    private fun initRecycler() {
        mDelegate?.let {
            val selectConfigItem = SelectConfigItem(
                BRAND_ID,
                "",
                it.brandStr
            )
            // Inserted into the delegate's own list, so the brand row also takes part in later
            // filtering and in the reset on an empty search.
            it.configList.add(0, selectConfigItem)
            adapter.setList(it.configList)
            // The row's edit action sends the same brand function code as the clBrand button in
            // initView.
            adapter.onClickEdit = {
                setNowReturnCode(UIConfig.FunctionType.FenveLio_ProScan_Brand.value.toLong())
            }
        }

        with(mViewBinding.obd2RecyclerView) {
            vertical()
            adapter = this@UIOBDockerProScanSelectConfigFragment.adapter
        }

        mViewBinding.obd2RecyclerView.addItemDecoration(
            DividerItemDecoration(
                requireContext(),
                com.talmedex.ysbase.R.drawable.shape_divider_2b2b2b,
                SizeUtils.dp2px(12f),
                SizeUtils.dp2px(12f)
            )
        )

        adapter.setOnItemClickListener { _, _, position ->
            val item = adapter.data[position]
            // Single selection: every row is cleared before the clicked one is marked.
            for (adapterItem in adapter.data) {
                adapterItem.isSelected = false
            }
            // 设置当前选中的item为选中状态
            item.isSelected = true
            //刷新一下数据
            adapter.notifyDataSetChanged()
            // The 200 ms wait lets the refreshed highlight draw before the return code is set.
            view!!.postDelayed({
                setNowReturnCode(item.id)
            },200)
        }
    }

    private fun initSearchRecycler() {
        mViewBinding.etKey.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // Matching ignores case because both sides are uppercased with Locale.ROOT, so the key
            // "ab" matches a name "Cabin".
            override fun afterTextChanged(s: Editable?) {
                val key = s.toString()
                if (key.isNotEmpty()) {
                    mViewBinding.ivDelete.visible()
                } else {
                    mViewBinding.ivDelete.gone()
                }
                // The adapter receives the raw key on every change, including an empty one.
                adapter.keyString = key

                LogTool.writeDebug(TAG,key)

                if (!TextUtils.isEmpty(key)) {
                    mDelegate?.let { delegate ->
                        val filteredList = delegate.configList.filter {
                            it.name.uppercase(Locale.ROOT).contains(key.uppercase(Locale.ROOT))
                        }
                        adapter.setList(filteredList)
                        adapter.notifyDataSetChanged()
                    }
                } else {
                    mDelegate?.let {delegate ->
                        adapter.setNewInstance(delegate.configList.toMutableList())
                        adapter.notifyDataSetChanged()
                    }
                }
            }
        })
        // Clearing the text fires afterTextChanged with an empty key, which hides this icon and
        // restores the full list.
        mViewBinding.ivDelete.onClick {
            mViewBinding.etKey.text.clear()
        }
    }

    override fun initData() {

    }

    override fun initView() {
        mViewBinding.titleBar.setBackImageListener {
            setNowReturnCode(UIConfig.ID_BACK)
        }
        mViewBinding.clBrand.clickNoRepeat {
            setNowReturnCode(UIConfig.FunctionType.FenveLio_ProScan_Brand.value.toLong())
        }
        mViewBinding.titleBar.setTitle(
            StringUtils.getString(com.fenvelio.fenvelio.R.string.app_pro_scan)
        )
        // The soft keyboard is hidden as soon as the search box loses focus.
        mViewBinding.etKey.setOnFocusChangeListener { view, hasFocus ->
            if (!hasFocus) {
                requireActivity().hideSoftKeyboard()
            }
        }
        // The list is built before the search watcher, so the brand row is already in configList
        // when the first filter runs.
        initRecycler()
        initSearchRecycler()
    }
}
