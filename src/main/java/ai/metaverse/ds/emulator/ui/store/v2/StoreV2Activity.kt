/*
 * Shows a store screen of purchasable items in a three-column grid, lets the user pick one and
 * starts an in-app purchase or a subscription through the injected billing manager. initView sets
 * up, in order, edge-to-edge insets, legal links, intent extras, buttons, a three-second timer
 * that hides the back button, the grid, and the LiveData observers. Each product-details update
 * rebuilds the list from the store configuration JSON and current purchases. The selected item
 * lives in selectedSku and can be set by the first promoted item, any item named "Lifetime", or a
 * tap. Purchases reported to this screen run the shared purchasedCallback installed by start.
 */
package ai.metaverse.ds.emulator.ui.store.v2

import app.store.list.StoreListAdapter
import ai.metaverse.ds.emulator.R
import ai.metaverse.ds.emulator.databinding.ActivityStoreV2Binding
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Html
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseApplication
import ads.BillingClientManager
import ads.TrackingParams
import co.solvaza.library.objects.IAPItem
import co.solvaza.library.objects.SkuInfo
import co.solvaza.library.objects.StoreConfigItem
import co.solvaza.library.views.zennoTo.CommonZennoToActivity
import com.android.billingclient.api.Purchase
import com.google.android.material.elevation.SurfaceColors
import app.common.openUrlChooser
import app.common.dismissDialog
import app.constants.EventNames
import app.constants.ParamKeys
import app.constants.RemoteConfigDefaults
import app.common.toStringMap
import analytics.events.AugmentedSkuDetails
import org.koin.android.ext.android.inject
import skulist.BaseSkuAdapter
import analytics.Analytics
import ui.AdScreen
import app.common.hide
import app.common.onClick
import flags.FeatureFlags
import app.util.WindowMetrics
import kotlin.math.roundToInt

/**
 * This is a single shared slot. Each start() call replaces it, and onPurchasesUpdated runs it
 * whenever a non-empty purchase list arrives.
 */
internal var purchasedCallback: () -> Unit = {}

class StoreV2Activity :
    CommonZennoToActivity<ActivityStoreV2Binding>(ActivityStoreV2Binding::class.java) {

        /**
         * Injected lazily through Koin; the same instance is handed to the base class through
         * storeConfig.
         */
        private val billingManager by inject<BillingClientManager>()
        private val storeListAdapter: StoreListAdapter by lazy { StoreListAdapter() }
        /**
         * Stays null until the promoted item, a "Lifetime" item or a tap sets it; while null,
         * Continue does nothing.
         */
        private var selectedSku: SkuInfo? = null
        /**
         * Limits the promoted-item selection to the first non-empty list.
         */
        private var initialSelectionDone = false
        private val userSegmentName by lazy {
            TrackingParams.userSegmentName.second.toString()
        }

        // Intent data
        private var isAutoShow: Boolean = false
        /**
         * Empty when the extra is missing; sent with every analytics event from this screen.
         */
        private var dsCondition: String = ""
        private var extraInfo: Map<String, String> = emptyMap()

        private fun readIntentExtras() {
            isAutoShow = intent.getBooleanExtra("KEY_IS_AUTO_SHOW", false)
            dsCondition = intent.getStringExtra("KEY_DS_CONDITION") ?: ""
            // Only a HashMap extra is accepted; a missing value or any other type gives an empty
            // map, which is later passed to updateTrackingInfo on taps.
            extraInfo = (intent?.extras?.get("KEY_EXTRA_INFO") as? HashMap<*, *>)?.toStringMap() ?: emptyMap()
        }

        private fun setupButtons() {
            viewBinding.apply {
                ivBack.onClick { onBackPressed() }
                btnContinue.onClick {
                    // With no selection yet, the tap is ignored.
                    selectedSku?.let { startPurchase(it) }
                }
            }
        }

        /**
         * Logs the click and starts the purchase for the selected item,
         * unless a lifetime item is already owned
         */
        private fun startPurchase(selectedSku: SkuInfo) {
            // The logged item name is the product id with every "1" removed, for example
            // "pro1_year1" becomes "pro_year".
            Analytics.logEvent(
                EventNames.dsItemClick, mapOf(
                    ParamKeys.itemName to selectedSku.sku.skuDetails.productId
                        .replace("1", ""),
                    ParamKeys.dsCondition to dsCondition
                )
            )

            // This parsed list is only used to tell which owned products are marked lifetime.
            val iapItems = IAPItem.parseList(RemoteConfigDefaults.itemStoreConfig.second.toString())
            // With no auto-renewing purchase on this item, the in-app flow is used. Otherwise the
            // subscription intent is created for the product id.
            if (selectedSku.sku.purchases?.filter { it.isAutoRenewing }.isNullOrEmpty()) {
                // Example: if an owned in-app purchase lists product "x" and the config marks "x"
                // as lifetime, nothing is launched.
                if (billingManager.inAppPurchasesLiveData.value.orEmpty().any { purchase ->
                        iapItems.any { iapItem ->
                            purchase.products.any { s -> s == iapItem.item }
                                    && iapItem.isLifetime
                        }
                    }) {
                    // Owning a lifetime item blocks any further purchase from this screen.
                    return
                } else {
                    // The last product of the first auto-renewing in-app purchase is handed
                    // over with the new item, or null if there is none.
                    billingManager.launchPurchaseFlow(
                        this,
                        selectedSku.sku,
                        billingManager.inAppPurchasesLiveData.value.orEmpty().firstOrNull { it.isAutoRenewing }
                            ?.products?.lastOrNull()
                    )
                    return
                }
            }
            // Reached only when the selected item already has at least one auto-renewing purchase.
            billingManager.createSubscriptionIntent(
                selectedSku.sku.skuDetails.productId
            )

        }

        private fun setupWindowInsets() {
            // Keep edge-to-edge enabled on all API levels
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                window.setDecorFitsSystemWindows(false)
            } else {
                // For older devices
                @Suppress("DEPRECATION")
                window.setFlags(
                    WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                    WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
                )
            }

            // Let the content draw behind the system bars
            WindowCompat.setDecorFitsSystemWindows(window, false)

            // Offset the root view by the window insets
            ViewCompat.setOnApplyWindowInsetsListener(viewBinding.root) { view, windowInsets ->
                val insets = windowInsets.getInsets(
                    WindowInsetsCompat.Type.systemBars()
                )
                // The root's layout params must be MarginLayoutParams or this cast throws; the top
                // margin is left alone, so content can sit under the status bar.
                view.layoutParams = (view.layoutParams as ViewGroup.MarginLayoutParams).apply {
                    leftMargin = insets.left
                    bottomMargin = insets.bottom
                    rightMargin = insets.right
                }

                // The insets are consumed here
                WindowInsetsCompat.CONSUMED
            }

        }

        private fun observeData() {
            billingManager.inAppPurchasesLiveData.observe(this) { activePurchases ->

            }
            // Each new product list rebuilds the grid through updateSkuList.
            billingManager.productDetailsLiveData.observe(this) { augmentedSkuDetails ->
                updateSkuList(augmentedSkuDetails)
            }

        }

        override fun initView(bundle: Bundle?) {
            window.navigationBarColor = SurfaceColors.SURFACE_2.getColor(this)

            setupWindowInsets()
            setupLegalLinks()
            readIntentExtras()
            setupButtons()
            // After three seconds the back button is hidden, so it can only be used early on.
            hideBackTimer.start()
            setupRecyclerView()
            // Observers are registered last, so the adapter is already attached when the first
            // list arrives.
            observeData()


        }

        override fun onSkuDetailsLoaded(
            fullSkuDetail: List<SkuInfo>,
            showingSkuDetail: List<SkuInfo>,
        ) {
            // The flag is set even if no item is promoted, so later lists never retry this
            // selection.
            if (!initialSelectionDone && showingSkuDetail.isNotEmpty()) {
                initialSelectionDone = true
                showingSkuDetail.firstOrNull { it.isPromoted }?.let {
                    selectedSku = it
                }
            }
        }

        override fun onPurchasesUpdated(purchaseList: List<Purchase>) {
            // Runs whatever callback the most recent start call stored, once for each non-empty
            // update.
            if (purchaseList.isNotEmpty()) purchasedCallback()
        }

        private fun setupLegalLinks() {

            viewBinding.apply {
                // Each link opens a chooser for its URL and then calls dismissDialog on this
                // activity.
                tvPrivacy.onClick {
                    openUrlChooser(
                        this@StoreV2Activity,
                        "http://app-vendor.example/privacy-policy/",
                        "Open Privacy Policy"
                    )
                    dismissDialog(this@StoreV2Activity)
                }
                tvTerm.onClick {
                    openUrlChooser(
                        this@StoreV2Activity,
                        "http://app-vendor.example/terms-of-use/",
                        "Open Term And Conditions"
                    )
                    dismissDialog(this@StoreV2Activity)
                }
                // The subscription terms string is rendered as HTML, so its markup shows as
                // formatting.
                tvTermDescription.text = Html.fromHtml(
                    getString(R.string.subscription_term),
                    Html.FROM_HTML_MODE_LEGACY
                )

            }
        }

        private fun updateSkuList(augmentedSkuDetails: List<AugmentedSkuDetails>) {

            try {
                // Cached item views are dropped and the adapter is refreshed before the new data
                // is built.
                viewBinding.rvItems.recycledViewPool.clear()
                storeListAdapter.notifyDataSetChanged()

                val configure = StoreConfigItem.parse(BaseApplication.instance.storeConfigJson)
                val iapItems = IAPItem.parseList(BaseApplication.instance.iapJson)
                // Each product is paired with the config entry whose item equals its product id,
                // or with null if none does.
                val skuInfos = augmentedSkuDetails.map { augmentedSkuDetail ->
                    SkuInfo(
                        augmentedSkuDetail,
                        iapItems.firstOrNull { it.item == augmentedSkuDetail.skuDetails.productId }
                    )
                }
                // Configured items come first, then the first product of each owned in-app
                // purchase; distinct drops repeats, and ids with no product details, including
                // null, are removed by mapNotNull.
                val itemInApp = (configure?.items.orEmpty()
                        + billingManager.inAppPurchasesLiveData.value.orEmpty().map {
                    it.products.firstOrNull()
                })
                    .distinct()
                    .mapNotNull { item ->
                        skuInfos.firstOrNull { skuInfo -> skuInfo.sku.skuDetails.productId.equals(item) }
                    }.toMutableList()


                // Example: if the list holds in-app items A and B and only B has purchases, A is
                // removed; only one item is removed, even when there are three or more.
                if (itemInApp.count { it.sku.skuDetails.productType == "inapp" } > 1) {
                    itemInApp.apply {
                        firstOrNull {
                            it.sku.skuDetails.productType == "inapp" && it.sku.purchases.isNullOrEmpty()
                        }?.let {
                            remove(it)
                        }
                    }
                }

                // The match is case-sensitive, and the last "Lifetime" item wins, replacing any
                // promoted or tapped selection on every update.
                itemInApp.forEach {
                    if (it.displayName.contains("Lifetime")) {
                        selectedSku = it
                    }
                }

                storeListAdapter.updateItems(itemInApp)

            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        private fun setupRecyclerView() {
            viewBinding.apply {
                rvItems.layoutManager = GridLayoutManager(this@StoreV2Activity, 3)
                rvItems.adapter = storeListAdapter
                rvItems.isNestedScrollingEnabled = false

                // Sizes are fractions of the window height; for 1600 px this gives a 650 px top
                // margin here, a 938 px list top margin and a 360 px list height.
                ivDescription.layoutParams = (ivDescription.layoutParams as ViewGroup.MarginLayoutParams).apply {
                    topMargin = (WindowMetrics.getHeight() * 0.40625).roundToInt()
                }
                rvItems.layoutParams = (rvItems.layoutParams as ViewGroup.MarginLayoutParams).apply {
                    topMargin = (WindowMetrics.getHeight() * 0.58625).roundToInt()
                }

                // The height is truncated with toInt, unlike the rounded margins above.
                rvItems.layoutParams = rvItems.layoutParams.apply {
                    height = (WindowMetrics.getHeight() * 0.225).toInt()
                    width = ViewGroup.LayoutParams.MATCH_PARENT
                }
            }
        }

        override fun onDestroy() {
            super.onDestroy()
            Analytics.logEvent(
                EventNames.dsClose,
                mapOf(
                    ParamKeys.dsCondition to dsCondition,
                )
            )
            // Cancelling stops onFinish from being run after the screen is gone.
            hideBackTimer.cancel()
        }

        override fun onResume() {
            super.onResume()

            // This is logged on every resume, so returning from the billing flow counts as another
            // impression.
            Analytics.logEvent(
                EventNames.dsImpr,
                mapOf(
                    ParamKeys.dsCondition to dsCondition
                )
            )

            // Set up the tracking parameters when adapter item is clicked
            storeListAdapter.setOnItemClick { position, sku ->
                val adapterName = storeListAdapter::class.java.simpleName
                // Screen and layout names are both the adapter's class name, and the store type is
                // sent empty.
                billingManager.updateTrackingInfo(
                    screenName = adapterName,
                    storeLayoutName = adapterName,
                    isAutoShow = isAutoShow,
                    dsCondition = dsCondition,
                    storeType = "",
                    extraInfo = extraInfo
                )
                // A tap only changes the selection; buying still needs Continue.
                selectedSku = sku
            }

        }

        companion object {
            /**
             * The callback is replaced before the context is checked, so a null context changes it
             * without opening anything.
             */
            fun start(
                context: Context?,
                isAutoShow: Boolean,
                isFromLaunch: Boolean,
                dsCondition: String,
                extraInfo: HashMap<String, String>,
                isNewTask: Boolean? = false,
                fromScreen: AdScreen? = null,
                purchasedCallBack: () -> Unit = {}
            ) {
                purchasedCallback = purchasedCallBack
                context?.apply {
                    val intent = CommonZennoToActivity.createIntent(
                        this,
                        StoreV2Activity::class.java,
                        isAutoShow,
                        isFromLaunch,
                        dsCondition,
                        extraInfo
                    ).apply {
                        if (isNewTask == true)
                            // Needed when the caller's context is not an activity, since Android
                            // requires a new task in that case.
                            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        putExtra("FROM_SCREEN", fromScreen)
                    }
                    startActivity(intent)
                }
            }
        }

        /**
         * The base-class adapter and list hooks are null here; this screen uses storeListAdapter
         * and rvItems.
         */
        override val itemAdapter: BaseSkuAdapter<*>? = null

        /**
         * The feature flag is read again on every access.
         */
        override val isStoreEnabled: Boolean get() = FeatureFlags.isStoreEnabled()

        override val recyclerView: RecyclerView? = null

        /**
         * Runs for 3000 ms; the 1000 ms ticks do nothing.
         */
        private val hideBackTimer = object : CountDownTimer(3000, 1000) {
            override fun onTick(millisUntilFinished: Long) {}

            override fun onFinish() {
                // Hiding waits until the activity is at least started, so it is deferred while the
                // screen is in the background.
                lifecycleScope.launchWhenStarted {
                    viewBinding.ivBack.hide()
                }
            }
        }


        /**
         * Update override configuration to prevent font scaling
         */
        override fun attachBaseContext(newBase: Context?) {
            // Get current configuration
            val configuration = Configuration(newBase?.resources?.configuration)

            // Set font scale to 1.0
            if (configuration.fontScale != 1.0f) {
                // Example: a system font scale of 1.3 becomes 1.0, so sp text sizes render as at
                // the default scale.
                configuration.fontScale = 1.0f
                applyOverrideConfiguration(configuration)
            }

            super.attachBaseContext(newBase)
        }

        /**
         * Returns the same injected billing manager used throughout this screen.
         */
        override val storeConfig: BillingClientManager
            get() = billingManager


    }
