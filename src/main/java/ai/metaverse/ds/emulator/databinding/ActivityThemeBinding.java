/*
 * Holds typed references to the activity_theme views: the root ConstraintLayout, the app bar, the
 * RecyclerView and the toolbar. inflate builds the tree from the layout and passes it to bind.
 * bind looks up each child by id once, so callers read the fields instead of searching the tree
 * again. A layout that lacks any of the three ids fails inside bind, before any caller can use a
 * binding.
 */
package ai.metaverse.ds.emulator.databinding;

import ai.metaverse.ds.emulator.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binding for activity_theme: the toolbar in its app bar and the grid of themes.
 */
public final class ActivityThemeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout ablTheme;

  @NonNull
  public final RecyclerView rvTheme;

  @NonNull
  public final MaterialToolbar toolbar;

  private ActivityThemeBinding(@NonNull ConstraintLayout rootView, @NonNull AppBarLayout ablTheme, @NonNull RecyclerView rvTheme, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.ablTheme = ablTheme;
    this.rvTheme = rvTheme;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityThemeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityThemeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives the root its layout params without attaching it; addView
    // below attaches it only on request.
    View root = inflater.inflate(R.layout.activity_theme, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityThemeBinding bind(@NonNull View rootView) {
    // id always holds the id being looked up, so after a break it names the view that was missing;
    // the labelled block sends every failed lookup to one shared error path.
    int id;
    missingId: {
      id = R.id.ablTheme;
      AppBarLayout ablTheme = ViewBindings.findChildViewById(rootView, id);
      if (ablTheme == null) {
        break missingId;
      }

      id = R.id.rvTheme;
      RecyclerView rvTheme = ViewBindings.findChildViewById(rootView, id);
      if (rvTheme == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivityThemeBinding((ConstraintLayout) rootView, ablTheme, rvTheme, toolbar);
    }
    // For example, a layout without rvTheme breaks out with id set to R.id.rvTheme, and the
    // message carries that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
