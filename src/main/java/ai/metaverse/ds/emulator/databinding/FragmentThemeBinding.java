package ai.metaverse.ds.emulator.databinding;

import ai.metaverse.ds.emulator.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

/**
 * A view binding class for the layout {@code layout/fragment_theme.xml}
 *
 * Bindings can be created from an inflated view via {@link FragmentThemeBinding#bind(View)}
 * or via {@link FragmentThemeBinding#inflate(LayoutInflater, ViewGroup, boolean)}.
 */
public final class FragmentThemeBinding implements ViewBinding {
    @NonNull
    private final RecyclerView rootView;

    /**
     * This is the same object as the root. The layout's top-level view is the RecyclerView itself,
     * so bind does no child lookup.
     */
    @NonNull
    public final RecyclerView rvTheme;

    private FragmentThemeBinding(@NonNull final RecyclerView rootView,
            @NonNull final RecyclerView rvTheme) {
        this.rootView = rootView;
        this.rvTheme = rvTheme;
    }

    /**
     * Get the root RecyclerView of this binding.
     *
     * @return the RecyclerView {@link RecyclerView} root view of this binding class.
     */
    @Override
    @NonNull
    public RecyclerView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentThemeBinding bind(@NonNull final View rootView) {
        // A null root is rejected here with the message "rootView". A root that is not a
        // RecyclerView throws ClassCastException.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        RecyclerView rvTheme = (RecyclerView) rootView;
        return new FragmentThemeBinding((RecyclerView) rootView, rvTheme);
    }

    @NonNull
    public static FragmentThemeBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentThemeBinding inflate(@NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup parent, final boolean attachToParent) {
        // parent only supplies layout params. It must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_theme, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
