package app.constants

/**
 * Fixed values shared by the notifications and the vibration helpers.
 */
object AppConstants {
    /** One id for the app's warning notification, so a new warning replaces the last one. */
    val notificationId = 1001

    fun notificationId(): Int = notificationId

    /** Milliseconds of one vibration pulse. */
    fun defaultVibrateDuration(): Long = 50L

    /** Intent extra that carries a notification's payload to the screen it opens. */
    fun getEntryExtraKey(): String = "NOTIFICATION_ENTRY_EXTRA"

    /**
     * Part of the product id of the one-time (lifetime) products: a store whose user owns one locks
     * its list.
     */
    fun productIdKeyword(): String = "lifetime"
}
