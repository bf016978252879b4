/*
 * Static factories that return configured alpha, translate, scale and rotate animations for
 * callers to start themselves. Fade, scale and rotate variants mostly fill in defaults and
 * delegate to a core builder (alphaFadeFull, scaleInWithListener, scaleOutWithListener, rotate),
 * using DEFAULT_DURATION of 400 ms when no duration is passed. Scale animations use the
 * constructor whose pivot is given in absolute pixels from the view's top-left corner, while
 * rotations pivot on the view's center.
 */
package com.talmedex.utils;

import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

public class AnimationUtils2 {
    /**
     * Default duration of an animation in ms.
     */
    public static final long DEFAULT_DURATION = 400;

    /**
     * Private and throwing, so no instance can be created, even through reflection.
     */
    private AnimationUtils2() {
        throw new Error("Do not need instantiate!");
    }

    /**
     * 淡入动画
     */
    public static AlphaAnimation fadeIn(Animation.AnimationListener listener) {
        // Fades from transparent (0) to opaque (1) over DEFAULT_DURATION, attaching the listener
        // only if it is non-null.
        return alphaFadeFull(0, 1, DEFAULT_DURATION, listener);
    }

    /**
     * 从下往上滑动动画
     */
    public static TranslateAnimation slideInFromBottom(long duration,
                                                       float distance) {
        // Only the Y delta moves: it starts distance pixels below the layout position (positive Y
        // points down) and ends at 0.
        TranslateAnimation translate = new TranslateAnimation(0, 0, distance,
                0);
        translate.setDuration(duration);
        return translate;
    }

    /**
     * 向下滑动动画
     */
    public static TranslateAnimation slideOutToBottom(long duration,
                                                      float distance) {
        // Ends distance pixels below the layout position.
        TranslateAnimation translate = new TranslateAnimation(0, 0, 0,
                distance);
        // Fill-after keeps the view drawn at the final offset once it ends; the slide-in needs
        // none because it finishes at 0.
        translate.setFillAfter(true);
        translate.setDuration(duration);
        return translate;
    }

    /***
     * 透明度变化动画
     */
    public static AlphaAnimation alphaFade(float from, float to) {
        // DEFAULT_DURATION and no listener.
        return alphaFadeFull(from, to, DEFAULT_DURATION, null);
    }

    /***
     * 透明度变化动画
     */
    public static AlphaAnimation alphaFadeWithDuration(float from, float to,
                                                       long duration) {
        return alphaFadeFull(from, to, duration, null);
    }

    /**
     * 透明度变化动画
     */
    public static AlphaAnimation alphaFadeFull(float from, float to,
                                               long duration, Animation.AnimationListener listener) {
        // Core alpha builder that every fade variant reaches; alpha runs from 0 (transparent) to 1
        // (opaque).
        AlphaAnimation alpha = new AlphaAnimation(from, to);
        alpha.setDuration(duration);
        // A null listener is skipped, leaving the animation without one.
        if (listener != null)
            alpha.setAnimationListener(listener);
        return alpha;

    }

    /***
     * 透明度变化动画
     */
    public static AlphaAnimation alphaFadeWithListener(float from, float to,
                                                       Animation.AnimationListener listener) {
        return alphaFadeFull(from, to, DEFAULT_DURATION, listener);

    }

    /**
     * 尺寸变化动画
     */
    public static ScaleAnimation scaleIn(long duration) {
        // Grows from zero to full size over the given duration, with no listener.
        return scaleInWithListener(duration, null);
    }

    /**
     * 尺寸变化动画
     */
    public static ScaleAnimation scaleTo(long duration, float from,
                                         float to) {
        // Same factor on both axes; the pivot (1, 1) is one pixel right of and below the top-left
        // corner, so the view scales toward that corner.
        ScaleAnimation scale = new ScaleAnimation(from, to, from, to,
                1f, 1f);
        scale.setDuration(duration);
        return scale;
    }

    /**
     * 尺寸变化动画
     */
    public static ScaleAnimation scaleToPivot(long duration, float fromX,
                                              float toX, float fromY, float toY) {
        // Separate X and Y factors about a pivot at pixel (2, 2), unlike the (1, 1) used by
        // scaleOutToPivot.
        ScaleAnimation scale = new ScaleAnimation(fromX, toX, fromY, toY,
                2f, 2f);
        scale.setDuration(duration);
        return scale;
    }

    /**
     * 尺寸变化动画
     */
    public static ScaleAnimation scaleInWithListener(long duration,
                                                     Animation.AnimationListener listener) {
        // Core grow-in: 0 to 1 on both axes about pixel (1, 1).
        ScaleAnimation scale = new ScaleAnimation(0, 1, 0, 1,
                1, 1);
        scale.setDuration(duration);
        // Called even with null, which just leaves no listener set.
        scale.setAnimationListener(listener);
        return scale;
    }

    /**
     * 尺寸变化动画
     */
    public static ScaleAnimation scaleInWithDefaultDuration(
            Animation.AnimationListener listener) {
        // DEFAULT_DURATION version of the grow-in.
        return scaleInWithListener(DEFAULT_DURATION, listener);
    }

    /**
     * 透明度渐变动画
     */
    public static AlphaAnimation fadeOut() {
        // Opaque to transparent over DEFAULT_DURATION, with no listener.
        return fadeOutWithListener(DEFAULT_DURATION, null);
    }

    /**
     * 透明度渐变动画
     */
    public static AlphaAnimation fadeOutWithDuration(long duration) {
        return fadeOutWithListener(duration, null);
    }

    /**
     * 透明度渐变动画
     */
    public static AlphaAnimation fadeOutWithListener(long duration,
                                                     Animation.AnimationListener listener) {
        // Every fade-out variant ends here: alpha 1 to 0.
        return alphaFadeFull(1, 0, duration, listener);

    }

    /**
     * 透明度渐变动画
     */
    public static AlphaAnimation fadeOutWithDefaultDuration(
            Animation.AnimationListener listener) {
        return fadeOutWithListener(DEFAULT_DURATION, listener);
    }

    /**
     * 尺寸变化动画
     */
    public static ScaleAnimation scaleOut(long duration) {
        // Shrinks from full size to zero over the given duration, with no listener.
        return scaleOutWithListener(duration, null);
    }

    /**
     * 尺寸变化动画
     */
    public static ScaleAnimation scaleOutTo(long duration, float from,
                                            float to) {
        // Builds the same animation as scaleTo: one factor for both axes and a (1, 1) pixel pivot.
        ScaleAnimation scale = new ScaleAnimation(from, to, from, to,
                1f, 1f);
        scale.setDuration(duration);
        return scale;
    }

    /**
     * 尺寸变化动画
     */
    public static ScaleAnimation scaleOutToPivot(long duration, float fromX,
                                                 float toX, float fromY, float toY) {
        // Pixel pivot (1, 1), matching scaleOutTo.
        ScaleAnimation scale = new ScaleAnimation(fromX, toX, fromY, toY,
                1f, 1f);
        scale.setDuration(duration);
        return scale;
    }

    /**
     * 尺寸变化动画
     */
    public static ScaleAnimation scaleOutWithListener(long duration,
                                                      Animation.AnimationListener listener) {
        // Core shrink: 1 to 0 on both axes about pixel (1, 1).
        ScaleAnimation scale = new ScaleAnimation(1, 0, 1, 0,
                1, 1);
        scale.setDuration(duration);
        scale.setAnimationListener(listener);
        return scale;
    }

    /**
     * 尺寸变化动画
     */
    public static ScaleAnimation scaleOutWithDefaultDuration(
            Animation.AnimationListener listener) {
        return scaleOutWithListener(DEFAULT_DURATION, listener);
    }

    /**
     * 角度变化动画
     *
     * @param fromDegrees  开始的角度
     * @param toDegrees    结束时的角度
     * @param pivotXType   X坐标的中心点模式
     * @param pivotXValue  X坐标的中心点值
     * @param pivotYType   Y坐标的中心点模式
     * @param pivotYValue  Y坐标的中心点值
     */
    public static RotateAnimation rotate(float fromDegrees, float toDegrees,
                                         int pivotXType, float pivotXValue, int pivotYType,
                                         float pivotYValue, long duration, Animation.AnimationListener listener) {
        // The pivot type decides how each pivot value is read; for example, RELATIVE_TO_SELF with
        // 0.5 means half of the view's own width or height.
        RotateAnimation rotate = new RotateAnimation(fromDegrees, toDegrees,
                pivotXType, pivotXValue, pivotYType, pivotYValue);
        rotate.setDuration(duration);
        // Listener attached only when non-null.
        if (listener != null)
            rotate.setAnimationListener(listener);
        return rotate;
    }

    /**
     * 角度变化动画
     */
    public static RotateAnimation rotateDefault() {
        return rotateWithListener(DEFAULT_DURATION, null);
    }

    /**
     * 角度变化动画
     */
    public static RotateAnimation rotateWithDuration(long duration) {
        return rotateWithListener(duration, null);
    }

    /**
     * 角度变化动画
     */
    public static RotateAnimation rotateWithListener(long duration,
                                                     Animation.AnimationListener listener) {
        // Spins clockwise from 0 to 359 degrees about the view's center (0.5 of its own width and
        // height).
        return rotate(0, 359, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f, duration, listener);
    }

    /**
     * 角度变化动画
     */
    public static RotateAnimation rotateWithDefaultDuration(
            Animation.AnimationListener listener) {
        // DEFAULT_DURATION spin.
        return rotateWithListener(DEFAULT_DURATION, listener);
    }

    /**
     * 从小到大 淡入
     */
    public static AlphaAnimation fadeInDefault() {
        // Same as fadeIn but without a listener.
        return alphaFadeFull(0, 1, DEFAULT_DURATION, null);
    }

    /**
     * 从小到大 淡入
     */
    public static AlphaAnimation fadeInWithDuration(long duration) {
        return alphaFadeFull(0, 1, duration, null);
    }

    /**
     * 从小到大 淡入
     */
    public static AlphaAnimation fadeInWithListener(long duration,
                                                    Animation.AnimationListener listener) {
        return alphaFadeFull(0, 1, duration, listener);
    }
}
