/*
 * The call suspends on the readiness flow's first value, so calling it before the views exist just
 * waits. It then sets the drawable on a view directly, so it must run on the main thread; a flow
 * that completes without a value makes first throw.
 */
package icons

import ai.metaverse.ds.emulator.ui.game.GameActivity
import androidx.annotation.DrawableRes
import androidx.appcompat.content.res.AppCompatResources
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first

/** Icons of the game screen's touch menu. */
object MenuIcons {
    /**
     * Waits until [icons] reports the screen's views ready, then puts the drawable on the touch menu
     * button; false when the drawable cannot be loaded.
     */
    suspend fun createIcon(activity: GameActivity, @DrawableRes iconRes: Int, icons: Flow<Unit>): Boolean {
        icons.first()
        val drawable = AppCompatResources.getDrawable(activity, iconRes) ?: return false
        activity.touchMenuButton.setImageDrawable(drawable)
        return true
    }
}
