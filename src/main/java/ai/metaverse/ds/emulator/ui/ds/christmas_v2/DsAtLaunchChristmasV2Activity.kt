/*
 * Shows a full-screen store offer of purchasable items, sized from the window metrics, and routes
 * a tapped item into a purchase or subscription flow. The companion start stores a shared callback
 * and builds the launch intent. initView then sets up the window, links, extras, a three-second
 * timer that hides the back button, purchase observation and layout. The base class delivers item
 * lists through onSkuDetailsLoaded. Taps, wired in onResume, go to purchaseSku, and the shared
 * callback fires on purchase updates and again on every destroy.
 */
package ai.metaverse.ds.emulator.ui.ds.christmas_v2

import ai.metaverse.ds.emulator.R
import ai.metaverse.ds.emulator.databinding.ActivityDsAtlaunchChristmasV2Binding
import analytics.Analytics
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
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import ui.AdScreen
import app.common.hide
import app.common.onClick
import ads.BillingClientManager
import co.solvaza.library.objects.IAPItem
import co.solvaza.library.objects.SkuInfo
import co.solvaza.library.views.zennoTo.CommonZennoToActivity
import com.android.billingclient.api.Purchase
import com.google.android.material.elevation.SurfaceColors
import app.common.dismissDialog
import app.common.openUrlChooser
import app.constants.EventNames
import app.constants.ParamKeys
import app.constants.RemoteConfigDefaults
import app.util.WindowMetrics
import app.util.loadBackground
import app.common.toStringMap
import org.koin.android.ext.android.inject
import skulist.BaseSkuAdapter
import app.store.ui.PurchaseItemAdapter
import flags.FeatureFlags
import kotlin.math.roundToInt

class DsAtLaunchChristmasV2Activity :
    CommonZennoToActivity<ActivityDsAtlaunchChristmasV2Binding>(ActivityDsAtlaunchChristmasV2Binding::class.java) {

    /**
     * Read from the launch extras and passed on to tracking when an item is tapped.
     */
    private var autoShow = false
    /**
     * Guards onSkuDetailsLoaded so that only the first non-empty list sets the selection, and
     * later reloads keep it.
     */
    private var skuLoaded: Boolean = false
    /**
     * Sent with both the impression and the close events; an empty string stands in when the extra
     * is absent.
     */
    private var dsCondition: String? = ""
    private var extraInfo = mapOf<String, String>()
    private var selectedSku: SkuInfo? = null

    /**
     * Injected with Koin and also exposed to the base class as storeConfig.
     */
    private val viewModel: BillingClientManager by inject()
    private val adapter by lazy {
        PurchaseItemAdapter()
    }

    override val storeConfig: BillingClientManager get() = viewModel

    override val itemAdapter: BaseSkuAdapter<*> get() = adapter

    override val isStoreEnabled: Boolean get() = FeatureFlags.isStoreEnabled()

    override val recyclerView: RecyclerView? get() = findViewById(R.id.rvStore)

    override fun onSkuDetailsLoaded(
        fullSkuDetail: List<SkuInfo>,
        showingSkuDetail: List<SkuInfo>,
    ) {
        // Example: for [A subs, B inapp, C subs promoted], selectedSku becomes B but the adapter
        // highlights index 2. With no promoted item, indexOf(null) passes -1.
        if (skuLoaded.not() && showingSkuDetail.isNotEmpty()) {
            skuLoaded = true
            val skuHighlight = showingSkuDetail.firstOrNull {
                it.sku.skuDetails.productType == "inapp" || it.isPromoted
            }
            skuHighlight?.let { selectedSku = skuHighlight }
            val selectedIndex = showingSkuDetail.indexOf(showingSkuDetail.firstOrNull {
                it.isPromoted
            })
            adapter.setSelectedPosition(selectedIndex)
        }
    }

    /**
     * Any non-empty update runs the shared callback, which onDestroy runs again, so it can fire
     * more than once per screen.
     */
    override fun onPurchasesUpdated(purchaseList: List<Purchase>) {
        if (purchaseList.isNotEmpty()) {
            purchasedCallback()
        }
    }

    private fun setupBackButton() {
        viewBinding.ivBack.onClick {
            finish()
        }
    }

    private fun setupWindow() {
        // API 30 and above use setDecorFitsSystemWindows, older versions use
        // FLAG_LAYOUT_NO_LIMITS, and the WindowCompat call below applies on all versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            window.setDecorFitsSystemWindows(false)
        } else {
            window.setFlags(
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
            )
        }

        WindowCompat.setDecorFitsSystemWindows(window, false)

        // Applies the side and bottom bar insets as margins and consumes them
        ViewCompat.setOnApplyWindowInsetsListener(viewBinding.root) { view, windowInsets ->
            val barsInsets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
            // The top inset is left out, so content draws under the status bar. Consuming the
            // insets keeps child views from applying them again.
            view.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                leftMargin = barsInsets.left
                bottomMargin = barsInsets.bottom
                rightMargin = barsInsets.right
            }
            WindowInsetsCompat.CONSUMED
        }
    }

    override fun attachBaseContext(newBase: Context?) {
        val override = Configuration(newBase?.resources?.configuration)

        // Pins font scale at 1.0 so the system font size cannot enlarge text within the
        // fixed-ratio layout. The override is applied only when the scale differs.
        if (override.fontScale != 1.0f) {
            override.fontScale = 1.0f
            applyOverrideConfiguration(override)
        }

        super.attachBaseContext(newBase)
    }

    private fun setupLinks() {
        viewBinding.tvPrivacy.onClick {
            openUrlChooser(this, "http://legal.example/privacy-policy/", "Open Privacy Policy")
            dismissDialog(this)
        }
        viewBinding.tvTerm.onClick {
            openUrlChooser(this, "http://legal.example/terms-of-use/", "Open Term And Conditions")
            dismissDialog(this)
        }
        // Renders the subscription terms string as HTML in legacy mode.
        viewBinding.tvTermDescription.text =
            Html.fromHtml(getString(R.string.subscription_term), Html.FROM_HTML_MODE_LEGACY)
    }

    private fun setupLayout() {
        viewBinding.run {
            // Stretches the background to the full window size before loading the drawable.
            ivBackground.updateLayoutParams {
                width = WindowMetrics.getWidth()
                height = WindowMetrics.getHeight()
            }
            ivBackground.loadBackground(
                ContextCompat.getDrawable(this@DsAtLaunchChristmasV2Activity, R.drawable.background_ds_at_launch_christmas_v2)
            )
            rvStore.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                // The list starts at a fixed fraction of window height; for example, 1600 px gives
                // 742 px.
                topMargin = (WindowMetrics.getHeight() * 0.46375).roundToInt()
            }
            llPrivacyTerm.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                // Derived from width, not height; for example, 720 px gives 49.5, which rounds to
                // 50 px.
                bottomMargin = (WindowMetrics.getWidth() * 0.06875).roundToInt()
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Forces night resources for this activity only.
        delegate.localNightMode = AppCompatDelegate.MODE_NIGHT_YES
        window.navigationBarColor = SurfaceColors.SURFACE_2.getColor(this)
        setupWindow()
        setupLinks()
        readIntentExtras()
        setupBackButton()
        // The timer is a property initialised at construction, so it already exists here.
        countDownTimer.start()
        observePurchases()
        setupLayout()
    }

    private fun observePurchases() {
        // Bound to this activity's lifecycle; any non-empty list closes the screen.
        viewModel.inAppPurchasesLiveData.observe(this) { purchases ->
            // An owner leaves at once, as on the sibling screens
            if (purchases!!.isNotEmpty()) finish()
        }
    }

    private fun purchaseSku(sku: SkuInfo) {
        // Item-store defaults are parsed into IAPItem entries, which are used only to spot
        // lifetime items below.
        val configStrings = RemoteConfigDefaults.itemStoreConfig.second
        val configJson = configStrings.toString()
        val iapItems = IAPItem.parseList(configJson)

        // A null purchase list counts as having no auto-renewing purchase, so the purchase path is
        // taken; otherwise the product id goes to createSubscriptionIntent.
        if (sku.sku.purchases?.any { it.isAutoRenewing } != true) {
            var purchases = (viewModel.inAppPurchasesLiveData.value ?: emptyList())
            // Nothing is bought when a lifetime item is already owned
            purchases.firstOrNull { purchase ->
                iapItems.any { item -> purchase.skus.any { it == item.item } && item.isLifetime }
            } ?: run {
                // The last entry in skus of the first auto-renewing purchase, or null when there
                // is none, is handed to launchPurchaseFlow.
                val lastToken = purchases.firstOrNull { it.isAutoRenewing }?.skus
                    ?.let { purchaseTokens -> purchaseTokens.getOrNull(purchaseTokens.lastIndex) }
                viewModel.launchPurchaseFlow(
                    this@DsAtLaunchChristmasV2Activity, sku.sku, lastToken
                )
            }
        } else {
            viewModel.createSubscriptionIntent(sku.sku.skuDetails.productId)
        }
    }

    companion object {
        /**
         * Shared by every instance and kept beyond any one activity, so the latest start call
         * replaces it.
         */
        private var purchasedCallback: () -> Unit = {}

        fun start(
            context: Context?,
            autoShow: Boolean,
            forceOpen: Boolean,
            dsCondition: String,
            extraInfo: HashMap<String, String>,
            newTask: Boolean?,
            fromScreen: AdScreen?,
            purchasedCallBack: () -> Unit
        ) {
            // Assigned before the null check, so even a call with a null context replaces the
            // callback.
            purchasedCallback = purchasedCallBack
            context ?: return
            val intent = CommonZennoToActivity.createIntent(
                context, DsAtLaunchChristmasV2Activity::class.java, autoShow, forceOpen, dsCondition, extraInfo
            )
            // A null newTask is treated as false.
            if (newTask == true) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            intent.putExtra("FROM_SCREEN", fromScreen)
            context.startActivity(intent)
        }
    }

    private fun readIntentExtras() {
        // Missing extras fall back to false and an empty string.
        autoShow = intent.getBooleanExtra("KEY_IS_AUTO_SHOW", false)
        dsCondition = intent.getStringExtra("KEY_DS_CONDITION").orEmpty()
        extraInfo =
            (intent?.extras?.get("KEY_EXTRA_INFO") as? HashMap<*, *>)?.toStringMap() ?: emptyMap()
    }

    /**
     * Runs for 3000 ms with an empty tick. onFinish hides the back button once the activity is at
     * least started.
     */
    private val countDownTimer = object : CountDownTimer(3000, 1000) {
        override fun onTick(millisUntilFinished: Long) {}

        override fun onFinish() {
            lifecycleScope.launchWhenStarted {
                viewBinding.ivBack.hide()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        Analytics.logEvent(
            EventNames.dsClose, mapOf(
                ParamKeys.dsCondition to dsCondition.orEmpty()
            )
        )
        // Cancelling keeps onFinish from touching the view after destroy, and the callback then
        // runs on every destroy.
        countDownTimer.cancel()

        purchasedCallback()
    }

    override fun onResume() {
        super.onResume()
        Analytics.logEvent(
            EventNames.dsImpr, mapOf(
                ParamKeys.dsCondition to dsCondition.orEmpty()
            )
        )
        // Replaced on each resume. Tracking receives the adapter's simple class name twice and an
        // empty string before the extras.
        adapter.itemClickListener = { _, sku ->
            viewModel.updateTrackingInfo(
                adapter.javaClass.simpleName,
                adapter.javaClass.simpleName,
                autoShow,
                dsCondition ?: "",
                "",
                extraInfo
            )
            selectedSku = sku
            purchaseSku(sku)
        }
    }
}
