/*
 * Turns an AppTheme into a ThemeBundle and puts it on screen. resolve loads the background
 * drawable and picks a fixed palette. showPads sets that background and replaces the contents of
 * two containers with new left and right DS gamepads built from the bundle.
 */
package ai.metaverse.ds.emulator.ui.theme.preview

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import app.theme.AppTheme
import app.util.loadBackground
import cc.GamePadView
import app.theme.ThemePalette
import hc.HapticFeedbackMode
import app.game.GamepadConfigs

/** What a theme looks like: the background behind the pads and the pad colours. */
data class ThemeBundle(
    val background: Drawable?,
    val palette: ThemePalette,
)

object ThemeResolver {
    /** Loads the theme's background with [view]'s context and picks its pad colours. */
    fun resolve(view: View, theme: AppTheme): ThemeBundle =
        ThemeBundle(
            background = theme.backgroundRes?.let { ContextCompat.getDrawable(view.context, it) },
            palette = palette(theme),
        )

    /** Shows [bundle]'s background in [background] and a fresh DS pad pair in [left] and [right]; returns the pads. */
    fun showPads(bundle: ThemeBundle, background: View, left: ViewGroup, right: ViewGroup): Pair<GamePadView, GamePadView> {
        background.loadBackground(bundle.background)
        // Each call builds new pad views; the returned pair lets the caller keep them.
        return showPad(GamepadConfigs.Layout.DESMUME_LEFT, bundle, left) to showPad(GamepadConfigs.Layout.DESMUME_RIGHT, bundle, right)
    }

    /**
     * Builds the pad config from the layout, press haptics and the bundle. It then empties the
     * container so that exactly one pad sits inside it.
     */
    private fun showPad(layout: GamepadConfigs.Layout, bundle: ThemeBundle, container: ViewGroup): GamePadView =
        GamePadView(GamepadConfigs.build(layout, HapticFeedbackMode.PRESS, bundle), 8f, container.context).also {
            container.removeAllViews()
            container.addView(it)
        }

    /**
     * The when has no else branch, so a new AppTheme fails to compile until it gets a palette. Hex
     * literals above 0x7FFFFFFF are Long in Kotlin and need toInt(), which keeps the same 32 bits;
     * 0x66FFFFFF fits in an Int and needs none.
     */
    private fun palette(theme: AppTheme): ThemePalette =
        when (theme) {
            AppTheme.DEFAULT -> ThemePalette(0x66FFFFFF, 0xAAFFFFFF.toInt(), Color.WHITE, Color.WHITE, Color.WHITE)
            AppTheme.CLASSIC -> ThemePalette(0xFF5A5A66.toInt(), 0xFF8A8A99.toInt(), 0xFF2B2B33.toInt(), Color.WHITE, 0xFF2B2B33.toInt())
            AppTheme.RETRO -> ThemePalette(0xFFB03A48.toInt(), 0xFFD4606E.toInt(), 0xFF3A2A20.toInt(), 0xFFF4E3C1.toInt(), 0xFF3A2A20.toInt())
            AppTheme.NEON -> ThemePalette(0x3300FFD0, 0x9900FFD0.toInt(), 0xFF00FFD0.toInt(), 0xFFFF3DF2.toInt(), 0xFFFF3DF2.toInt())
            AppTheme.OCEAN -> ThemePalette(0xFF1E6091.toInt(), 0xFF52B69A.toInt(), 0xFFD9ED92.toInt(), Color.WHITE, 0xFF168AAD.toInt())
            AppTheme.SUNSET -> ThemePalette(0xFFF3722C.toInt(), 0xFFF9C74F.toInt(), 0xFF6A040F.toInt(), Color.WHITE, 0xFFF94144.toInt())
        }
}
