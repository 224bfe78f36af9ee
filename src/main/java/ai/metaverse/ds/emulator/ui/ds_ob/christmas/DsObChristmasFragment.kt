/*
 * Shows a Christmas-themed subscription paywall. initView logs entry analytics and reads the
 * launch arguments. It then builds an anonymous BillingListener on the injected
 * BillingClientManager and StoreItemAdapter, and lays out the trial views and legal links. The
 * listener passes purchase and SKU updates back to this fragment, which closes the activity once
 * any purchase arrives. onResume attaches the adapter's click and price callbacks; a click records
 * tracking info and then goes through startPurchase. autoShow, dsCondition and extraInfo are
 * shared by the listener and the click handler, so they must be read before either is set up.
 */
package ai.metaverse.ds.emulator.ui.ds_ob.christmas

import analytics.Analytics
import ai.metaverse.ds.emulator.ui.ds_ob.mario.BillingListener
import ads.BillingClientManager
import ads.logEvent
import ai.metaverse.ds.base_lib.base.CommonZennoToFragment
import ai.metaverse.ds.emulator.R
import ai.metaverse.ds.emulator.databinding.ActivityDsObChristmasBinding
import analytics.events.OpenFirstDsWithCorrectRemoteConfigEvent
import android.os.Bundle
import android.text.Html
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
import com.android.billingclient.api.Purchase
import core.EntryPointClickEvent
import app.common.onSafeClick
import app.common.MapConverter
import org.koin.android.ext.android.inject
import skulist.BaseSkuAdapter
import flags.FeatureFlags

class DsObChristmasFragment: CommonZennoToFragment<ActivityDsObChristmasBinding>(ActivityDsObChristmasBinding::class.java) {
    /**
     * Makes the promoted SKU be chosen only from the first non-empty showing list; later updates
     * leave it unchanged.
     */
    private var promoApplied = false
    private var promotedSku: SkuInfo? = null

    private val billingViewModel: BillingClientManager by inject()
    private val skuAdapter by lazy { StoreItemAdapter() }
    val storeViewModel: BillingClientManager
        get() = billingViewModel
    val adapter: BaseSkuAdapter<*>
        get() = skuAdapter
    val isTrialEligible: Boolean
        get() = FeatureFlags.isFreeTrialEnabled
    val productList: RecyclerView?
        get() = binding?.rvDirectProduct

    private var autoShow = false
    private var dsCondition: String? = null
    private var extraInfo: Map<String, String> = emptyMap()

    /**
     * Any non-empty purchase list closes the hosting activity; an empty list keeps the paywall
     * open.
     */
    fun onPurchasesUpdated(purchaseList: List<Purchase>) {
        if (purchaseList.isNotEmpty()) activity?.finish()
    }

    fun onSkuDetailsLoaded(fullSkuDetail: List<SkuInfo>, showingSkuDetail: List<SkuInfo>) {
        if (!promoApplied && showingSkuDetail.isNotEmpty()) {
            promoApplied = true
            promotedSku = showingSkuDetail.firstOrNull { it.isPromoted }
            skuAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Missing arguments fall back to false, null and an empty map; an extra that is not a HashMap
     * also gives an empty map.
     */
    fun readArguments() {
        autoShow = arguments?.getBoolean("KEY_IS_AUTO_SHOW", false) ?: false
        dsCondition = arguments?.getString("KEY_DS_CONDITION")
        extraInfo = (arguments?.get("KEY_EXTRA_INFO") as? HashMap<*,*>)?.run { MapConverter.toStringMap(this) } ?: emptyMap()
    }

    /**
     * If the chosen SKU has auto-renewing purchases, a subscription intent is opened for its
     * product id. Otherwise owned in-app purchases are matched against the remote-config items,
     * and owning any lifetime item stops here. If no lifetime item is owned, the purchase flow is
     * launched.
     */
    private fun startPurchase(info: SkuInfo) {
        // The second element of the remote-config pair is parsed into the item list used for the
        // lifetime check.
        val premium = RemoteConfigDefaults.itemStoreConfig.second.let { IAPItem.parseList(it.toString()) }
        val subDetails = info.sku.purchases?.filter { it.isAutoRenewing }
        if (subDetails.isNullOrEmpty()) {
            var token: String? = null
            // Skip when a lifetime item is already owned
            val premiumSubs = (billingViewModel.inAppPurchasesLiveData.value ?: emptyList()).firstOrNull { pair ->
                premium.any { item -> pair.products.any { it == item.item }
                        && item.isLifetime } }
            if (premiumSubs == null) {
                // Start purchase flow
                val subs = (billingViewModel.inAppPurchasesLiveData.value ?: emptyList()).firstOrNull { it.isAutoRenewing }
                val prev = subs?.products
                if (prev != null && prev.isNotEmpty()) {
                    // The token is the last product of the first auto-renewing owned purchase; for
                    // products [a, b] it is b, and with none it stays null.
                    token = prev[prev.lastIndex]
                }
                // Without an attached activity no flow is launched.
                activity?.let { billingViewModel.launchPurchaseFlow(it, info.sku, token) }
            }
        } else {
            billingViewModel.createSubscriptionIntent(info.sku.skuDetails.productId)
        }
    }

    private fun setupLegalLinks() {
        binding?.apply {
            // Each legal link opens a URL chooser and then dismisses the activity's dialog.
            tvPrivacy.onSafeClick {
                activity?.openUrlChooser("http://vendor.example/privacy-policy/","Open Privacy Policy")
                activity?.dismissDialog()
            }
            tvTerm.onSafeClick {
                activity?.openUrlChooser("http://vendor.example/terms-of-use/","Open Term And Conditions")
                activity?.dismissDialog()
            }
            tvTermDescription.text = Html.fromHtml(getString(R.string.subscription_term))
        }
    }

    private fun setupTrialViews() {
        binding?.apply {
            tvTrialTitle.run {
                val lp = layoutParams as ViewGroup.MarginLayoutParams
                // The title's top margin scales with screen height: on a 1600 px screen, 1600 ×
                // 0.43625 = 698 px.
                lp.setMargins(0, (WindowMetrics.getHeight() * 0.43625).toInt(),0,0)
                layoutParams = lp
            }
            ivBackground.run {
                val lp = layoutParams
                // The background is stretched to the full window size.
                lp.width = WindowMetrics.getWidth()
                lp.height = WindowMetrics.getHeight()
                layoutParams = lp
            }
            tvTrialTitle.text = getString(R.string.free_3_days_trial_christmas).parseHtml()
            tvTrialPrice.text = getString(R.string.free_3_days_trial_christmas_price).parseHtml()
            ivContinue.onSafeClick {
                activity?.finish()
            }
        }
    }

    override fun initView(bundle: Bundle?) {
        // A null bundle means first creation, so the entry-point event is not sent again after
        // recreation.
        if (bundle == null) {
            Analytics.trackEvent(EntryPointClickEvent)
        }
        if (getTrackingEnabled() == true) {
            getHelper()?.let { logEvent(OpenFirstDsWithCorrectRemoteConfigEvent(it.isRemoteConfigLoaded())) }
        }
        // The listener below receives autoShow, dsCondition and extraInfo as constructor values,
        // so they must be read first.
        readArguments()
        logStart()
        object: BillingListener(
            context =  this,
            storeViewModel = storeViewModel,
            adapter = adapter,
            isTrialEligible = isTrialEligible,
            hasPaywallConfig = true,
            recyclerView = productList?.apply { isNestedScrollingEnabled = false },
            className = DsObChristmasFragment::class.java.simpleName,
            parentTag = getClassTag(),
            autoShow = autoShow,
            dsCondition = dsCondition ?: "",
            extraInfo = extraInfo
        ) {
            override fun onPurchasesUpdated(purchaseList: List<Purchase>) = this@DsObChristmasFragment.onPurchasesUpdated(purchaseList)
            override fun onSkuDetailsUpdated(fullSkuDetails: List<SkuInfo>, showingSkuDetails: List<SkuInfo>) {
                onSkuDetailsLoaded(fullSkuDetails, showingSkuDetails)
            }
        }.setup()
        setupTrialViews()
        setupLegalLinks()
        readArguments()
    }

    override fun onResume() {
        super.onResume()
        // Callbacks are reassigned on every resume, replacing earlier ones. Before purchasing,
        // each click records tracking with the adapter's class name as both screen and layout name
        // and an empty store type.
        skuAdapter.itemClickListener = { _, item ->
            billingViewModel.updateTrackingInfo(
                screenName = adapter.javaClass.simpleName,
                storeLayoutName = adapter.javaClass.simpleName,
                isAutoShow = autoShow,
                dsCondition = dsCondition ?: "",
                storeType = "",
                extraInfo = extraInfo
            )
            startPurchase(item)
        }
        // Show the price as a weekly price in the trial label
        skuAdapter.priceListener = { price ->
            binding?.tvTrialPrice?.text = getString(R.string.free_3_days_trial_christmas_price).replace("%s", "${price}/Week").parseHtml()
        }
        // Forces a full rebind after the callbacks change.
        skuAdapter.notifyDataSetChanged()
    }
}
