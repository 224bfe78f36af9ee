/*
 * Provides a base bottom sheet that inflates its ViewBinding from `clazz` and configures the
 * dialog window. It runs the subclass hooks in a fixed order once the view exists. Subclasses must
 * assign `clazz` before `onCreateView`, and `themeResIdLazy` before the theme is requested,
 * because both are lateinit. The dialog is either forced to full screen and expanded when shown,
 * or left transparent at full width with its height wrapping the content.
 */
package ai.metaverse.ds.base_lib.base

import ads.ThemeResProvider
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding
import com.google.android.material.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.common.inflateBinding

abstract class BaseBottomSheetFragment<T : ViewBinding> : BottomSheetDialogFragment(),
    ThemeResProvider {

    /**
     * The binding is non-null only between `onCreateView` and `onDestroyView`, and is cleared
     * afterwards so the destroyed view is not retained.
     */
    var binding: T? = null

    protected lateinit var clazz: Class<T>
    /**
     * The lazy value is computed on the first call to `provideThemeResId` and then reused.
     */
    protected lateinit var themeResIdLazy: Lazy<Int>
    /**
     * Nothing in this class changes this value, so full-screen mode is enabled by overriding
     * `isFullScreen`.
     */
    private var fullScreen = false

    override fun provideThemeResId(): Int = resolveThemeResId()

    protected fun resolveThemeResId(): Int = themeResIdLazy.value

    protected open fun isFullScreen(): Boolean = fullScreen

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)

        // Full-screen sizing is deferred to the show listener because the sheet container exists
        // only once the dialog is shown.
        if (isFullScreen()) applyBottomSheetLayout(dialog)
        else {
            dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialog.window?.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }

        return dialog
    }

    open fun preInit() {}
    open fun initData() {}
    open fun initObservers() {}
    open fun initListeners() {}

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = inflateBinding(inflater, clazz)

        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // `preInit` runs before `super.onViewCreated`, and after it come `initData`,
        // `initListeners` and `initObservers`, in that order.
        preInit()
        super.onViewCreated(view, savedInstanceState)
        initData()
        initListeners()
        initObservers()
    }

    private fun applyBottomSheetLayout(dialog: Dialog) {
        // When shown, the window fills the screen and the sheet opens expanded. With
        // `skipCollapsed` set, a drag down hides the sheet without stopping at the collapsed
        // state. If the sheet view is not found, the behavior is left unchanged.
        dialog.setOnShowListener { di ->
            val bottomSheetDialog = di as BottomSheetDialog
            bottomSheetDialog.window?.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )

            val bottomSheet =
                bottomSheetDialog.findViewById<FrameLayout>(R.id.design_bottom_sheet)
            bottomSheet?.let {
                val behavior = BottomSheetBehavior.from(it)
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
                behavior.skipCollapsed = true
            }
        }
    }
}
