package ai.metaverse.ds.emulator.ui.qna.guide_download.tab.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.OnModelBoundListener;

import app.preferences.AppPreferenceStore;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import app.download.DownloadLinkType;

/**
 * Fluent setters for a DownloadItemView model; every method returns the same model so calls can be
 * chained.
 */
public interface DownloadItemViewBuilder {

    /**
     * @param packageLink The new link value to be set.
     * @return This model for chaining.
     */
    @NonNull DownloadItemViewBuilder link(
            @Nullable DownloadLinkType packageLink);

    /**
     * Stored on the model and compared in equals, so a different storage value makes two models
     * unequal.
     */
    @NonNull DownloadItemViewBuilder storage(
    @Nullable AppPreferenceStore storage);


    /**
     * Sets the action of this model.
     */
    @NonNull
    DownloadItemViewBuilder action(
            @NonNull Function0<Unit> action
    );

    /**
     * @param ids The new ID to be set
     * @return This model for chaining.
     */
    @NonNull DownloadItemViewBuilder ids(@Nullable Number... ids);

    /**
     * Sets a listener that is called when the model is bound.
     */
    @NonNull DownloadItemViewBuilder onModelBound(
            @Nullable OnModelBoundListener<DownloadItemView, LinkItemModel.LinkItemHolder> listener
    );

    /**
     * Sets the span size of this model.
     *
     * @param spanSize Size between 1 and the span count of the grid layout manager.
     */
    @NonNull DownloadItemViewBuilder spanSize(int spanSize);


}
