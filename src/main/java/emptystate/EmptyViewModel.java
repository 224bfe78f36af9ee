/*
 * Wraps PlaceholderModel in Epoxy's generated-model pattern. addTo records the model for debug
 * validation, the bind hooks check that record, and the fixed layout gives the row its view. It
 * adds no fields, so two instances differ only in what PlaceholderModel compares.
 */
package emptystate;

import ai.metaverse.ds.emulator.R;

import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import app.ui.models.PlaceholderModel;

/**
 * Generated-style row model for layout_empty, the "no games" message, with no state of its own.
 */
public class EmptyViewModel extends PlaceholderModel implements GeneratedModel<PlaceholderModel.PlaceholderHolder> {

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        // addWithDebugValidation remembers the model's hash when it is added, so that
        // handlePreBind and handlePostBind can detect later changes.
        addWithDebugValidation(controller);
    }

    @Override
    public PlaceholderHolder createNewHolder(ViewParent parent) {
        return new PlaceholderHolder();
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, PlaceholderHolder object, int position) {
        // Runs before binding and throws if the model's state changed after it was added to the
        // controller.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void handlePostBind(PlaceholderHolder object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    /**
     * Epoxy's diffing matches models across builds by this id, so a stable string keeps the same
     * row.
     */
    public EmptyViewModel setStringId(CharSequence stringId) {
        super.id(stringId);
        return this;
    }

    public EmptyViewModel setSpanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        super.spanSizeOverride(spanSizeOverride);
        return this;
    }

    @Override
    public int getDefaultLayout() {
        return R.layout.layout_empty;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof EmptyViewModel)) return false;
        // With no state of its own, equality is the type test plus PlaceholderModel's comparison.
        return super.equals(o);
    }

    @Override
    public int hashCode() {
        return super.hashCode();
    }

    @Override
    public String toString() {
        return "EmptyViewModel{}" + super.toString();
    }
}
