/*
 * Binds the item_purchase_store layout to typed fields. inflate creates the layout without
 * attaching it, attaches it only on request, and passes the root to bind. bind looks up each child
 * id in turn, and the first id it cannot find stops the search and becomes a NullPointerException
 * naming that resource. The root is a RippleView and is also exposed as btnShareThisApp.
 */
package co.solvaza.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.andexert.library.RippleView;

import ai.metaverse.ds.emulator.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemPurchaseStoreBinding implements ViewBinding {
  @NonNull
  private final RippleView rootView;

  /**
   * This is the same object as rootView, because bind casts the root itself instead of searching
   * for a child.
   */
  @NonNull
  public final RippleView btnShareThisApp;

  @NonNull
  public final AppCompatTextView descriptionTextView;

  @NonNull
  public final View endSkuView;

  @NonNull
  public final AppCompatTextView priceTextView;

  @NonNull
  public final AppCompatImageView skuIcon;

  @NonNull
  public final AppCompatTextView skuTextView;

  private ItemPurchaseStoreBinding(@NonNull RippleView rootView,
      @NonNull RippleView btnShareThisApp, @NonNull AppCompatTextView descriptionTextView,
      @NonNull View endSkuView, @NonNull AppCompatTextView priceTextView,
      @NonNull AppCompatImageView skuIcon, @NonNull AppCompatTextView skuTextView) {
    this.rootView = rootView;
    this.btnShareThisApp = btnShareThisApp;
    this.descriptionTextView = descriptionTextView;
    this.endSkuView = endSkuView;
    this.priceTextView = priceTextView;
    this.skuIcon = skuIcon;
    this.skuTextView = skuTextView;
  }

  @Override
  @NonNull
  public RippleView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPurchaseStoreBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with false means no parent supplies layout params and addView is never reached
    // on this path.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPurchaseStoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always passed as false so the inflater returns the layout's own root and not the
    // parent. The parent, when given, only supplies layout params.
    View root = inflater.inflate(R.layout.item_purchase_store, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPurchaseStoreBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup, so that after a break out of the labeled block it still
    // names the view that was not found.
    int id;
    missingId: {
      // No lookup happens here, so a root that is not a RippleView throws ClassCastException, not
      // the missing-view error.
      RippleView btnShareThisApp = (RippleView) rootView;

      id = R.id.descriptionTextView;
      AppCompatTextView descriptionTextView = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (descriptionTextView == null) {
        break missingId;
      }

      id = R.id.endSkuView;
      View endSkuView = ViewBindings.findChildViewById(rootView, id);
      if (endSkuView == null) {
        break missingId;
      }

      id = R.id.priceTextView;
      AppCompatTextView priceTextView = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (priceTextView == null) {
        break missingId;
      }

      id = R.id.skuIcon;
      AppCompatImageView skuIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (skuIcon == null) {
        break missingId;
      }

      id = R.id.skuTextView;
      AppCompatTextView skuTextView = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (skuTextView == null) {
        break missingId;
      }

      // This is reached only when all five child lookups succeeded.
      return new ItemPurchaseStoreBinding((RippleView) rootView, btnShareThisApp,
          descriptionTextView, endSkuView, priceTextView, skuIcon, skuTextView);
    }
    // For example, if skuIcon is absent, id still equals R.id.skuIcon at the break, and its
    // resource name ends up in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
