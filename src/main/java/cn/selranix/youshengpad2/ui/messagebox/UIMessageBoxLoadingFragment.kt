/*
 * Shows a loading message box whose title, text, spinner or icon and bottom buttons arrive later
 * through reInit. reInit wraps the delegate and listener in a refresh bean and emits it on a
 * shared flow. initData collects that flow in the fragment's lifecycle scope and applies each bean
 * to the views, replacing the click listener and restarting the title subscription. The views are
 * lateinit fields filled in initView, so they must be set before a bean is applied. clearListener
 * nulls the listener and the flow, so later reInit calls emit nothing.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "INVISIBLE_SETTER")

package cn.selranix.youshengpad2.ui.messagebox

import android.annotation.SuppressLint
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import cn.selranix.youshengpad2.ui.UIDiagBaseFragment
import cn.selranix.youshengpad2.ui.bottomview.UIButtonNewAdapter
import cn.selranix.youshengpad2.ui.button.UIButtonBean
import com.airbnb.lottie.LottieAnimationView
import com.alibaba.android.arouter.facade.annotation.Route
import com.base.jetpackmvvm.ext.view.visible
import com.draremex.porsche_project.databinding.FragmentMessageboxLoadingBinding
import com.talmedex.base.BaseConfig
import com.talmedex.flow.DefaultMutableSharedFlow
import com.talmedex.flow.ioEmit
import com.talmedex.flow.mainCollect
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import java.util.Vector

@Route(path = UIMessageBoxLoadingFragment.AROUTE_KEY)
class UIMessageBoxLoadingFragment : UIDiagBaseFragment() {
    companion object {
        const val AROUTE_KEY = "/app/func_engine_jni/MessageBox_Loading"
        private val TAG: String by lazy { UIMessageBoxLoadingFragment::class.java.simpleName }
    }

    val tempLayoutId: Int by lazy { 0 }
    val tempViewBinding: ViewBinding by lazy {
        FragmentMessageboxLoadingBinding.inflate(layoutInflater)
    }
    override fun getLayoutId(): Int = tempLayoutId
    override fun getViewBinding(): ViewBinding = tempViewBinding
    /**
     * Casts the base class's viewBinding to the loading binding so its views can be reached by
     * name.
     */
    private val mViewBinding: FragmentMessageboxLoadingBinding by lazy {
        viewBinding as FragmentMessageboxLoadingBinding
    }

    interface UIMessageBoxLoadingFragmentClick {
        fun onClick(tempFragment: UIMessageBoxLoadingFragment)
    }

    private var mClickListener: UIMessageBoxLoadingFragmentClick? = null
    /**
     * Nullable so clearListener can drop it; reInit's safe call then becomes a no-op.
     */
    private var refreshLiveData: MutableSharedFlow<UIMessageBoxLoadingRefreshBean>? = DefaultMutableSharedFlow()

    private var mActionList: Vector<UIButtonBean> = Vector()

    @SuppressLint("NotifyDataSetChanged")
    private fun setActionList(value: Vector<UIButtonBean>) {
        // Vector equality compares elements in order, so an equal list leaves the adapter
        // untouched.
        if (mActionList == value) {
            return
        }
        // Keeps a copy to compare against on the next call.
        mActionList = Vector(value)
        bottomAdapter.setNewInstance(value)
        mBottomView!!.adapter = bottomAdapter
    }

    private var mContent: String = ""

    private var mTotal: Long = 100L

    override fun clearListener() {
        super.clearListener()
        mClickListener = null
        refreshLiveData = null
    }

    private lateinit var bottomAdapter: UIButtonNewAdapter

    private var mTitleJob: Job? = null

    override fun initData() {
        bottomAdapter = UIButtonNewAdapter()
        bottomAdapter.setNewInstance(mActionList)
        mBottomView!!.adapter = bottomAdapter
        refreshLiveData?.mainCollect(lifecycleScope) {
            // Cancels the previous delegate's title subscription; otherwise an older delegate
            // could keep overwriting the title.
            mTitleJob?.cancel()
            mTitleJob = lifecycleScope.launch {
                // A null title from the flow is shown as an empty string.
                it.delegate.mTitleTextLiveData.mainCollect(this) { value ->
                    setTitle(value ?: "")
                }
            }
            mClickListener = it.clickListener
            // Sets the title right away; the collector started above may replace it later.
            setTitle(it.delegate.mTitle)
            mContent = it.delegate.mText
            mTotal = it.delegate.mProgressTotal
            contentTextView.text = mContent
            // The animation wins over the icon, and with neither set nothing is shown; neither
            // branch hides a view made visible by an earlier bean.
            when {
                it.delegate.showLoading -> {
                    loadingAnimation.visible()
                    loadingAnimation.playAnimation()
                }
                it.delegate.mIcon.isNotEmpty() -> {
                    loadingImage.visible()
                }
            }
            setActionList(it.delegate.mActionList)
        }
    }

    private lateinit var contentTextView: TextView

    private lateinit var loadingImage: ImageView

    private lateinit var loadingAnimation: LottieAnimationView

    override fun initView() {
        mTopView = mViewBinding.topView
        mBottomView = mViewBinding.bottomView
        val lowerCaseFlavor = BaseConfig.FLAVOR.lowercase()
        // Matches any letter case because the flavor was lowercased; these flavors stack the
        // bottom buttons vertically.
        if (lowerCaseFlavor.startsWith("fenvelio")) {
            mBottomView!!.isVertical = true
        }
        contentTextView = mViewBinding.tvContent
        loadingImage = mViewBinding.loadingImage
        loadingAnimation = mViewBinding.loadingAnimation
        //是否显示顶部
        mTopView!!.visibility = isShowTopView
        mTopView!!.infoView.visibility = View.GONE
        //VIN码和车型信息
        mTopView!!.carInfoView.visibility = isShowVINCarInfo
        //底部按钮显示
        mBottomView!!.visibility = isShowBottomView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops the Lottie animation when the view is torn down.
        loadingAnimation.cancelAnimation()
    }

    fun reInit(delegate: UIMessageBoxDelegate, clickListener: UIMessageBoxLoadingFragmentClick) {
        // Returns at once; the views change only when the collector in initData receives the bean.
        refreshLiveData?.ioEmit(UIMessageBoxLoadingRefreshBean(delegate, clickListener))
    }

    fun setTitle(value: String) {
        // Skips the update when the title is unchanged.
        if (mTopView?.functionName == value) {
            return
        }
        // Sets the title directly on the main thread and otherwise posts the update to the top
        // view's queue; a null top view means no update.
        if (Thread.currentThread() == Looper.getMainLooper().thread) {
            mTopView?.functionName = value
        } else {
            mTopView?.post {
                mTopView?.functionName = value
            }
        }
    }
}
