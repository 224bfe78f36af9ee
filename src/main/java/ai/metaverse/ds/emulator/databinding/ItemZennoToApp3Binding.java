/*
 * Binds the item_direct_store_app_3 layout, whose root is a LinearLayoutCompat, to typed fields,
 * among them two LottieAnimationViews and an image button. inflate builds the tree and passes its
 * root to bind. bind looks up each required child by id, casts it and passes the results to the
 * private constructor. ds3Container is the root itself rather than a looked-up child. A missing
 * child makes bind throw a NullPointerException naming that id.
 */
package ai.metaverse.ds.emulator.databinding;

import ai.metaverse.ds.emulator.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * The class name and the layout name differ: inflate loads item_direct_store_app_3. The root type,
 * and the return type of getRoot, is LinearLayoutCompat, not ConstraintLayout.
 */
public final class ItemZennoToApp3Binding implements ViewBinding {
    @NonNull
    private final LinearLayoutCompat rootView;

    @NonNull
    public final AppCompatImageView bgimageView;

    @NonNull
    public final AppCompatImageButton btnCheck;

    /**
     * Taken from the root cast in bind, so it is the same object as getRoot() and is never looked
     * up by id.
     */
    @NonNull
    public final LinearLayoutCompat ds3Container;

    /**
     * Typed as a LottieAnimationView from the Lottie library, so the layout must declare lavClick
     * as that view or a subclass, or the cast in bind fails.
     */
    @NonNull
    public final LottieAnimationView lavClick;

    @NonNull
    public final LottieAnimationView lavSweep;

    @NonNull
    public final ConstraintLayout obdsTrial;

    @NonNull
    public final AppCompatTextView tvName;

    @NonNull
    public final AppCompatTextView tvPrice;

    @NonNull
    public final AppCompatTextView tvTrialPrice;

    @NonNull
    public final AppCompatTextView tvTrialTitle;

    /**
     * Several parameters share a type (two LottieAnimationViews and four AppCompatTextViews), so
     * callers must pass them in this exact order. A swap would compile but bind the wrong views.
     */
    private ItemZennoToApp3Binding(@NonNull LinearLayoutCompat rootView,
            @NonNull AppCompatImageView bgimageView, @NonNull AppCompatImageButton btnCheck,
            @NonNull LinearLayoutCompat ds3Container, @NonNull LottieAnimationView lavClick,
            @NonNull LottieAnimationView lavSweep, @NonNull ConstraintLayout obdsTrial,
            @NonNull AppCompatTextView tvName, @NonNull AppCompatTextView tvPrice,
            @NonNull AppCompatTextView tvTrialPrice, @NonNull AppCompatTextView tvTrialTitle) {
        this.rootView = rootView;
        this.bgimageView = bgimageView;
        this.btnCheck = btnCheck;
        this.ds3Container = ds3Container;
        this.lavClick = lavClick;
        this.lavSweep = lavSweep;
        this.obdsTrial = obdsTrial;
        this.tvName = tvName;
        this.tvPrice = tvPrice;
        this.tvTrialPrice = tvTrialPrice;
        this.tvTrialTitle = tvTrialTitle;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemZennoToApp3Binding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the returned root is detached and the caller must attach
        // it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemZennoToApp3Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent set to true with a null parent throws at the addView below.
        View root = inflater.inflate(R.layout.item_direct_store_app_3, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // The root is already attached when bind runs, so a failed lookup leaves it in parent
        // without returning a binding.
        return bind(root);
    }

    @NonNull
    public static ItemZennoToApp3Binding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be named in the exception.
        int id;
        // The constructor runs only if all eight id lookups succeed; the first one that returns
        // null decides the id reported.
        missingId: {
            id = R.id.bgimageView;
            AppCompatImageView bgimageView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (bgimageView == null) {
                break missingId;
            }

            id = R.id.btnCheck;
            // btnCheck must be an AppCompatImageButton; a view of another type with this id throws
            // ClassCastException instead of the missing-view error.
            AppCompatImageButton btnCheck = (AppCompatImageButton) ViewBindings.findChildViewById(rootView, id);
            if (btnCheck == null) {
                break missingId;
            }

            // id is not updated here, and a root that is not a LinearLayoutCompat throws
            // ClassCastException before the Lottie lookups run.
            LinearLayoutCompat ds3Container = (LinearLayoutCompat) rootView;

            id = R.id.lavClick;
            LottieAnimationView lavClick = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
            if (lavClick == null) {
                break missingId;
            }

            id = R.id.lavSweep;
            LottieAnimationView lavSweep = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
            if (lavSweep == null) {
                break missingId;
            }

            id = R.id.obdsTrial;
            // The only ConstraintLayout in this binding; it is found by id as a child, unlike the
            // root.
            ConstraintLayout obdsTrial = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (obdsTrial == null) {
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

            id = R.id.tvTrialTitle;
            AppCompatTextView tvTrialTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTrialTitle == null) {
                break missingId;
            }

            // The root is cast to LinearLayoutCompat a second time here; it refers to the same
            // object already held in ds3Container.
            return new ItemZennoToApp3Binding((LinearLayoutCompat) rootView, bgimageView, btnCheck,
                    ds3Container, lavClick, lavSweep, obdsTrial, tvName, tvPrice, tvTrialPrice,
                    tvTrialTitle);
        }
        // Example: with bgimageView and btnCheck found but lavClick missing, id is R.id.lavClick,
        // and getResourceName gives its package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
