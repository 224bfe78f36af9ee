package ads

/**
 * Receives ad clicks. AdsManager has none set (its clickTracker is null).
 */
interface ClickTracker
