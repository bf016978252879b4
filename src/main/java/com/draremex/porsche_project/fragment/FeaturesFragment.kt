/*
 * Shows a looping banner of feature cards with a top bar whose avatar tap pushes ProfileFragment
 * onto root_layout. initView wires the avatar, sets the banner's bottom margin from the screen
 * width and then calls setupViewPager. setupViewPager styles the banner and hands it the list from
 * getData. getData builds up to three cards from string and drawable resources, and the build
 * flavor decides how many are shown.
 */
package com.draremex.porsche_project.fragment

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import cn.selranix.youshengpad2.ui.DiagBaseFragment
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.StringUtils
import com.draremex.porsche_project.R
import com.draremex.porsche_project.adapter.SimpleAdapter
import com.draremex.porsche_project.databinding.FragmentFeaturesBinding
import com.draremex.porsche_project.ui.bean.CustomBean
import com.draremex.porsche_project.viewmodel.MainViewModel
import com.talmedex.base.BaseConfig
import com.talmedex.utils.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import java.util.Locale

@Route(path = FeaturesFragment.AROUTE_KEY)
class FeaturesFragment : DiagBaseFragment() {

    companion object {
        const val AROUTE_KEY = "/app/main/FeaturesFragment"
        private val TAG by lazy { FeaturesFragment::class.java.simpleName }
    }

    /**
     * getLayoutId reports 0 here, while getViewBinding supplies the lazily inflated
     * FragmentFeaturesBinding.
     */
    val tempLayoutId by lazy {
        0
    }
    val tempViewBinding: ViewBinding by lazy {
        FragmentFeaturesBinding.inflate(layoutInflater)
    }
    override fun getLayoutId(): Int = tempLayoutId
    override fun getViewBinding(): ViewBinding = tempViewBinding
    /**
     * Casts the base class's viewBinding, so it holds only while that value is the
     * FragmentFeaturesBinding from getViewBinding.
     */
    private val mViewBinding: FragmentFeaturesBinding by lazy {
        viewBinding as FragmentFeaturesBinding
    }
    private val mViewModel by lazy {
        ViewModelProvider(this).get(MainViewModel::class.java)
    }


    override fun initData() {
    }

    override fun initView() {
        mViewBinding.topView.setUserAvatar {
            pushToStack(R.id.root_layout, ProfileFragment())
        }
        // Scales a 100-unit height on a 375-unit-wide design to the real screen width, with
        // integer division truncating the result; a 1080 px wide screen gives 288 px, so the
        // bottom margin becomes 328.
        val bannerHeight = ScreenUtils.getScreenWidth() * 100 / 375
        val layoutParams = mViewBinding.bannerView.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.bottomMargin = bannerHeight + 40
        setupViewPager()
    }

    private fun setupViewPager() {
        // Every setting is applied inside apply before create(getData()) runs, so the cards are
        // built only after the banner is configured.
        mViewBinding.bannerView.apply {
            setCanLoop(true)
            setAdapter(SimpleAdapter())
            // getDimension returns a float, and toInt truncates it to whole pixels for the
            // indicator's bottom margin.
            setIndicatorMargin(0, 0, 0, resources.getDimension(R.dimen.dp_10).toInt())
            val ndRsize = resources.getDimensionPixelOffset(R.dimen.dp_6)
            val rdRsize = resources.getDimensionPixelOffset(R.dimen.dp_6)
            setIndicatorStyle(0)
            setIndicatorSliderGap(SizeUtils.dp2px(4f))
            setIndicatorSlideMode(3)
            setIndicatorHeight(resources.getDimensionPixelOffset(R.dimen.dp_4))
            setIndicatorSliderWidth(rdRsize,ndRsize)
            setPageMargin(resources.getDimensionPixelOffset(R.dimen.dp_10))
            setRevealWidth(0, resources.getDimensionPixelOffset(R.dimen.dp_30))
            setIndicatorSliderColor(ContextCompat.getColor(context, R.color.color_161616),
                ContextCompat.getColor(context, R.color.color_888888))
        }.create(getData())
    }

    private fun getData(): MutableList<CustomBean> {
        val mData = mutableListOf<CustomBean>()
        val customBean = CustomBean()
        // The icon stays null when the fragment has no context at this point.
        customBean.icon = context?.let { ContextCompat.getDrawable(it, R.drawable.icon_mod_maintenance)}
        customBean.name = StringUtils.getString(R.string.mod_maintenance)
        // Safe calls mean that if tips is null, every tip line is skipped without an error.
        customBean.tips?.add(StringUtils.getString(R.string.mod_maintenance_tips1))
        customBean.tips?.add(StringUtils.getString(R.string.mod_maintenance_tips2))
        customBean.tips?.add(StringUtils.getString(R.string.mod_maintenance_tips3))
        val customBean2 = CustomBean()
        customBean2.icon = context?.let { ContextCompat.getDrawable(it, R.drawable.icon_diagnostics)}
        customBean2.name = StringUtils.getString(R.string.diagnostics)
        customBean2.tips?.add(StringUtils.getString(R.string.diagnostics_tips1))
        customBean2.tips?.add(StringUtils.getString(R.string.diagnostics_tips2))
        customBean2.tips?.add(StringUtils.getString(R.string.diagnostics_tips3))
        customBean2.tips?.add(StringUtils.getString(R.string.diagnostics_tips4))
        val customBean3 = CustomBean()
        customBean3.icon = context?.let { ContextCompat.getDrawable(it, R.drawable.icon_mod_activation)}
        customBean3.name = StringUtils.getString(R.string.mod_activation)
        customBean3.tips?.add(StringUtils.getString(R.string.mod_activation_tips1))
        customBean3.tips?.add(StringUtils.getString(R.string.mod_activation_tips2))
        customBean3.tips?.add(StringUtils.getString(R.string.mod_activation_tips3))
        mData.add(customBean)
        // The flavor is lowercased with Locale.ROOT, so the match ignores case and does not depend
        // on the device language. A flavor such as "ProOBD2" keeps only the maintenance card, and
        // any other flavor gets the maintenance, diagnostics and activation cards in that order.
        if (!BaseConfig.FLAVOR.lowercase(Locale.ROOT).contains("obd2")) {
            mData.add(customBean2)
            mData.add(customBean3)
        }
        return mData
    }


}
