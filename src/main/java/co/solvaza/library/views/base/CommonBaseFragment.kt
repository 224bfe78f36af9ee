/*
 * Base for fragments built on a view binding type. onCreateView inflates layoutId or the binding
 * class. onViewCreated registers the loading view holder, calls onReady, restores holder fragments
 * from childFragmentManager and finally runs initView and onViewReadyCallback. Because that setup
 * lives in onViewCreated, it repeats each time the view is recreated, and addFragment replaces
 * holders under the same keys.
 */
package co.solvaza.library.views.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import analytics.Analytics
import ads.RxListener
import app.common.inflateBinding
import app.common.logException
import co.solvaza.library.views.customs.LoadingView
import skulist.FragmentHolder
import java.util.HashMap

abstract class CommonBaseFragment<T : ViewBinding>(
    val clazz: Class<T>,
) : Fragment(), BaseViewContract, RxListener {

    override fun getRequestId(): Int {
        return listenerId
    }

    /**
     * Taken from Analytics on the first getRequestId call and then fixed.
     */
    private val listenerId by lazy { Analytics.nextListenerId() }

    private var fragmentHolders: HashMap<String, FragmentHolder> = hashMapOf()

    fun getFragmentHolders(): HashMap<String, FragmentHolder> = fragmentHolders

    fun addFragment(key: String, fragment: Fragment? = null, creator: () -> Fragment) {
        fragmentHolders[key] = FragmentHolder(fragment, creator)
    }

    /**
     * Set only when the binding class is inflated; cleared in onDestroyView before super runs.
     */
    var binding: T? = null
        private set

    open fun isTransparent(): Boolean = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        if (layoutId != 0) {
            return View.inflate(context, layoutId, null)
        }
        return inflater.inflateBinding(clazz).also { binding = it }.root
    }

    open fun onReady() {

    }

    override fun onDestroy() {
        super.onDestroy()

        // Unregisters when the fragment itself is destroyed, not when only its view goes away.
        Analytics.unregister(this)
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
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

    var onViewReadyCallback: (() -> Unit)? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Registered here rather than in onCreate, so each new view gets a fresh holder under this
        // key before the restore loop.
        addFragment(LoadingView::class.java.simpleName) {
            LoadingView()
        }

        onReady()

        // Restores the fragments saved in onSaveInstanceState
        fragmentHolders.forEach { (key, holder) ->
            holder.fragment = childFragmentManager.getFragment(savedInstanceState ?: Bundle(), key)
        }

        try {
            initView(savedInstanceState)
            // Runs only when initView did not throw.
            onViewReadyCallback?.invoke()
        } catch (e: Exception) {
            logException(e)
        }
    }
}
