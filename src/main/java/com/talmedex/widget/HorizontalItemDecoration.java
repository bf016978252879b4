/*
 * Spaces the items of a horizontal RecyclerView. Inner items get half the space on each side, so
 * neighbours end up a full space apart. The first and last items get nothing on their outer side
 * unless setStartAndEnd asks for a full space there.
 */
package com.talmedex.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class HorizontalItemDecoration extends RecyclerView.ItemDecoration {
    //间隔距离
    private int space;
    //是否设置第一个和最后一个的起始偏移量
    private boolean setStartAndEnd = false;

    public HorizontalItemDecoration(int space) {
        this.space = space;
    }

    public HorizontalItemDecoration(int space, boolean setStartAndEnd) {
        this.space = space;
        this.setStartAndEnd = setStartAndEnd;
    }


    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        //实现getItemOffsets方法，传入间隔偏移量
        int position = parent.getChildAdapterPosition(view);
        // The adapter's count is read on every call, so an adapter must be attached. With a single
        // item, position 0 takes the first branch and gets half a space on its right.
        int position_end = parent.getAdapter().getItemCount();

        if (position == 0 ) {
            //第一个
            outRect.left = 0;
            if (setStartAndEnd) {
                outRect.left = space;
            }
            // Integer halving drops a pixel for odd spaces: space 25 gives 12 per side, so items
            // end up 24 apart.
            outRect.right = space / 2;
        } else if (position == position_end-1) {
            //最后一个
            outRect.left = space / 2;
            outRect.right = 0;
            if (setStartAndEnd) {
                outRect.right = space;
            }
        }else {
            //中间
            outRect.left = space / 2;
            outRect.right = space / 2;
        }
    }
}
