/*
 * Wraps an inflated fragment_theme_custom layout, exposing its ConstraintLayout root and the one
 * TextView with ID tvDescription. inflate builds the view tree and hands it to bind, which checks
 * that this child exists before constructing the binding, so every instance holds a non-null
 * tvDescription.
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
 * A view binding class for the layout {@code layout/fragment_theme_custom.xml}
 *
 * Bindings can be created from an inflated view via {@link FragmentThemeCustomBinding#bind(View)}
 * or via {@link FragmentThemeCustomBinding#inflate(LayoutInflater, ViewGroup, boolean)}.
 */
public final class FragmentThemeCustomBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView tvDescription;

    private FragmentThemeCustomBinding(@NonNull final ConstraintLayout rootView,
            @NonNull final TextView tvDescription) {
        this.rootView = rootView;
        this.tvDescription = tvDescription;
    }

    /**
     * Get the root ConstraintLayout of this binding.
     *
     * @return the ConstraintLayout {@link ConstraintLayout} root view of this binding class.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentThemeCustomBinding bind(@NonNull final View rootView) {
        int id;
        // There is a single lookup: if tvDescription is absent, control falls out of this block
        // with id still R.id.tvDescription, and that ID's resource name goes into the exception
        // message.
        missingId:
        {
            id = R.id.tvDescription;
            TextView tvDescription = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvDescription);
            if (tvDescription != null) {
                // The cast throws ClassCastException if the layout root is not a ConstraintLayout.
                return new FragmentThemeCustomBinding((ConstraintLayout) rootView, tvDescription);
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static FragmentThemeCustomBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentThemeCustomBinding inflate(@NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup parent, final boolean attachToParent) {
        // Inflated without attaching so that only attachToParent decides attachment; passing a
        // null parent with attachToParent true makes addView throw NullPointerException.
        View root = inflater.inflate(R.layout.fragment_theme_custom, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
