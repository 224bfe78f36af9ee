/*
 * Wraps an inflated fragment_recyclerview layout, holding its FrameLayout root, a RecyclerView and
 * a nested LayoutEmptySimpleBinding built from the child with ID empty_view. Both inflate
 * overloads create the view tree and pass it to bind, so every instance comes out of the same
 * lookup routine, which constructs the binding only after each required child has been found.
 */
package ai.metaverse.ds.emulator.databinding;

import ai.metaverse.ds.emulator.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * A view binding class for the layout {@code layout/fragment_recyclerview.xml}
 *
 * Bindings can be created from an inflated view via {@link FragmentRecyclerviewBinding#bind(View)}
 * or via {@link FragmentRecyclerviewBinding#inflate(LayoutInflater, ViewGroup, boolean)}.
 */
public final class FragmentRecyclerviewBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * Holds the binding returned by LayoutEmptySimpleBinding.bind for the empty_view child, not
     * the raw view.
     */
    @NonNull
    public final LayoutEmptySimpleBinding emptyView;

    @NonNull
    public final RecyclerView recyclerView;

    private FragmentRecyclerviewBinding(@NonNull final FrameLayout rootView,
            @NonNull final LayoutEmptySimpleBinding emptyView,
            @NonNull final RecyclerView recyclerView) {
        this.rootView = rootView;
        this.emptyView = emptyView;
        this.recyclerView = recyclerView;
    }

    /**
     * Get the root FrameLayout of this binding.
     *
     * @return the FrameLayout {@link FrameLayout} root view of this binding class.
     */
    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentRecyclerviewBinding bind(@NonNull final View rootView) {
        int id;
        // id is set before each lookup, so when one returns null and control leaves this labeled
        // block, the exception below names the first absent view; e.g. with empty_view present but
        // recycler_view absent, id is R.id.recycler_view at the break.
        missingId:
        {
            id = R.id.empty_view;
            View emptyView = ViewBindings.findChildViewById(rootView, R.id.empty_view);
            if (emptyView != null) {
                // The nested binding is created before recycler_view is checked and is dropped if
                // that lookup fails.
                LayoutEmptySimpleBinding binding_emptyView = LayoutEmptySimpleBinding.bind(emptyView);
                id = R.id.recycler_view;
                RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.recycler_view);
                if (recyclerView != null) {
                    // The cast throws ClassCastException if the root is not a FrameLayout.
                    return new FragmentRecyclerviewBinding((FrameLayout) rootView, binding_emptyView, recyclerView);
                }
                break missingId;
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static FragmentRecyclerviewBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentRecyclerviewBinding inflate(@NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup parent, final boolean attachToParent) {
        // Inflating against parent without attaching lets parent supply the root's layout params
        // while attachToParent decides attachment below; with attachToParent true, a null parent
        // makes addView throw NullPointerException.
        View root = inflater.inflate(R.layout.fragment_recyclerview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
