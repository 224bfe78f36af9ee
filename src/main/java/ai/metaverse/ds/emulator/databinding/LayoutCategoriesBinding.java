/*
 * Binds the layout_categories layout, a MaterialCardView root holding one ImageView with the id
 * image. inflate builds the view tree and passes its root to bind. bind returns a binding with
 * both views, or throws a NullPointerException naming the id when the image is not found.
 */
package ai.metaverse.ds.emulator.databinding;

import ai.metaverse.ds.emulator.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.card.MaterialCardView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Created only through bind, so image is always non-null in a held instance.
 */
public final class LayoutCategoriesBinding implements ViewBinding {
    @NonNull
    private final MaterialCardView rootView;

    @NonNull
    public final ImageView image;

    private LayoutCategoriesBinding(@NonNull MaterialCardView rootView, @NonNull ImageView image) {
        this.rootView = rootView;
        this.image = image;
    }

    @Override
    @NonNull
    public MaterialCardView getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutCategoriesBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached from any parent; the caller must add getRoot() to a view group.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutCategoriesBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToParent set to true, parent must be non-null, since addView is called on it
        // next.
        View root = inflater.inflate(R.layout.layout_categories, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutCategoriesBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be named in the exception.
        int id;
        // With only one lookup, a break always reports the image id.
        missingId: {
            id = R.id.image;
            ImageView image = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            // The root must be a MaterialCardView, or this cast throws ClassCastException after
            // the image has been found.
            return new LayoutCategoriesBinding((MaterialCardView) rootView, image);
        }
        // The numeric id is turned into its package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
