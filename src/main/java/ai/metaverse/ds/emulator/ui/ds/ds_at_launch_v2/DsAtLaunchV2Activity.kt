/*
 * Shows a full-screen store offer with a looping video, weekly and monthly subscription cards and
 * a lifetime VIP button, all backed by the injected BillingClientManager. The companion start
 * stores a purchase callback and launches the screen; initView then lays out the window, reads the
 * intent extras, starts a timer that reveals the back button and subscribes to the manager's
 * LiveData. Each product-details emission goes through bindProductDetails, which fills the cards
 * and wires their clicks to purchaseSku. That method either opens subscription management or
 * starts a purchase flow. A non-empty owned-purchase list closes the screen, and purchase updates
 * run the stored callback; impressions, clicks and closes are logged with dsCondition.
 */
package ai.metaverse.ds.emulator.ui.ds.ds_at_launch_v2

import ai.metaverse.ds.emulator.R
import ai.metaverse.ds.emulator.databinding.ActivityDsAtLaunchV2Binding
import analytics.Analytics
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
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
import ads.BillingClientManager
import co.solvaza.library.objects.IAPItem
import co.solvaza.library.objects.SkuInfo
import co.solvaza.library.objects.StoreConfigItem
import co.solvaza.library.views.zennoTo.CommonZennoToActivity
import app.common.toStringMap
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.google.android.material.elevation.SurfaceColors
import app.constants.EventNames
import app.constants.ParamKeys
import app.constants.RemoteConfigDefaults
import app.util.WindowMetrics
import app.common.openUrlChooser
import app.common.parseHtml
import app.common.dismissDialog
import org.koin.android.ext.android.inject
import billing.formatPrice
import analytics.events.AugmentedSkuDetails
import skulist.BaseSkuAdapter
import flags.FeatureFlags
import ui.AdScreen
import app.common.onClick
import app.common.show
import kotlin.math.roundToInt

class DsAtLaunchV2Activity :
    CommonZennoToActivity<ActivityDsAtLaunchV2Binding>(ActivityDsAtLaunchV2Binding::class.java) {
    /**
     * Also serves as storeConfig for the base class, so the base class and this screen share one
     * manager.
     */
    private val viewModel: BillingClientManager by inject()

    private var isAutoShow: Boolean = false
    /**
     * Guard so that only the first non-empty SKU list picks the promoted item; later loads leave
     * promotedSku unchanged.
     */
    private var promoSelected = false
    private var promotedSku: SkuInfo? = null
    private var dsCondition: String = ""
    private var extraInfo: Map<String, String> = mapOf()

    /**
     * Runs for 3,000 ms with a 1,000 ms tick; only the finish matters, so the first tick callback
     * is empty.
     */
    private val splashTimer = object : CountDownTimer(3_000, 1_000) {
        override fun onTick(millisUntilFinished: Long) {

        }

        override fun onFinish() {
            // launchWhenStarted holds the block until the activity is at least STARTED, so a timer
            // that ends while the screen is in the background shows the button on return.
            lifecycleScope.launchWhenStarted {
                viewBinding.ivBack.show()
            }
        }

    }

    /**
     * readIntentExtras runs before anything logs dsCondition, and observeViewModel runs last, so
     * product data only binds after the margins are set.
     */
    override fun initView(savedInstanceState: Bundle?) {
        window.navigationBarColor = SurfaceColors.SURFACE_2.getColor(this)
        setupWindowInsets()
        setupLinks()

        readIntentExtras()

        setupBackButton()

        splashTimer.start()

        adjustLayoutMargins()

        observeViewModel()
    }

    /**
     * Any non-empty update runs the callback stored by the most recent start call, whichever
     * screen supplied it.
     */
    override fun onPurchasesUpdated(purchaseList: List<Purchase>) {
        if (purchaseList.isNotEmpty()) {
            onPurchasedCallback.invoke()
        }
    }

    override fun onSkuDetailsLoaded(
        fullSkuDetail: List<SkuInfo>,
        showingSkuDetail: List<SkuInfo>
    ) {
        // If the first non-empty list has no promoted item, promotedSku stays null, and later
        // lists are not checked because promoSelected is already true.
        if (!promoSelected && showingSkuDetail.isNotEmpty()) {
            promoSelected = true
            showingSkuDetail.firstOrNull { item ->
                item.isPromoted
            }?.let { promotedSku = it }
        }
    }

    /**
     * Plans are bound into fixed views by bindProductDetails, so the base class gets no adapter or
     * list.
     */
    override val itemAdapter: BaseSkuAdapter<*>? = null

    override val recyclerView: RecyclerView? = null

    override val storeConfig: BillingClientManager get() = viewModel

    /**
     * Read from the feature flag on every access, not cached.
     */
    override val isStoreEnabled: Boolean
        get() = FeatureFlags.isStoreEnabled()

    /**
     * The video is set up again on every resume because onStop releases it; the impression event
     * is also logged on each resume, including a return from the background.
     */
    override fun onResume() {
        super.onResume()
        setupVideo()

        Analytics.logEvent(
            name = EventNames.DS_IMPR,
            params = mapOf(ParamKeys.DS_CONDITION to dsCondition)
        )
    }

    private fun releaseVideo() {
        // Stops playback, then suspends the view so it frees its media resources while the screen
        // is not visible.
        viewBinding.videoView.stopPlayback()
        viewBinding.videoView.suspend()
    }

    override fun onStop() {
        super.onStop()
        releaseVideo()
    }

    override fun onDestroy() {
        super.onDestroy()

        // Logged once per destroyed instance, with the dsCondition read from the intent.
        Analytics.logEvent(
            name = EventNames.DS_CLOSE,
            params = mapOf(ParamKeys.DS_CONDITION to dsCondition)
        )

        // Cancelling stops onFinish from running after the screen is gone.
        splashTimer.cancel()
    }

    private fun setupVideo() {
        // Builds an android.resource URI from the package name and the raw resource id, so the
        // bundled clip plays without copying it to storage.
        val uri = Uri.parse("android.resource://" + packageName + "/" + R.raw.video_direct_store)
        viewBinding.videoView.setVideoURI(uri)
        // Playback waits for preparation; the player then loops until releaseVideo stops it in
        // onStop.
        viewBinding.videoView.setOnPreparedListener { mediaPlayer ->
            mediaPlayer.isLooping = true
            mediaPlayer.start()
        }
    }

    private fun setupBackButton() {
        viewBinding.ivBack.apply {
            onClick {
                // Goes through the normal back handling, so it acts like the system back key.
                onBackPressed()
            }
        }
    }

    /**
     * Margins and the video size scale with the window height: with a height of 2,400 px the
     * description sits 771 px down (2,400 × 0.32125), the item row and special label get 72 px
     * each, and the video area is 1,119 px tall and full width.
     */
    private fun adjustLayoutMargins() {
        viewBinding.apply {
            ivDescription.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                topMargin = (WindowMetrics.getHeight() * 0.32125).roundToInt()
            }

            llItems.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                topMargin = (WindowMetrics.getHeight() * 0.03).roundToInt()
            }

            tvSpecial.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                topMargin = (WindowMetrics.getHeight() * 0.03).roundToInt()
            }

            rlVideoView.updateLayoutParams<ViewGroup.LayoutParams> {
                width = WindowMetrics.getWidth()
                height = (WindowMetrics.getHeight() * 0.46625).roundToInt()
            }
        }
    }

    // Draw edge-to-edge and keep the content clear of the system bars on the left, right and bottom
    private fun setupWindowInsets() {
        // From API 30 the platform call is used; older versions get FLAG_LAYOUT_NO_LIMITS so the
        // layout can extend under the bars.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            window.setDecorFitsSystemWindows(false)
        } else {
            window.setFlags(
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
            )
        }
        // The compat call runs on every API level so inset dispatch behaves the same in both
        // branches.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        // Only the left, right and bottom margins follow the system bars, so the top of the
        // content stays under the status bar. Returning CONSUMED keeps the insets from reaching
        // child views.
        ViewCompat.setOnApplyWindowInsetsListener(viewBinding.root) { view, windowInsets ->
            val insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
            view.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                leftMargin = insets.left
                bottomMargin = insets.bottom
                rightMargin = insets.right
            }
            WindowInsetsCompat.CONSUMED
        }
    }


    companion object {
        /**
         * Kept in the companion so the new instance can reach it, and replaced by each start call.
         */
        private var onPurchasedCallback: () -> Unit = {}

        fun start(
            context: Context?,
            isAutoShow: Boolean,
            isFromSplash: Boolean,
            dsCondition: String,
            extraInfo: HashMap<String, String>,
            addIntentFlag: Boolean?,
            fromScreen: AdScreen?,
            purchasedCallBack: () -> Unit
        ) {
            // Stored even when context is null, in which case no screen opens.
            onPurchasedCallback = purchasedCallBack

            context?.run {
                val intent = CommonZennoToActivity.createIntent(
                    this,
                    DsAtLaunchV2Activity::class.java,
                    isAutoShow,
                    isFromSplash,
                    dsCondition,
                    extraInfo
                )

                if (addIntentFlag == true) {
                    // A null or false flag adds nothing; NEW_TASK is what Android requires when
                    // starting an activity from a context that is not an activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }

                intent.putExtra("FROM_SCREEN", fromScreen)

                startActivity(intent)
            }
        }
    }


    /**
     * Pins the font scale to 1.0 so the system text size cannot break the fixed, height-based
     * layout. The override is only applied when the scale differs, and it is set before
     * super.attachBaseContext so it takes effect when the resources are first used.
     */
    override fun attachBaseContext(newBase: Context?) {
        val configuration = Configuration(newBase?.resources?.configuration)
        if (configuration.fontScale != 1.0f) {
            configuration.fontScale = 1.0f
            applyOverrideConfiguration(configuration)
        }
        super.attachBaseContext(newBase)
    }

    private fun readIntentExtras() {
        isAutoShow = intent.getBooleanExtra("KEY_IS_AUTO_SHOW", false)
        // A missing condition becomes an empty string, which is then logged as is.
        dsCondition = intent.getStringExtra("KEY_DS_CONDITION") ?: ""

        intent?.extras?.get("KEY_EXTRA_INFO").apply {
            // Anything other than a HashMap, or a missing extra, gives an empty map.
            extraInfo = ((this as? HashMap<String, String>))?.toStringMap() ?: emptyMap()
        }
    }

    private fun observeViewModel() {
        viewModel.apply {
            // Any non-empty list of owned purchases closes the screen, whether it comes from a new
            // purchase or purchases already held.
            inAppPurchasesLiveData.observe(this@DsAtLaunchV2Activity) { itemList ->
                if (itemList.isNotEmpty()) {
                    onBackPressed()
                }
            }

            // Each emission rebinds all cards, replacing earlier text and click handlers.
            productDetailsLiveData.observe(this@DsAtLaunchV2Activity) { list ->
                bindProductDetails(list)
            }
        }
    }

    /**
     * Rebuilds the visible plan list from three sources: the store config JSON gives the ordered
     * ids, the IAP JSON gives the subtitles, and the default remote config decides which
     * subscription is the promoted (weekly) card.
     */
    private fun bindProductDetails(list: List<AugmentedSkuDetails>) {
        try {
            // 1) Parse lại cấu hình store và danh sách IAP
            val storeConfig = StoreConfigItem.parse(BaseApplication.instance.storeConfigJson)
            val configList = IAPItem.parseList(BaseApplication.instance.iapJson)

            // 2) Build SkuInfo cho từng product detail
            val skuInfoList = list.map { sku ->
                val subtitle = configList.firstOrNull { it.item == sku.skuDetails.productId }
                // The subtitle is null when no IAP entry matches the product id.
                SkuInfo(sku, subtitle)
            }

            // 3) Lọc các sku theo items của store config và các sản phẩm đã mua (giữ nguyên thứ tự)
            val resultSku = (storeConfig?.items.orEmpty() +
                viewModel.inAppPurchasesLiveData.value.orEmpty().map { purchase ->
                    purchase.products.firstOrNull()
                }).distinct().mapNotNull { id ->
                skuInfoList.firstOrNull { it.sku.skuDetails.productId == id }
            }.toMutableList()

            // 3.1) Nếu có nhiều hơn 1 inapp, loại bỏ trường hợp inapp chưa từng mua
            if (resultSku.count { it.sku.skuDetails.productType == BillingClient.ProductType.INAPP } > 1) {
                resultSku.firstOrNull {
                    it.sku.skuDetails.productType == BillingClient.ProductType.INAPP &&
                        it.sku.purchases.isNullOrEmpty()
                }?.let { resultSku.remove(it) }
            }

            // 4) Hiển thị các gói subs (weekly / monthly)
            val configSubs = IAPItem.parseList(RemoteConfigDefaults.itemStoreConfig.second.toString())
            viewBinding.run {
                resultSku.forEach { sk ->
                    when (sk.sku.skuDetails.productType) {
                        // A promoted sub fills the weekly card and any other sub fills the monthly
                        // card; if several match one card, the last one in resultSku wins.
                        BillingClient.ProductType.SUBS -> {
                            configSubs.firstOrNull { it.item == sk.sku.skuDetails.productId }?.let { configItem ->
                                if (configItem.isPromoted) {
                                    // Trial subs keep the weekly description text from the layout.
                                    if (!sk.isTrial) {
                                        tvWeeklyFormat.text = getString(R.string.weekly_description_ds_at_launch_v2_non_trial)
                                    }
                                    tvWeeklyTitle.text = configItem.title
                                    tvWeeklyPrice.text = formatPrice(sk.sku.skuDetails)

                                    // The line count is only known after layout, so the check is
                                    // posted; a price that wraps to two or more lines drops to 18
                                    // dip.
                                    tvWeeklyPrice.post {
                                        val lineCount = tvWeeklyPrice.getLineCount()
                                        if (lineCount >= 2) {
                                            // dài
                                            tvWeeklyPrice.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18f)
                                        }
                                    }

                                    rlWeekly.onClick {
                                        // The highlight is chosen by title before the purchase
                                        // starts, so the card changes even if no flow launches.
                                        updateSelectedPlan(configItem.title)
                                        purchaseSku(sk)
                                    }
                                } else {
                                    tvMonthlyTitle.text = configItem.title
                                    tvMonthlyPrice.text = formatPrice(sk.sku.skuDetails)

                                    tvMonthlyPrice.post {
                                        val lineCount = tvMonthlyPrice.getLineCount()
                                        if (lineCount >= 2) {
                                            // dài
                                            tvMonthlyPrice.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18f)
                                        }
                                    }

                                    rlMonthly.onClick {
                                        updateSelectedPlan(configItem.title)
                                        purchaseSku(sk)
                                    }
                                }
                            }
                        }
                        else -> {
                            // no-op
                        }
                    }
                }

                // 5) Yearly/VIP
                resultSku.firstOrNull { it.sku.skuDetails.productType == BillingClient.ProductType.INAPP }?.let { vipSku ->
                    tvYearlyFormat.text = String.format(
                        getString(R.string.vip_gaming_at_29_99_lifetime),
                        formatPrice(vipSku.sku.skuDetails)
                    )

                    // The VIP click does not call updateSelectedPlan, so the card highlight stays
                    // as it was.
                    btnVip.onClick {
                        purchaseSku(vipSku)
                    }
                }
            }
        } catch (e: Exception) {
            // Any parse or binding error is printed and ends the pass, leaving the cards that were
            // already filled.
            e.printStackTrace()
        }
    }


    private fun purchaseSku(
        sku: SkuInfo
    ) {
        // The item name drops every "1" from the product id, so for example "abc1" is logged as
        // "abc".
        Analytics.logEvent(
            name = EventNames.DS_ITEM_CLICK,
            params = mapOf(
                ParamKeys.ITEM_NAME to sku.sku.skuDetails.productId.replace("1", ""),
                ParamKeys.DS_CONDITION to dsCondition
            )
        )

        // The same default config that picks the weekly card also says which products count as
        // lifetime.
        val validSDSkuList = IAPItem.parseList(RemoteConfigDefaults.itemStoreConfig.second.toString())
        // Finds the first owned purchase that contains any product marked lifetime in that config;
        // it is null when none does.
        val purchasedIsLifetime =
            viewModel.inAppPurchasesLiveData.value.orEmpty().find { purchase ->
                validSDSkuList.any { configItem ->
                    configItem.isLifetime && purchase.products.contains(configItem.item)
                }
            }

        // A SKU with any auto-renewing purchase opens the subscription intent instead of a new
        // purchase. Otherwise the purchase flow starts only if no lifetime product from the
        // default config has been bought, so a lifetime owner's click does nothing here.
        if (sku.sku.purchases?.any { purchase ->
                purchase.isAutoRenewing
            } == true) {
            viewModel.createSubscriptionIntent(
                sku.sku.skuDetails.productId
            )
        } else if (purchasedIsLifetime == null) {
            // oldToken receives the last product id of the first auto-renewing owned purchase, or
            // null when there is none.
            viewModel.launchPurchaseFlow(
                activity = this@DsAtLaunchV2Activity,
                sku = sku.sku,
                oldToken = viewModel.inAppPurchasesLiveData.value.orEmpty().firstOrNull { purchase ->
                    purchase.isAutoRenewing
                }?.products?.lastOrNull()
            )
        }
    }


    /**
     * Each link opens a chooser for its URL, then calls dismissDialog on this screen.
     */
    private fun setupLinks() {
        // Privacy Policy
        viewBinding.tvPrivacy.onClick {
            openUrlChooser(this, "http://company.example/privacy-policy/", "Open Privacy Policy")
            dismissDialog(this)
        }

        // Terms of Use
        viewBinding.tvTerm.onClick {
            openUrlChooser(this, "http://company.example/terms-of-use/", "Open Term And Conditions")
            dismissDialog(this)
        }

        // The subscription terms string is parsed as HTML, so markup in the resource shows as
        // styling.
        viewBinding.tvTermDescription.text = getString(R.string.subscription_term).parseHtml()
    }

    /**
     * Both cards are first set to unselected colors and backgrounds, then exactly one is
     * highlighted, so repeated clicks never leave both selected.
     */
    private fun updateSelectedPlan(productTitle: String) {
        viewBinding.apply {
            // Reset trạng thái unselected cho cả hai gói
            tvWeeklyTitle.setTextColor(ContextCompat.getColor(this@DsAtLaunchV2Activity, R.color.color_format_ds_at_launch_unselect_v2))
            tvWeeklyFormat.setTextColor(ContextCompat.getColor(this@DsAtLaunchV2Activity, R.color.color_format_ds_at_launch_unselect_v2))
            tvMonthlyTitle.setTextColor(ContextCompat.getColor(this@DsAtLaunchV2Activity, R.color.color_format_ds_at_launch_unselect_v2))
            tvMonthlyFormat.setTextColor(ContextCompat.getColor(this@DsAtLaunchV2Activity, R.color.color_format_ds_at_launch_unselect_v2))

            rlWeekly.background = ContextCompat.getDrawable(this@DsAtLaunchV2Activity, R.drawable.item_ds_at_launch_v2)
            rlMonthly.background = ContextCompat.getDrawable(this@DsAtLaunchV2Activity, R.drawable.item_ds_at_launch_v2)

            vLineWeekly.setBackgroundColor(ContextCompat.getColor(this@DsAtLaunchV2Activity, R.color.color_format_ds_at_launch_unselect_line_v2))
            vLineMonthly.setBackgroundColor(ContextCompat.getColor(this@DsAtLaunchV2Activity, R.color.color_format_ds_at_launch_unselect_line_v2))

            // The match is case-sensitive: a title without "Weekly", such as "weekly plan",
            // highlights the monthly card.
            if (productTitle.contains("Weekly")) {
                rlWeekly.background = ContextCompat.getDrawable(this@DsAtLaunchV2Activity, R.drawable.item_ds_at_launch_selected_v2)
                tvWeeklyTitle.setTextColor(ContextCompat.getColor(this@DsAtLaunchV2Activity, R.color.color_format_ds_at_launch_v2))
                tvWeeklyFormat.setTextColor(ContextCompat.getColor(this@DsAtLaunchV2Activity, R.color.color_format_ds_at_launch_v2))
                vLineWeekly.setBackgroundColor(ContextCompat.getColor(this@DsAtLaunchV2Activity, R.color.color_format_ds_at_launch_line_v2))
            } else {
                rlMonthly.background = ContextCompat.getDrawable(this@DsAtLaunchV2Activity, R.drawable.item_ds_at_launch_selected_v2)
                tvMonthlyTitle.setTextColor(ContextCompat.getColor(this@DsAtLaunchV2Activity, R.color.color_format_ds_at_launch_v2))
                tvMonthlyFormat.setTextColor(ContextCompat.getColor(this@DsAtLaunchV2Activity, R.color.color_format_ds_at_launch_v2))
                vLineMonthly.setBackgroundColor(ContextCompat.getColor(this@DsAtLaunchV2Activity, R.color.color_format_ds_at_launch_line_v2))
            }
        }
    }

}
