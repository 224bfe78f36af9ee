/*
 * Sets up an activity base class that renders with a fixed font scale of 1 and a forced dark
 * theme. It shows or hides a loading dialog whenever the progress events of `loadingState` change,
 * and hides the keyboard before the activity finishes. Subclasses must supply `loadingState` by
 * the time `onCreate` runs, since the observer is registered there. `setupEdgeToEdge` lets content
 * draw behind the system bars, and `applyWindowInsets` then pads it back with margins.
 */
package ai.metaverse.ds.base_lib.base

import android.app.Dialog
import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.viewbinding.ViewBinding
import co.solvaza.library.views.base.CommonBaseActivity
import ai.metaverse.ds.emulator.R
import ui.LoadingDialog
import app.common.hideKeyboard
import app.events.EventViewModel

abstract class BaseActivity<VB : ViewBinding>(
    clazz: Class<VB>,
) : CommonBaseActivity<VB>(clazz) {
    private var hasObserved: Boolean = false

    protected lateinit var dialog: Dialog

    abstract val loadingState: EventViewModel

    override fun attachBaseContext(newBase: Context?) {
        // Reset font scale to default value
        val override = Configuration(newBase?.resources?.configuration)
        // The override is applied only when the scale differs from 1. For example, a system scale
        // of 1.3 becomes 1.0, so sp-sized text ignores the user's font size setting.
        if (override.fontScale != 1f) {
            override.fontScale = 1f
            applyOverrideConfiguration(override)
        }
        super.attachBaseContext(newBase)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The app-wide default follows the system, but the next line forces this activity's local
        // mode to dark regardless of the system setting.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
        delegate.localNightMode = AppCompatDelegate.MODE_NIGHT_YES

        window.navigationBarColor = ContextCompat.getColor(this, R.color.black)

        super.onCreate(savedInstanceState)

        // `dialog` is lateinit, so calling `showDialog` or `dismissDialog` before this line
        // throws.
        dialog = LoadingDialog.create(this)

        // A true value shows the dialog and a false value dismisses it, and the observer stops
        // with this activity's lifecycle.
        loadingState.progressEvents.observe(this) { loading ->
            if (loading.peekContent()) {
                showDialog()
            } else {
                dismissDialog()
            }
        }

        if (!hasObserved) {
            hasObserved = true
        }
    }

    override fun finish() {
        // The keyboard is hidden through the root view while the window still exists, before
        // `super.finish` tears the activity down.
        viewBinding.root.hideKeyboard()

        super.finish()
    }

    protected open fun dismissDialog() {
        // The dismiss call is guarded so it runs only when the dialog is showing.
        if (dialog.isShowing) {
            dialog.dismiss()
        }
    }

    protected fun showDialog() {
        dialog.show()
    }

    /**
     * This reads `viewBinding.root`, so it must be called after the binding is created, typically
     * after `super.onCreate`.
     */
    protected fun setupEdgeToEdge() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            window.setDecorFitsSystemWindows(false)
        } else {
            @Suppress("DEPRECATION")
            window.setFlags(
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
            )
        }
        WindowCompat.setDecorFitsSystemWindows(window, false)
        ViewCompat.setOnApplyWindowInsetsListener(viewBinding.root) { view, windowInsets ->
            applyWindowInsets(view, windowInsets)
        }
    }

    companion object {
        /**
         * Copies the system bar insets into the left, bottom and right margins but not the top, so
         * content can still sit under the status bar. For example, a 48px navigation bar gives a
         * 48px bottom margin. The view's layoutParams must be MarginLayoutParams or the cast
         * throws. Returning CONSUMED stops the insets from reaching child views.
         */
        fun applyWindowInsets(
            view: View,
            windowInsets: WindowInsetsCompat
        ): WindowInsetsCompat {
            val systemInsets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
            val mlp = view.layoutParams as ViewGroup.MarginLayoutParams
            mlp.leftMargin = systemInsets.left
            mlp.bottomMargin = systemInsets.bottom
            mlp.rightMargin = systemInsets.right
            view.layoutParams = mlp
            return WindowInsetsCompat.CONSUMED
        }
    }
}
