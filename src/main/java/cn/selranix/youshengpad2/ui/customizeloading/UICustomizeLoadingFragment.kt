/*
 * Shows a loading screen with a Lottie animation and a coloured percentage label. initView draws
 * 0% and starts the animation. initData collects the delegate's progress flow in lifecycleScope
 * and formats each value through updateProgress. getLayoutId returns 0, while getViewBinding
 * returns the lazily inflated binding.
 */
package cn.selranix.youshengpad2.ui.customizeloading

import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan

import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding

import cn.selranix.youshengpad2.ui.UIDiagBaseFragment

import com.airbnb.lottie.LottieCompositionFactory
import com.blankj.utilcode.util.ColorUtils
import com.draremex.porsche_project.databinding.FragmentCustomizeLoadingBinding
import com.talmedex.flow.mainCollect

class UICustomizeLoadingFragment : UIDiagBaseFragment() {
    val tempViewBinding: ViewBinding by lazy {
        FragmentCustomizeLoadingBinding.inflate(layoutInflater)
    }
    val tempLayoutId: Int by lazy { 0 }
    private val mViewBinding by lazy { viewBinding as FragmentCustomizeLoadingBinding }

    private val mLoadingLottie by lazy { mViewBinding.lavLoading }
    private val mProgressValue by lazy { mViewBinding.tvProgressValue }

    /**
     * This is null when mBaseDelegate is null, and the cast throws if mBaseDelegate holds another
     * delegate type.
     */
    private val mDelegate get() = mBaseDelegate as UICustomizeLoadingDelegate?

    override fun getLayoutId(): Int = tempLayoutId

    override fun getViewBinding(): ViewBinding = tempViewBinding

    private fun updateProgress(p: Int) {
        val progress = SpannableString("$p% Completed")
        // The span always covers the first three characters, so p = 5 colours "5% ", p = 50
        // colours "50%" and p = 100 colours only "100". The text is never shorter than 12
        // characters, so index 3 is always in range.
        progress.setSpan(
            // 文字颜色
            ForegroundColorSpan(ColorUtils.getColor(com.talmedex.ysbase.R.color.color_F6D13A)),
            // 起始位置
            0,
            //结束位置
            3,
            //样式
            Spanned.SPAN_INCLUSIVE_INCLUSIVE
        )
        mProgressValue.text = progress
    }

    override fun initData() {
        // 进度
        mDelegate?.progressLiveData?.mainCollect(lifecycleScope) {
            updateProgress(it)
        }
    }

    override fun initView() {
        updateProgress(0)
        mLoadingLottie.playAnimation()
        mLoadingLottie.setCacheComposition(true)
        mLoadingLottie.addAnimatorUpdateListener {
            // animatedValue is the playback fraction. When it reaches 1.0, the view switches to
            // the loop asset and repeats it without end, since repeatCount -1 means infinite.
            if (it.animatedValue as Float == 1.0f) {
                mLoadingLottie.setAnimation("customize/loop/data.json")
                mLoadingLottie.repeatCount = -1
                mLoadingLottie.playAnimation()
            }
        }
        // This loads the loop synchronously on the calling thread and plays it only if the load
        // returned a composition.
        LottieCompositionFactory.fromAssetSync(
            context,
            "customize/loop/data.json"
        ).value?.let {
            mLoadingLottie.setComposition(it)
            mLoadingLottie.playAnimation()
        }
        // This load runs asynchronously; its listener sets the same composition again and keeps
        // playback running whenever it completes.
        LottieCompositionFactory.fromAsset(
            context,
            "customize/loop/data.json"
        ).addListener {
            mLoadingLottie.setComposition(it)
            mLoadingLottie.playAnimation()
        }
    }
}
