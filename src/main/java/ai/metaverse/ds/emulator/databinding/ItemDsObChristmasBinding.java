/*
 * Binds the views of the item_ds_ob_christmas layout to typed fields. inflate builds the view tree
 * and hands its root to bind. bind looks up each required child by id, casts it to its widget type
 * and passes every result to the private constructor. Callers then reach the root through getRoot
 * and the children through the public final fields. ds3Container is not looked up but is the root
 * itself. A child that is not found stops bind with a NullPointerException that names its id.
 */
package ai.metaverse.ds.emulator.databinding;

import ai.metaverse.ds.emulator.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Each field is final and set once by the private constructor, so the only way to get an instance
 * is through bind, after all of its lookups have passed.
 */
public final class ItemDsObChristmasBinding implements ViewBinding {
    /**
     * The inflated root of the layout, returned by getRoot; ds3Container points at this same
     * ConstraintLayout object.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clNormalItem;

    @NonNull
    public final ConstraintLayout clTrial;

    @NonNull
    public final ConstraintLayout clTrialBright;

    /**
     * Set in bind from the root cast rather than from an id lookup, so ds3Container == getRoot()
     * holds for every instance.
     */
    @NonNull
    public final ConstraintLayout ds3Container;

    @NonNull
    public final AppCompatImageView ivBestOffer;

    @NonNull
    public final AppCompatTextView tvName;

    @NonNull
    public final AppCompatTextView tvPrice;

    @NonNull
    public final AppCompatTextView tvTrialPrice;

    @NonNull
    public final AppCompatTextView tvTrialPrice1;

    private ItemDsObChristmasBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clNormalItem, @NonNull ConstraintLayout clTrial,
            @NonNull ConstraintLayout clTrialBright, @NonNull ConstraintLayout ds3Container,
            @NonNull AppCompatImageView ivBestOffer, @NonNull AppCompatTextView tvName,
            @NonNull AppCompatTextView tvPrice, @NonNull AppCompatTextView tvTrialPrice,
            @NonNull AppCompatTextView tvTrialPrice1) {
        this.rootView = rootView;
        this.clNormalItem = clNormalItem;
        this.clTrial = clTrial;
        this.clTrialBright = clTrialBright;
        this.ds3Container = ds3Container;
        this.ivBestOffer = ivBestOffer;
        this.tvName = tvName;
        this.tvPrice = tvPrice;
        this.tvTrialPrice = tvTrialPrice;
        this.tvTrialPrice1 = tvTrialPrice1;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and without attaching, so the returned root belongs to no view
     * group, and LayoutInflater ignores the layout_ attributes on the layout's top element.
     */
    @NonNull
    public static ItemDsObChristmasBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemDsObChristmasBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach set to false lets the inflater build layout params from
        // parent without adding the view; attaching is done separately below. When attachToParent
        // is true, parent must not be null, because addView is called on it.
        View root = inflater.inflate(R.layout.item_ds_ob_christmas, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after the optional addView, so if a view is missing, the exception is thrown
        // after the root has already been added to parent.
        return bind(root);
    }

    @NonNull
    public static ItemDsObChristmasBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be named in the exception.
        int id;
        // Each step sets id before it searches, so a break leaves the block with id still naming
        // the view that failed. The constructor is reached only when all eight lookups return a
        // view.
        missingId: {
            id = R.id.clNormalItem;
            // The lookup searches rootView's subtree. A view that has this id but a different
            // widget type makes the cast throw ClassCastException rather than the missing-view
            // error.
            ConstraintLayout clNormalItem = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (clNormalItem == null) {
                break missingId;
            }

            id = R.id.clTrial;
            ConstraintLayout clTrial = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (clTrial == null) {
                break missingId;
            }

            id = R.id.clTrialBright;
            ConstraintLayout clTrialBright = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (clTrialBright == null) {
                break missingId;
            }

            // Reuses the root instead of doing a lookup, so id keeps its previous value and there
            // is no null check. A root that is not a ConstraintLayout throws ClassCastException
            // here.
            ConstraintLayout ds3Container = (ConstraintLayout) rootView;

            id = R.id.ivBestOffer;
            AppCompatImageView ivBestOffer = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivBestOffer == null) {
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

            id = R.id.tvTrialPrice1;
            AppCompatTextView tvTrialPrice1 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTrialPrice1 == null) {
                break missingId;
            }

            return new ItemDsObChristmasBinding((ConstraintLayout) rootView, clNormalItem,
                    clTrial, clTrialBright, ds3Container, ivBestOffer, tvName, tvPrice,
                    tvTrialPrice, tvTrialPrice1);
        }
        // Example: if clNormalItem and clTrial are found but clTrialBright is not, id is
        // R.id.clTrialBright, and getResourceName turns it into its package:type/entry name for
        // the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
