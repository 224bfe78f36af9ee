package ai.metaverse.ds.emulator.databinding;

import ai.metaverse.ds.emulator.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.gms.ads.nativead.NativeAdView;

import bindingsupport.ViewBindingContract;
import bindingsupport.ViewBindingFinder;

/**
 * A view binding class for the layout {@code layout/gnt_small_template_view.xml}
 *
 * Bindings can be created from an inflated view via {@link GntSmallTemplateViewBinding#bind(View)}
 * or via {@link GntSmallTemplateViewBinding#inflate(LayoutInflater, ViewGroup)}.
 */
public final class GntSmallTemplateViewBinding implements ViewBindingContract {
    /**
     * Typed as plain View because the root is whatever view was given to bind, which is the parent
     * when inflate is used.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final TextView adNotificationView;

    @NonNull
    public final ConstraintLayout background;

    @NonNull
    public final TextView body;

    @NonNull
    public final AppCompatButton cta;

    @NonNull
    public final LinearLayout headline;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final NativeAdView nativeAdView;

    @NonNull
    public final TextView primary;

    @NonNull
    public final TextView secondary;

    private GntSmallTemplateViewBinding(@NonNull final View rootView,
            @NonNull final TextView adNotificationView,
            @NonNull final ConstraintLayout background, @NonNull final TextView body,
            @NonNull final AppCompatButton cta, @NonNull final LinearLayout headline,
            @NonNull final ImageView icon, @NonNull final NativeAdView nativeAdView,
            @NonNull final TextView primary, @NonNull final TextView secondary) {
        this.rootView = rootView;
        this.adNotificationView = adNotificationView;
        this.background = background;
        this.body = body;
        this.cta = cta;
        this.headline = headline;
        this.icon = icon;
        this.nativeAdView = nativeAdView;
        this.primary = primary;
        this.secondary = secondary;
    }

    /**
     * Get the root View of this binding.
     *
     * @return the View {@link View} root view of this binding class.
     */
    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static GntSmallTemplateViewBinding bind(@NonNull final View rootView) {
        int id;
        // Nine lookups run in field order, from ad_notification_view to secondary, and id is set
        // before each. When a lookup returns null, the remaining lookups are skipped and the
        // exception names that first missing ID. For example, if icon and primary are both absent,
        // only icon is reported.
        missingId:
        {
            id = R.ViewIds.ad_notification_view;
            TextView adNotificationView = (TextView) ViewBindingFinder.findChildViewById(rootView, R.ViewIds.ad_notification_view);
            if (adNotificationView != null) {
                id = R.ViewIds.background;
                ConstraintLayout background = (ConstraintLayout) ViewBindingFinder.findChildViewById(rootView, R.ViewIds.background);
                if (background != null) {
                    id = R.ViewIds.body;
                    TextView body = (TextView) ViewBindingFinder.findChildViewById(rootView, R.ViewIds.body);
                    if (body != null) {
                        id = R.ViewIds.cta;
                        // If the view with this ID is not an AppCompatButton, this cast throws
                        // ClassCastException, which the missing-view message does not cover.
                        AppCompatButton cta = (AppCompatButton) ViewBindingFinder.findChildViewById(rootView, R.ViewIds.cta);
                        if (cta != null) {
                            id = R.ViewIds.headline;
                            LinearLayout headline = (LinearLayout) ViewBindingFinder.findChildViewById(rootView, R.ViewIds.headline);
                            if (headline != null) {
                                id = R.ViewIds.icon;
                                ImageView icon = (ImageView) ViewBindingFinder.findChildViewById(rootView, R.ViewIds.icon);
                                if (icon != null) {
                                    id = R.ViewIds.native_ad_view;
                                    NativeAdView nativeAdView = (NativeAdView) ViewBindingFinder.findChildViewById(rootView, R.ViewIds.native_ad_view);
                                    if (nativeAdView != null) {
                                        id = R.ViewIds.primary;
                                        TextView primary = (TextView) ViewBindingFinder.findChildViewById(rootView, R.ViewIds.primary);
                                        if (primary != null) {
                                            id = R.ViewIds.secondary;
                                            TextView secondary = (TextView) ViewBindingFinder.findChildViewById(rootView, R.ViewIds.secondary);
                                            if (secondary != null) {
                                                // rootView is passed without a cast, so any View
                                                // type is accepted as the root, unlike the fragment
                                                // bindings.
                                                return new GntSmallTemplateViewBinding(rootView, adNotificationView, background, body, cta, headline, icon, nativeAdView, primary, secondary);
                                            }
                                            break missingId;
                                        }
                                        break missingId;
                                    }
                                    break missingId;
                                }
                                break missingId;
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
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * This inflate has no attachToParent flag, because the template's content is always attached
     * to parent.
     */
    @NonNull
    public static GntSmallTemplateViewBinding inflate(@NonNull final LayoutInflater inflater,
            @NonNull final ViewGroup parent) {
        // parent is required because the content is attached to it and it becomes the binding's
        // root. A null parent fails here with the message "parent".
        if (parent == null) {
            throw new NullPointerException("parent");
        }

        // The two-argument inflate attaches the inflated content to parent. That is why bind then
        // runs on parent and finds the template's views beneath it.
        inflater.inflate(R.layout.gnt_small_template_view, parent);
        // The returned binding's root is parent itself, not a newly created top-level view.
        return bind(parent);
    }

}
