/*
 * Builds the touch game-pad setup for one half of the DS pad: build chooses a fixed control list
 * by Layout, copies four colours from the theme's palette into a GamePadTheme, and passes the
 * haptic mode through unchanged.
 */
package app.game

import ai.metaverse.ds.emulator.ui.theme.preview.ThemeBundle
import cc.GamePadConfig
import cc.GamePadControl
import cc.GamePadTheme
import hc.HapticFeedbackMode
import android.view.KeyEvent

/** The DS touch pads: the left one holds the d-pad, L and Select, the right one A/B/X/Y, R and Start. */
object GamepadConfigs {
    enum class Layout { DESMUME_LEFT, DESMUME_RIGHT }

    fun build(layout: Layout, haptic: HapticFeedbackMode, theme: ThemeBundle): GamePadConfig {
        // The when is an expression over the enum, so a new Layout constant will not compile until
        // it gets its own list.
        val controls = when (layout) {
            Layout.DESMUME_LEFT -> listOf(
                GamePadControl(KeyEvent.KEYCODE_DPAD_UP, "▲", 0.45f, 0.35f, 0.11f),
                GamePadControl(KeyEvent.KEYCODE_DPAD_DOWN, "▼", 0.45f, 0.75f, 0.11f),
                GamePadControl(KeyEvent.KEYCODE_DPAD_LEFT, "◀", 0.25f, 0.55f, 0.11f),
                GamePadControl(KeyEvent.KEYCODE_DPAD_RIGHT, "▶", 0.65f, 0.55f, 0.11f),
                GamePadControl(KeyEvent.KEYCODE_BUTTON_L1, "L", 0.15f, 0.1f, 0.09f),
                GamePadControl(KeyEvent.KEYCODE_BUTTON_SELECT, "SEL", 0.85f, 0.9f, 0.08f),
            )
            // Mirrors the left list: each control's first number is one minus its counterpart's
            // and the other two are equal, e.g. ◀ at 0.25 pairs with A at 0.75 and SEL at 0.85
            // with STA at 0.15.
            Layout.DESMUME_RIGHT -> listOf(
                GamePadControl(KeyEvent.KEYCODE_BUTTON_X, "X", 0.55f, 0.35f, 0.11f),
                GamePadControl(KeyEvent.KEYCODE_BUTTON_B, "B", 0.55f, 0.75f, 0.11f),
                GamePadControl(KeyEvent.KEYCODE_BUTTON_Y, "Y", 0.35f, 0.55f, 0.11f),
                GamePadControl(KeyEvent.KEYCODE_BUTTON_A, "A", 0.75f, 0.55f, 0.11f),
                GamePadControl(KeyEvent.KEYCODE_BUTTON_R1, "R", 0.85f, 0.1f, 0.09f),
                GamePadControl(KeyEvent.KEYCODE_BUTTON_START, "STA", 0.15f, 0.9f, 0.08f),
            )
        }
        val palette = theme.palette
        return GamePadConfig(
            controls,
            GamePadTheme(palette.buttonColor, palette.pressedColor, palette.strokeColor, palette.textColor),
            haptic,
        )
    }
}
