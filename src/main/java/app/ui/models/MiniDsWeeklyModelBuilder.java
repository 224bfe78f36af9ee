/*
 * Chainable setter contract for MiniDsWeeklyModel, with the same setters as the monthly and
 * lifetime builders, each returning the builder so a controller can chain its calls.
 */
package app.ui.models;

import androidx.lifecycle.LifecycleOwner;

import com.airbnb.epoxy.EpoxyModel;

import ads.BillingClientManager;

import analytics.events.AugmentedSkuDetails;

import kotlin.jvm.functions.Function2;

/**
 * A builder interface for {@link MiniDsWeeklyModel}.
 */
public interface MiniDsWeeklyModelBuilder {
    MiniDsWeeklyModelBuilder setStringId(CharSequence stringId);

    MiniDsWeeklyModelBuilder setSpanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);

    MiniDsWeeklyModelBuilder setBillingClientManager(BillingClientManager billingClientManager);

    MiniDsWeeklyModelBuilder setLifecycleOwner(LifecycleOwner lifecycleOwner);

    /**
     * The callback receives an AugmentedSkuDetails and a String.
     */
    MiniDsWeeklyModelBuilder setOnEvent(Function2<? super AugmentedSkuDetails, ? super String, kotlin.Unit> onEvent);
}
