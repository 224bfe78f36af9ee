package config

/**
 * Retry budgets of the billing and remote-config reload loop (ReloadExtensionsKt).
 */
object AppConstants {
    /** Attempts per failing step: reconnect, product query, purchase query, config reload. */
    const val maxRetryCount: Int = 4

    /** Extra purchase queries made while purchases loaded but none is active. */
    const val maxVerifyAttempts: Int = 3
}
