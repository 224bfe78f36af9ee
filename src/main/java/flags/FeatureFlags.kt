/*
 * Every switch returns a literal, whether it is written as a val or as a function, so each caller
 * always gets the same answer.
 */
package flags

import ads.QuotaInfo

/**
 * Build-time switches of this build. Each is a constant; nothing changes them at run time.
 */
object FeatureFlags {
    /** Ads are requested at all. */
    val adsEnabled: Boolean = true

    /** Ad requests use the ad network's test units instead of the app's own ones. */
    val useTestIds: Boolean = false

    /** Per-type ad limits; empty means no limit. */
    val adsQuota: List<QuotaInfo> = emptyList()

    /** The paywall and store screens show their product list. */
    fun isStoreEnabled(): Boolean = true

    /** The trial offer is shown on paywalls whose product has one. */
    val isFreeTrialEnabled: Boolean = true

    /** The consent service is asked before ads load (the consent flow runs). */
    fun isConsentEnabled(): Boolean = true

    /** Consent and ads run in their debug mode. */
    fun isTestModeEnabled(): Boolean = false

    /** Product lists offer consumable items too. */
    fun isConsumableSupported(): Boolean = false

    /** Store rows show a sale-off label. */
    fun shouldDisplaySaleOff(): Boolean = false

    /** Product rows are built from test product ids. */
    val isUnitTestSkuAv: Boolean = false

    /** Store rows show a promotion label. */
    fun isPromoAvailable(): Boolean = false

    /**
     * Always true in this build.
     */
    fun isAnalyticsEnabled(): Boolean = true

    /**
     * Always true in this build.
     */
    fun isCrashReportingEnabled(): Boolean = true

    /** The direct-store rows of the onboarding paywall run in testing mode. */
    fun adapterConfig(): Boolean = false
}
