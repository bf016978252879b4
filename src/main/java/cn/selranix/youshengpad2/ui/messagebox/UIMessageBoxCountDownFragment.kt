/*
 * Shows a message dialog with a three-digit seconds countdown and calls a dismiss callback once
 * the timer ends. Callers pass a delegate and callback to reInit, which emits them into a shared
 * flow; initData collects that flow on the main thread, then refills the title, text and digits
 * and restarts a CountDownTimer. A separate job follows the delegate's title flow and is replaced
 * on each refresh. initView must run before initData, because it binds the digit views and the top
 * and bottom views. After clearListener, reInit emits nothing, because the flow reference is null.
 */
package cn.selranix.youshengpad2.ui.messagebox

import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import cn.selranix.youshengpad2.ui.UIDiagBaseFragment
import cn.selranix.youshengpad2.ui.bottomview.UIButtonNewAdapter
import cn.selranix.youshengpad2.ui.button.UIButtonBean
import com.alibaba.android.arouter.facade.annotation.Route
import com.draremex.porsche_project.databinding.FragmentMessageboxCountdownBinding
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton
import com.talmedex.base.BaseConfig
import com.talmedex.flow.DefaultMutableSharedFlow
import com.talmedex.flow.ioEmit
import com.talmedex.flow.mainCollect
import java.util.Locale
import java.util.Vector
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

@Route(path = UIMessageBoxCountDownFragment.AROUTE_KEY)
class UIMessageBoxCountDownFragment : UIDiagBaseFragment() {
    companion object {
        const val AROUTE_KEY = "/app/func_engine_jni/MessageBox_Countdonw"
        private val TAG by lazy { UIMessageBoxCountDownFragment::class.java.simpleName }
    }

    val tempLayoutId: Int by lazy {
        0
    }

    /**
     * Returns 0 from the lazy field, since the layout comes from the inflated binding returned by
     * getViewBinding.
     */
    override fun getLayoutId(): Int = tempLayoutId

    val tempViewBinding: ViewBinding by lazy {
        FragmentMessageboxCountdownBinding.inflate(layoutInflater)
    }

    override fun getViewBinding(): ViewBinding = tempViewBinding

    private val mViewBinding: FragmentMessageboxCountdownBinding by lazy {
        viewBinding as FragmentMessageboxCountdownBinding
    }
    lateinit var mCountDownText1: QMUIRoundButton
    lateinit var mCountDownText2: QMUIRoundButton
    lateinit var mCountDownText3: QMUIRoundButton
    var mCount = 0L
    var mContent = ""
    var mDissmissCallback: UIMessageBoxCountDownFragmentClick? = null
    private lateinit var bottomAdapter: UIButtonNewAdapter
    private lateinit var contentTv: TextView
    /**
     * Handed to the bottom adapter as its backing list in initData.
     */
    private var mActionList = Vector<UIButtonBean>()

    interface UIMessageBoxCountDownFragmentClick {
        fun onClick()
    }

    override fun initView() {
        contentTv = mViewBinding.tvContent
        mTopView = mViewBinding.topView
        mBottomView = mViewBinding.bottomView
        // Flavors whose lowercase name starts with "fenvelio" get a vertical bottom bar.
        if (BaseConfig.FLAVOR.lowercase(Locale.ROOT).startsWith("fenvelio"))
            mBottomView!!.isVertical = true
        mTopView!!.visibility = isShowTopView
        mTopView!!.infoView.visibility = View.GONE
        mTopView!!.carInfoView.visibility = isShowVINCarInfo
        mBottomView!!.visibility = isShowBottomView
        mCountDownText1 = mViewBinding.tvCountDown1
        mCountDownText2 = mViewBinding.tvCountDown2
        mCountDownText3 = mViewBinding.tvCountDown3
    }

    // The adapter's data setter is internal to BRVAH.
    @Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
    override fun initData() {
        bottomAdapter = UIButtonNewAdapter()
        bottomAdapter.setNewInstance(mActionList)
        mBottomView!!.adapter = bottomAdapter
        refreshLiveData?.mainCollect(lifecycleScope) { t ->
            mTitleJob?.cancel()
            mTitleJob = lifecycleScope.launch {
                t.delegate.mTitleTextLiveData.mainCollect(this) { text: String? ->
                    setTitle(text ?: "")
                }
            }
            mContent = t.delegate.mText
            mCount = t.delegate.mCountDownTime
            // Adds one second to the whole-second count and splits it into digits: shi is the ones
            // digit, ge the tens and bai the hundreds. For example, 41500 gives 41 + 1 = 42, shown
            // as 0, 4, 2.
            val shi = ((mCount / 1000) + 1) % 10
            val ge = ((mCount / 1000) + 1) % 100 / 10
            val bai = ((mCount / 1000) + 1) / 100
            mCountDownText1.text = "$bai"
            mCountDownText2.text = "$ge"
            mCountDownText3.text = "$shi"
            // Sets the title now; the title flow collected above may overwrite it later.
            setTitle(t.delegate.mTitle)
            contentTv.text = mContent

            if (mCount > 999) mCount = 999 else if (mCount < 0) mCount = 0
            // Stops any timer from an earlier refresh so that only one timer writes to the digit
            // views.
            countDownTimer?.cancel()
            // Runs for mCountDownTime seconds and ticks once per second.
            countDownTimer = object : CountDownTimer(t.delegate.mCountDownTime * 1000, 1000) {
                override fun onTick(millisUntilFinished: Long) {
                    // Uses the same digit split as above. Because of the added second, the display
                    // reaches 1 on the last tick, never 0.
                    val shi = ((millisUntilFinished / 1000) + 1) % 10
                    val ge = ((millisUntilFinished / 1000) + 1) % 100 / 10
                    val bai = ((millisUntilFinished / 1000) + 1) / 100
                    mCountDownText1.text = "$bai"
                    mCountDownText2.text = "$ge"
                    mCountDownText3.text = "$shi"
                }

                override fun onFinish() {
                    // Posts the callback as a later main-thread message, which reads
                    // mDissmissCallback when it runs, so a call to clearListener before then stops
                    // it.
                    val time0 = Handler(Looper.getMainLooper())
                    time0.post {
                        mDissmissCallback?.onClick()
                    }
                }
            }.start()
            // Stored after the timer starts. This works because onFinish reads the field only when
            // the timer finishes.
            mDissmissCallback = t.dissmissCallback
        }
    }

    private var countDownTimer: CountDownTimer? = null

    private var mTitleJob: Job? = null

    /**
     * Nulls the flow so later reInit calls are dropped and no new refreshes arrive.
     */
    override fun clearListener() {
        super.clearListener()
        mDissmissCallback = null
        refreshLiveData = null
    }

    private var refreshLiveData: MutableSharedFlow<UIMessageBoxCountDownRefreshBean>? =
        DefaultMutableSharedFlow()

    /**
     * Emits on the IO side; the refresh itself is applied in initData's main-thread collector.
     */
    fun reInit(delegate: UIMessageBoxDelegate, dissmissCallback: UIMessageBoxCountDownFragmentClick) {
        refreshLiveData?.ioEmit(
            UIMessageBoxCountDownRefreshBean(
                delegate,
                dissmissCallback
            )
        )
    }

    /**
     * Returns early when the title is unchanged. When mTopView is null, the comparison fails and
     * the safe calls do nothing. Off the main thread, the write is posted to the view.
     */
    fun setTitle(value: String) {
        mTopView?.functionName.let {
            if (it == value) return
        }

        if (Thread.currentThread() == Looper.getMainLooper().thread) {
            mTopView?.functionName = value
        } else {
            mTopView?.post {
                mTopView?.functionName = value
            }
        }
    }
}
