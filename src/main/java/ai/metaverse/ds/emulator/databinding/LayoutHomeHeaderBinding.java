/*
 * Binds the layout_home_header tree: a ConstraintLayout root with two required children, the menu
 * image view and the search edit text. inflate creates the tree and calls bind, which finds each
 * child by ID in turn and fails fast on the first one absent, so a returned holder always has both
 * fields set. Callers then reach the two views through the public fields.
 */
package ai.metaverse.ds.emulator.databinding;

import ai.metaverse.ds.emulator.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * A {@link ViewBinding} implementation for layout/layout_home_header.xml.
 */
public final class LayoutHomeHeaderBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView menu;


    @NonNull
    public final AppCompatEditText search;

    private LayoutHomeHeaderBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView menu,
            @NonNull AppCompatEditText search) {
        this.rootView = rootView;
        this.menu = menu;
        this.search = search;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutHomeHeaderBinding bind(@NonNull View rootView) {

        // Checked first, so when both children are missing the exception names menu, not search.
        AppCompatImageView menu = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.menu);
        if (menu == null) {
            String missingId = rootView.getResources().getResourceName(R.id.menu);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }


        // Reached only after menu was found; a view with this ID but of another type throws
        // ClassCastException at the cast.
        AppCompatEditText search = (AppCompatEditText) ViewBindings.findChildViewById(rootView, R.id.search);
        if (search == null) {
            String missingId = rootView.getResources().getResourceName(R.id.search);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        return new LayoutHomeHeaderBinding((ConstraintLayout) rootView, menu, search);
    }

    @NonNull
    public static LayoutHomeHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutHomeHeaderBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToRoot false even when a parent is given, so the returned View is
        // the layout root itself and bind can cast it. Attaching is then done by addView.
        View root = inflater.inflate(R.layout.layout_home_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
