/* Stand-in for BannerViewPager 3.5.x (com.github.zhpanvip:BannerViewPager, not served here): a banner on ViewPager2: shows the adapter's pages,
   loops and plays on its own (every 3 s, stopped while the lifecycle is paused), shows neighbouring pages
   (reveal width, page margin, scaled side pages for page style 8), and an IndicatorView, built in at the bottom
   or one given with setIndicatorView. */
package com.zhpan.bannerview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.CompositePageTransformer;
import androidx.viewpager2.widget.MarginPageTransformer;
import androidx.viewpager2.widget.ViewPager2;

import com.zhpan.indicator.IndicatorView;

import java.util.List;

public class BannerViewPager<T> extends RelativeLayout implements DefaultLifecycleObserver {

    /**
     * Fixed here, unlike the library, where setInterval changes it and 3000 ms is only the
     * default.
     */
    private static final long INTERVAL_MS = 3000;
    private static final int PAGE_STYLE_MULTI_PAGE_OVERLAP = 4;
    private static final int PAGE_STYLE_MULTI_PAGE_SCALE = 8;

    public interface OnPageClickListener {
        void onPageClick(View clickedView, int position);
    }

    private final ViewPager2 mViewPager;
    private final IndicatorView mInnerIndicator;
    private IndicatorView mIndicatorView;
    private BaseBannerAdapter<T> mAdapter;
    private OnPageClickListener mOnPageClickListener;
    private boolean mCanLoop = true;
    private boolean mAutoPlay = true;
    private boolean mLooping;
    private int mPageMargin;
    private int mRevealLeft;
    private int mRevealRight;
    private int mPageStyle;
    private float mPageScale = 0.85f;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Runnable mNextPage = new Runnable() {
        @Override
        public void run() {
            if (mAdapter != null && mAdapter.getListSize() > 1) {
                int next = mViewPager.getCurrentItem() + 1;
                mViewPager.setCurrentItem(next < mAdapter.getItemCount() ? next : 0, next < mAdapter.getItemCount());
                mHandler.postDelayed(this, INTERVAL_MS);
            }
        }
    };

    public BannerViewPager(Context context) {
        this(context, null);
    }

    public BannerViewPager(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BannerViewPager(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mViewPager = new ViewPager2(context);
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mInnerIndicator = new IndicatorView(context);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(ALIGN_PARENT_BOTTOM);
        params.addRule(CENTER_HORIZONTAL);
        params.bottomMargin = (int) (10 * getResources().getDisplayMetrics().density);
        addView(mInnerIndicator, params);
        mIndicatorView = mInnerIndicator;
        mViewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                if (mAdapter != null) {
                    mIndicatorView.onPageSelected(mAdapter.getRealPosition(position));
                }
            }
        });
    }

    public BannerViewPager<T> setLifecycleRegistry(Lifecycle lifecycle) {
        lifecycle.addObserver(this);
        return this;
    }

    @Override
    public void onResume(@NonNull LifecycleOwner owner) {
        startLoop();
    }

    @Override
    public void onPause(@NonNull LifecycleOwner owner) {
        stopLoop();
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        stopLoop();
        owner.getLifecycle().removeObserver(this);
    }

    public BannerViewPager<T> setAdapter(BaseBannerAdapter<T> adapter) {
        mAdapter = adapter;
        return this;
    }

    public BaseBannerAdapter<T> getAdapter() {
        return mAdapter;
    }

    public BannerViewPager<T> setCanLoop(boolean canLoop) {
        mCanLoop = canLoop;
        return this;
    }

    public BannerViewPager<T> setAutoPlay(boolean autoPlay) {
        mAutoPlay = autoPlay;
        if (!autoPlay) {
            stopLoop();
        }
        return this;
    }

    public BannerViewPager<T> setPageMargin(int pageMargin) {
        mPageMargin = pageMargin;
        return this;
    }

    public BannerViewPager<T> setRevealWidth(int revealWidth) {
        return setRevealWidth(revealWidth, revealWidth);
    }

    public BannerViewPager<T> setRevealWidth(int leftRevealWidth, int rightRevealWidth) {
        mRevealLeft = leftRevealWidth;
        mRevealRight = rightRevealWidth;
        return this;
    }

    /** style 8 (or 4): the pages beside the current one are scaled down to pageScale. */
    public BannerViewPager<T> setPageStyle(int pageStyle, float pageScale) {
        mPageStyle = pageStyle;
        mPageScale = pageScale;
        return this;
    }

    public BannerViewPager<T> setOnPageClickListener(OnPageClickListener listener) {
        mOnPageClickListener = listener;
        return this;
    }

    public BannerViewPager<T> setIndicatorView(IndicatorView indicatorView) {
        if (indicatorView != mInnerIndicator && mInnerIndicator.getParent() == this) {
            removeView(mInnerIndicator);
        }
        indicatorView.copyOptionsOf(mIndicatorView);
        mIndicatorView = indicatorView;
        return this;
    }

    /** Visibility of the built-in indicator; one given with setIndicatorView is shown or hidden by its owner. */
    public BannerViewPager<T> setIndicatorVisibility(int visibility) {
        mInnerIndicator.setVisibility(visibility);
        return this;
    }

    public BannerViewPager<T> setIndicatorStyle(int indicatorStyle) {
        mIndicatorView.setIndicatorStyle(indicatorStyle);
        return this;
    }

    public BannerViewPager<T> setIndicatorSlideMode(int slideMode) {
        mIndicatorView.setSlideMode(slideMode);
        return this;
    }

    public BannerViewPager<T> setIndicatorSliderGap(int gap) {
        mIndicatorView.setSliderGap(gap);
        return this;
    }

    public BannerViewPager<T> setIndicatorHeight(int height) {
        mIndicatorView.setSliderHeight(height);
        return this;
    }

    public BannerViewPager<T> setIndicatorSliderWidth(int normalWidth, int checkedWidth) {
        mIndicatorView.setSliderWidth(normalWidth, checkedWidth);
        return this;
    }

    public BannerViewPager<T> setIndicatorSliderColor(int normalColor, int checkedColor) {
        mIndicatorView.setSliderColor(normalColor, checkedColor);
        return this;
    }

    /** Margins of the built-in indicator, which sits at the bottom centre. */
    public BannerViewPager<T> setIndicatorMargin(int left, int top, int right, int bottom) {
        LayoutParams params = (LayoutParams) mInnerIndicator.getLayoutParams();
        params.setMargins(left, top, right, bottom);
        mInnerIndicator.setLayoutParams(params);
        return this;
    }

    public void create(List<T> data) {
        if (mAdapter == null) {
            throw new NullPointerException("You must set adapter for BannerViewPager");
        }
        mAdapter.setCanLoop(mCanLoop);
        mAdapter.setPageClickListener(mOnPageClickListener);
        mAdapter.setData(data);
        RecyclerView recyclerView = (RecyclerView) mViewPager.getChildAt(0);
        recyclerView.setPadding(mRevealLeft + mPageMargin, 0, mRevealRight + mPageMargin, 0);
        recyclerView.setClipToPadding(false);
        mViewPager.setOffscreenPageLimit(2);
        CompositePageTransformer transformer = new CompositePageTransformer();
        transformer.addTransformer(new MarginPageTransformer(mPageMargin));
        // Style 4 gets only the scaling here, without the overlapping side pages that the
        // library's MULTI_PAGE_OVERLAP style draws.
        if (mPageStyle == PAGE_STYLE_MULTI_PAGE_SCALE || mPageStyle == PAGE_STYLE_MULTI_PAGE_OVERLAP) {
            float minScale = mPageScale;
            transformer.addTransformer((page, position) -> {
                float scale = 1f - (1f - minScale) * Math.min(1f, Math.abs(position));
                page.setScaleX(scale);
                page.setScaleY(scale);
            });
        }
        mViewPager.setPageTransformer(transformer);
        mViewPager.setAdapter(mAdapter);
        showFirstPage();
    }

    public void refreshData(List<T> data) {
        if (mAdapter == null) {
            return;
        }
        stopLoop();
        mAdapter.setData(data);
        mAdapter.notifyDataSetChanged();
        showFirstPage();
    }

    private int pageCount() {
        return mAdapter != null ? mAdapter.getListSize() : 0;
    }

    private void showFirstPage() {
        int size = pageCount();
        mIndicatorView.setPageSize(size);
        int start = mCanLoop && size > 1 ? BaseBannerAdapter.MAX_VALUE / 2 - (BaseBannerAdapter.MAX_VALUE / 2) % size : 0;
        mViewPager.setCurrentItem(start, false);
        mIndicatorView.onPageSelected(0);
        startLoop();
    }

    private void startLoop() {
        if (mAutoPlay && !mLooping && pageCount() > 1) {
            mLooping = true;
            mHandler.postDelayed(mNextPage, INTERVAL_MS);
        }
    }

    private void stopLoop() {
        mLooping = false;
        mHandler.removeCallbacks(mNextPage);
    }

    @Override
    protected void onDetachedFromWindow() {
        stopLoop();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startLoop();
    }
}
