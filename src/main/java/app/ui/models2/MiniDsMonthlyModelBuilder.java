package app.ui.models2;

import androidx.lifecycle.t_2;

import com.airbnb.epoxy.v_2;

import ads.BillingClientManager;

import analytics.events.AugmentedSkuDetails;

import kf.p_2;

/**
 * A builder interface for {@link MiniDsMonthlyModel}.
 */
public interface MiniDsMonthlyModelBuilder {
    /**
     * Each setter returns the builder for chaining; setOnEvent accepts a callback taking
     * supertypes of AugmentedSkuDetails and String.
     */
    MiniDsMonthlyModelBuilder setStringId(CharSequence stringId);

    MiniDsMonthlyModelBuilder setSpanSizeOverride(v_2.b_2 spanSizeOverride);

    MiniDsMonthlyModelBuilder setBillingClientManager(BillingClientManager billingClientManager);

    MiniDsMonthlyModelBuilder setLifecycleOwner(t_2 lifecycleOwner);

    MiniDsMonthlyModelBuilder setOnEvent(p_2<? super AugmentedSkuDetails, ? super String, xe.i0_2> onEvent);
}
