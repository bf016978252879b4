/*
 * Spaces the items of a vertical RecyclerView. Inner items get half the space above and below, so
 * neighbours end up a full space apart. The first and last items get nothing on their outer edge
 * unless setTopAndBottom asks for a full space there.
 */
package com.talmedex.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class VerticalItemDecoration extends RecyclerView.ItemDecoration {
    //间隔距离
    private int space;
    //是否设置第一个和最后一个的起始偏移量
    private boolean setTopAndBottom = false;

    public VerticalItemDecoration(int space) {
        this.space = space;
    }

    public VerticalItemDecoration(int space, boolean setTopAndBottom) {
        this.space = space;
        this.setTopAndBottom = setTopAndBottom;
    }


    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        //实现getItemOffsets方法，传入间隔偏移量
        int position = parent.getChildAdapterPosition(view);
        // The adapter's count is read on every call, so an adapter must be attached. With a single
        // item, position 0 takes the first branch and gets half a space below.
        int position_end = parent.getAdapter().getItemCount();

        if (position == 0 ) {
            //第一个
            outRect.top = 0;
            if (setTopAndBottom) {
                outRect.top = space;
            }
            // Integer halving drops a pixel for odd spaces: space 25 gives 12 above and below, so
            // items end up 24 apart.
            outRect.bottom = space / 2;
        } else if (position == position_end-1) {
            //最后一个
            outRect.top = space / 2;
            outRect.bottom = 0;
            if (setTopAndBottom) {
                outRect.bottom = space;
            }
        }else {
            //中间
            outRect.top = space / 2;
            outRect.bottom = space / 2;
        }
    }
}
