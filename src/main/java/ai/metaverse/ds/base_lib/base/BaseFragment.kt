/*
 * Provides a fragment base that runs subclass hooks in order: `preInit`, then
 * `super.onViewCreated`, then `initViews` and `initObservers`. It can optionally extend the
 * activity window under the system bars. Back presses go to `handleBackPressed` first, and
 * `releaseResources` runs after the view is destroyed.
 */
package ai.metaverse.ds.base_lib.base

import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.activity.OnBackPressedCallback
import androidx.viewbinding.ViewBinding
import co.solvaza.library.views.base.CommonBaseFragment
import kotlinx.coroutines.CoroutineExceptionHandler

abstract class BaseFragment<VB : ViewBinding>(
    clazz: Class<VB>
) : CommonBaseFragment<VB>(clazz) {
    /**
     * Logs uncaught coroutine exceptions instead of letting them crash the app; pass it into
     * launch contexts.
     */
    val exceptionHandler: CoroutineExceptionHandler = CoroutineErrorLogger()
    /**
     * This value never changes here, so the no-limits window flag is enabled by overriding
     * `isLayoutNoLimits`.
     */
    private var layoutNoLimits = false

    open fun isLayoutNoLimits(): Boolean = layoutNoLimits

    open fun preInit() {}

    open fun initObservers() {}

    open fun initViews() {}

    open fun releaseResources() {}

    /**
     * Returns true when this screen handled the back press itself.
     */
    open fun handleBackPressed(): Boolean = false

    override fun onDestroyView() {
        super.onDestroyView()
        releaseResources()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        preInit()

        super.onViewCreated(view, savedInstanceState)

        initViews()

        initObservers()

        if (isLayoutNoLimits()) addWindowFlag()

        // The callback is bound to `viewLifecycleOwner`, so it is removed when the view is
        // destroyed.
        activity?.onBackPressedDispatcher?.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    if (!handleBackPressed()) {
                        // The callback is disabled first so the dispatcher does not route the call
                        // back into it. The activity's next handler or default behavior then
                        // performs the back action.
                        isEnabled = false
                        activity?.onBackPressed()
                    }
                }
            },
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        // The flag is cleared whether or not it was added, because clearing an unset flag has no
        // effect.
        clearWindowFlag()
    }

    private fun addWindowFlag() = requireActivity().window.addFlags(
        WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
    )

    private fun clearWindowFlag() = requireActivity().window.clearFlags(
        WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
    )
}
