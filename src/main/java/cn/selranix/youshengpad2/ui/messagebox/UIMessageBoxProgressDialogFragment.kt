/*
 * Runs a progress message box whose content arrives through a shared flow. reInit wraps a delegate
 * and click listener in a refresh bean and emits it. The collector started in initData applies
 * each bean by resetting the bar, setting the title, text and maximum, and restarting a job that
 * follows the delegate's title flow. initView must run before initData, since initData uses the
 * progress bar and bottom view that initView assigns. reloadProgress then moves the bar and its
 * percentage label against the total from the latest refresh.
 */
package cn.selranix.youshengpad2.ui.messagebox

import android.os.Looper
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import cn.selranix.youshengpad2.ui.UIDiagBaseFragment
import cn.selranix.youshengpad2.ui.bottomview.UIButtonNewAdapter
import cn.selranix.youshengpad2.ui.button.UIButtonBean
import com.alibaba.android.arouter.facade.annotation.Route
import com.draremex.porsche_project.databinding.FragmentMessageboxProgressTextBinding
import com.talmedex.base.BaseConfig
import com.talmedex.flow.DefaultMutableSharedFlow
import com.talmedex.flow.ioEmit
import com.talmedex.flow.mainCollect
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import java.util.Vector

/**
 *  进度条对话框
 */

@Route(path = UIMessageBoxProgressDialogFragment.AROUTE_KEY)
class UIMessageBoxProgressDialogFragment : UIDiagBaseFragment() {

    companion object {
        private val TAG by lazy { UIMessageBoxProgressDialogFragment::class.java.simpleName }
        const val AROUTE_KEY = "/app/func_engine_jni/MessageBox_Progress_Dialog"
    }

    /**
     * Dropping the flow here turns every later reInit into a no-op through its safe call.
     */
    override fun clearListener() {
        super.clearListener()
        mClickListener = null
        refreshLiveData = null
    }

    private lateinit var bottomAdapter: UIButtonNewAdapter
    private lateinit var progressBar: ProgressBar
    private lateinit var contentTextView: TextView
    private lateinit var progressBarText: TextView

    val tempLayoutId: Int by lazy {
        0
    }

    override fun getLayoutId(): Int = tempLayoutId

    val tempViewBinding: ViewBinding by lazy {
        FragmentMessageboxProgressTextBinding.inflate(layoutInflater)
    }

    override fun getViewBinding(): ViewBinding = tempViewBinding

    private val mViewBinding: FragmentMessageboxProgressTextBinding by lazy {
        viewBinding as FragmentMessageboxProgressTextBinding
    }

    private var mClickListener: UIMessageBoxProgressDialogFragmentClick? = null
    private var refreshLiveData: MutableSharedFlow<UIMessageBoxProgressDialogRefreshBean>? =
        DefaultMutableSharedFlow()

    private var mActionList: Vector<UIButtonBean> = Vector()

    interface UIMessageBoxProgressDialogFragmentClick {
        fun onClick(tempFragment: UIMessageBoxProgressDialogFragment)
    }

    private var mContent: String = ""
    /**
     * Denominator for the percentage label; it is 100 until a refresh supplies the delegate's
     * total.
     */
    private var mTotal: Long = 100;

    /**
     * Collects the current delegate's title flow and is cancelled on each refresh, so only the
     * newest delegate drives the title.
     */
    private var mTitleJob: Job? = null

    // the adapter's data setter is internal to the BRVAH module
    @Suppress("INVISIBLE_SETTER")
    override fun initData() {
        bottomAdapter = UIButtonNewAdapter()

        bottomAdapter.setNewInstance(mActionList)
        mBottomView!!.adapter = bottomAdapter

        progressBar.progress = 0
        // Each refresh bean starts from an empty bar before the new delegate's values are applied.
        refreshLiveData?.mainCollect(lifecycleScope) {
            progressBar.progress = 0
            // Cancelling first stops an older delegate's title flow from overwriting the new
            // title.
            mTitleJob?.cancel()
            mTitleJob = lifecycleScope.launch {
                it.delegate.mTitleTextLiveData.mainCollect(this) {
                    setTitle(it ?: "")
                }
            }
            mClickListener = it.clickListener
            setTitle(it.delegate.mTitle)
            mContent = it.delegate.mText
            mTotal = it.delegate.mProgressTotal
            // The Long total is narrowed to Int for the bar, so a total of 250 gives a maximum of
            // 250.
            progressBar.max = mTotal.toInt()
            contentTextView.text = mContent
        }
    }

    override fun initView() {
        mTopView = mViewBinding.topView
        mBottomView = mViewBinding.bottomView
        val lowerCase = BaseConfig.FLAVOR.lowercase()
        // Flavors starting with "fenvelio" stack the bottom buttons vertically.
        if (lowerCase.startsWith("fenvelio")) {
            mBottomView!!.isVertical = true
        }
        progressBar = mViewBinding.pbLoading
        contentTextView = mViewBinding.tvContent
        progressBarText = mViewBinding.progressBarText
        mTopView!!.visibility = isShowTopView
        mTopView!!.infoView.visibility = View.GONE
        mTopView!!.carInfoView.visibility = isShowVINCarInfo
        mBottomView!!.visibility = isShowBottomView

    }

    fun reInit(
        delegate: UIMessageBoxDelegate,
        clickListener: UIMessageBoxProgressDialogFragmentClick
    ) {
        // The bean is only applied once the collector in initData receives it.
        refreshLiveData?.ioEmit(
            UIMessageBoxProgressDialogRefreshBean(
                delegate,
                clickListener
            )
        )
    }

    fun reloadProgress(progress: Int) {
        // The result is truncated toward zero: progress 2 of a total of 3 gives 0.666… times 100,
        // shown as "66%".
        progressBarText.text =
            (((progress * 1.0) / (1.0 * mTotal)) * 100).toInt().toString() + "%"
        // Passing false sets the value without the platform's progress animation.
        progressBar.setProgress(progress, false)
    }


    fun setTitle(value: String) {
        if (mTopView?.functionName == value) {
            return
        }
        // The title is written directly on the main thread; from any other thread the change is
        // posted to the top view's queue.
        if (Thread.currentThread() == Looper.getMainLooper().thread) {
            mTopView?.functionName = value
        } else {
            mTopView?.post { mTopView?.functionName = value }
        }
    }

}
