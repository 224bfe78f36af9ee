/*
 * Configures and binds one empty-state row in an Epoxy list. Each value setter calls onMutation
 * first, then stores the value through the base class. addTo records the model's hashCode, and the
 * pre-bind and post-bind hooks check that it still matches, so a change made after adding is
 * caught. Optional bound, unbound and visibility listeners are held here and fired around the
 * base-class callbacks. equals and hashCode compare message, action and actionEnabled by value but
 * listeners and click lambdas only by presence, and reset nulls everything so the model can be
 * reused.
 */
package ai.metaverse.ds.emulator.ui.home.epoxy;

import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class EpoxyEmptyViewAction_ extends EpoxyEmptyViewAction implements GeneratedModel<EpoxyEmptyViewAction.Holder>, EpoxyEmptyViewActionBuilder {
  /**
   * The four listener fields start null, are set only through their fluent setters, are cleared by
   * reset and are fired only when non-null.
   */
  private OnModelBoundListener<EpoxyEmptyViewAction_, EpoxyEmptyViewAction.Holder> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<EpoxyEmptyViewAction_, EpoxyEmptyViewAction.Holder> onModelUnboundListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<EpoxyEmptyViewAction_, EpoxyEmptyViewAction.Holder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  private OnModelVisibilityChangedListener<EpoxyEmptyViewAction_, EpoxyEmptyViewAction.Holder> onModelVisibilityChangedListener_epoxyGeneratedModel;

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Runs after super.addTo, so the recorded hash is that of the state the controller received;
    // both bind hooks compare against it.
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder,
      final EpoxyEmptyViewAction.Holder object, final int position) {
    // Fails with this message when hashCode no longer matches the value recorded in addTo, meaning
    // a setter ran between adding and binding.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final EpoxyEmptyViewAction.Holder object, int position) {
    // The listener runs before the check below, so a listener that changes the model during bind
    // is itself reported.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public EpoxyEmptyViewAction_ onBind(
      OnModelBoundListener<EpoxyEmptyViewAction_, EpoxyEmptyViewAction.Holder> onModelBoundListener_epoxyGeneratedModel) {
    // Once the model is in a controller Epoxy treats it as immutable, and onMutation is where a
    // late change is rejected.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = onModelBoundListener_epoxyGeneratedModel;
    return this;
  }

  @Override
  public void unbind(EpoxyEmptyViewAction.Holder object) {
    // The base class unbinds first, so the listener sees the holder after the model's own cleanup.
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  @Override
  public EpoxyEmptyViewAction_ onUnbind(
      OnModelUnboundListener<EpoxyEmptyViewAction_, EpoxyEmptyViewAction.Holder> onModelUnboundListener_epoxyGeneratedModel) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = onModelUnboundListener_epoxyGeneratedModel;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, EpoxyEmptyViewAction.Holder object) {
    // Unlike unbind, this notifies the listener before the base class handles the new state.
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public EpoxyEmptyViewAction_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<EpoxyEmptyViewAction_, EpoxyEmptyViewAction.Holder> onModelVisibilityStateChangedListener_epoxyGeneratedModel) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = onModelVisibilityStateChangedListener_epoxyGeneratedModel;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, EpoxyEmptyViewAction.Holder object) {
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public EpoxyEmptyViewAction_ onVisibilityChanged(
      OnModelVisibilityChangedListener<EpoxyEmptyViewAction_, EpoxyEmptyViewAction.Holder> onModelVisibilityChangedListener_epoxyGeneratedModel) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = onModelVisibilityChangedListener_epoxyGeneratedModel;
    return this;
  }

  @Override
  public EpoxyEmptyViewAction_ message(Integer message) {
    onMutation();
    // Stored in the base class; message() reads it back through getMessage.
    super.setMessage(message);
    return this;
  }

  public Integer message() {
    return super.getMessage();
  }

  @Override
  public EpoxyEmptyViewAction_ action(Integer action) {
    onMutation();
    super.setAction(action);
    return this;
  }

  public Integer action() {
    return super.getAction();
  }

  @Override
  public EpoxyEmptyViewAction_ actionEnabled(Boolean actionEnabled) {
    onMutation();
    super.setActionEnabled(actionEnabled);
    return this;
  }

  public Boolean actionEnabled() {
    return super.getActionEnabled();
  }

  @Override
  public EpoxyEmptyViewAction_ onClick(Function0<Unit> onClick) {
    // Click lambdas count in equals and hashCode only by nullness, so replacing one non-null
    // lambda with another is not seen as a change, either by diffing or by the bind checks.
    onMutation();
    super.setOnClick(onClick);
    return this;
  }

  public Function0<Unit> onClick() {
    return super.getOnClick();
  }

  @Override
  public EpoxyEmptyViewAction_ onClickDownload(Function0<Unit> onClickDownload) {
    onMutation();
    super.setOnClickDownload(onClickDownload);
    return this;
  }

  public Function0<Unit> onClickDownload() {
    return super.getOnClickDownload();
  }

  /**
   * Each id, layout, span and show overload calls Epoxy's base model and narrows the return type,
   * so a chain keeps access to the row's own setters.
   */
  @Override
  public EpoxyEmptyViewAction_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public EpoxyEmptyViewAction_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public EpoxyEmptyViewAction_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public EpoxyEmptyViewAction_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public EpoxyEmptyViewAction_ id(CharSequence key, CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public EpoxyEmptyViewAction_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public EpoxyEmptyViewAction_ layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public EpoxyEmptyViewAction_ spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public EpoxyEmptyViewAction_ show() {
    super.show();
    return this;
  }

  @Override
  public EpoxyEmptyViewAction_ show(boolean show) {
    // show(false) hides the row the same way hide() does.
    super.show(show);
    return this;
  }

  @Override
  public EpoxyEmptyViewAction_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected EpoxyEmptyViewAction.Holder createNewHolder(ViewParent parent) {
    // The holder is built without the parent; Epoxy attaches it to the inflated view afterwards.
    return new EpoxyEmptyViewAction.Holder();
  }

  @Override
  protected int getDefaultLayout() {
    // Used when layout() was never called on the model.
    return ai.metaverse.ds.emulator.R.layout.layout_empty_action;
  }

  @Override
  public EpoxyEmptyViewAction_ reset() {
    // The listeners and all five values go back to null before super.reset clears the base model's
    // state, so a reused model keeps nothing from its earlier use.
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    super.setMessage(null);
    super.setAction(null);
    super.setActionEnabled(null);
    super.setOnClick(null);
    super.setOnClickDownload(null);
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {return true;}
    // Any other type, including a plain EpoxyEmptyViewAction, compares unequal.
    if (!(o instanceof EpoxyEmptyViewAction_)) {return false;}
    if (!super.equals(o)) {return false;}
    EpoxyEmptyViewAction_ that = (EpoxyEmptyViewAction_) o;
    // Listeners count only by presence; two models holding different non-null bound listeners pass
    // this check.
    if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onModelUnboundListener_epoxyGeneratedModel == null) != (that.onModelUnboundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onModelVisibilityStateChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onModelVisibilityChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityChangedListener_epoxyGeneratedModel == null)) {
      return false;
    }
    // A null-safe value comparison: two nulls match, but a null and a value do not.
    if (getMessage() != null ? !getMessage().equals(that.getMessage()) : that.getMessage() != null) {
      return false;
    }
    if (getAction() != null ? !getAction().equals(that.getAction()) : that.getAction() != null) {
      return false;
    }
    if (getActionEnabled() != null ? !getActionEnabled().equals(that.getActionEnabled()) : that.getActionEnabled() != null) {
      return false;
    }
    if ((getOnClick() == null) != (that.getOnClick() == null)) {
      return false;
    }
    if ((getOnClickDownload() == null) != (that.getOnClickDownload() == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Example: with base hash h and only the bound listener set, this step gives 31*h + 1; each
    // later step multiplies by 31 and adds either a 0/1 presence flag or the value's own hash.
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (getMessage() != null ? getMessage().hashCode() : 0);
    result = 31 * result + (getAction() != null ? getAction().hashCode() : 0);
    result = 31 * result + (getActionEnabled() != null ? getActionEnabled().hashCode() : 0);
    // Lambdas add only a presence bit, matching how equals compares them above.
    result = 31 * result + (getOnClick() != null ? 1 : 0);
    result = 31 * result + (getOnClickDownload() != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // Listeners and callbacks are left out, and the base class's string is appended after the
    // closing brace.
    return "EpoxyEmptyViewAction_{" +
        "message=" + getMessage() +
        ", action=" + getAction() +
        ", actionEnabled=" + getActionEnabled() +
        "}" + super.toString();
  }
}
