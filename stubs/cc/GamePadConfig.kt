// Stand-in for the virtual game-pad library that the first commit names in minified form (packages cc
// and hc); no registry here serves it. This is a stand-in: what one pad shows and how it looks.
package cc

import hc.HapticFeedbackMode

/** One round control, [id] being the key code it sends; [x], [y] and [radius] are fractions of the pad's square side. */
data class GamePadControl(
    val id: Int,
    val label: String,
    val x: Float,
    val y: Float,
    val radius: Float,
)

/** The colours a pad is drawn with. */
data class GamePadTheme(
    val fillColor: Int,
    val pressedColor: Int,
    val strokeColor: Int,
    val textColor: Int,
)

data class GamePadConfig(
    val controls: List<GamePadControl>,
    val theme: GamePadTheme,
    val haptic: HapticFeedbackMode,
)
