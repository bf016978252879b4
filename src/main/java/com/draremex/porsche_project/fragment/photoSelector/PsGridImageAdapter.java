/*
 * Backs a RecyclerView grid of picked LocalMedia. There is one cell per list item, plus a trailing
 * picker cell while the list holds fewer than selectMax items. getItemCount and getItemViewType
 * decide that extra cell together: the position equal to list.size() gets TYPE_CAMERA. The list
 * given to the constructor is kept as is and changed in place by remove and by the delete button,
 * and getData returns that same reference. Taps go to one PsGridClickListener: openPicture from
 * the picker cell, and onItemClick with the current adapter position from a picture cell.
 */
package com.draremex.porsche_project.fragment.photoSelector;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.draremex.porsche_project.databinding.CreateOrderGvFilterImageBinding;
import com.luck.picture.lib.R;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.utils.DateUtils;

import java.util.ArrayList;

/**
 * Grid of the photos picked for a feedback: one cell per picture with a delete button, and while
 * fewer than selectMax are picked, a last cell that opens the picker.
 */
public class PsGridImageAdapter extends RecyclerView.Adapter<PsGridImageAdapter.ViewHolder> {

    private static final int TYPE_CAMERA = 1;
    private static final int TYPE_PICTURE = 2;

    private final LayoutInflater mInflater;
    private final ArrayList<LocalMedia> list;
    /**
     * Upper limit on picked items, 9 unless setSelectMax changes it. Once list.size() reaches it,
     * the picker cell is dropped. setSelectMax makes no notify call, so a new value shows only
     * when the grid next rebinds.
     */
    private int selectMax = 9;
    private PsGridClickListener mItemClickListener;

    public PsGridImageAdapter(Context context, ArrayList<LocalMedia> result) {
        this.mInflater = LayoutInflater.from(context);
        this.list = result;
    }

    public interface PsGridClickListener {
        void onItemClick(View v, int position);

        void openPicture();
    }

    public void setOnItemClickListener(PsGridClickListener l) {
        this.mItemClickListener = l;
    }

    public int getSelectMax() {
        return selectMax;
    }

    public void setSelectMax(int selectMax) {
        this.selectMax = selectMax;
    }

    public ArrayList<LocalMedia> getData() {
        return list;
    }

    /**
     * Checks the index against the list and changes only that list. No notify call is made, so a
     * caller must notify the adapter itself for the grid to match.
     */
    public void remove(int position) {
        if (position >= 0 && position < list.size()) {
            list.remove(position);
        }
    }

    @Override
    public int getItemCount() {
        // Adds one cell for the picker while the list is below the limit. With selectMax 9 and 3
        // items there are 4 cells: positions 0 to 2 are pictures and 3 is the picker. With 9 items
        // there are 9 cells and no picker.
        return list.size() < selectMax ? list.size() + 1 : list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Only position list.size() is the picker cell, and it is reached only when getItemCount
        // added it.
        return position == list.size() ? TYPE_CAMERA : TYPE_PICTURE;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(CreateOrderGvFilterImageBinding.inflate(mInflater, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        CreateOrderGvFilterImageBinding b = holder.binding;
        // For the picker cell the delete icon is hidden (INVISIBLE keeps its space), the duration
        // is hidden, and a tap opens the picker. The return skips the picture binding below.
        if (getItemViewType(position) == TYPE_CAMERA) {
            b.fiv.setImageResource(R.drawable.ps_ic_camera);
            b.ivDel.setVisibility(View.INVISIBLE);
            b.tvDuration.setVisibility(View.GONE);
            b.fiv.setOnClickListener(v -> {
                if (mItemClickListener != null) {
                    mItemClickListener.openPicture();
                }
            });
            return;
        }
        LocalMedia media = list.get(position);
        b.ivDel.setVisibility(View.VISIBLE);
        b.ivDel.setImageResource(R.drawable.ps_ic_delete);
        b.ivDel.setOnClickListener(v -> {
            // The position is read at tap time because earlier deletions shift this cell without
            // rebinding it. NO_POSITION, during removal, and an index past the list are ignored.
            int index = holder.getAbsoluteAdapterPosition();
            if (index != RecyclerView.NO_POSITION && index < list.size()) {
                list.remove(index);
                notifyItemRemoved(index);
                // A full grid had no picker cell: it comes back at the end.
                if (list.size() == selectMax - 1) {
                    notifyItemInserted(list.size());
                }
                notifyItemRangeChanged(index, list.size());
            }
        });
        boolean isVideo = PictureMimeType.isHasVideo(media.getMimeType());
        // Set on every bind, so a recycled holder that last showed a video loses its duration
        // label.
        b.tvDuration.setVisibility(isVideo ? View.VISIBLE : View.GONE);
        if (isVideo) {
            b.tvDuration.setText(DateUtils.formatDurationTime(media.getDuration()));
        }
        GlideImageEngine.getInstance().loadGridImage(b.fiv.getContext(), media.getAvailablePath(), b.fiv);
        b.fiv.setOnClickListener(v -> {
            if (mItemClickListener != null) {
                mItemClickListener.onItemClick(v, holder.getAbsoluteAdapterPosition());
            }
        });
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        final CreateOrderGvFilterImageBinding binding;

        public ViewHolder(CreateOrderGvFilterImageBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
