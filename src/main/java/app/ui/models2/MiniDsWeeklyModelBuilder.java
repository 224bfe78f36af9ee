package app.ui.models2;

import androidx.lifecycle.t_2;

import com.airbnb.epoxy.v_2;

import ads.BillingClientManager;

import analytics.events.AugmentedSkuDetails;

import kf.p_2;

/**
 * A builder interface for {@link MiniDsWeeklyModel}.
 */
public interface MiniDsWeeklyModelBuilder {
    /**
     * Each setter returns the builder for chaining; setOnEvent accepts a callback whose parameters
     * take supertypes of AugmentedSkuDetails and String.
     */
    MiniDsWeeklyModelBuilder setStringId(CharSequence stringId);

    MiniDsWeeklyModelBuilder setSpanSizeOverride(v_2.b_2 spanSizeOverride);

    MiniDsWeeklyModelBuilder setBillingClientManager(BillingClientManager billingClientManager);

    MiniDsWeeklyModelBuilder setLifecycleOwner(t_2 lifecycleOwner);

    MiniDsWeeklyModelBuilder setOnEvent(p_2<? super AugmentedSkuDetails, ? super String, xe.i0_2> onEvent);
}
