/*
 * Shows a full-screen store page, reads its launch options from the intent, sizes a background and
 * product list from the window, and starts billing when a listed item is tapped. The companion
 * start method stores a callback in shared static state and launches the activity. That callback
 * runs when a non-empty purchase update arrives, and again on every destroy. initView sets up the
 * window, legal text, intent values, back button, purchase observer and layout in that order.
 * onResume installs the tap handler that leads to purchase, and the overridden properties hand the
 * base class its billing manager, adapter, flag and list view.
 */
package ai.metaverse.ds.emulator.ui.ds.christmas_v1

import ai.metaverse.ds.emulator.R
import ai.metaverse.ds.emulator.databinding.ActivityDsAtlaunchChristmasV1Binding
import app.store.ui.PurchaseItemAdapter
import co.solvaza.library.objects.IAPItem
import co.solvaza.library.objects.SkuInfo
import co.solvaza.library.views.zennoTo.CommonZennoToActivity
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.google.android.material.elevation.SurfaceColors
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Html
import android.view.ViewGroup
import android.view.WindowManager
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.constants.EventNames
import app.constants.ParamKeys
import app.constants.RemoteConfigDefaults
import ui.AdScreen
import app.common.hide
import app.common.onClick
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import app.common.openUrlChooser
import app.common.dismissDialog
import ads.BillingClientManager
import analytics.Analytics
import kotlin.math.roundToInt
import app.util.WindowMetrics
import app.util.loadImage
import skulist.BaseSkuAdapter
import app.common.toStringMap
import org.koin.android.ext.android.inject
import flags.FeatureFlags
import androidx.core.content.ContextCompat

class DsAtLaunchChristmasV1Activity :
    CommonZennoToActivity<ActivityDsAtlaunchChristmasV1Binding>(ActivityDsAtlaunchChristmasV1Binding::class.java) {

    /**
     * recyclerView is looked up by id each time it is read, and it is null if the current layout
     * has no rvStore view.
     */
    override val storeConfig: BillingClientManager get() { return billingClientManager }

    override val itemAdapter: BaseSkuAdapter<*> get() { return storeAdapter }

    override val isStoreEnabled: Boolean get() { return FeatureFlags.isStoreEnabled() }

    override val recyclerView: RecyclerView? get() { return findViewById(R.id.rvStore) }

    companion object {
        /**
         * Lives in the companion, so one value is shared by all instances and each start call
         * replaces it. The no-op default lets onDestroy and onPurchasesUpdated call it even when
         * start was never used.
         */
        private var purchasedCallback : () -> Unit = {}

        fun start(
            context: Context?,
            isAutoShow: Boolean,
            isMini: Boolean,
            dsCondition: String,
            extraInfo: HashMap<String, String>,
            clearStack: Boolean?,
            adScreen: AdScreen?,
            purchasedCallBack: () -> Unit
        ) {
            // The callback is stored before the null check, so it is replaced even when context is
            // null and nothing is started.
            purchasedCallback = purchasedCallBack
            context?.let {
                val intent = CommonZennoToActivity.createIntent(
                    context,
                    DsAtLaunchChristmasV1Activity::class.java,
                    isAutoShow,
                    isMini,
                    dsCondition,
                    extraInfo
                )

                // Only an explicit true adds FLAG_ACTIVITY_NEW_TASK; both null and false leave the
                // intent flags alone.
                if (clearStack == true) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                intent.putExtra("FROM_SCREEN", adScreen)
                context.startActivity(intent)
            }
        }
    }

    private var isAutoShow = false

    /**
     * Makes onSkuDetailsLoaded set the default selection only from the first non-empty list it
     * receives.
     */
    private var isSkuLoaded = false

    /**
     * Set from the loaded list on the first load, then overwritten by each tapped item.
     */
    private var selectedSku: SkuInfo? = null

    /**
     * Extra dsCondition using in Analytics (Where the ds called)
     */
    private var extraDsCondition: String = ""

    /**
     * Extra Info (for Tracking)
     */
    private var extraInfo: Map<String, String> = emptyMap()

    private val billingClientManager: BillingClientManager by inject()
    private val storeAdapter: PurchaseItemAdapter by lazy { PurchaseItemAdapter() }


    // Hides the back button three seconds after start
    private val hideBackTimer = object : CountDownTimer(3000, 1000) {
        override fun onTick(millisUntilFinished: Long) {}

        override fun onFinish() {
            // launchWhenStarted waits until the activity is at least started, so a timer that ends
            // while the screen is stopped hides the button once the screen returns.
            lifecycleScope.launchWhenStarted {
                viewBinding.ivBack.hide()
            }
        }
    }

    /**
     * The cast to HashMap<String, String> cannot check its type arguments, so the warning is
     * suppressed.
     */
    @Suppress("UNCHECKED_CAST")
    private fun readIntent() {
        isAutoShow = intent.getBooleanExtra("KEY_IS_AUTO_SHOW", false)
        extraDsCondition =
            intent.getStringExtra("KEY_DS_CONDITION").orEmpty()
        // Missing extras fall back to false, an empty condition and an empty map. If the info
        // extra is not a HashMap, the safe cast yields null and the map stays empty.
        extraInfo = (intent?.extras?.get("KEY_EXTRA_INFO") as? HashMap<String, String>)?.toStringMap().orEmpty()
    }

    private fun observePurchases() {
        billingClientManager.inAppPurchasesLiveData.observe(this) {
            // Any non-empty list of held in-app purchases closes the screen, including a list that
            // is already present when observation begins.
            if (it.isNotEmpty()) finish()
        }
    }
    private fun purchase(skuInfo: SkuInfo) {
        val itemList = IAPItem.parseList(RemoteConfigDefaults.instance.itemStoreConfig.second.toString())
        // A sku counts as a subscription here only when its own purchases list holds an
        // auto-renewing entry; a sku with no purchases takes the first branch.
        val filteredPurchases = skuInfo.sku.purchases.orEmpty().filter { it.isAutoRenewing }
        val isSubscription = filteredPurchases.isNotEmpty()

        if (!isSubscription) {
           // Finds a held purchase whose skus include an item that the remote config marks as
           // lifetime. If such a purchase exists, no flow is launched.
           val purchase = billingClientManager.inAppPurchasesLiveData.value.orEmpty()
                .firstOrNull { purchase ->
                    itemList.any { iapItem ->
                        iapItem.item in purchase.skus && iapItem.isLifetime
                    }
                }
            val isLifeTimePurchased = purchase != null

            if (!isLifeTimePurchased) {
                val oldPurchased = billingClientManager.inAppPurchasesLiveData.value.orEmpty()
                    .firstOrNull { it.isAutoRenewing }
                // Last sku of the first auto-renewing held purchase; null when none does.
                val oldOfferToken = oldPurchased?.skus?.lastOrNull()

                // For example, holding an auto-renewing purchase with skus [a, b] passes b as
                // oldOfferToken, and holding none passes null.
                billingClientManager.launchPurchaseFlow(
                    this,
                    skuInfo.sku,
                    oldOfferToken
                )
            }

        } else {
            // When the sku already has an auto-renewing purchase, only its product id goes to
            // createSubscriptionIntent and no purchase flow starts.
            billingClientManager.createSubscriptionIntent(
                skuInfo.sku.skuDetails.productId
            )
        }
    }

    private fun setupBackButton() {
        viewBinding.ivBack.onClick {
            finish()
        }
    }

    private fun setupWindow() {
        // On API 30 and up the window stops fitting system windows. Older versions get
        // FLAG_LAYOUT_NO_LIMITS, so content can draw under the bars.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            window.setDecorFitsSystemWindows(false)
        } else {
            window.setFlags(
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
            )

        }
        WindowCompat.setDecorFitsSystemWindows(window, false)

        // The root takes the system bar insets as left, right and bottom margins but not as a top
        // margin, so content clears the navigation bar while the top can sit under the status bar.
        ViewCompat.setOnApplyWindowInsetsListener(viewBinding.root) { v, insets ->
            val systemBar = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                leftMargin = systemBar.left
                bottomMargin = systemBar.bottom
                rightMargin = systemBar.right
            }
            // Returning CONSUMED keeps these insets from being dispatched again to child views.
            return@setOnApplyWindowInsetsListener WindowInsetsCompat.CONSUMED
        }
    }

    override fun attachBaseContext(newBase: Context?) {
        // Pins fontScale to 1 so text ignores the user's font size setting. The override is
        // applied only when the scale differs, and it is applied before super.attachBaseContext.
        val override = Configuration(newBase?.resources?.configuration)
        if (override.fontScale != 1f){
            override.fontScale = 1f
            applyOverrideConfiguration(override)
        }
        super.attachBaseContext(newBase)
    }

    private fun setupLegalText() {

        viewBinding.apply {
            tvPrivacy.onClick {
                openUrlChooser(this@DsAtLaunchChristmasV1Activity,
                    "http://company.example/privacy-policy/",
                    "Open Privacy Policy"
                )
                dismissDialog(this@DsAtLaunchChristmasV1Activity)
            }

            tvTerm.onClick {
                openUrlChooser(this@DsAtLaunchChristmasV1Activity,
                    "http://company.example/terms-of-use/",
                    "Open Term And Conditions"
                )
                dismissDialog(this@DsAtLaunchChristmasV1Activity)
            }
            // The subscription terms string is parsed as HTML so its markup renders as styled
            // text.
            tvTermDescription.text = Html.fromHtml(getString(R.string.subscription_term), Html.FROM_HTML_MODE_LEGACY)
        }

    }

    private fun setupLayout() {
        viewBinding.ivBackground.updateLayoutParams<ViewGroup.LayoutParams> {
            this.width = WindowMetrics.getWidth()
            this.height = WindowMetrics.getHeight()
        }
        viewBinding.ivBackground.loadImage(
            ContextCompat.getDrawable(this, R.drawable.ic_background_ds_at_launch_1)
        )


        viewBinding.rvStore.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            // For example, a 2400 px tall window places the list 795 px down, since 2400 × 0.33125
            // = 795.
            topMargin = (WindowMetrics.getHeight() * 0.33125).roundToInt()
        }

        viewBinding.llPrivacyTerm.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            // For example, a 1080 px wide window gives a bottom margin of 138 px, since 1080 ×
            // 0.1275 = 137.7, rounded.
            bottomMargin = (WindowMetrics.getWidth() * 0.1275).roundToInt()
        }
    }

    override fun initView(savedInstanceState: Bundle?) {

        // Forces night mode for this activity only, whatever the app-wide setting is.
        delegate.localNightMode = AppCompatDelegate.MODE_NIGHT_YES

        window.navigationBarColor = SurfaceColors.SURFACE_2.getColor(this)

        setupWindow()

        setupLegalText()

        // Intent values are read here, before onResume installs the tap handler that passes
        // isAutoShow, the condition and extraInfo to tracking.
        readIntent()

        setupBackButton()

        hideBackTimer.start()

        observePurchases()

        setupLayout()

    }

    override fun onDestroy() {
        super.onDestroy()
        Analytics.logEvent(
            EventNames.dsClose, mapOf(
                ParamKeys.dsCondition to extraDsCondition
            )
        )
        // Cancelling stops a pending onFinish from running after destruction. The stored callback
        // then runs on every destroy, even after onPurchasesUpdated has already run it.
        hideBackTimer.cancel()
        purchasedCallback()
    }

    override fun onResume() {
        super.onResume()
        // Logs an impression each time the screen returns to the foreground, not just once per
        // launch.
        Analytics.logEvent(
            EventNames.dsImpr, mapOf(
                ParamKeys.dsCondition to extraDsCondition
            )
        )

        // The listener is reassigned on each resume. A tap records tracking info, using the
        // adapter's class simple name for two fields and an empty string for a third, then stores
        // and purchases the sku.
        storeAdapter.itemClickListener = { position, skuInfo ->
            billingClientManager.updateTrackingInfo(
                storeAdapter::class.java.simpleName,
                storeAdapter::class.java.simpleName,
                isAutoShow,
                extraDsCondition,
                "",
                extraInfo
            )

            selectedSku = skuInfo

            purchase(skuInfo)
        }
    }

    override fun onPurchasesUpdated(purchaseList: List<Purchase>) {
        // Any non-empty update runs the callback here; closing the screen is left to the observer
        // set up in observePurchases.
        if (purchaseList.isNotEmpty()) {
            purchasedCallback()
        }
    }


    override fun onSkuDetailsLoaded(fullSkuDetail: List<SkuInfo>, showingSkuDetail: List<SkuInfo>) {
        if (!isSkuLoaded && showingSkuDetail.isNotEmpty()) {
            isSkuLoaded = true
            // For example, with [subscription A, promoted subscription B, in-app C], selectedSku
            // becomes B because it is the first item that is in-app or promoted, and the adapter
            // selects index 1.
            showingSkuDetail.firstOrNull {
                it.sku.skuDetails.productType == BillingClient.ProductType.INAPP || it.isPromoted
            }?.let { selectedSku = it }

            val promotedSku = showingSkuDetail.firstOrNull {
                it.isPromoted
            }
            // If no item is promoted, indexOf(null) gives -1, and that value is passed to
            // setSelectedPosition unchanged.
            storeAdapter.setSelectedPosition(
                showingSkuDetail.indexOf(promotedSku)
            )
        }

    }
}
