/*
 * Binds the layout_item_download_list_item tree, which has the same four required children under a
 * ConstraintLayout root as LayoutItemDownloadBinding: image, ivLink, tvAnother and tvTitle.
 * inflate creates the tree and calls bind, which searches for each child in that order. The first
 * one missing stops the search and reaches a shared throw that names it, so callers only ever
 * receive a holder with every field filled.
 */
package ai.metaverse.ds.emulator.databinding;

import ai.metaverse.ds.emulator.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.card.MaterialCardView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * A {@link ViewBinding} implementation for layout/layout_item_download_list_item.xml.
 */
public final class LayoutItemDownloadListItemBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final MaterialCardView image;

    @NonNull
    public final AppCompatImageView ivLink;

    @NonNull
    public final TextView tvAnother;

    @NonNull
    public final TextView tvTitle;

    private LayoutItemDownloadListItemBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull MaterialCardView image,
            @NonNull AppCompatImageView ivLink,
            @NonNull TextView tvAnother,
            @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.image = image;
        this.ivLink = ivLink;
        this.tvAnother = tvAnother;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutItemDownloadListItemBinding bind(@NonNull View rootView) {
        // Records which child was missing; each break assigns it first, so the read after the
        // labeled block always sees a value.
        int id;
        // A break out of this block skips the return and falls through to the throw; finishing all
        // four lookups returns from inside.
        missingId:
        {

            MaterialCardView image = (MaterialCardView) ViewBindings.findChildViewById(rootView, R.id.image);
            if (image == null) {
                id = R.id.image;
                break missingId;
            }


            AppCompatImageView ivLink = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.ivLink);
            if (ivLink == null) {
                id = R.id.ivLink;
                break missingId;
            }


            TextView tvAnother = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvAnother);
            if (tvAnother == null) {
                id = R.id.tvAnother;
                break missingId;
            }


            // Example: with image, ivLink and tvAnother found but no tvTitle, id becomes
            // R.id.tvTitle and the exception names tvTitle's resource.
            TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvTitle);
            if (tvTitle == null) {
                id = R.id.tvTitle;
                break missingId;
            }

            return new LayoutItemDownloadListItemBinding((ConstraintLayout) rootView, image, ivLink, tvAnother, tvTitle);
        }
        // Converts the stored integer ID into its resource name once, for whichever child failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static LayoutItemDownloadListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutItemDownloadListItemBinding inflate(@NonNull LayoutInflater inflater,
                                                            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToRoot false so the returned view is the layout root that bind can
        // cast, even when a parent is given.
        View root = inflater.inflate(R.layout.layout_item_download_list_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
