/*
 * Binds the item_onboard layout's three images to typed fields. inflate builds the view tree and
 * passes its root to bind. bind looks each image up by id, in a fixed order, and passes them with
 * the root to the private constructor. The first image not found stops bind with a
 * NullPointerException that names that id.
 */
package ai.metaverse.ds.emulator.databinding;

import ai.metaverse.ds.emulator.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * All fields are final and set once from bind, so an instance always holds non-null views from one
 * inflated tree.
 */
public final class ItemOnboardBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView awesomeBG;

    @NonNull
    public final AppCompatImageView ivBackground;

    /**
     * Filled from the id ob_title, whose name differs from the field's, so renaming one does not
     * rename the other.
     */
    @NonNull
    public final ImageView obTitle;

    private ItemOnboardBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView awesomeBG,
            @NonNull AppCompatImageView ivBackground, @NonNull ImageView obTitle) {
        this.rootView = rootView;
        this.awesomeBG = awesomeBG;
        this.ivBackground = ivBackground;
        this.obTitle = obTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemOnboardBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached: the root is added to no parent, and LayoutInflater ignores the
        // layout_ attributes of its top element.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemOnboardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent, if given, only supplies layout params here; the add happens in the next step,
        // and it needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.item_onboard, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemOnboardBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be named in the exception.
        int id;
        // The constructor is reached only if awesomeBG, ivBackground and ob_title are all found;
        // the first one missing ends the block.
        missingId: {
            id = R.id.awesomeBG;
            ImageView awesomeBG = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (awesomeBG == null) {
                break missingId;
            }

            id = R.id.ivBackground;
            AppCompatImageView ivBackground = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivBackground == null) {
                break missingId;
            }

            // The lookup uses R.id.ob_title, so a layout that names this view obTitle fails here.
            id = R.id.ob_title;
            ImageView obTitle = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (obTitle == null) {
                break missingId;
            }

            // The root is cast only at this point, so a non-ConstraintLayout root throws
            // ClassCastException after all three lookups.
            return new ItemOnboardBinding((ConstraintLayout) rootView, awesomeBG, ivBackground,
                    obTitle);
        }
        // Example: with awesomeBG present and ivBackground absent, id is R.id.ivBackground, and
        // the message holds its package:type/entry name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
