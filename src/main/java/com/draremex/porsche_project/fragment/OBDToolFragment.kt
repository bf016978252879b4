/*
 * Shows a screen with two buttons, reached through the router path in AROUTE_KEY. It hands the
 * base class a lazily inflated view binding and a layout id of 0. initView wires the buttons: one
 * leaves the screen, the other opens a fixed web page in the browser.
 */
package com.draremex.porsche_project.fragment

import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding

import cn.selranix.youshengpad2.ui.DiagBaseFragment

import com.alibaba.android.arouter.facade.annotation.Route
import com.base.jetpackmvvm.ext.view.onClick
import com.draremex.porsche_project.databinding.FragmentObdToolBinding
import com.draremex.porsche_project.viewmodel.MainViewModel

import com.talmedex.utils.QuickIntentUtils

@Route(path = OBDToolFragment.AROUTE_KEY)
class OBDToolFragment : DiagBaseFragment() {

    companion object {
        const val AROUTE_KEY = "/app/main/OBDTool"
        private val TAG by lazy { OBDToolFragment::class.java.simpleName }
    }

    /**
     * Stays null until setBackListener is called, and decides what the leave button does.
     */
    private var mBackListener: (() -> Unit)? = null

    val tempLayoutId by lazy { 0 }

    /**
     * Lazy, so inflation waits until first access, when layoutInflater can be used.
     */
    val tempViewBinding: ViewBinding by lazy {
        FragmentObdToolBinding.inflate(layoutInflater)
    }

    override fun getLayoutId(): Int {
        return tempLayoutId
    }

    override fun getViewBinding(): ViewBinding {
        return tempViewBinding
    }

    /**
     * The cast always holds because getViewBinding returns tempViewBinding, a
     * FragmentObdToolBinding.
     */
    private val mViewBinding by lazy {
        getViewBinding() as FragmentObdToolBinding
    }

    private val mViewModel by lazy {
        ViewModelProvider(this).get(MainViewModel::class.java)
    }


    override fun initView() {

        // With no listener set, this pops the fragment stack; otherwise only the listener runs.
        mViewBinding.tvExploreApp.onClick {
            if (mBackListener == null) {
                popToStack()
            } else {
                mBackListener?.invoke()
            }
        }

        mViewBinding.jumpToBuyBtn.onClick {
            val url = "https://www.amazon.com/dp/B07SRVJLV6?maas=YOUR_MAAS_ID&ref_=aa_maas&tag=maas"
            QuickIntentUtils.openBrowser(url)
        }
    }

    /**
     * A later call replaces the earlier listener, and the next click uses it.
     */
    fun setBackListener(listener: () -> Unit) {
        mBackListener = listener
    }

    override fun initData() {
    }

}
