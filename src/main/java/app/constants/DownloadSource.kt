package app.constants

/**
 * Where a premium or ad screen was opened from; its name is sent as the screen's ds_condition.
 */
enum class DownloadSource {
    ONBOARDING,
    SETTING,
    PREMIUM_BANNER,
    SELECT_THEME,
    LOCK_PREMIUM_CASE_1,
    LOCK_PREMIUM_CASE_2,
    DOWNLOAD_GAME_SOURCE,
}
