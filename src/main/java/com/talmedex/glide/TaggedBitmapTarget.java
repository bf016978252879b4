/*
 * Abstract Glide bitmap target that stores an arbitrary object; setTag returns this for chaining,
 * and subclasses read the object back through getTag.
 */
package com.talmedex.glide;

import android.graphics.Bitmap;

import com.bumptech.glide.request.target.SimpleTarget;

public abstract class TaggedBitmapTarget extends SimpleTarget<Bitmap> {
    private Object tag;

    public Object getTag() {
        return tag;
    }

    public TaggedBitmapTarget setTag(Object tag) {
        this.tag = tag;
        return this;
    }
}
