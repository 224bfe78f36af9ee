package app.ui.models2;

import android.view.ViewParent;

import com.airbnb.epoxy.v_2;
import com.airbnb.epoxy.y_2;
import com.airbnb.epoxy.z_2;

/**
 * Row model for layout_empty_action. Setters that change icon, message, action, dismiss or enabled
 * state call a0() before handing the value to ActionModel; setStringId and setSpanSizeOverride do
 * not.
 */
public class EmptyActionModel extends ActionModel
        implements
        z_2<ActionModel.ActionHolder>,
        EmptyActionModelBuilder {
    public com.airbnb.epoxy.l0_2<EmptyActionModel, ActionHolder> onModelBoundListener_epoxyGeneratedModel;

    @Override
    public void h0(ActionHolder object) {
        super.h0(object);
    }

    @Override
    public void G(com.airbnb.epoxy.q_2 controller) {
        super.G(controller);
        H(controller);
    }

    @Override
    public EmptyActionModel setActionEnabled(Boolean actionEnabled) {
        a0();
        super.A0(actionEnabled);
        return this;
    }

    @Override
    public ActionHolder m0(ViewParent parent) {
        return new ActionHolder();
    }

    @Override
    public void k(ActionHolder holder, int position) {
        if (onModelBoundListener_epoxyGeneratedModel != null) {
            onModelBoundListener_epoxyGeneratedModel.a(this, holder, position);
        }
        i0("The model was changed during the bind call.", position);
    }

    @Override
    public void D(y_2 transition, ActionHolder holder, int position) {
        i0("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public EmptyActionModel T(long id) {
        super.T(id);
        return this;
    }

    @Override
    public EmptyActionModel setStringId(CharSequence stringId) {
        super.U(stringId);
        return this;
    }

    @Override
    public int M() {
        return ai.metaverse.ds.emulator.R.layout.layout_empty_action;
    }

    @Override
    public EmptyActionModel setIconResId(Integer iconResId) {
        a0();
        super.B0(iconResId);
        return this;
    }

    @Override
    public EmptyActionModel setOnDismiss(kf.a_2<xe.i0_2> onDismiss) {
        a0();
        super.C0(onDismiss);
        return this;
    }

    @Override
    public EmptyActionModel setOnAction(kf.a_2<xe.i0_2> action) {
        a0();
        super.D0(action);
        return this;
    }

    @Override
    public EmptyActionModel setSpanSizeOverride(v_2.b_2 spanSizeOverride) {
        super.g0(spanSizeOverride);
        return this;
    }

    @Override
    public EmptyActionModel setMessageResId(Integer messageResId) {
        a0();
        super.z0(messageResId);
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof EmptyActionModel)) return false;
        if (!super.equals(o)) return false;
        EmptyActionModel that = (EmptyActionModel) o;
        // The bound listener counts only by whether it is set, so replacing one listener with
        // another leaves the models equal.
        if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null))
            return false;
        // The three values printed by toString are compared by value; x0 and y0 only by null-ness,
        // so swapping one callback for another is not seen as a change.
        if (w0() != null ? !w0().equals(that.w0()) : that.w0() != null) return false;
        if (u0() != null ? !u0().equals(that.u0()) : that.u0() != null) return false;
        if (v0() != null ? !v0().equals(that.v0()) : that.v0() != null) return false;
        if ((x0() == null) != (that.x0() == null)) return false;
        if ((y0() == null) != (that.y0() == null)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
        // The three constant terms still multiply by 31: with super.hashCode() of 1 and no
        // listener, result is 923521 after them.
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + (w0() != null ? w0().hashCode() : 0);
        result = 31 * result + (u0() != null ? u0().hashCode() : 0);
        result = 31 * result + (v0() != null ? v0().hashCode() : 0);
        // Null-ness only here, matching equals, so models that compare equal hash alike.
        result = 31 * result + (x0() != null ? 1 : 0);
        result = 31 * result + (y0() != null ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        return "EpoxyEmptyViewAction_{"
                + "message=" + w0()
                + ", action=" + u0()
                + ", actionEnabled=" + v0()
                + "}"
                + super.toString();
    }
}
