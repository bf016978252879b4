/*
 * Shows the intro screen for one of three OBD2 component tests, picked by matching the delegate's
 * function type against the built-in item list, and fills in its title, image, description and
 * bulleted precautions. Demo users and OBD2Pro accounts get a start button that returns ID_OK.
 * Everyone else sees a lock, and the button opens the pricing page on a worker thread, after which
 * the delegate is loaded again through the main fragment. Each test's start time is saved in
 * DSUtils under a per-type key, so once saved it is shown on every later visit and the start
 * button stays dimmed.
 */
package cn.selranix.youshengpad2.ui.componenttest

import android.annotation.SuppressLint
import android.text.SpannableString
import android.text.style.ImageSpan
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import cn.selranix.youshengpad2.ui.UIDiagBaseFragment
import cn.selranix.youshengpad2.ui.UIMainFragment
import cn.selranix.youshengpad2.ui.func.PricingTabEnum
import cn.selranix.youshengpad2.ui.func.UIPricingDelegate
import cn.selranix.ysandroidsdk.ysui.UIConfig
import com.alibaba.android.arouter.facade.annotation.Route
import com.base.jetpackmvvm.ext.view.disableAlpha
import com.base.jetpackmvvm.ext.view.gone
import com.base.jetpackmvvm.ext.view.normalAlpha
import com.base.jetpackmvvm.ext.view.onClick
import com.base.jetpackmvvm.ext.view.visible
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.SizeUtils
import com.draremex.porsche_project.databinding.LayoutComponentTestBinding
import com.fenvelio.fenvelio.R
import com.talmedex.LoginModel
import com.talmedex.eventBus.EventbusOBDDisconnectClick
import com.talmedex.flow.mainCollect
import com.talmedex.ysstorage.DSUtils
import java.util.Calendar
import kotlin.concurrent.thread
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@Route(path = ComponentTestFragment.AROUTE_KEY)
class ComponentTestFragment : UIDiagBaseFragment() {

    companion object {
        final const val AROUTE_KEY = "/app/main/ComponentTest"

        // Storage keys under which the start time of each component test is kept
        val START_TIME: Map<UIConfig.FunctionType, String> = mapOf(
            UIConfig.FunctionType.FenveLio_OBD2_Evaporative_System_Leak_Test to
                "evaporative_system_leak_test",
            UIConfig.FunctionType.FenveLio_OBD2_Particulate_Filter_Regeneration to
                "particulate_filter_regeneration",
            UIConfig.FunctionType.FenveLio_OBD2_Inducement_System_Reinitialization to
                "inducement_system_reinitialization"
        )
    }

    val tempLayoutId: Int by lazy { 0 }
    val tempViewBinding: ViewBinding by lazy {
        LayoutComponentTestBinding.inflate(layoutInflater)
    }
    override fun getLayoutId(): Int =
        tempLayoutId
    override fun getViewBinding(): ViewBinding =
        tempViewBinding
    /**
     * The cast holds only because getViewBinding supplies a LayoutComponentTestBinding.
     */
    private val mViewBinding: LayoutComponentTestBinding by lazy {
        viewBinding as LayoutComponentTestBinding
    }

    /**
     * Read again from mBaseDelegate on every access, so it is null while the base class has no
     * delegate.
     */
    private val componentDelegate: UIOBDockerComponentTestDelegate?
        get() = (mBaseDelegate ?: null) as UIOBDockerComponentTestDelegate?

    var list = arrayListOf<ComponentTestItem>(
        ComponentTestItem(
            UIConfig.FunctionType.FenveLio_OBD2_Evaporative_System_Leak_Test,
            R.string.app_home_evaporative_system_leak_test,
            com.talmedex.ysbase.R.drawable.img_evap,
            R.string.app_home_component_test_evap,
            arrayListOf<Int>(
                R.string.app_home_component_test_evap_Precaution_1,
                R.string.app_home_component_test_evap_Precaution_2,
                R.string.app_home_component_test_evap_Precaution_3,
            )
        ),
        ComponentTestItem(
            UIConfig.FunctionType.FenveLio_OBD2_Particulate_Filter_Regeneration,
            R.string.app_home_particulate_filter_regeneration,
            com.talmedex.ysbase.R.drawable.img_part,
            R.string.app_home_component_test_part,
            arrayListOf<Int>(
                R.string.app_home_component_test_part_Precaution_1,
                R.string.app_home_component_test_part_Precaution_2,
                R.string.app_home_component_test_part_Precaution_3,
            )
        ),
        ComponentTestItem(
            UIConfig.FunctionType.FenveLio_OBD2_Inducement_System_Reinitialization,
            R.string.app_home_inducement_system_reinitialization,
            com.talmedex.ysbase.R.drawable.img_ind,
            R.string.app_home_component_test_ind,
            arrayListOf<Int>(
                R.string.app_home_component_test_ind_Precaution_1,
                R.string.app_home_component_test_ind_Precaution_2,
                R.string.app_home_component_test_ind_Precaution_3,

                )
        ),
    )

    /**
     * Returns the saved start time for the current type if there is one; otherwise it formats the
     * current time with zero padding (9:05 becomes "09:05") and saves it, so the first call fixes
     * the time for later calls.
     */
    private fun getTime(): String {
        return START_TIME[componentDelegate?.type]?.run {
            DSUtils.getString(this)
        } ?: Calendar.getInstance().run {
            String.format(
                "%02d:%02d",
                get(Calendar.HOUR_OF_DAY),
                get(Calendar.MINUTE)
            )
        }.apply {
            // apply binds only to the Calendar branch of the elvis, so a time that was read from
            // storage is never written again.
            START_TIME[componentDelegate?.type]?.run {
                DSUtils.putString(this, this@apply)
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun showStarTime() {
        mViewBinding.clStart.disableAlpha()
        mViewBinding.llStartTxt.visible()
        mViewBinding.tvStartTime.text =
            StringUtils.getString(R.string.app_component_started_at) + " " + getTime()
    }

    private fun toPricingPage() {
        // Runs on a plain thread; Show is called again and again until it returns ID_BACK, and
        // that loop stays off the main thread.
        thread {
            val pricingDelegate = UIPricingDelegate().apply {
                this.initTab = PricingTabEnum.OBD2Pro
            }
            // Keep showing the pricing page until the user backs out of it
            do {
                val Show = pricingDelegate.Show(false)
            } while (Show != UIConfig.ID_BACK)

            // If the weak reference to the main fragment has been cleared, the delegate is not
            // reloaded.
            componentDelegate?.run delegate@{
                (UIMainFragment.funcEngineJNIMainFragmentWeakReference.get() as UIMainFragment?)?.run {
                    loadRootFragmentFuncEngine(
                        this@delegate,
                        this@ComponentTestFragment.selfIsNative
                    )
                }
            }
            // Only when forceStop is set does this screen also report ID_BACK after the pricing
            // page closes.
            if (forceStop) {
                setNowReturnCode(UIConfig.ID_BACK)
            }
        }
    }

    override fun initData() {

    }

    @SuppressLint("SetTextI18n")
    override fun initView() {
        // The check stops a second registration when initView runs again, since EventBus throws if
        // the same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        mViewBinding.run {
            titleBar.setBackImageListener {
                setNowReturnCode(UIConfig.ID_BACK)
            }
            // Demo mode or an OBD2Pro account unlocks the test; otherwise the lock views are shown
            // and the start button leads to pricing.
            if (UIMainFragment.isDemo || LoginModel.userInfo?.isOBD2Pro() == true) {
                mViewBinding.ivLock.gone()
                mViewBinding.tvUnlock.gone()
                // A saved time means the test already started, so the button is dimmed and has no
                // click handler. A null type or an unmapped type gives a null key and counts as
                // not started.
                if (START_TIME[componentDelegate?.run { this.type }]?.run { DSUtils.getString(this) } != null) {
                    showStarTime()
                    mViewBinding.clStart.disableAlpha()
                } else {
                    mViewBinding.clStart.normalAlpha()
                    // Returning ID_OK hands control back to whatever runs the delegate, so it can
                    // start the test.
                    mViewBinding.clStart.onClick {
                        setNowReturnCode(UIConfig.ID_OK)
                    }
                }
            } else {
                mViewBinding.ivLock.visible()
                mViewBinding.tvUnlock.visible()
                mViewBinding.clStart.onClick {
                    toPricingPage()
                }
            }

            componentDelegate?.run {
                (list.firstOrNull { it.type == this.type } ?: return).let {
                    mViewBinding.titleBar.setTitle(it.title)
                    mViewBinding.ivComponentImg.setImageResource(it.imgRes)
                    mViewBinding.ivComponentTxt.setText(StringUtils.getString(it.content))
                    // Each precaution index maps to one of these three views, so an item can have
                    // at most three precautions.
                    var imgRes = arrayListOf<TextView>(
                        mViewBinding.tvPrecaution1,
                        mViewBinding.tvPrecaution2,
                        mViewBinding.tvPrecaution3,
                    )
                    it.precautions.forEachIndexed { index, id ->
                        val spannableString = SpannableString("  " + StringUtils.getString(id))
                        val drawable = resources.getDrawable(com.talmedex.ysbase.R.drawable.ic_component_point)
                        // The bullet is drawn as a 7dp square.
                        drawable.setBounds(
                            0, 0, SizeUtils.dp2px(7f), SizeUtils.dp2px(7f)
                        )
                        val imageSpan = ImageSpan(drawable, ImageSpan.ALIGN_CENTER)
                        spannableString.setSpan(
                            imageSpan,
                            0,
                            1,
                            android.text.Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        imgRes[index].text = spannableString
                    }
                }
            }
            // Collected on the main thread through lifecycleScope; each true value shows the start
            // time, which also saves it if none is stored yet.
            componentDelegate?.isSuccess?.mainCollect(lifecycleScope) {
                if (it) {
                    showStarTime()
                }
            }
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(@Suppress("UNUSED_PARAMETER") event: EventbusOBDDisconnectClick) {
    }
}
