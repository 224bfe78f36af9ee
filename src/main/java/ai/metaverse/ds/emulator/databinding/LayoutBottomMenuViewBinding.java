/*
 * Binds the layout_bottom_menu_view layout, a FrameLayout root holding one image with the id
 * selected. inflate builds the tree and passes its root to bind. bind returns a binding with both
 * views, or throws a NullPointerException naming the missing id.
 */
package ai.metaverse.ds.emulator.databinding;

import ai.metaverse.ds.emulator.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Instances come only from bind, so selected is always non-null and belongs to the same tree as
 * the root.
 */
public final class LayoutBottomMenuViewBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final AppCompatImageView selected;

    private LayoutBottomMenuViewBinding(@NonNull FrameLayout rootView,
            @NonNull AppCompatImageView selected) {
        this.rootView = rootView;
        this.selected = selected;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutBottomMenuViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root is detached and the layout_ attributes of its top
        // element are not applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutBottomMenuViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout params here; when attachToParent is true, it must be
        // non-null for the addView below.
        View root = inflater.inflate(R.layout.layout_bottom_menu_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutBottomMenuViewBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be named in the exception.
        int id;
        // There is a single lookup, so a failure here always reports the selected id.
        missingId: {
            id = R.id.selected;
            AppCompatImageView selected = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (selected == null) {
                break missingId;
            }

            // A root that is not a FrameLayout throws ClassCastException here, after the child has
            // been found.
            return new LayoutBottomMenuViewBinding((FrameLayout) rootView, selected);
        }
        // getResourceName turns the id into its package:type/entry name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
