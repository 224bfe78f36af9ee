/*
 * Chainable setter contract that MiniDsLifetimeModel implements, through which a controller
 * supplies the billing manager, lifecycle owner and event callback along with the id and span
 * size; each setter returns the builder.
 */
package app.ui.models;

import androidx.lifecycle.LifecycleOwner;

import com.airbnb.epoxy.EpoxyModel;

import ads.BillingClientManager;

import analytics.events.AugmentedSkuDetails;

import kotlin.jvm.functions.Function2;

/**
 * A builder interface for {@link MiniDsLifetimeModel}.
 */
public interface MiniDsLifetimeModelBuilder {
    MiniDsLifetimeModelBuilder setStringId(CharSequence stringId);

    MiniDsLifetimeModelBuilder setSpanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);

    MiniDsLifetimeModelBuilder setBillingClientManager(BillingClientManager billingClientManager);

    MiniDsLifetimeModelBuilder setLifecycleOwner(LifecycleOwner lifecycleOwner);

    /**
     * The callback takes an AugmentedSkuDetails and a String.
     */
    MiniDsLifetimeModelBuilder setOnEvent(Function2<? super AugmentedSkuDetails, ? super String, kotlin.Unit> onEvent);
}
