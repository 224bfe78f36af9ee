/*
 * Shows a full-screen purchase screen on top of CommonZennoToActivity, which receives the billing
 * manager, item adapter and list view from the overridden properties and reports back through
 * onSkuDetailsLoaded and onPurchasesUpdated. In onCreate the screen fixes its orientation, sizes
 * the top view, reads its extras and hides the system bars, and initView wires the close and next
 * buttons. The first non-empty SKU load selects the promoted item, and tapping an item in the list
 * replaces it. The next button hands the selected item to startPurchase, and any non-empty
 * purchase update closes the screen.
 */
package ai.metaverse.ds.emulator.ui.ds_ob

import ai.metaverse.ds.emulator.R
import ai.metaverse.ds.emulator.databinding.ActivityZennoToObBinding
import analytics.Analytics
import ads.BillingClientManager
import app.common.openUrlChooser
import app.common.vibratePattern
import app.constants.RemoteConfigDefaults
import app.store.adapter.StoreItemAdapter
import co.solvaza.library.objects.IAPItem
import co.solvaza.library.objects.SkuInfo
import co.solvaza.library.views.zennoTo.CommonZennoToActivity
import com.android.billingclient.api.Purchase
import ui.AdScreen
import core.AnalyticsEvent
import app.common.onSafeClick
import org.koin.android.ext.android.inject
import skulist.BaseSkuAdapter
import flags.FeatureFlags
import app.common.toStringMap
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.text.Html
import android.util.DisplayMetrics
import android.util.Log
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class ZennoToObActivity :
    CommonZennoToActivity<ActivityZennoToObBinding>(ActivityZennoToObBinding::class.java) {
    /**
     * Read from the intent in readIntentExtras and sent, with dsCondition and extraInfo, to
     * updateTrackingInfo on every item tap.
     */
    private var isAutoShow = false
    private var dsCondition: String? = null
    private var extraInfo = mapOf<String, String>()
    /**
     * The item the next button buys: first the promoted entry from the loaded list, then whichever
     * item was last tapped. While it is null the button only vibrates.
     */
    private var promotedSku: SkuInfo? = null
    /**
     * Makes onSkuDetailsLoaded apply the promoted selection once, so later reloads do not
     * overwrite an item the user has tapped.
     */
    private var hasInitializedSku = false

    private val viewModel: BillingClientManager by inject()
    private val adapter by lazy { StoreItemAdapter() }

    /**
     * extraInfo is taken only when the extra is a HashMap; a missing extra or one of another type
     * leaves an empty map.
     */
    private fun readIntentExtras() {
        isAutoShow = intent.getBooleanExtra("KEY_IS_AUTO_SHOW", false)
        dsCondition = intent.getStringExtra("KEY_DS_CONDITION")
        @Suppress("DEPRECATION")
        extraInfo = (intent?.extras?.get("KEY_EXTRA_INFO") as? HashMap<*, *>)?.toStringMap().orEmpty()
    }

    private fun getScreenHeight(): Int {
        val displayMetrics = DisplayMetrics()
        // Call getMetrics() on the default display
        @Suppress("DEPRECATION")
        windowManager.defaultDisplay.getMetrics(displayMetrics)
        return displayMetrics.heightPixels
    }

    override val storeConfig: BillingClientManager
        get() = viewModel

    override val itemAdapter: BaseSkuAdapter<*> get() = adapter


    override val isStoreEnabled: Boolean get() = FeatureFlags.isStoreEnabled()

    override val recyclerView: RecyclerView?
        get() = findViewById(R.id.rvDirectProduct)

    /**
     * Which products were bought is not checked; any non-empty list closes the screen, and an
     * empty list is ignored.
     */
    override fun onPurchasesUpdated(purchaseList: List<Purchase>) {
        if (purchaseList.isNotEmpty()) {
            finish()
        }
    }

    private fun startPurchase(info: SkuInfo) {
        // The remote-config store list is parsed on every call and is used only to tell which
        // product ids are lifetime items.
        val iapItems = IAPItem.parseList(RemoteConfigDefaults.itemStoreConfig.second.toString())
        val skuPurchases = info.sku.purchases?.filter { it.isAutoRenewing }
        // If the chosen item has no auto-renewing owned purchase, a new purchase flow starts.
        // Otherwise subscription management opens for its product id.
        if (skuPurchases.isNullOrEmpty()) {
            val purchases = viewModel.inAppPurchasesLiveData.value ?: emptyList()
            // A lifetime purchase already covers everything, so nothing is bought then
            val lifetimePurchase = purchases.firstOrNull { purchase ->
                iapItems.firstOrNull { item ->
                    purchase.products.firstOrNull { item.item == it } != null && item.isLifetime
                } != null
            }
            if (lifetimePurchase == null) {
                val products = purchases.firstOrNull { it.isAutoRenewing }?.products
                // The last product of the first auto-renewing purchase is passed as the product
                // being replaced. It is null when there is none.
                val oldProductId = if (!products.isNullOrEmpty()) products[products.lastIndex] else null
                viewModel.launchPurchaseFlow(this, info.sku, oldProductId)
            }
            return
        }
        viewModel.createSubscriptionIntent(info.sku.skuDetails.productId)
    }

    private fun setupFooterLinks() {
        viewBinding.subscriptionTermsView.privacyPolicyTextView.onSafeClick {
            openUrlChooser("http://studio.example/privacy-policy/", "Open Privacy Policy")
            vibratePattern()
        }

        viewBinding.subscriptionTermsView.termAndConditionsTextView.onSafeClick {
            openUrlChooser("http://studio.example/terms-of-use/", "Open Term And Conditions")
            vibratePattern()
        }
        viewBinding.subscriptionTermsView.termTextView.text =
            Html.fromHtml(getString(R.string.subscription_term))

        val layoutParams = viewBinding.topView.layoutParams

        var statusBarHeight = 0
        // getIdentifier returns 0 when the system dimen does not exist, so the added height then
        // stays 0.
        @SuppressLint("DiscouragedApi")
        val resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android")
        if (resourceId > 0) {
            statusBarHeight = resources.getDimensionPixelSize(resourceId)
        }
        // Example: a screen height of 2000 px, an R.dimen.ds_ob_bottom of 600 px and a system
        // dimen of 130 px give a top view height of 1530 px.
        layoutParams.height =
            getScreenHeight() - resources.getDimensionPixelSize(R.dimen.ds_ob_bottom) + statusBarHeight
        Log.d("dev", "viewHeight " + layoutParams.height)
        viewBinding.topView.layoutParams = layoutParams
    }

    override fun initView(savedInstanceState: Bundle?) {
        // The bundle is null only on first creation, so the shown event is not logged again when
        // the activity is recreated.
        if (savedInstanceState == null) {
            Analytics.logEvent(AnalyticsEvent.DS_OB_SHOWN5)
        }
        with(viewBinding) {
            ivClose.onSafeClick {
                finish()
            }
            btnNext.onSafeClick {
                vibratePattern()
                promotedSku?.let { startPurchase(it) }
            }
        }
    }

    override fun onSkuDetailsLoaded(
        fullSkuDetail: List<SkuInfo>,
        showingSkuDetail: List<SkuInfo>
    ) {
        // Example: with three items shown and the promoted one at index 1, both promotedSku and
        // the selected position point at index 1. With no promoted item, promotedSku stays null
        // and indexOf(null) passes -1 to the adapter.
        if (!hasInitializedSku && showingSkuDetail.isNotEmpty()) {
            hasInitializedSku = true
            showingSkuDetail.find { it.isPromoted }?.let { promotedSku = it }
            showingSkuDetail.find { it.isPromoted }.also {
                adapter.updateSelectedPosition(showingSkuDetail.indexOf(it))
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Landscape when isTablet reports true, otherwise portrait.
        requestedOrientation = if (isTablet()) {
            ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        } else {
            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }

        setupFooterLinks()
        readIntentExtras()

        // Hides both the status and navigation bars and lays the content out beneath them. With
        // the immersive flag the bars come back only on a swipe, and the view stays interactive.
        @Suppress("DEPRECATION")
        window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_FULLSCREEN
                // Set the content to appear under the system bars so that the
                // content doesn't resize when the system bars hide and show.
                or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                or View.SYSTEM_UI_FLAG_IMMERSIVE)
    }

    override fun onResume() {
        super.onResume()
        val itemAdapter = this.itemAdapter
        // The listener is assigned again on every resume, replacing the earlier one, and it
        // captures the adapter read just above.
        itemAdapter.itemClickListener = { position, item ->
            viewModel.updateTrackingInfo(
                screenName = itemAdapter.javaClass.simpleName,
                storeLayoutName = itemAdapter.javaClass.simpleName,
                isAutoShow = isAutoShow,
                dsCondition = dsCondition ?: "",
                storeType = "",
                extraInfo = extraInfo
            )
            promotedSku = item
            (itemAdapter as? StoreItemAdapter)?.run {
                setSelectedPosition(position)
                // Rebinds every row so the list reflects the new selected position.
                notifyDataSetChanged()
            }
        }
    }


    companion object {

        /**
         * Does nothing when the context is null. Only an isClearHistory of true adds
         * FLAG_ACTIVITY_NEW_TASK; false or null leave the flags set by createIntent as they are.
         */
        fun start(
            context: Context?,
            isToNewTask: Boolean,
            isAutoShow: Boolean,
            dsCondition: String,
            extraInfo: HashMap<String, String>,
            isClearHistory: Boolean?,
            fromScreen: AdScreen?
        ) {
            if (context != null) {
                val intent = CommonZennoToActivity.createIntent(
                    context,
                    ZennoToObActivity::class.java,
                    isToNewTask,
                    isAutoShow,
                    dsCondition,
                    extraInfo
                )
                if (isClearHistory == true) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                intent.putExtra("FROM_SCREEN", fromScreen)
                context.startActivity(intent)
            }
        }
    }

}
