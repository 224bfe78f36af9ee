/*
 * A base activity for store screens that connects a billing store controller to a subclass's
 * adapter, list and callbacks, and logs impression, close and status analytics events. onCreate
 * may show a LoadingDSDialog while product details are empty, then reads the launch extras, logs
 * the impression, and builds and starts the controller from the subclass's abstract members. The
 * controller forwards purchase and product-detail updates to the subclass's abstract handlers. The
 * loading dialog closes either when product details arrive through LiveData or through its own
 * result callback. With its default argument, closeOnError finishes the activity when no products
 * are loaded.
 */
package co.solvaza.library.views.zennoTo

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import ads.BillingStorage as BasePreferenceStore
import ads.BillingClientManager
import ads.StoreController
import ads.logEvent
import analytics.events.DsCloseEvent
import analytics.events.DsImpEvent
import analytics.events.OpenFirstDsWithCorrectRemoteConfigEvent
import app.base.BaseApplication
import app.common.checkReloadData
import app.common.dismissDialog
import app.common.logMessage
import app.common.showAlertDialog
import androidx.viewbinding.ViewBinding
import co.solvaza.library.objects.SkuInfo
import co.solvaza.library.objects.StoreConfigItem
import co.solvaza.library.views.base.CommonBaseActivity
import co.solvaza.library.views.customs.LoadingDSDialog
import com.android.billingclient.api.Purchase
import skulist.BaseSkuAdapter

abstract class CommonZennoToActivity<T : ViewBinding>(
  clazz: Class<T>,
) : CommonBaseActivity<T>(clazz) {


  private val helper by lazy {
    BasePreferenceStore(this)
  }
  private var atLaunch: Boolean? = null
  private var dsCondition: String? = null
  private var autoShow: Boolean = false
  /**
   * Filled from the intent's HashMap extra; it stays empty when that extra is absent or is not a
   * HashMap.
   */
  private var extraInfo = mapOf<String, String>()

  /**
   * A null adapter makes initBillingController skip creating the controller altogether.
   */
  abstract val itemAdapter: BaseSkuAdapter<*>?
  abstract val isStoreEnabled: Boolean
  abstract val recyclerView: RecyclerView?
  abstract val storeConfig: BillingClientManager

  abstract fun onPurchasesUpdated(purchases: List<Purchase>)
  abstract fun onSkuDetailsLoaded(fullSkuDetails: List<SkuInfo>, showingSkuDetails: List<SkuInfo>)

  /**
   * Subclasses override this to select another store configuration; the default is
   * StoreConfigItem's default key.
   */
  open val storeConfigKey: String
    get() = StoreConfigItem.defaultConfigKey()

  open val screenName: String
    get() = this::class.java.simpleName

  private var billingController: StoreController? = null
  /**
   * When true, onCreate may show the loading dialog until product details arrive.
   */
  open val isLoadingRequired = false

  override fun onCreate(savedInstanceState: Bundle?) {

    super.onCreate(savedInstanceState)
    atLaunch.let {
      if (it == true) {
        logEvent(
          OpenFirstDsWithCorrectRemoteConfigEvent(helper.isRemoteConfigLoaded()),
        )
      }
    }

    try {
      // Wrapped so that a failure while showing the dialog does not stop intent reading, event
      // logging or controller setup.
      showLoadingDialogIfNeeded()
    } catch (e: Exception) {
      e.printStackTrace()
    }


    readIntentExtras()
    logLaunchEvent()

    // Must come after readIntentExtras, because the controller captures autoShow, dsCondition and
    // extraInfo as they are at this point.
    initBillingController()
  }

  private fun initBillingController() {
    val itemAdapter = itemAdapter ?: return

    // Abstract and open members are read once into locals and handed to the controller as fixed
    // values.
    val storeConfig = storeConfig
    val isStoreEnabled = isStoreEnabled
    val storeConfigKey = storeConfigKey
    val recyclerView = recyclerView?.apply {
      // Nested scrolling is turned off on the list before the list is handed to the controller.
      isNestedScrollingEnabled = false
    }
    val tag = this::class.java.simpleName
    val screenName = screenName

    // Create and start controller
    billingController =
      DefaultStoreController(
        itemAdapter,
        storeConfig,
        isStoreEnabled,
        storeConfigKey,
        recyclerView,
        tag,
        screenName,
        autoShow,
        dsCondition.orEmpty(),
        extraInfo,
      )
    billingController?.start()
  }

  override fun onDestroy() {
    // Events are logged before super.onDestroy, while dsCondition, extraInfo and the controller
    // are still held.
    logDismissEvent()
    sendBillingEvent()
    super.onDestroy()
  }

  //region: Intent and Event Helpers
  private fun readIntentExtras() {
    atLaunch = intent.getBooleanExtra(KEY_AT_LAUNCH, false)
    autoShow = intent.getBooleanExtra(KEY_IS_AUTO_SHOW, false)
    dsCondition = intent.getStringExtra(KEY_DS_CONDITION)
    // The bundle value is copied into an immutable map. For example, an intent from createIntent
    // with source mapped to home yields that single entry here.
    extraInfo =
      (
        ((intent?.extras?.get(KEY_EXTRA_INFO)) as? HashMap<String, String>)?.toMap()
          ?: mapOf()
        )
  }

  private fun logDismissEvent() {
    // Nothing is logged when the intent carried no condition, the same rule as in logLaunchEvent.
    dsCondition?.let {
      val event = DsCloseEvent(it, extraInfo)
      logMessage(event.toString())
      logEvent(event)
    }
  }

  private fun logLaunchEvent() {
    dsCondition?.let {
      val event = DsImpEvent(it, extraInfo)
      logMessage(event.toString())
      logEvent(event)
    }
  }

  private fun sendBillingEvent() {
    // Logs only when a controller was created and it reports a status event.
    billingController
      ?.getStatusEvent()
      ?.let { event -> logEvent(event) }
  }

  //endregion

  //region: Billing Listener

  private inner class DefaultStoreController(
    adapter: BaseSkuAdapter<*>,
    storeConfig: BillingClientManager,
    isStoreEnabled: Boolean,
    storeConfigKey: String,
    recyclerView: RecyclerView?,
    tag: String,
    screenName: String,
    autoShow: Boolean,
    dsCondition: String,
    extraInfo: Map<String, String>,
  ) :
    StoreController(
      context = this@CommonZennoToActivity,
      storeConfig = storeConfig,
      itemAdapter = adapter,
      isStoreEnabled = isStoreEnabled,
      storeConfigKey = storeConfigKey,
      recyclerView = recyclerView,
      tag = tag,
      screenName = screenName,
      autoShow = autoShow,
      dsCondition = dsCondition,
      extraInfo = extraInfo,
    ) {

    /**
     * Forwards to the activity's abstract handler, so subclasses get updates without subclassing
     * StoreController themselves.
     */
    override fun onPurchasesUpdated(purchaseList: List<Purchase>) {
      this@CommonZennoToActivity.onPurchasesUpdated(purchaseList)
    }

    override fun onSkuDetailsLoaded(
      fullSkuDetails: List<SkuInfo>,
      showingSkuDetails: List<SkuInfo>,
    ) {
      this@CommonZennoToActivity.onSkuDetailsLoaded(fullSkuDetails, showingSkuDetails)
    }
  }
  //endregion

  open fun closeOnError(checkIsAnyStoreLoaded: Boolean = true) {
    // Returns early so that no fragment work or finish runs on a destroyed or finishing activity.
    if (isDestroyed || isFinishing) return

    (supportFragmentManager.findFragmentByTag(LoadingDSDialog.TAG) as LoadingDSDialog?)
      ?.dismissAllowingStateLoss()

    // The dialog is reached twice: by fragment tag, and through the fragment holder registered in
    // showLoadingDialogIfNeeded.
    getFragmentHolders()[LoadingDSDialog::class.java.simpleName]?.let { holder ->
      if (holder.fragment == null || holder.fragment!!.isRemoving) {
        holder.fragment = holder.fragmentCreator.invoke()
      }
      (holder.fragment as? LoadingDSDialog)?.dismiss()
    }

    dismissDialog(this)
    // With true, the screen finishes only when no product details exist. The LiveData observer
    // passes false, so a successful load keeps the screen open.
    if (checkIsAnyStoreLoaded) {
      val productList = BaseApplication.instance.billingManager
        .productDetailsLiveData.value.orEmpty()

      if (productList.isNullOrEmpty()) {
        finish()
      }
    }
  }

  open fun showErrorAndClose() {
    if (isDestroyed || isFinishing) return

    // closeOnError runs from the alert's callback, so its default product check decides whether
    // the screen finishes.
    showAlertDialog(this) {
      closeOnError()
    }
  }

  private fun showLoadingDialogIfNeeded() {
    if (!isLoadingRequired) return

    val application = BaseApplication.instance
    val billingManager = application.billingManager
    val productDetailsLiveData = billingManager.productDetailsLiveData
    val productDetailsValue = productDetailsLiveData.value

    // If products are already loaded there is nothing to wait for, so no dialog or observer is set
    // up.
    if (!productDetailsValue.isNullOrEmpty()) {
      return
    }

    // The holder key is the class's simple name, the same string as LoadingDSDialog.TAG. It is
    // registered without an instance so that the factory creates one when needed.
    val fragmentKey = LoadingDSDialog::class.java.simpleName

    // Add fragment to fragment holders
    addFragment(
      key = fragmentKey,
      fragment = null,
      creator = LoadingDialogFactory,
    )

    // Once a non-empty list arrives while the dialog is attached and the activity is alive, the
    // dialog is closed without finishing the activity.
    productDetailsLiveData.observe(this) { productList ->
      if (productList!!.isEmpty()) {
        return@observe
      }

      if (supportFragmentManager.findFragmentByTag(LoadingDSDialog.TAG) == null) {
        return@observe
      }
      if (isDestroyed || isFinishing) {
        return@observe
      }

      closeOnError(false)
    }

    // Creates an instance through LoadingDialogFactory when the holder is empty or its earlier
    // dialog is being removed.
    getFragmentHolders()[fragmentKey]?.let { holder ->
      // Initialize fragment if needed
      if (holder.fragment == null || holder.fragment!!.isRemoving) {
        holder.fragment = holder.fragmentCreator.invoke()
      }
    }

    (getFragmentHolders()[fragmentKey]?.fragment as? LoadingDSDialog)?.let { dialog ->
      (supportFragmentManager.findFragmentByTag(LoadingDSDialog.TAG)
        as LoadingDSDialog?)?.dismiss()
      // timedOut is true only on the dialog's auto-dismiss path, which leads to an error alert.
      // Close-button, back-key and dismiss exits go straight to closeOnError.
      dialog.resultCallback = { timedOut ->
        if (timedOut) {
          showErrorAndClose()
        } else {
          closeOnError()
        }
      }

      dialog.show(supportFragmentManager, LoadingDSDialog.TAG)
      // Called only on the path where product details were empty and the dialog has just been
      // shown.
      application.checkReloadData(this)
    }
  }

  /**
   * A stateless object used as the holder's creator; it returns a new LoadingDSDialog on every
   * call.
   */
  object LoadingDialogFactory : () -> Fragment {
    override fun invoke(): Fragment {
      return LoadingDSDialog()
    }
  }

  companion object {
    private const val KEY_AT_LAUNCH = "KEY_AT_LAUNCH"
    private const val KEY_IS_AUTO_SHOW = "KEY_IS_AUTO_SHOW"
    private const val KEY_DS_CONDITION = "KEY_DS_CONDITION"
    private const val KEY_EXTRA_INFO = "KEY_EXTRA_INFO"

    /**
     * Builds the intent whose extras readIntentExtras parses, so both sides must use these keys.
     * For example, passing atLaunch true, isAutoShow false and condition "cond" gives an activity
     * with autoShow false and dsCondition "cond".
     */
    fun createIntent(
      context: Context,
      destClass: Class<*>,
      atLaunch: Boolean,
      isAutoShow: Boolean,
      dsCondition: String,
      extraInfo: HashMap<String, String>,
    ): Intent {
      val intent = Intent(context, destClass).apply {
        putExtra(KEY_AT_LAUNCH, atLaunch)
        putExtra(KEY_IS_AUTO_SHOW, isAutoShow)
        putExtra(KEY_DS_CONDITION, dsCondition)
        // Passed as a HashMap, which putExtra accepts as Serializable; readIntentExtras casts it
        // back to HashMap.
        putExtra(KEY_EXTRA_INFO, extraInfo)
      }
      return intent
    }
  }
}
