/*
 * Shows one of four service introduction screens, picked by an integer status that a delegate
 * streams in. initView takes the header, background, list and continue button from the inflated
 * binding and wires back and continue to return codes. It then collects two delegate flows on the
 * lifecycle scope. Each status goes through updateData, which swaps the background and header
 * texts and replaces the adapter rows with one createList result. Any emission on the entry flow
 * unlocks the continue button and hides the tips block.
 */
package cn.selranix.youshengpad2.ui.speicalEntry

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

import cn.selranix.youshengpad2.ui.UIDiagBaseFragment
import cn.selranix.ysandroidsdk.ysui.UIConfig

import com.alibaba.android.arouter.facade.annotation.Route
import com.base.jetpackmvvm.ext.view.onClick
import com.blankj.utilcode.util.StringUtils
import com.draremex.porsche_project.databinding.FragmentFuncEngineSpeicalEntryBinding
import com.fenvelio.fenvelio.R
import com.talmedex.ext.vertical
import com.talmedex.flow.mainCollect

/**
 * Registers the screen with ARouter under AROUTE_KEY so it can be opened by that path.
 */
@Route(path = UISpeicalEntryFragment.AROUTE_KEY)
class UISpeicalEntryFragment : UIDiagBaseFragment() {

    /**
     * Always 0, and getLayoutId returns it; the views used here come from the binding below.
     */
    val tempLayoutId: Int by lazy {
        0
    }
    /**
     * Lazy, so every getViewBinding call yields the same inflated instance, and mViewBinding
     * reaches those same views.
     */
    val tempViewBinding: ViewBinding by lazy {
        FragmentFuncEngineSpeicalEntryBinding.inflate(layoutInflater)
    }
    /**
     * Casts getViewBinding's result back to the concrete binding type; this holds only while
     * getViewBinding keeps returning tempViewBinding.
     */
    private val mViewBinding: FragmentFuncEngineSpeicalEntryBinding by lazy {
        getViewBinding() as FragmentFuncEngineSpeicalEntryBinding
    }
    /**
     * Reads mBaseDelegate again on every access. When it is null, initView starts no collectors
     * and the screen stays as inflated. A delegate of any other type makes the cast throw.
     */
    private val mDelegate: UISpeicalEntryDelegate?
        get() = mBaseDelegate as UISpeicalEntryDelegate?
    private var recyclerView: RecyclerView? = null
    /**
     * Assigned in initView; calling updateData before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mAdapter: SpeicalEntryAdapter
    private var bg: ImageView? = null
    private var headerTitle: TextView? = null
    private var headerSubTitle: TextView? = null
    private var tips: TextView? = null
    private var tipsContainer: View? = null
    private var continues: TextView? = null
    /**
     * Last status passed to updateData, stored even when it matches no branch.
     */
    private var status: Int = 0

    companion object {
        private val TAG: String by lazy { UISpeicalEntryFragment::class.java.simpleName }
        const val AROUTE_KEY = "/app/func_engine_jni/SpeicalEntry"
    }

    init {
        // Set at construction, so the return-code style is in place before initView runs.
        returnCodeType = UIConfig.STYLE_BLOCK
    }

    /**
     * Comfort-driving rows, used for status 3. Only the first row carries the heading, so the
     * heading appears once above three steps.
     */
    fun createList1(): MutableList<SpeicalEntryBean> {
        val entries = mutableListOf<SpeicalEntryBean>()
        entries.add(
            SpeicalEntryBean(
                StringUtils.getString(R.string.when_you_need_this_service),
                StringUtils.getString(R.string.comfort_driving_service_step1)
            )
        )
        entries.add(
            SpeicalEntryBean(
                content = StringUtils.getString(R.string.comfort_driving_service_step2)
            )
        )
        entries.add(
            SpeicalEntryBean(
                content = StringUtils.getString(R.string.comfort_driving_service_step3)
            )
        )
        return entries
    }

    /**
     * Driving rows for status 1: one titled row followed by two content-only rows.
     */
    fun createList2(): MutableList<SpeicalEntryBean> {
        val entries = mutableListOf<SpeicalEntryBean>()
        entries.add(
            SpeicalEntryBean(
                StringUtils.getString(R.string.when_you_need_this_service),
                StringUtils.getString(R.string.driving_service_step1)
            )
        )
        entries.add(
            SpeicalEntryBean(
                content = StringUtils.getString(R.string.driving_service_step2)
            )
        )
        entries.add(
            SpeicalEntryBean(
                content = StringUtils.getString(R.string.driving_service_step3)
            )
        )
        return entries
    }

    /**
     * Maintenance rows for status 0: one titled row followed by two content-only rows.
     */
    fun createList3(): MutableList<SpeicalEntryBean> {
        val entries = mutableListOf<SpeicalEntryBean>()
        entries.add(
            SpeicalEntryBean(
                StringUtils.getString(R.string.when_you_need_this_service),
                StringUtils.getString(R.string.maintenance_service_step1)
            )
        )
        entries.add(
            SpeicalEntryBean(
                content = StringUtils.getString(R.string.maintenance_service_step2)
            )
        )
        entries.add(
            SpeicalEntryBean(
                content = StringUtils.getString(R.string.maintenance_service_step3)
            )
        )
        return entries
    }

    /**
     * Fuel-efficiency rows for status 2, seven in all. A titled operation-instructions row and one
     * untitled row come first, then a second titled section with five steps.
     */
    fun createList4(): MutableList<SpeicalEntryBean> {
        val entries = mutableListOf<SpeicalEntryBean>()
        entries.add(
            SpeicalEntryBean(
                StringUtils.getString(R.string.operation_instructions),
                StringUtils.getString(R.string.fuel_efficiency_service_step11)
            )
        )
        entries.add(
            SpeicalEntryBean(
                content = StringUtils.getString(R.string.fuel_efficiency_service_step22)
            )
        )
        entries.add(
            SpeicalEntryBean(
                StringUtils.getString(R.string.when_you_need_this_service),
                StringUtils.getString(R.string.fuel_efficiency_service_step1)
            )
        )
        entries.add(
            SpeicalEntryBean(
                content = StringUtils.getString(R.string.fuel_efficiency_service_step2)
            )
        )
        entries.add(
            SpeicalEntryBean(
                content = StringUtils.getString(R.string.fuel_efficiency_service_step3)
            )
        )
        entries.add(
            SpeicalEntryBean(
                content = StringUtils.getString(R.string.fuel_efficiency_service_step4)
            )
        )
        entries.add(
            SpeicalEntryBean(
                content = StringUtils.getString(R.string.fuel_efficiency_service_step5)
            )
        )
        return entries
    }

    override fun getLayoutId(): Int = tempLayoutId

    override fun getViewBinding(): ViewBinding = tempViewBinding

    override fun initData() {}

    /**
     * The adapter and view references are assigned before the collectors start, because the first
     * status emission calls updateData, which uses mAdapter and the header views.
     */
    override fun initView() {
        mTopView = mViewBinding.topView
        recyclerView = mViewBinding.recyclerview
        mAdapter = SpeicalEntryAdapter()
        recyclerView?.vertical()?.adapter = mAdapter
        bg = mViewBinding.bg
        headerTitle = mViewBinding.headerTitle
        headerSubTitle = mViewBinding.headerSubTitle
        tips = mViewBinding.tips
        tipsContainer = mViewBinding.tipsContainer
        continues = mViewBinding.continues
        // Back on the title bar reports ID_BACK, while continue below reports 0L.
        mTopView?.setTitleBarBackListener {
            setNowReturnCode(UIConfig.ID_BACK)
        }
        continues?.onClick {
            setNowReturnCode(0L)
        }
        // Each collected status redraws the screen; the collection is bound to lifecycleScope.
        mDelegate?.speicalEntryLiveData?.mainCollect(lifecycleScope) {
            updateData(it)
        }
        // The emitted value is ignored. Any emission, even a repeated one, enables continue at
        // full opacity and hides the tips.
        mDelegate?.isEntryLiveData?.mainCollect(lifecycleScope) {
            continues?.isEnabled = true
            continues?.alpha = 1f
            tipsContainer?.visibility = View.GONE
        }
    }

    // The adapter's data setter is module-internal in BaseQuickAdapter
    @Suppress("INVISIBLE_SETTER")
    fun updateData(status: Int) {
        this.status = status
        // Status maps to content as 0 maintenance, 1 driving, 2 fuel efficiency and 3 comfort
        // driving. The background numbers don't follow the status: 2 uses bg4 and 3 uses bg3. Any
        // other value leaves the screen unchanged.
        when (status) {
            0 -> {
                bg?.setImageResource(com.talmedex.ysbase.R.drawable.speical_bg1)
                headerTitle?.text =
                    StringUtils.getString(R.string.maintenance_service_header_title)
                headerSubTitle?.text =
                    StringUtils.getString(R.string.maintenance_service_header_content)
                // Each branch replaces the whole list and then forces a full redraw, so no rows
                // from the previous status remain.
                mAdapter.setList(createList3())
                mAdapter.notifyDataSetChanged()
            }

            1 -> {
                bg?.setImageResource(com.talmedex.ysbase.R.drawable.speical_bg2)
                headerTitle?.text =
                    StringUtils.getString(R.string.driving_service_header_title)
                headerSubTitle?.text =
                    StringUtils.getString(R.string.driving_service_header_content)
                mAdapter.setList(createList2())
                mAdapter.notifyDataSetChanged()
            }

            2 -> {
                bg?.setImageResource(com.talmedex.ysbase.R.drawable.speical_bg4)
                headerTitle?.text =
                    StringUtils.getString(R.string.fuel_efficiency_service_header_title)
                headerSubTitle?.text =
                    StringUtils.getString(R.string.fuel_efficiency_service_header_content)
                mAdapter.setList(createList4())
                mAdapter.notifyDataSetChanged()
            }

            3 -> {
                bg?.setImageResource(com.talmedex.ysbase.R.drawable.speical_bg3)
                headerTitle?.text =
                    StringUtils.getString(R.string.comfort_driving_service_header_title)
                headerSubTitle?.text =
                    StringUtils.getString(R.string.comfort_driving_service_header_content)
                mAdapter.setList(createList1())
                mAdapter.notifyDataSetChanged()
            }
        }
    }
}
