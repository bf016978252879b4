/*
 * Binds the item_ecu_layout tree, exposing a check image, a name text view and an edit text view
 * as final fields. Inflate builds the tree and calls bind. Bind looks up those three IDs in order
 * and either builds the binding or throws a NullPointerException naming the first one missing.
 * Callers read the fields to fill each item and use getRoot to place it.
 */
package com.draremex.porsche_project.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.draremex.porsche_project.R;

public final class ItemEcuLayoutBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivChecked;

    @NonNull
    public final TextView tvEcuName;

    @NonNull
    public final TextView tvEdit;

    /**
     * Private, so the only entry is bind, after all three children are found.
     */
    private ItemEcuLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivChecked,
            @NonNull TextView tvEcuName, @NonNull TextView tvEdit) {
        this.rootView = rootView;
        this.ivChecked = ivChecked;
        this.tvEcuName = tvEcuName;
        this.tvEdit = tvEdit;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemEcuLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemEcuLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params only; a caller asking for attachment must also pass a
        // non-null parent.
        View root = inflater.inflate(R.layout.item_ecu_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemEcuLayoutBinding bind(@NonNull View rootView) {
        int id;
        // A break leaves id at the first absent view. For example, if tv_ecu_name is missing, id
        // equals R.id.tv_ecu_name and the tv_edit lookup never runs.
        missingId: {
            id = R.id.iv_checked;
            ImageView ivChecked = ViewBindings.findChildViewById(rootView, id);
            if (ivChecked == null) {
                break missingId;
            }

            id = R.id.tv_ecu_name;
            TextView tvEcuName = ViewBindings.findChildViewById(rootView, id);
            if (tvEcuName == null) {
                break missingId;
            }

            id = R.id.tv_edit;
            TextView tvEdit = ViewBindings.findChildViewById(rootView, id);
            if (tvEdit == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not a ConstraintLayout.
            return new ItemEcuLayoutBinding((ConstraintLayout) rootView, ivChecked, tvEcuName,
                    tvEdit);
        }
        // Resolves the ID to its package:type/entry name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
