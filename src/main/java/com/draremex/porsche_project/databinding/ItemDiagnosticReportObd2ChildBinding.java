/*
 * Wraps a tree inflated from item_diagnostic_report_obd2_child and exposes thirteen of its
 * children as final fields. These are text views for a banner, four counts, a date and a tag, plus
 * a timeline image, four layout containers and a divider view. The inflate overloads build the
 * tree and pass it to bind. Bind looks up each child by ID in declaration order and constructs the
 * binding only if every lookup succeeds. Otherwise it throws a NullPointerException naming the
 * first missing ID. The fields are final and set once, so a binding stays tied to the one tree it
 * was built from.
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

public final class ItemDiagnosticReportObd2ChildBinding implements ViewBinding {
    /**
     * The view given to bind, cast to ConstraintLayout; no lookup is done for it.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView bannerContentTv;

    /**
     * Typed as TextView despite its name; the lookup result is cast on assignment, so a different
     * view class under this ID makes bind throw ClassCastException.
     */
    @NonNull
    public final TextView ivBodyCount;

    @NonNull
    public final TextView ivChassisCount;

    @NonNull
    public final TextView ivNetworkCount;

    @NonNull
    public final TextView ivPowerTrainCount;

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
     * Declared as plain View, so any view class with this ID is accepted.
     */
    @NonNull
    public final View line;

    @NonNull
    public final TextView tvDate;

    @NonNull
    public final TextView tvProScanTag;

    /**
     * Private, so instances come only from bind, which checks every argument for null before
     * calling here.
     */
    private ItemDiagnosticReportObd2ChildBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView bannerContentTv, @NonNull TextView ivBodyCount,
            @NonNull TextView ivChassisCount, @NonNull TextView ivNetworkCount,
            @NonNull TextView ivPowerTrainCount, @NonNull ImageView ivTimeLine,
            @NonNull ConstraintLayout layoutEmptyItem, @NonNull LinearLayout layoutInfo,
            @NonNull ConstraintLayout layoutInfoItem, @NonNull ConstraintLayout layoutViewReport,
            @NonNull View line, @NonNull TextView tvDate, @NonNull TextView tvProScanTag) {
        this.rootView = rootView;
        this.bannerContentTv = bannerContentTv;
        this.ivBodyCount = ivBodyCount;
        this.ivChassisCount = ivChassisCount;
        this.ivNetworkCount = ivNetworkCount;
        this.ivPowerTrainCount = ivPowerTrainCount;
        this.ivTimeLine = ivTimeLine;
        this.layoutEmptyItem = layoutEmptyItem;
        this.layoutInfo = layoutInfo;
        this.layoutInfoItem = layoutInfoItem;
        this.layoutViewReport = layoutViewReport;
        this.line = line;
        this.tvDate = tvDate;
        this.tvProScanTag = tvProScanTag;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemDiagnosticReportObd2ChildBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent and false, so the returned root has no container layout params and is
        // not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemDiagnosticReportObd2ChildBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params only; attachment is a separate step below.
        View root = inflater.inflate(R.layout.item_diagnostic_report_obd2_child, parent, false);
        if (attachToParent) {
            // Requires parent to be non-null whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemDiagnosticReportObd2ChildBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup stores its ID in id before the null check, so a break leaves id at the first
        // missing view. For example, if the first four children exist but iv_power_train_count
        // does not, id equals R.id.iv_power_train_count when the block is left, and the eight
        // lookups after it never run.
        missingId: {
            id = R.id.banner_content_tv;
            TextView bannerContentTv = ViewBindings.findChildViewById(rootView, id);
            if (bannerContentTv == null) {
                break missingId;
            }

            id = R.id.iv_body_count;
            TextView ivBodyCount = ViewBindings.findChildViewById(rootView, id);
            if (ivBodyCount == null) {
                break missingId;
            }

            id = R.id.iv_chassis_count;
            TextView ivChassisCount = ViewBindings.findChildViewById(rootView, id);
            if (ivChassisCount == null) {
                break missingId;
            }

            id = R.id.iv_network_count;
            TextView ivNetworkCount = ViewBindings.findChildViewById(rootView, id);
            if (ivNetworkCount == null) {
                break missingId;
            }

            id = R.id.iv_power_train_count;
            TextView ivPowerTrainCount = ViewBindings.findChildViewById(rootView, id);
            if (ivPowerTrainCount == null) {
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

            // The last of the thirteen lookups; passing it means every required child is present.
            id = R.id.tv_pro_scan_tag;
            TextView tvProScanTag = ViewBindings.findChildViewById(rootView, id);
            if (tvProScanTag == null) {
                break missingId;
            }

            // The root cast throws ClassCastException if the root is not a ConstraintLayout.
            return new ItemDiagnosticReportObd2ChildBinding((ConstraintLayout) rootView,
                    bannerContentTv, ivBodyCount, ivChassisCount, ivNetworkCount, ivPowerTrainCount,
                    ivTimeLine, layoutEmptyItem, layoutInfo, layoutInfoItem, layoutViewReport, line,
                    tvDate, tvProScanTag);
        }
        // Builds the message from the resource name of the ID left in id, in package:type/entry
        // form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
