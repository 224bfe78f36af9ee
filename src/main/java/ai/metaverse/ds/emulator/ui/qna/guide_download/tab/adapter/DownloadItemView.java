package ai.metaverse.ds.emulator.ui.qna.guide_download.tab.adapter;

import ai.metaverse.ds.emulator.R;

import android.view.ViewParent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.l0_2;
import com.airbnb.epoxy.q_2;
import com.airbnb.epoxy.y_2;
import com.airbnb.epoxy.z_2;

import dispatchers.AppDispatchers;
import kf.a_2;
import xe.i0_2;
import a1.DownloadLinkType;

/**
 * Download link item model; equals and hashCode decide when two instances count as the same
 * content.
 */
public class DownloadItemView extends LinkItemModel implements z_2<LinkItemModel.LinkItemHolder>, DownloadItemViewBuilder {
    public l0_2<DownloadItemView, LinkItemModel.LinkItemHolder> onModelBoundListener_epoxyGeneratedModel;


    @Override
    public DownloadItemView T(long id) {
        // Overridden only to return DownloadItemView so chaining keeps the subtype.
        super.T(id);
        return this;
    }

    @Override
    public DownloadItemView ids(@Nullable Number... ids) {
        super.V(ids);
        return this;
    }

    @Override
    public DownloadItemView spanSize(int spanSize) {
        super.Y(spanSize);
        return this;
    }

    @Override
    public DownloadItemView link(@Nullable DownloadLinkType link) {
        a0();
        this.link = link;
        return this;
    }

    @Override
    public DownloadItemView visibilityListener(@NonNull a_2<i0_2> action) {
        a0();
        super.setAction(action);
        return this;
    }

    @Override
    public DownloadItemView onModelBound(@Nullable l0_2<DownloadItemView, LinkItemModel.LinkItemHolder> listener) {
        a0();
        this.onModelBoundListener_epoxyGeneratedModel = listener;
        return this;
    }

    @Override
    public void G(@NonNull q_2 holder) {
        super.G(holder);
        H(holder);
    }

    @Override
    public DownloadItemView storage(@Nullable AppDispatchers storage) {
        a0();
        this.storage = storage;
        return this;
    }


    @Override
    public int M() {
        return R.layout.layout_item_download;
    }

    @Override
    @SuppressWarnings("EqualsWhichDoesntCheckParameterClass")
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof DownloadItemView)) return false;
        if (!super.equals(o)) return false;
        DownloadItemView that = (DownloadItemView) o;
        // Listeners count only by presence: swapping one non-null listener for another leaves
        // models equal.
        if ((this.onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) {
            return false;
        }
        if (link != null ? !link.equals(that.link) : that.link != null) {
            return false;
        }
        if (storage != null ? !storage.equals(that.storage) : that.storage != null) {
            return false;
        }
        // The action is compared the same way, by null or non-null only.
        if ((getAction() == null) != (that.getAction() == null)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
        // The constant terms add nothing but a factor of 31; they keep the hash consistent with
        // equals, which ignores those slots.
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + (link != null ? link.hashCode() : 0);
        result = 31 * result + (storage != null ? storage.hashCode() : 0);
        // Matches equals: any non-null action contributes 1, whatever the action is.
        result = 31 * result + (getAction() != null ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        // Only link and storage are printed here; listener and action are left out.
        return "EpoxyDownloadItemView_{" +
                "link=" + link +
                ", storage=" + storage +
                "}" + super.toString();
    }

    @Override
    public void h0(LinkItemModel.LinkItemHolder object) {
        super.h0(object);
    }

    @Override
    public LinkItemModel.LinkItemHolder m0(ViewParent parent) {
        // A new holder every call; parent is not used.
        return new LinkItemModel.LinkItemHolder();
    }

    @Override
    public void k(LinkItemModel.LinkItemHolder holder, int position) {
        // The bound listener is optional and receives this model, the holder and the adapter
        // position.
        if (onModelBoundListener_epoxyGeneratedModel != null) {
            onModelBoundListener_epoxyGeneratedModel.a(this, holder, position);
        }
        // Runs after the listener, so any model change the listener makes happens before this
        // step.
        i0("The model was changed during the bind call.", position);
    }

    @Override
    public void D(y_2 controller, LinkItemModel.LinkItemHolder object, int position) {
        i0("The model was changed between being added to the controller and being bound.", position);
    }
}
