/*
 * Static entry points for loading images with Glide into ImageViews or custom targets. Most public
 * methods fix some arguments and forward to one of three full methods, loadImageFull,
 * loadBlurredImageFull and loadCircleImageFull. These build a RequestBuilder in steps: memory
 * category, model and placeholder options, optional cross-fade and listener, an optional
 * transformation, then the target. Every loader returns early on a null view or context, and most
 * paths log IllegalArgumentException instead of rethrowing it.
 */
package com.talmedex.glide;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.MemoryCategory;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;

/**
 * Glide图片加载框架的使用方式.
 *
 */

public class GlideHelper {
    private static final String TAG = "GlideHelper";

    /**
     * No placeholder (id 0) and no cross-fade.
     */
    public static void loadImage(final ImageView imageView, final String url) {
        loadImageFull(imageView, url, 0, false, null);
    }

    /**
     * Goes through loadImageInternal, which sets a placeholder but no fallback or error drawable,
     * unlike loadImageFull.
     */
    public static void loadImageWithPlaceholder(final ImageView imageView, final String url, final int holderImg) {
        loadImageInternal(imageView, url, holderImg, null);
    }

    /**
     * Catches every Exception and returns without logging, while the other loaders catch only
     * IllegalArgumentException and log it.
     */
    private static void loadImageInternal(final ImageView imageView, final String url, final int holderImg,
                                          final RequestListener<Drawable> listener) {
        if (imageView == null) {
            return;
        }
        try {
            // Each load resets Glide's memory category to NORMAL before building the request.
            Glide.get(imageView.getContext()).setMemoryCategory(
                    MemoryCategory.NORMAL);

            RequestBuilder<Drawable> dm = Glide.with(imageView.getContext())
                    .load(url);

            if (listener != null) {
                dm.listener(listener);
            }
            // holderImg is shown as the placeholder drawable here
            dm.apply(new RequestOptions().placeholder(holderImg));
            dm.into(imageView);
        } catch (Exception e) {
            return;
        }
    }

    /**
     * Calls onStop on the context's request manager, which pauses its requests; Glide.with throws
     * IllegalArgumentException for a destroyed activity, and that case is only logged.
     */
    public static void pauseRequests(Context cxt) {
        try {
            Glide.with(cxt).onStop();
        } catch (IllegalArgumentException e) {
            Log.i(TAG, "===" + "IllegalArgumentException" + "==>" + e);
        }
    }

    /**
     * Loads url as a Bitmap blurred by blurRadius into target; there is no try block here, so
     * Glide exceptions reach the caller.
     */
    public static void loadBlurredBitmap(final Context cxt, final String url, final float blurRadius, final int width,
                                         final int height, final TaggedBitmapTarget target) {
        if (cxt == null) {
            return;
        }
        Glide.get(cxt).setMemoryCategory(
                MemoryCategory.NORMAL);
        BaseRequestOptions options = RequestOptions.bitmapTransform(new BlurTransformation(cxt, blurRadius));
        // override changes these options in place, so the request is made at width by height
        // before the blur runs.
        options.override(width, height);
        Glide.with(cxt)
                .asBitmap()
                .load(url)
                .apply(options)
                .into(target);
    }

    /**
     * A null url makes loadBlurredImageFull load the holderImg resource itself and blur it.
     */
    public static void loadBlurredDrawable(final ImageView imageView, final int holderImg, final float blurRadius) {
        loadBlurredImageFull(imageView, null, holderImg, true, blurRadius, Color.TRANSPARENT, null);
    }

    /**
     * Same as loadBlurredDrawable, but tints the blurred image with pOverlayColor.
     */
    public static void loadTintedBlurredDrawable(final ImageView pView, final int pHolderImgRes,
                                                 final float pBlurRadius, final int pOverlayColor) {
        loadBlurredImageFull(pView, null, pHolderImgRes, true, pBlurRadius, pOverlayColor, null);
    }

    /**
     * Blurs with the default radius of 25 and no tint.
     */
    public static void loadBlurredImage(final ImageView imageView, final String url) {
        loadBlurredImageFull(imageView, url, 0, true, BlurTransformation.DEFAULT_RADIUS, Color.TRANSPARENT, null);
    }

    public static void loadBlurredImageWithRadius(final ImageView imageView, final String url, final float blurRadius) {
        loadBlurredImageFull(imageView, url, 0, true, blurRadius, Color.TRANSPARENT, null);
    }

    public static void loadTintedBlurredImage(final ImageView pView, final String pUrl,
                                              final float pBlurRadius, final int pOverlayColor) {
        loadBlurredImageFull(pView, pUrl, 0, true, pBlurRadius, pOverlayColor, null);
    }

    public static void loadBlurredImageWithListener(final ImageView imageView, final String url, final float blurRadius,
                                                    final RequestListener<Drawable> listener) {
        // blurRadius is passed on as the requested blur radius.
        loadBlurredImageFull(imageView, url, 0, true, blurRadius, Color.TRANSPARENT, listener);
    }

    /**
     * holderImg is shown only while url loads, because the url is non-empty in that path.
     */
    public static void loadBlurredImageWithPlaceholder(final ImageView imageView, final String url,
                                                       final int holderImg, final float blurRadius) {
        loadBlurredImageFull(imageView, url, holderImg, true, blurRadius, Color.TRANSPARENT, null);
    }

    /**
     * An empty or null url loads holderImg as the image itself; otherwise url is loaded, with
     * holderImg as placeholder only when non-zero. Both transformation branches give an overlay of
     * overlayColor, because the two-argument constructor passes Color.TRANSPARENT.
     */
    public static void loadBlurredImageFull(final ImageView imageView, final String url, final int holderImg,
                                            final boolean isOptimized, final float blurRadius, final int overlayColor,
                                            final RequestListener<Drawable> listener) {
        if (imageView == null) {
            return;
        }
        try {
            Glide.get(imageView.getContext()).setMemoryCategory(
                    MemoryCategory.NORMAL);
            RequestBuilder<Drawable> rb = TextUtils.isEmpty(url) ? Glide.with(imageView.getContext())
                    .load(holderImg) : Glide.with(imageView.getContext())
                    .load(url);
            if (!TextUtils.isEmpty(url) && holderImg != 0) {
                rb.apply(new RequestOptions().placeholder(holderImg));
            }
            // isOptimized only turns on a cross-fade between placeholder and result.
            if (isOptimized) {
                rb.transition(DrawableTransitionOptions.withCrossFade());
            }
            if (listener != null) {
                rb.listener(listener);
            }
            if (overlayColor != Color.TRANSPARENT) {
                rb.apply(RequestOptions.bitmapTransform(new BlurTransformation(
                        imageView.getContext(), blurRadius, overlayColor)));
            } else {
                rb.apply(RequestOptions.bitmapTransform(new BlurTransformation(
                        imageView.getContext(), blurRadius)));
            }

            rb.into(imageView);
        } catch (IllegalArgumentException e) {
            Log.i(TAG, "===" + "IllegalArgumentException" + "==>" + e);
        }
    }

    /**
     * Always sets the memory category, since isOptimized is passed as true.
     */
    public static void preloadImage(Context cxt, String url, SimpleTarget<Drawable> target) {
        preloadImageWithCache(cxt, url, target, true);
    }

    /**
     * isOptimized here only decides whether the memory category is reset; the result is always
     * blurred with the default radius and handed to target, not a view.
     */
    public static void preloadImageWithCache(Context cxt, String url, SimpleTarget<Drawable> target, boolean isOptimized) {
        if (cxt == null) {
            return;
        }
        try {
            if (isOptimized) {
                Glide.get(cxt).setMemoryCategory(
                        MemoryCategory.NORMAL);
            }
            Glide.with(cxt)
                    .load(url)
                    .apply(new RequestOptions().transform(new BlurTransformation(cxt)))
                    .into(target);
        } catch (IllegalArgumentException e) {
            Log.i(TAG, "===" + "IllegalArgumentException" + "==>" + e);
        }
    }

    /**
     * Loads url as a Bitmap through CircleTransform and delivers it to target.
     */
    public static void preloadBitmap(final Context cxt, final String url, final TaggedBitmapTarget target) {
        if (cxt == null) {
            return;
        }
        try {
            Glide.get(cxt).setMemoryCategory(
                    MemoryCategory.NORMAL);
            Glide.with(cxt)
                    .asBitmap()
                    .load(url)
                    .apply(RequestOptions.bitmapTransform(new CircleTransform(cxt)))
                    .into(target);
        } catch (IllegalArgumentException e) {
            Log.i(TAG, "===" + "IllegalArgumentException" + "==>" + e);
        }
    }

    /**
     * Null url, so the holderImg resource is loaded directly, with cross-fade and the
     * memory-category reset.
     */
    public static void loadCircleImageResource(final ImageView imageView, final int holderImg) {
        loadCircleImageFull(imageView, null, holderImg, true, true, null);
    }

    public static void loadCircleImageResourceWithFlag(final ImageView imageView, final int holderImg, boolean isOptimized) {
        loadCircleImageFull(imageView, null, holderImg, true, isOptimized, null);
    }

    public static void loadCircleImage(ImageView imageView, String url) {
        loadCircleImageFull(imageView, url, 0, true, true, null);
    }

    /**
     * Passes isOptimized false, so unlike loadCircleImage there is no cross-fade.
     */
    public static void loadCircleImageWithPlaceholder(ImageView imageView, String url, int holderImg) {
        loadCircleImageFull(imageView, url, holderImg, false, true, null);
    }

    /**
     * Same model and placeholder rules as loadBlurredImageFull, with CircleTransform instead of
     * the blur; isCache only decides whether the memory category is reset.
     */
    public static void loadCircleImageFull(final ImageView imageView, final String url, final int holderImg,
                                           final boolean isOptimized, final boolean isCache, final RequestListener<Drawable> listener) {
        if (imageView == null) {
            return;
        }
        try {
            if (isCache) {
                Glide.get(imageView.getContext()).setMemoryCategory(
                        MemoryCategory.NORMAL);
            }
            RequestBuilder<Drawable> rb = TextUtils.isEmpty(url) ? Glide.with(imageView.getContext())
                    .load(holderImg) : Glide.with(imageView.getContext())
                    .load(url);
            if (!TextUtils.isEmpty(url) && holderImg != 0) {
                rb.apply(new RequestOptions().placeholder(holderImg));
            }
            if (isOptimized) {
                rb.transition(DrawableTransitionOptions.withCrossFade());
            }
            if (listener != null) {
                rb.listener(listener);
            }
            rb.apply(RequestOptions.bitmapTransform(new CircleTransform(imageView.getContext()))).into(imageView);
        } catch (IllegalArgumentException e) {
            Log.i(TAG, "===" + "IllegalArgumentException" + "==>" + e);
        }
    }

    public static void loadCircleImageWithFlag(ImageView imageView, String url, boolean isCache) {
        loadCircleImageFull(imageView, url, 0, true, isCache, null);
    }

    /**
     * Like preloadBitmap but with no transformation, so target gets the decoded bitmap as loaded.
     */
    public static void preloadBitmapRaw(final Context cxt, final String url, final TaggedBitmapTarget target) {
        if (cxt == null) {
            return;
        }
        try {
            Glide.get(cxt).setMemoryCategory(
                    MemoryCategory.NORMAL);
            Glide.with(cxt)
                    .asBitmap()
                    .load(url)
                    .into(target);
        } catch (IllegalArgumentException e) {
            Log.i(TAG, "===" + "IllegalArgumentException" + "==>" + e);
        }
    }

    /**
     * Loads a null model, so Glide shows the fallback drawable, which loadImageFull sets to
     * holderDrawableId.
     */
    public static void loadImageResource(ImageView imageView, final int holderDrawableId) {
        loadImageFull(imageView, null, holderDrawableId, true, null);
    }

    public static void loadImageWithFade(ImageView imageView, String url) {
        loadImageFull(imageView, url, 0, true, null);
    }

    /**
     * No cross-fade; holderImg serves as placeholder, fallback and error drawable.
     */
    public static void loadImageNoFade(ImageView imageView, String url, int holderImg) {
        loadImageFull(imageView, url, holderImg, false, null);
    }

    public static void loadImageWithPlaceholderAndListener(ImageView imageView, String url, int holderImg,
                                                           RequestListener<Drawable> listener) {
        loadImageFull(imageView, url, holderImg, true, listener);
    }

    /**
     * holderImg is used for placeholder, fallback (null url) and error alike; an id of 0 sets none
     * of them.
     */
    public static void loadImageFull(final ImageView imageView, final String url, final int holderImg,
                                     final boolean isOptimized, final RequestListener<Drawable> listener) {
        if (imageView == null) {
            return;
        }
        try {
            Glide.get(imageView.getContext()).setMemoryCategory(
                    MemoryCategory.NORMAL);
            RequestOptions options = new RequestOptions().placeholder(holderImg)
                    .fallback(holderImg).error(holderImg);
            RequestBuilder<Drawable> rb = Glide.with(imageView.getContext()).load(url)
                    .apply(options);

            if (isOptimized) {
                rb.transition(DrawableTransitionOptions.withCrossFade());
            }
            if (listener != null) {
                rb.listener(listener);
            }
            rb.into(imageView);
        } catch (IllegalArgumentException e) {
            Log.i(TAG, "===" + "IllegalArgumentException" + "==>" + e);
        }
    }

    public static void loadImageWithListener(ImageView imageView, String url, RequestListener<Drawable> listener) {
        loadImageFull(imageView, url, 0, true, listener);
    }

}
