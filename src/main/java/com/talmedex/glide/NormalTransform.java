/*
 * Copies a bitmap onto a same-sized ARGB_8888 bitmap taken from Glide's pool or newly allocated,
 * with no visual change. Its disk cache key is one constant byte array, shared by every instance.
 */
package com.talmedex.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

/**
 * 普通的Transformation，仅作为bitmap缓存池对Bitmap的管理
 *
 */
public class NormalTransform extends BitmapTransformation {

    private static final String CLASS_NAME_KEY = "com.xiaoyu.baseui.utils.glide.GlideNormalTransform";
    /**
     * Encoded with BitmapTransformation's CHARSET and fed to the digest, so the key depends only
     * on this string.
     */
    private static final byte[] ID_BYTES = CLASS_NAME_KEY.getBytes(CHARSET);

    /**
     * The context argument is not stored or used.
     */
    public NormalTransform(final Context ctx) {
        super();
    }

    @Override
    protected Bitmap transform(BitmapPool pool,
                                   Bitmap bmp, int outWidth, int outHeight) {
        if (bmp == null) {
            return null;
        }
        Bitmap out = pool.get(bmp.getWidth(),
                bmp.getHeight(), Bitmap.Config.ARGB_8888);
        if (out == null) {
            out = Bitmap.createBitmap(bmp.getWidth(),
                    bmp.getHeight(), Bitmap.Config.ARGB_8888);
        }
        // A null paint draws the pixels straight across without filtering.
        new Canvas(out).drawBitmap(bmp, 0, 0, null);
        return out;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
    }

}
