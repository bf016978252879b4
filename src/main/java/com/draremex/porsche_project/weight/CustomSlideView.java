/*
 * Implements a slide-to-unlock bar. A touch listener on the inner slider moves it right by
 * shifting its left and right margins as the finger drags, and fades the hint text in step. On
 * release it animates the slider either to the far end, which unlocks it, or back to the start.
 * The drag threshold is recomputed on every touch event as the view width times THRESHOLD; init
 * reads THRESHOLD from XML attributes before initView inflates and styles the child views. Once
 * unlocked or disabled, new drags are refused until resetView or setLockStatus clears the flags.
 */
package com.draremex.porsche_project.weight;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import cn.selranix.logtool.LogTool;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.draremex.porsche_project.R;
import com.github.florent37.viewanimator.AnimationListener;
import com.nineoldandroids.view.ViewHelper;

public class CustomSlideView extends ConstraintLayout {

    /**
     * Told false when a drag starts or moves, and true when it ends or is cancelled.
     */
    public interface SlideListener {
        void onDragStateChanged(boolean canListening);
    }

    /**
     * onSlide reports the distance dragged right from touch-down during a drag, and 0 once the
     * slider has animated back; onUnlocked fires after the animation to the far end finishes.
     */
    public interface SlideCallBack {
        public void onSlide(int slideDistance);

        public void onUnlocked();

    }

    protected Context mContext;
    private int slideTextMarginLeft;// slide text margin left
    private String textHint;
    private float textSize = 36;
    /**
     * Holds the resolved color int from getColor, which setTextColor takes directly.
     */
    private int textColorResId;
    private int slideImageViewResId;
    private int slideImageViewResIdAfter;
    private int slideImageViewWidth;
    /**
     * Gap around the thumb image; scrollToRight subtracts twice this value from the slider's
     * travel.
     */
    private int slideImageViewMargin = SizeUtils.dp2px(3);
    private int viewBackgroundResId;

    private ConstraintLayout rl_root;
    private ConstraintLayout rl_slide;
    private ImageView iv_slide;
    private TextView tv_hint;

    private final static String TAG = "CustomSlideToUnlockView";
    /**
     * Raw screen X of the last applied move, used to get the per-event step that shifts the
     * margins.
     */
    private int mLastX;
    /**
     * swipe distance limit
     */
    private static int DISTANCE_LIMIT = 600;
    private final static boolean LOG = true;
    /**
     * Default animation time
     */
    private static final long DEAFULT_DURATIN_LONG = 200;
    private static final long DEAFULT_DURATIN_SHORT = DEAFULT_DURATIN_LONG / 2;
    /**
     * callback
     */
    private SlideCallBack mCallBack;
    /**
     * Raw screen X at touch-down; the total drag distance is measured from here.
     */
    private int mActionDownX;
    /**
     * Set when the slide animation to the far end finishes; while it is true, ACTION_DOWN is
     * refused.
     */
    private boolean mIsUnLocked;
    private boolean mIsDisable;
    /**
     * Current drag distance in pixels, compared with DISTANCE_LIMIT on release.
     */
    private int mSlidedDistance;
    /**
     * callback threshold, the percentage component of the width of the slider can be slid, the default is 50%
     */
    private static float THRESHOLD = 0.5f;
    private SlideListener onSlideListener = null;

    public CustomSlideView(Context context) {
        super(context);
        mContext = context;
        // With a null attribute set, the styled array supplies only theme or default values, so
        // the defaults in init apply.
        TypedArray array = context.obtainStyledAttributes(null, R.styleable.SlideToUnlockView);
        init(array);
        initView();
    }

    private void init(TypedArray array) {
        // Indices are positions within the SlideToUnlockView styleable array, so they must match
        // the attribute order declared there.
        slideImageViewWidth = (int) array.getDimension(2, SizeUtils.dp2px(40));
        slideTextMarginLeft = (int) array.getDimension(5, SizeUtils.dp2px(40));
        slideImageViewResId = array.getResourceId(0, -1);
        slideImageViewResIdAfter = array.getResourceId(1, -1);
        viewBackgroundResId = array.getResourceId(8, -1);
        textHint = array.getString(4);
        // The default of 36 is in pixels; initView converts it to sp before applying it.
        textSize = array.getDimension(6, 36);
        textColorResId = array.getColor(3, getResources().getColor(android.R.color.white));
        // THRESHOLD is static, so each construction overwrites the value used by every instance.
        THRESHOLD = array.getFloat(7, 0.5f);
        array.recycle();
    }

    private void logI(String tag, String message) {
        Log.i(tag, message);
    }

    /**
     * Fades the hint linearly with distance: with DISTANCE_LIMIT at 400, a 100 px drag gives alpha
     * 1 - 100/400 = 0.75, and a drag of 400 px or more gives 0.
     */
    private void resetTextViewAlpha(int slideDistance) {
        if (Math.abs(slideDistance) >= Math.abs(DISTANCE_LIMIT)) {
            tv_hint.setAlpha(0);
        } else {
            tv_hint.setAlpha(1 - Math.abs(slideDistance) * 1f / Math.abs(DISTANCE_LIMIT));
        }
    }

    /**
     * slide to left  and reset status
     */
    private void scrollToLeft(final View v) {
        // Animates translationX from its current value to minus the left margin, cancelling the
        // offset that dragging put into the margins, then resets state when the animation stops.
        final ViewGroup.MarginLayoutParams para1 = (ViewGroup.MarginLayoutParams) v.getLayoutParams();

        if (LOG) {
            logI(TAG, "scrollToLeft,ViewHelper.getTranslationX(v)：" + ViewHelper.getTranslationX(v));
            logI(TAG, "scrollToLeft，params1.leftMargin：" + para1.leftMargin);
            logI(TAG, "scrollToLeft， params1.rightMargin：" + para1.rightMargin);
        }
        com.github.florent37.viewanimator.ViewAnimator.animate(rl_slide)
                .translationX(ViewHelper.getTranslationX(v), -para1.leftMargin)
                .interpolator(new AccelerateInterpolator())
                .duration(DEAFULT_DURATIN_LONG).onStop(new AnimationListener.Stop() {
            @Override
            public void onStop() {
                ViewGroup.MarginLayoutParams para = ((ViewGroup.MarginLayoutParams) v.getLayoutParams());
                if (LOG) {
                    logI(TAG, "scrollToLeft动画结束para.leftMargin：" + para.leftMargin);
                    logI(TAG, "scrollToLeft动画结束para.rightMargin：" + para.rightMargin);
                    logI(TAG, "scrollToLeft动画结束,ViewHelper.getTranslationX(v):" + ViewHelper.getTranslationX(v));
                }
                // State is reset only after the animation ends, so the distance, hint alpha,
                // unlock flag and thumb icon change together, and listeners get onSlide(0).
                mSlidedDistance = 0;
                tv_hint.setAlpha(1);
                mIsUnLocked = false;
                if (mCallBack != null)
                    mCallBack.onSlide(mSlidedDistance);
                setImageDefault();
            }
        }).start();
    }

    private void scrollToRight(final View v) {
        // The target translation is the slider width minus its left margin, the thumb width and
        // both thumb gaps: width 300, left margin 100, thumb 120 and gap 9 give 300 - 100 - 120 -
        // 18 = 62.
        final ViewGroup.MarginLayoutParams para = (ViewGroup.MarginLayoutParams) v.getLayoutParams();

        if (LOG) {
            logI(TAG, "scrollToRight,ViewHelper.getTranslationX(v)：" + ViewHelper.getTranslationX(v));
            logI(TAG, "scrollToRight，params1.leftMargin：" + para.leftMargin);
            logI(TAG, "scrollToRight， params1.rightMargin：" + para.rightMargin);
        }
        com.github.florent37.viewanimator.ViewAnimator
                .animate(rl_slide)
                .translationX(ViewHelper.getTranslationX(v),
                        rl_slide.getWidth() - para.leftMargin - slideImageViewWidth - slideImageViewMargin * 2)
                .interpolator(new AccelerateInterpolator()).duration(DEAFULT_DURATIN_SHORT)
                .onStop(new AnimationListener.Stop() {
                    @Override
                    public void onStop() {
                        ViewGroup.MarginLayoutParams para = ((ViewGroup.MarginLayoutParams) v.getLayoutParams());
                        if (LOG) {
                            logI(TAG, "scrollToRight动画结束para.leftMargin：" + para.leftMargin);
                            logI(TAG, "scrollToRight动画结束para.rightMargin：" + para.rightMargin);
                            logI(TAG, "scrollToRight动画结束,ViewHelper.getTranslationX(v):" + ViewHelper.getTranslationX(v));
                        }
                        mSlidedDistance = 0;
                        tv_hint.setAlpha(0);
                        // From here on ACTION_DOWN returns false, so the slider stays at the end
                        // until resetView is called.
                        mIsUnLocked = true;
                        /*
                         * change icon after unlocked
                         */
                        if (slideImageViewResIdAfter > 0) {
                            iv_slide.setImageResource(slideImageViewResIdAfter);
                        }

                        if (mCallBack != null)
                            mCallBack.onUnlocked();
                    }
                }).start();

    }

    /**
     * Restores the pre-unlock thumb icon, but only when one was configured.
     */
    private void setImageDefault() {
        if (slideImageViewResId > 0)
            iv_slide.setImageResource(slideImageViewResId);
    }

    public SlideCallBack getmCallBack() {
        return mCallBack;
    }

    @SuppressLint("ClickableViewAccessibility")
    protected void initView() {
        LayoutInflater.from(mContext).inflate(R.layout.layout_view_slide_to_unlock, this, true);
        rl_root = findViewById(R.id.rl_root);
        rl_slide = findViewById(R.id.rl_slide);
        iv_slide = findViewById(R.id.iv_slide);
        tv_hint = findViewById(R.id.tv_hint);

        // Forces the thumb to a square of slideImageViewWidth pixels.
        ConstraintLayout.LayoutParams para =
                (ConstraintLayout.LayoutParams) iv_slide.getLayoutParams();
        para.width = para.height = slideImageViewWidth;
        iv_slide.setLayoutParams(para);
        iv_slide.setEnabled(false);
        setImageDefault();
        if (viewBackgroundResId > 0)
            rl_root.setBackgroundResource(viewBackgroundResId);

        // textSize holds pixels, while setTextSize(float) expects sp, hence the conversion.
        tv_hint.setTextSize(SizeUtils.px2sp(textSize));
        tv_hint.setTextColor(textColorResId);
        String text = textHint;
        // Falls back to the app's default hint string when the attribute is missing or empty.
        if (TextUtils.isEmpty(text)) {
            text = StringUtils.getString(R.string.app_slide_to_clear);
        }
        tv_hint.setText(text);

        rl_slide.setOnTouchListener((v, event) -> {
            // Recomputed on each event because the width is known only after layout; for example,
            // width 800 with THRESHOLD 0.5 gives 400.
            DISTANCE_LIMIT = (int) (CustomSlideView.this.getWidth() * THRESHOLD);
            int rawX;
            View targetView = v;
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // Returning false on ACTION_DOWN means this listener receives no further
                    // events for that gesture.
                    if (mIsDisable){
                        return false;
                    }
                    if (mIsUnLocked) {
                        return false;
                    }
                    mLastX = (int) event.getRawX();
                    mActionDownX = (int) event.getRawX();
                    if (onSlideListener != null) {
                        onSlideListener.onDragStateChanged(false);
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    if (onSlideListener != null) {
                        onSlideListener.onDragStateChanged(true);
                    }
                    logI(TAG, "MotionEvent.ACTION_UP,之前移动的偏移值：" + ViewHelper.getTranslationY(targetView));

                    // Only a drag strictly past the limit unlocks; a drag up to and including the
                    // limit springs back.
                    if (mSlidedDistance > DISTANCE_LIMIT) {
                        scrollToRight(targetView);
                    } else {
                        scrollToLeft(targetView);
                    }
                    break;
                case MotionEvent.ACTION_MOVE:

                    if (onSlideListener != null) {
                        onSlideListener.onDragStateChanged(false);
                    }
                    // rawX is the step since the last applied move, while mSlidedDistance is the
                    // total since touch-down.
                    rawX = (int) event.getRawX() - mLastX;
                    mSlidedDistance = (int) event.getRawX() - mActionDownX;
                    ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) targetView.getLayoutParams();

                    int left = layoutParams.leftMargin;
                    int top = layoutParams.topMargin;
                    int right = layoutParams.rightMargin;
                    int bottom = layoutParams.bottomMargin;
                    if (LOG) {
                        logI(TAG, "left:" + left + ",top:" + top + ",right:" + right + ",bottom" + bottom);
                    }
                    int leftMargin = layoutParams.leftMargin + rawX;
                    int rightMargin = layoutParams.rightMargin - rawX;
                    // Leftward or zero drags are consumed without moving and without updating
                    // mLastX, so the next rightward step is measured from the last applied
                    // position: down at 100, a move to 90 is ignored, then a move to 130 shifts by
                    // 30.
                    if (mSlidedDistance <= 0){
                        return true;
                    }
                    // Shifting both margins by the same step moves the slider sideways without
                    // resizing it.
                    layoutParams.setMargins(leftMargin, top, rightMargin, bottom);
                    targetView.setLayoutParams(layoutParams);

                    resetTextViewAlpha(mSlidedDistance);

                    if (mCallBack != null) {
                        mCallBack.onSlide(mSlidedDistance);
                    }
                    mLastX = (int) event.getRawX();
                    break;
                case MotionEvent.ACTION_CANCEL:
                    if (onSlideListener != null) {
                        onSlideListener.onDragStateChanged(true);
                    }
                    logI(TAG, "MotionEvent.ACTION_CANCEL,之前移动的偏移值：" + ViewHelper.getTranslationY(targetView));
                    // A cancelled gesture always springs back, whatever the distance.
                    scrollToLeft(targetView);
                    break;
            }
            return true;
        });
    }

    /**
     * Claims hover move events for this view while it is enabled and still locked; every other
     * case falls back to the default handling.
     */
    @Override
    public boolean onInterceptHoverEvent(MotionEvent event) {
        if (mIsDisable) {
            return false;
        }
        if (mIsUnLocked) {
            return false;
        }
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            return true;
        }
        return super.onInterceptHoverEvent(event);
    }

    /**
     * Clears both flags before animating back, so the slider accepts drags again; the thumb icon
     * is restored now and again when the animation ends.
     */
    public void resetView() {
        mIsUnLocked = false;
        mIsDisable = false;
        setImageDefault();
        scrollToLeft(rl_slide);
        requestLayout();
    }

    public void setIsDisable(boolean isDisable) {
        mIsDisable = isDisable;
    }

    /**
     * resetView clears mIsDisable, so the disable flag must be applied after it;
     * setLockStatus(true) leaves the slider at the start and refusing drags.
     */
    public void setLockStatus(boolean isLock) {
        LogTool.Companion.writeDebug(TAG,"setLockStatus:"+isLock);
        resetView();
        setIsDisable(isLock);
    }

    public void setOnSlideListener(SlideListener onSlideListener) {
        this.onSlideListener = onSlideListener;
    }

    public void setmCallBack(SlideCallBack callBack) {
        this.mCallBack = callBack;
    }

    /**
     * Reads the XML attributes and then builds the child views, in the same order as the other
     * constructors.
     */
    public CustomSlideView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        // read xml custom parameters
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.SlideToUnlockView);
        init(array);
        initView();
    }

    public CustomSlideView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        // read xml custom parameters
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.SlideToUnlockView);
        init(array);
        initView();
    }

}
