/*
 * Epoxy model for a PolicyHolder row that stores a billing manager, a lifecycle owner and an event
 * callback in PolicyModel's fields and adds Epoxy's change detection. addTo records the hashCode
 * at add time, and both bind hooks compare against it, so a setter run after adding is caught
 * either by onMutation() or by that hash check. None of the three stored references is compared by
 * content: equals and hashCode only look at whether each one is set.
 */
package app.ui.models;

import ai.metaverse.ds.emulator.R;

import android.view.ViewParent;

import androidx.lifecycle.LifecycleOwner;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import ads.BillingClientManager;

import analytics.events.AugmentedSkuDetails;

import kotlin.jvm.functions.Function2;

/**
 * Row model for layout_mini_ds_life_time. The billing manager, lifecycle owner and event callback
 * setters call onMutation() before storing; setStringId and setSpanSizeOverride do not.
 */
public class MiniDsLifetimeModel extends PolicyModel
        implements
        GeneratedModel<PolicyModel.PolicyHolder>,
        MiniDsLifetimeModelBuilder {
    /**
     * Bound listener, counted in equality only by presence.
     */
    public com.airbnb.epoxy.OnModelBoundListener<MiniDsLifetimeModel, PolicyHolder> onModelBoundListener_epoxyGeneratedModel;

    @Override
    public void unbind(PolicyHolder object) {
        super.unbind(object);
    }

    @Override
    public void addTo(com.airbnb.epoxy.EpoxyController controller) {
        super.addTo(controller);
        // Captures the hashCode that the pre- and post-bind hooks later compare against.
        addWithDebugValidation(controller);
    }

    @Override
    public MiniDsLifetimeModel setBillingClientManager(BillingClientManager billingClientManager) {
        onMutation();
        // Writes the inherited field directly and stores the reference as passed, null included.
        this.billingClientManager = billingClientManager;
        return this;
    }

    @Override
    public MiniDsLifetimeModel setOnEvent(Function2<? super AugmentedSkuDetails, ? super String, kotlin.Unit> onEvent) {
        onMutation();
        this.onEvent = onEvent;
        return this;
    }

    @Override
    public PolicyHolder createNewHolder(ViewParent parent) {
        return new PolicyHolder();
    }

    @Override
    public void handlePostBind(PolicyHolder holder, int position) {
        if (onModelBoundListener_epoxyGeneratedModel != null) {
            // The listener runs before the check, so changes it makes during bind are reported.
            onModelBoundListener_epoxyGeneratedModel.onModelBound(this, holder, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder transition, PolicyHolder holder, int position) {
        // Fails if a setter changed the model between addTo and binding at this position.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public MiniDsLifetimeModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public MiniDsLifetimeModel setStringId(CharSequence stringId) {
        // Epoxy hashes the text into the long id.
        super.id(stringId);
        return this;
    }

    @Override
    public MiniDsLifetimeModel setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        onMutation();
        this.lifecycleOwner = lifecycleOwner;
        return this;
    }

    @Override
    public MiniDsLifetimeModel setSpanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        super.spanSizeOverride(spanSizeOverride);
        return this;
    }

    @Override
    public int getDefaultLayout() {
        return R.layout.layout_mini_ds_life_time;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof MiniDsLifetimeModel)) return false;
        if (!super.equals(o)) return false;
        MiniDsLifetimeModel that = (MiniDsLifetimeModel) o;
        if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null))
            return false;
        // Replacing a billing manager, owner or callback with a different non-null one leaves the
        // models equal, so Epoxy's diff sees no change.
        if ((billingClientManager == null) != (that.billingClientManager == null)) return false;
        if ((lifecycleOwner == null) != (that.lifecycleOwner == null)) return false;
        if ((onEvent == null) != (that.onEvent == null)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
        // These three terms are fixed at zero. With super.hashCode() 0 and only onEvent set, the
        // result is 1; with only billingClientManager set, it is 31 * 31 = 961.
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + (billingClientManager != null ? 1 : 0);
        result = 31 * result + (lifecycleOwner != null ? 1 : 0);
        result = 31 * result + (onEvent != null ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        // onEvent is left out of this text; the two references print through their own toString.
        return "EpoxyMiniDsLifetime_{"
                + "billingClientManager=" + billingClientManager
                + ", lifecycleOwner=" + lifecycleOwner
                + "}"
                + super.toString();
    }
}
