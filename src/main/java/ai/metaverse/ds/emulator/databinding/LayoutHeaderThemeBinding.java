/*
 * Binds the layout_header_theme tree, a FrameLayout root with one required MaterialTextView child,
 * message. The inflate overloads create the tree and pass it to bind, which looks message up once
 * and keeps the reference, so callers skip repeated findViewById calls. A missing child makes bind
 * throw rather than return a holder with a null field.
 */
package ai.metaverse.ds.emulator.databinding;

import ai.metaverse.ds.emulator.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * A {@link ViewBinding} implementation for layout/layout_header_theme.xml.
 */
public final class LayoutHeaderThemeBinding implements ViewBinding {

    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final MaterialTextView message;

    private LayoutHeaderThemeBinding(
            @NonNull FrameLayout rootView,
            @NonNull MaterialTextView message) {
        this.rootView = rootView;
        this.message = message;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutHeaderThemeBinding bind(@NonNull View rootView) {

        // Looks for the ID among rootView's descendants; the cast throws ClassCastException if the
        // view found is not a MaterialTextView.
        MaterialTextView message = (MaterialTextView) ViewBindings.findChildViewById(rootView, R.id.message);
        if (message == null) {
            // getResourceName turns the integer ID into its readable resource name, so the
            // exception message names the missing view.
            String missingId = rootView.getResources().getResourceName(R.id.message);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        return new LayoutHeaderThemeBinding((FrameLayout) rootView, message);
    }

    @NonNull
    public static LayoutHeaderThemeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutHeaderThemeBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_header_theme, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
