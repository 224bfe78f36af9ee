/*
 * Describes a monthly paywall row for an Epoxy list, built on MonthlyPaywallModel and bound
 * through MonthlyPaywallHolder. Callers chain setters to supply a billing manager, a lifecycle
 * owner and an event callback, then add the model to a controller. addTo records its state at that
 * point, and the pre- and post-bind hooks check that it was not changed afterwards. equals and
 * hashCode see those three fields only as set or unset.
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
 * Row model for layout_mini_ds_monthly. The billing manager, lifecycle owner and event callback
 * setters call onMutation() before storing; setStringId and setSpanSizeOverride skip it.
 */
public class MiniDsMonthlyModel extends MonthlyPaywallModel
        implements
        GeneratedModel<MonthlyPaywallModel.MonthlyPaywallHolder>,
        MiniDsMonthlyModelBuilder {
    /**
     * Optional hook that handlePostBind calls with this model, its holder and the adapter
     * position. Only its presence affects equals and hashCode.
     */
    public com.airbnb.epoxy.OnModelBoundListener<MiniDsMonthlyModel, MonthlyPaywallHolder> onModelBoundListener_epoxyGeneratedModel;

    @Override
    public void unbind(MonthlyPaywallHolder object) {
        super.unbind(object);
    }

    @Override
    public void addTo(com.airbnb.epoxy.EpoxyController controller) {
        super.addTo(controller);
        // Comes after super.addTo so the state at add time is recorded; both bind hooks compare
        // against that record.
        addWithDebugValidation(controller);
    }

    @Override
    public MiniDsMonthlyModel setBillingClientManager(BillingClientManager billingClientManager) {
        // onMutation runs before the write, so Epoxy's validation can reject a change to an
        // already added model before the new manager is stored.
        onMutation();
        this.billingClientManager = billingClientManager;
        return this;
    }

    @Override
    public MiniDsMonthlyModel setOnEvent(Function2<? super AugmentedSkuDetails, ? super String, kotlin.Unit> onEvent) {
        onMutation();
        // The callback is stored as given, and nothing in this class invokes it.
        this.onEvent = onEvent;
        return this;
    }

    @Override
    public MonthlyPaywallHolder createNewHolder(ViewParent parent) {
        // A fresh holder for every new view; the parent is not consulted.
        return new MonthlyPaywallHolder();
    }

    @Override
    public void handlePostBind(MonthlyPaywallHolder holder, int position) {
        if (onModelBoundListener_epoxyGeneratedModel != null) {
            // Runs before the validation below, so if the listener changes the model during the
            // bind, that check reports it.
            onModelBoundListener_epoxyGeneratedModel.onModelBound(this, holder, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder transition, MonthlyPaywallHolder holder, int position) {
        // transition and holder go unused. Only the state recorded at add time is checked before
        // the bind.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public MiniDsMonthlyModel id(long id) {
        // Overridden only so chained calls keep returning MiniDsMonthlyModel.
        super.id(id);
        return this;
    }

    @Override
    public MiniDsMonthlyModel setStringId(CharSequence stringId) {
        // Unlike the state setters, this skips onMutation and stores nothing in this class; the
        // string becomes the model id.
        super.id(stringId);
        return this;
    }

    @Override
    public MiniDsMonthlyModel setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        onMutation();
        // Stored after the onMutation check like the other fields. Nothing in this class reads it
        // besides equals, hashCode and toString.
        this.lifecycleOwner = lifecycleOwner;
        return this;
    }

    @Override
    public MiniDsMonthlyModel setSpanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        // Also skips onMutation; the callback is passed straight to the base span-size override.
        super.spanSizeOverride(spanSizeOverride);
        return this;
    }

    @Override
    public int getDefaultLayout() {
        // The layout Epoxy inflates for this row unless another layout is set.
        return R.layout.layout_mini_ds_monthly;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof MiniDsMonthlyModel)) return false;
        // The base model's state is compared first, so the null checks below run only when it
        // already matches.
        if (!super.equals(o)) return false;
        MiniDsMonthlyModel that = (MiniDsMonthlyModel) o;
        // The bound listener is compared only by null-ness.
        if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null))
            return false;
        // These fields count only by whether they are set, so swapping one non-null manager, owner
        // or callback for another leaves the model equal.
        if ((billingClientManager == null) != (that.billingClientManager == null)) return false;
        if ((lifecycleOwner == null) != (that.lifecycleOwner == null)) return false;
        if ((onEvent == null) != (that.onEvent == null)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
        // The zero terms still multiply by 31: starting from super.hashCode() of 1 with no
        // listener, result is 923521 after these three lines.
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + 0;
        // Null-ness only, matching equals; int arithmetic wraps on overflow without error.
        result = 31 * result + (billingClientManager != null ? 1 : 0);
        result = 31 * result + (lifecycleOwner != null ? 1 : 0);
        result = 31 * result + (onEvent != null ? 1 : 0);
        // Worked example: with super.hashCode() of 1, no listener and all three fields set, result
        // goes 28629152, then 887503713, then wraps to 1742811328.
        return result;
    }

    /**
     * The label EpoxyMiniDsMonthly_ comes before the field list, with the base model's text
     * appended last.
     */
    @Override
    public String toString() {
        // onEvent is left out of the text.
        return "EpoxyMiniDsMonthly_{"
                + "billingClientManager=" + billingClientManager
                + ", lifecycleOwner=" + lifecycleOwner
                + "}"
                + super.toString();
    }
}
