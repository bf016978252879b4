/*
 * Fragment base that ties a reflected ViewBinding and a fragment-scoped ViewModel to the view
 * lifecycle and runs a one-shot delayed lazy load. onResume posts lazyLoadRunnable to a
 * main-thread Handler. onDestroyView cancels the post and drops the binding.
 */
package com.base.jetpackmvvm.base.fragment

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import com.base.jetpackmvvm.base.viewmodel.BaseViewModel
import com.base.jetpackmvvm.ext.getVmClazz
import com.blankj.utilcode.util.StringUtils
import com.talmedex.ysbase.R
import java.lang.reflect.ParameterizedType

/**
 * Fragment whose view is the ViewBinding VB (second type argument of the subclass's superclass)
 * and whose ViewModel is VM (first type argument). On view creation: initView, createObserver,
 * the loading observers, then initData. lazyLoadData runs once per view, lazyLoadTime() ms after
 * the first onResume, if the fragment is still resumed then.
 */
abstract class BaseVmVbFragment<VM : BaseViewModel, VB : ViewBinding> : Fragment() {

    lateinit var mViewModel: VM

    private var _binding: VB? = null

    /**
     * Valid between onCreateView and onDestroyView.
     */
    val mViewBind: VB get() = _binding!!

    /**
     * Stays true until lazyLoadData has run for the current view, and is reset for each new view.
     */
    private var isFirst = true

    private val handler = Handler(Looper.getMainLooper())

    private val lazyLoadRunnable = Runnable {
        // If the fragment was paused before the delay ran out, nothing happens here. The next
        // onResume posts again, because isFirst is still true.
        if (isFirst && lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
            isFirst = false
            lazyLoadData()
        }
    }

    /**
     * 初始化view
     */
    abstract fun initView(savedInstanceState: Bundle?)

    /**
     * 懒加载
     */
    abstract fun lazyLoadData()

    abstract fun initData()

    /**
     * 创建观察者
     */
    abstract fun createObserver()

    /**
     * 打开等待框
     */
    abstract fun showLoading(message: String = StringUtils.getString(R.string.request_network))

    /**
     * 关闭等待框
     */
    abstract fun dismissLoading()

    /**
     * Delay in ms before lazyLoadData.
     */
    open fun lazyLoadTime(): Long = 300

    @Suppress("UNCHECKED_CAST")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The concrete fragment must extend BaseVmVbFragment directly with concrete type
        // arguments; index 1 is VB.
        val vbClass = (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[1] as Class<*>
        _binding = vbClass.getMethod(
            "inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType
        ).invoke(null, inflater, container, false) as VB
        return mViewBind.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        isFirst = true
        // ViewModelProvider(this) is scoped to the fragment, so a recreated view gets the same
        // ViewModel instance.
        mViewModel = ViewModelProvider(this).get(getVmClazz(this))
        initView(savedInstanceState)
        createObserver()
        // viewLifecycleOwner removes these observers when the view is destroyed, so a new view
        // does not stack duplicates.
        mViewModel.loadingChange.showLayoutLoading.observe(viewLifecycleOwner) {
            if (it) showLoading() else dismissLoading()
        }
        mViewModel.loadingChange.dialogLoading.observe(viewLifecycleOwner) {
            if (it.show) showLoading(it.msg) else dismissLoading()
        }
        initData()
    }

    override fun onResume() {
        super.onResume()
        if (isFirst) {
            // Dropping a pending post first keeps a quick pause and resume from queueing two runs.
            handler.removeCallbacks(lazyLoadRunnable)
            handler.postDelayed(lazyLoadRunnable, lazyLoadTime())
        }
    }

    override fun onDestroyView() {
        // Cancelled before the binding is cleared, so lazyLoadData cannot run after the view is
        // gone.
        handler.removeCallbacks(lazyLoadRunnable)
        super.onDestroyView()
        _binding = null
    }
}
