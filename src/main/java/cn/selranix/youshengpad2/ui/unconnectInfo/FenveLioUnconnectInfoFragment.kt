/*
 * Shows a pre-connection information screen for one of four function types: a title, an image and
 * a list of text rows picked by type, plus a button that starts connecting. The caller sets type
 * and, if wanted, the two callbacks before initView runs, because initView reads them to fill
 * list, hand it to the adapter and wire the buttons. With no connect callback, the screen replaces
 * itself with an adapter-selection fragment, and that fragment's result reaches the diagnosis flow
 * through jumpToDiag, a static entry and an EventBus event.
 */
package cn.selranix.youshengpad2.ui.unconnectInfo

import androidx.viewbinding.ViewBinding
import cn.selranix.youshengpad2.ui.UIDiagBaseFragment
import cn.selranix.youshengpad2.ui.UIMainActivity
import cn.selranix.ysandroidsdk.EntryInfo
import cn.selranix.ysandroidsdk.ysui.UIConfig
import com.alibaba.android.arouter.facade.annotation.Route
import com.base.jetpackmvvm.ext.view.clickNoRepeat
import com.base.jetpackmvvm.ext.view.visible
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ThreadUtils
import com.draremex.porsche_project.databinding.FragmentUnconnectInfoBinding
import com.draremex.porsche_project.fragment.obdadapter.FenveLioSelectOBDAdapterFragment
import com.fenvelio.fenvelio.R
import com.talmedex.Constants
import com.talmedex.eventBus.EventbusJumpDiag
import com.talmedex.ext.onClick
import com.talmedex.ext.vertical
import com.talmedex.utils.QuickIntentUtils
import org.greenrobot.eventbus.EventBus
import kotlin.concurrent.thread

@Route(path = FenveLioUnconnectInfoFragment.AROUTE_KEY)
class FenveLioUnconnectInfoFragment : UIDiagBaseFragment() {
    companion object {
        /**
         * Route path under which this fragment is registered with the router annotation above.
         */
        const val AROUTE_KEY = "/app/func_engine_jni/unconnect_info"
        private val TAG by lazy {
            FenveLioUnconnectInfoFragment::class.java.simpleName
        }
    }

    /**
     * Always returns 0 from tempLayoutId, so the view comes from getViewBinding instead of a
     * layout resource id.
     */
    override fun getLayoutId(): Int {
        return tempLayoutId
    }

    /**
     * Returns the same lazily inflated binding on every call, and mViewBinding casts that binding
     * back to its concrete type.
     */
    override fun getViewBinding(): ViewBinding {
        return tempViewBinding
    }

    private lateinit var adapter: UIOBDockerUnconnectInfoAdapter
    /**
     * When set, the title bar's back button calls this instead of popping the fragment.
     */
    var onBackClickListener: (() -> Unit)? = null
    /**
     * When set, the connect button pops this fragment and calls this after a short delay; when
     * null, the button opens the adapter-selection screen.
     */
    var onConnectToStart: (() -> Unit)? = null
    /**
     * Compared with UIConfig.FunctionType ordinals in initView; a value that matches none of the
     * four branches leaves the list empty and the title and image unchanged.
     */
    var type: Int = 0
    /**
     * A null argument falls back to an OBD2 default-entry EntryInfo.
     */
    private fun jumpToDiag(tempEntryInfo: EntryInfo? = null) {
        val entryInfo = tempEntryInfo ?: EntryInfo(
            Constants.YSVehicleType.T_OBD2,
            UIConfig.FunctionType.Default_Entry
        )
        // The static entry is assigned before the event is posted, so anything that reads
        // UIMainActivity.entryInfo on handling the event sees this value.
        UIMainActivity.entryInfo = entryInfo
        EventBus.getDefault().post(EventbusJumpDiag())
    }

    override fun initView() {
        mViewBinding.titleBar.setBackImageListener {
            if (onBackClickListener != null) {
                onBackClickListener?.invoke()
            } else {
                popToStack()
            }
        }
        adapter = UIOBDockerUnconnectInfoAdapter()
        // Cleared first so that running initView again does not append the rows a second time.
        list.clear()
        // For example, FenveLio_AutoScan gives five rows and the enhanced image, while
        // FenveLio_MOD gives three rows and is the only branch that makes the supported-cars
        // button visible.
        when (type) {
            UIConfig.FunctionType.FenveLio_OBD2AutoScan.ordinal -> {
                mViewBinding.itemTitle.setText(getString(R.string.app_fenvelio_basic))
                mViewBinding.itemImg.setImageResource(com.talmedex.ysbase.R.drawable.img_unconnect_info_obd2)
                list.add(StringUtils.getString(R.string.unconnect_info_obd2_1))
                list.add(StringUtils.getString(R.string.unconnect_info_obd2_2))
                list.add(StringUtils.getString(R.string.unconnect_info_obd2_3))
                list.add(StringUtils.getString(R.string.unconnect_info_obd2_4))
            }

            UIConfig.FunctionType.FenveLio_AutoScan.ordinal -> {
                mViewBinding.itemTitle.setText(StringUtils.getString(R.string.app_fenvelio_enhanced))
                mViewBinding.itemImg.setImageResource(com.talmedex.ysbase.R.drawable.img_unconnect_info_enhanced)
                list.add(StringUtils.getString(R.string.unconnect_info_enhanced_1))
                list.add(StringUtils.getString(R.string.unconnect_info_enhanced_2))
                list.add(StringUtils.getString(R.string.unconnect_info_enhanced_3))
                list.add(StringUtils.getString(R.string.unconnect_info_enhanced_4))
                list.add(StringUtils.getString(R.string.unconnect_info_enhanced_5))
            }

            UIConfig.FunctionType.FenveLio_Service.ordinal -> {
                mViewBinding.itemTitle.setText(StringUtils.getString(R.string.app_service))
                mViewBinding.itemImg.setImageResource(com.talmedex.ysbase.R.drawable.img_unconnect_info_service)
                list.add(StringUtils.getString(R.string.unconnect_info_service_1))
                list.add(StringUtils.getString(R.string.unconnect_info_service_2))
                list.add(StringUtils.getString(R.string.unconnect_info_service_3))
            }

            UIConfig.FunctionType.FenveLio_MOD.ordinal -> {
                mViewBinding.btnSupportedCars.visible()
                mViewBinding.itemTitle.setText(StringUtils.getString(R.string.app_fenvelio_one_cilck_mods))
                mViewBinding.itemImg.setImageResource(com.talmedex.ysbase.R.drawable.img_unconnect_info_mod)
                list.add(StringUtils.getString(R.string.unconnect_info_mod_1))
                list.add(StringUtils.getString(R.string.unconnect_info_mod_2))
                list.add(StringUtils.getString(R.string.unconnect_info_mod_3))
            }
        }
        adapter.setNewInstance(list)
        mViewBinding.recyclerview.vertical().adapter = adapter
        mViewBinding.btnConnectToStart.onClick {
            if (onConnectToStart != null) {
                try {
                    popToStack()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // The callback runs 100 ms later on the UI thread, after the pop has been
                // requested; any exception it throws is printed and not rethrown.
                thread {
                    Thread.sleep(100)
                    ThreadUtils.runOnUiThread {
                        try {
                            onConnectToStart?.invoke()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            } else {
                // The new fragment's listener routes its chosen EntryInfo, or null, through
                // jumpToDiag.
                val f = FenveLioSelectOBDAdapterFragment().apply {
                    jumpToDiagListener = {
                        jumpToDiag(it)
                    }
                }
                // This screen is popped first, then the selection fragment is pushed into
                // root_layout, so it takes this screen's place on the stack.
                popToStack()
                pushToStack(R.id.root_layout, f)
            }
        }
        mViewBinding.btnSupportedCars.clickNoRepeat {
            QuickIntentUtils.openBrowser("https://www.vendor.example/oneClickMods")
        }
    }

    override fun initData() {

    }

    val tempLayoutId: Int by lazy {
        0
    }
    /**
     * Backing list for the adapter; initView refills it for the current type.
     */
    private var list = ArrayList<String>()
    val tempViewBinding: ViewBinding by lazy {
        FragmentUnconnectInfoBinding.inflate(layoutInflater)
    }

    /**
     * Lazy, so the cast runs once on first access and needs getViewBinding to keep returning a
     * FragmentUnconnectInfoBinding.
     */
    private val mViewBinding: FragmentUnconnectInfoBinding by lazy {
        getViewBinding() as FragmentUnconnectInfoBinding
    }
}
