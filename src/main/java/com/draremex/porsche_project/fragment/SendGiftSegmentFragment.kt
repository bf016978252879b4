/*
 * Hosts a swipeable pager of gift-sending pages under a title bar, with a slider indicator and an
 * "n/total" label. initView builds three SendGiftFragment pages through ARouter and wires the
 * pager and indicator. It then either asks CoinsViewModel for the redeem-code list or, in demo
 * mode, fills the pages with placeholder maps after 100 ms. The collector in initObserver uses the
 * list size to choose how many pages to show and gives each visible page a day-to-RedeemCode map
 * before calling refreshUI. redeemCodeListCount is shared by the adapter and the indicator, so it
 * is updated before either is told to refresh.
 */
package com.draremex.porsche_project.fragment

import android.annotation.SuppressLint
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import cn.selranix.logtool.LogTool
import cn.selranix.youshengpad2.ui.DiagBaseFragment
import cn.selranix.youshengpad2.ui.UIMainFragment
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ThreadUtils
import com.draremex.porsche_project.R
import com.draremex.porsche_project.databinding.FragmentSegmentSendGiftBinding
import com.draremex.porsche_project.viewmodel.CoinsViewModel
import com.talmedex.flow.mainCollect
import com.talmedex.ysluacore.lua.YSLuaManager
import com.talmedex.ysnetwork.entity.func.RedeemCode

// 点击发放礼物的分页页面
class SendGiftSegmentFragment : DiagBaseFragment() {

    /**
     * When set, the title bar's back button calls this instead of popToStack.
     */
    private var mBackListener: (() -> Unit)? = null
    private var mClickListener: ((Int) -> Unit)? = null
    /**
     * Last position reported by onPageSelected.
     */
    private var mainViewpagerIndex = 0
    /**
     * getLayoutId returns this 0, while getViewBinding supplies the inflated binding.
     */
    val tempLayoutId: Int by lazy {
        0
    }
    val tempViewBinding: ViewBinding by lazy {
        FragmentSegmentSendGiftBinding.inflate(layoutInflater)
    }
    /**
     * Resolves to the same tempViewBinding instance, because getViewBinding returns it, cast to
     * its concrete type.
     */
    private val mViewBinding: FragmentSegmentSendGiftBinding by lazy {
        getViewBinding() as FragmentSegmentSendGiftBinding
    }
    private val mViewModel: CoinsViewModel by lazy {
        // Scoped to this fragment, so each instance holds its own view model.
        ViewModelProvider(this)[CoinsViewModel::class.java]
    }

    companion object {
        private val TAG by lazy { SendGiftSegmentFragment::class.java.simpleName }
    }

    // 获取到的有效兑换码条数
    private var redeemCodeListCount = 3

    //    兑换码与天数的映射 ，这个是请求到的value后赋值的
    private var redeemCodeMap: MutableMap<Int, RedeemCode?> = mutableMapOf()

    override fun getLayoutId(): Int = tempLayoutId

    override fun getViewBinding(): ViewBinding = tempViewBinding

    override fun initData() {

    }

    override fun initView() {
        // The collector in initObserver or the delayed demo block dismisses this loading
        // indicator.
        YSLuaManager.getInstance().showLoading("")
        mViewBinding.titleBar.setTitle(StringUtils.getString(R.string.send_gift))
        mViewBinding.titleBar.setBackImageListener {
            if (mBackListener == null) {
                popToStack()
            } else {
                mBackListener?.invoke()
            }
        }


        // 这个是最一开始的值，用来兜底
        redeemCodeMap[3] = RedeemCode()
        redeemCodeMap[7] = RedeemCode()
        redeemCodeMap[30] = RedeemCode()

        // The list order fixes page positions: 0 is 30 days, 1 is 7 days and 2 is 3 days, so a
        // one-page result always reuses the page at index 0.
        val giftTypeList = arrayListOf(GiftType.GIFT_30DAYS, GiftType.GIFT_7DAYS,GiftType.GIFT_3DAYS )

        giftTypeList.forEach {
            val sendGiftFragment =
                ARouter.getInstance().build("/app/main/SendGift")
                    .withInt("GIFT_TYPE", it.value)
                    .navigation() as SendGiftFragment
            // Pages are appended on every initView call.
            sendGiftFragmentList.add(sendGiftFragment)
        }
        mViewBinding.mainViewpager.apply {
            // Keeps up to two pages on each side of the current one, so all three pages stay
            // alive.
            offscreenPageLimit = 2
            adapter = object : FragmentStateAdapter(this@SendGiftSegmentFragment) {
                // The count is read on every call, so changing redeemCodeListCount and then
                // calling notifyDataSetChanged resizes the pager without a new adapter.
                override fun getItemCount(): Int = redeemCodeListCount
                override fun createFragment(position: Int): Fragment {
                    // Returns the prebuilt instance kept in sendGiftFragmentList rather than
                    // creating a new one.
                    return sendGiftFragmentList[position]
                }
            }
        }
        mViewBinding.indicatorView.apply {
            setSliderColor(
                ColorUtils.getColor(R.color.normal_color),
                ColorUtils.getColor(R.color.checked_color)
            )
            setSliderHeight(resources.getDimension(R.dimen.dp_6))
            setSliderWidth(
                resources.getDimension(R.dimen.dp_8), resources.getDimension(R.dimen.dp_19)
            )
            setSlideMode(4)
            setIndicatorStyle(4)
            // The count is still the initial 3 here; the collector resets it when data arrives.
            setPageSize(mViewBinding.mainViewpager.adapter!!.itemCount)
            setupWithViewPager(mViewBinding.mainViewpager)
            notifyDataChanged()
        }

        mViewBinding.mainViewpager.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(
                position: Int, positionOffset: Float, positionOffsetPixels: Int
            ) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels)
                // Forwards scroll progress so the indicator follows the swipe.
                mViewBinding.indicatorView.onPageScrolled(
                    position, positionOffset, positionOffsetPixels
                )
            }

            @SuppressLint("SetTextI18n")
            override fun onPageSelected(position: Int) {
                mainViewpagerIndex = position
                // For example, position 0 of 3 pages shows "1/3".
                mViewBinding.titleIndicator.text =
                    "${position + 1}/${mViewBinding.mainViewpager.adapter!!.itemCount}"
                mViewBinding.indicatorView.onPageSelected(mainViewpagerIndex)
            }
        })


        initObserver()

        if (!UIMainFragment.isDemo) {
            mViewModel.redeemCodeListRecord()
        } else {
            // In demo mode each page gets a placeholder map holding every tier up to its own: the
            // 3-day page gets {3}, the 7-day page gets {3, 7} and the 30-day page gets {3, 7, 30}.
            ThreadUtils.runOnUiThreadDelayed({
                YSLuaManager.getInstance().dismissLoading()
                for (i in 0 until redeemCodeListCount) {
                    val sendGiftFragment = sendGiftFragmentList[i] as SendGiftFragment
//        初始化成功后就刷新页面了
                    when (sendGiftFragment.mGiftType) {
                        GiftType.GIFT_3DAYS -> {
                            val map1 = mutableMapOf<Int, RedeemCode?>()
                            map1[3] = RedeemCode()
                            sendGiftFragment.mGiftMap = map1
                        }
                        GiftType.GIFT_7DAYS -> {
                            val map1 = mutableMapOf<Int, RedeemCode?>()
                            map1[3] = RedeemCode()
                            map1[7] = RedeemCode()
                            sendGiftFragment.mGiftMap = map1
                        }
                        GiftType.GIFT_30DAYS -> {
                            val map1 = mutableMapOf<Int, RedeemCode?>()
                            map1[3] = RedeemCode()
                            map1[7] = RedeemCode()
                            map1[30] = RedeemCode()
                            sendGiftFragment.mGiftMap = map1
                        }
                    }
                    // In this demo path a refreshUI failure is only logged.
                    try {
                        sendGiftFragment.refreshUI()
                    } catch (e: Exception) {
                        LogTool.writeDebug(TAG, "refreshUI error: $e")
                    }
                }
            }, 100)
        }

    }

    /**
     * Filled in initView; index i holds the page built for giftTypeList[i].
     */
    private val sendGiftFragmentList = arrayListOf<Fragment>()

    private fun initObserver() {
        // Collects on lifecycleScope, so the block runs tied to this fragment's lifecycle.
        mainCollect(mViewModel.redeemCodeListRecordLiveData, lifecycleScope) {
            YSLuaManager.getInstance().dismissLoading()
            LogTool.writeDebug(TAG, "redeemCodeListRecordLiveData: $it")
            var giftType = GiftType.GIFT_3DAYS
            // The list size picks the tier: 3 entries show one 30-day page, 2 show one 7-day page
            // and 1 shows one 3-day page. Any other size, including 0 or more than 3, keeps all
            // three pages.
            when (it.size) {
                3 -> {
                    giftType = GiftType.GIFT_30DAYS
                    redeemCodeListCount = 1
                }
                2 -> {
                    giftType = GiftType.GIFT_7DAYS
                    redeemCodeListCount = 1
                }
                1 -> {
                    giftType = GiftType.GIFT_3DAYS
                    redeemCodeListCount = 1
                }
                else -> {
                    redeemCodeListCount = 3
                }
            }

            for (data in it) {
                // Fetched entries replace the fallback values by redeemDays, and the last entry
                // wins when days repeat.
                redeemCodeMap[data.redeemDays] = data
            }
            // The adapter re-reads redeemCodeListCount here, and the indicator is then resized to
            // match.
            mViewBinding.mainViewpager.adapter?.notifyDataSetChanged()
            // 这里要更新适配个数
            mViewBinding.indicatorView.apply {
                setPageSize(redeemCodeListCount)
                notifyDataChanged()
            }

            // With one page, the page at index 0 was built as the 30-day page, so its type is
            // overwritten with the chosen tier. It receives the shared redeemCodeMap object
            // itself.
            if (redeemCodeListCount == 1) {
                for (i in 0 until redeemCodeListCount) {
                    val sendGiftFragment = sendGiftFragmentList[i] as SendGiftFragment
                    sendGiftFragment._mGiftType = giftType.value
//        初始化成功后就刷新页面了
                    sendGiftFragment.apply {
                        mGiftMap = redeemCodeMap
                        refreshUI()
                    }
                }
            } else {
                // With three pages, each page gets a fresh placeholder map keyed by its own type,
                // and the fetched codes in redeemCodeMap are not passed on.
                for (i in 0 until redeemCodeListCount) {
                    val sendGiftFragment = sendGiftFragmentList[i] as SendGiftFragment
//        初始化成功后就刷新页面了
                    when (sendGiftFragment.mGiftType) {
                        GiftType.GIFT_3DAYS -> {
                            val map1 = mutableMapOf<Int, RedeemCode?>()
                            map1[3] = RedeemCode()
                            sendGiftFragment.mGiftMap = map1
                        }
                        GiftType.GIFT_7DAYS -> {
                            val map1 = mutableMapOf<Int, RedeemCode?>()
                            map1[3] = RedeemCode()
                            map1[7] = RedeemCode()
                            sendGiftFragment.mGiftMap = map1
                        }
                        GiftType.GIFT_30DAYS -> {
                            val map1 = mutableMapOf<Int, RedeemCode?>()
                            map1[3] = RedeemCode()
                            map1[7] = RedeemCode()
                            map1[30] = RedeemCode()
                            sendGiftFragment.mGiftMap = map1
                        }
                    }
                    sendGiftFragment.refreshUI()
                }
            }
        }
    }

    /**
     * Replaces the default popToStack behaviour of the title bar's back button.
     */
    fun setBackListener(listener: () -> Unit) {
        mBackListener = listener
    }


    fun setClickListener(listener: (Int) -> Unit) {
        mClickListener = listener
    }

}
