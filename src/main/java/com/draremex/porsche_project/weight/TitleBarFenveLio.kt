/*
 * A LinearLayout title bar that inflates its own layout and offers setters for a centered title, a
 * right-side text, two right-side icons and an animated Lottie back button. After each global
 * layout pass it measures the title text against the title view's width. When the text is wider,
 * it shows a shadow image and a "more" icon. Clicking that icon opens MoreTitleDialog with the
 * full title, hosted by the child fragment manager of the fragment whose root view encloses this
 * bar. Views are only looked up when a non-null context is given, so setters that force-unwrap
 * them throw otherwise.
 */
package com.draremex.porsche_project.weight

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.airbnb.lottie.LottieAnimationView
import com.base.jetpackmvvm.ext.view.clickNoRepeat
import com.base.jetpackmvvm.ext.view.gone
import com.base.jetpackmvvm.ext.view.visible
import com.blankj.utilcode.util.ThreadUtils
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.StringUtils
import com.draremex.porsche_project.R
import com.talmedex.dialog.MoreTitleDialog

class TitleBarFenveLio @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet? = null,
    defStyleAttr : Int = 0
): LinearLayout(context, attrs, defStyleAttr) {

    // 标题、右侧文案、返回按钮
    private var shadow : ImageView?=null
    private var mRightImgOne: ImageView?=null
    private var mRightImgTwo: ImageView?=null
    var mMidTitle: TextView?=null
    private var mRightMoreTitle: ImageView?=null
    var rightText: TextView?=null
        private set
    var mBackImg: LottieAnimationView?=null
    /**
     * Returns the enclosing fragment's childFragmentManager, or null when the view is null or no
     * fragment matches; it never falls back to the activity's own manager.
     */
    fun findFragmentManager(view: View?): FragmentManager? {
        if (view == null) return null

        findParentFragment(view)?.let { return it.childFragmentManager }
        return null
    }
    /**
     * Walks up the ancestors and, at each one, compares its id with the root view id of each
     * fragment in the activity's supportFragmentManager; the first match wins. Only the activity's
     * top-level fragments are searched, and nothing matches when the context is not a
     * FragmentActivity.
     */
    private fun findParentFragment(view: View?): Fragment? {
        var parent = view?.parent as? View
        while (parent != null) {
            parent.context.let {
                (it as? FragmentActivity)?.supportFragmentManager?.fragments?.forEach { fragment ->
                    if (fragment.view?.id == parent.id) {
                        return fragment
                    }
                }
            }
            parent = parent.parent as? View
        }
        return null
    }
    /**
     * This block must stay after the property declarations, because Kotlin runs initializers in
     * order and a later `= null` would overwrite the views assigned here.
     */
    init {
        initView(context)
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun initView(context: Context?) {
        context ?: return
        // Passing this as root attaches the inflated children directly to the bar, so rootView is
        // this layout itself.
        val rootView = LayoutInflater.from(context).inflate(
          R.layout.layout_title_bar_fenvelio, this)

        // 标题、右侧文案、返回按钮
        mMidTitle = rootView.findViewById(R.id.tv_title)
        rightText = rootView.findViewById(R.id.tv_right_text)
        mBackImg = rootView.findViewById(R.id.iv_back)

        mRightImgOne = rootView.findViewById(R.id.iv_right_one)
        mRightImgTwo = rootView.findViewById(R.id.iv_right_two)
        mRightMoreTitle = rootView.findViewById(R.id.iv_more_title)

        shadow = rootView.findViewById(R.id.img_shadow)
        // The back button stays hidden until setBackImageListener or setBackImageRes reveals it.
        mBackImg?.visibility = View.GONE
        // Clicks are debounced, and nothing happens when no fragment manager is found. The width
        // is screen pixels converted to dp times 0.8; for example, 1080 px at density 3 gives 360
        // dp, then 288.
        mRightMoreTitle?.clickNoRepeat {
            findFragmentManager(mRightMoreTitle)?.let {
                MoreTitleDialog().setContent(mMidTitle?.text.toString())
                    .setCommonGravity(Gravity.CENTER)
                    .setCommonOutCancel(true)
                    .setCommonWidth((SizeUtils.px2dp(ScreenUtils.getScreenWidth().toFloat()) * 0.8).toInt())
                    .show(it)
            }
        }

        // The listener stays registered, so the shadow and more icon are re-evaluated on every
        // layout pass, including after setTitle changes the text.
        mMidTitle!!.viewTreeObserver.addOnGlobalLayoutListener {
            resetTitle()
        }

    }

    /**
     * Compares the unconstrained text width from the view's paint with the whole view width,
     * without subtracting padding; for example, 420 px of text in a 400 px view counts as
     * ellipsized.
     */
    private fun isTextEllipsized(textView: TextView, originalText: String): Boolean {
        val paint = textView.paint
        val textWidth = paint.measureText(originalText)
        val textViewWidth = textView.width

        return textWidth > textViewWidth
    }

    private fun resetTitle() {
        if (isTextEllipsized(mMidTitle!!, mMidTitle!!.text.toString())) {
            shadow?.visible()
            mRightMoreTitle?.visible()
        } else {
            shadow?.gone()
            mRightMoreTitle?.gone()
        }
    }
    /**
     * Only delegates to the superclass.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
    }

    /**
     * 设置返回按钮的点击事件回调
     */
    @SuppressLint("CheckResult")
    fun setBackImageListener(listener: View.OnClickListener?) {
        // The button is made visible even with a null listener; a click runs the listener first
        // and then plays the animation, which stopBackAnim rewinds.
        mBackImg ?: return
        mBackImg?.let {
            if (it.visibility == GONE) {
                it.visibility = View.VISIBLE
            }
        }
        if (listener != null) {
            mBackImg?.setOnClickListener { view ->
                listener.onClick(view)
                mBackImg!!.playAnimation()
            }
        }
    }
    fun setBackImageRes(resId: Int, listener: OnClickListener?) {
        // A non-positive resId leaves the icon, visibility and listener untouched.
        if (resId > 0) {
            mBackImg?.let {
                it.setImageResource(resId)
                if (it.visibility == GONE) {
                    it.visibility = View.VISIBLE
                }
                if (listener != null) {
                    it.setOnClickListener { view ->
                        listener.onClick(view)
                        mBackImg!!.playAnimation()
                    }
                }
            }
        }
    }

    /**
     * Uses the default back drawable.
     */
    fun setBackImageRes(listener: OnClickListener?) {
        setBackImageRes(R.drawable.icon_back, listener)
    }

    /**
     * 设置右侧按钮图标大小
     */
    fun setRightImeSize(width: Int,height: Int){
        // Mutates the existing layout params without requesting a layout, so the size applies on
        // the next layout pass.
        mRightImgOne ?: return
        val layoutParams = mRightImgOne!!.layoutParams
        layoutParams.height = height
        layoutParams.width = width
    }
    /**
     * 设置右侧图片按钮的资源和点击事件回调
     */
    fun setRightImgOneImageRes(resId: Int, listener: OnClickListener?) {
        // A non-positive resId hides icon one. A null listener keeps any listener set earlier.
        if (resId > 0 && mRightImgOne != null) {
            mRightImgOne?.let {
                it.setImageResource(resId)
                if (it.visibility == GONE) {
                    it.visibility = View.VISIBLE
                }
                if (listener != null) {
                    it.setOnClickListener(listener)
                }
            }
        }else{
            mRightImgOne?.visibility = View.GONE
        }
    }
    @SuppressLint("CheckResult")
    fun setRightImgOneImageResAndAction(resId: Int, action: ((View) -> Unit)) {
        if (resId > 0 && mRightImgOne != null) {
            mRightImgOne?.let {
                it.setImageResource(resId)
                if (it.visibility == GONE) {
                    it.visibility = View.VISIBLE
                }
                // Clicks within 500 ms of the previous one are ignored.
                it.clickNoRepeat (500L, action)
            }
        }else{
            mRightImgOne?.visibility = View.GONE
        }
    }

    /**
     * 设置右侧图片按钮的资源
     */
    fun setRightImgOneImageRes(resId:Int){
        // Unlike the two-argument overloads, a non-positive resId leaves the icon as it is.
        if (resId > 0 && mRightImgOne != null) {
            mRightImgOne?.let {
                it.setImageResource(resId)
                if (it.visibility == GONE) {
                    it.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * 设置右侧图片按钮的资源和点击事件回调
     */
    fun setRightImgTwoImageRes(resId: Int, listener: OnClickListener?) {
        // This method never hides icon two, even for a non-positive resId.
        if (resId > 0 && mRightImgTwo != null) {
            mRightImgTwo?.let {
                it.setImageResource(resId)
                it.visibility = View.VISIBLE
                if (listener != null) {
                    it.setOnClickListener(listener)
                }
            }
        }
    }

    /**
     * 设置文案【右侧】
     */
    fun setRightText(strId: Int) {
        setRightText(StringUtils.getString(strId))
    }

    /**
     * 设置文案【右侧】
     */
    fun setRightText(text: String?) {
        // Empty or null text hides the right text and shows the shadow, and non-empty text does
        // the opposite. resetTitle may toggle the shadow again on the next layout pass.
        if(TextUtils.isEmpty(text)){
            rightText!!.visibility = GONE
            shadow!!.visibility = View.VISIBLE
        }else{
            rightText!!.text = text
            shadow!!.visibility = View.GONE
            rightText!!.visibility = View.VISIBLE
        }
    }
    /**
     * 设置文字【右侧】是否加粗
     */
    fun setRightTextBlod(isBlod:Boolean){
        rightText?.let {
            // Fake bold thickens the stroke of the current typeface rather than switching to a
            // bold font.
            it.paint.isFakeBoldText = isBlod
        }
    }


    /**
     * 设置右侧文字颜色
     */
     fun setRightTextColor(color:Int){
        rightText?.run {
            setTextColor(color)
        }
    }

    /**
     * 设置文字【右侧】的监听回调
     */
    fun setRightTextListener(listener: OnClickListener?){
        // Reveals the text even if it is empty.
        rightText?.let {
            if(it.visibility == GONE){
                it.visibility = View.VISIBLE
            }
            if (listener != null) {
                it.setOnClickListener(listener)
            }

        }

    }


    /**
     * 设置标题
     */
    fun setTitle(resId: Int) {
        if (resId > 0 && mMidTitle != null) {
            // Delegates to the String overload, which ignores empty strings.
            StringUtils.getString(resId).also { setTitle(it) }
        }
    }

    /**
     * 设置标题颜色
     */
    fun setTitleColor(colorResId: Int) {
        // Positive values are read as color resource ids and negative ones as ARGB ints, as in
        // opaque colors like 0xFF000000. Zero is ignored, and an ARGB color with alpha below 0x80
        // is positive and would be looked up as a resource.
        if (colorResId > 0 && mMidTitle != null) {
            mMidTitle?.setTextColor(ColorUtils.getColor(colorResId))
        } else if (colorResId < 0 && mMidTitle != null) {
            mMidTitle?.setTextColor(colorResId)
        }
    }

    /**
     * 设置标题为隐藏
     */
    fun setTitleGone() {
        mMidTitle?.visibility = GONE
    }

    fun setTitleVisible() {
        mMidTitle?.visibility = View.VISIBLE
    }

    fun stopBackAnim(){
        // Posting to the UI thread lets callers use this from any thread; progress 0 rewinds to
        // the first frame.
        ThreadUtils.runOnUiThread {
            mBackImg?.pauseAnimation()
            mBackImg?.progress = 0f
        }
    }

    fun setTitle(title: String) {
        // An empty title is ignored, so the previous text stays.
        if(!TextUtils.isEmpty(title)){
            mMidTitle?.let {
                it.text = title
            }
        }

    }

    companion object {
        private const val TAG = "TitleBarFenveLio"
    }
}
