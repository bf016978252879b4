package com.talmedex.glide;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.security.MessageDigest;

/**
 * 圆形加载图片Transformation: the image is centre-cropped to a circle of the target size.
 */
public class CircleTransform extends BitmapTransformation {

    private static final String CLASS_NAME_KEY = "com.talmedex.glide.CircleTransform";
    private static final byte[] ID_BYTES = CLASS_NAME_KEY.getBytes(CHARSET);

    public CircleTransform(Context ctx) {
        super();
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        return TransformationUtils.circleCrop(pool, toTransform, outWidth, outHeight);
    }
}
