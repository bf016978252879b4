/*
 * Screen that shows a delegate-supplied menu as a searchable list and records the user's choice in
 * nowReturnCode. Typing in etKey updates the adapter's keyString and replaces its data with the
 * case-insensitive matches, or with the full delegate list when the field is cleared. A click
 * marks the item checked and stores its id as the return code, while the back area stores
 * UIConfig.ID_BACK. Changes the engine announces through mListChangeLiveData are redrawn with the
 * current search text kept, and the delegate's list is cleared when the view is destroyed.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package cn.selranix.youshengpad2.ui.menulist

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher

import cn.selranix.logtool.LogTool
import cn.selranix.youshengpad2.ui.UIDiagBaseFragment
import cn.selranix.ysandroidsdk.ysui.UIConfig

import com.alibaba.android.arouter.facade.annotation.Route
import com.base.jetpackmvvm.ext.view.gone
import com.base.jetpackmvvm.ext.view.onClick
import com.base.jetpackmvvm.ext.view.visible
import com.draremex.porsche_project.databinding.LayoutMenuListFenvelioBinding
import com.talmedex.ext.vertical
import com.talmedex.flow.mainCollect
import com.talmedex.widget.WrapContentLinearLayoutManager

import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding

import java.util.Vector

@Route(path = UIOBDockerMenuListFragment2.AROUTE_KEY)
class UIOBDockerMenuListFragment2 : UIDiagBaseFragment() {

    companion object {
        private val TAG: String by lazy { UIOBDockerMenuListFragment2::class.java.simpleName }

        /**
         * Route path under which this fragment is registered with ARouter.
         */
        const val AROUTE_KEY = "/app/func_engine_jni/menu_list_Fenvelio_fragment"
    }

    val tempLayoutId: Int by lazy { 0 }
    /**
     * Inflated once on first access; getViewBinding returns this same instance, so mViewBinding
     * and the base class share one view tree.
     */
    val tempViewBinding: ViewBinding by lazy {
        LayoutMenuListFenvelioBinding.inflate(layoutInflater)
    }

    private val mViewBinding: LayoutMenuListFenvelioBinding by lazy {
        getViewBinding() as LayoutMenuListFenvelioBinding
    }

    var rightList = Vector<UIMenuItemBean>()
    private lateinit var rightAdapter: UIOBDockerMenuListAdapter2

    override fun getLayoutId(): Int = tempLayoutId

    override fun getViewBinding(): ViewBinding = tempViewBinding

    /**
     * Finds the position and item by id in the delegate's full list, sets bChecked, and refreshes
     * that row; nothing happens if the id is absent or the delegate is null.
     */
    private fun checkedWithIndex(id: Int) {
        val rightIndex: Int? = mDelegate?.mList?.indexOfFirst { it.id == id }
        val model: UIMenuItemBean? =
            mDelegate?.mList?.find { it.id == id }
        model?.apply {
            bChecked = true
            rightIndex?.apply { rightAdapter.notifyItemChanged(rightIndex) }
        }

    }


    override fun clearListener() {
        super.clearListener()
    }

    override fun initView() {
        mViewBinding.topView.onClick{
            // The return code is set right after the pop, so ID_BACK is what nowReturnCode holds
            // once this click handler finishes.
            popToStack()
            nowReturnCode = UIConfig.ID_BACK
        }
        //设置标题
        mViewBinding.tvTitle.text = mDelegate?.mTitle
        mViewBinding.recyclerview.layoutManager = WrapContentLinearLayoutManager(context)
        val etKey = mViewBinding.etKey
        // The watcher uses rightAdapter, which is only assigned further down, so it depends on no
        // text change arriving before initView completes.
        etKey.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {

                val key = s.toString()

                if(key.isNotEmpty()){
                    mViewBinding.ivDelete.visible()
                }else{
                    mViewBinding.ivDelete.gone()
                }

                // keyString is set before the data is replaced, so rows rebound by the refresh
                // below already highlight the new key.
                rightAdapter.keyString = key

                LogTool.writeDebug(TAG,key)
                if (!TextUtils.isEmpty(key)) {
                    mDelegate?.let { delegate ->
                        val sss = delegate.mList.filter {
                            // Both sides are uppercased, so "abs" matches "ABS Module". filter
                            // returns a read-only List type, and the cast works because the list
                            // it builds is an ArrayList.
                            it.name.uppercase().contains(key.uppercase())
                        } as MutableList<UIMenuItemBean>
                        // the data setter is internal to the adapter library
                        rightAdapter.setNewInstance(sss)
                        rightAdapter.notifyDataSetChanged()
                    }
                } else {
                    // An empty key restores the delegate's full list.
                    mDelegate?.let { delegate ->
                        rightAdapter.setNewInstance(delegate.mList)
                        rightAdapter.notifyDataSetChanged()
                    }
                }


            }

        })
        rightAdapter = UIOBDockerMenuListAdapter2()
        mDelegate?.let { delegate ->
            rightAdapter.setNewInstance(delegate.mList)
        }
        rightAdapter.setOnItemClickListener { _, _, position ->
            val item: UIMenuItemBean? = rightAdapter.data[position]
            item?.apply {
                checkedWithIndex(item.id)
                LogTool.writeLuaFuncEngine(TAG, "点击 ${item.id} ${item.name}")
                // Item ids are stored widened to Long as the value this screen returns.
                nowReturnCode = (item.id).toLong()
            }

        }

        mViewBinding.recyclerview.vertical().adapter = rightAdapter
        // The engine refills the list in place (ClearItems, AddItem); Show emits this so the rows are redrawn.
        mDelegate?.mListChangeLiveData?.mainCollect(lifecycleScope) {
            // The current search text is read again on each change so a refilled list stays
            // filtered; with no key, the adapter's existing data is just redrawn.
            val key = mViewBinding.etKey.text.toString()
            mDelegate?.let { delegate ->
                if (key.isNotEmpty()) {
                    rightAdapter.setNewInstance(delegate.mList.filter {
                        it.name.uppercase().contains(key.uppercase())
                    } as MutableList<UIMenuItemBean>)
                }
            }
            rightAdapter.notifyDataSetChanged()
        }

    }

    override fun initData() {
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The delegate's list is cleared together with the view, so a later screen using the same
        // delegate starts empty.
        mDelegate?.clearDataList()
        LogTool.writeDebug(TAG, "onDestroyView")
    }

    /**
     * Null when no base delegate is set; any other delegate type would make the cast throw.
     */
    private val mDelegate: UIMenuListDelegate?
        get() = if (mBaseDelegate == null) null else mBaseDelegate as UIMenuListDelegate


}
