/*
 * Extensions and helpers on BillingClientManager that merge product details and purchases into
 * AugmentedSkuDetails lists, derive display prices from SkuDetailsInfo, and check purchase tokens
 * against the Android Publisher API. The verify functions return a Flow that emits one
 * AnalyticsEvent, or in one case throws. checkPurchaseWhenErrorQuery collects verifyPurchaseV4 for
 * the token saved in BillingStorage and sets the shared _isPurchased flag. It then calls
 * refreshPremiumState, which persists that flag and posts it to LiveData. Products listed in
 * extraSkuList are looked up as subscriptions and all others as in-app purchases.
 */
package app.billing

import ads.BillingClientManager
import ads.BillingStorage
import analytics.events.AugmentedSkuDetails
import analytics.events.AnalyticsEvent
import analytics.events.ConnectionState
import analytics.events.PaymentState
import analytics.events.PurchaseInfo
import analytics.events.PurchaseState
import analytics.events.PurchaseType
import analytics.events.VerifyStatus
import analytics.events.WrappedIoError
import android.content.Context
import android.util.Log
import app.AppConstants
import ai.metaverse.ds.emulator.R
import app.common.castTo
import app.common.getAppPreferences
import app.common.isNull
import app.common.logException
import app.common.logMessage
import com.android.billingclient.api.Purchase
import com.google.api.client.googleapis.json.GoogleJsonResponseException
import com.google.api.client.http.javanet.NetHttpTransport
import com.google.api.client.json.JsonFactory
import com.google.api.client.json.jackson2.JacksonFactory
import com.google.api.services.androidpublisher.AndroidPublisher
import com.google.api.services.androidpublisher.AndroidPublisherScopes
import com.google.auth.http.HttpCredentialsAdapter
import com.google.auth.oauth2.GoogleCredentials
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import java.text.NumberFormat
import java.util.Currency
import billing.SkuDetailsInfo
import billing.SubscriptionOffer

/**
 * Appends one AugmentedSkuDetails per product whose productId is not yet in skuDetails, each with
 * its current purchases; existing entries are left unchanged.
 */
fun BillingClientManager.appendSkuDetails(
    skuDetails: MutableList<AugmentedSkuDetails>,
    products: List<SkuDetailsInfo>,
) {
    // A null or empty product list leaves skuDetails untouched.
    if (isNull(products) || products.isEmpty()) {
        return
    }

    // The filter compares only against skuDetails as it was before this call, so a productId
    // repeated inside products is added once per occurrence. For example, skuDetails holding "a"
    // and products [a, b] appends only b.
    val augmentedSkuDetailsList = products
        .filter { product ->
            skuDetails.none { augmentedSkuDetail ->
                !isNull(product) &&
                        !isNull(augmentedSkuDetail) &&
                        !isNull(augmentedSkuDetail.skuDetails) &&
                        augmentedSkuDetail.skuDetails.productId == product.productId
            }
        }
        .map { product ->
            AugmentedSkuDetails(
                product,
                if (!extraSkuList.contains(product.productId)) {
                    // Membership in extraSkuList decides whether purchases come from the in-app or
                    // the subscription lookup.
                    findInAppPurchases(product.productId).toMutableList()
                } else {
                    findSubscriptionPurchases(product.productId).toMutableList()
                },
            )
        }

    skuDetails.addAll(augmentedSkuDetailsList)
}

/**
 * Deduplicates by purchaseToken; null entries already in parent are skipped during the comparison.
 */
fun addPurchaseIfAbsent(
    parent: MutableList<Purchase>,
    child: Purchase,
) {
    val existed = parent.any {
        !isNull(it) && it.purchaseToken == child.purchaseToken
    }
    if (!existed) {
        parent.add(child)
    }
}

/**
 * A null childPurchaseList adds nothing. Children are compared only with parent, so two children
 * sharing a token are both added.
 */
fun addAllPurchasesIfAbsent(
    parent: MutableList<Purchase>,
    childPurchaseList: List<Purchase>?,
) {
    val newPurchases = childPurchaseList?.filter { childPurchase ->
        parent.none {
            !isNull(it) && !isNull(childPurchase) && childPurchase.purchaseToken == it.purchaseToken
        }
    } ?: mutableListOf()
    parent.addAll(newPurchases)
}

/**
 * Re-verifies the purchase saved in BillingStorage and rebuilds premium state from the result. It
 * returns before verification finishes.
 */
fun BillingClientManager.checkPurchaseWhenErrorQuery(
    context: Context,
    verifyResId: Int,
    skuDetailList: List<AugmentedSkuDetails>,
    sharePreference: BillingStorage,
) {
    var purchaseInfo = sharePreference.loadPurchaseInfo()
    // With no saved token, nothing is launched and the purchased state keeps its current value.
    if (purchaseInfo.purchaseToken.isNullOrEmpty()) {
        return
    }

    // The new scope is not tied to any lifecycle, so the work continues after the caller has gone.
    CoroutineScope(Dispatchers.Default).launch {
        // The last saved product is used as the productId, and isLifetimeSku on it selects the
        // product endpoint or the subscription endpoint.
        verifyPurchaseV4(
            context,
            verifyResId,
            purchaseInfo.products?.lastOrNull(),
            purchaseInfo.purchaseToken,
            isLifetimeSku(purchaseInfo.products?.lastOrNull()),
        ).catch {
            // Any exception escaping the flow becomes VERIFY_IGNORE, which the next step counts as
            // purchased.
            emit(AnalyticsEvent(VerifyStatus.VERIFY_IGNORE))
        }.collect { analyticsEvent ->
            try {
                _isPurchased = analyticsEvent.verifyStatus == VerifyStatus.VERIFY_SUCCESS ||
                        analyticsEvent.verifyStatus == VerifyStatus.VERIFY_IGNORE

                // On failure the saved purchase is cleared and reloaded, so the premium product
                // passed on below comes from the emptied record.
                if (!_isPurchased) {
                    savePurchaseToPreferences(null, sharePreference)
                    purchaseInfo = sharePreference.loadPurchaseInfo()
                }

                refreshPremiumState(skuDetailList, purchaseInfo.products?.lastOrNull())
            } catch (e: Exception) {
                e.fillInStackTrace()
            }
        }
    }
}

/**
 * Passing isPerpetual as true forces the state to not purchased; otherwise the stored flag is
 * used.
 */
fun BillingClientManager.updateLoadingState(isPerpetual: Boolean = false) {
    _isPurchased = if (isPerpetual) {
        false
    } else {
        billingStorage.isAppPurchased()
    }
    // Assigning value requires the main thread, unlike the postValue calls in refreshPremiumState.
    purchasedLiveData.value = _isPurchased
}

/**
 * Returns a formatted price string, or an empty string when details are missing. For a
 * subscription it uses the last pricing phase of the first offer, skipping earlier trial or intro
 * phases.
 */
val SkuDetailsInfo.productTitle: String
    get() {
        return if (productType == "inapp") {
            oneTimePurchaseOfferDetails?.formattedPrice ?: ""
        } else {
            subscriptionOfferDetails?.firstOrNull()?.pricingPhases?.pricingPhaseList?.lastOrNull()?.formattedPrice ?: ""
        }
    }

/**
 * For example, 4990000 micros in USD becomes 4.99 with two fraction digits, giving "4.99USD". The
 * currencyCode must be a valid ISO 4217 code, because Currency.getInstance throws on an empty
 * string.
 */
val SkuDetailsInfo.price: String
    get() {
        val formatter = NumberFormat.getInstance()
        val currency = Currency.getInstance(currencyCode)
        formatter.maximumFractionDigits = currency.defaultFractionDigits
        formatter.currency = currency
        // The plain number formatter adds no currency symbol, so the code is appended directly
        // with no space. The division is done in Float.
        return formatter.format(priceMicros / 1000000.0f) + currency.currencyCode
    }

/**
 * Returns the billingPeriod of the first zero-priced phase of the first offer, or an empty string
 * when no phase is free.
 */
val SkuDetailsInfo.freeTrialPeriod: String
    get() = subscriptionOfferDetails?.firstOrNull()?.pricingPhases?.pricingPhaseList?.firstOrNull { pricingPhase ->
        pricingPhase.priceAmountMicros == 0L
    }?.billingPeriod ?: ""

/**
 * Returns priceMicros scaled to whole units as a Double, for example 4990000 to 4.99.
 */
val SkuDetailsInfo.priceAmount: Double
    get() {
        val formatter = NumberFormat.getInstance()
        val currency = Currency.getInstance(currencyCode)
        formatter.maximumFractionDigits = currency.defaultFractionDigits
        formatter.currency = currency
        return priceMicros / 1000000.0
    }

/**
 * Reads the same phase as productTitle and currencyCode, so all three describe one price. Missing
 * data gives 0.
 */
val SkuDetailsInfo.priceMicros: Long
    get() {
        return if (productType == "inapp") {
            oneTimePurchaseOfferDetails?.priceAmountMicros ?: 0L
        } else {
            subscriptionOfferDetails?.firstOrNull()?.pricingPhases?.pricingPhaseList?.lastOrNull()?.priceAmountMicros ?: 0L
        }
    }

val SkuDetailsInfo.currencyCode: String
    get() {
        return if (productType == "inapp") {
            oneTimePurchaseOfferDetails?.priceCurrencyCode ?: ""
        } else {
            subscriptionOfferDetails?.firstOrNull()?.pricingPhases?.pricingPhaseList?.lastOrNull()?.priceCurrencyCode ?: ""
        }
    }

/**
 * Returns the billingPeriod of the last paid phase of the first offer, or an empty string.
 */
val SkuDetailsInfo.recurringPeriod: String
    get() = subscriptionOfferDetails?.firstOrNull()?.pricingPhases?.pricingPhaseList?.lastOrNull { pricingPhase ->
        pricingPhase.priceAmountMicros != 0L
    }?.billingPeriod ?: ""

/**
 * Missing offer details give false, because null never equals 0L. A subscription whose first phase
 * is a free trial counts as free.
 */
val SkuDetailsInfo.isFree: Boolean
    get() {
        return if (productType == "inapp") {
            oneTimePurchaseOfferDetails?.priceAmountMicros == 0L
        } else {
            subscriptionOfferDetails?.firstOrNull()?.pricingPhases?.pricingPhaseList?.firstOrNull()?.priceAmountMicros == 0L
        }
    }

/**
 * A null list gives false; purchases in any state other than PURCHASED, such as pending ones, do
 * not count.
 */
fun BillingClientManager.hasActivePurchases(purchases: List<Purchase>?): Boolean {
    val hasActivePurchases = purchases?.any { it.purchaseState == Purchase.PurchaseState.PURCHASED } == true
    return hasActivePurchases
}

/**
 * Scans every phase of every offer and returns the offer token of the cheapest phase, or an empty
 * string. The strict comparison keeps the first offer on a tie. Prices are truncated to
 * thousandths first, so 1500 and 1999 micros both become 1 and tie. Example: offer A with phases
 * [0, 4990000] and offer B with [2990000] returns A's token because of its free phase.
 */
fun getCheapestOfferToken(subscriptionOffers: List<SubscriptionOffer>?): String {
    var offerToken = ""
    if (!subscriptionOffers.isNullOrEmpty()) {
        var cheapestPrice = Long.MAX_VALUE
        for (offer in subscriptionOffers) {
            for (price in offer.pricingPhases.pricingPhaseList) {
                val thisPrice = price.priceAmountMicros / 1000
                if (thisPrice < cheapestPrice) {
                    cheapestPrice = thisPrice
                    offerToken = offer.offerToken
                }
            }
        }
    }
    return offerToken
}

/**
 * Mutates each non-null entry in place: it refreshes the purchases and sets localPremium only on
 * the entry whose productId equals productPremium. A null productPremium clears every flag.
 */
fun BillingClientManager.markPremiumProducts(
    skuDetails: List<AugmentedSkuDetails>,
    productPremium: String? = null,
) {
    Log.d("BillingClientManager", "productPremium $productPremium")
    skuDetails.filter { augmentedSkuDetails ->
        !isNull(augmentedSkuDetails) && !isNull(augmentedSkuDetails.skuDetails)
    }.forEach { augmentedSkuDetails ->
        val productId = augmentedSkuDetails.skuDetails.productId
        augmentedSkuDetails.purchases = if (!extraSkuList.contains(productId)) {
            findInAppPurchases(productId).toMutableList()
        } else {
            findSubscriptionPurchases(productId).toMutableList()
        }

        augmentedSkuDetails.localPremium =
            augmentedSkuDetails.skuDetails.productId == productPremium
    }
}

/**
 * Stores the entry's last purchase with its details; a null entry stores an empty PurchaseInfo
 * instead.
 */
fun savePurchaseToPreferences(
    currentPurchase: AugmentedSkuDetails?,
    sharePreference: BillingStorage,
) {
    if (currentPurchase != null) {
        val purchase = currentPurchase.purchases?.lastOrNull()
        sharePreference.setPurchaseData(
            PurchaseInfo.fromPurchase(purchase,
            currentPurchase.skuDetails)
        )
    } else {
        sharePreference.setPurchaseData(PurchaseInfo())
    }
}

/**
 * Marks products first, then persists and posts _isPurchased, so the refreshed purchases are set
 * before observers run. postValue lets this run from the background coroutine.
 */
fun BillingClientManager.refreshPremiumState(
    skuDetails: List<AugmentedSkuDetails>,
    productPremium: String?,
) {
    try {
        markPremiumProducts(skuDetails, productPremium)
        billingStorage.setAppPurchased(_isPurchased)
        purchasedLiveData.postValue(_isPurchased)
        val stagesLiveData = mutexLiveData
        // The current stage object is mutated and the same instance is posted again so observers
        // fire. When the value is null, nothing is set and null is posted.
        stagesLiveData.value?.purchase = ConnectionState.LOAD_PURCHASE_SUCCESS
        stagesLiveData.postValue(stagesLiveData.value)
    } catch (e: Exception) {
        e.fillInStackTrace()
    }
}

fun isGpaOrder(orderId: String?): Boolean {
    // A null orderId gives false.
    return orderId?.contains("GPA") == true
}

/**
 * Verifies a full Purchase. The remote check runs only when a credentials resource is given and
 * isNeedVerify is true; otherwise only the order-ID check applies. Non-HTTP failures are thrown to
 * the collector as WrappedIoError.
 */
fun verifyPurchaseV2(
    sharePreference: BillingStorage,
    context: Context,
    verifyResId: Int,
    purchase: Purchase?,
    isNeedVerify: Boolean,
    isProduct: Boolean,
): Flow<AnalyticsEvent> = flow {
    if (verifyResId != 0 && isNeedVerify) {
        if (purchase == null) {
            emit(AnalyticsEvent(VerifyStatus.VERIFY_IGNORE))
            return@flow
        }

        // A null or empty orderId skips the order-ID check.
        if (!purchase.orderId.isNullOrEmpty()) {
            if (!isGpaOrder(purchase.orderId)) {
                emit(
                    AnalyticsEvent(
                        VerifyStatus.VERIFY_FAIL,
                        context.getString(R.string.invalid_order)
                    )
                )
                return@flow
            }
        }

        // An order that was verified before is accepted without asking Google Play again
        val orderIdKey = AppConstants.orderIdKey()
        val sp = sharePreference.context.getAppPreferences()
        val orderId = sp.getString(orderIdKey, "")?.castTo<String>() ?: ""
        // The token is also compared because the order-ID key stores the token when orderId is
        // null.
        if (orderId.isNotEmpty() && (orderId == purchase.orderId || orderId == purchase.purchaseToken)) {
            emit(AnalyticsEvent(VerifyStatus.VERIFY_SUCCESS))
            return@flow
        }

        try {
            val httpTransport = NetHttpTransport()
            val jsonFactory: JsonFactory = JacksonFactory.getDefaultInstance()
            // Credentials are read from the raw resource verifyResId and scoped to the
            // androidpublisher scope.
            val androidPublisher: AndroidPublisher = AndroidPublisher.Builder(
                httpTransport,
                jsonFactory,
                HttpCredentialsAdapter(GoogleCredentials.fromStream(context.resources.openRawResource(verifyResId))
                    .createScoped(listOf(AndroidPublisherScopes.ANDROIDPUBLISHER)))
            ).build()

            // Both requests are built, but isProduct decides which single one is executed.
            val productRequest = androidPublisher.purchases().products().get(
                purchase.packageName,
                purchase.products.lastOrNull(),
                purchase.purchaseToken
            )
            val subscriptionRequest = androidPublisher.purchases().subscriptions().get(
                purchase.packageName,
                purchase.products.lastOrNull(),
                purchase.purchaseToken
            )

            val product = if (isProduct) {
                productRequest.execute()
            } else {
                null
            }
            val subscription = if (!isProduct) {
                subscriptionRequest.execute()
            } else {
                null
            }

            // An empty response for the endpoint that was used is a hard failure.
            if ((subscription == null || subscription.isEmpty())
                && (product == null || product.isEmpty())
            ) {
                emit(AnalyticsEvent(VerifyStatus.VERIFY_FAIL, context.getString(R.string.purchase_unavailable)))
                return@flow
            }

            // Save token
            sharePreference.storeData(
                AppConstants.tokenKey(), if (subscription?.paymentState == 2) {
                    purchase.purchaseToken
                } else {
                    ""
                }
            )

            // The value -1 marks a field missing from the response before it reaches fromValue.
            val paymentState = subscription?.paymentState ?: -1
            val purchaseState = product?.purchaseState ?: -1
            val purchaseType = subscription?.purchaseType ?: product?.purchaseType ?: -1

            // The accepted values are paymentState 1 or 2 for subscriptions and purchaseState 0
            // for products.
            val isOrderValid = subscription?.paymentState == 1 ||
                    subscription?.paymentState == 2 ||
                    product?.purchaseState == 0

            if (!isOrderValid) {
                // An invalid state gives VERIFY_SKIP_RETRY here, not VERIFY_FAIL.
                emit(AnalyticsEvent(VerifyStatus.VERIFY_SKIP_RETRY, context.getString(R.string.purchase_unavailable)))
                return@flow
            }

            // Storing the order ID lets the cached check above accept this purchase next time
            // without a remote call.
            sharePreference.storeData(
                AppConstants.orderIdKey(),
                purchase.orderId ?: purchase.purchaseToken
            )

            emit(AnalyticsEvent(
                VerifyStatus.VERIFY_SUCCESS,
                PaymentState.fromValue(paymentState),
                PurchaseState.fromValue(purchaseState),
                PurchaseType.fromValue(purchaseType)
            ))
        } catch (e: Exception) {
            e.message?.let { it.logMessage() }
            logException(RuntimeException("VerifyPurchaseV2 Exception, just ignore! ${e.message}"))
            // An HTTP error response from the API is a verification failure; any other exception
            // is rethrown as WrappedIoError.
            if (e is GoogleJsonResponseException) {
                emit(AnalyticsEvent(VerifyStatus.VERIFY_FAIL, context.getString(R.string.purchase_unavailable)))
            } else {
                throw WrappedIoError()
            }
        }
    } else {
        // A null purchase has a null orderId and falls through to VERIFY_IGNORE.
        if (!purchase?.orderId.isNullOrEmpty()) {
            if (!isGpaOrder(purchase?.orderId)) {
                emit(AnalyticsEvent(VerifyStatus.VERIFY_FAIL, context.getString(R.string.invalid_order)))
                return@flow
            }
        }

        emit(AnalyticsEvent(VerifyStatus.VERIFY_IGNORE))
    }
}

/**
 * Verifies by product ID and token against the app's own package name, with no cached order check.
 * Every failure emits VERIFY_FAIL, and non-HTTP exceptions emit VERIFY_IGNORE instead of throwing.
 */
fun verifyPurchaseV4(
    context: Context,
    verifyResId: Int,
    productId: String?,
    purchaseToken: String?,
    isProduct: Boolean,
): Flow<AnalyticsEvent> = flow {
    // Without a credentials resource, the check is skipped and emits VERIFY_IGNORE.
    if (verifyResId == 0) {
        emit(AnalyticsEvent(VerifyStatus.VERIFY_IGNORE))
        return@flow
    }

    if (purchaseToken.isNullOrEmpty()) {
        emit(AnalyticsEvent(VerifyStatus.VERIFY_FAIL))
        return@flow
    }

    try {
        val httpTransport = NetHttpTransport()
        val jsonFactory: JsonFactory = JacksonFactory.getDefaultInstance()
        val androidPublisher: AndroidPublisher = AndroidPublisher.Builder(
            httpTransport,
            jsonFactory,
            HttpCredentialsAdapter(GoogleCredentials.fromStream(context.resources.openRawResource(verifyResId))
                .createScoped(listOf(AndroidPublisherScopes.ANDROIDPUBLISHER)))
        ).build()

        val productRequest = androidPublisher.purchases().products().get(
            context.packageName,
            productId,
            purchaseToken,
        )
        val subscriptionRequest = androidPublisher.purchases().subscriptions().get(
            context.packageName,
            productId,
            purchaseToken,
        )

        // Only the request matching isProduct is executed.
        val product = if (isProduct) {
            productRequest.execute()
        } else {
            null
        }
        val subscription = if (!isProduct) {
            subscriptionRequest.execute()
        } else {
            null
        }

        if ((subscription == null || subscription.isEmpty())
            && (product == null || product.isEmpty())
        ) {
            emit(AnalyticsEvent(VerifyStatus.VERIFY_FAIL))
            return@flow
        }

        val paymentState = subscription?.paymentState ?: -1
        val purchaseState = product?.purchaseState ?: -1
        val purchaseType = subscription?.purchaseType ?: product?.purchaseType ?: -1

        val isOrderValid = subscription?.paymentState == 1 ||
                subscription?.paymentState == 2 ||
                product?.purchaseState == 0

        // The same accepted states as in verifyPurchaseV2 apply, but an invalid state emits
        // VERIFY_FAIL.
        if (!isOrderValid) {
            emit(AnalyticsEvent(VerifyStatus.VERIFY_FAIL))
            return@flow
        }

        emit(AnalyticsEvent(
            VerifyStatus.VERIFY_SUCCESS,
            PaymentState.fromValue(paymentState),
            PurchaseState.fromValue(purchaseState),
            PurchaseType.fromValue(purchaseType)
        ))
    } catch (e: Exception) {
        e.message?.let { it.logMessage() }
        // An HTTP error response fails; network and other errors are treated as ignorable, which
        // callers count as purchased.
        if (e is GoogleJsonResponseException) {
            emit(AnalyticsEvent(VerifyStatus.VERIFY_FAIL))
        } else {
            emit(AnalyticsEvent(VerifyStatus.VERIFY_IGNORE))
        }
    }
}
