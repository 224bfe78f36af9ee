/*
 * Wraps SearchFieldItem in Epoxy's generated-model pattern and adds a chainable setter for its
 * text watcher. Only whether a watcher is set takes part in equals and hashCode, so replacing one
 * watcher with another leaves the model equal and Epoxy's diff reports no change.
 */
package models;

import ai.metaverse.ds.emulator.R;

import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import app.ui.models.SearchFieldItem;
import app.util.TextChangeListener;

/**
 * Generated-style model for {@link SearchFieldItem}: the search field above a game list
 * (layout_see_all_header). The text watcher counts only by whether it is set.
 */
public class HeaderViewModel extends SearchFieldItem implements GeneratedModel<SearchFieldItem.SearchFieldHolder> {

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    @Override
    public SearchFieldHolder createNewHolder(ViewParent parent) {
        return new SearchFieldHolder();
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, SearchFieldHolder object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void handlePostBind(SearchFieldHolder object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    public HeaderViewModel setStringId(CharSequence stringId) {
        super.id(stringId);
        return this;
    }

    public HeaderViewModel setTextWatcher(TextChangeListener textWatcher) {
        onMutation();
        // The watcher is written straight into SearchFieldItem's field; onMutation runs first so
        // Epoxy can refuse the change on a model it already holds.
        this.textWatcher = textWatcher;
        return this;
    }

    public HeaderViewModel setSpanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        super.spanSizeOverride(spanSizeOverride);
        return this;
    }

    @Override
    public int getDefaultLayout() {
        return R.layout.layout_see_all_header;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof HeaderViewModel)) return false;
        if (!super.equals(o)) return false;
        HeaderViewModel that = (HeaderViewModel) o;
        // Example: two models whose watchers are both set compare equal even when the watchers
        // differ, while one model with a watcher and one without do not.
        return (textWatcher == null) == (that.textWatcher == null);
    }

    @Override
    public int hashCode() {
        // Adds 1 for a set watcher and 0 otherwise, matching what equals compares.
        return 31 * super.hashCode() + (textWatcher != null ? 1 : 0);
    }

    @Override
    public String toString() {
        return "HeaderViewModel{}" + super.toString();
    }
}
