package app.ui.models2;

import ai.metaverse.ds.emulator.R;

import android.view.ViewParent;

import com.airbnb.epoxy.v_2;
import com.airbnb.epoxy.y_2;
import com.airbnb.epoxy.z_2;

/**
 * Row model for layout_home_footer with no state of its own; only setStringId and
 * setSpanSizeOverride are offered, and neither calls a0().
 */
public class FooterViewModel extends PlaceholderModel
        implements
        z_2<PlaceholderModel.PlaceholderHolder>,
        FooterViewModelBuilder {
    public com.airbnb.epoxy.l0_2<FooterViewModel, PlaceholderHolder> onModelBoundListener_epoxyGeneratedModel;

    @Override
    public void h0(PlaceholderHolder object) {
        super.h0(object);
    }

    @Override
    public void G(com.airbnb.epoxy.q_2 controller) {
        super.G(controller);
        H(controller);
    }

    @Override
    public PlaceholderHolder m0(ViewParent parent) {
        return new PlaceholderHolder();
    }

    @Override
    public void k(PlaceholderHolder holder, int position) {
        if (onModelBoundListener_epoxyGeneratedModel != null) {
            onModelBoundListener_epoxyGeneratedModel.a(this, holder, position);
        }
        i0("The model was changed during the bind call.", position);
    }

    @Override
    public void D(y_2 transition, PlaceholderHolder holder, int position) {
        i0("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public FooterViewModel T(long id) {
        super.T(id);
        return this;
    }

    @Override
    public FooterViewModel setStringId(CharSequence stringId) {
        super.U(stringId);
        return this;
    }

    @Override
    public int M() {
        return R.layout.layout_home_footer;
    }

    @Override
    public FooterViewModel setSpanSizeOverride(v_2.b_2 spanSizeOverride) {
        super.g0(spanSizeOverride);
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof FooterViewModel)) return false;
        if (!super.equals(o)) return false;
        FooterViewModel that = (FooterViewModel) o;
        // Besides super.equals, only whether a bound listener is set matters, so two footers with
        // matching base state and listener presence are equal.
        if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null))
            return false;
        return true;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
        // The three zero terms still multiply by 31: super.hashCode() of 1 with no listener gives
        // 923521 here.
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + 0;
        return result;
    }

    @Override
    public String toString() {
        return "EpoxyFooterView_{"
                + "}"
                + super.toString();
    }
}
