/* Stand-in for viewpagerindicator (com.github.zhpanvip:viewpagerindicator, not served here): one mark per page,
   the current page's mark in the checked width and colour; circles (style 0), dashes (2) or round rects (4).
   The slide animation between marks is not drawn: the checked mark moves when the page changes (settled scroll,
   page selection, or a ViewPager2 given to setupWithViewPager). */
package com.zhpan.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

public class IndicatorView extends View {

    private static final int STYLE_CIRCLE = 0;
    private static final int STYLE_ROUND_RECT = 4;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private int mPageSize;
    private int mCurrent;
    private int mStyle = STYLE_CIRCLE;
    private int mSlideMode;
    private int mNormalColor = Color.parseColor("#8C18171C");
    private int mCheckedColor = Color.parseColor("#8C6C6D72");
    private float mNormalWidth = dp(8f);
    private float mCheckedWidth = dp(8f);
    private float mHeight = dp(8f);
    private float mGap = dp(8f);

    public IndicatorView(Context context) {
        super(context);
    }

    public IndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private static float dp(float dp) {
        return dp * android.content.res.Resources.getSystem().getDisplayMetrics().density;
    }

    /** Takes over the look, page count and current page of another indicator. */
    public void copyOptionsOf(IndicatorView other) {
        mPageSize = other.mPageSize;
        mCurrent = other.mCurrent;
        mStyle = other.mStyle;
        mSlideMode = other.mSlideMode;
        mNormalColor = other.mNormalColor;
        mCheckedColor = other.mCheckedColor;
        mNormalWidth = other.mNormalWidth;
        mCheckedWidth = other.mCheckedWidth;
        mHeight = other.mHeight;
        mGap = other.mGap;
        requestLayout();
        invalidate();
    }

    public void setPageSize(int pageSize) {
        mPageSize = pageSize;
        mCurrent = Math.min(mCurrent, Math.max(0, pageSize - 1));
        requestLayout();
        invalidate();
    }

    public void onPageSelected(int position) {
        mCurrent = position;
        invalidate();
    }

    /** Follows the pager's selected page from now on. */
    public void setupWithViewPager(ViewPager2 viewPager) {
        // Only the selected page is forwarded here, never scroll progress, and the page count is
        // not read from the pager's adapter, as the library does; call setPageSize yourself.
        mCurrent = viewPager.getCurrentItem();
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                IndicatorView.this.onPageSelected(position);
            }
        });
        invalidate();
    }

    /** Re-measures and redraws after the page count or options changed. */
    public void notifyDataChanged() {
        // The library's version first reads the page count again from a pager given to
        // setupWithViewPager; this stub only re-measures and redraws.
        requestLayout();
        invalidate();
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (positionOffset == 0f) {
            onPageSelected(position);
        }
    }

    public void setIndicatorStyle(int style) {
        mStyle = style;
        requestLayout();
        invalidate();
    }

    public void setSlideMode(int slideMode) {
        // Never read by onDraw, so every slide mode draws the same; copyOptionsOf only passes it
        // on.
        mSlideMode = slideMode;
    }

    public void setSliderColor(int normalColor, int checkedColor) {
        mNormalColor = normalColor;
        mCheckedColor = checkedColor;
        invalidate();
    }

    public void setSliderWidth(float normalWidth, float checkedWidth) {
        mNormalWidth = normalWidth;
        mCheckedWidth = checkedWidth;
        requestLayout();
        invalidate();
    }

    public void setSliderHeight(float height) {
        mHeight = height;
        requestLayout();
        invalidate();
    }

    public void setSliderGap(float gap) {
        mGap = gap;
        requestLayout();
        invalidate();
    }

    private float markHeight() {
        return mStyle == STYLE_CIRCLE ? Math.max(mNormalWidth, mCheckedWidth) : mHeight;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float width = mPageSize <= 0 ? 0f
                : mNormalWidth * (mPageSize - 1) + mCheckedWidth + mGap * (mPageSize - 1);
        setMeasuredDimension(resolveSize((int) Math.ceil(width) + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize((int) Math.ceil(markHeight()) + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mPageSize <= 1) {
            return;
        }
        float x = getPaddingLeft();
        float centerY = getPaddingTop() + markHeight() / 2f;
        for (int i = 0; i < mPageSize; i++) {
            boolean checked = i == mCurrent;
            float w = checked ? mCheckedWidth : mNormalWidth;
            mPaint.setColor(checked ? mCheckedColor : mNormalColor);
            if (mStyle == STYLE_CIRCLE) {
                canvas.drawCircle(x + w / 2f, centerY, w / 2f, mPaint);
            } else {
                mRect.set(x, centerY - mHeight / 2f, x + w, centerY + mHeight / 2f);
                float radius = mStyle == STYLE_ROUND_RECT ? mHeight / 2f : 0f;
                canvas.drawRoundRect(mRect, radius, radius, mPaint);
            }
            x += w + mGap;
        }
    }
}
