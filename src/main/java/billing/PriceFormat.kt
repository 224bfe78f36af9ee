package billing

import app.billing.productTitle

/**
 * The price of a SKU as Play formats it: the one-time price, or the recurring price of a
 * subscription.
 */
fun formatPrice(skuDetails: SkuDetailsInfo): String = skuDetails.productTitle
