/*
 * Draws a bitmap as a rounded rectangle with a corner radius set in density-independent units. The
 * constructor turns dp into pixels once, transform delegates to roundBitmap, and the disk cache
 * key mixes a constant name with that pixel radius.
 */
package com.talmedex.glide;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.DisplayMetrics;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

/**
 * 圆角加载图片Transformation
 *
 */
public class RoundTransform extends BitmapTransformation {

    private static final String CLASS_NAME_KEY = "com.xiaoyu.baseui.utils.glide.GlideRoundTransform";
    private static final byte[] ID_BYTES = CLASS_NAME_KEY.getBytes(CHARSET);
    /**
     * Corner radius in pixels that this instance draws with.
     */
    private float cornerRadius = 0;

    public RoundTransform(Context ctx) {
        // Defaults to a 4 dp corner.
        this(ctx, 4);
    }

    public RoundTransform(Context ctx, int dp) {
        super();
        // Uses the system display metrics, not ctx: density 2.0 and dp 4 give an 8-pixel radius.
        DisplayMetrics dm = Resources.getSystem().getDisplayMetrics();
        cornerRadius = dm.density * dp;
    }

    /**
     * Fills a pooled or new same-sized bitmap through a shader of the source, so only the rounded
     * rectangle is painted with source pixels; a null source gives null.
     */
    private Bitmap roundBitmap(BitmapPool pool,
                                      Bitmap source) {
        if (source == null) {
            return null;
        }
        Bitmap out = pool.get(source.getWidth(),
                source.getHeight(), Bitmap.Config.ARGB_8888);
        if (out == null) {
            out = Bitmap.createBitmap(source.getWidth(),
                    source.getHeight(), Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(out);
        Paint paint = new Paint();
        // CLAMP repeats edge pixels beyond the source bounds, though the rect drawn here matches
        // the bounds exactly.
        BitmapShader shader = new BitmapShader(source, Shader.TileMode.CLAMP,
                Shader.TileMode.CLAMP);
        paint.setShader(shader);
        paint.setAntiAlias(true);
        RectF rect = new RectF(0.0f, 0.0f, source.getWidth(), source.getHeight());
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint);
        return out;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
        // Adds the radius as 4 float bytes, so transforms with different radii get different disk
        // cache keys.
        messageDigest.update(ByteBuffer.allocate(4).putFloat(cornerRadius).array());
    }

    @Override
    protected Bitmap transform(BitmapPool pool,
                                   Bitmap bmp, int outWidth, int outHeight) {
        return roundBitmap(pool, bmp);
    }

}
