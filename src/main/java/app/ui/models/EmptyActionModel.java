/*
 * Epoxy model for an empty-state row built on ActionModel and ActionHolder, with Epoxy's change
 * detection added. Setters pass through onMutation(), addTo registers the model with
 * addWithDebugValidation, and both bind hooks check that hashCode() still matches the value taken
 * when the model was added. For that reason equals() and hashCode() must treat each property the
 * same way: w0(), u0() and v0() compare by content, while callbacks compare only by whether they
 * are set.
 */
package app.ui.models;

import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

/**
 * Row model for layout_empty_action. Setters that change icon, message, action, dismiss or enabled
 * state call onMutation() before handing the value to ActionModel; setStringId and setSpanSizeOverride do
 * not.
 */
public class EmptyActionModel extends ActionModel
        implements
        GeneratedModel<ActionModel.ActionHolder>,
        EmptyActionModelBuilder {
    /**
     * Optional hook run after each bind; it counts toward equals and hashCode only by being null
     * or not.
     */
    public com.airbnb.epoxy.OnModelBoundListener<EmptyActionModel, ActionHolder> onModelBoundListener_epoxyGeneratedModel;

    @Override
    public void unbind(ActionHolder object) {
        super.unbind(object);
    }

    @Override
    public void addTo(com.airbnb.epoxy.EpoxyController controller) {
        super.addTo(controller);
        // Runs after the model is added, capturing the hashCode that handlePreBind and
        // handlePostBind compare against.
        addWithDebugValidation(controller);
    }

    @Override
    public EmptyActionModel setActionEnabled(Boolean actionEnabled) {
        // Called before the value changes, so once the model is in a controller Epoxy's validation
        // rejects the change instead of letting it slip past the diff.
        onMutation();
        super.A0(actionEnabled);
        return this;
    }

    @Override
    public ActionHolder createNewHolder(ViewParent parent) {
        return new ActionHolder();
    }

    @Override
    public void handlePostBind(ActionHolder holder, int position) {
        if (onModelBoundListener_epoxyGeneratedModel != null) {
            // The listener runs before the check below, so a listener that changes the model
            // during bind is reported.
            onModelBoundListener_epoxyGeneratedModel.onModelBound(this, holder, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder transition, ActionHolder holder, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public EmptyActionModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public EmptyActionModel setStringId(CharSequence stringId) {
        // Goes through Epoxy's CharSequence id overload, which hashes the text into the long id.
        super.id(stringId);
        return this;
    }

    @Override
    public int getDefaultLayout() {
        return ai.metaverse.ds.emulator.R.layout.layout_empty_action;
    }

    @Override
    public EmptyActionModel setIconResId(Integer iconResId) {
        onMutation();
        super.B0(iconResId);
        return this;
    }

    @Override
    public EmptyActionModel setOnDismiss(kotlin.jvm.functions.Function0<kotlin.Unit> onDismiss) {
        onMutation();
        super.C0(onDismiss);
        return this;
    }

    @Override
    public EmptyActionModel setOnAction(kotlin.jvm.functions.Function0<kotlin.Unit> action) {
        onMutation();
        super.D0(action);
        return this;
    }

    @Override
    public EmptyActionModel setSpanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        super.spanSizeOverride(spanSizeOverride);
        return this;
    }

    @Override
    public EmptyActionModel setMessageResId(Integer messageResId) {
        onMutation();
        super.z0(messageResId);
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof EmptyActionModel)) return false;
        if (!super.equals(o)) return false;
        EmptyActionModel that = (EmptyActionModel) o;
        // Two different non-null listeners still count as equal here; only presence matters.
        if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null))
            return false;
        if (w0() != null ? !w0().equals(that.w0()) : that.w0() != null) return false;
        if (u0() != null ? !u0().equals(that.u0()) : that.u0() != null) return false;
        if (v0() != null ? !v0().equals(that.v0()) : that.v0() != null) return false;
        // x0() and y0() compare by presence only, which matches their 1-or-0 terms in hashCode.
        if ((x0() == null) != (that.x0() == null)) return false;
        if ((y0() == null) != (that.y0() == null)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
        // The three constant terms still multiply the running value by 31 each time. For example,
        // with super.hashCode() 0 and only y0() set, the result ends as 1; with only x0() set, it
        // ends as 31.
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + (w0() != null ? w0().hashCode() : 0);
        result = 31 * result + (u0() != null ? u0().hashCode() : 0);
        result = 31 * result + (v0() != null ? v0().hashCode() : 0);
        result = 31 * result + (x0() != null ? 1 : 0);
        result = 31 * result + (y0() != null ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        // Prints w0(), u0() and v0() under the labels shown, then appends ActionModel's own text.
        return "EpoxyEmptyViewAction_{"
                + "message=" + w0()
                + ", action=" + u0()
                + ", actionEnabled=" + v0()
                + "}"
                + super.toString();
    }
}
