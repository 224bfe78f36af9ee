/*
 * Shows a full-screen purchase offer with one promoted subscription slot, one other subscription
 * slot and a one-time VIP button, all filled from product details held by the injected
 * BillingClientManager. initView sets up the window, links, intent extras, back-button timer and
 * layout, then observes the manager's LiveData. Product details arrive in bindSkuList, which
 * orders them by the store config and binds click handlers. Each click goes to startPurchaseFlow,
 * which decides whether to open subscription management, skip the purchase or launch billing.
 * Purchases reported to onPurchasesUpdated call the callback stored by start, and any owned
 * purchase closes the screen.
 */
package ai.metaverse.ds.emulator.ui.ds.ds_at_launch_v4

import ai.metaverse.ds.emulator.R
import ai.metaverse.ds.emulator.databinding.ActivityDsAtLaunchV4Binding
import ads.BillingClientManager
import analytics.Analytics
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.util.TypedValue
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseApplication
import billing.formatPrice
import co.solvaza.library.objects.IAPItem
import co.solvaza.library.objects.SkuInfo
import co.solvaza.library.objects.StoreConfigItem
import co.solvaza.library.views.zennoTo.CommonZennoToActivity
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.google.android.material.elevation.SurfaceColors
import app.common.dismissDialog
import app.common.openUrlChooser
import app.common.parseHtml
import app.constants.EventNames
import app.constants.ParamKeys
import app.constants.RemoteConfigDefaults
import app.common.toStringMap
import org.koin.android.ext.android.inject
import skulist.BaseSkuAdapter
import analytics.events.AugmentedSkuDetails
import ui.AdScreen
import app.common.onClick
import app.common.show
import flags.FeatureFlags
import app.util.WindowMetrics
import app.util.loadImage
import kotlin.math.roundToInt

class DsAtLaunchV4Activity :
    CommonZennoToActivity<ActivityDsAtLaunchV4Binding>(ActivityDsAtLaunchV4Binding::class.java) {

    /**
     * The same instance is exposed as storeConfig, so the base class and this screen share one
     * billing state.
     */
    private val viewModel: BillingClientManager by inject()
    var promotedSku: SkuInfo? = null

    companion object {
        /**
         * Held in the companion, so each call to start replaces the callback of any earlier call,
         * and the callback outlives the activity.
         */
        private var purchasedCallback: () -> Unit = {}

        fun start(
            context: Context?,
            isStoreEnabled: Boolean,
            autoShowOnAppOpen: Boolean,
            dsCondition: String,
            extraInfo: HashMap<String, String>,
            startNewTask: Boolean?,
            adScreen: AdScreen?,
            purchasedCallBack: () -> Unit,
        ) {
            // The callback is stored even when context is null and no activity is started.
            purchasedCallback = purchasedCallBack
            if (context != null) {
                val intent = CommonZennoToActivity.createIntent(context, DsAtLaunchV4Activity::class.java, isStoreEnabled, autoShowOnAppOpen, dsCondition, extraInfo)
                if (startNewTask == true) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                // Unlike the other options, the source screen is added here rather than by
                // createIntent.
                intent.putExtra("FROM_SCREEN", adScreen)
                context.startActivity(intent)
            }
        }
    }

    private var isAutoShow = false
    var autoSelectDone = false
    private var dsCondition: String = ""
    private var extraInfo: Map<String, String> = emptyMap()

    // Reveals the back button once the countdown has run out
    private val timer = object : CountDownTimer(3000L, 1_000) {
        override fun onTick(millisUntilFinished: Long) {}
        override fun onFinish() { lifecycleScope.launchWhenStarted { viewBinding.ivBack.show() } }
    }

    private fun setupWindow() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) window.setDecorFitsSystemWindows(false)
        else window.setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
        // Lets content draw behind the system bars on every API level; the insets listener below
        // then pads the root back in.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        ViewCompat.setOnApplyWindowInsetsListener(viewBinding.root) { view, windowInsets ->
            view.layoutParams = (view.layoutParams as ViewGroup.MarginLayoutParams).apply {
                windowInsets.getInsets(WindowInsetsCompat.Type.systemBars()).also {
                    leftMargin = it.left; bottomMargin = it.bottom; rightMargin = it.right
                }
            }; WindowInsetsCompat.CONSUMED
        }
    }

    private fun setupBackButton() = with(viewBinding) { ivBack.onClick { onBackPressed() } }

    private fun setupLinks() = with(viewBinding) {
        tvPrivacy.onClick {
            // The dialog is dismissed right after the chooser opens.
            openUrlChooser(this@DsAtLaunchV4Activity, "http://studio.example/privacy-policy/", "Open Privacy Policy"); dismissDialog()
        }
        tvTerm.onClick {
            openUrlChooser(this@DsAtLaunchV4Activity, "http://studio.example/terms-of-use/", "Open Term And Conditions"); dismissDialog()
        }
        tvTermDescription.text = getString(R.string.subscription_term).parseHtml()
    }

    @Suppress("UNCHECKED_CAST")
    private fun readIntentExtras() {
        isAutoShow = intent.getBooleanExtra("KEY_IS_AUTO_SHOW", false)
        dsCondition = intent.getStringExtra("KEY_DS_CONDITION") ?: ""
        // The extra is read as a HashMap; anything else, or a missing extra, leaves an empty map.
        extraInfo = (intent?.extras?.get("KEY_EXTRA_INFO") as? HashMap<String, String>)?.toStringMap() ?: emptyMap()
    }

    private fun observeViewModel() = with(viewModel) {
        // Any non-empty purchase list, including one that is already owned when the screen opens,
        // closes the screen.
        inAppPurchasesLiveData.observe(this@DsAtLaunchV4Activity) { list -> if (list.isNotEmpty()) onBackPressed() }
        productDetailsLiveData.observe(this@DsAtLaunchV4Activity) { bindSkuList(it) }
    }

    override val storeConfig: BillingClientManager get() = viewModel
    /**
     * No adapter or recycler view is supplied; bindSkuList binds products into fixed views
     * instead.
     */
    override val itemAdapter: BaseSkuAdapter<*>? = null
    override val isStoreEnabled: Boolean get() = FeatureFlags.isStoreEnabled()
    override val recyclerView: RecyclerView? = null
    /**
     * Runs the callback stored by start for any non-empty update, without checking which product
     * was bought.
     */
    override fun onPurchasesUpdated(purchaseList: List<Purchase>) { if (purchaseList.isNotEmpty()) purchasedCallback() }

    private fun bindSkuList(augmentedSkuDetails: List<AugmentedSkuDetails>) = with(viewBinding) {
        val skuConfig = StoreConfigItem.parse(BaseApplication.instance.storeConfigJson)
        val iapConfig = IAPItem.parseList(BaseApplication.instance.iapJson)

        // Pair each product with its IAP config entry
        val mappedConfigs = augmentedSkuDetails
            .map { detail -> SkuInfo(detail, iapConfig.firstOrNull { config -> config.item == detail.skuDetails.productId }) }

        val configSkus = skuConfig?.items ?: emptyList()
        // Only the first product id of each owned purchase is used; purchases with no ids give
        // null.
        val purchasedSkus = viewModel.inAppPurchasesLiveData.value?.map {
            if (it.skus.isNotEmpty()) it.skus[0] else null
        } ?: emptyList()

        // Ordered by the store config, followed by the purchased products
        val skuInfoList = (configSkus + purchasedSkus).distinct().mapNotNull {
            mappedConfigs.firstOrNull { skuInfo -> skuInfo.sku.skuDetails.productId == it }
        }.toMutableList()

        // With several one-time packs, drop the first one that has no purchase
        val inappList = skuInfoList.filter { it.sku.skuDetails.productType == BillingClient.ProductType.INAPP }
        // Only the first unpurchased one-time product found is removed, so with three unowned
        // packs two stay in the list.
        if (inappList.count() > 1) {
            skuInfoList.find { it.sku.skuDetails.productType == BillingClient.ProductType.INAPP && it.sku.purchases.isNullOrEmpty() }?.let {
                skuInfoList.remove(it)
            }
        }
        val iapItems = IAPItem.parseList(RemoteConfigDefaults.itemStoreConfig.second.toString())

        // Bind subscription items (weekly / monthly)
        skuInfoList.forEach { skuInfo ->
            val iapItem = if (skuInfo.sku.skuDetails.productType == "subs") {
                iapItems.firstOrNull { it.item == skuInfo.sku.skuDetails.productId }
            }
            else null
            iapItem?.let { item ->
                if (item.isPromoted) {
                    tvWeeklyTitle.text = item.title
                    tvWeeklyPrice.text = formatPrice(skuInfo.sku.skuDetails)

                    // lineCount is only known after layout, so the check is posted; a price that
                    // wraps to two or more lines drops to 18sp.
                    tvWeeklyPrice.post {
                        if (tvWeeklyPrice.lineCount >= 2) {
                            tvWeeklyPrice.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18F)
                        }
                    }
                    rlWeekly.onClick {
                        highlightSelectedPlan(item.title)
                        startPurchaseFlow(skuInfo)
                    }
                } else {
                    tvMonthlyTitle.text = item.title
                    tvMonthlyPrice.text = formatPrice(skuInfo.sku.skuDetails)

                    tvMonthlyPrice.post {
                        if (tvMonthlyPrice.lineCount >= 2) {
                            tvMonthlyPrice.setTextSize(
                                TypedValue.COMPLEX_UNIT_SP, 18F
                            )
                        }
                    }
                    rlMonthly.onClick {
                        highlightSelectedPlan(item.title)
                        startPurchaseFlow(skuInfo)
                    }
                }
            }
        }

        // Bind VIP (one-time purchase)
        skuInfoList.find { it.sku.skuDetails.productType == "inapp" }?.let { vipItem ->
            tvYearlyFormat.text = String.format(getString(R.string.vip_gaming_at_29_99_lifetime), formatPrice(vipItem.sku.skuDetails))
            btnVip.onClick { startPurchaseFlow(vipItem) }
        }
    }

    /**
     * Resets both slots to the unselected look first, so only one slot appears selected after any
     * click.
     */
    private fun highlightSelectedPlan(type: String) = with(viewBinding) {
        val context = this@DsAtLaunchV4Activity

        tvWeeklyTitle.setTextColor(ContextCompat.getColor(context, R.color.color_format_ds_at_launch_unselect_v2))
        tvWeeklyFormat.setTextColor(ContextCompat.getColor(context, R.color.color_format_ds_at_launch_unselect_v2))
        tvMonthlyTitle.setTextColor(ContextCompat.getColor(context, R.color.color_format_ds_at_launch_unselect_v2))
        tvMonthlyFormat.setTextColor(ContextCompat.getColor(context, R.color.color_format_ds_at_launch_unselect_v2))

        rlWeekly.background = ContextCompat.getDrawable(context, R.drawable.item_ds_at_launch_v2)
        rlMonthly.background = ContextCompat.getDrawable(context, R.drawable.item_ds_at_launch_v2)

        vLineWeekly.setBackgroundColor(ContextCompat.getColor(context, R.color.color_format_ds_at_launch_unselect_line_v2))
        vLineMonthly.setBackgroundColor(ContextCompat.getColor(context, R.color.color_format_ds_at_launch_unselect_line_v2))

        // The match is case-sensitive: a title without the exact text Weekly highlights the
        // monthly slot, whichever slot was clicked.
        if (type.contains("Weekly")) {
            rlWeekly.background = ContextCompat.getDrawable(context, R.drawable.item_ds_at_launch_selected_v2)
            tvWeeklyTitle.setTextColor(ContextCompat.getColor(context, R.color.color_format_ds_at_launch_v2))
            tvWeeklyFormat.setTextColor(ContextCompat.getColor(context, R.color.color_format_ds_at_launch_v2))

            vLineWeekly.setBackgroundColor(ContextCompat.getColor(context, R.color.color_format_ds_at_launch_line_v2))
        } else {
            rlMonthly.background = ContextCompat.getDrawable(context, R.drawable.item_ds_at_launch_selected_v2)
            tvMonthlyTitle.setTextColor(ContextCompat.getColor(context, R.color.color_format_ds_at_launch_v2))
            tvMonthlyFormat.setTextColor(ContextCompat.getColor(context, R.color.color_format_ds_at_launch_v2))

            vLineMonthly.setBackgroundColor(ContextCompat.getColor(context, R.color.color_format_ds_at_launch_line_v2))
        }
    }

    private fun adjustLayoutMargins() = with(viewBinding) {
        // llItems
        llItems.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            // Margins are fractions of the window height; with a height of 2000 px the items start
            // at 1090 px, tvSpecial gets 60 px and ivBg is 1720 px tall.
            topMargin = (WindowMetrics.getHeight() * 0.545).roundToInt()
        }

        // tvSpecial
        tvSpecial.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            topMargin = (WindowMetrics.getHeight() * 0.03).roundToInt()
        }

        // ivBg
        ivBg.updateLayoutParams {
            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = (WindowMetrics.getHeight() * 0.86).roundToInt()
        }

        ivBg.loadImage(ContextCompat.getDrawable(this@DsAtLaunchV4Activity, R.drawable.img_bg_ds_at_launch_v4))
    }

    private fun startPurchaseFlow(sku: SkuInfo) {
        // Every "1" in the product id is removed before logging, so an id like plan1 is logged as
        // plan.
        Analytics.logEvent(EventNames.dsItemClick, mapOf(ParamKeys.itemName to sku.sku.skuDetails.productId.replace("1", ""), ParamKeys.dsCondition to dsCondition))
        val configItemList = IAPItem.parseList(RemoteConfigDefaults.itemStoreConfig.second.toString())
        // Only auto-renewing purchases of this product count as already subscribed.
        val purchased = sku.sku.purchases?.filter { it.isAutoRenewing }

        // With no active subscription to this product, billing starts unless another owned
        // purchase is a lifetime item.
        if (purchased.isNullOrEmpty()) {
            val ownedPurchases = viewModel.inAppPurchasesLiveData.value ?: emptyList()
            // A lifetime purchase already covers everything, so nothing is bought then
            val lifetimePurchase = ownedPurchases.find { purchase ->
                configItemList.find { iapItem ->
                    purchase.skus.contains(iapItem.item) && iapItem.isLifetime
                } != null
            }
            if (lifetimePurchase == null) {
                // The last product id of the first auto-renewing owned purchase is passed as the
                // old product, so buying a different subscription replaces it; with none owned it
                // is null.
                val list = ownedPurchases.find { it.isAutoRenewing }?.skus
                val oldProductId = if (list.isNullOrEmpty().not()) list!![list.lastIndex] else null
                viewModel.launchPurchaseFlow(this, sku.sku, oldProductId)
            }
        } else {
            // Already subscribed to this product, so subscription management is opened instead of
            // a new purchase.
            viewModel.createSubscriptionIntent(sku.sku.skuDetails.productId)
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        window.navigationBarColor = SurfaceColors.SURFACE_2.getColor(this)
        // readIntentExtras runs before observeViewModel, so dsCondition is set before any product
        // binding or click can log it.
        setupWindow(); setupLinks(); readIntentExtras(); setupBackButton(); timer.start(); adjustLayoutMargins()
        observeViewModel()
    }

    override fun onDestroy() {
        super.onDestroy()
        Analytics.logEvent(EventNames.dsClose, mapOf(ParamKeys.dsCondition to dsCondition))
        // Cancelling stops onFinish from touching the view after the activity is destroyed.
        timer.cancel()
    }

    override fun onResume() {
        super.onResume()
        Analytics.logEvent(EventNames.dsImpr, mapOf(ParamKeys.dsCondition to dsCondition))
    }

    override fun onSkuDetailsLoaded(fullSkuDetail: List<SkuInfo>, showingSkuDetail: List<SkuInfo>) {
        // autoSelectDone makes only the first non-empty callback pick the promoted product; if
        // none is promoted, promotedSku stays null.
        if (!autoSelectDone && showingSkuDetail.isNotEmpty()) {
            autoSelectDone = true
            showingSkuDetail.find { it.isPromoted }?.let { promotedSku = it }
        }
    }

    // Keeps the layout independent of the system font scale
    override fun attachBaseContext(newBase: Context?) {
        // Works on a copy, so the system's own configuration is left unchanged.
        val config = Configuration(newBase?.resources?.configuration)
        if (config.fontScale != 1f) {
            config.fontScale = 1f
            // Only applied when the scale differs from 1; it is called before
            // super.attachBaseContext, ahead of any resource access.
            applyOverrideConfiguration(config)
        }
        super.attachBaseContext(newBase)
    }
}
