/*
 * A dialog fragment that shows a title, a text body and a list of buttons, and passes each button
 * or back press to a listener. New state comes in through reInit, which emits a refresh bean on a
 * shared flow. The collector set up in initData takes each bean on the main thread, rebinds the
 * title, listener, buttons and text, and starts a job that follows the delegate's own title and
 * text flows. initData relies on initView having run first, because contentTv and mBottomView are
 * only assigned there.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package cn.selranix.youshengpad2.ui.messagebox

import android.annotation.SuppressLint
import android.os.Build
import android.os.Looper
import android.text.Layout
import android.text.StaticLayout
import android.text.TextDirectionHeuristics
import android.view.View
import android.widget.TextView

import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding

import cn.selranix.youshengpad2.ui.UIDiagBaseFragment
import cn.selranix.youshengpad2.ui.bottomview.UIButtonNewAdapter
import cn.selranix.youshengpad2.ui.button.UIButtonBean
import cn.selranix.ysandroidsdk.ysui.UIConfig

import com.alibaba.android.arouter.facade.annotation.Route
import com.draremex.porsche_project.databinding.FragmentMessageboxMultipleButtonBinding
import com.talmedex.base.BaseConfig
import com.talmedex.flow.DefaultMutableSharedFlow
import com.talmedex.flow.ioEmit
import com.talmedex.flow.mainCollect
import com.talmedex.utils.FastClickUtils

import java.util.Vector

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

@Route(path = UIMessageBoxMultipleButtonFragment.AROUTE_KEY)
class UIMessageBoxMultipleButtonFragment : UIDiagBaseFragment() {

    companion object {
        const val AROUTE_KEY = "/app/func_engine_jni/MessageBox_Multiple_Button"

        private val TAG: String by lazy {
            UIMessageBoxMultipleButtonFragment::class.java.simpleName
        }
    }


    private lateinit var contentTv: TextView

    val tempLayoutId: Int by lazy {
        0
    }
    /**
     * The binding is inflated once, on first access, so getViewBinding and mViewBinding always
     * return the same instance.
     */
    val tempViewBinding: ViewBinding by lazy {
        FragmentMessageboxMultipleButtonBinding.inflate(layoutInflater)
    }

    override fun getLayoutId(): Int {
        return tempLayoutId
    }

    override fun getViewBinding(): ViewBinding {
        return tempViewBinding
    }

    /**
     * The cast holds because getViewBinding returns tempViewBinding, which is inflated as this
     * binding type.
     */
    private val mViewBinding: FragmentMessageboxMultipleButtonBinding by lazy {
        getViewBinding() as FragmentMessageboxMultipleButtonBinding
    }

    //状态
    private var refreshLiveData: MutableSharedFlow<UIMessageBoxMultipleButtonRefreshBean>? =
        DefaultMutableSharedFlow()

    /**
     * The sentinel makes the first refresh rewrite the content unless the delegate's gravityIndex
     * is also -9999.
     */
    var gravityIndex: Long = -9999L

    /**
     * Only one delegate job is kept; it is cancelled on every refresh so that flows from an
     * earlier delegate stop updating the title and text.
     */
    private var delegateCollectJob: Job? = null

    private lateinit var bottomAdapter: UIButtonNewAdapter

    /**
     * 按钮列表操作集合
     */
    private var mActionList = Vector<UIButtonBean>()


    private var mClickListener: UIMessageBoxMultipleButtonFragmentClick? = null


    interface UIMessageBoxMultipleButtonFragmentClick {
        fun onClick(tempFragment: UIMessageBoxMultipleButtonFragment, tag: Long)
    }


    override fun initData() {
        bottomAdapter = UIButtonNewAdapter()
        bottomAdapter.setOnItemClickListener { _, view, _ ->
            if (FastClickUtils.isFastClick()) {
                return@setOnItemClickListener
            }
            // The bound button view's tag must be a Long, or this cast throws.
            val keyCode = view.tag as Long
            bottomClick(
                keyCode
            )
        }
        bottomAdapter.setNewInstance(mActionList)
        mBottomView!!.adapter = bottomAdapter
        //监听刷新数据
        refreshLiveData?.mainCollect(this.lifecycleScope) {
            // The job must be cancelled before a new one is launched, or the old and new delegates
            // would both write the title and text.
            delegateCollectJob?.cancel()
            delegateCollectJob = this.lifecycleScope.launch {
                it.delegate.mTitleTextLiveData.mainCollect(this) {
                    setTitle(it ?: "")
                }
                it.delegate.mTextLiveData.mainCollect(this) {
                    refreshContent(it ?: "")
                }
            }
            setTitle(it.delegate.mTitle)
            mClickListener = it.clickListener
            setActionList(it.delegate.mActionList)
            // Content is rewritten when the text or the gravity index changes. For example, if the
            // text stays "A" and gravityIndex goes from 2 to 3, the text is set again; if both
            // stay the same, nothing happens.
            if (contentTv.text != it.delegate.mText || gravityIndex != it.delegate.gravityIndex) {
                gravityIndex = it.delegate.gravityIndex
                refreshContent(tempContent = it.delegate.mText)
            }
        }
    }


    override fun initView() {
        contentTv = mViewBinding.tvContent
        mTopView = mViewBinding.topView
        mBottomView = mViewBinding.bottomView

        // Flavors starting with "fenvelio", in any case, lay the buttons out vertically.
        if (BaseConfig.FLAVOR.lowercase().startsWith("fenvelio")) {
            mBottomView!!.isVertical = true
        }


        mTopView!!.visibility = isShowTopView
        mTopView!!.infoView.visibility = View.GONE
        mTopView!!.carInfoView.visibility = isShowVINCarInfo
        mBottomView!!.visibility = isShowBottomView

        // The title bar's back button goes through the same listener, with UIConfig.ID_BACK as the
        // key.
        mTopView!!.setTitleBarBackListener {
            bottomClick(UIConfig.ID_BACK)
        }
    }


    /**
     * Does nothing when no listener is set. Any exception the listener throws is printed and not
     * rethrown.
     */
    private fun bottomClick(keyCode: Long) {
        mClickListener?.run {
            try {
                this.onClick(this@UIMessageBoxMultipleButtonFragment, keyCode)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun setActionList(value: Vector<UIButtonBean>) {
        // Vector equality compares the elements in order, so a list with equal contents skips
        // rebinding the adapter.
        if (mActionList == value)
            return
        // mActionList keeps a copy for the next comparison, while the adapter gets the caller's
        // vector itself.
        mActionList = Vector(value)
        bottomAdapter.setNewInstance(value)
        mBottomView!!.adapter = bottomAdapter
    }


    fun reInit(delegate: UIMessageBoxDelegate, clickListener: UIMessageBoxMultipleButtonFragmentClick) {
      // This only emits. The rebinding happens in initData's collector, and nothing is emitted
      // once clearListener has set the flow to null.
      refreshLiveData?.ioEmit(UIMessageBoxMultipleButtonRefreshBean(delegate, clickListener))
    }
    private fun getLineCount(text: String, width: Int): Int {
        // Returns 0 when no layout is built.
        return getStaticLayout23(contentTv, text, width)?.lineCount ?: 0
    }

    /**
     * Copies the TextView's paint, spacing, padding, break and hyphenation settings, so the line
     * count matches what the view would draw at this width. A maxLines of -1 is treated as no
     * limit.
     */
    private fun getStaticLayout23(textView: TextView, text: String, width: Int): StaticLayout? {
        val builder: StaticLayout.Builder = StaticLayout.Builder.obtain(
            text,
            0,
            text.length,
            textView.getPaint(),
            width
        )
            .setAlignment(Layout.Alignment.ALIGN_NORMAL)
            .setTextDirection(TextDirectionHeuristics.FIRSTSTRONG_LTR)
            .setLineSpacing(textView.lineSpacingExtra, textView.lineSpacingMultiplier)
            .setIncludePad(textView.includeFontPadding)
            .setBreakStrategy(textView.breakStrategy)
            .setHyphenationFrequency(textView.hyphenationFrequency)
            .setMaxLines(if (textView.maxLines == -1) Int.MAX_VALUE else textView.maxLines)
        // setJustificationMode only exists from API 26 on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder.setJustificationMode(textView.justificationMode)
        }
        // Ellipsizing is copied only when the view has no key listener, and it uses the same width
        // as the layout.
        if (textView.ellipsize != null && textView.keyListener == null) {
            builder.setEllipsize(textView.ellipsize).setEllipsizedWidth(width)
        }
        return builder.build()
    }

    fun refreshContent(tempContent: String) {
        contentTv.text = tempContent
    }

    fun setTitle(value :String){
        // Returns early when the title is unchanged. A title set from another thread is posted to
        // the view so that it is applied on the main thread.
        if(mTopView?.functionName == value){
            return
        }
        if(Thread.currentThread() == Looper.getMainLooper().thread){
            mTopView?.functionName = value
        } else {
            mTopView?.post {
                mTopView?.functionName = value
            }
        }
    }

    /**
     * After this call, button presses reach no listener and reInit emits nothing.
     */
    override fun clearListener(){
        super.clearListener()
        mClickListener = null
        refreshLiveData = null
    }
}
