/*
 * An Epoxy model for one download link row, built on LinkItemModel and inflating
 * layout_item_download. The fluent setters change link, storage, action and the bound listener,
 * each calling onMutation first so Epoxy can flag changes made after the model was added to a
 * controller. equals and hashCode feed Epoxy's diffing and its check that the model is unchanged
 * between being added and being bound. handlePreBind and handlePostBind run that check around
 * binding, and handlePostBind also notifies the optional bound listener.
 */
package ai.metaverse.ds.emulator.ui.qna.guide_download.tab.adapter;

import ai.metaverse.ds.emulator.R;

import android.view.ViewParent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import app.preferences.AppPreferenceStore;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import app.download.DownloadLinkType;

public class DownloadItemView extends LinkItemModel implements GeneratedModel<LinkItemModel.LinkItemHolder>, DownloadItemViewBuilder {
    /**
     * Optional callback run after each bind with the model, the holder and the adapter position.
     * Only whether it is set counts toward equals and hashCode.
     */
    public OnModelBoundListener<DownloadItemView, LinkItemModel.LinkItemHolder> onModelBoundListener_epoxyGeneratedModel;


    @Override
    public DownloadItemView id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public DownloadItemView ids(@Nullable Number... ids) {
        // Delegates to the varargs id overload, so several numbers combine into one model id.
        super.id(ids);
        return this;
    }

    @Override
    public DownloadItemView spanSize(int spanSize) {
        // The span lookup ignores total span count, position and item count, and always returns
        // the fixed spanSize captured here.
        super.spanSizeOverride((totalSpanCount, position, itemCount) -> spanSize);
        return this;
    }

    @Override
    public DownloadItemView link(@Nullable DownloadLinkType link) {
        onMutation();
        this.link = link;
        return this;
    }

    @Override
    public DownloadItemView action(@NonNull Function0<Unit> action) {
        onMutation();
        // equals checks only whether an action is set, so replacing one non-null action with
        // another leaves the model equal, and Epoxy's diff will not rebind it for that change.
        super.setAction(action);
        return this;
    }

    @Override
    public DownloadItemView onModelBound(@Nullable OnModelBoundListener<DownloadItemView, LinkItemModel.LinkItemHolder> listener) {
        onMutation();
        this.onModelBoundListener_epoxyGeneratedModel = listener;
        return this;
    }

    @Override
    public void addTo(@NonNull EpoxyController holder) {
        super.addTo(holder);
        // Runs after super.addTo and records the controller and the model's state at add time,
        // which the validate calls in the bind hooks compare against.
        addWithDebugValidation(holder);
    }

    @Override
    public DownloadItemView storage(@Nullable AppPreferenceStore storage) {
        onMutation();
        this.storage = storage;
        return this;
    }


    @Override
    public int getDefaultLayout() {
        return R.layout.layout_item_download;
    }

    @Override
    @SuppressWarnings("EqualsWhichDoesntCheckParameterClass")
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof DownloadItemView)) return false;
        if (!super.equals(o)) return false;
        DownloadItemView that = (DownloadItemView) o;
        // The listener and the action are compared only as set or unset, so two models with
        // different non-null listeners count as equal. link and storage are compared with their
        // own equals.
        if ((this.onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) {
            return false;
        }
        if (link != null ? !link.equals(that.link) : that.link != null) {
            return false;
        }
        if (storage != null ? !storage.equals(that.storage) : that.storage != null) {
            return false;
        }
        if ((getAction() == null) != (that.getAction() == null)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // Mirrors equals: the listener and the action add 1 or 0 by presence, and link and storage
        // add their own hash codes, so equal models hash alike.
        result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + (link != null ? link.hashCode() : 0);
        result = 31 * result + (storage != null ? storage.hashCode() : 0);
        result = 31 * result + (getAction() != null ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        return "EpoxyDownloadItemView_{" +
                "link=" + link +
                ", storage=" + storage +
                "}" + super.toString();
    }

    @Override
    public void unbind(LinkItemModel.LinkItemHolder object) {
        super.unbind(object);
    }

    @Override
    public LinkItemModel.LinkItemHolder createNewHolder(ViewParent parent) {
        // Each call returns a new LinkItemHolder, one for each created view.
        return new LinkItemModel.LinkItemHolder();
    }

    @Override
    public void handlePostBind(LinkItemModel.LinkItemHolder holder, int position) {
        if (onModelBoundListener_epoxyGeneratedModel != null) {
            onModelBoundListener_epoxyGeneratedModel.onModelBound(this, holder, position);
        }
        // The check runs after the listener, so a listener that mutates the model during bind is
        // caught here.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder controller, LinkItemModel.LinkItemHolder object, int position) {
        // Runs before binding to catch changes made between addTo and this bind.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }
}
