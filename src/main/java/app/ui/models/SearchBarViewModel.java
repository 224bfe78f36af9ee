/*
 * Fills in Epoxy's generated-model contract for the Home header: holder and layout, chainable
 * setters, and debug checks that the model is not changed once added.
 */
package app.ui.models;

import ai.metaverse.ds.emulator.R;

import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import app.util.TextChangeListener;

/**
 * Generated-style model for {@link SearchBarModel}: the Home header (layout_home_header) with the
 * search field and the grid/list switch. listMode is compared by value, the watcher and the click
 * callback only by whether they are set.
 */
public class SearchBarViewModel extends SearchBarModel implements GeneratedModel<SearchBarModel.SearchBarHolder> {

    /**
     * super.addTo puts the model into the controller; addWithDebugValidation then records its
     * hashCode, which the bind checks below compare against.
     */
    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    @Override
    public SearchBarHolder createNewHolder(ViewParent parent) {
        return new SearchBarHolder();
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, SearchBarHolder object, int position) {
        // Fails if hashCode differs from the one recorded at add time, so listMode, or whether a
        // watcher or click callback is set, must not change after adding.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void handlePostBind(SearchBarHolder object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    public SearchBarViewModel setStringId(CharSequence stringId) {
        super.id(stringId);
        return this;
    }

    public SearchBarViewModel setTextWatcher(TextChangeListener textWatcher) {
        // Epoxy treats a change made here after the model was added as an error, so set the
        // watcher while building the model.
        onMutation();
        this.textWatcher = textWatcher;
        return this;
    }

    public SearchBarViewModel setSpanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        super.spanSizeOverride(spanSizeOverride);
        return this;
    }

    @Override
    public int getDefaultLayout() {
        return R.layout.layout_home_header;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof SearchBarViewModel)) return false;
        if (!super.equals(o)) return false;
        SearchBarViewModel that = (SearchBarViewModel) o;
        // Only presence is compared, so two headers with different non-null watchers are equal and
        // Epoxy's diff does not rebind for that change alone.
        if ((textWatcher == null) != (that.textWatcher == null)) return false;
        if (getListMode() != null ? !getListMode().equals(that.getListMode()) : that.getListMode() != null) return false;
        return (getOnClick() == null) == (that.getOnClick() == null);
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // Presence counts as 1 or 0, matching equals, so equal models give equal hashes.
        result = 31 * result + (textWatcher != null ? 1 : 0);
        result = 31 * result + (getListMode() != null ? getListMode().hashCode() : 0);
        result = 31 * result + (getOnClick() != null ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        return "SearchBarViewModel{listMode=" + getListMode() + "}" + super.toString();
    }
}
