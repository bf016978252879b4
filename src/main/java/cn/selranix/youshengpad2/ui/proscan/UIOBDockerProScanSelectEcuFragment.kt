/*
 * Shows a checklist of ECU rows taken from the screen's delegate, lets the user tick single rows
 * or all of them, filters rows by a search key, and leaves by posting a return code. initView
 * seeds checkCount and isAllSelect from the delegate's ecuList, wires the buttons, then calls
 * initRecycler, which inserts a CONFIG_ID row at the front of ecuList, and initSearchRecycler.
 * Both counters are shared by the select-all and row click handlers and decide the continue
 * button's alpha and the check icon. Filtered rows are the same objects as in ecuList, so ticks
 * made while searching persist after the key is cleared.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package cn.selranix.youshengpad2.ui.proscan

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import androidx.viewbinding.ViewBinding
import cn.selranix.logtool.LogTool
import cn.selranix.youshengpad2.ui.UIDiagBaseFragment
import cn.selranix.youshengpad2.ui.functioncheck.widgets.DividerItemDecoration
import cn.selranix.youshengpad2.ui.proscan.adapters.SelectEcuAdapter
import cn.selranix.youshengpad2.ui.proscan.beans.SelectEcuItem
import cn.selranix.youshengpad2.ui.proscan.delegates.UIOBDockerProScanSelectEcuDelegate
import cn.selranix.ysandroidsdk.ysui.UIConfig
import com.alibaba.android.arouter.facade.annotation.Route
import com.base.jetpackmvvm.ext.view.clickNoRepeat
import com.base.jetpackmvvm.ext.view.disableAlpha
import com.base.jetpackmvvm.ext.view.gone
import com.base.jetpackmvvm.ext.view.normalAlpha
import com.base.jetpackmvvm.ext.view.visible
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.StringUtils
import com.draremex.porsche_project.databinding.FragmentEcuSelectBinding
import com.talmedex.ext.onClick
import com.talmedex.ext.vertical
import com.talmedex.utils.hideSoftKeyboard

/**
 * Registered with ARouter under AROUTE_KEY so other screens can open it by path.
 */
@Route(path = UIOBDockerProScanSelectEcuFragment.AROUTE_KEY)
class UIOBDockerProScanSelectEcuFragment : UIDiagBaseFragment() {

    companion object {
        const val AROUTE_KEY = "/app/main/FenveLioProScanSelectEcu"
        /**
         * Id of the extra row that initRecycler inserts at position 0 of the list.
         */
        const val CONFIG_ID = -102L
        private val TAG by lazy { UIOBDockerProScanSelectEcuFragment::class.java.simpleName }
    }

    /**
     * Number of ticked rows as tracked by this screen; the click handlers adjust it by hand rather
     * than recounting the adapter.
     */
    private var checkCount = 0
    private var isAllSelect = false

    private val adapter: SelectEcuAdapter by lazy {
        return@lazy SelectEcuAdapter()
    }

    val tempLayoutId: Int by lazy {
        0
    }

    val tempViewBinding: ViewBinding by lazy {
        FragmentEcuSelectBinding.inflate(layoutInflater)
    }

    /**
     * The cast works only because getViewBinding returns tempViewBinding, which is inflated as
     * FragmentEcuSelectBinding.
     */
    private val mViewBinding by lazy {
        getViewBinding() as FragmentEcuSelectBinding
    }

    override fun getLayoutId(): Int {
        return tempLayoutId
    }

    override fun getViewBinding(): ViewBinding {
        return tempViewBinding
    }

    override fun initData() {

    }

    /**
     * Returns null when no delegate is attached, so the callers' ?.apply blocks are skipped; a
     * delegate of another type makes the cast throw ClassCastException.
     */
    private fun getMDelegate(): UIOBDockerProScanSelectEcuDelegate? {
        if (mBaseDelegate == null) {
            return null
        }
        return mBaseDelegate as UIOBDockerProScanSelectEcuDelegate
    }

    override fun initView() {
        getMDelegate()?.apply {
            // This count runs before initRecycler inserts the config row, so it covers only the
            // delegate's own entries; e.g. 2 of 2 ticked gives checkCount 2 and isAllSelect true.
            this@UIOBDockerProScanSelectEcuFragment.checkCount = ecuList.count { it.isChecked }
            //判断是否为全部选中状态
            this@UIOBDockerProScanSelectEcuFragment.isAllSelect =
                checkCount == this.ecuList.size
            // An edit tap inside a row posts the same return code as the config button.
            adapter.onClickEdit = {
                this@UIOBDockerProScanSelectEcuFragment.setNowReturnCode(UIConfig.FunctionType.FenveLio_ProScan_Config.value.toLong())
            }
        }
        mViewBinding.apply {
            this.titleBar.setBackImageListener {
                setNowReturnCode(UIConfig.ID_BACK)
            }
            this.titleBar.setTitle(StringUtils.getString(com.fenvelio.fenvelio.R.string.app_pro_scan))
            this.clBrand.clickNoRepeat {
                setNowReturnCode(UIConfig.FunctionType.FenveLio_ProScan_Brand.value.toLong())
            }
            this.clConfig.clickNoRepeat {
                setNowReturnCode(UIConfig.FunctionType.FenveLio_ProScan_Config.value.toLong())
            }
            layoutContinue.clickNoRepeat {
                setNowReturnCode(UIConfig.ID_OK)
            }
            // The continue button only looks enabled while at least one row is ticked; its click
            // listener is attached either way.
            if (checkCount > 0) {
                layoutContinue.normalAlpha()
            } else {
                layoutContinue.disableAlpha()
            }
            if (isAllSelect) {
                ivChecked.setImageResource(com.talmedex.ysbase.R.drawable.icon_checked)
            } else {
                ivChecked.setImageResource(com.talmedex.ysbase.R.drawable.icon_uncheck)
            }
            // Losing focus on the search field hides the soft keyboard.
            etKey.setOnFocusChangeListener { view, hasFocus ->
                if (!hasFocus) {
                    hideSoftKeyboard(requireActivity())
                }
            }
            allLayout.clickNoRepeat {
                // Ticks or unticks every row in adapter.data, which during a search holds only the
                // filtered rows.
                if (!isAllSelect) {
                    adapter.data.forEach {
                        (it as SelectEcuItem).isChecked = true
                    }
                    // The count is set to size minus one, the same threshold the row click uses to
                    // detect all-selected; with 4 rows this gives 3.
                    checkCount = adapter.data.size - 1
                } else {
                    adapter.data.forEach {
                        (it as SelectEcuItem).isChecked = false
                    }
                    checkCount = 0
                }
                isAllSelect = !isAllSelect
                // A full rebind is used because every row's check state changed.
                adapter.notifyDataSetChanged()
                if (isAllSelect) {
                    layoutContinue.normalAlpha()
                    ivChecked.setImageResource(com.talmedex.ysbase.R.drawable.icon_checked)
                } else {
                    layoutContinue.disableAlpha()
                    ivChecked.setImageResource(com.talmedex.ysbase.R.drawable.icon_uncheck)
                }
            }
            // Must run after the counters above are set, since initRecycler adds the config row to
            // ecuList only after the count was taken.
            initRecycler()
            initSearchRecycler()
        }
    }

    private fun initRecycler() {
        getMDelegate()?.apply {
            // Mutates the delegate's ecuList itself, so the config row also shows up in search
            // results and in the list restored when the key is cleared.
            val item = SelectEcuItem(CONFIG_ID, configStr)
            ecuList.add(0, item)
            adapter.setList(ecuList)
            Log.i(TAG, "initRecycler: $ecuList")
        }
        mViewBinding.apply {
            obd2RecyclerView.vertical().adapter = adapter
            obd2RecyclerView.addItemDecoration(
                DividerItemDecoration(
                    requireContext(),
                    com.talmedex.ysbase.R.drawable.shape_divider_2b2b2b,
                    SizeUtils.dp2px(12f),
                    SizeUtils.dp2px(12f)
                )
            )
        }
        // The counter is adjusted from the row's old state before the flag flips: e.g. with 3 rows
        // and checkCount 1, ticking an unticked row makes checkCount 2, equal to 3 - 1, so
        // isAllSelect turns true. Unticking any row always clears isAllSelect.
        adapter.setOnItemClickListener { _, _, position ->
            if ((adapter.data[position] as SelectEcuItem).isChecked) {
                checkCount--
                isAllSelect = false
            } else {
                checkCount++
                if (checkCount == adapter.data.size - 1) {
                    isAllSelect = true
                }
            }
            (adapter.data[position] as SelectEcuItem).isChecked =
                !(adapter.data[position] as SelectEcuItem).isChecked
            // Repeats initView's enable and icon refresh after every toggle.
            if (checkCount > 0) {
                mViewBinding.layoutContinue.normalAlpha()
            } else {
                mViewBinding.layoutContinue.disableAlpha()
            }
            if (isAllSelect) {
                mViewBinding.ivChecked.setImageResource(com.talmedex.ysbase.R.drawable.icon_checked)
            } else {
                mViewBinding.ivChecked.setImageResource(com.talmedex.ysbase.R.drawable.icon_uncheck)
            }
            adapter.notifyDataSetChanged()
        }
    }

    private fun initSearchRecycler() {
        mViewBinding.etKey.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // Runs after each edit; a non-empty key shows the delete icon and filters the list,
            // while an empty key hides the icon and restores the full list.
            override fun afterTextChanged(s: Editable?) {
                val key = s.toString()
                if (key.isNotEmpty()) {
                    mViewBinding.ivDelete.visible()
                } else {
                    mViewBinding.ivDelete.gone()
                }
                // The adapter receives the key before its list is replaced.
                adapter.keyString = key
                LogTool.writeDebug(TAG, key)
                if (!TextUtils.isEmpty(key)) {
                    getMDelegate()?.apply {
                        val list = mutableListOf<SelectEcuItem>()
                        this.ecuList.forEach { item ->
                            if (item.name.uppercase().contains(key.uppercase())) {
                                list.add(item)
                            }
                        }
                        adapter.setList(list)
                        adapter.notifyDataSetChanged()
                    }
                } else {
                    getMDelegate()?.apply {
                        // Restores from a fresh copy of ecuList, so later adds or removes on the
                        // adapter's list leave the delegate's list unchanged.
                        adapter.setNewInstance(ecuList.toMutableList())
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
}
