/*
 * Shows a purchase screen whose store items come from a MarioItemAdapter and whose billing work
 * goes to an injected BillingClientManager. initView reads the fragment arguments and wires a
 * BillingListener that calls back into finishIfPurchased and onSkuDetailsLoaded. It then sets up
 * the close button and the legal links. onResume attaches the adapter's click and price listeners,
 * so a tapped item records tracking info and then goes through launchPurchase, which picks between
 * a subscription intent and the purchase flow. The initialized flag and promotedSku are state
 * written when item details first arrive.
 */
package ai.metaverse.ds.emulator.ui.ds_ob.mario

import analytics.Analytics
import ads.BillingClientManager
import ai.metaverse.ds.emulator.ui.ds_ob.mario.BillingListener
import ads.logEvent
import ai.metaverse.ds.base_lib.base.CommonZennoToFragment
import ai.metaverse.ds.emulator.R
import ai.metaverse.ds.emulator.databinding.FragmentDsObMarioBinding
import android.os.Bundle
import android.text.Html
import androidx.recyclerview.widget.RecyclerView
import analytics.events.OpenFirstDsWithCorrectRemoteConfigEvent
import app.common.dismissDialog
import app.common.openUrlChooser
import app.common.parseHtml
import app.constants.RemoteConfigDefaults
import co.solvaza.library.objects.IAPItem
import co.solvaza.library.objects.SkuInfo
import com.android.billingclient.api.Purchase
import core.AnalyticsEvent
import app.common.onClick
import org.koin.android.ext.android.inject
import skulist.BaseSkuAdapter
import ui.mario.MarioItemAdapter
import flags.FeatureFlags
import app.common.toStringMap

class DsObMarioFragment :
    CommonZennoToFragment<FragmentDsObMarioBinding>(FragmentDsObMarioBinding::class.java) {

    private val viewModel: BillingClientManager by inject()

    private val adapter by lazy { MarioItemAdapter() }

    /**
     * Set once, on the first non-empty showing list, so later detail updates do not repeat that
     * setup.
     */
    private var initialized = false

    /**
     * The first showing item marked as promoted; stays null when no item is.
     */
    private var promotedSku: SkuInfo? = null

    private var autoShow: Boolean = false
    private var dsCondition: String? = null
    private var extraInfo: Map<String, String> = emptyMap()

    /**
     * Any non-empty purchase list closes the host activity; an empty list leaves the screen open.
     */
    fun finishIfPurchased(purchaseList: List<Purchase>) {
        if (purchaseList.isNotEmpty()) {
            activity?.finish()
        }
    }

    fun onSkuDetailsLoaded(
        fullSkuDetail: List<SkuInfo>,
        showingSkuDetail: List<SkuInfo>,
    ) {
        // Only the first call with a non-empty showing list does any work; an empty list leaves
        // initialized false, so a later call can still run.
        if (!initialized && showingSkuDetail.isNotEmpty()) {
            initialized = true
            showingSkuDetail.firstOrNull { info -> info.isPromoted }?.let {
                promotedSku = it
            }

            adapter.notifyDataSetChanged()
        }
    }

    private fun readArguments() {
        // Missing arguments give false, null and an empty map.
        autoShow = arguments?.getBoolean("KEY_IS_AUTO_SHOW", false) ?: false
        dsCondition = arguments?.getString("KEY_DS_CONDITION")
        // The safe cast turns a missing key, or a value that is not a HashMap, into null and so
        // into an empty map.
        val objectMap = arguments?.get("KEY_EXTRA_INFO") as? HashMap<*, *>
        extraInfo = objectMap?.toStringMap() ?: emptyMap()
    }

    private fun launchPurchase(info: SkuInfo) {
        // Item definitions from the remote-config defaults, used below to tell which owned
        // products are lifetime items.
        val iapItems =
            IAPItem.parseList(RemoteConfigDefaults.itemStoreConfig.second.toString())
        // A null purchase list, or no auto-renewing entry, goes to the purchase-flow branch below.
        // Any auto-renewing entry goes to createSubscriptionIntent instead.
        val isSubscription = info.sku.purchases?.filter { it.isAutoRenewing }.isNullOrEmpty()
        if (!isSubscription) {
            viewModel.createSubscriptionIntent(info.sku.skuDetails.productId)
        } else {
            // A live data value that has not loaded yet counts as no purchases.
            val purchases = viewModel.inAppPurchasesLiveData.value ?: emptyList()
            // An owned lifetime item makes a new purchase unnecessary
            val lifetimePurchase = purchases.find { purchase ->
                iapItems.any { iapItem ->
                    purchase.products
                        .any { sku -> sku == iapItem.item } && iapItem.isLifetime
                }
            }

            if (lifetimePurchase == null) {
                // The last product of the first auto-renewing purchase is passed as the old SKU. It
                // is null when no purchase passes.
                val purchase = purchases.find { purchase -> purchase.isAutoRenewing }
                val oldSku = purchase?.products?.lastOrNull()
                // Without an attached activity the purchase flow is not started.
                activity?.let {
                    viewModel.launchPurchaseFlow(
                        it, info.sku, oldSku
                    )
                }
            }

        }
    }

    private fun setupLinks() {
        binding?.apply {
            tvPrivacy.onClick {
                activity?.openUrlChooser(
                    "http://company.example/privacy-policy/",
                    "Open Privacy Policy"
                )
                activity?.dismissDialog()
            }
            tvTerm.onClick {
                activity?.openUrlChooser(
                    "http://company.example/terms-of-use/",
                    "Open Term And Conditions"
                )
                activity?.dismissDialog()
            }
            tvTermDescription.apply {
                // The subscription terms string is rendered from HTML markup.
                text = Html.fromHtml(getString(R.string.subscription_term))
            }
        }
    }

    private fun setupCloseButton() {
        binding?.apply {
            // ivClose is nullable in the binding, so the click is wired only when that view
            // exists.
            ivClose?.let {
                it.onClick {
                    activity?.finish()
                }
            }
        }
    }

    val recyclerView: RecyclerView?
        get() = binding?.rvItem

    val isFeatureEnabled: Boolean
        get() = FeatureFlags.isStoreEnabled()

    val dataAdapter: BaseSkuAdapter<*>
        get() = adapter

    fun requireViewModel(): BillingClientManager = viewModel

    override fun initView(savedInstanceState: Bundle?) {
        // A null saved state means a fresh open, so a restored fragment does not log the
        // screen-open event again.
        if (savedInstanceState == null) {
            Analytics.track(AnalyticsEvent.SCREEN_OPENED)
        }
        // Compared with true because getTrackingEnabled can yield null.
        if (getTrackingEnabled() == true) {
            getHelper()?.let {
                logEvent(OpenFirstDsWithCorrectRemoteConfigEvent(it.isRemoteConfigLoaded()))
            }
        }

        readArguments()
        logStart()
        val rvItem = recyclerView
        rvItem?.isNestedScrollingEnabled = false
        // The anonymous listener is given the view model, adapter, list and tracking values, and
        // it forwards purchase and detail updates back to this fragment; setup() starts it.
        object : BillingListener(
            this,
            requireViewModel(),
            dataAdapter,
            isFeatureEnabled,
            true,
            rvItem,
            DsObMarioFragment::class.java.simpleName,
            getClassTag(),
            autoShow,
            dsCondition ?: "",
            extraInfo
        ) {
            override fun onPurchasesUpdated(purchaseList: List<Purchase>) {
                finishIfPurchased(purchaseList)
            }

            override fun onSkuDetailsUpdated(
                fullSkuDetails: List<SkuInfo>,
                showingSkuDetails: List<SkuInfo>,
            ) {
                onSkuDetailsLoaded(fullSkuDetails, showingSkuDetails)
            }
        }.setup()
        setupCloseButton()
        setupLinks()
        readArguments()
    }

    override fun onResume() {
        super.onResume()
        // Set on every resume. Each tap first updates tracking info with the adapter's class name
        // and the stored arguments, then starts the purchase for the tapped item.
        adapter.itemClickListener = { _, info ->
            viewModel.updateTrackingInfo(
                adapter.javaClass.simpleName,
                adapter.javaClass.simpleName,
                autoShow,
                dsCondition ?: "",
                storeType = "",
                extraInfo = extraInfo
            )
            launchPurchase(info)
        }
        // The %s placeholder is replaced by the price plus "/Week", so a price of 1.99 yields
        // "1.99/Week" inside the trial text, which is then parsed as HTML.
        adapter.priceListener = { price ->
            binding?.tvTrialPrice?.text = getString(R.string.free_3_days_trial_mario_price).replace(
                "%s",
                "$price/Week"
            ).parseHtml()
        }
        // Redraws the list after the listeners are reassigned.
        adapter.notifyDataSetChanged()
    }
}
