/*
 * Pairs a fixed product id with the subscription product type. The pair is declared with Any, so
 * readers cast the second value.
 */
package ads

import com.android.billingclient.api.BillingClient

/**
 * The products the billing manager knows before any store config is loaded: product id to product
 * type. The weekly subscription is the one every store lists first.
 */
object BillingProducts {
    val subscription: Pair<String, Any> = "ai.metaverse.ds.emulator.weekly1" to BillingClient.ProductType.SUBS
}
