/*
 * Shows the fault codes of one ECU, taken from the fragment arguments, as a vertical list with the
 * ECU name, a fault count and an empty-state view, and lets each row start a web search. initView
 * reads the Ecu, builds the adapter and its click listener, maps each fault into a UIDTCListBean,
 * and only then attaches the adapter to the RecyclerView. The adapter and ecuBean fields are
 * assigned in initView, so nothing may use them earlier.
 */
package com.draremex.porsche_project.fragment

import androidx.viewbinding.ViewBinding
import cn.selranix.youshengpad2.ui.DiagBaseFragment
import cn.selranix.youshengpad2.ui.YSCarInfoAndroid
import cn.selranix.youshengpad2.ui.dtclist.UIDTCListAdapter
import cn.selranix.youshengpad2.ui.dtclist.UIDTCListBean
import com.alibaba.android.arouter.facade.annotation.Route
import com.base.jetpackmvvm.ext.view.gone
import com.base.jetpackmvvm.ext.view.visible
import com.draremex.porsche_project.R
import com.draremex.porsche_project.databinding.FragmentFuncEngineJniEcuListBinding
import com.draremex.porsche_project.ui.bean.Ecu
import com.talmedex.ext.vertical
import com.talmedex.utils.QuickIntentUtils
import com.talmedex.utils.ScreenUtils
import com.talmedex.widget.VerticalItemDecoration
import java.net.URLEncoder
import java.util.Vector

@Route(path = DTCListFragment.AROUTE_KEY)
class DTCListFragment : DiagBaseFragment() {
    companion object {
        private val TAG by lazy { DTCListFragment::class.java.simpleName }

        const val AROUTE_KEY = "/app/main/DTCListFragment"

    }

    /**
     * getLayoutId returns this value, 0, while the views come from tempViewBinding.
     */
    val tempLayoutId: Int by lazy {
        0
    }

    val tempViewBinding: ViewBinding by lazy {
        FragmentFuncEngineJniEcuListBinding.inflate(layoutInflater)
    }

    /**
     * The cast holds only because getViewBinding returns tempViewBinding; returning another
     * binding type there would make this cast throw.
     */
    private val mViewBinding by lazy {
        getViewBinding() as FragmentFuncEngineJniEcuListBinding
    }

    override fun getLayoutId(): Int {
        return tempLayoutId
    }

    override fun getViewBinding(): ViewBinding {
        return tempViewBinding
    }

    override fun initView() {
        mViewBinding.topView.setTitleBarBackListener {
            popToStack()
        }
        val bundle = arguments
        // ecuBean stays null when there are no arguments or no such key; the name, count and
        // empty-state view are then left as they are, and the adapter gets no data.
        ecuBean = bundle?.getParcelable("KEY_ECU_DATA")
        adapter = UIDTCListAdapter(
            mViewBinding.recyclerView.context,
            true,
            true,
            true,
            true,
            false,
            false,
            false,
            false,
            false
        )
        // Tapping the search icon of a fault opens a web search for the car and the fault code
        adapter.setOnChildClickListener(R.id.search_view) { _, _, position ->
            val itemData = adapter.data!![position] as UIDTCListBean
            // Each part is URL-encoded and joined with "+", so a model "911 Turbo" becomes
            // "911+Turbo" and fault "P0300" ends the query as "+P0300".
            var strUrl = ""
            val yscarinfoandroid = YSCarInfoAndroid.shared()
            val m_carInfoStruct = yscarinfoandroid.carInfoStruct
            val strDTC = itemData.strFaultCode
            strUrl =
                "https://www.google.com/search?q=" + URLEncoder.encode(m_carInfoStruct.m_strBrand) + "+" + URLEncoder.encode(
                    m_carInfoStruct.m_strModel
                ) + "+" + URLEncoder.encode(m_carInfoStruct.m_strYear) + "+" + URLEncoder.encode(
                    strDTC
                )
            QuickIntentUtils.openBrowser(strUrl)
        }

        if (ecuBean != null) {
            mViewBinding.tvMultimedia.text = ecuBean?.ecuName
            val list = ecuBean?.fault
            // A null list and an empty list both show "--"; three faults show "3".
            if (list != null && list.size > 0) {
                mViewBinding.faultsValue.text = list.size.toString()
            } else {
                mViewBinding.faultsValue.text = "--"
            }

            val data = Vector<UIDTCListBean>()
            list?.forEach {
                val dtcBean = UIDTCListBean()
                dtcBean.bHelp = false
                dtcBean.strFaultCode = it.faultcode
                dtcBean.strCodeDesp = it.faultdesc
                dtcBean.strState = it.faultstate
                data.add(dtcBean)
            }

            // The empty-state view also shows when the fault list is null, since data then stays
            // empty.
            if (data.size == 0) {
                mViewBinding.viewNoData.visible()
            } else {
                mViewBinding.viewNoData.gone()
            }
            adapter.data = data
        }

        // Items are spaced 10 dp apart, converted to pixels for this screen.
        mViewBinding.recyclerView
            .addItemDecoration(
                VerticalItemDecoration(
                    ScreenUtils.dipToPxInt(activity, 10f), !true
                )
            )
        mViewBinding.recyclerView.vertical().adapter = adapter
    }

    override fun initData() {
    }

    /**
     * Read before initView assigns it, this lateinit field throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var adapter: UIDTCListAdapter

    private var ecuBean: Ecu? = null
}
