package app.ui.models2;

import androidx.lifecycle.t_2;

import com.airbnb.epoxy.v_2;

import ads.BillingClientManager;

import analytics.events.AugmentedSkuDetails;

import kf.p_2;

/**
 * A builder interface for {@link MiniDsLifetimeModel}.
 */
public interface MiniDsLifetimeModelBuilder {
    /**
     * Each setter returns the builder for chaining; setOnEvent takes a callback whose parameters
     * accept supertypes of AugmentedSkuDetails and String.
     */
    MiniDsLifetimeModelBuilder setStringId(CharSequence stringId);

    MiniDsLifetimeModelBuilder setSpanSizeOverride(v_2.b_2 spanSizeOverride);

    MiniDsLifetimeModelBuilder setBillingClientManager(BillingClientManager billingClientManager);

    MiniDsLifetimeModelBuilder setLifecycleOwner(t_2 lifecycleOwner);

    MiniDsLifetimeModelBuilder setOnEvent(p_2<? super AugmentedSkuDetails, ? super String, xe.i0_2> onEvent);
}
