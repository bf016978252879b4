/* Stand-in for GroupedRecyclerViewAdapter 2.4.x (com.github.donkingliang:GroupedRecyclerViewAdapter, not served here): a RecyclerView adapter whose items are groups,
   each an optional header, its children and an optional footer; an empty view shows when there is no group. */
package com.donkingliang.groupedadapter.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.donkingliang.groupedadapter.holder.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public abstract class GroupedRecyclerViewAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    private static final int KIND_HEADER = 0;
    private static final int KIND_CHILD = 1;
    private static final int KIND_FOOTER = 2;
    private static final int KIND_EMPTY = 3;

    public interface OnChildClickListener {
        void onChildClick(GroupedRecyclerViewAdapter adapter, BaseViewHolder holder, int groupPosition, int childPosition);
    }

    protected Context mContext;
    private boolean mShowEmptyView;
    private OnChildClickListener mOnChildClickListener;
    /** RecyclerView view type = index here of the {kind, the type the subclass gave}. */
    private final List<int[]> mViewTypes = new ArrayList<>();

    public GroupedRecyclerViewAdapter(Context context) {
        mContext = context;
    }

    public abstract int getGroupCount();

    public abstract int getChildrenCount(int groupPosition);

    public abstract boolean hasHeader(int groupPosition);

    public abstract boolean hasFooter(int groupPosition);

    public abstract int getHeaderLayout(int viewType);

    public abstract int getFooterLayout(int viewType);

    public abstract int getChildLayout(int viewType);

    public abstract void onBindHeaderViewHolder(BaseViewHolder holder, int groupPosition);

    public abstract void onBindFooterViewHolder(BaseViewHolder holder, int groupPosition);

    public abstract void onBindChildViewHolder(BaseViewHolder holder, int groupPosition, int childPosition);

    public int getChildViewType(int groupPosition, int childPosition) {
        return KIND_CHILD;
    }

    /** The view shown when there is no group and showEmptyView(true) was set. */
    public View getEmptyView(ViewGroup parent) {
        // The library's default inflates its own empty-view layout. This stub returns null, so
        // onCreateViewHolder shows a blank FrameLayout unless a subclass overrides this method.
        return null;
    }

    public void showEmptyView(boolean show) {
        if (show != mShowEmptyView) {
            mShowEmptyView = show;
            notifyDataChanged();
        }
    }

    public void setOnChildClickListener(OnChildClickListener listener) {
        mOnChildClickListener = listener;
    }

    public void notifyDataChanged() {
        notifyDataSetChanged();
    }

    private boolean isEmptyShown() {
        return mShowEmptyView && getGroupCount() == 0;
    }

    @Override
    public int getItemCount() {
        if (isEmptyShown()) {
            return 1;
        }
        int count = 0;
        for (int g = 0; g < getGroupCount(); g++) {
            count += countOfGroup(g);
        }
        return count;
    }

    private int countOfGroup(int groupPosition) {
        return (hasHeader(groupPosition) ? 1 : 0) + getChildrenCount(groupPosition) + (hasFooter(groupPosition) ? 1 : 0);
    }

    /** {kind, groupPosition, childPosition} of an adapter position. */
    private int[] locate(int position) {
        if (isEmptyShown()) {
            return new int[]{KIND_EMPTY, -1, -1};
        }
        for (int g = 0; g < getGroupCount(); g++) {
            if (hasHeader(g)) {
                if (position == 0) {
                    return new int[]{KIND_HEADER, g, -1};
                }
                position--;
            }
            int children = getChildrenCount(g);
            if (position < children) {
                return new int[]{KIND_CHILD, g, position};
            }
            position -= children;
            if (hasFooter(g)) {
                if (position == 0) {
                    return new int[]{KIND_FOOTER, g, -1};
                }
                position--;
            }
        }
        throw new IndexOutOfBoundsException("no item at this position");
    }

    @Override
    public int getItemViewType(int position) {
        int[] at = locate(position);
        int type = at[0] == KIND_CHILD ? getChildViewType(at[1], at[2]) : 0;
        for (int i = 0; i < mViewTypes.size(); i++) {
            if (mViewTypes.get(i)[0] == at[0] && mViewTypes.get(i)[1] == type) {
                return i;
            }
        }
        mViewTypes.add(new int[]{at[0], type});
        return mViewTypes.size() - 1;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int[] kindAndType = mViewTypes.get(viewType);
        int layout;
        switch (kindAndType[0]) {
            case KIND_HEADER:
                layout = getHeaderLayout(kindAndType[1]);
                break;
            case KIND_FOOTER:
                layout = getFooterLayout(kindAndType[1]);
                break;
            case KIND_CHILD:
                layout = getChildLayout(kindAndType[1]);
                break;
            default:
                View empty = getEmptyView(parent);
                if (empty == null) {
                    empty = new FrameLayout(parent.getContext());
                }
                return new BaseViewHolder(empty);
        }
        return new BaseViewHolder(LayoutInflater.from(mContext).inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        int[] at = locate(position);
        switch (at[0]) {
            case KIND_HEADER:
                onBindHeaderViewHolder(holder, at[1]);
                break;
            case KIND_FOOTER:
                onBindFooterViewHolder(holder, at[1]);
                break;
            case KIND_CHILD:
                holder.itemView.setOnClickListener(mOnChildClickListener == null ? null : v -> {
                    int[] now = locate(holder.getBindingAdapterPosition());
                    mOnChildClickListener.onChildClick(this, holder, now[1], now[2]);
                });
                onBindChildViewHolder(holder, at[1], at[2]);
                break;
            default:
                break;
        }
    }
}
