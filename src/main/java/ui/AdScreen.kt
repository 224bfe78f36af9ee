/*
 * Identifies where a premium or ad screen was opened from; the order of the constants sets their
 * ordinals.
 */
package ui

/**
 * The screen a premium (direct store) or ad screen is opened for. It travels to the opened screen as
 * its FROM_SCREEN extra.
 */
enum class AdScreen {
    HOME_SCREEN,
    SETTINGS_SCREEN,
    SELECT_THEME,
    PLAY_GAME_SCREEN,
    GUIDE_SCREEN,
    ON_BOARDING,
}
