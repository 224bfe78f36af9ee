/*
 * Binds the views of the item_ds_ob_v3 layout to typed fields. inflate builds the tree and passes
 * its root to bind. bind finds six children by id in a fixed order and gives them, together with
 * the root, to the private constructor. A missing child makes bind throw a NullPointerException
 * naming its id. Unlike the other offer items, this binding has no field that aliases the root.
 */
package ai.metaverse.ds.emulator.databinding;

import ai.metaverse.ds.emulator.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Fields are final and filled only by bind, so a held instance always refers to one complete
 * inflated tree.
 */
public final class ItemDsObV3Binding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView ivBestOffer;

    @NonNull
    public final AppCompatImageView ivRadio;

    /**
     * The layout must declare llOffer as a LinearLayout or a subclass, or the cast in bind throws
     * ClassCastException.
     */
    @NonNull
    public final LinearLayout llOffer;

    @NonNull
    public final AppCompatTextView tvName;

    @NonNull
    public final AppCompatTextView tvPrice;

    @NonNull
    public final AppCompatTextView tvTrial;

    private ItemDsObV3Binding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView ivBestOffer, @NonNull AppCompatImageView ivRadio,
            @NonNull LinearLayout llOffer, @NonNull AppCompatTextView tvName,
            @NonNull AppCompatTextView tvPrice, @NonNull AppCompatTextView tvTrial) {
        this.rootView = rootView;
        this.ivBestOffer = ivBestOffer;
        this.ivRadio = ivRadio;
        this.llOffer = llOffer;
        this.tvName = tvName;
        this.tvPrice = tvPrice;
        this.tvTrial = tvTrial;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemDsObV3Binding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root comes back detached, and the layout_ attributes of its
        // top element are not applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemDsObV3Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent set to true requires a non-null parent, since addView is then called on
        // it directly.
        View root = inflater.inflate(R.layout.item_ds_ob_v3, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding happens after attaching, so a missing view throws while the root stays in
        // parent.
        return bind(root);
    }

    @NonNull
    public static ItemDsObV3Binding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be named in the exception.
        int id;
        // The constructor call at the end of the block runs only when none of the six lookups
        // breaks out.
        missingId: {
            id = R.id.ivBestOffer;
            AppCompatImageView ivBestOffer = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivBestOffer == null) {
                break missingId;
            }

            id = R.id.ivRadio;
            AppCompatImageView ivRadio = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivRadio == null) {
                break missingId;
            }

            id = R.id.llOffer;
            // A view with this id that is not a LinearLayout fails the cast with
            // ClassCastException rather than being reported as missing.
            LinearLayout llOffer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llOffer == null) {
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

            id = R.id.tvTrial;
            AppCompatTextView tvTrial = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTrial == null) {
                break missingId;
            }

            // The root is cast only here, after all six lookups, so a root that is not a
            // ConstraintLayout fails with ClassCastException only once every child has been found.
            return new ItemDsObV3Binding((ConstraintLayout) rootView, ivBestOffer, ivRadio,
                    llOffer, tvName, tvPrice, tvTrial);
        }
        // Example: with ivBestOffer found but ivRadio missing, id is R.id.ivRadio, and the message
        // carries its package:type/entry name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
