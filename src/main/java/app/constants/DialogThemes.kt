package app.constants

import ai.metaverse.ds.emulator.R

/**
 * Themes of the app's alert dialogs: the normal one and the dark one of warnings.
 */
object DialogThemes {
    val DEFAULT = R.style.DialogStyle
    val WARNING = R.style.DialogStyle_Warning
}
