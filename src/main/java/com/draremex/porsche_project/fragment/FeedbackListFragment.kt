/*
 * Shows a two-page support-ticket list: a ViewPager2 with two tab labels whose colour, weight and
 * size follow the selected page, under a title bar. initView picks one of two setups by build
 * flavor. One hands the pager to initFeedbackTab. The other builds two
 * FenveLioFeedbackListTabFragment pages itself and shares one network-error dialog whose retry
 * reloads both. Both setups register on the default EventBus and add a back-stack listener, which
 * onDestroyView removes. They route back and item clicks to host-set listeners when present, else
 * pop the stack or navigate through ARouter.
 */
package com.draremex.porsche_project.fragment

import android.graphics.Typeface
import android.os.Bundle
import android.util.TypedValue
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import cn.selranix.logtool.LogTool
import cn.selranix.youshengpad2.ui.DiagBaseFragment
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.base.jetpackmvvm.ext.view.onClick
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.StringUtils
import com.draremex.porsche_project.R
import com.draremex.porsche_project.databinding.FragmentMyFeedbackBinding
import com.draremex.porsche_project.ext.initFeedbackTab
import com.draremex.porsche_project.ui.dialog.FenveLioNetworkErrorDialog
import com.talmedex.base.BaseConfig
import com.talmedex.eventBus.EventbusAfterGetFeedbackList
import com.talmedex.eventBus.EventbusRefreshFeedbackList
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@Route(path = "/app/main/Feedback_list")
class FeedbackListFragment : DiagBaseFragment() {
    /**
     * getLayoutId returns this constant 0, while the layout itself comes from the binding returned
     * by getViewBinding.
     */
    val tempLayoutId: Int by lazy {
        0
    }

    override fun getLayoutId(): Int = tempLayoutId

    /**
     * Inflated lazily once, so every getViewBinding call returns the same binding instance.
     */
    val tempViewBinding: ViewBinding by lazy {
        FragmentMyFeedbackBinding.inflate(layoutInflater)
    }

    override fun getViewBinding(): ViewBinding = tempViewBinding

    /**
     * The cast throws ClassCastException if the base's viewBinding is not a
     * FragmentMyFeedbackBinding.
     */
    private val mViewBinding: FragmentMyFeedbackBinding by lazy {
        viewBinding as FragmentMyFeedbackBinding
    }

    companion object {
        /**
         * Value handed to mClickListener when the create-feedback button is tapped while a click
         * listener is set.
         */
        const val Create_Feedback_KEY: Int = -100;
        const val AROUTE_KEY: String = "/app/main/Feedback_list";

        private val TAG: String by lazy {
            FeedbackListFragment::class.java.simpleName
        }
    }

    override fun initData() {

    }

    /**
     * When set, the title-bar back button and the dialog's cancel call this instead of popToStack.
     * In the second setup its presence also decides whether the pages forward item clicks.
     */
    private var mBackListener: (() -> Unit)? = null;

    /**
     * Kept so onDestroyView can remove exactly the instance that was added.
     */
    private var mBackStackListener: FragmentManager.OnBackStackChangedListener? = null


    public fun setBackListener(listener: (() -> Unit)) {
        mBackListener = listener;
    }

    /**
     * Receives values forwarded from the list pages, or Create_Feedback_KEY from the create
     * button.
     */
    internal var mClickListener: ((Int) -> Unit)? = null;
    public fun setClickListener(listener: (Int) -> Unit) {
        mClickListener = listener;
    }

    fun initFeedbackListFragment() {
        // greenrobot EventBus throws if an already-registered subscriber registers again, and the
        // registration outlives the view until onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

        bindingActivity.getSupportFragmentManager().addOnBackStackChangedListener(FragmentManager.OnBackStackChangedListener {
            LogTool.writeDebug(
                TAG,
                "addOnBackStackChangedListener"
            );
            // Any back-stack change, such as popping a pushed child screen, calls onResume
            // directly to refresh this screen.
            onResume();
        }.also { mBackStackListener = it })

        mViewBinding.titleBar.setTitle(StringUtils.getString(R.string.support_ticket));
        mViewBinding.titleBar.setBackImageListener {
            if (mBackListener == null) {
                popToStack();
            } else {
                mBackListener?.invoke();
            }
        }

        // The wrapping lambda reads mClickListener at click time, so a listener replaced later
        // still receives the clicks.
        if (mClickListener == null) {
            initFeedbackTab(mViewBinding.mainViewpager, this, null);
        } else {
            initFeedbackTab(mViewBinding.mainViewpager, this, listener = {
                mClickListener?.invoke(it);
            });
        }

        // Keeps the label styling in step with swipes between pages.
        mViewBinding.mainViewpager.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                selectTab(position);
            }
        })

        mViewBinding.underReview.onClick(0L) {
            selectTab(0);
        }

        mViewBinding.close.onClick(0L) {
            selectTab(1);
        }
    }

    /**
     * Index 0 is the under-review label and 1 is the close label; any other index changes nothing.
     * The chosen label turns F6D13A, bold, 17sp, the other DDDDDD, normal, 14sp, and the pager
     * jumps without smooth scrolling.
     */
    fun selectTab(index: Int) {
        when (index) {
            0 -> {
                mViewBinding.mainViewpager.setCurrentItem(0, false);
                mViewBinding.underReview.setTextColor(ColorUtils.getColor(R.color.color_F6D13A));
                mViewBinding.close.setTextColor(ColorUtils.getColor(R.color.color_DDDDDD));

                mViewBinding.close.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14F);
                mViewBinding.close.setTypeface(Typeface.DEFAULT);
                mViewBinding.underReview.setTypeface(Typeface.DEFAULT_BOLD);
                mViewBinding.underReview.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17F);

            }

            1 -> {
                mViewBinding.mainViewpager.setCurrentItem(1, false);
                mViewBinding.underReview.setTextColor(ColorUtils.getColor(R.color.color_DDDDDD));
                mViewBinding.close.setTextColor(ColorUtils.getColor(R.color.color_F6D13A));

                mViewBinding.underReview.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14F);
                mViewBinding.close.setTypeface(Typeface.DEFAULT_BOLD);
                mViewBinding.underReview.setTypeface(Typeface.DEFAULT);
                mViewBinding.close.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17F);
            }

        }
    }


    //带一个_Docker需要添加服务器异常提示页面
    fun initFenveLioFeedbackListFragment() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

        bindingActivity.getSupportFragmentManager().addOnBackStackChangedListener(FragmentManager.OnBackStackChangedListener {
            LogTool.writeDebug(
                TAG,
                "addOnBackStackChangedListener"
            );
            // Unlike the other setup, a back-stack change here posts a refresh event instead of
            // calling onResume.
            EventBus.getDefault().post(EventbusRefreshFeedbackList());
        }.also { mBackStackListener = it })

        mViewBinding.titleBar.setTitle(StringUtils.getString(R.string.support_ticket));
        mViewBinding.titleBar.setBackImageListener {
            if (mBackListener == null) {
                popToStack();
            } else {
                mBackListener?.invoke();
            }
        }

        // Both pages are created up front and held in locals so the retry callback can reach them.
        // createFragment returns these same instances rather than new ones.
        val openedFragment = FenveLioFeedbackListTabFragment()
        val closedFragment = FenveLioFeedbackListTabFragment()
        // Retry reloads both pages, whichever one reported the error.
        fenvelioNetworkErrorDialog.goNext = {
            openedFragment.requestRechargeList()
            closedFragment.requestRechargeList()
        }

        fenvelioNetworkErrorDialog.cancel = {
            if (mBackListener == null) {
                popToStack();
            } else {
                mBackListener?.invoke()
            }
        }

        // A limit of 2 keeps both pages alive at once, so both can load and report errors.
        mViewBinding.mainViewpager.setOffscreenPageLimit(2);
        mViewBinding.mainViewpager.setAdapter(object :
            FragmentStateAdapter(this as Fragment) {
            override fun getItemCount(): Int {
                return 2
            }

            override fun createFragment(position: Int): Fragment {
                val bundle = Bundle()
                return when (position) {
                    0 -> {
                        // The first page gets status 1 and the second status 2 through the
                        // "key_status" argument.
                        bundle.putInt("key_status", 1)
                        // Forwarding depends on mBackListener, not mClickListener; the forwarded
                        // call does nothing while mClickListener is null.
                        if (mBackListener != null) {
                            openedFragment.setClickListener {
                                mClickListener?.invoke(it)
                            }
                        }
                        // Either page's network error opens the same shared dialog.
                        openedFragment.setNetworkErrorListener {
                            networkError()
                        }

                        openedFragment.arguments = bundle;
                        return openedFragment

                    }
                    else -> {
                        bundle.putInt("key_status", 2)

                        val feedbackListTabFragment = closedFragment
                        if (mBackListener != null) {
                            feedbackListTabFragment.setClickListener {
                                mClickListener?.invoke(it)
                            }
                        }

                        feedbackListTabFragment.setNetworkErrorListener {
                            networkError()
                        }
                        feedbackListTabFragment.arguments = bundle;
                        return feedbackListTabFragment
                    }
                }
            }
        })

        mViewBinding.mainViewpager.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                selectTab(position);
            }
        })

        mViewBinding.underReview.onClick(0L) {
            selectTab(0);
        }

        mViewBinding.close.onClick(0L) {
            selectTab(1);
        }
    }

    //服务器异常提示弹窗
    val fenvelioNetworkErrorDialog: FenveLioNetworkErrorDialog = FenveLioNetworkErrorDialog()

    /**
     * Shown on the child fragment manager under a fixed tag. Any exception from show is discarded,
     * so a failed show leaves no dialog and no error.
     */
    internal fun networkError() {
        try {
            childFragmentManager?.let {
                fenvelioNetworkErrorDialog.show(it, "FenveLioNetworkErrorDialog")
            }
        } catch (e: Exception) {
        }
    }


    override fun initView() {
        // The build flavor picks the setup; any flavor whose lowercased name starts with
        // "fenvelio" gets the variant with the server-error dialog.
        val Url = BaseConfig.FLAVOR.lowercase()
        if (Url.startsWith("fenvelio")) {
            initFenveLioFeedbackListFragment()
        } else {
            initFeedbackListFragment()
        }
        // Runs after either setup, so the create button is wired in both flavors.
        createObserver()
    }

    override fun onDestroy() {
        // Unregistered here rather than in onDestroyView, so the subscription spans view
        // re-creation; the isRegistered checks prevent a second registration.
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    override fun onDestroyView() {
        // Removing the listener stops it from firing against a destroyed view.
        mBackStackListener?.let {
            bindingActivity.getSupportFragmentManager().removeOnBackStackChangedListener(it)
        }
        mBackStackListener = null
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        LogTool.writeDebug(TAG, "onPause")
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: EventbusAfterGetFeedbackList) {
        // A count of 0 shows the bare label; a count of 3 shows the label followed by " (3)".
        if(event.count == 0){
            mViewBinding.underReview.text =
                StringUtils.getString(R.string.under_review);
        }else{
            mViewBinding.underReview.text =
                StringUtils.getString(R.string.under_review) + " (${event.count})";
        }

    }

    fun createObserver() {
        // Without a click listener, the ARouter route result is cast to
        // CreateFeedbackFenvelioFragment and pushed into R.id.root_layout; the cast throws if the
        // route yields another type. With a listener, only Create_Feedback_KEY is passed on.
        mViewBinding.createFeedback.onClick() {
            if (mClickListener == null) {
                (ARouter.getInstance().build("/app/main/CreateFeedbackFenvelioFragment")
                    .navigation() as CreateFeedbackFenvelioFragment).apply {
                    this@FeedbackListFragment.pushToStack(R.id.root_layout, this)
                }
            } else {
                mClickListener?.invoke(Create_Feedback_KEY);
            }
        }
    }
}
