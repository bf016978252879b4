/*
 * Status indicator built on a Lottie view. The constructor inflates view_loading, reads the
 * LoadingView attributes (background, auto start, a colour selector and two icons) and can start
 * loading at once. switchStatus maps the companion status codes to a still icon for INIT and
 * ERROR, or to the loading.json animation, looped for LOADING and played once for SUCCEED and
 * FAILED.
 */
package com.talmedex.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.talmedex.ysbase.R

class LoadingView : ConstraintLayout {
    /**
     * Codes accepted by switchStatus; any other value leaves the view unchanged.
     */
    companion object {
        //初始化
        const val INIT = 0

        //加载
        const val LOADING = 1

        //成功
        const val SUCCEED = 2

        //失败
        const val FAILED = 3

        //错误
        const val ERROR = 4
    }

    private lateinit var lottieView: LottieAnimationView
    /**
     * Read from loading_color with a default of 1 and compared with LOADING and SUCCEED. Only 1 or
     * 2 makes switchStatus load an animation file; any other value replays whatever composition
     * the view already holds.
     */
    private var colorInt = 0
    private var iconInit: Drawable? = null
    private var iconError: Drawable? = null

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        // With this as the root, the layout is attached here and the returned view is this
        // LoadingView itself, so the background set below covers the whole view.
        val view: View = inflate(context, R.layout.view_loading, this)
        lottieView = view.findViewById(R.id.loading_view_lottie)
        val attributeSet = context.obtainStyledAttributes(attrs, R.styleable.LoadingView)
        val drawable = attributeSet.getDrawable(R.styleable.LoadingView_background)
        val auto = attributeSet.getBoolean(R.styleable.LoadingView_auto_start, false)
        colorInt = attributeSet.getInt(R.styleable.LoadingView_loading_color, 1);
        iconInit = attributeSet.getDrawable(R.styleable.LoadingView_icon_init)
        iconError = attributeSet.getDrawable(R.styleable.LoadingView_icon_error)
        // All attribute values are read before the TypedArray is recycled, since it must not be
        // used afterwards.
        attributeSet.recycle()
        drawable?.let { view.background = it }
        // Runs last because switchStatus needs lottieView and colorInt to be set already.
        if (auto) switchStatus(LOADING)
    }


    fun switchStatus(status: Int) {
        when (status) {
            INIT -> {
                lottieView.cancelAnimation()
                // Without an icon_init attribute, the animation stops but the view keeps its
                // current drawable.
                iconInit?.let { lottieView.setImageDrawable(it) }
            }
            LOADING -> {
                when (colorInt) {
                    LOADING ->
                        lottieView.setAnimation("loading.json")
                    SUCCEED ->
                        lottieView.setAnimation("loading.json")
                }
                // Loops until another switchStatus call cancels the animation or replaces it.
                lottieView.repeatCount = LottieDrawable.INFINITE
                lottieView.playAnimation()
            }
            SUCCEED -> {
                when (colorInt) {
                    LOADING ->
                        lottieView.setAnimation("loading.json")
                    SUCCEED ->
                        lottieView.setAnimation("loading.json")
                }
                // A repeat count of 0 plays the animation exactly once and leaves it on the final
                // frame.
                lottieView.repeatCount = 0
                lottieView.playAnimation()
            }
            FAILED -> {
                when (colorInt) {
                    LOADING ->
                        lottieView.setAnimation("loading.json")
                    SUCCEED ->
                        lottieView.setAnimation("loading.json")
                }
                lottieView.repeatCount = 0
                lottieView.playAnimation()
            }
            ERROR -> {
                // Same as INIT, but it shows icon_error when that attribute was given.
                lottieView.cancelAnimation()
                iconError?.let { lottieView.setImageDrawable(it) }
            }
        }
    }

}
