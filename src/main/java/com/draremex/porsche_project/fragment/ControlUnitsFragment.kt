/*
 * Lists the ECUs passed in the fragment arguments in a vertical RecyclerView and opens an
 * ECUFunListFragment for the tapped one. initData does nothing; initView reads the arguments,
 * builds the adapter and wires the back button and the item clicks. The accurate-ECU flag is read
 * once in initView and passed on unchanged to every ECUFunListFragment it opens.
 */
package com.draremex.porsche_project.fragment

import android.os.Build
import android.os.Bundle
import androidx.annotation.RequiresApi
import androidx.viewbinding.ViewBinding
import cn.selranix.youshengpad2.ui.DiagBaseFragment
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.StringUtils
import com.draremex.porsche_project.R
import com.draremex.porsche_project.adapter.ControlUnitsAdapter
import com.draremex.porsche_project.databinding.FragmentControlUnitBinding
import com.draremex.porsche_project.ui.bean.Ecu
import com.talmedex.ext.vertical
import com.talmedex.utils.ScreenUtils
import com.talmedex.widget.VerticalItemDecoration

@Route(path = ControlUnitsFragment.AROUTE_KEY)
class ControlUnitsFragment : DiagBaseFragment(){

    /**
     * Assigned in initView before the click listener that reads it is registered.
     */
    private lateinit var controlUnitsAdapter: ControlUnitsAdapter

    private var isAccurateEcu: Boolean = false

    companion object{
        private val TAG: String by lazy { ControlUnitsFragment::class.java.simpleName }
        const val AROUTE_KEY = "/app/main/ControlUnitsFragment"
        const val KEY_CONTROL_UNIT = "key_control_unit"
        const val KEY_IS_ACCURATE_ECU = "key_is_accurate_ecu"
    }

    val tempViewBinding: ViewBinding by lazy { FragmentControlUnitBinding.inflate(layoutInflater) }

    val tempLayoutId: Int by lazy { 0 }

    override fun getViewBinding(): ViewBinding {
        return tempViewBinding
    }

    override fun getLayoutId(): Int {
        return tempLayoutId
    }

    private val mViewBinding: FragmentControlUnitBinding by lazy { getViewBinding() as FragmentControlUnitBinding }

    override fun initData() {

    }

    // The adapter's data setter is internal to the adapter library.
    @Suppress("INVISIBLE_SETTER")
    @RequiresApi(Build.VERSION_CODES.TIRAMISU)
    override fun initView() {
        mViewBinding.titleBar.setBackImageListener {
            popToStack()
        }
        mViewBinding.titleBar.title = StringUtils.getString( R.string.control_units)
        // If there are no arguments or no list under this key, the adapter keeps its own default
        // data.
        val controlUnits = arguments?.getParcelableArrayList<Ecu>(KEY_CONTROL_UNIT)
        // The elvis fallback covers null arguments, so the flag is false unless it was passed as
        // true.
        isAccurateEcu = arguments?.getBoolean(KEY_IS_ACCURATE_ECU, false) ?: false
        controlUnitsAdapter = ControlUnitsAdapter()
        mViewBinding.recyclerView.vertical().adapter = controlUnitsAdapter
        // Converts 10 dp to whole pixels for the gap between rows.
        mViewBinding.recyclerView.addItemDecoration(
            VerticalItemDecoration(ScreenUtils.dipToPxInt(activity, 10f))
        )
        controlUnits?.let { controlUnitsAdapter.data = it }
        controlUnitsAdapter.setOnItemClickListener { _, _, position ->



            val item : Ecu = controlUnitsAdapter.data[position]
            // Marks the tapped ECU and redraws only that row; flags set on earlier taps stay set.
            item.bChecked = true
            controlUnitsAdapter.notifyItemChanged(position)
            val bundle = Bundle()
            // The next fragment must read the ECU under this exact literal key.
            bundle.putParcelable("KEY_ECU_DATA", item)
            bundle.putBoolean(KEY_IS_ACCURATE_ECU, isAccurateEcu)
            // A new fragment is built on each tap and pushed into root_layout.
            val fragment = ECUFunListFragment()
            fragment.arguments = bundle
            pushToStack(R.id.root_layout, fragment)
        }
    }
}
