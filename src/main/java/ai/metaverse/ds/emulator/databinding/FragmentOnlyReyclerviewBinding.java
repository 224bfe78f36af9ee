/*
 * Binds the fragment_only_reyclerview layout: a ScrollView root holding a RecyclerView and an
 * included empty-state layout, which is wrapped in its own LayoutEmptySimpleBinding. bind finds
 * empty_view, binds it through LayoutEmptySimpleBinding.bind and then finds recycler_view. It
 * throws a NullPointerException with the resource name of the first ID it cannot find.
 */
package ai.metaverse.ds.emulator.databinding;

import ai.metaverse.ds.emulator.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentOnlyReyclerviewBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * A nested binding built from the view found under empty_view, not that view itself.
   */
  @NonNull
  public final LayoutEmptySimpleBinding emptyView;

  @NonNull
  public final RecyclerView recyclerView;

  private FragmentOnlyReyclerviewBinding(@NonNull ScrollView rootView,
      @NonNull LayoutEmptySimpleBinding emptyView, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnlyReyclerviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnlyReyclerviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the ScrollView root; a true attachToParent
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_only_reyclerview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnlyReyclerviewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.empty_view;
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }
      // The nested bind runs before recycler_view is searched, so anything it throws surfaces
      // ahead of an absent recycler_view.
      LayoutEmptySimpleBinding binding_emptyView = LayoutEmptySimpleBinding.bind(emptyView);

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // A ClassCastException follows if the root is not a ScrollView.
      return new FragmentOnlyReyclerviewBinding((ScrollView) rootView, binding_emptyView,
          recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
