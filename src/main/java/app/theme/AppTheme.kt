/*
 * Lists the themes with fixed ids, labels, analytics names, backgrounds and premium flags, and
 * maps a stored name back to a constant.
 */
package app.theme

import ai.metaverse.ds.emulator.R
import androidx.annotation.DrawableRes

/**
 * The game-pad themes. The chosen one is stored by its [name] under "PREF_CURRENT_THEME"; a
 * premium theme is locked for a user without a purchase.
 */
enum class AppTheme(
    val id: Int,
    val displayName: String,
    val analyticsName: String,
    @DrawableRes val backgroundRes: Int?,
    val isPremium: Boolean,
) {
    DEFAULT(0, "Default", "default", R.drawable.bg_theme_default, false),
    CLASSIC(1, "Classic", "classic", R.drawable.bg_theme_classic, false),
    RETRO(2, "Retro", "retro", R.drawable.bg_theme_retro, false),
    NEON(3, "Neon", "neon", R.drawable.bg_theme_neon, true),
    OCEAN(4, "Ocean", "ocean", R.drawable.bg_theme_ocean, true),
    SUNSET(5, "Sunset", "sunset", R.drawable.bg_theme_sunset, true);

    /**
     * Matching is exact on the constant name: "NEON" gives NEON, but "neon", the analyticsName,
     * and "Neon", the displayName, give DEFAULT.
     */
    companion object {
        /** The theme stored under [name]; an unknown name gives [DEFAULT]. */
        fun fromName(name: String): AppTheme = values().firstOrNull { it.name == name } ?: DEFAULT
    }
}
