/*
 * A base fragment for screens that use a view model and view binding. It reuses one EmptyView per
 * fragment and refreshes its image and text on each request. It returns 300 from lazyLoadTime and
 * hides the soft keyboard whenever the fragment pauses. Loading, data and observer hooks are left
 * empty for subclasses.
 */
package com.talmedex.base

import android.os.Bundle

import androidx.viewbinding.ViewBinding

import com.base.jetpackmvvm.base.fragment.BaseVmVbFragment
import com.base.jetpackmvvm.base.viewmodel.BaseViewModel
import com.blankj.utilcode.util.StringUtils
import com.talmedex.utils.hideSoftKeyboard
import com.talmedex.widget.EmptyView
import com.talmedex.ysbase.R

abstract class BaseFragment<VM : BaseViewModel, VB : ViewBinding> :
    BaseVmVbFragment<VM, VB>() {
    protected var emptyView: EmptyView? = null
    fun getEmptyView(
        mode: Int? = null,
        content: String? = StringUtils.getString(R.string.app_no_data),
        resId: Int? = R.drawable.ic_empty
    ): EmptyView {
        // The view is created on first use with requireContext, so this must be called while the
        // fragment is attached.
        if (emptyView == null) {
            emptyView = EmptyView(requireContext())
        }
        // A null resId falls back to the default empty image, but a null content is passed on
        // unchanged.
        emptyView?.setDate(resId = resId ?: R.drawable.ic_empty, content = content)
        return emptyView!!
    }

    /**
     * 初始化view
     */
    abstract override fun initView(savedInstanceState: Bundle?)

    override fun showLoading(message: String) {
    }

    /**
     * 关闭loading
     */
    override fun dismissLoading() {
    }

    override fun lazyLoadTime(): Long {
        return 300
    }

    /**
     * 懒加载
     */
    override fun lazyLoadData() {
    }

    override fun initData() {
    }

    /**
     * 创建liveData观察者
     */
    override fun createObserver() {
    }

    override fun onPause() {
        super.onPause()
        // Hides the keyboard when leaving the screen so it does not stay open over the next one.
        hideSoftKeyboard(activity)
    }

}
