/*
 * Binds the layout_item_download tree, a ConstraintLayout root with four required children: a
 * MaterialCardView image, an AppCompatImageView ivLink and two TextViews, tvAnother and tvTitle.
 * The inflate overloads create the tree and call bind, which looks the children up in that order.
 * Any missing child jumps to a single shared error path that throws with the child's resource
 * name, so a holder is built only when all four are present.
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
 * A {@link ViewBinding} implementation for layout/layout_item_download.xml.
 */
public final class LayoutItemDownloadBinding implements ViewBinding {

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

    private LayoutItemDownloadBinding(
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
    public static LayoutItemDownloadBinding bind(@NonNull View rootView) {
        // Holds the ID of the first child not found; every break assigns it before leaving the
        // block, which keeps the read after the block valid.
        int id;
        // Leaving this labeled block by break skips the return and reaches the throw below; the
        // normal path returns from inside it.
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


            // Example: if image and ivLink are found but tvAnother is not, id becomes
            // R.id.tvAnother and tvTitle is never searched. The message then ends with tvAnother's
            // resource name.
            TextView tvAnother = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvAnother);
            if (tvAnother == null) {
                id = R.id.tvAnother;
                break missingId;
            }


            TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvTitle);
            if (tvTitle == null) {
                id = R.id.tvTitle;
                break missingId;
            }

            return new LayoutItemDownloadBinding((ConstraintLayout) rootView, image, ivLink, tvAnother, tvTitle);
        }
        // One lookup of the readable name serves every failing child, so the four checks need no
        // message code of their own.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static LayoutItemDownloadBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutItemDownloadBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_item_download, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
