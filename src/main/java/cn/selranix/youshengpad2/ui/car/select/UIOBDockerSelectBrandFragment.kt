/*
 * Shows the delegate's brand list as a vertical list sorted by text, with a letter index column
 * beside it and a search field above it. Tapping a row, the back button or the other-brand row
 * each ends in setNowReturnCode. initView must run initRecycler before initSearchRecycler, because
 * the text watcher writes to the brand adapter that initRecycler creates. The list and the index
 * drive each other: scrolling the list moves the index highlight, and tapping a letter scrolls the
 * list, with both paths sharing lastSelectedPosition. Typing a key filters the rows and hides the
 * index, and clearing the key restores both.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "INVISIBLE_SETTER")

package cn.selranix.youshengpad2.ui.car.select

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import cn.selranix.logtool.LogTool
import cn.selranix.youshengpad2.ui.UIDiagBaseFragment
import cn.selranix.youshengpad2.ui.functioncheck.widgets.DividerItemDecoration
import cn.selranix.youshengpad2.ui.obd2homepage.UIOBDockerSearchBrandAdapter
import cn.selranix.ysandroidsdk.ysui.UIConfig
import com.alibaba.android.arouter.facade.annotation.Route
import com.base.jetpackmvvm.ext.view.gone
import com.base.jetpackmvvm.ext.view.onClick
import com.base.jetpackmvvm.ext.view.visible
import com.draremex.porsche_project.databinding.FragmentVehicleObd2SelectBinding
import com.talmedex.ext.vertical
import java.util.Vector

@Route(path = UIOBDockerSelectBrandFragment.AROUTE_KEY)
class UIOBDockerSelectBrandFragment : UIDiagBaseFragment() {

    companion object {
        const val AROUTE_KEY = "/app/func_engine_jni/fenvelio_car_info_select_fragment"

        private val TAG: String by lazy {
            UIOBDockerSelectBrandFragment::class.java.simpleName
        }
    }

    /**
     * Index entries shown beside the brand list. initRecycler rebuilds them, and the scroll
     * listener reads them to move the highlight.
     */
    private val searchList = Vector<UIOBDockerSearchBrandFunBean>()

    private lateinit var adapter: UIOBDockerSelectBrandAdapter
    private lateinit var searchAdapter: UIOBDockerSearchBrandAdapter

    /**
     * Position in searchList of the highlighted letter. The scroll listener and the index click
     * handler both clear the entry at this position before moving it, so the value must stay
     * within searchList.
     */
    private var lastSelectedPosition = 0

    init {
        returnCodeType = UIConfig.STYLE_UNBLOCK
    }

    /**
     * Always 0, so getLayoutId names no layout and the view comes from tempViewBinding instead.
     */
    val tempLayoutId: Int by lazy { 0 }

    /**
     * Inflated once on first access. mViewBinding casts this same object, so both refer to one
     * view tree.
     */
    val tempViewBinding: ViewBinding by lazy {
        FragmentVehicleObd2SelectBinding.inflate(layoutInflater)
    }

    private val mViewBinding: FragmentVehicleObd2SelectBinding by lazy {
        getViewBinding() as FragmentVehicleObd2SelectBinding
    }

    /**
     * Null until mBaseDelegate is set. While it is null, the list gets no brand rows and the index
     * holds only '#'.
     */
    private val mDelegate: UIOBDockerSelectBrandDelegate?
        get() {
            if (mBaseDelegate == null) {
                return null
            }
            return mBaseDelegate as UIOBDockerSelectBrandDelegate
        }

    override fun getLayoutId(): Int = tempLayoutId

    override fun getViewBinding(): ViewBinding = tempViewBinding

    override fun initView() {
        mViewBinding.titleBar.setBackImageListener {
            setNowReturnCode(UIConfig.ID_BACK)
        }
        // The other-brand row returns code 0 instead of a brand id.
        mViewBinding.clBrandOther.onClick {
            setNowReturnCode(0L)
        }

        initRecycler()
        initSearchRecycler()
    }

    override fun initData() {

    }

    private fun initRecycler() {
        adapter = UIOBDockerSelectBrandAdapter()

        // Sorts the delegate's own list in place, so later filter results and the restored full
        // list keep this order. Strings compare by char code, so uppercase initials sort before
        // lowercase ones.
        mDelegate?.itemList?.apply {
            if (this.size > 1) {
                this.sortBy { it.text }
            }
        }

        mViewBinding.obd2RecyclerView.addItemDecoration(
            DividerItemDecoration(
                requireContext(),
                com.talmedex.ysbase.R.drawable.shape_divider_2b2b2b,
            )
        )

        adapter.setList(mDelegate?.itemList)
        mViewBinding.obd2RecyclerView.vertical().adapter = adapter

        // Keeps a single selection by clearing every row and then marking only the tapped one.
        adapter.setOnItemClickListener { _, view, position ->
            val item = adapter.data[position] as UIOBDockerSelectBrandFunBean

            adapter.data.forEach {
                (it as UIOBDockerSelectBrandFunBean).isSelected = false
            }

            item.isSelected = true
            LogTool.writeDebug(TAG, "nowReturnCode : $item")
            adapter.notifyDataSetChanged()

            //延迟200毫秒后设置返回码
            view.postDelayed({
                setNowReturnCode(item.id)
            }, 200L)
        }

        mViewBinding.obd2RecyclerView.addOnScrollListener(object :
            RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                val firstPosition = layoutManager.findFirstVisibleItemPosition()
                layoutManager.findLastVisibleItemPosition()

                if (adapter.data.isNullOrEmpty()) return
                try {

                    // Compares the top visible row's first character with the index letters
                    // exactly, without changing case. A row starting with a lowercase letter or a
                    // digit matches nothing, so the highlight stays where it was. Empty text or a
                    // -1 position throws here, and the catch absorbs it.
                    val index = searchList.indexOfFirst {
                        it.char == adapter.getItem(firstPosition).text[0]
                    }
                    if (index == -1) return
                    searchList[lastSelectedPosition].isSelected = false
                    lastSelectedPosition = index
                    searchList[index].isSelected = true
                    searchAdapter.notifyDataSetChanged()
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }
        })

        //初始化搜索列表
        val initSearchList = mDelegate?.itemList?.mapNotNull {
            // For rows "Ay", "Bx" and "bz", this gives ['A', 'B']: 'b' is uppercased and then
            // merged by distinct.
            it.text.firstOrNull()?.uppercaseChar() // 取首字母并转换为大写
        }?.distinct()?.sorted() ?: emptyList()

        LogTool.writeDebug(TAG, initSearchList.toString())

        // Walking A–Z keeps the index in alphabetical order and drops initials outside it, such as
        // digits. With the example above, searchList becomes A, B, then '#'. For each added letter
        // the third argument evaluates to false.
        searchList.clear()
        "ABCDEFGHIJKLMNOPQRSTUVWXYZ".forEachIndexed { index, char ->
            if (initSearchList.contains(char)) {
                searchList.add(
                    UIOBDockerSearchBrandFunBean(
                        char,
                        false,
                        !initSearchList.contains(
                            char
                        )
                    )
                )
            }
        }
        // '#' is always appended last, even for an empty brand list, and tapping it jumps to the
        // final row.
        searchList.add(UIOBDockerSearchBrandFunBean('#', false, false))


        searchAdapter = UIOBDockerSearchBrandAdapter()
        searchAdapter.setList(searchList)
        mViewBinding.obd2RecyclerSearch.vertical().adapter = searchAdapter
        searchAdapter.setOnItemClickListener { _, view, position ->
            val item = searchAdapter.data[position] as UIOBDockerSearchBrandFunBean
            // Entries whose isBrand is true ignore taps and leave the current highlight unchanged.
            if (item.isBrand)
                return@setOnItemClickListener

            (searchAdapter.data[lastSelectedPosition] as UIOBDockerSearchBrandFunBean).isSelected =
                false
            lastSelectedPosition = position
            item.isSelected = true
            searchAdapter.notifyDataSetChanged()
            if (item.char == '#') {
                mViewBinding.obd2RecyclerView.scrollToPosition(adapter.data.size - 1)
            } else
                for ((index, it) in adapter.data.withIndex()) {
                    // Puts the first row whose first character equals the letter at the top with
                    // zero offset. In the example, tapping 'B' moves "Bx" (position 1) to the top.
                    // Rows are compared without uppercasing, so a row such as "bz" is never the
                    // target.
                    val first = (it as UIOBDockerSelectBrandFunBean).text.firstOrNull()
                    if (first != null && first == item.char) {
                        (mViewBinding.obd2RecyclerView.layoutManager as LinearLayoutManager)
                            .scrollToPositionWithOffset(index, 0)
                        break
                    }
                }
        }


    }

    /**
     * Wires the search field and its clear button. It needs adapter to be already set by
     * initRecycler.
     */
    private fun initSearchRecycler() {
        mViewBinding.etKey.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                val keyString = s.toString()

                if (keyString.isNotEmpty()) {
                    mViewBinding.ivDelete.visible()
                } else {
                    mViewBinding.ivDelete.gone()
                }
                adapter.keyString = keyString
                LogTool.writeDebug(TAG, keyString)
                // A non-empty key keeps only rows whose text contains it, ignoring case, so key
                // "by" matches "aBy". The index column is hidden while the filter applies.
                if (!TextUtils.isEmpty(keyString)) {
                    mDelegate?.apply {
                        val tempList = itemList
                            .filter { it.text.uppercase().contains(keyString.uppercase()) }
                        adapter.setNewInstance(tempList as MutableList<UIOBDockerSelectBrandFunBean>)
                        adapter.notifyDataSetChanged()
                    }
                    mViewBinding.obd2RecyclerSearch.gone()
                } else {
                    // An empty key puts back the delegate's full sorted list and shows the index
                    // column again.
                    mDelegate?.apply {
                        adapter.setNewInstance(itemList)
                        adapter.notifyDataSetChanged()
                    }
                    mViewBinding.obd2RecyclerSearch.visible()
                }
            }
        })

        mViewBinding.ivDelete.onClick {
            // Clearing the text fires afterTextChanged with an empty key, which restores the full
            // list and hides this button.
            mViewBinding.etKey.text.clear()
        }
    }

}
