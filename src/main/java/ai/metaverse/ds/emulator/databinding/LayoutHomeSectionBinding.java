/*
 * Binds the layout_home_section tree, a ConstraintLayout root with two required MaterialTextView
 * children, seeAll and text. bind looks the children up in that order and throws on the first one
 * missing, naming it by resource name. The inflate overloads just inflate the layout and delegate
 * to bind. The holder keeps these references so callers read them directly.
 */
package ai.metaverse.ds.emulator.databinding;

import ai.metaverse.ds.emulator.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * A {@link ViewBinding} implementation for layout/layout_home_section.xml.
 */
public final class LayoutHomeSectionBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final MaterialTextView seeAll;

    @NonNull
    public final MaterialTextView text;

    private LayoutHomeSectionBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull MaterialTextView seeAll,
            @NonNull MaterialTextView text) {
        this.rootView = rootView;
        this.seeAll = seeAll;
        this.text = text;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutHomeSectionBinding bind(@NonNull View rootView) {

        // seeAll is checked before text, so if neither exists the message names seeAll.
        MaterialTextView seeAll = (MaterialTextView) ViewBindings.findChildViewById(rootView, R.id.seeAll);
        if (seeAll == null) {
            String missingId = rootView.getResources().getResourceName(R.id.seeAll);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }


        // Same lookup for text; any failure here throws before the holder is constructed, so no
        // partly filled holder escapes.
        MaterialTextView text = (MaterialTextView) ViewBindings.findChildViewById(rootView, R.id.text);
        if (text == null) {
            String missingId = rootView.getResources().getResourceName(R.id.text);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        return new LayoutHomeSectionBinding((ConstraintLayout) rootView, seeAll, text);
    }

    @NonNull
    public static LayoutHomeSectionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutHomeSectionBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent, boolean attachToParent) {
        // When attachToParent is true, parent must be non-null, since addView is called on it
        // directly. With the one-argument overload, parent is null and nothing is attached.
        View root = inflater.inflate(R.layout.layout_home_section, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
