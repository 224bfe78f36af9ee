/*
 * Base for dialogs built on a view binding type that keep child fragments in holders on
 * childFragmentManager. onCreate applies the translucent style when enabled, registers the loading
 * view holder and calls onReady. It then restores holder fragments from the saved bundle.
 * onCreateView inflates layoutId or the binding class, and onViewCreated then runs initView
 * followed by onViewReadyCallback.
 */
package co.solvaza.library.views.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import analytics.Analytics
import ads.RxListener
import app.common.inflateBinding
import app.common.logException
import co.solvaza.library.views.customs.LoadingView
import skulist.FragmentHolder
import java.util.HashMap

/**
 * viewBindingClass is inflated only when layoutId is 0.
 */
abstract class CommonBaseDialogFragment<T : ViewBinding>(
    val viewBindingClass: Class<T>,
) : DialogFragment(), BaseViewContract, RxListener {

    val useTranslucentTheme = true

    override fun getRequestId(): Int {
        return listenerId
    }

    private var fragmentHolders: HashMap<String, FragmentHolder> = hashMapOf()

    fun addFragment(key: String, fragment: Fragment? = null, creator: () -> Fragment) {
        fragmentHolders[key] = FragmentHolder(fragment, creator)
    }

    val listenerId: Int by lazy {
        Analytics.nextListenerId()
    }

    /**
     * Non-null only between onCreateView and onDestroyView, and only when the binding class was
     * inflated; with a layout id it stays null.
     */
    var binding: T? = null
        private set

    /**
     * Subclasses override this to opt out; the default returns useTranslucentTheme, which is
     * always true.
     */
    open fun isTranslucentThemeEnabled(): Boolean = useTranslucentTheme

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // setStyle has to run here, before the dialog and its view are created, for the style to
        // take effect.
        if (isTranslucentThemeEnabled()) {
            setStyle(STYLE_NORMAL, android.R.style.Theme_Translucent_NoTitleBar)
        }

        addFragment(LoadingView::class.java.simpleName) {
            LoadingView()
        }

        // Subclasses add holders in onReady so the restore loop below covers them.
        onReady()

        // Restores the fragments saved in onSaveInstanceState
        fragmentHolders.forEach { (key, holder) ->
            holder.fragment = childFragmentManager.getFragment(
                savedInstanceState ?: Bundle(),
                key,
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        if (layoutId != 0) {
            return View.inflate(context, layoutId, null)
        }

        return inflater.inflateBinding(viewBindingClass).also { binding = it }.root
    }

    open fun onReady() {
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the reference to the destroyed view hierarchy while the dialog object may still
        // live on.
        binding = null
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        // Only fragments added to childFragmentManager are saved, because putFragment rejects
        // others.
        fragmentHolders.keys.filter {
            fragmentHolders[it]?.fragment?.isAdded == true
        }.forEach { key ->
            childFragmentManager.putFragment(outState, key, fragmentHolders[key]?.fragment!!)
        }
    }

    /**
     * Read only in onViewCreated, so it must be set before the view is created.
     */
    var onViewReadyCallback: (() -> Unit)? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        try {
            initView(savedInstanceState)
            // Skipped when initView throws, since both share one try block; the exception is
            // logged.
            onViewReadyCallback?.invoke()
        } catch (e: Exception) {
            logException(e)
        }
    }
}
