/*
 * Binds the item_ob_v3 layout, whose only required child is the ivBackground image. inflate
 * creates the tree and passes its root to bind. bind either returns a binding holding the root and
 * that image, or throws a NullPointerException naming the missing id.
 */
package ai.metaverse.ds.emulator.databinding;

import ai.metaverse.ds.emulator.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Built only through bind, so ivBackground is always non-null in a held instance.
 */
public final class ItemObV3Binding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView ivBackground;

    private ItemObV3Binding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView ivBackground) {
        this.rootView = rootView;
        this.ivBackground = ivBackground;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemObV3Binding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root is detached and the caller must add it to a view
        // group.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemObV3Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToParent set to true, parent must be non-null, because addView is called on
        // it.
        View root = inflater.inflate(R.layout.item_ob_v3, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemObV3Binding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be named in the exception.
        int id;
        // There is one lookup, so a break here always reports ivBackground.
        missingId: {
            id = R.id.ivBackground;
            AppCompatImageView ivBackground = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivBackground == null) {
                break missingId;
            }

            // A root that is not a ConstraintLayout throws ClassCastException here, after the
            // lookup has succeeded.
            return new ItemObV3Binding((ConstraintLayout) rootView, ivBackground);
        }
        // getResourceName turns the numeric id into its package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
