/*
 * Blurs a bitmap for Glide: the source is drawn onto a pooled ARGB_8888 bitmap, optionally shrunk
 * and tinted, blurred by the RenderScript intrinsic and copied back, then scaled to the source
 * size again. The constructors split a requested radius into a radius of at most 25 plus a
 * downscale factor, and transform reads both. A large radius thus becomes a capped blur on a
 * smaller image. The nested builder only stores a radius and a color, with the same defaults.
 */
package com.talmedex.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

import androidx.annotation.FloatRange;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.lang.ref.WeakReference;
import java.security.MessageDigest;

/**
 * BlurTransformation.class
 *
 */
public class BlurTransformation extends BitmapTransformation {
	/**
	 * blur时最大半径
	 */
	public static final float MAX_RADIUS = 25f;
	/**
	 * 默认半径
	 */
	public static final float DEFAULT_RADIUS = MAX_RADIUS;
	/**
	 * 缩小最小倍数
	 */
	private static final float MIN_SCALE = 1f;

	/**
	 * blur缓存key
	 */
	private static final String BLUR_KEY_PREFIX = "xiaoyu.music.glide.BlurTransformation";

	/**
	 * Weak reference, so this transformation does not keep the context alive; once it is
	 * collected, transform returns the input untouched.
	 */
	private WeakReference<Context> contextRef;

	/**
	 * 半径
	 */
	private float radius;
	/**
	 * 缩放倍数
	 */
	private float sampleScale = MIN_SCALE;
	/**
	 * 遮盖颜色
	 */
	private int color = Color.TRANSPARENT;


	/**
	 * Uses the default radius of 25 and no tint.
	 */
	public BlurTransformation(Context context) {
		this(context, DEFAULT_RADIUS);
	}

	public BlurTransformation(Context context, @FloatRange(from = 0f) float radius) {
		this(context, radius, Color.TRANSPARENT);
	}

	public BlurTransformation(Context context, @FloatRange(from = 0f) float radius, int color) {
		this.contextRef = new WeakReference<>(context);
		// ScriptIntrinsicBlur takes radii only up to 25, so the excess becomes a shrink factor:
		// radius 50 gives sampleScale 2 and radius 25, meaning the image is halved, blurred by 25,
		// then enlarged, which widens the blur about twice.
		if (radius > MAX_RADIUS) {
			sampleScale = radius / MAX_RADIUS;
			this.radius = MAX_RADIUS;
		} else {
			this.radius = radius;
		}
		this.color = color;
	}

	@Override
	protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
		Context context = contextRef.get();

		if (context == null) {
			return toTransform;
		}

		// Exact float compare works because sampleScale stays at exactly 1 unless the radius
		// exceeded 25.
		boolean notScale = sampleScale == 1;
		int width = toTransform.getWidth();
		int height = toTransform.getHeight();
		// Truncates: a 401-pixel width with sampleScale 2 becomes 200.
		int scaledWidth = notScale ? width : (int) (width / sampleScale);
		int scaledHeight = notScale ? height : (int) (height / sampleScale);

		Bitmap.Config config = Bitmap.Config.ARGB_8888;
		// Reuses a pooled bitmap of the scaled size when one exists, and allocates only otherwise.
		Bitmap bitmap = pool.get(scaledWidth, scaledHeight, config);
		if (bitmap == null) {
			bitmap = Bitmap.createBitmap(scaledWidth, scaledHeight, config);
		}
		Canvas canvas = new Canvas(bitmap);
		// Scaling the canvas by 1/sampleScale lets drawBitmap at full size fill the smaller bitmap
		// exactly.
		if (sampleScale != 1) {
			canvas.scale(1 / sampleScale, 1 / sampleScale);
		}
		Paint paint = new Paint();
		paint.setFlags(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
		// SRC_ATOP paints the overlay color only over opaque source pixels; Color.TRANSPARENT
		// leaves the image as drawn.
		paint.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP));
		canvas.drawBitmap(toTransform, 0, 0, paint);

		RenderScript rs = RenderScript.create(context);
		// The blur reads from in and writes to out, a second allocation of the same type; out is
		// then copied back into bitmap, and the RenderScript context is destroyed each call.
		Allocation in = Allocation.createFromBitmap(rs, bitmap, Allocation.MipmapControl.MIPMAP_NONE, Allocation.USAGE_SCRIPT);
		Allocation out = Allocation.createTyped(rs, in.getType());
		ScriptIntrinsicBlur blurScript = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
		blurScript.setInput(in);
		blurScript.setRadius(radius);
		blurScript.forEach(out);
		out.copyTo(bitmap);
		rs.destroy();

		// With scaling, the blurred small bitmap is enlarged back to the source size with
		// filtering and recycled, so only the new full-size bitmap is returned.
		if (notScale) {
			return bitmap;
		} else {
			Bitmap scaleBitmap = Bitmap.createScaledBitmap(bitmap, width, height, true);
			bitmap.recycle();
			return scaleBitmap;
		}
	}

	@Override
	public void updateDiskCacheKey(MessageDigest messageDigest) {

	}

	/**
	 * Joins the prefix, the stored radius (already capped at 25) and the overlay color into one
	 * string.
	 */
	public String getCacheKey() {
		return BLUR_KEY_PREFIX + "-" + radius + "-" + color;
	}

	/**
	 * Collects a radius and an overlay color through chainable setters that return the builder
	 * itself.
	 */
	public static class BlurTransformationBuilder {
		/**
		 * 半径
		 */
		private float radius = BlurTransformation.DEFAULT_RADIUS;

		/**
		 * 遮盖颜色
		 */
		private int color = Color.TRANSPARENT;

		public int getColor() {
			return color;
		}

		public float getRadius() {
			return radius;
		}

		public BlurTransformationBuilder setColor(int color) {
			this.color = color;
			return this;
		}

		public BlurTransformationBuilder setRadius(float radius) {
			this.radius = radius;
			return this;
		}

	}
}
