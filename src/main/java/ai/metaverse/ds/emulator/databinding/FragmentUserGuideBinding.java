/*
 * Binds the fragment_user_guide layout: a ConstraintLayout root holding the MaterialButton
 * btnReport and the TextViews tvDownLoad, tvSupport, tvThemes and tvTitle. bind resolves these
 * five children one after another in that fixed order and builds the instance only when all are
 * present, so callers can use each public field without null checks. Both inflate overloads funnel
 * into bind, and the one-argument form inflates with no parent and no attachment.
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

import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * A view binding class for the layout {@code layout/fragment_user_guide.xml}
 *
 * Bindings can be created from an inflated view via {@link FragmentUserGuideBinding#bind(View)}
 * or via {@link FragmentUserGuideBinding#inflate(LayoutInflater, ViewGroup, boolean)}.
 */
public final class FragmentUserGuideBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final MaterialButton btnReport;

    @NonNull
    public final TextView tvDownLoad;

    @NonNull
    public final TextView tvSupport;

    @NonNull
    public final TextView tvThemes;

    @NonNull
    public final TextView tvTitle;

    /**
     * Private, so instances are made only by bind after every lookup has succeeded.
     */
    private FragmentUserGuideBinding(@NonNull final ConstraintLayout rootView,
            @NonNull final MaterialButton btnReport, @NonNull final TextView tvDownLoad,
            @NonNull final TextView tvSupport, @NonNull final TextView tvThemes,
            @NonNull final TextView tvTitle) {
        this.rootView = rootView;
        this.btnReport = btnReport;
        this.tvDownLoad = tvDownLoad;
        this.tvSupport = tvSupport;
        this.tvThemes = tvThemes;
        this.tvTitle = tvTitle;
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
    public static FragmentUserGuideBinding bind(@NonNull final View rootView) {
        int id;
        // Each step sets id before its lookup and nests the next step inside the null check; a
        // null result leaves the block with id naming that view. E.g. if btnReport and tvDownLoad
        // exist but tvSupport does not, id is R.id.tvSupport at the break, and tvThemes and
        // tvTitle are never looked up.
        missingId:
        {
            id = R.id.btnReport;
            MaterialButton btnReport = (MaterialButton) ViewBindings.findChildViewById(rootView, R.id.btnReport);
            if (btnReport != null) {
                id = R.id.tvDownLoad;
                TextView tvDownLoad = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvDownLoad);
                if (tvDownLoad != null) {
                    id = R.id.tvSupport;
                    TextView tvSupport = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvSupport);
                    if (tvSupport != null) {
                        id = R.id.tvThemes;
                        TextView tvThemes = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvThemes);
                        if (tvThemes != null) {
                            id = R.id.tvTitle;
                            TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvTitle);
                            if (tvTitle != null) {
                                // The cast throws ClassCastException if the root is not a
                                // ConstraintLayout.
                                return new FragmentUserGuideBinding((ConstraintLayout) rootView, btnReport, tvDownLoad, tvSupport, tvThemes, tvTitle);
                            }
                            break missingId;
                        }
                        break missingId;
                    }
                    break missingId;
                }
                break missingId;
            }
        }
        // Reached only when some lookup returned null, since the success path returns inside the
        // block; getResourceName turns the int ID into its full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static FragmentUserGuideBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentUserGuideBinding inflate(@NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup parent, final boolean attachToParent) {
        // Inflated without attaching so that attachToParent alone decides attachment; a null
        // parent with attachToParent true makes addView throw NullPointerException.
        View root = inflater.inflate(R.layout.fragment_user_guide, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
