/*
 * A base activity for screens that use a view model and view binding: subclasses must implement
 * initView, and loading display and observer setup are left as empty hooks to override.
 */
package com.talmedex.base

import android.os.Bundle

import androidx.viewbinding.ViewBinding

import com.base.jetpackmvvm.base.activity.BaseVmVbActivity
import com.base.jetpackmvvm.base.viewmodel.BaseViewModel

abstract class BaseActivity<VM : BaseViewModel, VB : ViewBinding> :
    BaseVmVbActivity<VM, VB>() {

    /**
     * 初始化view
     */
    abstract override fun initView(savedInstanceState: Bundle?)

    /**
     * This does nothing here, so no loading indicator appears unless a subclass overrides it.
     */
    override fun showLoading(message: String) {
    }

    /**
     * 关闭loading
     */
    override fun dismissLoading() {
    }

    /**
     * 创建liveData观察者
     */
    override fun createObserver() {
    }

}
