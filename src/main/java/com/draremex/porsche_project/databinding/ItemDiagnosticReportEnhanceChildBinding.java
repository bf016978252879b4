/*
 * Binds a tree inflated from item_diagnostic_report_enhance_child and exposes eleven of its
 * children as final fields: five text views, a timeline image, four layout containers and a
 * divider view. The inflate overloads create the tree and delegate to bind. Bind resolves every
 * child by ID in a fixed order and passes them, with the root, to the private constructor, so an
 * instance exists only when all of them were found. Callers then read the fields directly and use
 * getRoot to place the item in its container.
 */
package com.draremex.porsche_project.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.draremex.porsche_project.R;

public final class ItemDiagnosticReportEnhanceChildBinding implements ViewBinding {
    /**
     * The view handed to bind, cast to ConstraintLayout; the only field not found by ID.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView bannerContentTv;

    /**
     * Typed as TextView; findChildViewById's result is cast on assignment, so a view of another
     * class under this ID makes bind throw ClassCastException.
     */
    @NonNull
    public final TextView ivCarModelName;

    @NonNull
    public final TextView ivCarVin;

    @NonNull
    public final TextView ivCount;

    @NonNull
    public final ImageView ivTimeLine;

    @NonNull
    public final ConstraintLayout layoutEmptyItem;

    @NonNull
    public final LinearLayout layoutInfo;

    @NonNull
    public final ConstraintLayout layoutInfoItem;

    @NonNull
    public final ConstraintLayout layoutViewReport;

    /**
     * Typed as plain View, so a view of any class carrying this ID satisfies the lookup.
     */
    @NonNull
    public final View line;

    @NonNull
    public final TextView tvDate;

    /**
     * Private: the only way to obtain an instance is through bind, which guarantees that every
     * argument is non-null.
     */
    private ItemDiagnosticReportEnhanceChildBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView bannerContentTv, @NonNull TextView ivCarModelName,
            @NonNull TextView ivCarVin, @NonNull TextView ivCount, @NonNull ImageView ivTimeLine,
            @NonNull ConstraintLayout layoutEmptyItem, @NonNull LinearLayout layoutInfo,
            @NonNull ConstraintLayout layoutInfoItem, @NonNull ConstraintLayout layoutViewReport,
            @NonNull View line, @NonNull TextView tvDate) {
        this.rootView = rootView;
        this.bannerContentTv = bannerContentTv;
        this.ivCarModelName = ivCarModelName;
        this.ivCarVin = ivCarVin;
        this.ivCount = ivCount;
        this.ivTimeLine = ivTimeLine;
        this.layoutEmptyItem = layoutEmptyItem;
        this.layoutInfo = layoutInfo;
        this.layoutInfoItem = layoutInfoItem;
        this.layoutViewReport = layoutViewReport;
        this.line = line;
        this.tvDate = tvDate;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemDiagnosticReportEnhanceChildBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemDiagnosticReportEnhanceChildBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params only; the tree is never attached by the inflater
        // itself.
        View root = inflater.inflate(R.layout.item_diagnostic_report_enhance_child, parent, false);
        if (attachToParent) {
            // Requires a non-null parent; the one-argument overload passes false, so it never
            // reaches this line with null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemDiagnosticReportEnhanceChildBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block is a single exit for every failed lookup. For example, if
        // banner_content_tv and iv_car_model_name exist but iv_car_vin does not, the block is left
        // with id equal to R.id.iv_car_vin, and the remaining eight lookups are skipped.
        missingId: {
            id = R.id.banner_content_tv;
            TextView bannerContentTv = ViewBindings.findChildViewById(rootView, id);
            if (bannerContentTv == null) {
                break missingId;
            }

            id = R.id.iv_car_model_name;
            TextView ivCarModelName = ViewBindings.findChildViewById(rootView, id);
            if (ivCarModelName == null) {
                break missingId;
            }

            id = R.id.iv_car_vin;
            TextView ivCarVin = ViewBindings.findChildViewById(rootView, id);
            if (ivCarVin == null) {
                break missingId;
            }

            id = R.id.iv_count;
            TextView ivCount = ViewBindings.findChildViewById(rootView, id);
            if (ivCount == null) {
                break missingId;
            }

            id = R.id.iv_time_line;
            ImageView ivTimeLine = ViewBindings.findChildViewById(rootView, id);
            if (ivTimeLine == null) {
                break missingId;
            }

            id = R.id.layout_empty_item;
            ConstraintLayout layoutEmptyItem = ViewBindings.findChildViewById(rootView, id);
            if (layoutEmptyItem == null) {
                break missingId;
            }

            id = R.id.layout_info;
            LinearLayout layoutInfo = ViewBindings.findChildViewById(rootView, id);
            if (layoutInfo == null) {
                break missingId;
            }

            id = R.id.layout_info_item;
            ConstraintLayout layoutInfoItem = ViewBindings.findChildViewById(rootView, id);
            if (layoutInfoItem == null) {
                break missingId;
            }

            id = R.id.layout_view_report;
            ConstraintLayout layoutViewReport = ViewBindings.findChildViewById(rootView, id);
            if (layoutViewReport == null) {
                break missingId;
            }

            id = R.id.line;
            View line = ViewBindings.findChildViewById(rootView, id);
            if (line == null) {
                break missingId;
            }

            id = R.id.tv_date;
            TextView tvDate = ViewBindings.findChildViewById(rootView, id);
            if (tvDate == null) {
                break missingId;
            }

            // Reached only when all eleven lookups succeeded; the root cast throws
            // ClassCastException if the root is not a ConstraintLayout.
            return new ItemDiagnosticReportEnhanceChildBinding((ConstraintLayout) rootView,
                    bannerContentTv, ivCarModelName, ivCarVin, ivCount, ivTimeLine,
                    layoutEmptyItem, layoutInfo, layoutInfoItem, layoutViewReport, line, tvDate);
        }
        // Turns the numeric ID into its full resource name, in package:type/entry form, so the
        // exception message identifies the missing view readably.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
