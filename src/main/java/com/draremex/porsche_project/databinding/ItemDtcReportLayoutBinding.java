/*
 * Binds the item_dtc_report_layout tree, exposing a title and subtitle, two image views, a
 * RecyclerView and a TableLayout as final fields. The inflate overloads create the tree and pass
 * it to bind. Bind finds each child by ID in a fixed order and constructs the binding only when
 * all six exist. The binding only looks the views up; it sets no adapter, rows or content, which
 * is left to callers.
 */
package com.draremex.porsche_project.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.draremex.porsche_project.R;

/**
 * 诊断报告-DTC report 布局
 */
public final class ItemDtcReportLayoutBinding implements ViewBinding {
    /**
     * The view given to bind, cast to ConstraintLayout; getRoot returns it for adding the item to
     * a container.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView leftImgUp;

    /**
     * Exposed without an adapter or layout manager, which callers must supply before it can show
     * items.
     */
    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final ImageView rightImgUp;

    /**
     * Found by ID only; no rows are added during binding.
     */
    @NonNull
    public final TableLayout table;

    @NonNull
    public final TextView tvSubTitle;

    @NonNull
    public final TextView tvTitle;

    /**
     * Private, so instances come only from bind after all six lookups succeed.
     */
    private ItemDtcReportLayoutBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView leftImgUp, @NonNull RecyclerView recyclerView,
            @NonNull ImageView rightImgUp, @NonNull TableLayout table,
            @NonNull TextView tvSubTitle, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.leftImgUp = leftImgUp;
        this.recyclerView = recyclerView;
        this.rightImgUp = rightImgUp;
        this.table = table;
        this.tvSubTitle = tvSubTitle;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemDtcReportLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemDtcReportLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only for the root's layout params; attachment happens in the next
        // step.
        View root = inflater.inflate(R.layout.item_dtc_report_layout, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemDtcReportLayoutBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block gives every failed lookup one exit; id then holds the first ID not
        // found. For example, if table is missing, id equals R.id.table and the two text lookups
        // after it are skipped.
        missingId: {
            id = R.id.left_img_up;
            ImageView leftImgUp = ViewBindings.findChildViewById(rootView, id);
            if (leftImgUp == null) {
                break missingId;
            }

            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.right_img_up;
            ImageView rightImgUp = ViewBindings.findChildViewById(rootView, id);
            if (rightImgUp == null) {
                break missingId;
            }

            id = R.id.table;
            TableLayout table = ViewBindings.findChildViewById(rootView, id);
            if (table == null) {
                break missingId;
            }

            id = R.id.tv_sub_title;
            TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvSubTitle == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The root cast throws ClassCastException if the root is not a ConstraintLayout.
            return new ItemDtcReportLayoutBinding((ConstraintLayout) rootView, leftImgUp,
                    recyclerView, rightImgUp, table, tvSubTitle, tvTitle);
        }
        // Converts the numeric ID into its resource name so the exception states which view was
        // missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
