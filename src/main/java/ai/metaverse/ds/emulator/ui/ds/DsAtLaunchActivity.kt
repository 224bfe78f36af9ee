/*
 * A full-screen store shown at launch. Its base activity loads the item list and passes results to
 * onSkuDetailsLoaded and onPurchasesUpdated. While open, it plays an intro-then-loop Lottie
 * animation with music and shows the back button after three seconds. Tapping an item records
 * tracking info, then starts a purchase or subscription-management flow. It closes itself once any
 * in-app purchase is observed. Callers enter through launch, which also stores the purchase
 * callback in the companion object.
 */
package ai.metaverse.ds.emulator.ui.ds

import ads.BillingClientManager
import ads.TrackingParams
import ai.metaverse.ds.emulator.R
import ai.metaverse.ds.emulator.databinding.ActivityDsAtLaunchBinding
import analytics.logEvent
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.media.MediaPlayer
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Html
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.Animation
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import co.solvaza.library.objects.IAPItem
import co.solvaza.library.objects.SkuInfo
import co.solvaza.library.views.zennoTo.CommonZennoToActivity
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieCompositionFactory
import com.android.billingclient.api.Purchase
import com.google.android.material.elevation.SurfaceColors
import app.common.dismissDialog
import app.common.openUrlChooser
import app.constants.EventNames
import app.constants.ParamKeys
import app.constants.RemoteConfigDefaults
import app.common.MapConverter
import org.koin.android.ext.android.inject
import skulist.BaseSkuAdapter
import store.DsAtLaunchSkuAdapter
import ui.AdScreen
import app.common.onClick
import app.common.show
import flags.FeatureFlags
import app.util.loadImage

class DsAtLaunchActivity : CommonZennoToActivity<ActivityDsAtLaunchBinding>(ActivityDsAtLaunchBinding::class.java) {
	private var dsCondition = ""
	/**
	 * Read from the intent in readIntentExtras and passed only to tracking when an item is tapped.
	 */
	private var autoShow = false
	private var extraInfo: Map<String, String> = emptyMap()

	private val viewModel: BillingClientManager by inject()
	private val skuAdapter by lazy { DsAtLaunchSkuAdapter() }
	private val userSegmentName by lazy { TrackingParams.userSegmentName.second.toString() }
	private var selectedSku: SkuInfo? = null

	// Shows the back button once the timer runs out
	private val autoHideTimer = object : CountDownTimer(3000, 1000) {
		override fun onTick(millisUntilFinished: Long) {}
		// launchWhenStarted holds the block until the activity is at least started, so a timer
		// that ends while the screen is stopped shows the button on return.
		override fun onFinish() {
			lifecycleScope.launchWhenStarted {
				viewBinding.ivBack.show()
			}
		}
	}
	/**
	 * Ensures the default selection is applied only for the first non-empty list, so later reloads
	 * do not override a selection.
	 */
	private var hasInitialized = false

	/**
	 * Created on first use in playIntroAnimation. onResume and onPause start and pause it, and
	 * only onDestroy stops and releases it.
	 */
	private val musicPlayer by lazy {
		MediaPlayer.create(this, R.raw.music)
	}

	/**
	 * These overrides hand the base store activity its billing manager, adapter, enable flag and
	 * list view.
	 */
	override val storeConfig: BillingClientManager get() = viewModel

	override val itemAdapter: BaseSkuAdapter<*> get() = skuAdapter

	override val isStoreEnabled: Boolean get() = FeatureFlags.isStoreEnabled()

	override val recyclerView: RecyclerView? get() = findViewById(R.id.rvStore)

	/**
	 * A missing extra or a non-HashMap value gives an empty map. Otherwise MapConverter turns it
	 * into string pairs.
	 */
	private fun readIntentExtras() {
		autoShow = intent.getBooleanExtra("KEY_IS_AUTO_SHOW", false)
		dsCondition = intent.getStringExtra("KEY_DS_CONDITION").orEmpty()
		extraInfo = (intent?.extras?.get("KEY_EXTRA_INFO") as? HashMap<*, *>)?.let { MapConverter.toStringMap(it) } ?: emptyMap()
	}

	override fun onSkuDetailsLoaded(fullSkuDetail: List<SkuInfo>, showingSkuDetail: List<SkuInfo>) {
		if (!hasInitialized && showingSkuDetail.isNotEmpty()) {
			hasInitialized = true

			// selectedSku takes the first item that is an "inapp" product or is promoted. The
			// highlighted index is the first promoted item. For [subscription, inapp, promoted
			// subscription], selectedSku is index 1 and the highlight is index 2. With no promoted
			// item, indexOf(null) yields -1.
			val promotedSku = showingSkuDetail.find {
				it.sku.skuDetails.productType == "inapp" || it.isPromoted
			}

			promotedSku?.let {
				selectedSku = it
			}
			val promotedIndex = showingSkuDetail.indexOf(showingSkuDetail.find { it.isPromoted })
			skuAdapter.setSelectedIndex(promotedIndex)
		}
	}

	/**
	 * Any non-empty update runs the companion callback. It is a no-op unless launch supplied one.
	 */
	override fun onPurchasesUpdated(purchaseList: List<Purchase>) {
		if (purchaseList.isNotEmpty()) {
			purchasedCallback()
		}
	}

	private fun setupViews() {
		with(viewBinding) {
			ivBack.onClick {
				finish()
			}
			ivDsAtLaunch.loadImage(ContextCompat.getDrawable(this@DsAtLaunchActivity, R.drawable.ic_bg_dialog_download_apk))
			lavDsAtLaunch.playIntroAnimation()
		}
	}

	/**
	 * Because any non-empty value closes the screen, a user who already holds in-app purchases
	 * sees it close as soon as the data arrives.
	 */
	private fun observePurchases() {
		viewModel.inAppPurchasesLiveData.observe(this) {
			if (it.isNotEmpty()) {
				finish()
			}
		}
	}

	/**
	 * If the item has auto-renewing purchases, this opens subscription management by product id.
	 * Otherwise nothing starts when an owned in-app purchase matches a lifetime item from the
	 * remote config list. In all other cases a purchase starts, passing the last sku of the first
	 * auto-renewing purchase as the one to replace, or null.
	 */
	private fun startPurchaseFlow(selectedSkuDetail: SkuInfo) {
		val premiumItems = IAPItem.parseList(RemoteConfigDefaults.itemStoreConfig.second.toString())
		val oldSelectedSub = selectedSkuDetail.sku.purchases?.filter { it.isAutoRenewing }
		if (oldSelectedSub.isNullOrEmpty()) {
			val allInapp = viewModel.inAppPurchasesLiveData.value ?: emptyList()
			val isPremium = allInapp.find { purchase ->
				premiumItems.any { i -> purchase.skus.any { sku -> sku == i.item } && i.isLifetime }
			}
			if (isPremium == null) {
				val oldSelectedSkuInAPP = allInapp.find { it.isAutoRenewing }?.skus?.lastOrNull()
				viewModel.launchPurchaseFlow(this@DsAtLaunchActivity, selectedSkuDetail.sku, oldSelectedSkuInAPP)
			}
		} else {
			val currentSubscriptionToken = selectedSkuDetail.sku.skuDetails.productId
			viewModel.createSubscriptionIntent(currentSubscriptionToken)
		}
	}

	// Ignores the system font scale
	override fun attachBaseContext(base: Context?) {
		val configuration = base?.resources?.configuration
		// The copy is overridden only when the scale differs from 1.0. It is applied before
		// super.attachBaseContext, since an override must precede the first use of the context's
		// resources.
		val overrideConfiguration = Configuration(configuration)
		if (overrideConfiguration.fontScale != 1.0f) {
			overrideConfiguration.fontScale = 1.0f
			applyOverrideConfiguration(overrideConfiguration)
		}
		super.attachBaseContext(base)
	}

	/**
	 * Draws behind the system bars; the insets listener then pushes the root view clear of them
	 * with margins.
	 */
	private fun setupWindow() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
			window.setDecorFitsSystemWindows(false)
		} else {
			window.setFlags(
				WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
				WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
			)
		}
		WindowCompat.setDecorFitsSystemWindows(window, false)
		ViewCompat.setOnApplyWindowInsetsListener(viewBinding.root) { v, insets ->
			applyWindowInsets(v, insets)
		}
	}

	// Plays the intro once, then switches to the looping animation
	private fun LottieAnimationView.playIntroAnimation() {
		// With repeatCount 1, the first repeat event marks the end of the intro's first pass. That
		// event swaps in the loop composition and makes it infinite. The flag keeps the loop's own
		// repeats from swapping it again.
		var isIntroPlaying = true
		LottieCompositionFactory.fromRawResSync(this@DsAtLaunchActivity, R.raw.pop_up_ds_at_launch)?.value?.let(::setComposition)
		repeatCount = 1
		addAnimatorListener(object : AnimatorListenerAdapter() {
			override fun onAnimationRepeat(animation: Animator) {
				if (isIntroPlaying) {
					isIntroPlaying = false
					LottieCompositionFactory.fromRawResSync(this@DsAtLaunchActivity, R.raw.loop_ds_at_launch)?.value?.let(::setComposition)
					repeatCount = Animation.INFINITE
					playAnimation()
				}
			}
		})
		playAnimation()
		musicPlayer.start()
	}

	private fun setupLinks() {
		with(viewBinding) {
			// Each link opens a chooser for its page and then dismisses the dialog.
			tvPrivacy.onClick {
				openUrlChooser(this@DsAtLaunchActivity, "http://app-developer.example/privacy-policy/", "Open Privacy Policy")
				this@DsAtLaunchActivity.dismissDialog()
			}

			tvTerm.onClick {
				openUrlChooser(this@DsAtLaunchActivity, "http://app-developer.example/terms-of-use/", "Open Term And Conditions")
				this@DsAtLaunchActivity.dismissDialog()
			}
			tvTermDescription.text = Html.fromHtml(getString(R.string.subscription_term), Html.FROM_HTML_MODE_LEGACY)
		}
	}

	/**
	 * readIntentExtras runs here, so dsCondition is set before onResume logs the impression. The
	 * three-second back-button timer also starts here.
	 */
	override fun initView(savedInstanceState: Bundle?) {
		delegate.localNightMode = AppCompatDelegate.MODE_NIGHT_YES
		window.navigationBarColor = SurfaceColors.SURFACE_2.getColor(this)
		setupWindow()
		setupLinks()
		readIntentExtras()
		setupViews()
		autoHideTimer.start()
		observePurchases()
	}

	/**
	 * Cancelling the timer keeps onFinish from touching views after destruction. The player is
	 * released here because nothing reuses it.
	 */
	override fun onDestroy() {
		super.onDestroy()
		logEvent(EventNames.dsClose, mapOf(ParamKeys.dsCondition to dsCondition))
		autoHideTimer.cancel()
		musicPlayer.stop()
		musicPlayer.release()
	}

	override fun onPause() {
		super.onPause()
		musicPlayer.pause()
	}

	override fun onResume() {
		super.onResume()
		// Logged on every resume, so returning from the purchase screen records another
		// impression.
		logEvent(EventNames.dsImpr, mapOf(ParamKeys.dsCondition to dsCondition))
		with(itemAdapter) {
			// This listener is reassigned on each resume. Inside with(itemAdapter), javaClass
			// binds to the adapter, so both layout names come from the adapter's class.
			itemClickListener = { position, item ->
				viewModel.updateTrackingInfo(
					screenName = javaClass.simpleName,
					storeLayoutName = javaClass.simpleName,
					isAutoShow = autoShow,
					dsCondition = dsCondition,
					storeType = "",
					extraInfo = extraInfo,
				)
				selectedSku = item
				startPurchaseFlow(item)
			}
		}
		musicPlayer.start()
	}

	companion object {
		/**
		 * Lives in the companion object, so each launch replaces the callback for every instance,
		 * and it outlives the activity.
		 */
		private var purchasedCallback: () -> Unit = {}

		fun launch(
			context: Context?,
			autoShow: Boolean,
			forceShow: Boolean,
			dsCondition: String,
			extraInfo: HashMap<String, String>,
			canClearOldActivity: Boolean? = false,
			fromScreen: AdScreen? = null,
			purchasedCallBack: () -> Unit = {},
		) {
			purchasedCallback = purchasedCallBack
			// With a null context only the callback is stored. A true canClearOldActivity adds
			// just FLAG_ACTIVITY_NEW_TASK.
			context?.let { ctx ->
				val intent = CommonZennoToActivity.createIntent(ctx, DsAtLaunchActivity::class.java, autoShow, forceShow, dsCondition, extraInfo).apply {
					if (canClearOldActivity == true) {
						addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
					}
				}
				intent.putExtra("FROM_SCREEN", fromScreen)
				ctx.startActivity(intent)
			}
		}

		/**
		 * Only the left, right and bottom system bar insets become margins, so content may sit
		 * under the status bar. The cast requires margin layout params on the root. Returning
		 * CONSUMED stops the insets from reaching child views.
		 */
		fun applyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
			val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
			(v.layoutParams as ViewGroup.MarginLayoutParams).apply {
				leftMargin = systemBars.left
				bottomMargin = systemBars.bottom
				rightMargin = systemBars.right
				v.layoutParams = this
			}
			return WindowInsetsCompat.CONSUMED
		}
	}

}
