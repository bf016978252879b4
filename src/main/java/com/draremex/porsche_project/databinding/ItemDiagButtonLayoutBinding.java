/*
 * Turns an inflated item_diag_button_layout tree into one object whose final fields hold its icon,
 * name label, normal-button container and progress button, so callers skip repeated lookups. Both
 * inflate overloads build the tree and pass it to bind. Bind can also take a tree inflated
 * elsewhere. It finds each required child by ID and hands them, with the root, to the private
 * constructor. If any child is absent, no binding is created and bind throws a
 * NullPointerException naming the missing resource.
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

import cn.selranix.youshengpad2.common.view.ProgressButton;

import com.draremex.porsche_project.R;

public final class ItemDiagButtonLayoutBinding implements ViewBinding {
    /**
     * Returned by getRoot; bind stores the same object in rootLayout, so the two fields always
     * refer to one view.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView btnIcon;

    @NonNull
    public final TextView btnName;

    @NonNull
    public final LinearLayout normalButton;

    @NonNull
    public final ProgressButton progressButton;

    /**
     * Not looked up by ID, because findChildViewById searches only beneath the root; bind fills it
     * with the root view itself.
     */
    @NonNull
    public final ConstraintLayout rootLayout;

    private ItemDiagButtonLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnIcon,
            @NonNull TextView btnName, @NonNull LinearLayout normalButton,
            @NonNull ProgressButton progressButton, @NonNull ConstraintLayout rootLayout) {
        this.rootView = rootView;
        this.btnIcon = btnIcon;
        this.btnName = btnName;
        this.normalButton = normalButton;
        this.progressButton = progressButton;
        this.rootLayout = rootLayout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemDiagButtonLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root receives no layout params from a container until a
        // caller adds it somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemDiagButtonLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can build layout params for the root;
        // attaching happens separately below, so attachToParent true with a null parent fails at
        // addView.
        View root = inflater.inflate(R.layout.item_diag_button_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemDiagButtonLayoutBinding bind(@NonNull View rootView) {
        int id;
        // Each step writes its ID into id before checking the result, so a break leaves id holding
        // the first ID not found, and the lines after the block report exactly that one.
        missingId: {
            id = R.id.btn_icon;
            ImageView btnIcon = ViewBindings.findChildViewById(rootView, id);
            if (btnIcon == null) {
                break missingId;
            }

            id = R.id.btn_name;
            TextView btnName = ViewBindings.findChildViewById(rootView, id);
            if (btnName == null) {
                break missingId;
            }

            id = R.id.normal_button;
            LinearLayout normalButton = ViewBindings.findChildViewById(rootView, id);
            if (normalButton == null) {
                break missingId;
            }

            id = R.id.progress_button;
            ProgressButton progressButton = ViewBindings.findChildViewById(rootView, id);
            if (progressButton == null) {
                break missingId;
            }

            // Throws ClassCastException if the tree passed to bind is not rooted in a
            // ConstraintLayout.
            ConstraintLayout rootLayout = (ConstraintLayout) rootView;

            return new ItemDiagButtonLayoutBinding((ConstraintLayout) rootView, btnIcon, btnName,
                    normalButton, progressButton, rootLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
