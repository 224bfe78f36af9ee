/*
 * Shows a seasonal subscription screen on top of the base store activity, which supplies the SKU
 * list and billing callbacks. onCreate fixes the orientation, binds the legal links, reads the
 * launch extras and hides the system bars, while initView lays out the trial title, background and
 * price. onResume wires the adapter callbacks: a tap records tracking data and then passes the SKU
 * to purchaseSku, which starts a purchase, upgrades an existing auto-renewing purchase, or calls
 * createSubscriptionIntent. The intent extras held in autoShow, dsCondition and extraInfo feed
 * that tracking call, and the launcher companion builds the intent that carries them.
 */
package ai.metaverse.ds.emulator.ui.ds_ob.christmas

import analytics.Analytics
import ads.BillingClientManager
import ai.metaverse.ds.emulator.R
import ai.metaverse.ds.emulator.databinding.ActivityDsObChristmasBinding
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.text.Html
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.common.dismissDialog
import app.common.openUrlChooser
import app.common.parseHtml
import app.constants.RemoteConfigDefaults
import app.zennoto.ui.StoreItemAdapter
import app.util.WindowMetrics
import co.solvaza.library.objects.IAPItem
import co.solvaza.library.objects.SkuInfo
import co.solvaza.library.views.zennoTo.CommonZennoToActivity
import com.android.billingclient.api.Purchase
import flags.FeatureFlags
import app.common.MapConverter
import ui.AdScreen
import core.AnalyticsEvent
import app.common.onClick
import org.koin.android.ext.android.getKoin
import skulist.BaseSkuAdapter

class DsObChristmasActivity :
        CommonZennoToActivity<ActivityDsObChristmasBinding>(ActivityDsObChristmasBinding::class.java) {

    /**
     * Read from the launch intent in readIntentExtras; these are passed to updateTrackingInfo on
     * each item click.
     */
    private var autoShow = false
    private var dsCondition: String? = null
    private var promotedSku: SkuInfo? = null
    /**
     * Set once the first non-empty SKU list arrives, so later loads leave promotedSku and the
     * adapter alone.
     */
    private var skuLoaded = false
    private var extraInfo: Map<String, String> = emptyMap()

    /**
     * Resolved once per activity, so storeConfig and purchaseSku work on the same manager
     * instance.
     */
    private val viewModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get<BillingClientManager>()
    }
    private val adapter by lazy { StoreItemAdapter() }

    /**
     * Missing extras fall back to false, null and an empty map; an extra-info value that is not a
     * HashMap also yields an empty map.
     */
    private fun readIntentExtras() {
        autoShow = intent.getBooleanExtra("KEY_IS_AUTO_SHOW", false)
        dsCondition = intent.getStringExtra("KEY_DS_CONDITION")
        extraInfo = ((intent?.extras?.get("KEY_EXTRA_INFO") as? HashMap<String, String>)?.let {
            MapConverter.toStringMap(it)
        }) ?: emptyMap()
    }

    /**
     * Only the first call with a non-empty showing list is handled; if none of those SKUs is
     * promoted, promotedSku stays null.
     */
    override fun onSkuDetailsLoaded(fullSkuDetail: List<SkuInfo>, showingSkuDetail: List<SkuInfo>) {
        if (!skuLoaded && showingSkuDetail.isNotEmpty()) {
            skuLoaded = true
            val promoted: SkuInfo? = showingSkuDetail.firstOrNull { it.isPromoted }
            if (promoted != null) {
                promotedSku = promoted
            }
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * Reads the lifetime products from the item store config before deciding how to buy the tapped
     * SKU.
     */
    private fun purchaseSku(skuInfo: SkuInfo) {
        val configObj = RemoteConfigDefaults.itemStoreConfig.second
        val lifetimeProducts: List<IAPItem> = IAPItem.parseList(configObj.toString())

        val ownedPurchases: List<Purchase>? = skuInfo.sku.purchases?.filter {
            it.isAutoRenewing
        }
        // If the SKU already has an auto-renewing purchase, the product id goes to
        // createSubscriptionIntent instead of starting a new purchase.
        if (ownedPurchases.isNullOrEmpty()) {
            val allPurchases: List<Purchase> = viewModel.inAppPurchasesLiveData.value ?: emptyList()
            // A purchase that already holds a lifetime product blocks a new purchase
            val permanentPurchase: Purchase? = allPurchases.firstOrNull { inAppPurchase ->
                lifetimeProducts.any { lifetimeProduct ->
                    inAppPurchase.products.any { oriSku ->
                        lifetimeProduct.item == oriSku
                    } && lifetimeProduct.isLifetime
                }
            }
            // When a lifetime purchase exists, the tap does nothing further.
            if (permanentPurchase == null) {
                // The first auto-renewing in-app purchase, if any, is passed as the product being
                // replaced.
                val purchase = allPurchases.firstOrNull {
                    it.isAutoRenewing
                }
                // Takes the last product id, so products ["a", "b"] give "b"; an empty list or no
                // purchase gives null, which starts a plain purchase.
                val oldSKU = purchase?.products?.let { oriSkus ->
                    if (oriSkus.isNotEmpty()) {
                        oriSkus[oriSkus.lastIndex]
                    } else {
                        null
                    }
                }
                viewModel.launchPurchaseFlow(this, skuInfo.sku, oldSKU)
            }
        } else {
            viewModel.createSubscriptionIntent(skuInfo.sku.skuDetails.productId)
        }
    }

    private fun bindLegalLinks() = viewBinding.also {
        // Each legal link opens a URL chooser and then calls dismissDialog on this activity.
        it.tvPrivacy.onClick {
            openUrlChooser(
                "http://app.example/privacy-policy/",
                "Open Privacy Policy"
            )
            dismissDialog(this)
        }
        it.tvTerm.onClick {
            openUrlChooser(
                "http://app.example/terms-of-use/",
                "Open Term And Conditions"
            )
            dismissDialog(this)
        }
        it.tvTermDescription.text = Html.fromHtml(getString(R.string.subscription_term))
    }

    private fun bindTrialViews() = viewBinding.also { binding ->
        (binding.tvTrialTitle.layoutParams as (ViewGroup.MarginLayoutParams)).apply {
            // Pushes the title down by 43.625% of the window height, so a height of 1600 px gives
            // a top margin of 698 px.
            setMargins(0, (WindowMetrics.getHeight() * 0.43625).toInt(), 0, 0)
            binding.tvTrialTitle.layoutParams = this
        }

        binding.ivBackground.apply {
            // Stretches the background to the full window size.
            layoutParams = layoutParams.apply {
                width = WindowMetrics.getWidth()
                height = WindowMetrics.getHeight()
            }
        }

        val trialTitle = getString(R.string.free_3_days_trial_christmas)
        binding.tvTrialTitle.text = trialTitle.parseHtml()

        val trialPrice = getString(R.string.free_3_days_trial_christmas_price)
        binding.tvTrialPrice.text = trialPrice.parseHtml()
        // The continue button only closes the screen.
        binding.ivContinue.onClick {
            finish()
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Logs the event only on a fresh start, not when the activity is recreated from saved
        // state.
        if (savedInstanceState == null) {
            Analytics.logEvent(AnalyticsEvent)
        }

        bindTrialViews()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Phones are locked to portrait and tablets to landscape.
        requestedOrientation =
            if (!isTablet()) {
                ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            } else {
                ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            }

        bindLegalLinks()

        readIntentExtras()
        // Hides the navigation and status bars and lays content out behind them.
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                    View.SYSTEM_UI_FLAG_FULLSCREEN or
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                    View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                    View.SYSTEM_UI_FLAG_IMMERSIVE
    }

    /**
     *  @see CommonZennoToActivity
     */
    override fun onResume() {
        super.onResume()
        // Reassigned on every resume; the adapter class name is sent as both tracking sources, and
        // a null dsCondition is sent as an empty string.
        adapter.itemClickListener = { position, skuInfo ->
            viewModel.updateTrackingInfo(
                adapter::class.java.simpleName,
                adapter::class.java.simpleName,
                autoShow,
                dsCondition ?: "", "", extraInfo
            )
            purchaseSku(skuInfo)
        }
        // Fills the "%s" in the price string with the price plus "/Week", so a price of 1.99 is
        // shown as "1.99/Week".
        adapter.priceListener = {
            viewBinding.tvTrialPrice.let { tvTrialPrice ->
                val trialPrice = getString(R.string.free_3_days_trial_christmas_price)
                tvTrialPrice.text = trialPrice.replace("%s", "$it/Week").parseHtml()
            }
        }
    }
    /**
     * @return [BillingClientManager] injected in this activity
     */
    override val storeConfig: BillingClientManager get() = viewModel

    /**
     * Custom [BaseSkuAdapter] for recyclerView
     * @return [BaseSkuAdapter] created
     */
    override val itemAdapter: BaseSkuAdapter<*> get() = adapter

    /**
     * Decide to disable activity or not
     * @return true still enable or false to disable
     */
    override val isStoreEnabled: Boolean get() = FeatureFlags.isStoreEnabled()

    /**
     * @return [RecyclerView] id from layout to bind skuList
     */
    override val recyclerView: RecyclerView? get() = findViewById(R.id.rvDirectProduct)

    override fun onPurchasesUpdated(purchases: List<Purchase>) {
    }

    /**
     * Builds the store intent through the base helper, which receives the flag, condition and
     * extra-info values.
     */
    companion object launcher {
        /**
         * Launch activity helper function
         * @param [autoShow] flag to indicate that this activity is shown automatically
         * @param [dsCondition] Zennoto condition
         */
        fun launch(
            context: Context?,
            autoShow: Boolean = false,
            fromOnBoarding: Boolean = false,
            dsCondition: String,
            extraInfo: HashMap<String, String> = hashMapOf(),
            newTask: Boolean? = false,
            screen: AdScreen? = null,
        ) {
            // A null context starts nothing.
            context?.apply {
                CommonZennoToActivity.createIntent(
                    this,
                    DsObChristmasActivity::class.java,
                    autoShow,
                    fromOnBoarding,
                    dsCondition,
                    extraInfo
                ).apply {
                    // The new-task flag lets callers that are not activities start this screen.
                    if (newTask == true) addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    // The source screen is added even when it is null.
                    putExtra("FROM_SCREEN", screen)
                }.also(::startActivity)
            }
        }
    }
}
