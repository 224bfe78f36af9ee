/*
 * Chainable setter contract for a game row model, covering the game data, its list position, image
 * loading and interaction hooks; each setter returns the builder so calls can be strung together.
 */
package app.ui.models;

import com.airbnb.epoxy.EpoxyModel;
import com.swordfish.lemuroid.lib.library.db.entity.Game;

import app.image.GameImageLoader;

import library.GameInteractor;

/**
 * A builder interface for a game item model.
 */
public interface GameItemModelBuilder {
    GameItemModelBuilder setCallback(GameImageLoader callback);

    GameItemModelBuilder setStringId(CharSequence stringId);

    GameItemModelBuilder setSpanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);

    GameItemModelBuilder setPosition(int position);

    GameItemModelBuilder setGame(Game game);

    GameItemModelBuilder setListener(GameInteractor listener);
}
