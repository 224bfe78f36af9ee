/*
 * Binds the activity_direct_store_ob layout under the ActivityZennoToObBinding class. The layout's
 * root is a BounceScrollView holding a button, images, containers, a product list and a nested
 * terms view. bind resolves nine children by id. It wraps the terms view in its own
 * SubcriptionViewDs3Binding and reuses the root as the scroller. The resulting object gives typed
 * access to the whole screen, including the nested binding's views.
 */
package ai.metaverse.ds.emulator.databinding;

import ai.metaverse.ds.emulator.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.xw.repo.widget.BounceScrollView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityZennoToObBinding implements ViewBinding {
  /**
   * The same object as scroller, since bind derives both from the root.
   */
  private final BounceScrollView rootView;

  public final MaterialButton btnNext;

  public final ConstraintLayout headerContainer;

  public final AppCompatImageView ivBG;

  public final AppCompatImageView ivClose;

  public final AppCompatImageView ivHeader;

  public final ConstraintLayout obdsContainerView;

  public final RecyclerView rvDirectProduct;

  public final BounceScrollView scroller;

  /**
   * Holds a nested binding, not a view. Its children are reached through this field, and its root
   * is the view with id subscriptionTermsView.
   */
  public final SubcriptionViewDs3Binding subscriptionTermsView;

  public final ConstraintLayout topView;

  private ActivityZennoToObBinding(BounceScrollView rootView,
      MaterialButton btnNext, ConstraintLayout headerContainer,
      AppCompatImageView ivBG, AppCompatImageView ivClose,
      AppCompatImageView ivHeader, ConstraintLayout obdsContainerView,
      RecyclerView rvDirectProduct, BounceScrollView scroller,
      SubcriptionViewDs3Binding subscriptionTermsView,
      ConstraintLayout topView) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.headerContainer = headerContainer;
    this.ivBG = ivBG;
    this.ivClose = ivClose;
    this.ivHeader = ivHeader;
    this.obdsContainerView = obdsContainerView;
    this.rvDirectProduct = rvDirectProduct;
    this.scroller = scroller;
    this.subscriptionTermsView = subscriptionTermsView;
    this.topView = topView;
  }

  @Override
  public BounceScrollView getRoot() {
    return rootView;
  }

  public static ActivityZennoToObBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is inflated unattached, with parent used only for layout params. It is added to
   * parent afterwards when attachToParent is true, which then requires a non-null parent.
   */
  public static ActivityZennoToObBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_direct_store_ob, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in declaration order, with id set before each search. A tree missing
   * rvDirectProduct stops at the seventh lookup and reports rvDirectProduct; the nested terms
   * binding and topView are never reached.
   */
  public static ActivityZennoToObBinding bind(View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.btnNext;
      MaterialButton btnNext = ViewBindings.findChildViewById(rootView, R.id.btnNext);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.headerContainer;
      ConstraintLayout headerContainer = ViewBindings.findChildViewById(rootView, R.id.headerContainer);
      if (headerContainer == null) {
        break missingId;
      }

      id = R.id.ivBG;
      AppCompatImageView ivBG = ViewBindings.findChildViewById(rootView, R.id.ivBG);
      if (ivBG == null) {
        break missingId;
      }

      id = R.id.ivClose;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, R.id.ivClose);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivHeader;
      AppCompatImageView ivHeader = ViewBindings.findChildViewById(rootView, R.id.ivHeader);
      if (ivHeader == null) {
        break missingId;
      }

      id = R.id.obdsContainerView;
      ConstraintLayout obdsContainerView = ViewBindings.findChildViewById(rootView, R.id.obdsContainerView);
      if (obdsContainerView == null) {
        break missingId;
      }

      id = R.id.rvDirectProduct;
      RecyclerView rvDirectProduct = ViewBindings.findChildViewById(rootView, R.id.rvDirectProduct);
      if (rvDirectProduct == null) {
        break missingId;
      }

      // scroller is not searched by id; it is the root itself, cast here. It has no id of its own
      // in this method, so it can never appear in the missing-view message. A root of another type
      // throws ClassCastException at this point, before the remaining lookups.
      BounceScrollView scroller = (BounceScrollView) rootView;

      id = R.id.subscriptionTermsView;
      // Kept as a plain View because it is only handed to the nested binding's bind.
      View subscriptionTermsView = ViewBindings.findChildViewById(rootView, R.id.subscriptionTermsView);
      if (subscriptionTermsView == null) {
        break missingId;
      }
      // The nested binding is built before topView is checked. If it throws, topView is never
      // looked up.
      SubcriptionViewDs3Binding binding_subscriptionTermsView = SubcriptionViewDs3Binding.bind(subscriptionTermsView);

      id = R.id.topView;
      ConstraintLayout topView = ViewBindings.findChildViewById(rootView, R.id.topView);
      if (topView == null) {
        break missingId;
      }

      // rootView and scroller are passed as the same object, so getRoot() and the scroller field
      // refer to one view.
      return new ActivityZennoToObBinding((BounceScrollView) rootView, btnNext, headerContainer,
          ivBG, ivClose, ivHeader, obdsContainerView, rvDirectProduct, scroller,
          binding_subscriptionTermsView, topView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
