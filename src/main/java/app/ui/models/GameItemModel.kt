package app.ui.models

import ai.metaverse.ds.emulator.R
import android.view.View
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.TextView
import android.widget.ToggleButton
import app.image.GameImageLoader
import app.util.getCornerRadii
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.swordfish.lemuroid.lib.library.db.entity.Game
import app.common.hide
import app.common.onClick
import app.common.show
import formatting.GameTextFormatter
import shared.GameContextMenuListener
import library.GameInteractor

/**
 * One game row. Every holder view is nullable and used with ?., so a layout without any of these
 * views still binds.
 */
abstract class GameItemModel : EpoxyModelWithHolder<GameItemModel.GameItemHolder>() {

    // The setters keep other JVM names, so that the generated items.GameViewModel can offer
    // setGame/setGameInteractor/setCoverLoader returning the model.
    @set:JvmName("game") lateinit var game: Game
    @set:JvmName("gameInteractor") lateinit var gameInteractor: GameInteractor
    @set:JvmName("coverLoader") lateinit var coverLoader: GameImageLoader

    var favoritesEnabled: Boolean = false

    override fun bind(holder: GameItemHolder) {
        holder.titleView?.text = game.title
        holder.subtitleView?.let { textView ->
            textView.text = GameTextFormatter.format(textView.context, game)
        }

        // Both branches set show and hide on both views, because a recycled holder keeps its
        // earlier visibility.
        if (favoritesEnabled) {
            holder.favoriteToggle?.show()
            // The last bind's listener must not hear the check set below.
            holder.favoriteToggle?.setOnCheckedChangeListener(null)
            // Checked only when isFavorite is exactly true. Anything else leaves the toggle unchecked.
            holder.favoriteToggle?.isChecked = game.isFavorite == true
            holder.menuButton?.hide()
        } else {
            holder.favoriteToggle?.hide()
            holder.menuButton?.show()
        }

        coverLoader.loadGameImage(game, holder.coverView, getCornerRadii())
        holder.itemView?.onClick {
            gameInteractor.openGame(game)
        }

        // The long-press menu is built from the same interactor and game as the tap action.
        holder.itemView?.setOnCreateContextMenuListener(GameContextMenuListener(gameInteractor, game))

        holder.menuButton?.onClick { view ->
            val coords = intArrayOf(0, 0)
            view.getLocationOnScreen(coords)
            // Anchors the context menu at the button's pivot, which is its centre unless changed.
            holder.menuButton?.showContextMenu(view.pivotX, view.pivotY)
        }

        // Every change is passed to setFavorite at once. There is no batching or undo here.
        holder.favoriteToggle?.setOnCheckedChangeListener { button, isChecked ->
            onFavoriteToggled(button, isChecked)
        }

        holder.newBadge?.apply {
            // The badge shows while lastPlayedAt is null and is hidden otherwise.
            visibility = if (game.lastPlayedAt != null) View.GONE else View.VISIBLE
        }
    }

    /**
     * Clears the row's click, context-menu and favourite listeners and the cover image, so a recycled
     * row does not open, show or toggle this game.
     */
    override fun unbind(holder: GameItemHolder) {
        holder.itemView?.setOnClickListener(null)
        holder.coverView?.let { coverLoader.clearImage(it) }
        holder.itemView?.setOnCreateContextMenuListener(null)
        holder.favoriteToggle?.setOnCheckedChangeListener(null)
    }

    private fun onFavoriteToggled(button: CompoundButton, isChecked: Boolean) {
        gameInteractor.setFavorite(game, isChecked)
    }

    class GameItemHolder : EpoxyHolder() {
        var itemView: View? = null
        var titleView: TextView? = null
        var newBadge: ImageView? = null
        var subtitleView: TextView? = null
        var coverView: ImageView? = null
        var menuButton: ImageView? = null
        var favoriteToggle: ToggleButton? = null

        override fun bindView(itemView: View) {
            this.itemView = itemView
            this.titleView = itemView.findViewById(R.id.text)
            this.newBadge = itemView.findViewById(R.id.ivNew)
            this.subtitleView = itemView.findViewById(R.id.subtext)
            this.coverView = itemView.findViewById(R.id.image)
            this.menuButton = itemView.findViewById(R.id.ivSubMenu)
            this.favoriteToggle = itemView.findViewById(R.id.favorite_toggle)
        }
    }
}
