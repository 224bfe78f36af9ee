package app.ui.models2;

import com.airbnb.epoxy.v_2;

/**
 * A builder interface for {@link EmptyActionModel}.
 */
public interface EmptyActionModelBuilder {
    /**
     * Each setter returns the builder so calls chain; EmptyActionModel narrows the return type to
     * itself.
     */
    EmptyActionModelBuilder setStringId(CharSequence stringId);

    EmptyActionModelBuilder setSpanSizeOverride(v_2.b_2 spanSizeOverride);

    EmptyActionModelBuilder setOnAction(kf.a_2<xe.i0_2> action);

    EmptyActionModelBuilder setOnDismiss(kf.a_2<xe.i0_2> onDismiss);

    EmptyActionModelBuilder setIconResId(Integer iconResId);

    EmptyActionModelBuilder setActionEnabled(Boolean actionEnabled);

    EmptyActionModelBuilder setMessageResId(Integer messageResId);
}
