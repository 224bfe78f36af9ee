package app.ui.models;

import com.airbnb.epoxy.EpoxyModel;

/**
 * A builder interface for {@link FooterViewModel}.
 */
public interface FooterViewModelBuilder  {
    /**
     * Only the id and span-size setters exist; each returns the builder for chaining.
     */
    FooterViewModelBuilder setStringId(CharSequence stringId);

    FooterViewModelBuilder setSpanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);
}
