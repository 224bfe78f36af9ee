package billing

import com.android.billingclient.api.ProductDetails

/**
 * The product details of one SKU as the billing library returns them (Play Billing 5 ProductDetails:
 * productId, productType, one-time and subscription offers with their pricing phases).
 */
typealias SkuDetailsInfo = ProductDetails

/**
 * One base plan or offer of a subscription, with its offer token and pricing phases.
 */
typealias SubscriptionOffer = ProductDetails.SubscriptionOfferDetails
