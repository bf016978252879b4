/*
 * Hosts a backup screen that lists entries from a UIBackUpDelegate and drives a backup/restore
 * flow through two dialogs. The delegate pushes changes through several flows collected in
 * initObserve, while user actions go back out as numeric codes through setNowReturnCode. A status
 * value stored on the delegate (1, 2, 3, 4 or 5) decides which page ShowEcuListDialog shows and
 * which code its button or dismissal sends. ShowBackUpResultDialog is filled when a state value
 * arrives, and its buttons send the closing or retry codes.
 */
package cn.selranix.youshengpad2.ui.backup

import android.view.View
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import cn.selranix.logtool.LogTool
import cn.selranix.youshengpad2.ui.UIDiagBaseFragment
import cn.selranix.youshengpad2.ui.dialog.BackupListListener
import cn.selranix.youshengpad2.ui.dialog.ButtonClickListener
import cn.selranix.youshengpad2.ui.dialog.ShowBackUpResultDialog
import cn.selranix.youshengpad2.ui.dialog.ShowEcuListDialog
import cn.selranix.ysandroidsdk.ysui.UIConfig
import com.alibaba.android.arouter.facade.annotation.Route
import com.base.jetpackmvvm.ext.view.onClick
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.StringUtils
import com.draremex.porsche_project.databinding.FragmentFuncEngineBackUpBinding
import com.draremex.porsche_project.ui.dialog.DialogUtils
import com.talmedex.flow.mainCollect

@Route(path = UIBackUpFragment.AROUTE_KEY)
class UIBackUpFragment : UIDiagBaseFragment() {
    companion object {
        private val TAG by lazy { UIBackUpFragment::class.java.simpleName }
        const val AROUTE_KEY = "/app/func_engine_jni/back_up_fragment"
    }


    /**
     * The layout id is 0 and the layout comes from the binding below. That binding inflates with
     * the fragment's layoutInflater, so it must not be read before the fragment has a host.
     */
    val tempLayoutId: Int by lazy { 0 }

    val tempViewBinding: ViewBinding by lazy {
        FragmentFuncEngineBackUpBinding.inflate(layoutInflater)
    }

    override fun getLayoutId(): Int = tempLayoutId

    override fun getViewBinding(): ViewBinding = tempViewBinding


    /**
     * Casts the base class's viewBinding, so it only works while getViewBinding supplies a
     * FragmentFuncEngineBackUpBinding.
     */
    private val mViewBinding: FragmentFuncEngineBackUpBinding by lazy { viewBinding as FragmentFuncEngineBackUpBinding }

    /**
     * Re-cast from mBaseDelegate on every read; when it is null, every mDelegate?. call below does
     * nothing.
     */
    private val mDelegate: UIBackUpDelegate?
        get() = mBaseDelegate as UIBackUpDelegate?


    // 控制dialog界面显示
    private var showEcuListDialog: ShowEcuListDialog? = ShowEcuListDialog()
    /**
     * Both dialogs are created once per fragment and reused; every show call first checks isAdded
     * so the same instance is not added twice.
     */
    private var showBackUpResultDialog: ShowBackUpResultDialog? = ShowBackUpResultDialog()

    private lateinit var mAdapter: UIBackupAdapter

    private var recyclerView: RecyclerView? = null
    private var btn: TextView? = null
    private var isRetry = false


    init {
        // Runs at construction, before any lifecycle callback reads returnCodeType.
        returnCodeType = UIConfig.STYLE_UNBLOCK
    }

    /**
     * The adapter is attached only if initView has already set recyclerView, and the flow
     * collectors call mAdapter, so this must run before the first refresh or clear value arrives.
     */
    override fun initData() {
        mDelegate?.title?.let {
            mTopView!!.functionName = it
        }
        mAdapter = UIBackupAdapter()
        recyclerView?.adapter = mAdapter

        mAdapter.setOnItemChildClickListener { adapter, view, position ->
            //点击重新备份
            if (!showEcuListDialog?.isAdded!!) {
                showEcuListDialog?.show(childFragmentManager, "showEcuListDialog")
            }
            // show() commits its fragment transaction asynchronously, so the 200 ms delay gives
            // the dialog time to build its views before updatePage runs.
            view.postDelayed({
                //准备备份的动画
                showEcuListDialog?.updatePage(1)
            }, 200)
            //点击重新备份
            setNowReturnCode(mDelegate?.mData?.get(position)?.id!!.toLong())

            //用于返回页面进行显示
            mDelegate?.status = 1L
        }
    }

    override fun initView() {
        mTopView = mViewBinding.topView
        mTopView!!.visibility = isShowTopView
        mTopView!!.setTitleBarBackListener {
            // The title bar back arrow sends UIConfig.ID_BACK.
            setNowReturnCode(UIConfig.ID_BACK)
        }
        recyclerView = mViewBinding.recyclerView
        emptyView = mViewBinding.emptyView
        btn = mViewBinding.btn
        initObserve()
    }

    // BaseQuickAdapter.data only has an internal setter
    @Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
    private fun initObserve() {
        // Ignores the emitted value and reads mData again. An empty list shows emptyView, a null
        // list changes nothing, and a non-empty list replaces the adapter data.
        mDelegate?.mRefreshAllDataLiveData?.mainCollect(lifecycleScope, {
            mDelegate?.mData?.let {
                if (it.isEmpty()) {
                    emptyView?.visibility = View.VISIBLE
                    recyclerView?.visibility = View.GONE
                } else {
                    emptyView?.visibility = View.GONE
                    recyclerView?.visibility = View.VISIBLE
                    mAdapter.setList(it)
                    mAdapter.notifyDataSetChanged()
                }
            }
        })
        // Replaces the adapter data with mData, which may be null.
        mDelegate?.mClearListLiveData?.mainCollect(lifecycleScope, {
            mAdapter.setList(mDelegate?.mData)
        })
        mDelegate?.mProgressLiveData?.mainCollect(lifecycleScope, {
            showEcuListDialog?.updateProgress(it)
        })
        mDelegate?.mItemStateLiveData?.mainCollect(lifecycleScope, {
            showEcuListDialog?.updateItemState(it)
        })
        mDelegate?.mStateLiveData?.mainCollect(lifecycleScope, {
            LogTool.writeDebug("UIBackUpFragment", "setState$it")
            DialogUtils.dismissLoading()

            // These values are read from the ECU dialog before it is dismissed and before
            // mDataECUS is cleared; isBackup is true only for status 1 or 2.
            val isAllFail = showEcuListDialog?.isAllFail() == true
            val faultCount = showEcuListDialog?.getFaultCount()
            val isBackup =
                mDelegate!!.status == 1L || mDelegate!!.status == 2L
            showEcuListDialog?.dismiss()
            mDelegate?.mDataECUS?.clear()

            //这里要注意一下，如果在getView中将是一个空指针异常，
            if (!showBackUpResultDialog?.isAdded!!) {
                LogTool.writeDebug("UIBackUpFragment", "重新创建dialog$it")
                showBackUpResultDialog?.show(
                    childFragmentManager, "showBackUpResultDialog"
                )
            }
            // Fills the result dialog after 200 ms so its views exist. It throws if the fragment
            // view is gone or faultCount is null.
            view!!.postDelayed({
                showBackUpResultDialog?.show(it, isAllFail, faultCount!!, isBackup)
            }, 200)
            // A state of 0 or 3 also sends code 9 right away.
            if (it == 0 || it == 3) {
                setNowReturnCode(9L)
            }
        })

        //监听初始化的数据
        mDelegate?.mAddEcuEndLiveData?.mainCollect(lifecycleScope, {
            // The 200 ms delay lets the ECU dialog finish showing first. Example: after the button
            // sets status 5 and three ECUs arrive, all three get isLast = false, the dialog moves
            // to page 3 and status becomes 3. If the list is empty, the dialog closes and a toast
            // appears instead.
            view!!.postDelayed({
                //todo 这里进行一下处理 ，当弹出框正面 备份 并且删除指令为空，并且根据长度为0，进行取消， 如果还是进行其他状态进行显示
                if (mDelegate?.status == 5L) {
                    if (mDelegate?.mDataECUS == null || mDelegate?.mDataECUS?.size == 0) {
                        view!!.postDelayed({
                            showEcuListDialog?.dismiss()
                            ToastUtils.showLong(
                                StringUtils.getString(com.fenvelio.fenvelio.R.string.current_backup_exception)
                            )
                        }, 100)
                    } else {
                        mDelegate?.mDataECUS?.apply {
                            forEach {
                                //判断是否是最后一条数据，如果是需要显示最后
                                it.isLast = false
                            }
                            showEcuListDialog?.updateEcu(this)
                        }
                        //备份成功=》备份成功将显示恢复
                        showEcuListDialog?.updatePage(3)

                        //进度条结束进行
                        mDelegate?.status = 3L
                    }
                } else if (mDelegate?.status == 4L) {
                    //备份过程中取消
                    showEcuListDialog?.updateProgress(0)//刷新进度条
                    showEcuListDialog?.updatePage(4)
                } else if (mDelegate?.status == 1L) {
                    //第一次进来是准备备份状态
                    showEcuListDialog?.updatePage(1)
                } else if (mDelegate?.status == 2L) {
                    //备份过程中取消
                    showEcuListDialog?.updateProgress(0)//刷新进度条
                    showEcuListDialog?.updatePage(2)
                }
            }, 200)
        })
        // In status 5 only the final ECU is marked last: for three items, indices 0 and 1 get
        // false and index 2 gets true. In any other status the list is passed on unchanged.
        mDelegate?.mUpdateRecoveryLiveData?.mainCollect(lifecycleScope, {
            mDelegate?.mDataECUS?.let { list ->
                //先将上次清除
                if (mDelegate?.status == 5L) {
                    list.forEach {
                        //判断是否是最后一条数据，如果是需要显示最后
                        it.isLast = false
                    }
                    list[list.size - 1]!!.apply {
                        isLast = true
                    }
                }
                showEcuListDialog?.updateEcu(list)
            }
        })
        // Opens the ECU dialog, sends code 0, sets status 5 and shows page 5 after the same 200 ms
        // delay.
        btn?.onClick {
            //展示备份列表
            if (!showEcuListDialog?.isAdded!!) {
                showEcuListDialog?.show(childFragmentManager, "showEcuListDialog")
            }
            setNowReturnCode(0L)

            mDelegate?.status = 5L
            view!!.postDelayed({
                //准备备份的动画
                showEcuListDialog?.updatePage(5)
            }, 200)
        }

        //备份列表点击事件监听
        showEcuListDialog?.setBackupListClickListener(object : BackupListListener {
            // Status 1 sends 6 and moves to status 2 (page 2). Status 3 sends 1 and moves to
            // status 4 (page 4). Status 2 sends 10, status 4 sends 3, and status 5 does nothing.
            override fun btnClick() {
                //这里应该将点击的事件传递出来 根据当前值进行判断
                if (mDelegate?.status == 1L) {
                    setNowReturnCode(6L)
                    //开始备份
                    mDelegate?.status = 2L
                    showEcuListDialog?.updatePage(2)//告诉弹框进入取消备份的状态
                } else if (mDelegate?.status == 3L) {
                    //备份成功出现的取消恢复操作
                    setNowReturnCode(1L)
                    mDelegate?.status = 4L
                    //备份成功
                    showEcuListDialog?.updatePage(4)//切换成取消恢复
                } else if (mDelegate?.status == 2L) {
                    setNowReturnCode(10L)
                } else if (mDelegate?.status == 4L) {
                    LogTool.writeDebug("UIBackUpFragment", "click cancel")
                    setNowReturnCode(3L)
                }
            }


            // Status 3 sends 7 and status 1 sends 8; mDataECUS is cleared in every status.
            override fun onDismiss() {
                //这里返回
                if (mDelegate?.status == 3L) {
                    setNowReturnCode(7L)
                } else if (mDelegate?.status == 1L) {
                    setNowReturnCode(8L)
                }
                //回退将删除列表值全部清除
                mDelegate?.mDataECUS?.clear()
            }


            // Only stores the text on the delegate; it is not sent anywhere here.
            override fun remarkChange(remark: String) {
                mDelegate?.remark = remark
            }
        })

        //备份结果点击事件监听
        showBackUpResultDialog?.setTwoButtonClickListener(object : ButtonClickListener {
            override fun firstButtonClick(
                stat: Int, isSomeError: Boolean
            ) {
                // stat 1 or 5 sends 9 when some ECUs failed and 3 otherwise, stat 4 sends 10, and
                // any other stat only dismisses.
                when (stat) {
                    1 -> {
                        //返回
                        if (isSomeError) setNowReturnCode(9L)
                        else setNowReturnCode(3L)
                    }
                    5 -> {
                        //返回
                        if (isSomeError) setNowReturnCode(9L)
                        else setNowReturnCode(3L)
                    }
                    4 -> {
                        setNowReturnCode(10L)
                    }
                }
                // dismissNow removes the dialog synchronously, so isAdded is already false the
                // next time it is shown.
                showBackUpResultDialog?.dismissNow()
            }

            // Sends 4 and reopens the ECU dialog without changing status or its page; those are
            // set by later flow values.
            override fun secondButtonClick() {
                //点击重试进行备份
                isRetry = true
                setNowReturnCode(4L)
                showBackUpResultDialog?.dismissNow()
                if (!showEcuListDialog?.isAdded!!) {
                    showEcuListDialog?.show(
                        childFragmentManager, "showEcuListDialog"
                    )
                }
            }
        })
    }

}
