/*
 * Chainable setter contract that EmptyActionModel fulfils, with each method returning the builder
 * so calls can be strung together; EmptyActionModel narrows every return type to itself.
 */
package app.ui.models;

import com.airbnb.epoxy.EpoxyModel;

/**
 * A builder interface for {@link EmptyActionModel}.
 */
public interface EmptyActionModelBuilder {
    /**
     * Accepts a text id instead of a long one.
     */
    EmptyActionModelBuilder setStringId(CharSequence stringId);

    EmptyActionModelBuilder setSpanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);

    EmptyActionModelBuilder setOnAction(kotlin.jvm.functions.Function0<kotlin.Unit> action);

    EmptyActionModelBuilder setOnDismiss(kotlin.jvm.functions.Function0<kotlin.Unit> onDismiss);

    EmptyActionModelBuilder setIconResId(Integer iconResId);

    EmptyActionModelBuilder setActionEnabled(Boolean actionEnabled);

    EmptyActionModelBuilder setMessageResId(Integer messageResId);
}
