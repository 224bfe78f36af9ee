/*
 * Provides a footer row with no state for an Epoxy list: it inflates layout_home_footer, binds
 * through PlaceholderHolder and adds the add-time and bind-time consistency checks on top of
 * PlaceholderModel. Because nothing here changes state, equality and hashCode reduce to the base
 * model plus whether a bound listener is set.
 */
package app.ui.models;

import ai.metaverse.ds.emulator.R;

import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

/**
 * Row model for layout_home_footer with no state of its own; only setStringId and
 * setSpanSizeOverride are offered, and neither calls onMutation().
 */
public class FooterViewModel extends PlaceholderModel
        implements
        GeneratedModel<PlaceholderModel.PlaceholderHolder>,
        FooterViewModelBuilder {
    /**
     * Called from handlePostBind when set. Its presence alone counts in equals and hashCode.
     */
    public com.airbnb.epoxy.OnModelBoundListener<FooterViewModel, PlaceholderHolder> onModelBoundListener_epoxyGeneratedModel;

    @Override
    public void unbind(PlaceholderHolder object) {
        super.unbind(object);
    }

    @Override
    public void addTo(com.airbnb.epoxy.EpoxyController controller) {
        super.addTo(controller);
        // Follows super.addTo so the state at add time is recorded for the checks that run in the
        // bind hooks.
        addWithDebugValidation(controller);
    }

    @Override
    public PlaceholderHolder createNewHolder(ViewParent parent) {
        // A new holder is made for each view, and the parent is unused.
        return new PlaceholderHolder();
    }

    @Override
    public void handlePostBind(PlaceholderHolder holder, int position) {
        if (onModelBoundListener_epoxyGeneratedModel != null) {
            // The listener runs before validation, so a change it makes to the model is caught by
            // the check right after.
            onModelBoundListener_epoxyGeneratedModel.onModelBound(this, holder, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder transition, PlaceholderHolder holder, int position) {
        // Only the add-time state is compared here; transition and holder are ignored.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public FooterViewModel id(long id) {
        // Overridden to return FooterViewModel so chaining keeps the concrete type.
        super.id(id);
        return this;
    }

    @Override
    public FooterViewModel setStringId(CharSequence stringId) {
        super.id(stringId);
        return this;
    }

    @Override
    public int getDefaultLayout() {
        // The layout Epoxy inflates for this row unless another layout is set.
        return R.layout.layout_home_footer;
    }

    @Override
    public FooterViewModel setSpanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        super.spanSizeOverride(spanSizeOverride);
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
        // Worked example: with super.hashCode() of 1 and a listener set, result is 32 here and 32
        // * 29791 = 953312 after the zero terms.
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
        // Prints an empty field list followed by the base model's own text.
        return "EpoxyFooterView_{"
                + "}"
                + super.toString();
    }
}
