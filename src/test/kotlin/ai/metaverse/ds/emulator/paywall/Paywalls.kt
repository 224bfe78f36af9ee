/*
 * Shared helpers for the paywall tests. launchApp walks the app from its launch intent, while show
 * and click drive single screens and run the paused main looper for fixed virtual times.
 * handInProducts and handInPurchase feed the billing manager data in the form the Play Billing
 * library gives it. loadConfig has to run before the main screen starts, which launchApp arranges.
 * handInProducts has to run before any screen that lists prices is shown, and AppTest releases the
 * app's Koin and WorkManager around each test class and test.
 */
package ai.metaverse.ds.emulator.paywall

import ads.BillingClientManager
import ads.RemoteConfigManager
import ai.metaverse.ds.emulator.Launcher
import ai.metaverse.ds.emulator.releaseApp
import ai.metaverse.ds.emulator.ui.main.MainActivity
import analytics.events.AugmentedSkuDetails
import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.lifecycle.MutableLiveData
import app.base.BaseApplication
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.junit.After
import org.junit.BeforeClass
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import java.time.Duration

/**
 * Starts the app from its launcher as a run does and follows the screen each one opens: the launcher
 * screen, the main screen, and what the main screen opens. Remote-config values given are served as
 * the remote-config stand-in's defaults and loaded by the app once it has loaded its own (before the
 * main screen starts).
 */
fun launchApp(config: Map<String, Any> = emptyMap()): List<Activity> {
    val app = RuntimeEnvironment.getApplication()
    // Each next intent is the one the previous screen started; null means it started none, which
    // ends the walk early.
    var intent: Intent? = app.packageManager.getLaunchIntentForPackage(app.packageName)
    val screens = mutableListOf<Activity>()
    // At most three screens: the launcher, main, and whatever main opens.
    while (intent != null && screens.size < 3) {
        // An empty config skips loadConfig, leaving the app's own values as loaded.
        if (intent.component!!.className == MainActivity::class.java.name && config.isNotEmpty()) loadConfig(config)
        // The first two screens go through Launcher.start and its get(); only the third is built
        // by show.
        screens += if (screens.size < 2) Launcher.start(intent).get() else show(intent)
        // Robolectric's nextStartedActivity removes the intent it returns, so a test asking the
        // same screen again gets the next one or null.
        intent = shadowOf(screens.last()).nextStartedActivity
    }
    return screens
}

/**
 * A test over the App: Koin and WorkManager, which App starts, are let go before the class (a test
 * before it may have left them) and after each test.
 */
abstract class AppTest {
    @After
    fun release() = releaseApp()

    companion object {
        // @JvmStatic makes this a static method, which JUnit requires for @BeforeClass.
        @JvmStatic
        @BeforeClass
        fun releaseEarlierApp() = releaseApp()
    }
}

/** Serves values as the remote-config stand-in's defaults and lets the app load them, as after a fetch. */
fun loadConfig(values: Map<String, Any>) {
    // The values become defaults; fetchConfigs then reads them together with the application's own
    // defaults.
    FirebaseRemoteConfig.getInstance().setDefaultsAsync(values)
    RemoteConfigManager.fetchConfigs(FirebaseRemoteConfig.getInstance(), BaseApplication.instance.remoteConfigDefaults, null, false, true)
    // 100 ms of looper time lets work posted by the two calls finish before the caller goes on.
    idle(100)
}

/** Starts a screen the test follows; the device plays any sound it asks for (the at-launch music). */
fun show(intent: Intent): Activity {
    // Every media source reports 1000 ms long with no preparation delay; without a provider the
    // shadow player refuses a data source.
    ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(1000, 0) }
    @Suppress("UNCHECKED_CAST")
    val screen = Class.forName(intent.component!!.className) as Class<out Activity>
    // setup runs create, start, post-create, resume and visible; the 3.5 s of virtual time then
    // lets delayed posts and animations run.
    return Robolectric.buildActivity(screen, intent).setup().get().also { idle(3500) }
}

/**
 * Advances the paused main looper in virtual time and runs whatever falls due; no real time
 * passes.
 */
fun idle(millis: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

fun click(activity: Activity, id: Int) {
    activity.findViewById<View>(id).performClick()
    // Each tap gets 700 ms of looper time for transitions and posted work before the test looks
    // again.
    idle(700)
}

/** Product details for the store config's three SKUs, as Play would give them, each with the purchases the manager holds. */
fun handInProducts(billing: BillingClientManager) {
    // ProductDetails has no public constructor; its private one taking the JSON string is opened
    // by reflection.
    fun details(json: String) = ProductDetails::class.java.getDeclaredConstructor(String::class.java)
        .apply { isAccessible = true }.newInstance(json)
    // One base plan with one pricing phase; the formatted price is shown as given, and
    // billingPeriod is ISO 8601, P1W for a week and P1M for a month.
    fun subs(id: String, name: String, price: String, period: String) = details(
        """{"productId":"ai.metaverse.ds.emulator.$id","type":"subs","title":"$name","name":"$name","description":"",
        "subscriptionOfferDetails":[{"basePlanId":"$id","offerIdToken":"t-$id","offerTags":[],"pricingPhases":
        [{"formattedPrice":"$price","priceAmountMicros":1,"priceCurrencyCode":"USD","billingPeriod":"$period","billingCycleCount":0,"recurrenceMode":1}]}]}"""
    )
    // A one-time product: $29.99 is 29 990 000 micros.
    val lifetime = details(
        """{"productId":"ai.metaverse.ds.emulator.lifetime1","type":"inapp","title":"Lifetime","name":"Lifetime",
        "description":"","oneTimePurchaseOfferDetails":{"formattedPrice":"$29.99","priceAmountMicros":29990000,"priceCurrencyCode":"USD"}}"""
    )
    // Weekly, monthly, lifetime is also the order OnboardingTest expects on the paywall.
    val list = listOf(subs("weekly1", "Weekly", "$4.99", "P1W"), subs("monthly1", "Monthly", "$9.99", "P1M"), lifetime)
    @Suppress("UNCHECKED_CAST")
    (billing.productDetailsLiveData as MutableLiveData<List<AugmentedSkuDetails>>).value = list.map { AugmentedSkuDetails(it, billing.findInAppPurchases(it.productId)) }
}

/** The test's own purchase of a SKU (the lifetime one unless named), reported to the manager as the library reports one. */
fun handInPurchase(billing: BillingClientManager, id: String = "lifetime1") {
    // The token and autoRenewing depend on the id: every id but lifetime1 is marked auto-renewing,
    // and each token is unique to its id.
    val purchase = Purchase(
        """{"orderId":"GPA.1234-5678-9012-34567","packageName":"ai.metaverse.ds.emulator","productId":"ai.metaverse.ds.emulator.$id",
        "purchaseTime":1,"purchaseState":0,"purchaseToken":"test-token-$id","acknowledged":true,"autoRenewing":${id != "lifetime1"}}""",
        "test-signature"
    )
    // Reported through the purchases-updated callback with response OK; what the manager does next
    // may finish off the main thread, hence the waits in PremiumTest.
    billing.onPurchasesUpdated(BillingResult.newBuilder().setResponseCode(BillingResponseCode.OK).build(), mutableListOf(purchase))
}
