/*
 * Shows a CarDetailFragment inside this page's root layout and turns the child's click callbacks
 * into return codes for the page. On type 1 it sets nowReturnCode to ID_BACK at once. On type 2 a
 * worker thread shows a UIVehicleInfoDelegate built from the callback's bundle until that returns
 * ID_BACK. It then reloads the main fragment's root page with this page's delegate, and sets
 * ID_BACK if forceStop is set. The key ID comes from the UICarDetailDelegate attached as
 * mBaseDelegate, so a delegate must be present before initView.
 */
package cn.selranix.youshengpad2.ui.func

import android.widget.FrameLayout

import androidx.viewbinding.ViewBinding

import cn.selranix.logtool.LogTool
import cn.selranix.youshengpad2.ui.UIDiagBaseFragment
import cn.selranix.youshengpad2.ui.UIMainFragment
import cn.selranix.ysandroidsdk.ysui.UIConfig

import com.alibaba.android.arouter.facade.annotation.Route
import com.draremex.porsche_project.databinding.FragmentFuncEngineJniFuncBinding
import com.draremex.porsche_project.fragment.CarDetailFragment
import com.fenvelio.fenvelio.R

import kotlin.concurrent.thread

@Route(path = UICarDetailFragment.AROUTE_KEY)
class UICarDetailFragment: UIDiagBaseFragment(){

    companion object{
        const val AROUTE_KEY = "/app/func_engine_jni/car_detail"
        private val TAG by lazy { UICarDetailFragment::class.java.simpleName}
    }
    private lateinit var rootLayout: FrameLayout
    /**
     * The layout ID is 0, and getViewBinding supplies the already inflated binding.
     */
    val tempLayoutId: Int by lazy { 0 }
    val tempViewBinding: ViewBinding by lazy { FragmentFuncEngineJniFuncBinding.inflate(layoutInflater) }
    /**
     * This cast only works while getViewBinding returns tempViewBinding; another binding type
     * there would throw ClassCastException on first use.
     */
    private val mViewBinding: FragmentFuncEngineJniFuncBinding by lazy {
        getViewBinding() as FragmentFuncEngineJniFuncBinding }
    private var carDetailFragment: CarDetailFragment? = null

    init {
        returnCodeType = UIConfig.STYLE_BLOCK
        selfIsNative = false
    }

    override fun getLayoutId(): Int {
        return tempLayoutId
    }

    override fun getViewBinding(): ViewBinding {
        return tempViewBinding
    }

    override fun initView() {
        rootLayout = mViewBinding.rootLayout
        carDetailFragment = CarDetailFragment()
        carDetailFragment?.let {
            // This needs a delegate attached when initView runs, because the !! throws otherwise;
            // keyID is narrowed with toInt.
            it.keyID = mDelegate!!.keyID.toInt()
            it.setOnClickListener { type,bundle->
                LogTool.writeDebug(TAG,"OnClickListener:$type")
                when(type){
                    1 ->{
                        nowReturnCode = UIConfig.ID_BACK
                    }
                    2 ->{
                        // This runs on its own thread because the loop below blocks until the
                        // vehicle info page reports ID_BACK, and it must not hold up the click
                        // callback.
                        thread(start = true) {
                            val vehicleInfo = UIVehicleInfoDelegate().let {
                                it.bundle = bundle
                                it
                            }
                            // block until the vehicle info page returns
                            while (true){
                                // Any result other than ID_BACK shows the page again, so the loop
                                // only ends on back.
                                if (vehicleInfo.Show() == UIConfig.ID_BACK){
                                    break
                                }
                            }
                            // The main fragment is held through a weak reference, so if it has
                            // been collected, get() gives null and no root page is reloaded.
                            mDelegate?.let{
                                val mainFragment = UIMainFragment.funcEngineJNIMainFragmentWeakReference.get() as UIMainFragment?
                                mainFragment?.loadRootFragmentFuncEngine(it,selfIsNative)
                            }
                            if (forceStop){
                                nowReturnCode = UIConfig.ID_BACK
                            }
                        }
                    }
                }
            }
            replaceFragment(R.id.root_layout,it)
        }
    }

    override fun initData() {

    }
    /**
     * This is null when no base delegate is attached, and a base delegate of another type throws
     * ClassCastException here.
     */
    internal val mDelegate: UICarDetailDelegate?
        get() {
            if (mBaseDelegate == null) return null
            return mBaseDelegate as UICarDetailDelegate
        }
}
