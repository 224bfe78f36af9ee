/*
 * Base for screens built on a view binding type. onCreate plays the enter animation and sets the
 * content from layoutId or by inflating the binding class. It then hands off to subclasses through
 * onContentReady and initView. Child fragments are tracked in a keyed map of FragmentHolder
 * entries that onSaveInstanceState writes into the state bundle and onCreate reads back, so
 * holders must be added before that restore step. Permission requests arrive directly or as
 * PermissionRequest events on the Analytics bus, and each pending callback waits under its own
 * request code until the system reports back.
 */
package co.solvaza.library.views.base

import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.viewbinding.ViewBinding
import analytics.Analytics
import ads.BillingStorage as BasePreferenceStore
import ads.RxListener
import app.base.BaseApplication
import app.common.arePermissionsGranted
import app.common.castTo
import app.common.getAppPreferences
import app.common.inflateBinding
import app.common.logException
import app.common.logMessage
import co.solvaza.library.managers.PermissionRequest
import co.solvaza.library.views.customs.LoadingView
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import ai.metaverse.ds.emulator.R
import skulist.FragmentHolder
import java.util.HashMap
import kotlin.reflect.KClass

/**
 * The clazz argument is the binding class that onCreate inflates when layoutId is 0; with a layout
 * id it is not used.
 */
@Suppress("UNCHECKED_CAST", "DEPRECATION")
abstract class CommonBaseActivity<T : ViewBinding>(
    val clazz: Class<T>,
) : AppCompatActivity(), BaseViewContract, RxListener {

    /**
     * Maps a request code to the callback waiting for its result; requestPermissions adds entries
     * and onRequestPermissionsResult removes them after running them.
     */
    private val permissionCallbacks = HashMap<Int, (Boolean) -> Unit>()
    /**
     * Request codes start at 1 and go up by one for each request that reaches the system, so
     * pending requests on this instance get distinct codes.
     */
    private var nextRequestCode = 1

    /**
     * Set only in onCreate when layoutId is 0; with a layout id it stays uninitialized, and
     * reading it throws UninitializedPropertyAccessException.
     */
    lateinit var viewBinding: T

    /**
     * Returns the lazily allocated listenerId, which keys this activity's entry in the Analytics
     * disposable map.
     */
    override fun getRequestId(): Int {
        return listenerId
    }

    private val helper by lazy {
        BasePreferenceStore(this)
    }

    /**
     * Registered as a field initializer because registerForActivityResult must be called before
     * the activity reaches STARTED; the result contents are ignored and only trigger the billing
     * manager.
     */
    private val activityResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        handleActivityResult(result)
    }

    fun getActivityResultLauncher(): ActivityResultLauncher<Intent> = activityResultLauncher

    override fun finish() {
        // overridePendingTransition must follow finish to affect the closing animation, so
        // super.finish runs first.
        super.finish()
        applyExitTransition()
    }

    private fun handleActivityResult(result: ActivityResult) {
        BaseApplication.instance.billingManager.onActivityResult()
    }

    /**
     * Computed once per instance on first read: reads the Long stored under LAUNCH_COUNT_ plus the
     * class simple name, adds one, stores it and returns it. With nothing stored it returns 1;
     * with 4 stored it stores and returns 5. Later reads on the same instance return the cached
     * value without another increment.
     */
    protected val launchCount by lazy {
        val key = "LAUNCH_COUNT_${this::class.java.simpleName}"
        var value: Any = 0L
        val preferences = helper.context.getAppPreferences()
        // type is fixed to Long, so the Long branch is taken and a missing key yields 0.
        val type: KClass<*> = Long::class
        // Reads the stored value with the getter that matches the value type
        val stored: Any? = when (type) {
            Int::class -> preferences.getInt(key, value as Int)
            Long::class -> preferences.getLong(key, 0L)
            Boolean::class -> preferences.getBoolean(key, value as Boolean)
            String::class -> preferences.getString(key, value as String)
            Float::class -> preferences.getFloat(key, value as Float)
            Set::class -> preferences.getStringSet(key, null)
            else -> value
        }
        if (stored != null) {
            stored.castTo<Any?>()?.let { value = it }
        }
        // Any stored Number is widened to Long before the increment.
        val count = (value as Number).toLong() + 1L
        helper.storeData("LAUNCH_COUNT_${this::class.java.simpleName}", count)
        count
    }

    /**
     * Each entry pairs an optional fragment instance with a creator for building one; only entries
     * whose fragment is added get saved in onSaveInstanceState.
     */
    private val fragmentHolders: HashMap<String, FragmentHolder> = hashMapOf()

    fun getFragmentHolders(): HashMap<String, FragmentHolder> = fragmentHolders

    /**
     * Replaces any holder already stored under the same key.
     */
    fun addFragment(key: String, fragment: Fragment? = null, creator: () -> Fragment) {
        fragmentHolders[key] = FragmentHolder(fragment, creator)
    }

    open fun onContentReady() {

    }

    /**
     * Allocated on first use, at the latest when onCreate calls getRequestId, and fixed for this
     * instance after that.
     */
    val listenerId by lazy { Analytics.nextListenerId() }

    /**
     * Subclasses return true to use the fade pair in both applyEnterTransition and
     * applyExitTransition instead of the open and close pair.
     */
    open fun usesFadeTransition(): Boolean = false

    /**
     * Reads a boolean resource, so the answer follows the resource qualifiers of the current
     * configuration.
     */
    fun isTablet(): Boolean = resources.getBoolean(R.bool.isTablet)

    /**
     * A null or empty sku opens the general subscriptions page; otherwise the sku and this package
     * name go in as query parameters. Failures such as no app to handle the intent are caught and
     * printed.
     */
    fun openSubscriptions(sku: String?) {
        try {
            val url = if (sku.isNullOrEmpty()) {
                "https://play.google.com/store/account/subscriptions"
            } else {
                "https://play.google.com/store/account/subscriptions?sku=$sku&package=$packageName"
            }
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse(url)
                )
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun applyEnterTransition() {
        if (usesFadeTransition()) {
            overridePendingTransition(R.anim.fade_in, R.anim.hold)
        } else {
            overridePendingTransition(R.anim.open_enter, R.anim.open_exit)
        }
    }

    override fun onCreate(
        savedInstanceState: Bundle?,
    ) {
        super.onCreate(savedInstanceState)
        applyEnterTransition()
        if (layoutId != 0) {
            setContentView(layoutId)
        } else {
            val binding = layoutInflater.inflateBinding(clazz)
            viewBinding = binding
            setContentView(binding.root)
        }

        // The loading view holder is registered first so subclasses can add their own holders in
        // onContentReady, and all of them exist before the restore loop below.
        addFragment(LoadingView::class.java.simpleName) {
            LoadingView()
        }

        // Hook for subclasses; runs after the content view is set and before saved fragments are
        // restored and initView runs.
        onContentReady()

        Analytics.also { bus ->
            bus.disposableMap.let {
                // Creates the disposable group for this id only when none exists, so an existing
                // group is reused.
                if (it[getRequestId()] == null) {
                    it[getRequestId()] = CompositeDisposable()
                }
            }

            logMessage("Rxbus, New event listener: ${getRequestId()}")
            // Handles permission requests posted on the bus while this activity is the one showing
            bus.disposableMap[getRequestId()]?.also { disposables ->
                disposables.add(
                    bus.publisher.ofType(PermissionRequest::class.java)
                        .observeOn(AndroidSchedulers.mainThread())
                        .filter { lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED) }
                        .subscribe {
                            // Delegates to requestPermissions, so if everything is already granted
                            // the event's callback gets true at once.
                            requestPermissions(it.permissionList, it.callback)
                        }
                )
            }
        }

        // Restores the fragments saved in onSaveInstanceState
        fragmentHolders.forEach { (key, holder) ->
            holder.fragment = supportFragmentManager.getFragment(savedInstanceState ?: Bundle(), key)
        }

        // By now each holder's fragment is the restored one or null, since a fresh start has no
        // saved reference. An exception from initView is logged and onCreate still completes.
        try {
            initView(savedInstanceState)
        } catch (e: Exception) {
            logException(e)
        }
    }

    override fun onDestroy() {
        // If super.onDestroy throws, unregister is skipped; either exception is caught.
        try {
            super.onDestroy()

            Analytics.unregister(this)
        } catch (e: Exception) {
            e.fillInStackTrace()
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray,
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Reports true only when every entry in grantResults is granted, then drops the callback
        // so each request code fires at most once.
        permissionCallbacks[requestCode]?.invoke(grantResults.all { it == PackageManager.PERMISSION_GRANTED })
        permissionCallbacks.remove(requestCode)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        // putFragment only accepts fragments currently added to supportFragmentManager, so holders
        // with a null or detached fragment are left out of the bundle.
        fragmentHolders.keys.filter {
            fragmentHolders[it]?.fragment?.isAdded == true
        }.forEach { key ->
            supportFragmentManager.putFragment(outState, key, fragmentHolders[key]?.fragment!!)
        }
    }

    /**
     * Paired with applyEnterTransition, and called from finish so the closing animation matches
     * the opening one.
     */
    fun applyExitTransition() {
        if (usesFadeTransition()) {
            overridePendingTransition(R.anim.hold, R.anim.fade_out)
        } else {
            overridePendingTransition(R.anim.close_enter, R.anim.close_exit)
        }
    }

    /**
     * When all permissions are already granted, the callback runs right away with true and no code
     * is used. Otherwise a new code is taken, the system request starts and the callback is
     * stored. The result only arrives later in onRequestPermissionsResult, so storing after the
     * call is still in time.
     */
    fun requestPermissions(permissionList: List<String>, callback: (Boolean) -> Unit) {
        if (!arePermissionsGranted(permissionList)) {
            val requestCode = nextRequestCode++
            ActivityCompat.requestPermissions(this, permissionList.toTypedArray(), requestCode)
            permissionCallbacks[requestCode] = callback
        } else {
            callback(true)
        }
    }
}
