/*
 * Shows the backup list for a vehicle identifier passed in the fragment arguments, and is
 * reachable as an ARouter route. initView reads the identifier, sets up the title bar and adapter,
 * and asks MainViewModel for the list. initData collects the view model's error and list streams
 * on the lifecycle scope. Errors appear as short toasts, and each list emission switches between
 * the empty view and the RecyclerView. Item child clicks and the button only show a prompt to
 * connect a device.
 */
package com.draremex.porsche_project.fragment

import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import cn.selranix.youshengpad2.ui.DiagBaseFragment
import com.alibaba.android.arouter.facade.annotation.Route
import com.base.jetpackmvvm.ext.view.onClick
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.StringUtils
import com.draremex.porsche_project.R
import com.draremex.porsche_project.databinding.FragmentFuncEngineBackUpBinding
import com.draremex.porsche_project.ui.adapter.UnconnectBackUpAdapter
import com.draremex.porsche_project.viewmodel.MainViewModel
import com.talmedex.flow.mainCollect

@Route(path = BackupListFragment.AROUTE_KEY)
class BackupListFragment: DiagBaseFragment() {

    companion object{
        const val AROUTE_KEY = "/app/main/BackupListFragment"
        private val TAG by lazy { BackupListFragment::class.java.simpleName }
    }


    var mAdapter :UnconnectBackUpAdapter?=null

    val tempLayoutId by lazy { 0 }

    val tempViewBinding: ViewBinding by lazy { FragmentFuncEngineBackUpBinding.inflate(layoutInflater) }

    /**
     * Casts the lazily inflated tempViewBinding that getViewBinding returns, so both names refer
     * to the same binding instance.
     */
    private val mViewBinding by lazy { getViewBinding() as FragmentFuncEngineBackUpBinding }

    private val mViewModel by lazy { ViewModelProvider(this).get(MainViewModel::class.java) }

    private var vin:String = ""

    override fun getLayoutId(): Int {
        return tempLayoutId
    }
    override fun getViewBinding(): ViewBinding {
        return tempViewBinding
    }

    override fun initData() {
        mainCollect(mViewModel.requestErrorEvent,lifecycleScope){
            ToastUtils.showShort(it)
        }
        mainCollect(mViewModel.backupListLiveData,lifecycleScope){
            // A null emission is ignored, and an empty list shows the empty view while leaving the
            // adapter's previous items in place.
            it?.let {list->
                if (list.isEmpty()){
                    mViewBinding.emptyView.visibility = View.VISIBLE
                    mViewBinding.recyclerView.visibility = View.GONE
                }else{
                    mViewBinding.emptyView.visibility = View.GONE
                    mViewBinding.recyclerView.visibility = View.VISIBLE
                    // If mAdapter is still null when a list arrives, that list is not shown until
                    // a later emission.
                    mAdapter?.setNewInstance(list)
                    mAdapter?.notifyDataSetChanged()
                }
            }
        }

    }

    override fun initView() {

        // If the arguments or the key are missing, this falls back to an empty string, and that
        // string is still passed to getBackupList.
        vin = arguments?.getString("key_vin","") ?: ""

        mViewBinding.topView.visibility = View.VISIBLE
        mViewBinding.topView.functionName = StringUtils.getString(R.string.backup)
        mViewBinding.topView.setTitleBarBackListener { popToStack() }

        mViewModel.getBackupList(vin)

        mAdapter = UnconnectBackUpAdapter()
        mViewBinding.recyclerView?.adapter =mAdapter
        mViewBinding.recyclerView.layoutManager = LinearLayoutManager(context)



        // Item child clicks open nothing and only ask the user to connect a device.
        mAdapter?.setOnItemChildClickListener { adapter, view, position ->
            ToastUtils.showShort(StringUtils.getString(R.string.please_connect_device))

        }

        mViewBinding.btn.onClick {
            ToastUtils.showShort(StringUtils.getString(R.string.please_connect_device))

        }


    }


}
