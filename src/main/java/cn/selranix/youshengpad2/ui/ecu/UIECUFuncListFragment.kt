/*
 * Shows the function list for one ECU: a vertical menu of functions, a bottom button bar, a fault
 * count and an SFD lock panel with a minute:second countdown. initView must run before initData,
 * because initData uses the lateinit views that initView assigns from the binding. initView also
 * wires the top and bottom views and calls initListener, which subscribes to YSSFDAndroid's flows.
 * initData fills both adapters from the delegate's lists and collects the delegate's refresh
 * flows. Menu items and bottom buttons both report a click by passing a Long to setNowReturnCode,
 * and the delegate's data list is cleared in onDestroyView.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package cn.selranix.youshengpad2.ui.ecu

import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

import cn.selranix.logtool.LogTool
import cn.selranix.youshengpad2.ui.UIDiagBaseFragment
import cn.selranix.youshengpad2.ui.YSSFDAndroid
import cn.selranix.youshengpad2.ui.bottomview.UIButtonNewAdapter
import cn.selranix.youshengpad2.ui.menulist.UIMenuItemBean
import cn.selranix.youshengpad2.ui.menulist.UIMenuVerticalListAdapter
import cn.selranix.ysandroidsdk.ysui.UIConfig

import com.alibaba.android.arouter.facade.annotation.Route
import com.base.jetpackmvvm.ext.view.gone
import com.base.jetpackmvvm.ext.view.onClick
import com.base.jetpackmvvm.ext.view.visible
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ToastUtils
import com.draremex.porsche_project.databinding.FragmentFuncEngineJniEcuFuncListBinding
import com.talmedex.LoginModel
import com.talmedex.base.BaseConfig
import com.talmedex.flow.mainCollect
import com.talmedex.utils.FastClickUtils
import com.talmedex.utils.ScreenUtils
import com.talmedex.widget.EmptyView
import com.talmedex.widget.VerticalItemDecoration

@Route(path = UIECUFuncListFragment.AROUTE_KEY)
class UIECUFuncListFragment : UIDiagBaseFragment() {

    /**
     * Filled from the delegate's mList; checkedWithIndex refreshes single rows of it by their
     * position in that list.
     */
    private var adapter: UIMenuVerticalListAdapter? = null //垂直列表适配器

    private var bottomAdapter: UIButtonNewAdapter? = null
    /**
     * Every lateinit view below is assigned in initView; reading one before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var multimedia: TextView
    private lateinit var recyclerView: RecyclerView
    private lateinit var faultsView: ConstraintLayout
    private lateinit var faultsValue: TextView
    private lateinit var noDataView: EmptyView
    private lateinit var sfdView: ConstraintLayout
    private lateinit var sfdBetaView: ConstraintLayout
    private lateinit var unlockBtn: TextView
    private lateinit var sfdContent: TextView
    private lateinit var sfdPoint: ImageView

    private lateinit var countTimeView: LinearLayout
    private lateinit var countMinute: TextView
    private lateinit var countSymbol: TextView
    private lateinit var countSecond: TextView

    /**
     * Always 0, taken from tempLayoutId; the screen content is inflated through tempViewBinding
     * instead.
     */
    override fun getLayoutId(): Int = tempLayoutId

    /**
     * Both this and tempViewBinding are lazy, so every access returns the same inflated binding.
     */
    private val mViewBinding: FragmentFuncEngineJniEcuFuncListBinding by lazy {
        getViewBinding() as FragmentFuncEngineJniEcuFuncListBinding
    }

    override fun getViewBinding(): ViewBinding = tempViewBinding


    override fun initData() {
        // The title is also stored in YSSFDAndroid.strECUTitle, because the countdown collector in
        // initListener uses it as the key into sfdEcuMap.
        getMDelegate()?.let {
            multimedia.text = it.title
            YSSFDAndroid.instance.strECUTitle = it.title

            setSFDStatus()
        }

        bottomAdapter = UIButtonNewAdapter()
        bottomAdapter?.setOnItemClickListener { adapter, view, position ->
            if (FastClickUtils.isFastClick("menu_button")) {
                return@setOnItemClickListener
            }

            try {
                // Each button view must carry a Long tag. Any other tag type throws
                // ClassCastException, which is caught and printed, so no return code is sent.
                val tag = view.tag
                val returnCode = tag as Long
                LogTool.writeDebug(TAG, "tag: $returnCode")
                setNowReturnCode(returnCode)
            } catch (ex: java.lang.Exception) {
                ex.printStackTrace()
            }
        }
        // 设置底部按钮
        getMDelegate()?.mActionList?.let {
            bottomAdapter!!.setNewInstance(it)
        }
        // Relies on initView having assigned mBottomView; the !! throws otherwise.
        mBottomView!!.adapter = bottomAdapter!!
        mBottomView!!.changeData()


        recyclerView.layoutManager = LinearLayoutManager(
            activity
        )
        recyclerView.addItemDecoration(
            VerticalItemDecoration(
                ScreenUtils.dipToPxInt(
                    activity,
                    10f
                )
            )
        )

        adapter = UIMenuVerticalListAdapter()
        getMDelegate()?.mList?.let {
            adapter!!.setNewInstance(it)
        }
        recyclerView.adapter = adapter

        adapter?.setOnItemClickListener { adapter, view, position ->
            var data: UIMenuItemBean? = null
            // The click position is used as an index into the adapter's own data, which is the
            // list given by setNewInstance or setList.
            if (this@UIECUFuncListFragment.adapter != null && this@UIECUFuncListFragment.adapter!!.data != null) {
                data = this@UIECUFuncListFragment.adapter!!.data[position]
            }
            if (data != null) {
                // Pro 功能需要会员权益
                val proNeeded = data.isPro
                // isPro is nullable, and only an explicit true requires membership.
                if (proNeeded != null && proNeeded) {
                    val userInfo = LoginModel.userInfo
                    // The click is blocked only for a logged-in user whose rights equal 0; when
                    // userInfo is null the click goes through.
                    if (userInfo != null && userInfo.rights == 0) {
                        ToastUtils.showShort(com.fenvelio.fenvelio.R.string.plan_pro_needed)
                        return@setOnItemClickListener
                    }
                }
                // Marks the item checked before its id is sent as a Long return code.
                checkedWithIndex(data.id)

                LogTool.writeLuaFuncEngine(
                    TAG,
                    "点击 " + data.id + " " + data.name
                )
                setNowReturnCode(data.id.toLong())
            }
        }

        // 显示 "无数据"
        if (getMDelegate()?.mList?.isEmpty() == true
        ) {
            noDataView.visible()
        } else {
            noDataView.gone()
        }
        getMDelegate()?.let {
            if (it.mActionListRefreshAll != null) {
                // The emitted value is ignored; each emission reloads the bottom bar from the
                // delegate's current mActionList, and nothing changes if that list is null.
                it.mActionListRefreshAll!!.mainCollect(lifecycleScope) { value ->
                    // 更新底部的BottomArray
                    getMDelegate()?.let {
                        it.mActionList?.let {
                            bottomAdapter!!.setNewInstance(it)
                            bottomAdapter!!.notifyDataSetChanged()

                            mBottomView!!.changeData()
                        }
                    }
                }
            }
        }

        getMDelegate()?.let {
            if (it.mRefreshData != null) {
                // 更新Adapter
                it.mRefreshData!!.mainCollect(lifecycleScope) { value ->

                    adapter?.setList(getMDelegate()?.mList)
                    adapter?.notifyDataSetChanged()
                }
            }
        }

        // 更新故障数
        getMDelegate()?.let {
            if (it.mFaultCountData != null) {
                // The emitted value is not used; the count is read again from the delegate.
                it.mFaultCountData!!.mainCollect(lifecycleScope) {
                    updateFaultCounts()
                }
            }
        }

        // Shows the current count at once, before any emission arrives.
        updateFaultCounts()
    }

    private fun initListener() {
        unlockBtn.onClick {
            setNowReturnCode(UIConfig.BT_USER)
        }

        // A change in either the SFD visibility flow or the set-countdown flow re-runs
        // setSFDStatus.
        YSSFDAndroid.instance.sfdShowLiveData.mainCollect(lifecycleScope) {
            setSFDStatus()
        }

        YSSFDAndroid.instance.setCountDownLiveData.mainCollect(lifecycleScope) {
            setSFDStatus()
        }

        YSSFDAndroid.instance.countDownLiveData.mainCollect(lifecycleScope) {
            // The key is strECUTitle, which the back handler resets to an empty string. A missing
            // key, or a value that is null or not an Int, leaves the panel unchanged.
            var strECUTitle: String = YSSFDAndroid.instance.strECUTitle
            if (YSSFDAndroid.instance
                    .sfdEcuMap.containsKey(strECUTitle)
            ) {
                val countDown: Int =
                    YSSFDAndroid.instance.sfdEcuMap[strECUTitle] as Int? ?: return@mainCollect
                setCountDownStatus(countDown)
            }
        }
    }

    /**
     * time is a count of seconds. For example, 185 shows "03" and "05" in green, while 180 shows
     * "03" and "00" in red.
     */
    private fun setCountDownStatus(time: Int) {
        // Zero means locked: the unlock button shows, the countdown hides and the locked label is
        // used. sfdPoint is only changed in the unlocked branch.
        if (time == 0) {
            unlockBtn.visible()
            countTimeView.gone()
            sfdContent.text =
                StringUtils.getString(com.fenvelio.fenvelio.R.string.sfd_protection) + " (" + StringUtils.getString(
                    com.fenvelio.fenvelio.R.string.app_locked
                ) + ")"
        } else {
            unlockBtn.gone()
            countTimeView.visible()
            sfdContent.text =
                StringUtils.getString(com.fenvelio.fenvelio.R.string.sfd_protection) + " (" + StringUtils.getString(
                    com.fenvelio.fenvelio.R.string.app_unlocked
                ) + ")"

            sfdPoint.setImageResource(com.talmedex.ysbase.R.drawable.ic_sfd_point_lock)
            // 剩余 3 分钟以内显示红色
            if (3 * 60 >= time) {
                countMinute.setTextColor(ColorUtils.getColor(com.talmedex.ysbase.R.color.color_DF3D3E))
                countSecond.setTextColor(ColorUtils.getColor(com.talmedex.ysbase.R.color.color_DF3D3E))
                countSymbol.setTextColor(ColorUtils.getColor(com.talmedex.ysbase.R.color.color_DF3D3E))
            } else {
                countMinute.setTextColor(ColorUtils.getColor(com.talmedex.ysbase.R.color.color_62c495))
                countSecond.setTextColor(ColorUtils.getColor(com.talmedex.ysbase.R.color.color_62c495))
                countSymbol.setTextColor(ColorUtils.getColor(com.talmedex.ysbase.R.color.color_62c495))
            }

            // %02d pads to two digits, so 65 seconds shows "01" and "05".
            val strMinute = String.format("%02d", time / 60)
            val strSecond = String.format("%02d", time % 60)

            countMinute.text = strMinute
            countSecond.text = strSecond
        }
    }

    /**
     * Visibility is decided by the delegate's title, although the log line prints strECUTitle.
     * Nothing happens while there is no delegate.
     */
    private fun setSFDStatus() {
        LogTool.writeDebug(TAG, "setSFDStatus " + YSSFDAndroid.instance.strECUTitle)
        getMDelegate()?.let {
            if (YSSFDAndroid.instance.sfdEcuMap.containsKey(it.title)) {
                sfdView.visible()
                (YSSFDAndroid.instance.sfdEcuMap[it.title] as Int?)?.let { countDown ->
                    setCountDownStatus(countDown)
                }
            } else {
                sfdView.gone()
            }

            // Only flavors whose lowercase name starts with "vwsfd" show the in-screen beta view
            // and hide the top bar's beta view.
            if (BaseConfig.FLAVOR.lowercase().startsWith("vwsfd")) {
                sfdBetaView.visible()
                mTopView?.sfdBetaView?.gone()
            }
        }
    }

    private fun updateFaultCounts() {
        // A negative count shows "--", so -1 shows "--" and 0 shows "0".
        if (getMDelegate()?.faultCounts!! >= 0) {
            faultsValue.text = "" + getMDelegate()?.faultCounts
        } else {
            faultsValue.text = "--"
        }
    }

    /**
     * Copies every view reference out of the binding, sets up the top and bottom bars, and then
     * registers listeners through initListener.
     */
    override fun initView() {
        recyclerView = mViewBinding.recyclerView
        multimedia = mViewBinding.tvMultimedia
        faultsView = mViewBinding.faultsView
        faultsValue = mViewBinding.faultsValue
        noDataView = mViewBinding.viewNoData
        mTopView = mViewBinding.topView
        sfdView = mViewBinding.ecuSfdView
        sfdBetaView = mViewBinding.ecuSfdBetaView
        unlockBtn = mViewBinding.ecuUnlockBtn
        sfdContent = mViewBinding.ecuTvSfdContent
        sfdPoint = mViewBinding.ecuIvPoint
        countTimeView = mViewBinding.ecuCountTimeView
        countMinute = mViewBinding.ecuCountMinute
        countSymbol = mViewBinding.ecuCountSymbol
        countSecond = mViewBinding.ecuCountSecond
        mBottomView = mViewBinding.bottomView

        // Bottom 按钮竖向排列
        val flavor: String = BaseConfig.FLAVOR
        // Only flavors starting with "fenvelio" stack the bottom buttons vertically. The bottom
        // view starts hidden in every flavor.
        if (flavor.lowercase().startsWith("fenvelio")) {
            mBottomView!!.isVertical = true
        }
        mBottomView!!.gone()

        // top 区域
        mTopView!!.visibility = isShowTopView
        mTopView!!.carInfoView.visibility = isShowVINCarInfo
        // Going back sends ID_BACK and clears strECUTitle, so countdown emissions after that no
        // longer match this ECU.
        mTopView!!.setTitleBarBackListener { v -> setNowReturnCode(UIConfig.ID_BACK)
            YSSFDAndroid.instance.strECUTitle = ""
        }
        // The top bar's own SFD view stays hidden because this screen shows the SFD state in
        // sfdView.
        mTopView!!.sfdView.gone()

        faultsView.visible()

        initListener()
    }

    val tempViewBinding: ViewBinding by lazy {
        FragmentFuncEngineJniEcuFuncListBinding.inflate(layoutInflater)
    }
    val tempLayoutId: Int by lazy { 0 }
    /**
     * The base delegate is cast without a check, so a delegate of any other type throws
     * ClassCastException.
     */
    private fun getMDelegate(): UIECUFuncListDelegate? {
        return mBaseDelegate?.let { it as UIECUFuncListDelegate }
    }

    /**
     * Sets bChecked on the first item with a matching id and redraws that row. Other items keep
     * their bChecked value, and an unknown id changes nothing.
     */
    private fun checkedWithIndex(id: Int) {
        var selectedType: UIMenuItemBean? = null
        var index: Int? = null
        getMDelegate()?.mList?.let {
            index = getMDelegate()?.mList?.indexOfFirst {
                it.id == id
            }
        }
        selectedType = getMDelegate()?.mList?.firstOrNull {
            it.id == id
        }

        selectedType?.let {
            it.bChecked = true
            index?.let {
                adapter?.notifyItemChanged(it)
            }
        }
    }

    /**
     * Beyond the base cleanup, this also detaches the bottom button click handler.
     */
    override fun clearListener() {
        super.clearListener()
        bottomAdapter?.setOnItemClickListener(null)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the delegate's data list once the view is gone. While there is no delegate,
        // nothing is cleared.
        getMDelegate()?.clearDataList()

        LogTool.writeDebug(TAG, "onDestroyView")
    }

    companion object {
        const val AROUTE_KEY = "/app/func_engine_jni/ecu__func_list"
        private val TAG: String by lazy {
            UIECUFuncListFragment::class.java.simpleName
        }
    }
}
