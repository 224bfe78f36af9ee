package app.ui.models2;

import ai.metaverse.ds.emulator.R;

import android.view.ViewParent;

import androidx.lifecycle.t_2;

import com.airbnb.epoxy.v_2;
import com.airbnb.epoxy.y_2;
import com.airbnb.epoxy.z_2;

import ads.BillingClientManager;

import analytics.events.AugmentedSkuDetails;

import kf.p_2;

/**
 * Row model for layout_mini_ds_weekly. The billing manager, lifecycle owner and event callback
 * setters call a0() before storing; setStringId and setSpanSizeOverride skip it.
 */
public class MiniDsWeeklyModel extends WeeklyPaywallModel
        implements
        z_2<WeeklyPaywallModel.WeeklyPaywallHolder>,
        MiniDsWeeklyModelBuilder {
    public com.airbnb.epoxy.l0_2<MiniDsWeeklyModel, WeeklyPaywallHolder> onModelBoundListener_epoxyGeneratedModel;

    @Override
    public void h0(WeeklyPaywallHolder object) {
        super.h0(object);
    }

    @Override
    public void G(com.airbnb.epoxy.q_2 controller) {
        super.G(controller);
        H(controller);
    }

    @Override
    public MiniDsWeeklyModel setBillingClientManager(BillingClientManager billingClientManager) {
        a0();
        this.billingClientManager = billingClientManager;
        return this;
    }

    @Override
    public MiniDsWeeklyModel setOnEvent(p_2<? super AugmentedSkuDetails, ? super String, xe.i0_2> onEvent) {
        a0();
        this.onEvent = onEvent;
        return this;
    }

    @Override
    public WeeklyPaywallHolder m0(ViewParent parent) {
        return new WeeklyPaywallHolder();
    }

    @Override
    public void k(WeeklyPaywallHolder holder, int position) {
        if (onModelBoundListener_epoxyGeneratedModel != null) {
            onModelBoundListener_epoxyGeneratedModel.a(this, holder, position);
        }
        i0("The model was changed during the bind call.", position);
    }

    @Override
    public void D(y_2 transition, WeeklyPaywallHolder holder, int position) {
        i0("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public MiniDsWeeklyModel T(long id) {
        super.T(id);
        return this;
    }

    @Override
    public MiniDsWeeklyModel setStringId(CharSequence stringId) {
        super.U(stringId);
        return this;
    }

    @Override
    public MiniDsWeeklyModel setLifecycleOwner(t_2 lifecycleOwner) {
        a0();
        this.lifecycleOwner = lifecycleOwner;
        return this;
    }

    @Override
    public MiniDsWeeklyModel setSpanSizeOverride(v_2.b_2 spanSizeOverride) {
        super.g0(spanSizeOverride);
        return this;
    }

    @Override
    public int M() {
        return R.layout.layout_mini_ds_weekly;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof MiniDsWeeklyModel)) return false;
        if (!super.equals(o)) return false;
        MiniDsWeeklyModel that = (MiniDsWeeklyModel) o;
        // The bound listener is compared only by null-ness.
        if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null))
            return false;
        // These fields count only by whether they are set, so replacing one non-null manager,
        // owner or callback with another leaves the model equal.
        if ((billingClientManager == null) != (that.billingClientManager == null)) return false;
        if ((lifecycleOwner == null) != (that.lifecycleOwner == null)) return false;
        if ((onEvent == null) != (that.onEvent == null)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
        // Zero terms still multiply by 31: starting from super.hashCode() of 1 with no listener,
        // result is 923521 after these three lines.
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + 0;
        // Null-ness only, matching equals; int arithmetic wraps on overflow without error.
        result = 31 * result + (billingClientManager != null ? 1 : 0);
        result = 31 * result + (lifecycleOwner != null ? 1 : 0);
        result = 31 * result + (onEvent != null ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        // onEvent is left out of the text.
        return "EpoxyMiniDsWeekly_{"
                + "billingClientManager=" + billingClientManager
                + ", lifecycleOwner=" + lifecycleOwner
                + "}"
                + super.toString();
    }
}
