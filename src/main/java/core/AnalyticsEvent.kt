package core

import ads.TrackingEvent

/**
 * Opening events of the paywalls shown after an onboarding. The object itself is the event of the
 * Christmas one.
 */
object AnalyticsEvent : TrackingEvent("ds_ob_christmas_shown", emptyMap()) {
    /** ZennoToObActivity opened. */
    val DS_OB_SHOWN5 = TrackingEvent("ds_ob_shown5", emptyMap())

    /** DsObV3Activity opened. */
    val DIRECT_STORE_OPENED = TrackingEvent("direct_store_opened", emptyMap())

    /** The Mario onboarding's paywall page opened. */
    val SCREEN_OPENED = TrackingEvent("ds_ob_mario_shown", emptyMap())
}

/**
 * The Christmas onboarding's paywall page opened.
 */
object EntryPointClickEvent : TrackingEvent("ds_ob_christmas_page_shown", emptyMap())
