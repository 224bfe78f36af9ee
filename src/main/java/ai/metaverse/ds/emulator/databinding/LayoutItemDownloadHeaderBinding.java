/*
 * Binds the layout_item_download_header tree, a ConstraintLayout root with one required TextView
 * child, tvHeader. The inflate overloads create the tree and pass it to bind, which finds tvHeader
 * once and stores it so callers need not search again. If the child is missing, bind throws
 * instead of returning a holder.
 */
package ai.metaverse.ds.emulator.databinding;

import ai.metaverse.ds.emulator.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * A {@link ViewBinding} implementation for layout/layout_item_download_header.xml.
 */
public final class LayoutItemDownloadHeaderBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView tvHeader;

    private LayoutItemDownloadHeaderBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull TextView tvHeader) {
        this.rootView = rootView;
        this.tvHeader = tvHeader;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutItemDownloadHeaderBinding bind(@NonNull View rootView) {

        // Searches rootView's descendants for the ID; a match that is not a TextView throws
        // ClassCastException.
        TextView tvHeader = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvHeader);
        if (tvHeader == null) {
            String missingId = rootView.getResources().getResourceName(R.id.tvHeader);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // A root that is not a ConstraintLayout throws ClassCastException at this cast.
        return new LayoutItemDownloadHeaderBinding((ConstraintLayout) rootView, tvHeader);
    }

    @NonNull
    public static LayoutItemDownloadHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutItemDownloadHeaderBinding inflate(@NonNull LayoutInflater inflater,
                                                          @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached so the returned view is the layout root. attachToParent then adds it
        // to parent, which must be non-null in that case.
        View root = inflater.inflate(R.layout.layout_item_download_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
