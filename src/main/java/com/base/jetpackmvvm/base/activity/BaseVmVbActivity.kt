/*
 * Activity base that builds its content from a ViewBinding found by reflection and forwards the
 * ViewModel's two loading events to showLoading and dismissLoading.
 */
package com.base.jetpackmvvm.base.activity

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.viewbinding.ViewBinding
import com.base.jetpackmvvm.base.viewmodel.BaseViewModel
import java.lang.reflect.ParameterizedType

/**
 * Activity whose content is the ViewBinding VB (the second type argument of the subclass's
 * superclass), inflated with VB.inflate(LayoutInflater). The ViewModel's loading requests are
 * routed to showLoading/dismissLoading.
 */
abstract class BaseVmVbActivity<VM : BaseViewModel, VB : ViewBinding> : BaseVmActivity<VM>() {

    lateinit var mViewBind: VB

    /**
     * Not used: the content view comes from initDataBind.
     */
    override fun layoutId(): Int = 0

    @Suppress("UNCHECKED_CAST")
    override fun initDataBind(): View? {
        // Works only when the concrete activity extends BaseVmVbActivity directly with concrete
        // type arguments; otherwise genericSuperclass is not a ParameterizedType and the cast
        // fails.
        val vbClass = (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[1] as Class<*>
        // Calls the binding class's static inflate(LayoutInflater), which generated ViewBinding
        // classes provide. mViewBind is set before its root is returned as the content view.
        mViewBind = vbClass.getMethod("inflate", LayoutInflater::class.java).invoke(null, layoutInflater) as VB
        return mViewBind.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // super.onCreate creates mViewModel, so the observers are added after it.
        super.onCreate(savedInstanceState)
        mViewModel.loadingChange.showLayoutLoading.observe(this) {
            if (it) showLoading() else dismissLoading()
        }
        mViewModel.loadingChange.dialogLoading.observe(this) {
            if (it.show) showLoading(it.msg) else dismissLoading()
        }
    }
}
