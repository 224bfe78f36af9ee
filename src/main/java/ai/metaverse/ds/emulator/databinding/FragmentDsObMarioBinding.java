/*
 * Gathers ten child views of the fragment_ds_ob_mario layout into final fields: three images, a
 * LinearLayout, a RecyclerView and five text views. It also stores scroller, which is the
 * ScrollView root itself. Both inflate overloads pass the inflated root to bind, which walks the
 * IDs in a fixed order and constructs the instance only when every lookup succeeds. The first
 * absent ID ends the walk, and a NullPointerException carrying that ID's resource name is thrown
 * instead.
 */
package ai.metaverse.ds.emulator.databinding;

import ai.metaverse.ds.emulator.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentDsObMarioBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final AppCompatImageView ivBackground;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatImageView ivHeader;

  @NonNull
  public final LinearLayout llPrivacyTerm;

  @NonNull
  public final RecyclerView rvItem;

  /**
   * Holds the same ScrollView instance that getRoot() returns, not a separate child view.
   */
  @NonNull
  public final ScrollView scroller;

  @NonNull
  public final AppCompatTextView tvPrivacy;

  @NonNull
  public final AppCompatTextView tvRestore;

  @NonNull
  public final AppCompatTextView tvTerm;

  @NonNull
  public final AppCompatTextView tvTermDescription;

  @NonNull
  public final AppCompatTextView tvTrialPrice;

  private FragmentDsObMarioBinding(@NonNull ScrollView rootView,
      @NonNull AppCompatImageView ivBackground, @NonNull AppCompatImageView ivClose,
      @NonNull AppCompatImageView ivHeader, @NonNull LinearLayout llPrivacyTerm,
      @NonNull RecyclerView rvItem, @NonNull ScrollView scroller,
      @NonNull AppCompatTextView tvPrivacy, @NonNull AppCompatTextView tvRestore,
      @NonNull AppCompatTextView tvTerm, @NonNull AppCompatTextView tvTermDescription,
      @NonNull AppCompatTextView tvTrialPrice) {
    this.rootView = rootView;
    this.ivBackground = ivBackground;
    this.ivClose = ivClose;
    this.ivHeader = ivHeader;
    this.llPrivacyTerm = llPrivacyTerm;
    this.rvItem = rvItem;
    this.scroller = scroller;
    this.tvPrivacy = tvPrivacy;
    this.tvRestore = tvRestore;
    this.tvTerm = tvTerm;
    this.tvTermDescription = tvTermDescription;
    this.tvTrialPrice = tvTrialPrice;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDsObMarioBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates standalone: no parent supplies layout params and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDsObMarioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns this layout's ScrollView, which bind needs,
    // rather than parent. Attaching is done by the next step only when attachToParent is true, and
    // that path requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_ds_ob_mario, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDsObMarioBinding bind(@NonNull View rootView) {
    // id is reassigned before every lookup so that, after a break, it still holds the ID that
    // failed; if ivClose and tvTerm are both absent, ivClose is reported because it is checked
    // earlier.
    int id;
    missingId: {
      id = R.id.ivBackground;
      AppCompatImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivBackground == null) {
        break missingId;
      }

      id = R.id.ivClose;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivHeader;
      AppCompatImageView ivHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivHeader == null) {
        break missingId;
      }

      id = R.id.llPrivacyTerm;
      LinearLayout llPrivacyTerm = ViewBindings.findChildViewById(rootView, id);
      if (llPrivacyTerm == null) {
        break missingId;
      }

      id = R.id.rvItem;
      RecyclerView rvItem = ViewBindings.findChildViewById(rootView, id);
      if (rvItem == null) {
        break missingId;
      }

      // scroller is the root itself, so its ID is never looked up and it can never be the
      // missing view. If the root is not a ScrollView, this cast throws ClassCastException before
      // tvPrivacy is checked.
      ScrollView scroller = (ScrollView) rootView;

      id = R.id.tvPrivacy;
      AppCompatTextView tvPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacy == null) {
        break missingId;
      }

      id = R.id.tvRestore;
      AppCompatTextView tvRestore = ViewBindings.findChildViewById(rootView, id);
      if (tvRestore == null) {
        break missingId;
      }

      id = R.id.tvTerm;
      AppCompatTextView tvTerm = ViewBindings.findChildViewById(rootView, id);
      if (tvTerm == null) {
        break missingId;
      }

      id = R.id.tvTermDescription;
      AppCompatTextView tvTermDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvTermDescription == null) {
        break missingId;
      }

      id = R.id.tvTrialPrice;
      AppCompatTextView tvTrialPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvTrialPrice == null) {
        break missingId;
      }

      // This cast repeats the one made for scroller, so rootView and scroller end up as the same
      // reference. By this point every lookup has returned a non-null view, matching the @NonNull
      // fields.
      return new FragmentDsObMarioBinding((ScrollView) rootView, ivBackground, ivClose, ivHeader,
          llPrivacyTerm, rvItem, scroller, tvPrivacy, tvRestore, tvTerm, tvTermDescription,
          tvTrialPrice);
    }
    // Reached only through a break, so id is always the ID of a view the lookup could not find.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
