/*
 * Shows an information screen for one of several special functions: a title, a tip text and a
 * vertical list of numbered image-and-text entries. initView attaches a ServiceNoSubscribeAdapter
 * to the binding's RecyclerView and fills it once with status 7. It then collects the delegate's
 * speicalEntryLiveData, so each later value goes back through updateData. updateData compares the
 * status with FunctionType ordinals to choose the title, the tip and the list builder. The buttons
 * report back through setNowReturnCode: ID_BACK after popping the stack, or 0 for go-now. The risk
 * button opens a disclaimer dialog instead.
 */
package cn.selranix.youshengpad2.ui.speicalEntry

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import cn.selranix.logtool.LogTool
import cn.selranix.youshengpad2.ui.UIDiagBaseFragment
import cn.selranix.youshengpad2.ui.UIMainFragment
import cn.selranix.ysandroidsdk.ysui.UIConfig
import com.alibaba.android.arouter.facade.annotation.Route
import com.base.jetpackmvvm.ext.view.gone
import com.base.jetpackmvvm.ext.view.onClick
import com.blankj.utilcode.util.StringUtils
import com.draremex.porsche_project.databinding.FragmentFuncEngineSpeicalEntryFenvelioBinding
import com.fenvelio.fenvelio.R
import com.talmedex.ext.vertical
import com.talmedex.flow.mainCollect

/**
 * Registered with ARouter under AROUTE_KEY, so other code can open this screen by that path
 * string.
 */
@Route(path = UIFenvelioSpeicalEntryFragment.AROUTE_KEY)
class UIFenvelioSpeicalEntryFragment : UIDiagBaseFragment() {

    companion object{
        const val AROUTE_KEY = "/app/func_engine_jni/SpeicalEntryFenvelio"
        /**
         * The simple class name, created on first use. It serves as the log tag and as the tag of
         * the shown disclaimer dialog.
         */
        private val TAG by lazy { UIFenvelioSpeicalEntryFragment::class.java.simpleName }
    }
    /**
     * getLayoutId reports 0, while getViewBinding supplies an already inflated binding for the
     * view.
     */
    val tempLayoutId by lazy {
        0
    }

    override fun getLayoutId(): Int {
        return tempLayoutId
    }

    /**
     * Inflated with the fragment's layoutInflater on first access, so that access has to wait
     * until the fragment is attached. Being lazy, the same binding instance is returned for the
     * whole life of this fragment object.
     */
    val tempViewBinding : ViewBinding by lazy {
        FragmentFuncEngineSpeicalEntryFenvelioBinding.inflate(layoutInflater)
    }

    override fun getViewBinding(): ViewBinding {
        return tempViewBinding
    }

    /**
     * Valid only because getViewBinding returns the FragmentFuncEngineSpeicalEntryFenvelioBinding
     * created in tempViewBinding; a different binding type would make this cast throw.
     */
    private val mViewBinding by lazy {
        viewBinding as FragmentFuncEngineSpeicalEntryFenvelioBinding
    }

    /**
     * Set from the binding in initView; it stays null until then.
     */
    private var recyclerView: RecyclerView?=null

    /**
     * Created in initView. updateData reads it, so calling updateData before initView throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mAdapter : ServiceNoSubscribeAdapter


    /**
     * Runs at construction, before any lifecycle callback, so the base class sees STYLE_BLOCK from
     * the start.
     */
    init {
        returnCodeType = UIConfig.STYLE_BLOCK
    }

    /**
     * Each builder numbers its entries from 1 by reading list.size before each add. Here the four
     * battery entries get ids 1, 2, 3 and 4.
     */
    private fun createListBattery():MutableList<ServiceNoSubscribeBean>
    {
        val list = ArrayList<ServiceNoSubscribeBean>()
        list.add(ServiceNoSubscribeBean(list.size+1,  com.talmedex.ysbase.R.drawable.img_battery_1,getString(R.string.service_no_subscribe_battery1)))
        list.add(ServiceNoSubscribeBean(list.size+1,  com.talmedex.ysbase.R.drawable.img_battery_2,getString(R.string.service_no_subscribe_battery2)))
        list.add(ServiceNoSubscribeBean(list.size+1,  com.talmedex.ysbase.R.drawable.img_battery_3,getString(R.string.service_no_subscribe_battery3)))
        list.add(ServiceNoSubscribeBean(list.size+1,  com.talmedex.ysbase.R.drawable.img_battery_4,getString(R.string.service_no_subscribe_battery4)))
        return list
    }

    /**
     * The three electronic entries get ids 1 to 3.
     */
    private fun createListElectronic():MutableList<ServiceNoSubscribeBean>
    {
        val list = ArrayList<ServiceNoSubscribeBean>()
        list.add(ServiceNoSubscribeBean(list.size+1,  com.talmedex.ysbase.R.drawable.img_electronic_1,getString(R.string.service_no_subscribe_electronic1)))
        list.add(ServiceNoSubscribeBean(list.size+1,  com.talmedex.ysbase.R.drawable.img_electronic_2,getString(R.string.service_no_subscribe_electronic2)))
        list.add(ServiceNoSubscribeBean(list.size+1,  com.talmedex.ysbase.R.drawable.img_electronic_3,getString(R.string.service_no_subscribe_electronic3)))
        return list
    }

    /**
     * The two gearbox entries get ids 1 and 2.
     */
    private fun createListGearbox():MutableList<ServiceNoSubscribeBean>
    {
        val list = ArrayList<ServiceNoSubscribeBean>()
        list.add(ServiceNoSubscribeBean(list.size+1,  com.talmedex.ysbase.R.drawable.img_gearbox_1,getString(R.string.service_no_subscribe_gearbox1)))
        list.add(ServiceNoSubscribeBean(list.size+1,  com.talmedex.ysbase.R.drawable.img_gearbox_2,getString(R.string.service_no_subscribe_gearbox2)))
        return list
    }

    /**
     * The three lighting entries get ids 1 to 3.
     */
    private fun createListLighting():MutableList<ServiceNoSubscribeBean>
    {
        val list = ArrayList<ServiceNoSubscribeBean>()
        list.add(ServiceNoSubscribeBean(list.size+1,  com.talmedex.ysbase.R.drawable.img_lighting_1,getString(R.string.service_no_subscribe_lighting1)))
        list.add(ServiceNoSubscribeBean(list.size+1,  com.talmedex.ysbase.R.drawable.img_lighting_2,getString(R.string.service_no_subscribe_lighting2)))
        list.add(ServiceNoSubscribeBean(list.size+1,  com.talmedex.ysbase.R.drawable.img_lighting_3,getString(R.string.service_no_subscribe_lighting3)))
        return list
    }

    /**
     * Unlike the other builders, this one takes its texts from the service_tip_Oil strings. It
     * gives ids 1 to 3.
     */
    private fun createListOil():MutableList<ServiceNoSubscribeBean>
    {
        val list = ArrayList<ServiceNoSubscribeBean>()
        list.add(ServiceNoSubscribeBean(list.size+1,  com.talmedex.ysbase.R.drawable.img_oil_1,getString(R.string.service_tip_Oil_1)))
        list.add(ServiceNoSubscribeBean(list.size+1,  com.talmedex.ysbase.R.drawable.img_oil_2,getString(R.string.service_tip_Oil_2)))
        list.add(ServiceNoSubscribeBean(list.size+1,  com.talmedex.ysbase.R.drawable.img_oil_3,getString(R.string.service_tip_Oil_3)))
        return list
    }

    /**
     * The three steering entries get ids 1 to 3.
     */
    private fun createListSteering():MutableList<ServiceNoSubscribeBean>
    {
        val list = ArrayList<ServiceNoSubscribeBean>()
        list.add(ServiceNoSubscribeBean(list.size+1,  com.talmedex.ysbase.R.drawable.img_steering_1,getString(R.string.service_no_subscribe_steering1)))
        list.add(ServiceNoSubscribeBean(list.size+1,  com.talmedex.ysbase.R.drawable.img_steering_2,getString(R.string.service_no_subscribe_steering2)))
        list.add(ServiceNoSubscribeBean(list.size+1,  com.talmedex.ysbase.R.drawable.img_steering_3,getString(R.string.service_no_subscribe_steering3)))
        return list
    }

    /**
     * The three suspension entries get ids 1 to 3.
     */
    private fun createListSuspension():MutableList<ServiceNoSubscribeBean>
    {
        val list = ArrayList<ServiceNoSubscribeBean>()
        list.add(ServiceNoSubscribeBean(list.size+1,  com.talmedex.ysbase.R.drawable.img_suspension_1,getString(R.string.service_no_subscribe_suspension1)))
        list.add(ServiceNoSubscribeBean(list.size+1,  com.talmedex.ysbase.R.drawable.img_suspension_2,getString(R.string.service_no_subscribe_suspension2)))
        list.add(ServiceNoSubscribeBean(list.size+1,  com.talmedex.ysbase.R.drawable.img_suspension_3,getString(R.string.service_no_subscribe_suspension3)))
        return list
    }

    /**
     * The longest list, with five throttle entries numbered 1 to 5.
     */
    private fun createListThrottle():MutableList<ServiceNoSubscribeBean>
    {
        val list = ArrayList<ServiceNoSubscribeBean>()
        list.add(ServiceNoSubscribeBean(list.size+1,  com.talmedex.ysbase.R.drawable.img_throttle_1,getString(R.string.service_no_subscribe_throttle1)))
        list.add(ServiceNoSubscribeBean(list.size+1,  com.talmedex.ysbase.R.drawable.img_throttle_2,getString(R.string.service_no_subscribe_throttle2)))
        list.add(ServiceNoSubscribeBean(list.size+1,  com.talmedex.ysbase.R.drawable.img_throttle_3,getString(R.string.service_no_subscribe_throttle3)))
        list.add(ServiceNoSubscribeBean(list.size+1,  com.talmedex.ysbase.R.drawable.img_throttle_4,getString(R.string.service_no_subscribe_throttle4)))
        list.add(ServiceNoSubscribeBean(list.size+1,  com.talmedex.ysbase.R.drawable.img_throttle_5,getString(R.string.service_no_subscribe_throttle5)))
        return list
    }


    override fun initData() {
    }

    /**
     * The adapter must exist before updateData runs. That is why it is created and attached first,
     * and the first fill uses status 7.
     */
    override fun initView() {
        recyclerView = mViewBinding.recyclerview
        mAdapter = ServiceNoSubscribeAdapter()
        // vertical() is applied before the adapter is set. If recyclerView is null, the whole
        // chain is skipped.
        recyclerView?.vertical()?.adapter = mAdapter
        updateData(7)
        // Logs the adapter contents right after the first fill, which shows which branch status 7
        // matched, if any.
        LogTool.writeDebug(TAG, mAdapter.data.toString())
        mViewBinding.titleBar.setBackImageListener {
            // The stack is popped first, and then ID_BACK is reported as the return code.
            popToStack()
            setNowReturnCode(UIConfig.ID_BACK)
        }
        mViewBinding.entryRisk.onClick {

            // The title currently shown is passed to the dialog. If mMidTitle is null, the safe
            // call yields null and toString turns it into the text "null".
            val title = mViewBinding.titleBar.mMidTitle?.text.toString()
            val fragment = UIFenvelioRiskDisclaimerDialog()
            fragment.arguments = Bundle().apply {
                putString("title",title)
            }
            // Uses childFragmentManager, so the dialog belongs to this fragment rather than to the
            // activity.
            fragment.show(childFragmentManager,TAG)
        }
        // In demo mode the go-now button is only hidden. Its click listener below is still
        // attached.
        if (UIMainFragment.isDemo) {
            mViewBinding.goNow.gone()
        }
        mViewBinding.goNow.onClick {
            setNowReturnCode(0L)
        }
        // With no delegate, nothing is collected and the screen keeps the content from status 7.
        // Otherwise every value collected in lifecycleScope is passed to updateData.
        mDelegate?.speicalEntryLiveData?.mainCollect(
            lifecycleScope
        ) {
            updateData(it)
        }
    }

    /**
     * Holds the last value given to updateData. In this class it is only written, never read.
     */
    private var status: Int = 0

    // BaseQuickAdapter only exposes an internal setter for data
    @Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
    fun updateData(status: Int) {
        // The value is stored before any branch is checked, so a status that matches no ordinal is
        // still kept while the screen content stays unchanged.
        this.status = status
        // Each branch sets the title through StringUtils and the tip through the fragment's
        // getString. It then replaces the adapter list and calls notifyDataSetChanged.
        if (status == UIConfig.FunctionType.SpeicalFunction_OIL.ordinal)
        {
            mViewBinding.titleBar.setTitle(StringUtils.getString(R.string.service_no_subscribe_oil_title))
            mViewBinding.entryTx.setText(getString(R.string.service_tip_Oil_top))
            mAdapter.setList(createListOil())
            mAdapter.notifyDataSetChanged()

            // The risk entry is hidden only here and in the BMS branch, and no branch makes it
            // visible again. After an OIL or BMS status it stays hidden for every later status.
            mViewBinding.entryRisk.gone()
        }
        else if (status == UIConfig.FunctionType.SpeicalFunction_EPB.ordinal)
        {
            mViewBinding.titleBar.setTitle(StringUtils.getString(R.string.service_no_subscribe_electronic_title))
            mViewBinding.entryTx.setText(getString(R.string.service_no_subscribe_electronic_tips))
            mAdapter.setList(createListElectronic())
            mAdapter.notifyDataSetChanged()
        }
        else if (status == UIConfig.FunctionType.SpeicalFunction_TPS.ordinal)
        {
            mViewBinding.titleBar.setTitle(StringUtils.getString(R.string.service_no_subscribe_throttle_title))
            mViewBinding.entryTx.setText(getString(R.string.service_no_subscribe_throttle_tips))
            mAdapter.setList(createListThrottle())
            mAdapter.notifyDataSetChanged()
        }
        else if (status == UIConfig.FunctionType.SpeicalFunction_ESP.ordinal)
        {
            mViewBinding.titleBar.setTitle(StringUtils.getString(R.string.service_no_subscribe_steering_title))
            mViewBinding.entryTx.setText(getString(R.string.service_no_subscribe_steering_tips))
            mAdapter.setList(createListSteering())
            mAdapter.notifyDataSetChanged()
        }
        else if (status == UIConfig.FunctionType.SpeicalFunction_BMS.ordinal)
        {
            mViewBinding.titleBar.setTitle(StringUtils.getString(R.string.service_no_subscribe_battery_title))
            mViewBinding.entryTx.setText(getString(R.string.service_no_subscribe_battery_tips))
            mAdapter.setList(createListBattery())
            mAdapter.notifyDataSetChanged()
            // This hides the risk entry for BMS, in the same way as the OIL branch.
            mViewBinding.entryRisk.gone()
        }
        else if (status == UIConfig.FunctionType.SpeicalFunction_BOX.ordinal)
        {
            mViewBinding.titleBar.setTitle(StringUtils.getString(R.string.service_no_subscribe_gearbox_title))
            mViewBinding.entryTx.setText(getString(R.string.service_no_subscribe_gearbox_tips))
            mAdapter.setList(createListGearbox())
            mAdapter.notifyDataSetChanged()
        }
        else if (status == UIConfig.FunctionType.SpeicalFunction_SUS.ordinal)
        {
            mViewBinding.titleBar.setTitle(StringUtils.getString(R.string.service_no_subscribe_suspension_title))
            mViewBinding.entryTx.setText(getString(R.string.service_no_subscribe_suspension_tips))
            mAdapter.setList(createListSuspension())
            mAdapter.notifyDataSetChanged()
        }
        else if (status == UIConfig.FunctionType.SpeicalFunction_ADB.ordinal)
        {
            mViewBinding.titleBar.setTitle(StringUtils.getString(R.string.service_no_subscribe_lighting_title))
            mViewBinding.entryTx.setText(getString(R.string.service_no_subscribe_lighting_tips))
            mAdapter.setList(createListLighting())
            mAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Read each time it is used. If mBaseDelegate is null, this returns null. If mBaseDelegate
     * holds an object of any other type than UISpeicalEntryDelegate, the cast throws
     * ClassCastException.
     */
    private val mDelegate: UISpeicalEntryDelegate?
        get() = if (mBaseDelegate == null) null else mBaseDelegate as UISpeicalEntryDelegate
}
