/*
 * Wraps GameItemModel in Epoxy's generated-model pattern. The set methods call onMutation before
 * writing, which lets Epoxy refuse changes to a model it already holds, and the pre-bind and
 * post-bind checks compare against the hash stored by addWithDebugValidation. equals and hashCode
 * decide when Epoxy rebinds a row: beyond what GameItemModel compares, only the game and the
 * favourites flag count.
 */
package items;

import ai.metaverse.ds.emulator.R;

import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.swordfish.lemuroid.lib.library.db.entity.Game;

import app.image.GameImageLoader;
import app.ui.models.GameItemModel;
import library.GameInteractor;

/**
 * Generated-style model for {@link GameItemModel}: a game tile (layout_game_grid) unless layout()
 * picks another row layout. The game is compared by value, the interactor and loader only by
 * whether they are set.
 */
public class GameViewModel extends GameItemModel implements GeneratedModel<GameItemModel.GameItemHolder> {

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    @Override
    public GameItemHolder createNewHolder(ViewParent parent) {
        return new GameItemHolder();
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, GameItemHolder object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void handlePostBind(GameItemHolder object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    public GameViewModel setStringId(CharSequence stringId) {
        super.id(stringId);
        return this;
    }

    public GameViewModel setSpanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        super.spanSizeOverride(spanSizeOverride);
        return this;
    }

    public GameViewModel setGame(Game game) {
        // onMutation comes before the write, so a refused change leaves the model untouched.
        onMutation();
        super.game(game);
        return this;
    }

    /**
     * This class's equals adds no check for the interactor or the cover loader, so changing only
     * these adds nothing here that would make Epoxy rebind.
     */
    public GameViewModel setGameInteractor(GameInteractor gameInteractor) {
        onMutation();
        super.gameInteractor(gameInteractor);
        return this;
    }

    public GameViewModel setCoverLoader(GameImageLoader coverLoader) {
        onMutation();
        super.coverLoader(coverLoader);
        return this;
    }

    @Override
    public int getDefaultLayout() {
        return R.layout.layout_game_grid;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof GameViewModel)) return false;
        if (!super.equals(o)) return false;
        GameViewModel that = (GameViewModel) o;
        // setGame must have run before the model is compared or hashed, because equals and
        // hashCode call methods on the game.
        if (!getGame().equals(that.getGame())) return false;
        if (getFavoritesEnabled() != that.getFavoritesEnabled()) return false;
        return true;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // Example: a super hash of 7, a game hash of 100 and favourites on give 31*7+100 = 317,
        // then 31*317+1 = 9828.
        result = 31 * result + getGame().hashCode();
        result = 31 * result + (getFavoritesEnabled() ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        return "GameViewModel{game=" + getGame() + ", favoritesEnabled=" + getFavoritesEnabled() + "}" + super.toString();
    }
}
