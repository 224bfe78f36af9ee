package ai.metaverse.ds.emulator.databinding;

import ai.metaverse.ds.emulator.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

/**
 * A view binding class for the layout {@code layout/fragment_setting.xml}
 *
 * Bindings can be created from an inflated view via {@link FragmentSettingBinding#bind(View)}
 * or via {@link FragmentSettingBinding#inflate(LayoutInflater, ViewGroup, boolean)}.
 */
public final class FragmentSettingBinding implements ViewBinding {
    /**
     * This layout exposes no child views, so the binding holds only its root.
     */
    @NonNull
    private final ConstraintLayout rootView;

    private FragmentSettingBinding(@NonNull final ConstraintLayout rootView) {
        this.rootView = rootView;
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
    public static FragmentSettingBinding bind(@NonNull final View rootView) {
        // A null root fails here with the message "rootView" instead of later. A root that is not
        // a ConstraintLayout throws ClassCastException on the cast below.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new FragmentSettingBinding((ConstraintLayout) rootView);
    }

    @NonNull
    public static FragmentSettingBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSettingBinding inflate(@NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup parent, final boolean attachToParent) {
        // parent only supplies layout params here. It must be non-null when attachToParent is
        // true.
        View root = inflater.inflate(R.layout.fragment_setting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
