/*
 * Gives RecyclerView grid items equal gaps. Horizontal space is split by column so every cell
 * keeps the same width, and rows after the first get vertical space on top. Offsets are set only
 * under a GridLayoutManager. Full-width items shift the column numbering through
 * mFirstSpacePosition, which carries over between calls.
 */
package com.talmedex.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class GridSameSpaceDecoration extends RecyclerView.ItemDecoration {

    private static final String TAG = "GridSameSpaceDecoration";
    private int mHorizontalSpace;
    private int mVerticalSpace;
    private boolean mIncludeEdge;
    /**
     * Adapter position where column counting starts. It moves past an item that fills the whole
     * row and resets to 0 when position 0 is decorated while the value is 1.
     */
    private int mFirstSpacePosition = 0;
    //如果数据源不是整齐排列，是否需要根据该表格为其增加decoration
    private boolean mIsNotCollocatesNeedDecoration = false;

    public GridSameSpaceDecoration(int horizontalSpace, int verticalSpace) {
        this(horizontalSpace, verticalSpace, false);
    }

    public GridSameSpaceDecoration(int horizontalSpace, int verticalSpace, boolean includeEdge) {
        mHorizontalSpace = horizontalSpace;
        mVerticalSpace = verticalSpace;
        mIncludeEdge = includeEdge;
    }


    public GridSameSpaceDecoration(int horizontalSpace, int verticalSpace, boolean includeEdge, boolean isNotCollocatesNeedDecoration) {
        mHorizontalSpace = horizontalSpace;
        mVerticalSpace = verticalSpace;
        mIncludeEdge = includeEdge;
        mIsNotCollocatesNeedDecoration = isNotCollocatesNeedDecoration;
    }

    private int getSpanCount(RecyclerView parent) {
        // 列数
        int spanCount = -1;
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {

            spanCount = ((GridLayoutManager) layoutManager).getSpanCount();
        }
        return spanCount;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int childIndex = 0;
        int spanCount = getSpanCount(parent);

        //当前子childC的索引
        childIndex = parent.getChildAdapterPosition(view);
        if (-1 == childIndex) return;


        int curSpanSizeIndex = -1;//当前span的size
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
      if (!(layoutManager instanceof GridLayoutManager)) return;

        GridLayoutManager gridLayoutManager = (GridLayoutManager) parent.getLayoutManager();
        // spanCount divided by the item's span size is 1 when the item fills the row, for example
        // span size 3 in a 3-column grid.
        curSpanSizeIndex = spanCount / gridLayoutManager.getSpanSizeLookup().getSpanSize(childIndex);

        //判断首个宽度是否占满j，来判断是否需要舍弃坐标轴
        if (1 == curSpanSizeIndex && !mIsNotCollocatesNeedDecoration) {
            mFirstSpacePosition = childIndex + 1;
            return;
        }
        if (childIndex == 0 && mFirstSpacePosition - 1 == 0) {
            mFirstSpacePosition = 0;
        }

        //当前行第childIndex%spanCount个元素
        int column = (childIndex - mFirstSpacePosition) % spanCount;

        // Every gap between neighbours sums to the full horizontal space. With space 30 and 3
        // columns and no edges, column 0 gets right 20 and column 1 gets left 10, which adds up to
        // 30. With edges, the outer sides also get 30.
        if (mIncludeEdge) {
            outRect.left = mHorizontalSpace - column * mHorizontalSpace / spanCount;
            outRect.right = (column + 1) * mHorizontalSpace / spanCount;
        } else {
            outRect.left = column * mHorizontalSpace / spanCount;
            outRect.right = mHorizontalSpace - (column + 1) * mHorizontalSpace / spanCount;
        }

        // Only items past the first row of the counted range get a top gap, so the first row sits
        // flush.
        if (childIndex - mFirstSpacePosition >= spanCount) {
            outRect.top = mVerticalSpace;
        }
    }

}
