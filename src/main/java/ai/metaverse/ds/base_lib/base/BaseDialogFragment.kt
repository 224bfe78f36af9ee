/*
 * Gives dialog fragments a title-less window with a transparent background, sized to full width
 * with height wrapping the content.
 */
package ai.metaverse.ds.base_lib.base

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.ViewGroup
import android.view.Window
import androidx.viewbinding.ViewBinding
import co.solvaza.library.views.base.CommonBaseDialogFragment

abstract class BaseDialogFragment<VB : ViewBinding>(clazz: Class<VB>) : CommonBaseDialogFragment<VB>(clazz) {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            // The transparent background lets the layout's own shape and corners show without the
            // default dialog frame.
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            window?.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
    }
}
