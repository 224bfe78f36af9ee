/*
 * Describes one filter row in an Epoxy list, inflated from layout_item_filter and bound through a
 * FilterHolder. Callers chain setFilter, setFilterSelect and setOnFilterSelect to fill it. Each of
 * those calls onMutation() before storing anything, so a change made after the model has been
 * added can be caught. addTo records the state at add time, and the pre- and post-bind hooks check
 * that it has not changed since.
 */
package app.ui.models;

import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import filter.FilterOption;

public class FilterViewModel extends FilterModel
        implements GeneratedModel<FilterModel.FilterHolder> {
    /**
     * Optional hook called with this model, its holder and the position after each bind. equals
     * and hashCode look only at whether it is set.
     */
    public com.airbnb.epoxy.OnModelBoundListener<FilterViewModel, FilterHolder> onModelBoundListener_epoxyGeneratedModel;

    @Override
    public void unbind(FilterHolder object) {
        super.unbind(object);
    }

    @Override
    public void addTo(com.airbnb.epoxy.EpoxyController controller) {
        super.addTo(controller);
        // Comes after super.addTo so the model's state at add time is recorded for the bind-time
        // checks below.
        addWithDebugValidation(controller);
    }

    /**
     * The option is stored as given. Because hashCode sees only whether it is null, replacing one
     * non-null option with another leaves the hash the checks compare unchanged.
     */
    public FilterViewModel setFilter(FilterOption filter) {
        onMutation();
        this.filter = filter;
        return this;
    }

    public FilterViewModel setFilterSelect(FilterOption selectedFilter) {
        onMutation();
        this.filterSelect = selectedFilter;
        return this;
    }

    @Override
    public FilterHolder createNewHolder(ViewParent parent) {
        // Each new view gets a fresh holder, and the parent is not consulted.
        return new FilterHolder();
    }

    @Override
    public void handlePostBind(FilterHolder holder, int position) {
        if (onModelBoundListener_epoxyGeneratedModel != null) {
            // The listener runs before the check on the next line, so a state change it makes
            // during the bind is reported there.
            onModelBoundListener_epoxyGeneratedModel.onModelBound(this, holder, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder transition, FilterHolder holder, int position) {
        // The transition holder and the holder go unused. Only the add-time state is compared
        // before binding.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public FilterViewModel id(long id) {
        // Overridden only to return FilterViewModel, so chained calls keep the concrete type.
        super.id(id);
        return this;
    }

    public FilterViewModel setTitle(CharSequence title) {
        // This skips onMutation and stores no field of this class; the title becomes the model id.
        super.id(title);
        return this;
    }

    @Override
    public int getDefaultLayout() {
        return ai.metaverse.ds.emulator.R.layout.layout_item_filter;
    }

    public FilterViewModel setOnFilterSelect(kotlin.jvm.functions.Function1<? super FilterOption, kotlin.Unit> onFilterSelect) {
        onMutation();
        // Guarded by onMutation like the other setters. toString prints no callback.
        super.v0(onFilterSelect);
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof FilterViewModel)) return false;
        if (!super.equals(o)) return false;
        FilterViewModel that = (FilterViewModel) o;
        if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null))
            return false;
        // filter and filterSelect count only by null-ness: changing the selection from one
        // non-null option to another leaves the model equal, so equality alone does not reveal a
        // new selection.
        if ((filter == null) != (that.filter == null)) return false;
        if ((filterSelect == null) != (that.filterSelect == null)) return false;
        // u0() is likewise compared only by whether it is null.
        if ((u0() == null) != (that.u0() == null)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
        // Each zero term still multiplies by 31: super.hashCode() of 1 with no listener gives
        // 923521 after these three lines.
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + 0;
        // Worked example: with super.hashCode() of 1, no listener and only filter set, this gives
        // 923521 * 31 + 1 = 28629152.
        result = 31 * result + (filter != null ? 1 : 0);
        result = 31 * result + (filterSelect != null ? 1 : 0);
        result = 31 * result + (u0() != null ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        // The text leaves out the selection callback and the bound listener, and ends with the
        // base model's own text.
        return "EpoxyFilterView_{"
                + "filter=" + filter
                + ", filterSelect=" + filterSelect
                + "}"
                + super.toString();
    }
}
