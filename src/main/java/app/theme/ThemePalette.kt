package app.theme

import androidx.annotation.ColorInt

/** The colours of a game-pad theme: the pad controls and the dividers between pads and screens. */
data class ThemePalette(
    @ColorInt val buttonColor: Int,
    @ColorInt val pressedColor: Int,
    @ColorInt val strokeColor: Int,
    @ColorInt val textColor: Int,
    @ColorInt val dividerColor: Int,
)
