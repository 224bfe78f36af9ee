/*
 * Shows a store screen where the user picks a product and buys it through the injected
 * BillingClientManager. start builds the intent. onCreate fixes the orientation, binds the links,
 * reads the extras and sets full-screen flags. initView wires the buttons, sizes the image and
 * starts a timer that later shows the back button. selectedSku is shared state: the first promoted
 * SKU from onSkuDetailsLoaded sets it, taps on list items replace it, and the Next button passes
 * it to purchaseSku. A non-empty purchase update closes the screen.
 */
package ai.metaverse.ds.emulator.ui.ds_ob.v3

import ai.metaverse.ds.emulator.R
import ai.metaverse.ds.emulator.databinding.ActivityDsObV3Binding
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import co.solvaza.library.objects.IAPItem
import co.solvaza.library.objects.SkuInfo
import co.solvaza.library.views.zennoTo.CommonZennoToActivity
import com.android.billingclient.api.Purchase
import ui.AdScreen
import core.AnalyticsEvent
import app.common.onClick
import app.common.show
import app.constants.RemoteConfigDefaults
import skulist.BaseSkuAdapter
import app.util.WindowMetrics
import app.common.openUrlChooser
import app.common.parseHtml
import app.common.vibratePattern
import org.koin.android.ext.android.inject
import app.store.ui.SkuAdapter
import analytics.Analytics
import ads.BillingClientManager
import flags.FeatureFlags
import app.common.toStringMap
import kotlin.math.roundToInt

class DsObV3Activity :
    CommonZennoToActivity<ActivityDsObV3Binding>(ActivityDsObV3Binding::class.java) {

    companion object {
        /**
         * Does nothing when context is null. Otherwise it adds FLAG_ACTIVITY_NEW_TASK only when
         * newTask is exactly true, stores fromScreen under "FROM_SCREEN", and starts the activity.
         */
        fun start(
            context: Context?,
            autoShow: Boolean,
            showBack: Boolean,
            dsCondition: String,
            extraInfo: HashMap<String, String>,
            newTask: Boolean?,
            fromScreen: AdScreen?
        ) {
            context?.let {
                val intent =
                    CommonZennoToActivity.createIntent(it, DsObV3Activity::class.java, autoShow, showBack, dsCondition, extraInfo)
                if (newTask == true) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                intent.putExtra("FROM_SCREEN", fromScreen)
                it.startActivity(intent)
            }
        }
    }

    /**
     * Resolved from Koin on first access. It is also handed to the base class as storeConfig.
     */
    private val viewModel: BillingClientManager by inject()
    private val adapter: SkuAdapter by lazy { SkuAdapter() }

    private var autoShow = false
    private var dsCondition = ""
    private var extraInfo: Map<String, String> = mapOf()
    /**
     * Lets onSkuDetailsLoaded apply the promoted default only once, on the first non-empty list,
     * so later reloads keep the user's tapped choice.
     */
    private var skuInitialized = false

    /**
     * Null until a promoted SKU or a list tap sets it. While null, Next does nothing.
     */
    private var selectedSku: SkuInfo? = null

    /**
     * Runs 3000 ms in total, and its 1000 ms ticks are ignored. Only onFinish matters.
     */
    private val timer = object : CountDownTimer(3000, 1000) {
        override fun onTick(millisUntilFinished: Long) {

        }

        override fun onFinish() {
            // launchWhenStarted waits until the activity is at least started before it shows the
            // back button.
            lifecycleScope.launchWhenStarted { viewBinding.ivBack.show() }
        }
    }

    /**
     * Called from onCreate. Missing keys give false, "" and an empty map. A KEY_EXTRA_INFO value
     * of another type also gives an empty map, because of the safe cast.
     */
    private fun loadIntentExtras() {
        autoShow = intent.getBooleanExtra("KEY_IS_AUTO_SHOW", false)
        dsCondition = intent.getStringExtra("KEY_DS_CONDITION") ?: ""
        extraInfo = (intent?.extras?.get("KEY_EXTRA_INFO") as? HashMap<String, String>)
            ?.toStringMap() ?: mapOf()
    }

    override val storeConfig: BillingClientManager get() = viewModel
    override val itemAdapter: BaseSkuAdapter<*> get() = adapter
    override val isStoreEnabled: Boolean get() = FeatureFlags.isStoreEnabled()
    /**
     * Looked up by id on each access. Null if the layout has no such view.
     */
    override val recyclerView: RecyclerView? get() = findViewById(R.id.rvDirectProduct)

    /**
     * Example: showingSkuDetail [A, B(promoted), C] sets selectedSku to B and the selected index
     * to 1. With no promoted item, selectedSku stays null and indexOf(null) passes -1.
     * fullSkuDetail is not read here.
     */
    override fun onSkuDetailsLoaded(
        fullSkuDetail: List<SkuInfo>,
        showingSkuDetail: List<SkuInfo>
    ) {
        if (!skuInitialized && showingSkuDetail.isNotEmpty()) {
            skuInitialized = true
            showingSkuDetail.firstOrNull { it.isPromoted }?.let { selectedSku = it }
            adapter.setSelectedIndex(showingSkuDetail.indexOf(showingSkuDetail.firstOrNull { it.isPromoted }))
        }
    }



    fun purchaseSku(sku: SkuInfo) {
        // Parsed again on every call, from the string form of the second value of itemStoreConfig.
        val lifeTimePurchaseItem =
            IAPItem.parseList(RemoteConfigDefaults.itemStoreConfig.second.toString())
        // If this sku already has auto-renewing purchases, the product id goes to
        // createSubscriptionIntent instead of starting a new purchase.
        val currentSubscription = sku.sku.purchases?.filter { it.isAutoRenewing } ?: listOf()
        if (currentSubscription.isEmpty()) {
            val inAppPurchases = viewModel.inAppPurchasesLiveData.value ?: emptyList()
            // When already bought lifetime
            val validPurchase =
                inAppPurchases.firstOrNull {
                    // A purchase counts as lifetime when any of its product ids equals the item of
                    // a parsed entry whose isLifetime is true.
                    lifeTimePurchaseItem.any { isInIt ->
                        it.products
                            .any { it == isInIt.item } && isInIt.isLifetime
                    }
                }
            if (validPurchase != null) {
                // Returns without starting any flow or giving any feedback.
                return
            } else {
                // Replace the last product of the first active purchase, if there is one
                val upgradingSubscription = inAppPurchases.firstOrNull { it.isAutoRenewing }?.products

                // Null when none is auto-renewing, so the flow then starts without an old product
                // to replace.
                var oldSkuInAppPurchase: String? = if (upgradingSubscription.isNullOrEmpty()) {
                    null
                } else {
                    // Example: products ["a", "b"] gives "b".
                    upgradingSubscription[upgradingSubscription.lastIndex]
                }
                // Passes this activity, the SKU's own sku object and the product to replace, which
                // may be null.
                viewModel.launchPurchaseFlow(
                    this,
                    sku.sku,
                    oldSkuInAppPurchase
                )
            }
        } else {

            // Already has an active purchase of this sku

            viewModel.createSubscriptionIntent(sku.sku.skuDetails.productId)
        }
    }

    /**
     * Each link opens a chooser with its URL and title strings, then vibrates. The subscription
     * term string is rendered as HTML.
     */
    fun bindLinks() {
        viewBinding.tvPrivacy.onClick {
            openUrlChooser(
                this,
                getString(R.string.policy_link),
                getString(R.string.policy_title)
            )
            vibratePattern()
        }

        viewBinding.tvTerm.onClick {
            openUrlChooser(
                this,
                getString(R.string.term_link),
                getString(R.string.term_title)
            )
            vibratePattern()
        }
        viewBinding.tvTermDescription.text = getString(R.string.subscription_term).parseHtml()
    }


    override fun initView(savedInstanceState: Bundle?) {
        // The Elvis operator logs only when savedInstanceState is null, so recreating the activity
        // does not log DIRECT_STORE_OPENED again.
        savedInstanceState ?: Analytics.logEvent(AnalyticsEvent.DIRECT_STORE_OPENED)
        viewBinding.ivBack.onClick {
            finish()
        }

        viewBinding.btnNext.onClick {
            vibratePattern()
            selectedSku?.let { purchaseSku(it) }
        }

        // Full screen width, 48% of the screen height
        val widthToSet = (WindowMetrics.getWidth())
        // Example: a height of 2000 px gives 960.0, which is rounded to 960.
        val heightToSet = WindowMetrics.getHeight() * 0.48
        var layoutParams: ViewGroup.LayoutParams = viewBinding.ivView.layoutParams
        layoutParams.width = widthToSet
        layoutParams.height = heightToSet.roundToInt()
        viewBinding.ivView.layoutParams = layoutParams

        // The back button is shown about 3 s after initView.
        timer.start()
    }

    override fun onResume() {
        super.onResume()

        // Replaced on every resume. Each tap records tracking info, with the adapter's simple
        // class name passed twice and an empty string, before it moves the selection to the tapped
        // item.
        adapter.itemClickListener = { pos, item ->
            viewModel.updateTrackingInfo(
                adapter.javaClass.simpleName,
                adapter.javaClass.simpleName,
                autoShow,
                dsCondition,
                "",
                extraInfo
            )
            selectedSku = item
            adapter.setSelectedIndex(pos)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Portrait when isTablet() is false, landscape otherwise.
        requestedOrientation =
            if (!isTablet()) ActivityInfo.SCREEN_ORIENTATION_PORTRAIT else ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        bindLinks()
        loadIntentExtras()
        // Hides the status and navigation bars, lays content out behind them, and keeps immersive
        // mode.
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_IMMERSIVE or
                    View.SYSTEM_UI_FLAG_FULLSCREEN or
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                    View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling stops onFinish from running after the activity is destroyed.
        timer.cancel()
    }

    override fun onPurchasesUpdated(purchaseList: List<Purchase>) {
        // Any non-empty update closes the screen, whatever the purchases are. An empty list keeps
        // it open.
        if (purchaseList.isNotEmpty()) {
            finish()
        }
    }
}
