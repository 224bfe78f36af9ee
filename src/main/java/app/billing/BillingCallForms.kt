package app.billing

import billing.SkuDetailsInfo

/*
 * Call forms of the SKU details helpers that the premium rows use.
 */

/** The price text of a product (productTitle). */
fun SkuDetailsInfo.getProductTitle(): String = productTitle

@JvmName("productTitleOf")
fun getProductTitle(details: SkuDetailsInfo): String = details.productTitle
