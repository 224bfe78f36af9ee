/*
 * Binds the store_fragment layout, whose root is a NestedScrollView. inflate builds the layout
 * detached, adds it to the parent on request, and then calls bind. bind searches for the three
 * children in a fixed order and constructs the binding only if every one is present. The first
 * absent id is thrown as a NullPointerException carrying its resource name.
 */
package co.solvaza.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import ai.metaverse.ds.emulator.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class StoreFragmentBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final View endSkuView;

  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final LinearLayout subscriptionTermsView;

  private StoreFragmentBinding(@NonNull NestedScrollView rootView, @NonNull View endSkuView,
      @NonNull RecyclerView listView, @NonNull LinearLayout subscriptionTermsView) {
    this.rootView = rootView;
    this.endSkuView = endSkuView;
    this.listView = listView;
    this.subscriptionTermsView = subscriptionTermsView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static StoreFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attaching off, so the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoreFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so inflate returns the NestedScrollView root itself for bind.
    View root = inflater.inflate(R.layout.store_fragment, parent, false);
    // If this is true while parent is null, addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoreFragmentBinding bind(@NonNull View rootView) {
    // Remembers the id of each lookup so that a break leaves the failing one for the message.
    int id;
    missingId: {
      id = R.id.endSkuView;
      // Fetched as a plain View, so the type of this child is not checked.
      View endSkuView = ViewBindings.findChildViewById(rootView, id);
      if (endSkuView == null) {
        break missingId;
      }

      id = R.id.listView;
      // A child with this id that is not a RecyclerView throws ClassCastException, not the
      // missing-view error.
      RecyclerView listView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.subscriptionTermsView;
      LinearLayout subscriptionTermsView = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (subscriptionTermsView == null) {
        break missingId;
      }

      // A root of any type other than NestedScrollView fails this cast with ClassCastException.
      return new StoreFragmentBinding((NestedScrollView) rootView, endSkuView, listView,
          subscriptionTermsView);
    }
    // For example, if listView and subscriptionTermsView are both absent, the break happens at
    // listView, so only R.id.listView is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
