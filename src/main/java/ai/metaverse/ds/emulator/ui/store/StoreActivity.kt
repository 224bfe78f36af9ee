/*
 * Shows a store screen of purchasable SKUs in a forced-dark, edge-to-edge layout and turns item
 * taps into billing calls on the injected BillingClientManager. The companion launch stores a
 * shared purchase callback and starts the activity with condition and extra-info extras. initView
 * sets up the window, legal links, extras, banner size and a timer that reveals the back button.
 * onSkuDetailsLoaded preselects a promoted item once, onResume logs an impression and installs the
 * tap handler that calls startPurchase, and onPurchasesUpdated runs the stored callback.
 */
package ai.metaverse.ds.emulator.ui.store

import flags.FeatureFlags
import ai.metaverse.ds.emulator.R
import ai.metaverse.ds.emulator.databinding.ActivityStoreBinding
import ads.BillingClientManager
import ads.TrackingParams
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Html
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import analytics.Analytics
import app.common.toStringMap
import app.common.dismissDialog
import app.common.openUrlChooser
import app.constants.EventNames
import app.constants.ParamKeys
import app.constants.RemoteConfigDefaults
import ui.store.StoreItemAdapter
import ui.AdScreen
import app.common.onClick
import app.common.show
import app.util.WindowMetrics
import co.solvaza.library.objects.IAPItem
import co.solvaza.library.objects.SkuInfo
import co.solvaza.library.views.zennoTo.CommonZennoToActivity
import com.android.billingclient.api.Purchase
import com.google.android.material.elevation.SurfaceColors
import org.koin.android.ext.android.inject
import skulist.BaseSkuAdapter

class StoreActivity : CommonZennoToActivity<ActivityStoreBinding>(ActivityStoreBinding::class.java) {

    /**
     * Injected through Koin and also exposed to the base class as storeConfig, so both sides use
     * the same billing manager.
     */
    private val storeViewModel: BillingClientManager by inject()

    private val storeAdapter by lazy { StoreItemAdapter() }

    private var autoShow = false

    /**
     * Makes onSkuDetailsLoaded pick a selection only for the first non-empty SKU list, so later
     * reloads keep the user's current selection.
     */
    private var promoHandled = false

    override val itemAdapter: BaseSkuAdapter<*>
        get() = storeAdapter

    private var promotedSku: SkuInfo? = null

    private var dsCondition: String = ""
    private var extraInfo: Map<String, String> = emptyMap()

    override val storeConfig: BillingClientManager get() = storeViewModel

    private val productKey by lazy {
        RemoteConfigDefaults.itemStoreConfig.second.toString()
    }

    /**
     * Runs 3 seconds in total with 1-second ticks that do nothing; it is started in initView and
     * cancelled in onDestroy.
     */
    private val backTimer = object : CountDownTimer(3_000, 1000) {
        override fun onTick(millisUntilFinished: Long) {
        }

        override fun onFinish() {
            // The back button only becomes visible once the timer has run out
            lifecycleScope.launchWhenStarted {
                viewBinding.ivBack.show()
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun readIntentExtras() {
        autoShow = intent.getBooleanExtra("KEY_IS_AUTO_SHOW", false)
        dsCondition = intent.getStringExtra("KEY_DS_CONDITION").orEmpty()
        // A missing extra or one that is not a HashMap falls through the safe cast to an empty
        // map.
        extraInfo = (intent?.extras?.get("KEY_EXTRA_INFO") as? HashMap<String, String>)
            ?.toStringMap()
            ?: emptyMap()
    }

    override fun onSkuDetailsLoaded(
        fullSkuDetail: List<SkuInfo>,
        showingSkuDetail: List<SkuInfo>
    ) {
        if (promoHandled || showingSkuDetail.isEmpty()) return
        promoHandled = true

        // Picks the first SKU that is an in-app product or promoted; if none matches, promotedSku
        // keeps its earlier value.
        val inAppSku = showingSkuDetail.firstOrNull { it.sku.skuDetails.productType == "inapp" || it.isPromoted }
        if (inAppSku != null) {
            promotedSku = inAppSku
        }
        val skuPromo = showingSkuDetail.firstOrNull { it.isPromoted }

        // For SKUs [A, B(promoted), C] the selection becomes 1; with no promoted SKU,
        // indexOf(null) gives -1.
        storeAdapter.selectedPosition = showingSkuDetail.indexOf(skuPromo)
    }

    private fun setupBackButton() {
        viewBinding.ivBack.onClick {
            finish()
        }
    }

    private fun startPurchase(skuInfo: SkuInfo) {
        // Reads the item list from remote config on every call, so each purchase attempt sees the
        // current config.
        val iapItems =
            IAPItem.parseList(RemoteConfigDefaults.itemStoreConfig.second.toString())
        // A null purchases list becomes null after the safe call, and isNullOrEmpty treats it like
        // an empty one.
        skuInfo.sku.purchases?.filter { it.isAutoRenewing }.let { list ->
            if (list.isNullOrEmpty().not()) {
                // A SKU that already has an auto-renewing purchase goes to the subscription intent
                // instead of a new purchase flow.
                storeViewModel.createSubscriptionIntent(skuInfo.sku.skuDetails.productId)
            } else {
                val ownPurchases = storeViewModel.inAppPurchasesLiveData.value ?: listOf()
                // A lifetime item that is already owned blocks a new purchase
                val purchase = ownPurchases.firstOrNull {
                    iapItems.any { item ->
                        it.products
                            .any { pItem ->
                                pItem == item.item
                            } && item.isLifetime
                    }
                }
                // When an owned lifetime item was found, nothing happens and no flow is started.
                if (purchase == null) {
                    // Takes the last product of the first auto-renewing owned purchase, or null when
                    // there is none or its product list is empty.
                    val basePlanId = ownPurchases
                        .firstOrNull {
                            it.isAutoRenewing
                        }?.products?.let {
                            if (it.isNotEmpty()) {
                                it.last()
                            } else {
                                null
                            }
                        }
                    // The product found above is passed as the third argument and stays null when
                    // there is no auto-renewing purchase.
                    storeViewModel.launchPurchaseFlow(
                        this@StoreActivity,
                        skuInfo.sku,
                        basePlanId
                    )
                }
            }
        }
    }

    private fun setupWindow() {
        // API 30 and above use the window call, while older versions use FLAG_LAYOUT_NO_LIMITS so
        // the layout can extend under the system bars.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            window.setDecorFitsSystemWindows(false)
        } else {
            window.setFlags(
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
            )
        }
        WindowCompat.setDecorFitsSystemWindows(window, false)
        ViewCompat.setOnApplyWindowInsetsListener(viewBinding.root) { view, windowInsets ->
            applyWindowInsets(view, windowInsets)
        }
    }

    private fun applyWindowInsets(view: View, windowInsets: WindowInsetsCompat): WindowInsetsCompat {
        // The system bar insets become margins only on the left, bottom and right, so content
        // still sits under the status bar at the top.
        val navigationBars = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
        // The cast requires the root view's layout params to be MarginLayoutParams, otherwise it
        // throws ClassCastException.
        val layoutParams = view.layoutParams as ViewGroup.MarginLayoutParams
        layoutParams.leftMargin = navigationBars.left
        layoutParams.bottomMargin = navigationBars.bottom
        layoutParams.rightMargin = navigationBars.right
        view.layoutParams = layoutParams
        // Returning CONSUMED stops the insets from reaching child views, so they add no padding of
        // their own.
        return WindowInsetsCompat.CONSUMED
    }

    private fun setupLegalLinks() {
        with(viewBinding) {
            tvPrivacy.onClick {
                openUrlChooser(
                    "http://legal.example/privacy-policy/", "Open Privacy Policy"
                )
                // Each link opens the chooser first and then calls dismissDialog.
                dismissDialog()
            }
            tvTerm.onClick {
                openUrlChooser(
                    "http://legal.example/terms-of-use/", "Open Term And Conditions"
                )
                dismissDialog()
            }

            val termCondition = Html.fromHtml(
                getString(R.string.subscription_term),
                Html.FROM_HTML_MODE_LEGACY
            )
            tvTermDescription.text = termCondition
        }
    }

    private fun resizeBanner() {
        viewBinding.clBanner.run {
            layoutParams = layoutParams.apply {
                // The banner is 42.25% of the window height, so a 2000 px tall window gives 845
                // px.
                height = (WindowMetrics.getHeight() * 0.4225).toInt()
                width = ViewGroup.LayoutParams.MATCH_PARENT
            }
        }
    }

    override val recyclerView: RecyclerView?
        get() = findViewById<RecyclerView>(R.id.rvStore)


    companion object {
        // Kept in the companion object, so it outlives any single instance, and each launch call
        // replaces the callback set by the one before.
        private var purchasedCallback: () -> Unit = {}
        fun launch(
            context: Context?,
            isClearTask: Boolean,
            withResult: Boolean,
            dsCondition: String,
            extraInfo: HashMap<String, String>,
            isFinishCurrent: Boolean? = false,
            fromScreen: AdScreen? = null,
            purchasedCallBack: () -> Unit = {},
        ) {
            purchasedCallback = purchasedCallBack
            context?.let {
                CommonZennoToActivity.createIntent(
                    it,
                    StoreActivity::class.java,
                    isClearTask,
                    withResult,
                    dsCondition,
                    extraInfo
                ).apply {
                    // isFinishCurrent is nullable, and only an explicit true adds
                    // FLAG_ACTIVITY_NEW_TASK.
                    if (isFinishCurrent == true) {
                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    }
                    putExtra("FROM_SCREEN", fromScreen)
                }.also { intent ->
                    context.startActivity(intent)
                }
            }
        }
    }

    override fun onPurchasesUpdated(purchaseList: List<Purchase>) {
        // Any non-empty update runs the callback, whichever SKU was bought.
        if (purchaseList.isNotEmpty()) {
            purchasedCallback.invoke()
        }
    }

    override val isStoreEnabled: Boolean
        get() = FeatureFlags.isStoreEnabled()

    override fun onDestroy() {
        super.onDestroy()
        // The close event is logged on destroy, while the impression in onResume is logged on
        // every resume, so one screen can log several impressions.
        Analytics.logEvent(
            EventNames.dsClose, mapOf(
                ParamKeys.dsCondition to dsCondition
            )
        )
        backTimer.cancel()
    }

    override fun onResume() {
        super.onResume()
        Analytics.logEvent(
            EventNames.dsImpr, mapOf(
                ParamKeys.dsCondition to dsCondition,
            )
        )
        val itemAdapter = this.itemAdapter
        // The listener is reassigned on every resume; the tap position is not used, and the
        // adapter's class name is sent as both tracking names.
        itemAdapter.itemClickListener = { position, skuDetail ->
            storeViewModel.updateTrackingInfo(
                itemAdapter.javaClass.simpleName,
                itemAdapter.javaClass.simpleName,
                autoShow,
                dsCondition,
                "",
                extraInfo
            )
            // The tapped SKU becomes promotedSku, replacing the one picked in onSkuDetailsLoaded.
            promotedSku = skuDetail
            startPurchase(skuDetail)
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Forces night mode for this activity whatever the system theme is.
        delegate.localNightMode = AppCompatDelegate.MODE_NIGHT_YES
        window.navigationBarColor = SurfaceColors.SURFACE_2.getColor(this)
        setupWindow()
        setupLegalLinks()
        readIntentExtras()
        setupBackButton()
        resizeBanner()
        // Started last, so the 3-second delay counts from the end of view setup.
        backTimer.start()
    }

    override fun attachBaseContext(newBase: Context?) {
        val newOverride = Configuration(newBase?.resources?.configuration)
        // Pins the font scale to 1.0 so the system text size does not reflow the layout, for
        // example a user setting of 1.3 is replaced by 1.0. The override is applied only when the
        // scale differs.
        if (newOverride.fontScale != 1.0f) {
            newOverride.fontScale = 1.0f
            applyOverrideConfiguration(newOverride)
        }
        super.attachBaseContext(newBase)
    }

}
