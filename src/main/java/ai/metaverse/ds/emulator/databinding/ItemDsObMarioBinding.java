/*
 * Binds the views of the item_ds_ob_mario layout to typed fields. inflate creates the tree and
 * passes its root to bind. bind finds each required child by id, casts it and hands the results to
 * the private constructor. The instance keeps final references, with ds3Container being the root
 * itself. If any required child is absent, bind throws a NullPointerException that names the first
 * missing id in lookup order, and no binding is created.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Instances exist only through bind, so every public field is non-null and of the declared widget
 * type once a caller holds one.
 */
public final class ItemDsObMarioBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clNormalItem;

    @NonNull
    public final ConstraintLayout clTrial;

    /**
     * Not found by id but taken from the root cast in bind, so it is the same object that getRoot
     * returns.
     */
    @NonNull
    public final ConstraintLayout ds3Container;

    @NonNull
    public final AppCompatImageView ivAnim;

    @NonNull
    public final AppCompatImageView ivBestOffer;

    /**
     * The only FrameLayout child; the layout must declare tagSave as a FrameLayout or a subclass
     * of it, or the cast in bind fails.
     */
    @NonNull
    public final FrameLayout tagSave;

    @NonNull
    public final AppCompatTextView tvDescription;

    @NonNull
    public final AppCompatTextView tvName;

    @NonNull
    public final AppCompatTextView tvPrice;

    @NonNull
    public final AppCompatTextView tvTrialPrice;

    private ItemDsObMarioBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clNormalItem, @NonNull ConstraintLayout clTrial,
            @NonNull ConstraintLayout ds3Container, @NonNull AppCompatImageView ivAnim,
            @NonNull AppCompatImageView ivBestOffer, @NonNull FrameLayout tagSave,
            @NonNull AppCompatTextView tvDescription, @NonNull AppCompatTextView tvName,
            @NonNull AppCompatTextView tvPrice, @NonNull AppCompatTextView tvTrialPrice) {
        this.rootView = rootView;
        this.clNormalItem = clNormalItem;
        this.clTrial = clTrial;
        this.ds3Container = ds3Container;
        this.ivAnim = ivAnim;
        this.ivBestOffer = ivBestOffer;
        this.tagSave = tagSave;
        this.tvDescription = tvDescription;
        this.tvName = tvName;
        this.tvPrice = tvPrice;
        this.tvTrialPrice = tvTrialPrice;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates detached from any parent, so the caller must add getRoot() to a view group itself.
     */
    @NonNull
    public static ItemDsObMarioBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemDsObMarioBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent, when given, only supplies layout params here; the view is added in the next
        // step. attachToParent set to true with a null parent throws at addView.
        View root = inflater.inflate(R.layout.item_ds_ob_mario, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // The root is already attached by the time bind runs, so a failing lookup leaves the view
        // added to parent while no binding is returned.
        return bind(root);
    }

    @NonNull
    public static ItemDsObMarioBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be named in the exception.
        int id;
        // Breaking out skips the constructor and falls through to the throw, so the binding is
        // built only when all nine lookups succeed.
        missingId: {
            id = R.id.clNormalItem;
            // Found and checked in the order listed; that order decides which id is reported when
            // several views are missing.
            ConstraintLayout clNormalItem = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (clNormalItem == null) {
                break missingId;
            }

            id = R.id.clTrial;
            ConstraintLayout clTrial = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (clTrial == null) {
                break missingId;
            }

            // No lookup and no change to id; a root of another type fails this cast with
            // ClassCastException before the remaining lookups run.
            ConstraintLayout ds3Container = (ConstraintLayout) rootView;

            id = R.id.ivAnim;
            AppCompatImageView ivAnim = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivAnim == null) {
                break missingId;
            }

            id = R.id.ivBestOffer;
            AppCompatImageView ivBestOffer = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivBestOffer == null) {
                break missingId;
            }

            id = R.id.tagSave;
            // If the view with this id is not a FrameLayout, the cast throws ClassCastException
            // instead of the missing-view error.
            FrameLayout tagSave = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (tagSave == null) {
                break missingId;
            }

            id = R.id.tvDescription;
            AppCompatTextView tvDescription = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvDescription == null) {
                break missingId;
            }

            id = R.id.tvName;
            AppCompatTextView tvName = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tvPrice;
            AppCompatTextView tvPrice = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvPrice == null) {
                break missingId;
            }

            id = R.id.tvTrialPrice;
            AppCompatTextView tvTrialPrice = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTrialPrice == null) {
                break missingId;
            }

            // Several arguments share a type, such as the four AppCompatTextViews, so their order
            // must match the constructor's parameters. Swapping tvName and tvPrice would still
            // compile but bind the wrong views.
            return new ItemDsObMarioBinding((ConstraintLayout) rootView, clNormalItem, clTrial,
                    ds3Container, ivAnim, ivBestOffer, tagSave, tvDescription, tvName, tvPrice,
                    tvTrialPrice);
        }
        // Example: with clNormalItem, clTrial and ivAnim found but ivBestOffer missing, id is
        // R.id.ivBestOffer, and the message ends with that resource's full package:type/entry
        // name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
