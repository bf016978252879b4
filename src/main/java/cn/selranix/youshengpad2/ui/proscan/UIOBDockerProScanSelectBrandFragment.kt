// The adapter's data setter is internal to the adapter library, so it is reached with suppressed visibility checks
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package cn.selranix.youshengpad2.ui.proscan

import android.text.TextUtils
import android.text.Editable
import android.text.TextWatcher

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

import cn.selranix.logtool.LogTool
import cn.selranix.youshengpad2.ui.UIDiagBaseFragment
import cn.selranix.youshengpad2.ui.functioncheck.widgets.DividerItemDecoration
import cn.selranix.youshengpad2.ui.proscan.adapters.IndicatorBrandAdapter
import cn.selranix.youshengpad2.ui.proscan.adapters.SelectBrandAdapter
import cn.selranix.youshengpad2.ui.proscan.beans.SearchBrandItem
import cn.selranix.youshengpad2.ui.proscan.beans.SelectBrandItem
import cn.selranix.youshengpad2.ui.proscan.delegates.UIOBDockerProScanSelectBrandDelegate
import cn.selranix.ysandroidsdk.ysui.UIConfig

import com.alibaba.android.arouter.facade.annotation.Route
import com.base.jetpackmvvm.ext.view.gone
import com.base.jetpackmvvm.ext.view.onClick
import com.base.jetpackmvvm.ext.view.visible
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.StringUtils
import com.draremex.porsche_project.databinding.FragmentBrandSelectBinding
import com.talmedex.ext.vertical
import com.talmedex.utils.hideSoftKeyboard

import java.util.Locale
import java.util.Vector

@Route(path = UIOBDockerProScanSelectBrandFragment.AROUTE_KEY)
class UIOBDockerProScanSelectBrandFragment : UIDiagBaseFragment() {

    companion object {
        /**
         * Logging tag for every debug line in this fragment, taken from the class's simple name
         * the first time it is used.
         */
        private val TAG: String by lazy { UIOBDockerProScanSelectBrandFragment::class.java.simpleName }

        const val AROUTE_KEY = "/app/main/FenveLioProScanSelectBrand"

    }

    /**
     * Returned by getLayoutId while getViewBinding returns the inflated binding below; the value
     * is always 0.
     */
    val tempLayoutId: Int by lazy { 0 }
    /**
     * Inflated once, on first access, with the fragment's layoutInflater; because it is lazy,
     * every call to getViewBinding returns this same binding object.
     */
    val tempViewBinding: ViewBinding by lazy {
        FragmentBrandSelectBinding.inflate(
            this.layoutInflater
        )
    }

    /**
     * Casts the base class's viewBinding to the concrete binding type once and caches it, so list
     * and search code can reach etKey, ivDelete and both recycler views.
     */
    private val mViewBinding: FragmentBrandSelectBinding by lazy { viewBinding as FragmentBrandSelectBinding }


    /**
     * Re-evaluated on each access: null when there is no base delegate, otherwise a cast that
     * throws if the delegate is of another type.
     */
    private val mDelegate: UIOBDockerProScanSelectBrandDelegate?
        get() = if (mBaseDelegate == null) null else mBaseDelegate as UIOBDockerProScanSelectBrandDelegate


    /**
     * One adapter is shared by the brand list, the letter index and the text filter, so each of
     * them replaces or reads the same data.
     */
    private val adapter by lazy { SelectBrandAdapter() }
    private var searchList : Vector<SearchBrandItem> = Vector()
    private lateinit var indicatorAdapter: IndicatorBrandAdapter
    /**
     * Index into searchList of the highlighted letter; the scroll listener and the index click
     * both clear it and then move it, so only one letter stays highlighted.
     */
    private var lastSelectedPosition = 0

    override fun getLayoutId(): Int =    tempLayoutId

    override fun getViewBinding(): ViewBinding {
        return tempViewBinding
    }

    /**
     * Order matters: initRecycler sorts and extends brandList and builds the letter index before
     * the text watcher that filters that same list is attached.
     */
    override fun initView() {
        with(mViewBinding) {
            titleBar.setBackImageListener {
                setNowReturnCode( UIConfig.ID_BACK )
            }
            titleBar.setTitle(StringUtils.getString( com.fenvelio.fenvelio.R.string.app_pro_scan))

            etKey.setOnFocusChangeListener { v, hasFocus ->
                if (!hasFocus) { // 失去焦点时
                    requireActivity().hideSoftKeyboard() // 隐藏键盘
                }
            }

            initRecycler()
            initSearchRecycler()
        }

    }

    private fun initRecycler(){
        mDelegate?.apply {
            brandList.sortBy {
                it.text
            }
            // Appended after sorting, so the "other" entry is always last; the '#' index entry
            // scrolls to the last position to reach it. Each call mutates the delegate's list, so
            // a second call would add a second entry.
            brandList.add(SelectBrandItem( 0 , StringUtils.getString( com.fenvelio.fenvelio.R.string.other_brand_cars) ))
            for ((index,data) in brandList.withIndex()){
                LogTool.writeDebug(TAG,"brandList: $index, $data" )
            }

            adapter.setList(brandList)
        }

        with(mViewBinding){

            obd2RecyclerView.vertical().adapter = adapter
            obd2RecyclerView.addItemDecoration(
                DividerItemDecoration(
                    requireContext(),
                    com.talmedex.ysbase.R.drawable.shape_divider_2b2b2b,
                    SizeUtils.dp2px(12f),
                    SizeUtils.dp2px(12f)
                )
            )

            // Single selection: every item is cleared, the tapped one is marked and the list is
            // redrawn; the return code is set 200 ms later, from a callback posted on the tapped
            // view.
            adapter.setOnItemClickListener { _, view, position ->
                val item = adapter.data[position]
                adapter.data.forEach {
                    it.isSelected = false
                }
                item.isSelected = true

                LogTool.writeDebug(TAG,"nowReturnCode : ${item}")
                adapter.notifyDataSetChanged()

                view.postDelayed({
                    setNowReturnCode( item.id )
                },200)
            }

            // 添加滚动监听
            obd2RecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)

                    // The cast assumes vertical() installed a LinearLayoutManager; any other
                    // manager would throw here, outside the try block.
                    val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                    val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()

                    if( adapter.data.size == 0){ // 无数据不处理
                        return
                    }

                    try {
                        // 按当前位置的首字母查找
                        val position = searchList.indexOfFirst {
                            // Exact, case-sensitive match of the top visible item's first
                            // character against the index letters; a NO_POSITION (-1) index or
                            // empty text throws and is caught below.
                            it.char == adapter.getItem(firstVisibleItemPosition).text[0]
                        }

                        // No letter matches the top item, so the current highlight is left as it
                        // is.
                        if( position == -1){ // 头部标志上
                            return
                        }

                        // 同步更新右侧指示符
                        searchList[lastSelectedPosition].isSelected = false
                        lastSelectedPosition = position

                        searchList[position].isSelected = true
                        indicatorAdapter.notifyDataSetChanged()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }


                }
            })
        }

        // Upper-cased first characters, without duplicates and sorted; brandList now holds the
        // "other" entry too. For example, "BMW", "Audi" and "audi" give ['A', 'B']. The result is
        // empty when there is no delegate.
        val firstLetters = mDelegate?.brandList
            ?.mapNotNull { it.text.firstOrNull()?.uppercaseChar() }
            ?.distinct()
            ?.sorted() ?: emptyList()

        LogTool.writeDebug(TAG, "firstLetters: ${firstLetters}" )
        searchList.clear()
        // Only A to Z are kept, in order, so a brand starting with a digit or a non-Latin
        // character gets no index letter.
        for (c in 'A'..'Z') {
            if (firstLetters.contains(c)) {
                searchList.add(SearchBrandItem( c, false, false))
            }
        }
        LogTool.writeDebug(TAG, "searchList: ${searchList.map { it.char }}" )
        // '#' is always the last index entry, whatever letters exist.
        searchList.add(SearchBrandItem( '#', false, false))

        indicatorAdapter  = IndicatorBrandAdapter()
        indicatorAdapter.setList( searchList )
        mViewBinding.obd2RecyclerSearch.vertical().adapter = indicatorAdapter

        indicatorAdapter.setOnItemClickListener { _, view, position ->
            val item  = indicatorAdapter.data[position]
            if( item.isBrand ){ // 判断是否为品牌名称
                return@setOnItemClickListener
            }
            // The old highlight is cleared before lastSelectedPosition moves, which keeps the
            // single-highlight rule shared with the scroll listener.
            indicatorAdapter.data[lastSelectedPosition].isSelected = false
            for ((index,data) in adapter.data.withIndex()){
                LogTool.writeDebug(TAG,"adapter: $index, $data" )
            }
            lastSelectedPosition = position
            item.isSelected = true
            indicatorAdapter.notifyDataSetChanged()


            if( item.char == '#'){
                // Jumps to the last row, where the appended "other" entry sits while the full list
                // is shown.
                mViewBinding.obd2RecyclerView.scrollToPosition( adapter.data.size - 1 )
            }else{
                // get position
                adapter.data.forEachIndexed { index, data ->
                    LogTool.writeDebug(TAG,"forEachIndexed: ${data.text.firstOrNull()}, ${item.char}" )
                    // Linear scan for the first row whose first character equals the letter
                    // exactly; offset 0 puts it at the top, and the return stops after the first
                    // match. With no match, nothing scrolls.
                    if( data.text.firstOrNull() != null && data.text.firstOrNull() == item.char ){
                        LogTool.writeDebug(TAG,"initRecycler: ${data.text}, $index" )
                        val layoutManager = mViewBinding.obd2RecyclerView.layoutManager as LinearLayoutManager
                        layoutManager.scrollToPositionWithOffset(  index, 0)
                        return@setOnItemClickListener
                    }
                }
            }



        }

    }

    private fun initSearchRecycler(){
        with(mViewBinding){
            etKey.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                }

                // Runs on every edit, including the clear triggered by ivDelete: the delete icon
                // shows only when there is text, and the list is filtered or restored.
                override fun afterTextChanged(s: Editable?) {
                    val keystr = s.toString()

                    if( keystr.length>0){
                        ivDelete.visible()
                    }else{
                        ivDelete.gone()
                    }

                    // Handed to the adapter on every change, including when the text becomes
                    // empty.
                    adapter.keyString =  keystr 

                    LogTool.writeDebug(TAG,keystr)
                    if (!TextUtils.isEmpty(keystr)) {
                        mDelegate?.run {

                            var search = brandList.filter {
                                // Case-insensitive substring match using Locale.ROOT, so the
                                // result does not depend on the device language; for example, "bm"
                                // matches "BMW". filter builds a new list, so brandList itself is
                                // unchanged.
                                it.text.uppercase( Locale.ROOT ).contains( keystr.uppercase(Locale.ROOT))
                            }
                            adapter.setList(search)
                            adapter.notifyDataSetChanged()

                        }

                        // The letter index is hidden while a filter is active and shown again once
                        // the text is empty.
                        obd2RecyclerSearch.gone()
                    } else {
                        mDelegate?.run {
                            // A copy of brandList is installed, so later changes to the adapter's
                            // list do not alter the delegate's list; the item objects, with their
                            // selection flags, are still shared.
                            adapter.setNewInstance(brandList.toMutableList())
                            adapter.notifyDataSetChanged()
                        }
                        obd2RecyclerSearch.visible()
                    }
                }

            })

            ivDelete.onClick {
                // Clearing the text fires afterTextChanged with an empty string, which restores
                // the full list and hides this icon.
                etKey.text.clear()
            }

        }
    }

    /**
     * Nothing is loaded here; all list data comes from the delegate's brandList during initView.
     */
    override fun initData() {


    }




}
