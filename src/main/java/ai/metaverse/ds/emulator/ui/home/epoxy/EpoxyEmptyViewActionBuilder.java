/*
 * Declares the chainable setters that configure an empty-state list row: its message, action,
 * action-enabled flag and two no-argument Kotlin callbacks, plus Epoxy's usual id, layout,
 * lifecycle-listener and span options. Every method returns the builder so calls chain, and
 * EpoxyEmptyViewAction_ implements it by returning itself from each.
 */
package ai.metaverse.ds.emulator.ui.home.epoxy;

import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

@EpoxyBuildScope
public interface EpoxyEmptyViewActionBuilder {

  EpoxyEmptyViewActionBuilder id(long id);

  EpoxyEmptyViewActionBuilder id(long id1, long id2);

  EpoxyEmptyViewActionBuilder id(CharSequence key);

  EpoxyEmptyViewActionBuilder id(CharSequence key, long id);

  /**
   * Several keys combine into the one id, so a row can be keyed by more than one value.
   */
  EpoxyEmptyViewActionBuilder id(CharSequence key, CharSequence... otherKeys);

  EpoxyEmptyViewActionBuilder id(Number... ids);

  EpoxyEmptyViewActionBuilder layout(int layoutRes);

  /**
   * The listener type names EpoxyEmptyViewAction_, so callbacks receive the concrete model along
   * with its Holder.
   */
  EpoxyEmptyViewActionBuilder onBind(OnModelBoundListener<EpoxyEmptyViewAction_, EpoxyEmptyViewAction.Holder> listener);

  EpoxyEmptyViewActionBuilder onUnbind(OnModelUnboundListener<EpoxyEmptyViewAction_, EpoxyEmptyViewAction.Holder> listener);

  EpoxyEmptyViewActionBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<EpoxyEmptyViewAction_, EpoxyEmptyViewAction.Holder> listener);

  EpoxyEmptyViewActionBuilder onVisibilityChanged(OnModelVisibilityChangedListener<EpoxyEmptyViewAction_, EpoxyEmptyViewAction.Holder> listener);

  EpoxyEmptyViewActionBuilder message(Integer message);

  EpoxyEmptyViewActionBuilder action(Integer action);

  EpoxyEmptyViewActionBuilder actionEnabled(Boolean actionEnabled);

  /**
   * Takes a Kotlin no-argument lambda whose return type is Unit, so a Java caller must return
   * Unit.INSTANCE from it.
   */
  EpoxyEmptyViewActionBuilder onClick(Function0<Unit> onClick);

  EpoxyEmptyViewActionBuilder onClickDownload(Function0<Unit> onClickDownload);

  EpoxyEmptyViewActionBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);
}
