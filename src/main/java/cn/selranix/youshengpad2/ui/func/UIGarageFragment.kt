/*
 * Embeds a GarageFragment in this page's root layout and turns each click code it reports into
 * either a return code or a blocking sub-page run. initView builds the child, turns on its tab
 * view, installs the listener and only then swaps it into root_layout. The profile code and any
 * code not matched below run a delegate's Show loop on a new thread until it yields ID_BACK. They
 * then reload the root page through the main fragment's weak reference. Codes -512, -513 and -514
 * set the matching positive nowReturnCode instead.
 */
package cn.selranix.youshengpad2.ui.func

import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding
import cn.selranix.logtool.LogTool
import cn.selranix.youshengpad2.ui.UIDiagBaseFragment
import cn.selranix.youshengpad2.ui.UIMainFragment
import cn.selranix.youshengpad2.ui.YSCarInfoAndroid
import cn.selranix.youshengpad2.ui.YSUploadManager
import cn.selranix.youshengpad2.ui.home.UIVehiclePageDelegate
import cn.selranix.ysandroidsdk.ysui.UIConfig
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.StringUtils
import com.draremex.porsche_project.databinding.FragmentFuncEngineJniFuncBinding
import com.draremex.porsche_project.fragment.GarageFragment
import kotlin.concurrent.thread

@Route(path = UIGarageFragment.AROUTE_KEY)
class UIGarageFragment : UIDiagBaseFragment() {
    companion object {
        private val TAG: String by lazy { UIGarageFragment::class.java.simpleName }
        const val AROUTE_KEY = "/app/func_engine_jni/garage"
    }

    /**
     * The cast holds only while getViewBinding keeps returning tempViewBinding, which inflates
     * this same binding type.
     */
    private val mViewBinding: FragmentFuncEngineJniFuncBinding by lazy { viewBinding as FragmentFuncEngineJniFuncBinding }
    private lateinit var rootLayout: FrameLayout
    val tempLayoutId: Int by lazy { 0 }
    /**
     * Inflated on first access through layoutInflater, so the first read must come once the
     * fragment has an inflater.
     */
    val tempViewBinding: ViewBinding by lazy {
        FragmentFuncEngineJniFuncBinding.inflate(layoutInflater)
    }
    private var garageFragment: GarageFragment? = null

    init {
        returnCodeType = UIConfig.STYLE_BLOCK
        // selfIsNative stays false and is passed on each time the root page is reloaded after a
        // sub-page closes.
        selfIsNative = false
    }

    /**
     * Casts mBaseDelegate on every read: null when it is unset, and a ClassCastException if it
     * holds any other delegate type.
     */
    private val mDelegate: UIVehiclePageDelegate?
        get() = if (mBaseDelegate == null) {
            null
        } else mBaseDelegate as UIVehiclePageDelegate

    override fun getLayoutId(): Int = tempLayoutId

    override fun getViewBinding(): ViewBinding = tempViewBinding

    override fun initData() {
    }

    override fun initView() {
        rootLayout = mViewBinding.rootLayout
        garageFragment = GarageFragment()
        garageFragment!!.apply {
            showTabView = true
        }
        garageFragment!!.apply {
            setOnClickListener {
                LogTool.writeDebug(TAG, "OnClickListener:$it")
                if (it == GarageFragment.CLICK_PROFILE) {
                    thread {
                        val mDelegate = UIProfileDelegate()
                        // Blocks this worker thread, calling Show(false) again until the profile
                        // page returns ID_BACK.
                        while (mDelegate.Show(false) != UIConfig.ID_BACK) {
                        }
                        // Qualified with the outer class because the local mDelegate shadows the
                        // property; the reload is skipped when no base delegate is set or the main
                        // fragment is gone.
                        this@UIGarageFragment.mDelegate?.let { pageDelegate ->
                            UIMainFragment.funcEngineJNIMainFragmentWeakReference.get()?.loadRootFragmentFuncEngine(
                                pageDelegate, this@UIGarageFragment.selfIsNative)
                        }
                        // forceStop overrides the result so the caller sees ID_BACK.
                        if (this@UIGarageFragment.forceStop) this@UIGarageFragment.nowReturnCode = UIConfig.ID_BACK
                    }
                } else if (it == -513) {
                    // Negative codes -513 and -512 become their positive values, e.g. -513 gives
                    // 513L.
                    this@UIGarageFragment.nowReturnCode = 513L
                } else if (it == -512) {
                    this@UIGarageFragment.nowReturnCode = 512L
                } else if (it == -514) {
                    // Code -514 first uploads a log tagged with the current VIN, then returns 514.
                    YSUploadManager.shared.specialFunctionLogUpload(
                        StringUtils.getString(com.fenvelio.fenvelio.R.string.maintenance_service),
                        YSCarInfoAndroid.shared().GetVIN()
                    )
                    this@UIGarageFragment.nowReturnCode = 514L
                } else {//详情
                    thread {
                        val mDelegate = UICarDetailDelegate()
                        // The click code itself is the detail key, e.g. code 7 gives keyID 7L.
                        mDelegate.keyID = it.toLong()
                        while (mDelegate.Show(false) != UIConfig.ID_BACK) {
                        }
                        this@UIGarageFragment.mDelegate?.let { pageDelegate ->
                            UIMainFragment.funcEngineJNIMainFragmentWeakReference.get()?.loadRootFragmentFuncEngine(
                                pageDelegate, this@UIGarageFragment.selfIsNative)
                        }
                        if (this@UIGarageFragment.forceStop) this@UIGarageFragment.nowReturnCode = UIConfig.ID_BACK
                    }
                }
            }
        }
        replaceFragment(com.fenvelio.fenvelio.R.id.root_layout, garageFragment!!)
    }
}
