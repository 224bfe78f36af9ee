/*
 * Chainable setter contract for MiniDsMonthlyModel, shaped like the lifetime variant: billing
 * manager, lifecycle owner and event callback, plus text id and span size, each returning the
 * builder.
 */
package app.ui.models;

import androidx.lifecycle.LifecycleOwner;

import com.airbnb.epoxy.EpoxyModel;

import ads.BillingClientManager;

import analytics.events.AugmentedSkuDetails;

import kotlin.jvm.functions.Function2;

/**
 * A builder interface for {@link MiniDsMonthlyModel}.
 */
public interface MiniDsMonthlyModelBuilder {
    MiniDsMonthlyModelBuilder setStringId(CharSequence stringId);

    MiniDsMonthlyModelBuilder setSpanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);

    MiniDsMonthlyModelBuilder setBillingClientManager(BillingClientManager billingClientManager);

    MiniDsMonthlyModelBuilder setLifecycleOwner(LifecycleOwner lifecycleOwner);

    /**
     * The callback receives an AugmentedSkuDetails and a String.
     */
    MiniDsMonthlyModelBuilder setOnEvent(Function2<? super AugmentedSkuDetails, ? super String, kotlin.Unit> onEvent);
}
