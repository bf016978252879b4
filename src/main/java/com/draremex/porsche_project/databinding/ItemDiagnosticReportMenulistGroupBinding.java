/*
 * Binds the item_diagnostic_report_menulist_group layout, whose single required child is the group
 * title text view. Inflate creates the tree and calls bind. Bind looks up that one ID under the
 * root and either returns the binding or throws a NullPointerException naming the missing ID.
 */
package com.draremex.porsche_project.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.draremex.porsche_project.R;

public final class ItemDiagnosticReportMenulistGroupBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView tvGroupTitle;

    /**
     * Reached only from bind, after the title view has been found.
     */
    private ItemDiagnosticReportMenulistGroupBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView tvGroupTitle) {
        this.rootView = rootView;
        this.tvGroupTitle = tvGroupTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemDiagnosticReportMenulistGroupBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemDiagnosticReportMenulistGroupBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used for the root's layout params only; attachment, if requested, is done
        // by the next step and needs a non-null parent.
        View root = inflater.inflate(R.layout.item_diagnostic_report_menulist_group, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemDiagnosticReportMenulistGroupBinding bind(@NonNull View rootView) {
        int id;
        // With a single lookup, an early exit can only come from tv_group_title, so the exception
        // always names that ID.
        missingId: {
            id = R.id.tv_group_title;
            TextView tvGroupTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvGroupTitle == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout, or this cast throws ClassCastException.
            return new ItemDiagnosticReportMenulistGroupBinding((ConstraintLayout) rootView,
                    tvGroupTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
